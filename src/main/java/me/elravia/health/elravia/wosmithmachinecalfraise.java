/*
 * Shows one exercise's detail screen: instructions and muscles, two progress charts, a text log of
 * past sets, and a dialog for adding the exercise to a custom workout. onCreate picks a pro or
 * free layout and reads the stored history string, a ';'-separated list of timestamp:reps:weight
 * entries, under the exercise name. For pro users that history is folded into one point per day
 * for the estimated one-rep-max and volume charts. For every user it is rendered newest-first as
 * HTML grouped by day. The add-to-workout dialog needs the context field, which onCreate assigns
 * before it wires the button that opens the dialog.
 */
package me.elravia.health.elravia;

import static me.elravia.health.elravia.helperUtils.formatDateTimeReadable;
import static me.elravia.health.elravia.helperUtils.getStringSharedPref;
import static me.elravia.health.elravia.helperUtils.getWeightUnit;
import static me.elravia.health.elravia.helperUtils.getWeightUnitWithParenthesis;
import static me.elravia.health.elravia.helperUtils.isMetric;
import static me.elravia.health.elravia.helperUtils.isPro;
import static me.elravia.health.elravia.helperUtils.metricConversion;
import static me.elravia.health.elravia.helperUtils.round3toString;
import static me.elravia.health.elravia.helperUtils.saveWorkoutsMapToFile;
import static me.elravia.health.elravia.helperUtils.showCustomMessage;
import static me.elravia.health.elravia.helperUtils.showGeneralUpgradeDialog;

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

import androidx.core.content.ContextCompat;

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

