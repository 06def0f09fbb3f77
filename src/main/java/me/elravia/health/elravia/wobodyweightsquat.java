/*
 * Screen for a single exercise, the bodyweight squat. It shows fixed instruction and muscle text,
 * a history of past sessions, two progress charts, and a dialog for adding the exercise to a
 * custom workout. onCreate reads the session string stored under the exercise name through
 * helperUtils.getStringSharedPref. For pro users it turns that string into one chart point per
 * day, and for every user it renders it as HTML history. The add dialog reads and changes the
 * shared MainWorkouts.workoutsMap and then saves the whole map with
 * helperUtils.saveWorkoutsMapToFile. The context field is set in onCreate before the add button is
 * wired, and woname is filled by the dialog's first step before its save step reads it.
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

public class wobodyweightsquat extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this activity near the end of onCreate. The dialog builds its list adapters from it
     * rather than from its ctx argument.
     */
    private Activity context;
    /**
     * Key into MainWorkouts.workoutsMap of the workout picked in the dialog's first step. The save
     * handler reads it, so it holds the most recent pick made in this activity.
     */
    private String woname;
    /**
     * Created when a workout is picked. The add-set handler calls notifyDataSetChanged on it, and
     * that button sits on the second dialog view, which is shown only after this adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Text for the info tab, copied into the matching views near the end of onCreate.
     */
    private final String mainname = "Bodyweight Squat";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Lower Back, Hamstrings, Calves, Hip Flexor";
    private final String insdetails = "1. Stand with your feet at shoulder width apart and your chest up. You can place your hands behind your head or keeping them forward may help with balance. Look forward.\n\n2. Lower your body through your knees but sit back through your hips.\n\n3. Once lowered begin to lift back into the starting position.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "This is one of the most popular quad exercises and for good reason - it helps strengthen your quads and core strength.\n\nYou may add weights via a barbell to make this exercise more difficult. Or even use the smith machine!";
    /**
     * Drawable ids for the difficulty icon and the animated image, set on their views in onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subquadbodyweightsquatgif;

    /**
     * Builds one dialog that works in two steps. The first view lists custom workouts, and picking
     * one swaps the same dialog's content to a second view for entering sets. Saving writes the
     * exercise into the chosen workout and stores the whole map. The three edit lists are shared
     * by the adapter and the handlers and grow together, one row per set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View subView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(subView);//inflate layout onto dialog
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();//show dialog
        //gather custom workouts
        final ArrayList <String> mycworkoutlist = new ArrayList <> ();
        // Only workouts whose difficulty is exactly "Custom" are offered, in the order the map's
        // key set returns them.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
       
        Button closebtn = (Button) subView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) subView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolv = (ListView) subView.findViewById(R.id.exercisetowolistv); //partone exercise to workout dialog ListView
        //part two adding exercise to workout
        final View subView2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        //weight display
        ((TextView) subView2.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        //base entry setup
        final ArrayList < String > editSets = new ArrayList < String > ();
        final ArrayList < Integer > editReps = new ArrayList < Integer > ();
        final ArrayList < Float > editWeight = new ArrayList < Float > ();
        // Starts with one blank set row ("#", 0 reps, 0.0 weight), so the second step shows a row
        // to fill in straight away.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);
        final TextView workoutnametextview = (TextView) subView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) subView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) subView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) subView2.findViewById(R.id.exercisetowoListView);
        Button cancelbtn = (Button) subView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetToExerciseBtn = (Button) subView2.findViewById(R.id.editAddSetBtn);
        Button saveExerciseToWorkoutBtn = (Button) subView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) subView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) subView2.findViewById(R.id.supersetEditText);

        // The adapter gets the activity held in the context field, not the ctx argument.
        exercisetowolv.setAdapter(new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text appears only when no custom workout exists. INVISIBLE keeps its space in
        // the layout.
        if (mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else { exerciseToWoHelperTv.setVisibility(View.INVISIBLE); }

        exercisetowolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, final View view, int position, long id) {
                // Stored in the field so the save handler, created later in this method, acts on
                // the latest pick.
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises. In
                // that case the upgrade dialog opens, the event is logged, and the dialog stays on
                // step one.
                if (!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Only the displayed title loses the ".custom" text. woname keeps the full key
                    // for map lookups.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                    exerciseIV.setBackgroundResource(R.drawable.subquadbodyweightsquatgif);
                    exerciseNametv.setText("Bodyweight Squat");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replaces the dialog content in place, so the first view and its list are no
                    // longer shown.
                    dialog.setContentView(subView2);
                }
            }
        });

        // Close on step one and cancel on step two both only dismiss the dialog, and nothing is
        // written to the workout.
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveExerciseToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the joins below: with no rows, rps would stay empty and substring(0, -1)
                // would throw.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    // The set count is the number of rows in the list, not a value typed by the
                    // user.
                    int sets = editSets.size();
                    String rps = "";
                    String rpsfinal = "";

                    // Joins reps with ";". For reps 8 and 10 the loop builds "8;10;", and the
                    // substring drops the trailing separator, giving "8;10".
                    for (int x = 0; x < editReps.size(); x++) {
                        rps += String.valueOf(editReps.get(x)) + ";";
                    }

                    rpsfinal = rps.substring(0, rps.length() -1);

                    String wps = "";
                    String wpsfinal = "";

                    // Weights pass through String.valueOf(float), so 20 and 22.5 become
                    // "20.0;22.5" after the trailing separator is cut.
                    for (int x = 0; x < editWeight.size(); x++) {
                        wps += String.valueOf(editWeight.get(x)) + ";";
                    }

                    wpsfinal = wps.substring(0, wps.length() -1);

                    String exname = "Bodyweight Squat";
                    // Stays null unless the superset box is checked. If it is checked, it takes
                    // whatever text was typed, which may be empty.
                    String superset = null;

                    if (supersetcheckbox.isChecked()){
                        superset = supersetEditText.getText().toString();
                    }

                    // Position of the exercise name in helperUtils.maintitle, used to read the
                    // parallel arrays imgid and exerciseClass. If the name is not found, index 0
                    // is used.
                    int index = 0;

                    for (int y =0; y < helperUtils.maintitle.length; y++){
                        if (helperUtils.maintitle[y].equals(exname)) {
                            index = y;
                            break;
                        }
                    }

                    // This changes the shared map in memory only. The saveWorkoutsMapToFile call
                    // below is what writes it out.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(exname , sets, rpsfinal, wpsfinal, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, superset);

                    // mcwl is refreshed only when it has been set, so a list built elsewhere from
                    // the map redraws with the new exercise.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, exname, sets, rpsfinal, wpsfinal, superset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }
            }
        });

        addSetToExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each new row copies the starting row, which keeps the three lists the same
                // length so the save loops see matching sets.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //hide keyboard in case it pops up
                try {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Checking the box shows and focuses the name field. Unchecking hides it and also
                // clears the typed text.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts. The upgrade buttons are looked up further down
        // only on the free path.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else { setContentView(R.layout.wogroupfree); }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyText = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // The same setup is repeated below for the volume chart with identical values.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis1 = oneRMGraph.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);

        // Axis values are counts of hours since the epoch. The value is cast to long, turned into
        // milliseconds and printed as day and month in the device time zone; for example, 24
        // becomes 86,400,000 ms. Any fraction of an hour is dropped by the cast.
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }

        });

        i_2 y1 = oneRMGraph.getAxisLeft();
        y1.e0(i_2.b_2.OUTSIDE_CHART);
        y1.H(true);
        y1.J(true);
        y1.E(0f);
        y1.j(0f);
        y1.h(Color.rgb(155, 92, 116));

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

        // Same formatter as the first chart, so both x axes label hour counts the same way.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {


                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }

        });

        i_2 y2 = volumeGraph.getAxisLeft();
        y2.e0(i_2.b_2.OUTSIDE_CHART);
        y2.H(true);
        y2.J(true);
        y2.E(0f);
        y2.j(0f);
        y2.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        // The two lists stay index-aligned, because every branch below either adds to both or
        // updates both at the same index, giving one pair per calendar day.
        ArrayList<j_2> xVals = new ArrayList<j_2>(); //ONE REP
        ArrayList<j_2> yVals = new ArrayList<j_2>(); //Volume

        // The default "n/a" means nothing is stored under this exercise name. The same key is read
        // again later for the history text.
        String allM = helperUtils.getStringSharedPref("Bodyweight Squat","n/a");

        float yOneMax;
        float yVolume;

        // Free users get working upgrade buttons and hidden charts. allM is blanked so the parsing
        // block is skipped, but the history text further down reads the preference again and is
        // still built for them.
        if (!helperUtils.isPro) {
            Button uPro = (Button) findViewById(R.id.upgrade1);
            Button uPro2 = (Button) findViewById(R.id.upgrade2);

            uPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(),BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            uPro2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(),BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            oneRMGraph.setVisibility(View.INVISIBLE);
            volumeGraph.setVisibility(View.INVISIBLE);
            allM = "";
        }

        // This block runs only with stored data. The split then yields at least one entry, and the
        // first entry always adds a point, so xVals is non-empty for the get(0) calls below.
        if (!(allM.equals("n/a")) & !(allM.equals(""))) {
            //entries as date:reps:weight, separated by ;
            String[] sessions = allM.split(";");
            for (String session : sessions) {
                String[] setsepspl = session.split(":");
                // Each entry needs three colon-separated numeric fields. A missing field or a
                // non-number throws here, and the exception leaves onCreate.
                Long date = Long.valueOf(setsepspl[0]);
                int instantsets = Integer.valueOf(setsepspl[1]);
                Float instantweight = Float.valueOf(setsepspl[2]);

                // The record in MainWorkouts.overAllWFloat, keyed by the raw date text, tells
                // which unit that session used. Without a record, the app's current unit setting
                // decides instead.
                OverallDataWFloat dwf = MainWorkouts.overAllWFloat.get(setsepspl[0]);
                if (dwf != null) {
                    if (!dwf.getMetric()) {
                        instantweight = instantweight / helperUtils.metricConversion; //back to imperial if saved as such
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        instantweight = instantweight / helperUtils.metricConversion;
                    }
                }

                // Estimate taken from the second field. Above 1, the weight is scaled by 1 + n/30,
                // so 60 with 10 gives 60 × 1.333 = 80. Exactly 1 keeps the weight as it is, and 0
                // or a negative value gives 0.
                if (instantsets > 1) {
                    yOneMax = instantweight * (1.0f + (((float)instantsets/30.0f)));
                } else if (instantsets == 1) {
                    yOneMax =  instantweight;
                } else { yOneMax =  0.0f; }

                // When the app is not set to metric, both values are multiplied by
                // metricConversion before they are plotted.
                if (!helperUtils.isMetric) {
                    yOneMax = yOneMax * helperUtils.metricConversion; //bring back
                    instantweight = instantweight * helperUtils.metricConversion; //bring back
                }

                // Volume is weight times the second field; for example, 60 × 10 = 600.
                yVolume = instantweight*instantsets;

                // Moves the timestamp to 22:59:59.999 of its local day, so every session on the
                // same day maps to the same hour count.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(date));
                cal.set(Calendar.HOUR_OF_DAY,22);
                cal.set(Calendar.MINUTE,59);
                cal.set(Calendar.SECOND,59);
                cal.set(Calendar.MILLISECOND,999);

                long cdate = (cal.getTimeInMillis()/1000)/60/60; //hours, set to 22:59:59 so graph points fall inside gridlines

                int entries = xVals.size();

                // The first entry always starts a new point pair, since there is no earlier day to
                // merge into.
                if (xVals.size() == 0){
                    xVals.add(new j_2((float) cdate, yOneMax)); //o rm
                    yVals.add(new j_2((float) cdate, yVolume)); //volume
                } else {
                    //compare dates
                    SimpleDateFormat formatbtwn = new SimpleDateFormat("yyyyMMdd");
                    formatbtwn.setTimeZone(TimeZone.getDefault());
                    String sdate11 = formatbtwn.format(new Date(cdate * 60 * 60 * 1000));
                    String sdate12 = formatbtwn.format(new Date((long) xVals.get(entries - 1).f() * 60 * 60 * 1000));

                    // Only the last point is checked, so entries merge only when they come one
                    // after another in the stored string. For the first series, e(yOneMax) is
                    // called when the last c() is smaller. For the second, e() gets c() plus
                    // yVolume, so 600 and then 400 on one day total 1000.
                    if (sdate11.equals(sdate12)) {
                        if (xVals.get(entries - 1).c() < yOneMax) {
                            xVals.get(entries - 1).e(yOneMax);
                        }
                        yVals.get(entries - 1).e(yVals.get(entries - 1).c() + yVolume);
                    } else {
                        xVals.add(new j_2((float) cdate, yOneMax)); //o rm
                        yVals.add(new j_2((float) cdate, yVolume)); //volume
                    }
                }
            }

            m1.a_2 y1axis = y1;
            m1.a_2 y2axis = y2;

            // Both branches call I(24f) on each x axis. A single point also gets L(1, true).
            if (xVals.size() == 1) {
                xAxis1.L(1, true);
                xAxis2.L(1, true);
                xAxis1.I(24f);
                xAxis2.I(24f);
            } else {
                xAxis1.I(24f);
                xAxis2.I(24f);
            }

            int count = xVals.size();

            // Seeded from the first point, then the loop finds the minimum and maximum of each
            // series.
            float y1Min = xVals.get(0).c();
            float y1Max = xVals.get(0).c();
            float y2Min = yVals.get(0).c();
            float y2Max = yVals.get(0).c();

            for (int i = 0; i < count; i++) { //define min and maxs
                if (xVals.get(i).c() < y1Min) {
                    y1Min = xVals.get(i).c();
                }
                if (xVals.get(i).c() > y1Max) {
                    y1Max = xVals.get(i).c();
                }
                if (yVals.get(i).c() < y2Min) {
                    y2Min = yVals.get(i).c();
                }
                if (yVals.get(i).c() > y2Max) {
                    y2Max = yVals.get(i).c();
                }
            }

            // With a single point, the lower bounds set earlier are left unchanged.
            if (!(count == 1)) {
                float y1range = y1Max - y1Min;
                float y2range = y2Max - y2Min;

                // When the spread is under 30% of the maximum, the lower bound moves to half a
                // range below the minimum, but not below 0. For points 80, 90 and 100 the range is
                // 20 and 20 / 100 = 0.2, so G is set to 80 − 10 = 70.
                if (y1range / y1Max < 0.3) { //less than 30% deviation
                    float axisMin = y1Min - (y1range * 0.5f);
                    if (axisMin < 0) {
                        y1axis.G = 0f;
                    } else {
                        y1axis.G = axisMin;
                    }
                }

                if (y2range / y2Max < 0.3) { //less than 30% deviation
                    float axisMin = y2Min - (y2range * 0.5f);
                    if (axisMin < 0) {
                        y2axis.G = 0f;
                    } else {
                        y2axis.G = axisMin;
                    }
                }
            }

            // Legend labels include the current weight unit from getWeightUnitWithParenthesis.
            l_2 lineDataSet1 = new l_2(xVals, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSet1.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            lineDataSet1.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            l_2 lineDataSet2 = new l_2(yVals, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSet2.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            lineDataSet2.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            lineDataSet1.H0(true);
            lineDataSet1.Q0(true);
            lineDataSet2.H0(true);
            lineDataSet2.Q0(true);

            lineDataSet1.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));
            lineDataSet2.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));

            k_2 lineData1 = new k_2(lineDataSet1);
            oneRMGraph.setData(lineData1);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 lineData2 = new k_2(lineDataSet2);
            volumeGraph.setData(lineData2);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each tab button shows its own layout, hides the other two, and gets the darker blue,
        // while the other two buttons go back to the light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        // Read again because allM was blanked for free users, so history is shown to everyone.
        String allM2 = helperUtils.getStringSharedPref("Bodyweight Squat","n/a");
        String history = "";

        // An empty or missing value shows a centred placeholder message instead of sessions.
        if (allM2.equals("n/a") | (allM2.equals(""))) {
            historyText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            history = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] sarray = allM2.split(";");

            // Reversed so the last stored entry comes first, and its date becomes the first
            // heading.
            String[] revsess = new String[sarray.length];
            for (int i = 0; i < sarray.length; i++){
                revsess[i] = sarray[sarray.length-1-i];
            }

            // Holds the raw date of the previous entry. A heading is written whenever its readable
            // form changes.
            String datecomp = revsess[0].split(":")[0];

            history = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(datecomp))+"</u></b></big><br /><br />";

            ArrayList<String> sesscontents = new ArrayList<String>();

            int i = 0;

            for (int x = 0; x < sarray.length; x ++){
                String session = revsess[x];
                String[] comma = session.split(":");
                // Entries stop being added once this count reaches 10 × 12. Later, older sessions
                // are ignored.
                if (i < (10 * 12)) { //limit history to 120 results
                    String metric = "kg";

                    // A record that is not metric gives "lb", and a metric one keeps "kg". With no
                    // record, the current unit from getWeightUnit is used.
                    OverallDataWFloat dwf = MainWorkouts.overAllWFloat.get(comma[0]);
                    if (dwf != null) {
                        if (!dwf.getMetric()) {
                            metric = "lb";
                        }
                    } else {
                        metric = helperUtils.getWeightUnit();
                    }

                    String cdate = helperUtils.formatDateTimeReadable(Long.valueOf(comma[0]));
                    // When the readable date differs from the previous entry's, the finished day's
                    // sets are written out before the new heading.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(datecomp)).equals(cdate)){
                        // sesscontents holds a day's sets with the newest first, so reading from
                        // the end prints them oldest first, numbered from 1. Numbers 10 and up (z
                        // >= 9) use R.string.tab1, and the rest use R.string.tab2.
                        for (int z = 0; z < sesscontents.size(); z ++){
                            if (z >= 9) {
                                history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab1) + sesscontents.get(sesscontents.size() - 1 - z);
                            } else {
                                history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab2) + sesscontents.get(sesscontents.size() - 1 - z);
                            }
                        }
                        sesscontents.clear();
                        history = history + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+cdate+"</u></b></big><br /><br />";
                    }
                    // Each line shows the second field, then the third field rounded by
                    // round3toString, then the unit label. The weight number itself is not
                    // converted.
                    String subBetween = "<big>"+comma[1]+"</big> x <big>"+ helperUtils.round3toString(Double.valueOf(comma[2]))+"</big> <small>" + metric + "</small><br />";
                    sesscontents.add(subBetween);

                    // Updated after the comparison, so the next entry is compared with this one.
                    datecomp = comma[0];

                    i++;
                }
            }

            // Writes out the last day's sets, since no later date change triggers it inside the
            // loop.
            for (int z = 0; z < sesscontents.size(); z ++){
                if (z >= 9) {
                    history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab1)+ sesscontents.get(sesscontents.size() - 1 - z);
                } else {
                    history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab2)+ sesscontents.get(sesscontents.size() - 1 - z);
                }
            }

            sesscontents.clear();

            // This note appears exactly when there were more sessions than the cap shows.
            if (sarray.length > (10 * 12)) {
                history = history + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last "+(10*12)+" results)<br />";
            }
        }

        // fromHtml renders the built markup, including the &nbsp; indents and the big, small, b
        // and u tags.
        historyText.setText(Html.fromHtml(history));

        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        // this.droidonroidsgif is the drawable id field; the local view of the same name shadows
        // it.
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);
        final ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetails = (TextView) findViewById(R.id.insdetails);
        final TextView adddetails = (TextView) findViewById(R.id.adddetails);
        TextView mainname     = (TextView) findViewById(R.id.mainname);
        TextView primuscles    = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles    = (TextView) findViewById(R.id.secmuscles);

        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);

        // Each related-exercise image opens that exercise's screen with SINGLE_TOP and CLEAR_TOP,
        // so an existing instance in the back stack is reused and the screens above it are closed.
        ImageView relone = (ImageView) findViewById(R.id.relbutone);
        relone.setBackgroundResource(R.drawable.subquaddumbellsquat);
        relone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),wodumbellsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView reltexone = (TextView) findViewById(R.id.reltextone);
        reltexone.setText("Dumbbell Squat");

        ImageView reltwo = (ImageView) findViewById(R.id.relbuttwo);
        reltwo.setBackgroundResource(R.drawable.subquadlegpress);
        reltwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),wolegpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView reltextwo = (TextView) findViewById(R.id.reltexttwo);
        reltextwo.setText("Leg Press");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Assigned before the add button listener is set, so the dialog never opens with this
        // field unset.
        context = this;
        ImageView aTW_btn = (ImageView) findViewById(R.id.addtowobtn);

        aTW_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        // Runs on every resume. It sets menuState to 2 before setupMainMenu, and for free users it
        // places an ad into adViewParentLayout.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
