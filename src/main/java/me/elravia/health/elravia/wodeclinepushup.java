/*
 * Shows the Decline Pushups exercise screen, with three tabs: instructions, a text log of past
 * sets, and two line charts (estimated one rep max and total weight lifted per day). onCreate
 * reads the exercise's history string from shared preferences, which holds ";"-separated
 * "timestamp:reps:weight" records, and parses it once for the charts and again for the log. The
 * add-to-workout button opens a two-step dialog: the user picks a custom workout, then edits sets,
 * reps and weights. Saving appends the exercise to that workout in MainWorkouts.workoutsMap and
 * writes the map to a file. Free users get hidden charts, an ad, and a cap of 12 exercises per
 * custom workout.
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

import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Each exercise in this package appears to get its own screen like this one; the related-exercise
 * buttons near the end of onCreate open two of them.
 */
public class wodeclinepushup extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Built only after a workout is picked in the dialog, so it is null until the second dialog
     * layout is showing; the add-set handler relies on that order.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Map key of the workout picked in the dialog, still carrying its ".custom" suffix; the save
     * handler uses it to look the workout up again.
     */
    private String woname;
    /**
     * Set to this activity in onCreate before the add button is wired, so the dialog's list
     * adapters can use it when the dialog opens.
     */
    private Activity context;

    //Variables
    private final String mainname = "Decline Pushups";
    /**
     * Display text and resources for this exercise; onCreate writes the same literals and
     * resources into the info views directly.
     */
    private final String primuscles = "Chest" ;
    private final String secmuscles = "Lower Back , Middle Back, Abdominals, Triceps" ;
    private final String insdetails = "1. Lie on the floor face down with your hands at slightly wider than shoulder width apart.\n\n2. Place your feet on the bench.\n\n3. Now inhale as you slowly lower your body until your chest almost touches the floor.\n\n4. Pause for a second before you exhale and bring your body back up again.\n\n5. Repeat for the required number of repetitions." ;
    private final String adddetails = "The height of the bench will determine how difficult this exercise is - increase the height slightly for a more difficult workout." ;
    /**
     * Resource ids passed to the difficulty icon and the animated image views in onCreate and the
     * dialog.
     */
    private final int diffiicon = R.drawable.harddif ;
    private final int droidonroidsgif = R.drawable.subchestdeclinepushupsgif ;


    /**
     * Builds both dialog layouts up front and first shows only the workout picker, swapping in the
     * editing layout once a workout is chosen. The sets, reps and weight lists are local to this
     * call, so each opening of the dialog starts again from one blank set.
     */
    private void showAddExerciseToWorkoutDialog(Context context){
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View addExerciseToFolderView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog addDialog = new Dialog(context);
        addDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addDialog.setContentView(addExerciseToFolderView);
        addDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addDialog.show();

        // Only workouts whose difficulty is "Custom" can take new exercises; built-in workouts are
        // left out of the picker.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for( String name : MainWorkouts.workoutsMap.keySet() ){
            if(MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom"))
                mycworkoutlist.add(name);
        }
        final Button closeBtn = addExerciseToFolderView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = addExerciseToFolderView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = addExerciseToFolderView.findViewById(R.id.exercisetowolistv);

        // Inflated now but shown only after a workout is picked, by replacing the dialog's content
        // view, so the dialog keeps its listeners.
        final View editLayoutView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = editLayoutView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        ArrayList<String> sets = new ArrayList<>();
        ArrayList<Integer> reps = new ArrayList<>();
        ArrayList<Float> weight = new ArrayList<>();
        // Three parallel lists, one element per set, always grown together; they start with one
        // set of 0 reps at 0.00 weight so the editor never opens empty.
        sets.add("#");
        reps.add(0);
        weight.add(0.00f);
        final TextView workoutnametextview = editLayoutView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = editLayoutView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = editLayoutView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = editLayoutView.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = editLayoutView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = editLayoutView.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = editLayoutView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = editLayoutView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = editLayoutView.findViewById(R.id.supersetEditText);

        // The list adapter gets the activity field rather than the context parameter; both refer
        // to this activity when opened from the add button.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(wodeclinepushup.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // With no custom workouts, the helper text is shown in place of an empty list.
        if(mycworkoutlist.isEmpty()) exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        else exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        exercisetowolistv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Free users are stopped once the picked workout already holds 12 or more
                // exercises: an upgrade dialog is shown, the event is logged, and the dialog stays
                // on the picker.
                woname = mycworkoutlist.get(i);
                //Limits for free version - 12 exercises per workout
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12 ){
                    helperUtils.showGeneralUpgradeDialog (view.getContext(), "Upgrade To Pro.", "Limit of " + 12 + " exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached (woname, 12);
                }
                else {
                    // The ".custom" suffix is part of the map key only, so it is removed for the
                    // title.
                    workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subchestdeclinepushupsgif);
                    exerciseNametv.setText("Decline Pushups");
                    //Initialise EditExerciseListAdapter
                    editExerciseListAdapter = new EditExerciseListAdapter(wodeclinepushup.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), sets, reps, weight);
                    // The adapter receives the same sets, reps and weight lists that the add-set
                    // handler appends to and the save handler reads.
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view moves the same dialog from the picker to the
                    // editor without opening a new window.
                    addDialog.setContentView(editLayoutView);
                }

            }
        });
        closeBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                addDialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The guard also keeps the trailing-separator trim below from running on an empty
                // string.
                if(sets.size()==0) helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                else {
                    String allreps = "";
                    int ind = 0;
                    for (int i = 0; i < reps.size(); i++){
                        allreps += String.valueOf(reps.get(i)) + ";";
                    }
                    // Each loop leaves a trailing ";", removed here: reps [8, 10] build "8;10;"
                    // and end as "8;10". Weights use String.valueOf on each float, so [0.0, 20.0]
                    // become "0.0;20.0".
                    allreps = allreps.substring(0, allreps.length() - 1);
                    String setsweight = "";
                    for (int i = 0; i < weight.size(); i++){
                        setsweight += String.valueOf(weight.get(i)) + ";";
                    }
                    setsweight = setsweight.substring(0, setsweight.length() - 1);

                    // The superset text is stored only while the box is checked; otherwise null is
                    // passed on.
                    String superset = null;
                    if(supersetcheckbox.isChecked()){
                        superset = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle to read its image id
                    // and class from the parallel arrays; if the name is not found, index 0 is
                    // used.
                    for(int i=0;i<helperUtils.maintitle.length;i++){
                        if(helperUtils.maintitle[i].equals("Decline Pushups")) {
                            ind = i;
                            break;
                        }
                    }

                    // Sets are passed as a count only; the per-set data goes in as the two
                    // ";"-joined strings.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Decline Pushups",sets.size(), allreps,
                            setsweight, helperUtils.imgid[ind], helperUtils.exerciseClass [ind], null, null, superset);
                    // The workout list adapter may not exist if that screen was never opened,
                    // hence the null check before refreshing it.
                    if(MainWorkouts.mcwl!=null)MainWorkouts.mcwl.notifyDataSetChanged();
                    // Persists the whole workouts map so the new exercise survives a restart;
                    // logging, closing and the toast follow.
                    helperUtils.saveWorkoutsMapToFile(context);
                    ApplicationOnCreateCode.logFireBaseAddExercise (woname, "Decline Pushups",sets.size(), allreps, setsweight, superset);
                    addDialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // A new set starts with the same defaults as the first one, appended to all three
                // lists at once so they stay the same length.
                sets.add("#");
                reps.add(0);
                weight.add(0.00f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort, and any failure is ignored so the new set
                // still shows.
                try{
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                catch (Exception e){
                }
            }
        });



        supersetcheckbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton compoundButton, boolean b ) {
                // Checking shows the superset field and focuses it; unchecking hides and clears
                // it, so stale text cannot be saved.
                if(b) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                addDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; only the free one is read for the upgrade
        // buttons and ad container later.
        if(helperUtils.isPro) setContentView(R.layout.wogrouppro);
        else setContentView(R.layout.wogroupfree);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button infoBtn = findViewById(R.id.infoBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView woHistoryTV = findViewById(R.id.historyTV);
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);
        oneRMGraph.setTouchEnabled(true);
        // Both charts get the same configuration calls; the volume graph block below repeats these
        // settings.
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        m1.h_2 xAxis1 = oneRMGraph.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S( m1.h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);

        // Chart x values are whole hours since the epoch, so the label converts hours back to
        // milliseconds and prints day and short month in the device time zone.
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue( float value , m1.a_2 axis ) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long milliSeconds = TimeUnit.HOURS.toMillis((long)value);
                return mFormat.format(new Date(milliSeconds));
            }
        });
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(m1.i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        m1.i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        // Same setup as the one-rep-max graph, applied to the volume graph and its axes.
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        m1.h_2 xAxis2 = volumeGraph.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S( m1.h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);

        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue( float value , m1.a_2 axis ) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long milliSeconds = TimeUnit.HOURS.toMillis((long)value);
                return mFormat.format(new Date(milliSeconds));
            }
        });

        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(m1.i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        m1.i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);

        ArrayList<j_2> oneRMLineEntries = new ArrayList<>();
        ArrayList<j_2> volumeLineEntries = new ArrayList<>();
        // "n/a" is the default when no history has been saved for this exercise.
        String exhis = helperUtils.getStringSharedPref("Decline Pushups", "n/a");
        // Free users get working upgrade buttons and hidden graphs, and the history is blanked so
        // the plotting branch is skipped.
        if(!helperUtils.isPro){
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            exhis = "";
        }
        if((exhis.equals("n/a")) | (exhis.equals(""))){
            //No history to plot.
        }
        else {
            // Each record is "timestamp:reps:weight", with the timestamp in milliseconds; records
            // are handled in stored order.
            String[] splitted = exhis.split(";");
            for(String s : splitted){
                String[] split = s.split(":");

                Long timestamp = Long.valueOf(split[0]);
                int reps = Integer.valueOf(split[1]);
                Float weight = Float.valueOf(split[2]);

                boolean convert = false;//Assume weight is in kg unless found otherwise

                // overAllWFloat is keyed by the same timestamp string and records whether that
                // session was logged in kg; without an entry, the current unit setting decides.
                OverallDataWFloat x = MainWorkouts.overAllWFloat.get(split[0]);//Use the unit of the workout log entry if known, important if checking out history/graphs in kg or lb.
                if(x!=null) {
                    if (!x.getMetric()) {
                        convert = true;//Weight will be in lb.
                    }
                }
                else if(!helperUtils.isMetric) convert = true;//Weight will be in lb.

                // All math runs in kg; a pound value is divided by helperUtils.metricConversion
                // first.
                if(convert){
                    weight = weight / helperUtils.metricConversion;//Convert to kg for processing.
                }

                // Zero-rep records keep a one rep max of 0. With more than one rep the estimate is
                // weight times (1 + reps/30): 60 kg for 10 reps gives 60 × 1.333 = 80 kg, and a
                // single rep is taken as its own max.
                Float oneRepMax = 0.0000f;

                if(reps > 1) oneRepMax = weight * (1+(float) reps /30);
                else if(reps == 1) oneRepMax = weight;

                // Values go back to pounds for display when the current setting is not metric, so
                // the chart matches the axis label unit.
                if(!helperUtils.isMetric){//Data in kg, convert to lb for display
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // The history timestamp is in milliseconds and is moved to 22:59:59.999 local time
                // on the same day. That gives every entry of one local
                // day the same x value. Integer division lands on the 22:00 hour, so an entry
                // logged at 07:15 and one at 18:40 on the same day both map to that day's hour-22
                // count.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(timestamp));
                c.set( Calendar.HOUR_OF_DAY, 22 );
                c.set( Calendar.MINUTE, 59 );
                c.set( Calendar.SECOND, 59 );
                c.set( Calendar.MILLISECOND, 999 );
                long chartvar = (c.getTimeInMillis ()/1000)/60/60;

                // The first record always starts a point; later records either merge into the last
                // point or add a new one.
                int size = oneRMLineEntries.size();
                if(oneRMLineEntries.size()==0){
                    j_2 v1 = new j_2(chartvar,
                            (oneRepMax.floatValue()));
                    oneRMLineEntries.add(v1);

                    j_2 v2 = new j_2(chartvar,
                            (weight * reps));
                    volumeLineEntries.add(v2);
                }
                else{
                    // Records are compared by local calendar day: the new record's hour count and
                    // the last stored point's f() value are both turned back into milliseconds and
                    // formatted as yyyyMMdd. Only the last point is checked, so same-day records
                    // merge only when they are adjacent in the stored string.
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    String date1 = mFormat.format(new Date(chartvar * 60 * 60 * 1000));//Time from workout history - new
                    String date2 = mFormat.format(new Date((long)oneRMLineEntries.get(size-1).f() * 60 * 60 * 1000));//Last graph entry
                    if(date1.equals(date2)) {
                        // On the same day, the one-rep-max point keeps the larger estimate and the
                        // volume point adds weight × reps; for example 10 × 50 then 8 × 50 give a
                        // volume of 900.
                        if(oneRMLineEntries.get(size-1).c() < oneRepMax) oneRMLineEntries.get(size-1).e( oneRepMax );
                        volumeLineEntries.get(size-1).e(volumeLineEntries.get(size-1).c() + weight * reps );
                    }
                    else{
                        // A new day adds one point to each list, so both lists always have the
                        // same size and index.
                        j_2 v1 = new j_2(chartvar,
                                (oneRepMax.floatValue()));
                        oneRMLineEntries.add(v1);

                        j_2 v2 = new j_2(chartvar,
                                (weight * reps));
                        volumeLineEntries.add(v2);
                    }
                }
            }
            if(oneRMLineEntries.size()==1) {
                xAxis1.L(1, true);
                xAxis1.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            }
            else{
                xAxis1.I(24f);
                xAxis2.I(24f);
            }

            //Reduce y axis start if range is small relative to absolute value.
            final int chartSize = oneRMLineEntries.size();
            // The lists cannot be empty here, because a non-empty history string yields at least
            // one record, so index 0 is a valid starting min and max.
            float oneRMMinChartVal = oneRMLineEntries.get(0).c();
            float oneRMMaxChartVal = oneRMLineEntries.get(0).c();
            float volumeMinChartVal = volumeLineEntries.get(0).c();
            float volumeMaxChartVal = volumeLineEntries.get(0).c();
            for( int count = 0; count < chartSize; ++count){
                if (oneRMLineEntries.get(count).c() < oneRMMinChartVal) oneRMMinChartVal = oneRMLineEntries.get(count).c();
                if (oneRMLineEntries.get(count).c() > oneRMMaxChartVal) oneRMMaxChartVal = oneRMLineEntries.get(count).c();
                if (volumeLineEntries.get(count).c() < volumeMinChartVal) volumeMinChartVal = volumeLineEntries.get(count).c();
                if (volumeLineEntries.get(count).c() > volumeMaxChartVal) volumeMaxChartVal = volumeLineEntries.get(count).c();
            }

            // With a single point there is no range, so the axis start is left as it is.
            if( chartSize != 1 ) {
                float range;
                float chartScaleFactor;

                // When the spread is under 30% of the maximum, the axis start drops to half a
                // range below the minimum, floored at 0. Example: min 90, max 100 give range 10
                // and ratio 0.1, so the start becomes 90 − 5 = 85.
                range = oneRMMaxChartVal - oneRMMinChartVal;
                chartScaleFactor = range / oneRMMaxChartVal;
                if (chartScaleFactor < 0.3) {
                    oneRMMinChartVal = (oneRMMinChartVal - (range * 0.5f));
                    // The start value is written straight into the left axis's G field.
                    if (oneRMMinChartVal < 0) leftAxis.G = 0;
                    else leftAxis.G = oneRMMinChartVal;
                }
                range = volumeMaxChartVal - volumeMinChartVal;
                chartScaleFactor = range / volumeMaxChartVal;
                if( chartScaleFactor < 0.3 ) {
                    volumeMinChartVal = (volumeMinChartVal - ( range * 0.5f ));
                    if ( volumeMinChartVal < 0 ) leftAxis2.G = 0;
                    else leftAxis2.G = volumeMinChartVal;
                }
            }
            l_2 set1;
            // Both labels carry the current unit with parentheses, matching the conversion done
            // above.
            set1 = new l_2(oneRMLineEntries,"Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2;
            set2 = new l_2(volumeLineEntries,"Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            // Each graph gets one data set; invalidate then redraws with the new data.
            oneRMGraph.setData(new k_2(set1));
            oneRMGraph.setMaxVisibleValueCount(10 );
            volumeGraph.setData(new k_2( set2 ));
            volumeGraph.setMaxVisibleValueCount(10 );
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        // The three tab buttons each show one layout, hide the other two, and highlight themselves
        // with the darker blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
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
            public void onClick( View view ) {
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
            public void onClick( View view ) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // The history is read again for the text log; for free users this copy is not blanked, so
        // the log still shows.
        String workoutHisString = helperUtils.getStringSharedPref( "Decline Pushups" , "n/a" );
        String w;
        // Empty or missing history shows a centered placeholder instead of the log.
        if(workoutHisString.equals("n/a")|workoutHisString.equals("")) {
            woHistoryTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            w = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else {
            woHistoryTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            //Reverse for readability
            String splitted[] = workoutHisString.split(";");
            // The log lists the newest records first, so the record array is reversed.
            String reversed[] = new String[splitted.length];
            for (int g = 0; g < splitted.length; g++) {
                reversed[g] = splitted[splitted.length - 1 - g];
            }
            // prev holds the timestamp of the group being built; the newest record's date is the
            // first heading.
            String prev =  reversed [0].split(":")[0]; // only the date
            w = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prev)) + "</u></b></big><br /><br />";
            ArrayList<String> historylist = new ArrayList<>();
            int counter = 0;//Limit history to last 120 lines
            // At most 120 records are shown; since the newest come first, stopping early drops
            // only the oldest ones.
            for(String s: reversed){
                if(counter>=120) break;//Reverse so breaking the loop is ok.
                String s2[] = s.split(":");
                // The unit label comes from that session's stored unit when known, otherwise from
                // the current setting; weights are shown as logged and are not converted.
                OverallDataWFloat x = MainWorkouts.overAllWFloat.get(s2[0]);//Weight unit used in log (not necessarily same as current weight unit setting)
                String weightUnit = "lb";
                if(x!=null){
                    if(x.getMetric()) weightUnit = "kg";
                }
                else weightUnit = helperUtils.getWeightUnit();

                String current = helperUtils.formatDateTimeReadable(Long.valueOf(s2[0]));
                // Groups are split on the readable date-time string. When it changes, the finished
                // group is written out before the new heading.
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(prev)).equals(current)) {
                    //add spaces to start and clear list.
                    for(int i = 0; i < historylist.size() ; i++){//This is because we reverse the order.
                        // historylist was filled newest first, so it is read from the end and sets
                        // are numbered in the order they were done; sets 1 to 9 use tab2 and later
                        // ones tab1 after the label.
                        if(i<9) w += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + historylist.get( historylist.size()-1 - i );
                        else w += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + historylist.get( historylist.size()-1 - i );
                    }
                    historylist.clear();
                    w += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + current + "</u></b></big><br /><br />";
                }
                // Adds the line to the current group and moves prev forward.
                if(counter<=120) {//Limit for last 120 results.
                    historylist.add("<big>" + s2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(s2[2])) + "</big> <small>" + weightUnit + "</small><br />");
                    prev = s2[0];
                    counter++;
                }
            }
            // The last group has no following date change to write it out, so it is flushed here.
            for(int i = 0; i < historylist.size() ; i++){
                if(i<9) w += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + historylist.get( historylist.size()-1 - i );
                else w += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + historylist.get( historylist.size()-1 - i );
            }
            historylist.clear();
            // The footer shows only when records were actually cut off.
            if(reversed.length>120)
                w += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
        }
        // The log is built as HTML, so entities such as &nbsp; and tags like big and u are
        // rendered.
        woHistoryTV.setText(Html.fromHtml(w));

        ((ImageView)findViewById(R.id.backArrowIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The back arrow behaves the same as the system back button.
                onBackPressed();
            }
        });
        final GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        final ImageView diffiicon = findViewById(R.id.diffiicon);
        final TextView insdetails = findViewById(R.id.insdetails);
        final TextView adddetails = findViewById(R.id.adddetails);
        droidonroidsgif.setBackgroundResource( R.drawable.subchestdeclinepushupsgif);
        ((TextView)findViewById(R.id.mainname)).setText( "Decline Pushups" );
        ((TextView)findViewById(R.id.primuscles)).setText( "Chest" );
        ((TextView)findViewById(R.id.secmuscles)).setText( "Lower Back , Middle Back, Abdominals, Triceps" );
        // The two related-exercise buttons open their screens with CLEAR_TOP and SINGLE_TOP,
        // reusing an existing instance in the back stack.
        final ImageView relone = findViewById(R.id.relbutone );
        relone.setBackgroundResource(R.drawable.subchestreversegripbarbellpress);
        relone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent intent = new Intent(view.getContext(), woreversegripbarbellpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView)findViewById(R.id.reltextone)).setText( "Reverse-Grip Barbell Press" );
        final ImageView reltwo = findViewById(R.id.relbuttwo );
        reltwo.setBackgroundResource(R.drawable.subchestdumbellflyes);
        reltwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent intent = new Intent(view.getContext(), wodumbellflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView)findViewById(R.id.reltexttwo)).setText( "Dumbbell Flyes" );

        insdetails.setText( "1. Lie on the floor face down with your hands at slightly wider than shoulder width apart.\n\n2. Place your feet on the bench.\n\n3. Now inhale as you slowly lower your body until your chest almost touches the floor.\n\n4. Pause for a second before you exhale and bring your body back up again.\n\n5. Repeat for the required number of repetitions." );
        adddetails.setText( "The height of the bench will determine how difficult this exercise is - increase the height slightly for a more difficult workout." );
        diffiicon.setImageResource(R.drawable.harddif);

        // The field must be set before the add button can be pressed, because the dialog's
        // adapters read it.
        context = this;
        final ImageView addtoworkout = findViewById((R.id.addtowobtn));
        addtoworkout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Each tap builds a fresh dialog with its own set lists.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every return to this screen, so the menu state and ad are set again after other
        // screens change them.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu ( wodeclinepushup.this );
        // Only free users get an ad, placed in the container from the free layout.
        if( !helperUtils.isPro ) {
            LinearLayout layout = (LinearLayout) this.findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) this.getApplication();
            applicationOnCreateCode.placeAd(layout);
        }
    }
}