public class wosmithmachinecalfraise extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Workout key picked in the first stage of the add dialog; the save handler reads it later to
     * find the workout in MainWorkouts.workoutsMap.
     */
    private String woname;

    /**
     * Assigned to this activity near the end of onCreate; the dialog's list adapters use it as
     * their context.
     */
    private Activity context;

    /**
     * The same exercise name also appears as a literal in the history preference key, the
     * helperUtils.maintitle lookup and the saved workout entry, so these copies must stay
     * identical or history and the saved exercise stop lining up.
     */
    private final String mainname = "Smith Machine Calf Raise";
    private final String primuscles = "Calves";
    /**
     * Empty, so the secondary-muscles text view is set to an empty string.
     */
    private final String secmuscles = "";
    private final String insdetails = "1. Stand in the smith machine and set the bar to a comfortable height.\n" +
            "\n" +
            "2. Position the bar onto the back of your shoulders.\n" +
            "\n" +
            "3. Hold the bar with both hands. Rotate to unrack the bar.\n" +
            "\n" +
            "4. Raise your heel and extend your ankles as high as possible while flexing your calf. Make sure you are keeping your knee stationary and breathing out while your perform this movement.\n" +
            "\n" +
            "5. Pause at this position for a second before you move back down.\n" +
            "\n" +
            "6. Move back into the starting position by lowering your heels down.\n" +
            "\n" +
            "7. Repeat for the required number of repetitions.";
    private final String adddetails = "This exercise may also be performed with a standard barbell or dumbells.";

    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subcalvessmithmachinecalfraisegif;

    /**
     * Stays null until a workout is picked in the dialog's first stage; the add-set button is only
     * reachable after that, in the second layout.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Runs a two-stage dialog: stage one lists the custom workouts, and picking one swaps the same
     * Dialog's content to stage two, where sets are edited and saved. The reps, weight and set
     * lists are created once per dialog and shared by the stage-two adapter and the button
     * handlers.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        View exercisetoworkoutpartone = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog closeworkoutdialog = new Dialog(ctx);
        closeworkoutdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        closeworkoutdialog.setContentView(exercisetoworkoutpartone);
        closeworkoutdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        closeworkoutdialog.show();

        // Only workouts whose difficulty equals "Custom" are offered, so preset workouts can never
        // receive exercises here.
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeDialog = (Button)exercisetoworkoutpartone.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView)exercisetoworkoutpartone.findViewById(R.id.exerciseToWoHelperTv);

        ListView exerciseToWoListView = (ListView)exercisetoworkoutpartone.findViewById(R.id.exercisetowolistv);

        final View exercisetoworkoutparttwo = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView)exercisetoworkoutparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + getWeightUnitWithParenthesis());

        // These three lists run in parallel, one slot per set, and start with a single blank set:
        // "#", 0 reps and 0.0 weight.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView)exercisetoworkoutparttwo.findViewById(R.id.workoutnametextview);

        final GifTextView exerciseIV = (GifTextView)exercisetoworkoutparttwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView)exercisetoworkoutparttwo.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = (ListView)exercisetoworkoutparttwo.findViewById(R.id.exercisetowoListView);

        Button cancelEditAddExerciseBtn = (Button)exercisetoworkoutparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button)exercisetoworkoutparttwo.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button)exercisetoworkoutparttwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox superSetCheckbox = (CheckBox)exercisetoworkoutparttwo.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = (EditText)exercisetoworkoutparttwo.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exercisetowoadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWoListView.setAdapter(exercisetowoadapter);

        // The helper text is shown only when there are no custom workouts to pick.
        if (mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Kept in the field, not a local, because the save handler runs later and needs
                // the chosen key.
                woname = mycworkoutlist.get(i);

                // Free users are stopped once the chosen workout already holds 12 or more
                // exercises. The dialog then stays on stage one, and the limit event is logged.
                if (!isPro){

                    int nofexercisesinwo = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if (nofexercisesinwo >= 12) {
                        showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to " +
                                "PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }

                }

                // The workout key carries a ".custom" suffix that is stripped for display only;
                // woname keeps the full key.
                workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));

                exerciseIV.setBackgroundResource(R.drawable.subcalvessmithmachinecalfraisegif);
                exerciseNametv.setText("Smith Machine Calf Raise");

                // The adapter gets the same editSets, editReps and editWeight lists as the buttons
                // below, so rows added or edited through it are what the save handler reads.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replacing the content view keeps the same Dialog, so dismissing it from stage
                // two closes the whole flow.
                closeworkoutdialog.setContentView(exercisetoworkoutparttwo);
            }
        });

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeworkoutdialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving with zero sets shows a message and leaves the dialog open.
                if (!(editSets.size() == 0)){
                    String repssentout = "";



                    // Reps are joined with ';' and the trailing ';' is cut off below. For example,
                    // reps [8, 10] give "8;10;" and then "8;10".
                    for(int i = 0; i < editReps.size(); i++){
                        String reps = String.valueOf(editReps.get(i));
                        repssentout = repssentout + reps + ";";
                    }
                    repssentout = repssentout.substring(0, repssentout.length() - 1);

                    String weightsentout = "";

                    // Weights go through String.valueOf on Float, so a blank set becomes "0.0".
                    // They are joined the same way as reps.
                    for(int i = 0; i < editWeight.size(); i++){
                        String weight = String.valueOf(editWeight.get(i));
                        weightsentout = weightsentout + weight + ";";
                    }
                    weightsentout = weightsentout.substring(0, weightsentout.length() - 1);

                    // The superset text is sent only while the checkbox is ticked; otherwise null
                    // goes to the workout.
                    String superset = null;
                    if (superSetCheckbox.isChecked()){
                        superset = superSetEditText.getText().toString();
                    }

                    // Finds the index of this exercise in helperUtils.maintitle to pick its image
                    // and class from the parallel imgid and exerciseClass arrays. If the name is
                    // not found, index 0 is used.
                    int imageposition = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        String maintitle = helperUtils.maintitle[i];
                        if (maintitle.equals("Smith Machine Calf Raise")){
                            imageposition = i;
                            break;
                        }
                    }

                    // Set count comes from editSets.size(), which matches the reps and weight
                    // counts because all three lists grow together.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Smith Machine Calf Raise", editSets.size(), repssentout, weightsentout, helperUtils.imgid[imageposition], helperUtils.exerciseClass[imageposition], null, null, superset);
                    // Refresh the custom workout list adapter if it exists
                    if (MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The in-memory map is changed first and then written to file, so the list
                    // refresh above and the saved file reflect the same state.
                    saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Smith Machine Calf Raise", editSets.size(), repssentout, weightsentout, superset);

                    closeworkoutdialog.dismiss();

                    showCustomMessage(ctx, "Added To Workout!");

                } else {

                    showCustomMessage(ctx, "There are no sets in the exercise!");

                }


            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One entry is added to each parallel list so that set indexes keep lining up
                // across reps and weight.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best-effort; any exception here is swallowed so the new
                // row still appears.
                try {
                    InputMethodManager inputManager = (InputMethodManager)
                            view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch ( Exception e ){}
            }
        });

        superSetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Unticking also clears the text, so a later re-tick starts empty.
                if (b) {
                    superSetEditText.setVisibility(View.VISIBLE);
                    superSetEditText.requestFocus();
                } else {
                    superSetEditText.setVisibility(View.INVISIBLE);
                    superSetEditText.setText("");
                }

            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeworkoutdialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts. The free layout must still contain every view
        // looked up below, plus the two upgrade buttons.
        if (isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout)findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout)findViewById(R.id.infoLayout);

        final TextView historyTv = findViewById(R.id.historyTV);

        final LineChart oneRMGraph = (LineChart)findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart)findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        volumeGraph.setTouchEnabled(true);

        oneRMGraph.getDescription().g(false);
        volumeGraph.getDescription().g(false);

        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);

        oneRMGraph.setHighlightPerDragEnabled(true);
        volumeGraph.setHighlightPerDragEnabled(true);

        // The x-axis values are whole hours since the epoch, matching the newhours values built
        // from the history below.
        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // Converts the axis value from hours back to milliseconds and formats it as day and short
        // month in the device time zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        // The left axis of the one-rep chart; its G field may be changed after the data is loaded.
        final i_2 oneRMLeft = oneRMGraph.getAxisLeft();
        oneRMLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeft.H(true);
        oneRMLeft.J(true);
        oneRMLeft.E(0);
        oneRMLeft.j(0);
        oneRMLeft.h(Color.rgb(155, 92, 116));

        // Both charts are set up the same way; only the left axis is configured for values.
        oneRMGraph.getAxisRight().g(false);

        // The volume chart's x-axis repeats the one-rep chart's call sequence and formatter, so
        // both charts label days identically.
        h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        final i_2 volumeLeft = volumeGraph.getAxisLeft();
        volumeLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeft.H(true);
        volumeLeft.J(true);
        volumeLeft.E(0);
        volumeLeft.j(0);
        volumeLeft.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        String history = "";

        ArrayList<j_2> oneRMPoints = new ArrayList<>();
        ArrayList<j_2> volumePoints = new ArrayList<>();

        // The history is stored under the exercise name. The code treats "n/a" or "" as meaning no
        // recorded sets.
        history = getStringSharedPref("Smith Machine Calf Raise", "n/a");

        /** NOT PRO
         * Link the upgrade buttons, hide the graphs and skip loading the graph data
         */
        if (!isPro){

            Button upgrade1 = (Button)findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buypro = new Intent(view.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buypro = new Intent(view.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });

            // Emptying history for free users makes the chart block below skip entirely and leaves
            // both charts hidden. The text history below reads the preference again, so free users
            // still see it.
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            history = "";
        }

        /** PRO
         * Populate the graphs
         */
        if (!(history.equals("n/a") | history.equals(""))) {

            // Each entry must be timestamp:reps:weight. A malformed number throws a
            // NumberFormatException, and fewer than three fields throw
            // ArrayIndexOutOfBoundsException.
            String[] wosplit = history.split(";");

            for (String string : wosplit) {
                String[] splitrestime = string.split(":");
                Long dateandtime = Long.valueOf(splitrestime[0]);
                int reps = Integer.valueOf(splitrestime[1]);
                Float weight = Float.valueOf(splitrestime[2]);
                // Per-entry unit flag is looked up by the timestamp string in
                // MainWorkouts.overAllWFloat. If none is found, the entry is assumed to be in the
                // current unit setting.
                OverallDataWFloat overallDataWFloat  = MainWorkouts.overAllWFloat.get(splitrestime[0]);
                Boolean oldDataIsMetric = (overallDataWFloat != null) ? overallDataWFloat.getMetric() : isMetric;
                // Weights recorded in the non-metric unit are divided by metricConversion, so
                // every entry is in metric before the estimate.
                if (!oldDataIsMetric) { weight = weight/metricConversion; }

                Float onerm;
                // Epley estimate, weight × (1 + reps/30), using float division. For example, 100 ×
                // 10 reps gives 100 × 1.333 ≈ 133.3. One rep counts as the weight itself, and zero
                // or negative reps give 0.
                if (reps > 1){
                    onerm =  weight * (1.0f + reps/30f);
                } else if (reps == 1){
                    onerm = weight;
                } else {
                    onerm = 0.0f;
                }

                // After the metric-based calculation, values are converted back for display when
                // the current setting is not metric.
                if (!isMetric) {
                    onerm = onerm * metricConversion;
                    weight = weight * metricConversion;
                }
                // Pinning every timestamp to 22:59:59.999 local time makes all entries from the
                // same day produce the same hour count. For example, sets at 08:15 and 19:40 on
                // one day both map to that day's 22:00 hour.
                Calendar oneRMCal = Calendar.getInstance();
                oneRMCal.setTimeZone(TimeZone.getDefault());
                oneRMCal.setTime(new Date(dateandtime));
                oneRMCal.set(Calendar.HOUR_OF_DAY, 22);
                oneRMCal.set(Calendar.MINUTE, 59);
                oneRMCal.set(Calendar.SECOND, 59);
                oneRMCal.set(Calendar.MILLISECOND, 999);

                // Integer division truncates to whole hours since the epoch.
                long newhours = oneRMCal.getTimeInMillis()/1000/60/60;

                int size = oneRMPoints.size();
                // The one-rep and volume lists always grow together, so size taken from
                // oneRMPoints is also valid for volumePoints.
                if (oneRMPoints.size() == 0){
                    oneRMPoints.add(new j_2(newhours, onerm));
                    volumePoints.add(new j_2(newhours, weight*reps));
                } else {
                    // newhours and the last point's f() value are each turned back into
                    // milliseconds and formatted as yyyyMMdd. Matching strings mean the entry is
                    // merged into the last pair of points rather than starting a new one.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    if (sdf.format(new Date(newhours*60*60*1000))
                            .equals(sdf.format(new Date((long)oneRMPoints.get(size - 1).f()*60*60*1000)))){
                        // On a same-day merge, the one-rep point takes the larger value, and the
                        // volume point accumulates weight × reps. For example, three sets of 10 ×
                        // 50 give a volume of 1500.
                        if (oneRMPoints.get(size - 1).c() < onerm) oneRMPoints.get(size - 1).e(onerm);
                        volumePoints.get(size - 1).e(volumePoints.get(size - 1).c()+weight*reps);
                    } else {
                        oneRMPoints.add(new j_2(newhours, onerm));
                        volumePoints.add(new j_2(newhours, weight*reps));
                    }
                }
            }

            // With a single day of data, the x-axes get an extra L(1, true) call; in both cases
            // I(24f) is applied.
            if (oneRMPoints.size() == 1){
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24f);
            } else {
                xAxis.I(24f);
                xAxisVolume.I(24f);
            }

            // History is non-empty here, so both lists hold at least one point and index 0 exists.
            int length = oneRMPoints.size();
            float minonermvalue = oneRMPoints.get(0).c();
            float maxonermvalue = oneRMPoints.get(0).c();
            float minvolumepoints = volumePoints.get(0).c();
            float maxvolumepoints = volumePoints.get(0).c();
            for (int i = 0; i < length; i++){
                if (oneRMPoints.get(i).c() < minonermvalue) {
                    minonermvalue = oneRMPoints.get(i).c();
                }
                if (oneRMPoints.get(i).c() > maxonermvalue) {
                    maxonermvalue = oneRMPoints.get(i).c();
                }
                if (volumePoints.get(i).c() < minvolumepoints) {
                    minvolumepoints = volumePoints.get(i).c();
                }
                if (volumePoints.get(i).c() > maxvolumepoints) {
                    maxvolumepoints = volumePoints.get(i).c();
                }
            }
            // With more than one day, if the spread is under 30% of the maximum, a floor of min −
            // half the range is written to the axis G field, clamped at 0. For example, min 90 and
            // max 100 give range 10, 10/100 = 0.1, and a floor of 85.
            if (!(length == 1)) {
                float rangeonerm = maxonermvalue-minonermvalue;
                float rangevolume = maxvolumepoints-minvolumepoints;
                if (rangeonerm/maxonermvalue < 0.3) {
                    if (minonermvalue - rangeonerm*0.5f < 0.0f) {
                        oneRMLeft.G = 0;
                    } else {
                        oneRMLeft.G = minonermvalue - rangeonerm*0.5f;
                    }
                }
                if (rangevolume/maxvolumepoints < 0.3) {
                    if (minvolumepoints - rangevolume*0.5f < 0.0f) {
                        volumeLeft.G = 0;
                    } else {
                        volumeLeft.G = minvolumepoints - rangevolume*0.5f;
                    }
                }
            }

            // The dataset labels include the current weight unit, matching the conversion applied
            // to the values above.
            l_2 set1 = new l_2(oneRMPoints, "Estimated one rep max " + getWeightUnitWithParenthesis());
            set1.F0(ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volumePoints, "Total weight lifted " + getWeightUnitWithParenthesis());
            set2.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 data = new k_2(set1);
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            // Redraws both charts now that their data has been set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        // The three tab buttons each show one layout, hide the other two, and recolour the
        // selected button.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        /** History text view*/
        String history2 = getStringSharedPref("Smith Machine Calf Raise", "n/a");

        String text = "";
        // With no history, the text view shows a centred "not completed" message.
        if (history2.equals("n/a") | history2.equals("")){

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            text = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            String[] historysplit = history2.split(";");

            // The entries are reversed, so the last stored entry is shown first.
            String[] invertedhistorysplit = new String[historysplit.length];

            for (int i = 0; i < historysplit.length; i++){

                String inv = historysplit[(historysplit.length-1) - i];

                invertedhistorysplit[i] = inv;

            }

            // The header for the first group uses the first reversed entry's timestamp.
            String templastuniqueday = invertedhistorysplit[0];
            String[] tempsplit = templastuniqueday.split(":");
            String lastuniquedaytimestamp = tempsplit[0];
            text = text + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + formatDateTimeReadable(Long.valueOf(lastuniquedaytimestamp)) + "</u></b></big><br /><br />";

            // Holds the formatted sets of the day being grouped; it is flushed into text whenever
            // the day changes and once more after the loop.
            ArrayList<String> setlitst = new ArrayList<>();

            int c = 0;

            for (int i = 0; i < historysplit.length; i++){
                String init2 = invertedhistorysplit[i];
                // Once c reaches 120 the remaining entries are skipped. The note after the loop
                // appears when there were more than 120 entries.
                if (c >= 120) { continue; }

                String[] temp2split = init2.split(":");

                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(temp2split[0]);
                // The unit label comes from each entry's stored metric flag, falling back to the
                // current unit. The weight itself is shown as stored, not converted.
                String metric = (overallDataWFloat != null) ? (overallDataWFloat.getMetric()) ? "kg" : "lb" : getWeightUnit();

                String datenow = formatDateTimeReadable(Long.valueOf(temp2split[0]));
                String differentday = formatDateTimeReadable(Long.valueOf(lastuniquedaytimestamp));

                // Consecutive entries are grouped when formatDateTimeReadable gives the same
                // string for them.
                if (differentday.equals(datenow)) {

                    setlitst.add("<big>" + temp2split[1] + "</big> x <big>" + round3toString(Double.valueOf(temp2split[2])) + "</big> <small>" + metric + "</small><br />");

                } else {

                    // The sets are written in reverse of setlitst order, undoing the newest-first
                    // order within the day, and numbered from Set 1. From Set 10 on, R.string.tab1
                    // replaces R.string.tab2.
                    for (int i2 = 0; i2 < setlitst.size(); i2++) {
                        if (i2 >= 9) {
                            text = text + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i2+1) + getString(R.string.tab1) + (setlitst.get((setlitst.size() - 1) - i2));
                        } else {
                            text = text + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i2+1) + getString(R.string.tab2) + (setlitst.get((setlitst.size() - 1) - i2));
                        }
                    }
                    setlitst.clear();
                    text = text + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + datenow + "</u></b></big><br /><br />";
                    setlitst.add("<big>" + temp2split[1] + "</big> x <big>" + round3toString(Double.valueOf(temp2split[2])) + "</big> <small>" + metric + "</small><br />");

                }
                // Advances the comparison point, so each entry is compared with the one just
                // before it in the reversed order.
                lastuniquedaytimestamp = temp2split[0];
                c = c + 1;

            }

            // The final day group never hits a day change inside the loop, so it is flushed here.
            for (int i2 = 0; i2 < setlitst.size(); i2++) {
                if (i2 >= 9) {
                    text = text + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i2+1) + getString(R.string.tab1) + (setlitst.get((setlitst.size() - 1) - i2));
                } else {
                    text = text + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i2+1) + getString(R.string.tab2) + (setlitst.get((setlitst.size() - 1) - i2));
                }
            }
            setlitst.clear();

            // The note appears only when entries were skipped by the 120-entry cap.
            if (historysplit.length > 120){
                text = text + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }

        // The whole history is built as HTML and rendered in one step.
        historyTv.setText(Html.fromHtml(text));

        ImageView backArrow = (ImageView)findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subcalvessmithmachinecalfraisegif);

        ImageView diff = (ImageView) findViewById(R.id.diffiicon);

        TextView instructions = (TextView) findViewById(R.id.insdetails);
        TextView additionalDetails = (TextView) findViewById(R.id.adddetails);

        TextView maintitletextview = (TextView)findViewById(R.id.mainname);
        maintitletextview.setText(mainname);

        TextView primusclestextview = (TextView)findViewById(R.id.primuscles);
        primusclestextview.setText(primuscles);

        TextView secmusclestextview = (TextView)findViewById(R.id.secmuscles);
        secmusclestextview.setText(secmuscles);

        // The related-exercise tiles open other exercise screens. CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance in the task instead of stacking a new one.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subcalvescalfpressonthelegpressmachine);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), wocalfpressonlegpressmachine.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        TextView relbutonetext = (TextView) findViewById(R.id.reltextone);
        relbutonetext.setText("Calf Press On Leg Press Machine");

        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subcalvesseateddumbellcalfraise);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), woseateddumbellcalfraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        TextView relbuttontext = (TextView) findViewById(R.id.reltexttwo);
        relbuttontext.setText("Seated Dumbbell Calf Raise");


        instructions.setText(insdetails);
        additionalDetails.setText(adddetails);
        diff.setImageResource(diffiicon);

        // Must be assigned before the add button can open the dialog, whose adapters use this
        // field.
        context = this;

        ImageView addworkoutbtn = (ImageView) findViewById(R.id.addtowobtn);
        addworkoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume, so the menu is rebuilt after returning from another screen.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only for free users, inside the layout's ad container.
        if (!isPro){
            LinearLayout adlayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adlayout);
        }

    }

}
