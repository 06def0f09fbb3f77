/*
 * Shows the Box Jump exercise page: instructions and muscles, two progress charts, a text log of
 * past sets, links to related exercises, and a dialog that adds this exercise to a custom workout.
 * onCreate reads the history stored under the "Box Jump" shared-preference key twice. The first
 * pass turns it into per-day chart points and the second into grouped HTML text. Chart data is
 * built only for Pro users, while the text log is built for everyone. The add-to-workout dialog
 * writes into MainWorkouts.workoutsMap, saves it through helperUtils and refreshes
 * MainWorkouts.mcwl when that list exists.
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

/**
 * Activity for one exercise; the constant fields below supply the page text, and the two private
 * methods share state with the dialog through the context and woname fields.
 */
public class woboxjump extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this activity near the end of onCreate, before the add-to-workout button gets its
     * listener, so the dialog never opens while it is still null; the dialog's adapters use it.
     */
    private Activity context;

    /**
     * Recreated each time a workout is picked in the dialog; the add-set button calls
     * notifyDataSetChanged on it, which works because that button sits on the second page, shown
     * only after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap for the workout picked in the dialog; the save handler
     * reads it later, so it must be set by the item click first.
     */
    private String woname;

    /**
     * Shown as the page title and passed as the exercise name when the exercise is saved into a
     * workout.
     */
    private final String mainname = "Box Jump";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Calves, Hip Flexor";

    private final String insdetails =
            "1. Start with feet shoulder width apart and your body position about 1 or 2 feet behind the box.\n\n"+
            "2. Perform the squat and at the same time swing your arms behind you.\n\n"+
            "3. Extend through the hips, knees and ankles to jump as high as possible swinging your arms forward and up.\n\n"+
            "4. Once you land on the box absorb the land through your legs and keep your knees slightly bent upon impact.\n\n"+
            "5. Repeat for the required number of repetitions.";

    private final String adddetails =
            "Begin with a lower height and find taller boxes as you progress through the exercise.\n\n"+
            "Do not lock your knees as you land on the box.";
    
    /**
     * Drawable shown in the difficulty image view at the end of onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;

    /**
     * Builds a two-page dialog: page one lists the custom workouts, and picking one swaps in page
     * two, where sets are edited and saved. Both pages' views are inflated up front, so the
     * handlers below can close over page-two widgets before that page is shown. The sets, reps and
     * weight lists are shared by the edit adapter, the add-set button and the save button.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View view = factory.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // Called before setContentView, because a window feature request has to come before
        // content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty equals "Custom" are offered, so built-in workouts never
        // receive exercises from here.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String name : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(name);
            }
        }

        Button closeBtn = (Button) view.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) view.findViewById(R.id.exercisetowolistv);

        // Page two is inflated now but is not attached until a workout is picked.
        View two = factory.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) two.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set: a "#" marker, reps and weight. The add-set
        // button appends to all three together, so their sizes stay equal.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();


        // Starts with one empty set (0 reps, 0 kg or lb), so the editor never opens blank.
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float)0);

        final TextView workoutnametextview = (TextView) two.findViewById(R.id.workoutnametextview);

        final GifTextView exerciseIV = (GifTextView) two.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) two.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) two.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) two.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) two.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) two.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCheckBox = (CheckBox) two.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) two.findViewById(R.id.supersetEditText);

        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(exercisetoworkoutlistadapter);

        // The helper text shows only when no custom workout exists; the list is then empty.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        // Picking a row stores the workout key, applies the free-tier limit, fills page two and
        // makes it the dialog's content.
        final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {

                woname = mycworkoutlist.get(pos);
                if (!helperUtils.isPro){
                    // A workout that already has 12 exercises is refused for non-Pro users, so a
                    // free custom workout holds at most 12. The dialog stays on page one.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >=12){
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // The ".custom" suffix is removed only for display; woname keeps the full key used
                // for the map lookup.
                workoutnametextview.setText(mycworkoutlist.get(pos).replace(".custom", ""));


                exerciseIV.setBackgroundResource(R.drawable.subquadboxjumpgif);

                exerciseNametv.setText("Box Jump");

                // The adapter gets the workout key together with the same three set lists that the
                // buttons below read and change.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(pos), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replaces page one with page two inside the same dialog, so dismissing later
                // closes both.
                dialog.setContentView(two);
            }
        };

        exercisetowolistv.setOnItemClickListener(onItemClickListener);


        closeBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Saving requires at least one set. Reps and weights are then each joined with ";"
                // and the trailing separator is cut off, so reps [10, 8] become "10;8" and weights
                // [20.0, 22.5] become "20.0;22.5".
                if (editSets.size() != 0) {
                    String rep = "";
                    for (int j = 0; j < editReps.size(); j++) {
                        rep = rep + String.valueOf(editReps.get(j)) + ";";
                    }
                    rep = rep.substring(0, rep.length() - 1);

                    String weight = "";
                    for (int j = 0; j < editWeight.size(); j++) {
                        weight = weight + String.valueOf(editWeight.get(j)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // Stays null unless the superset box is ticked; unticking it clears the text
                    // as well.
                    String superset = null;

                    if (supersetCheckBox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle to look up its image
                    // and class in the parallel arrays imgid and exerciseClass. If the title is
                    // not found, index 0 is used.
                    int myIndex = 0;
                    for(int j = 0; j < helperUtils.maintitle.length; j++){
                        if(helperUtils.maintitle[j].equals("Box Jump")){
                            myIndex= j;
                            break;
                        }
                    }
                    // Sets count, reps string, weights string, image, class and optional superset
                    // text are stored on the picked workout; the two null arguments are passed as
                    // they stand.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), rep, weight, helperUtils.imgid[myIndex], helperUtils.exerciseClass[myIndex], null,null,superset);

                    // mcwl is refreshed only when it exists, so saving works even when that list
                    // screen has not been created.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Writes the whole workouts map to storage before logging and closing, so the
                    // new exercise persists even if the next steps fail.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Box Jump", editSets.size(), rep, weight, superset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Appends one more empty set to all three lists in the same order, keeping their
                // indexes aligned.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float)0);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard after adding a set; any exception from the input manager is
                // ignored.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                } //just in case its closed already
            }
        });

        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The superset name field is shown and focused only while the box is ticked;
                // unticking hides it and empties it, so a stale name is never saved.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
    
    /**
     * Animated drawable shown in the page's GIF view during onCreate.
     */
    private final int droidonroidsgif = R.drawable.subquadboxjumpgif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; the free one carries the upgrade buttons
        // looked up further down.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);


        // Both charts are set up the same way: touch and drag highlighting on, description
        // switched off through g(false), and a red message shown while they have no data.
        oneRMGraph.setTouchEnabled(true);

        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);

        oneRMGraph.setHighlightPerDragEnabled(true);
        final h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are whole hours since the epoch, so the formatter turns them back into
        // milliseconds and prints day and short month in the device time zone. Example: a value of
        // 2 becomes 7,200,000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(millis));
            }
        });
        // Left y axis settings for the one-rep-max chart; its G value may be replaced further down
        // once the data range is known.
        final i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        // The three tab buttons each show one of the info, graphs and history layouts and hide the
        // other two. The chosen tab gets the darker blue and the other two the light blue.
        final View.OnClickListener infoListener = new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        infoBtn.setOnClickListener(infoListener);

        final View.OnClickListener graphListener = new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        graphBtn.setOnClickListener(graphListener);

        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        
        // The right axis of each chart is switched off through g(false), so only the left axis is
        // configured.
        final i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        volumeGraph.setTouchEnabled(true);

        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);

        volumeGraph.setHighlightPerDragEnabled(true);
        final h_2 xAxis2 = volumeGraph.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(millis));
            }
        });
        final i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        final i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);

        // Parallel point lists, one point per local day, built from the same loop: estimated
        // one-rep max and total volume.
        ArrayList<j_2> oneRMArrayList = new ArrayList<>();
        ArrayList<j_2> volumeArrayList = new ArrayList<>();

        // Returns "n/a" when nothing is stored for this exercise, and that value skips the chart
        // block.
        String historyString = helperUtils.getStringSharedPref("Box Jump", "n/a");

        // Free users get working upgrade buttons and hidden charts. historyString is emptied so no
        // chart data is built, while the text log below still reads the preference again.
        if (!helperUtils.isPro){
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buypro = new Intent(v.getContext(), BuyPro.class);
                    buypro.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buypro = new Intent(v.getContext(), BuyPro.class);
                    buypro.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            historyString = "";
        }

        // Chart data is built only when stored history exists; each ";" entry gives one point or
        // merges into the previous day's point.
        if (!(historyString.equals("n/a") | historyString.equals(""))) {

            String[] historyOfWorkoutString = historyString.split(";");
            for (String count : historyOfWorkoutString) {
                String[] splits = count.split(":");    // 0 = time in millis, 1 = reps, 2 = weight

                // Long.valueOf, Integer.valueOf and Float.valueOf throw NumberFormatException on
                // an entry that is not three numeric ":" fields.
                Long dateInMillis = Long.valueOf(splits[0]);
                int nSets = Integer.valueOf(splits[1]);
                Float weightLiftedInMetric = Float.valueOf(splits[2]);
                // The unit the entry was logged in is looked up in MainWorkouts.overAllWFloat by
                // its time string. If no record exists, the current isMetric setting decides. In
                // either case a non-metric value is divided by helperUtils.metricConversion.
                if (MainWorkouts.overAllWFloat.get(splits[0]) != null) {
                    if (!MainWorkouts.overAllWFloat.get(splits[0]).getMetric()) {
                        //imperial (lbs)
                        weightLiftedInMetric = weightLiftedInMetric / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        //imperial (lbs)
                        weightLiftedInMetric = weightLiftedInMetric / helperUtils.metricConversion;
                    }
                }

                // One-rep max is weight times (1 + count/30) for counts above 1, the weight itself
                // for a count of 1, and 0 for a count of 0 or less. Example: 60 with 10 gives 60 ×
                // (1 + 10/30) = 80.
                Float myOneRepMax = (float) 0;
                if (nSets > 1) {
                    myOneRepMax = weightLiftedInMetric * (1 + (float)nSets / 30f);
                } else if (nSets == 1) {
                    myOneRepMax = weightLiftedInMetric;
                }

                // When the current setting is not metric, both the estimate and the weight are
                // multiplied by metricConversion before they are plotted.
                if (!helperUtils.isMetric) {
                    //imperial (lbs)
                    myOneRepMax = myOneRepMax * helperUtils.metricConversion;
                    weightLiftedInMetric = weightLiftedInMetric * helperUtils.metricConversion;
                }

                // The full entry time is moved to 22:59:59.999 local time on the same day, so every
                // entry from one local day gets the same x value in hours. Example: an entry at
                // 01:00 becomes 22:59:59.999 that day, which is 21 hours later once truncated to
                // whole hours.

                Calendar test_cal = Calendar.getInstance();
                test_cal.setTimeZone(TimeZone.getDefault());
                Date dateInMillis2 = new Date(dateInMillis);
                test_cal.setTime(dateInMillis2);
                test_cal.set(Calendar.HOUR_OF_DAY,22);
                test_cal.set(Calendar.MINUTE,59);
                test_cal.set(Calendar.SECOND,59);
                test_cal.set(Calendar.MILLISECOND,999);
                // Milliseconds are divided down to whole hours, and integer division drops the
                // remainder; this hour count is the x value of the point.
                dateInMillis = test_cal.getTimeInMillis()/1000/60/60;

                // The first entry always starts a new point. Later entries are compared with the
                // last point only, so the stored history must run oldest first for each day to
                // collapse into one point.
                int nData = oneRMArrayList.size();
                if (oneRMArrayList.size() == 0){
                    oneRMArrayList.add(new j_2((float)dateInMillis, myOneRepMax)); //onerepmax
                    volumeArrayList.add(new j_2((float)dateInMillis, weightLiftedInMetric*nSets)); //volume
                } else {
                    // Both hour values are turned back into milliseconds and formatted as yyyyMMdd
                    // in the local zone, so the test is same calendar day, not same hour.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    String date1 = formatter.format(new Date(dateInMillis * 60 * 60 * 1000));
                    String date2 = formatter.format(new Date((long)oneRMArrayList.get(nData-1).f() * 60 * 60 * 1000));

                    // On the same day the point keeps the larger of its c() value and the new
                    // estimate through e(), and the volume point gets weight × count added.
                    // Example: 60 × 10 and then 50 × 8 give volume 600 + 400 = 1000.
                    if (date1.equals(date2)) {
                        if(oneRMArrayList.get(nData-1).c() < myOneRepMax){
                            oneRMArrayList.get(nData-1).e(myOneRepMax);
                        }
                        volumeArrayList.get(nData-1).e(volumeArrayList.get(nData-1).c()+ (weightLiftedInMetric*nSets));
                    } else {
                    	oneRMArrayList.add(new j_2((float)dateInMillis, myOneRepMax)); //onerepmax
                    	volumeArrayList.add(new j_2((float)dateInMillis, weightLiftedInMetric*nSets)); //volume
                    }
                }
            }

            // Both x axes get I(24f), and with exactly one point both also get L(1, true) first.
            if (oneRMArrayList.size() == 1){
                xAxis.L(1,true);
                xAxis.I(24f);

                xAxis2.L(1,true);
                xAxis2.I(24f);
            } else {
            	xAxis.I(24f);
            	xAxis2.I(24f);
            }

            // The lists are never empty here, since every entry either adds a point or merges into
            // one, so index 0 seeds the minimum and maximum.
            int n = oneRMArrayList.size();
            float minOneRepMax = oneRMArrayList.get(0).c();
            float maxOneRepMax = oneRMArrayList.get(0).c();
            float minVolume = volumeArrayList.get(0).c();
            float maxVolume = volumeArrayList.get(0).c();

            for (int i=0; i<n; i++){
                if (oneRMArrayList.get(i).c() < minOneRepMax){
                    minOneRepMax = oneRMArrayList.get(i).c();
                }
                if (oneRMArrayList.get(i).c() > maxOneRepMax){
                    maxOneRepMax = oneRMArrayList.get(i).c();
                }
                if (volumeArrayList.get(i).c() < minVolume){
                    minVolume = volumeArrayList.get(i).c();
                }
                if (volumeArrayList.get(i).c() > maxVolume){
                    maxVolume = volumeArrayList.get(i).c();
                }
            }

            // The y axis is adjusted only when there are two or more points and the spread is
            // under 30% of the maximum. Example: min 80 and max 100 give delta 20 and 20/100 =
            // 0.2, so G becomes 80 − 10 = 70. A value below 0 is clamped to 0.
            if (n != 1){
                float deltaOneRepMax = maxOneRepMax - minOneRepMax;
                float deltaVolume = maxVolume - minVolume;
                if (deltaOneRepMax/maxOneRepMax < 0.3){
                    float minY = minOneRepMax-(deltaOneRepMax*0.5f);
                    if (minY < 0){
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = minY;
                    }
                }
                if (deltaVolume/maxVolume < 0.3){
                    float minY = minVolume-(deltaVolume*0.5f);
                    if (minY < 0){
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = minY;
                    }
                }
            }

            // Dataset labels carry the current weight unit, which matches the conversion applied
            // to the plotted values above.
            l_2 set1 = new l_2(oneRMArrayList, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(volumeArrayList, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            // Both datasets receive the same H0(true) and Q0(true) calls; the next lines give each
            // one its own P0 color.
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, limited to 10 visible values, and is
            // invalidated so it redraws with the new data.
            k_2 oneRMDataset = new k_2(set1);
            oneRMGraph.setData(oneRMDataset);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeDataset = new k_2(set2);
            volumeGraph.setData(volumeDataset);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Read again here because historyString may have been emptied for free users; the text log
        // is therefore shown whether or not the user is Pro.
        String histstring = helperUtils.getStringSharedPref("Box Jump", "n/a");
        if (histstring.equals("n/a") | histstring.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTV.setText(
                    Html.fromHtml(
                            "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>."
                    )
            );
        } else {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Stored entries are reversed, so the log reads newest first while the loop still
            // groups them by day.
            String[] lines = histstring.split(";");
            String[] linesRev = new String[lines.length];

            for (int i = 0; i < lines.length; i++) {
                linesRev[i] = lines[lines.length - 1 - i];
            }

            // newest entry first
            String datein = linesRev[0].split(":")[0];
            String rtstring;
            String rtstring2;
            ArrayList<String> arraylist1 = new ArrayList<>();

            int sets = 0;

            // The header for the newest entry's date is written before the loop, because the loop
            // writes a header only when the date changes.
            rtstring2 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(datein))+"</u></b></big><br /><br />";

            // Sets are gathered in arraylist1 until the readable date changes. The group is then
            // written out and a new date header starts. Example: stored A(day 1), B(day 2), C(day
            // 2) reversed to C, B, A give day 2 with Set 1 = B and Set 2 = C, then day 1 with Set
            // 1 = A.
            for (int i = 0; i < linesRev.length; i++){
                rtstring = linesRev[i];
                // At most 120 entries are formatted; the rest are skipped, and a note is added
                // after the loop.
                if (sets < 120) {
                    String[] splits = rtstring.split(":");

                    String cW = "n/a";
                    // Each line's unit comes from the entry's own record when one exists,
                    // otherwise from the current unit setting. The weight is shown as stored,
                    // rounded through round3toString.
                    if (MainWorkouts.overAllWFloat.get(splits[0]) != null) {
                        if (MainWorkouts.overAllWFloat.get(splits[0]).getMetric()) {
                            cW = "kg";
                        } else {
                            cW = "lb";
                        }
                    } else {
                        cW = helperUtils.getWeightUnit();
                    }

                    String dStr = helperUtils.formatDateTimeReadable(Long.valueOf(splits[0]));
                    if (!(helperUtils.formatDateTimeReadable(Long.valueOf(datein)).equals(dStr))) {
                        // Group members are written in reverse of collection order, which is
                        // oldest first for that day, numbered from Set 1. Set 10 and above use
                        // R.string.tab1 and lower numbers use R.string.tab2.
                        for (int ik = 0; ik < arraylist1.size(); ik++) {
                            if (ik >= 9){
                                rtstring2 = rtstring2 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ik + 1) + getString(R.string.tab1) + arraylist1.get(arraylist1.size() - 1 - ik);
                            } else {
                                rtstring2 = rtstring2 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ik + 1) + getString(R.string.tab2) + arraylist1.get(arraylist1.size() - 1 - ik);
                            }
                        }
                        arraylist1.clear();
                        rtstring2 = rtstring2 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+dStr+"</u></b></big><br /><br />";
                    }
                    arraylist1.add("<big>" + splits[1] + "</big> x " + "<big>" + helperUtils.round3toString(Double.valueOf(splits[2])) + "</big> " +"<small>" + cW + "</small>" + "<br />");

                    // datein follows the entry just added, so the next comparison is always
                    // against the previous entry's date.
                    datein = splits[0];
                    sets = sets + 1;
                }
            }
            // Writes the last day's group, which the loop leaves unflushed because no later date
            // change triggers it.
            for (int ik = 0; ik < arraylist1.size(); ik++) {
                if (ik >= 9){
                    rtstring2 = rtstring2 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ik + 1) + getString(R.string.tab1) + arraylist1.get(arraylist1.size() - 1 - ik);
                } else {
                    rtstring2 = rtstring2 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ik + 1) + getString(R.string.tab2) + arraylist1.get(arraylist1.size() - 1 - ik);
                }
            }
            arraylist1.clear();
            // The note appears only when more than 120 entries are stored, which matches the cap
            // on formatted entries.
            if (linesRev.length > 120) {
                rtstring2 = rtstring2 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            historyTV.setText(Html.fromHtml(rtstring2));

        }
        ImageView arrowback = (ImageView) findViewById(R.id.backArrowIV);
        arrowback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        GifTextView droidonroidsgifView = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifView.setBackgroundResource(droidonroidsgif);
        
        ImageView diffGif = (ImageView) findViewById(R.id.diffiicon);

        TextView insdetailsTV = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsTV = (TextView) findViewById(R.id.adddetails);

        TextView mainspec = (TextView) findViewById(R.id.mainname);
        mainspec.setText(mainname);
        TextView prmuscles = (TextView) findViewById(R.id.primuscles);
        prmuscles.setText(primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        secmuscles.setText(this.secmuscles);

        // The two related-exercise tiles open their own exercise activities. CLEAR_TOP |
        // SINGLE_TOP reuses an existing instance on the back stack instead of stacking a
        // duplicate.
        ImageView relex1 = (ImageView) findViewById(R.id.relbutone);
        relex1.setBackgroundResource(R.drawable.subquadburpee);
        relex1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woburpee.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relext1 = (TextView) findViewById(R.id.reltextone);
        relext1.setText("Burpee");

        ImageView relex2 = (ImageView) findViewById(R.id.relbuttwo);
        relex2.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relex2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wobarbellfrontsquat.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relext2 = (TextView) findViewById(R.id.reltexttwo);
        relext2.setText("Barbell Front Squat");

        insdetailsTV.setText(insdetails);
        adddetailsTV.setText(adddetails);
        diffGif.setImageResource(diffiicon);

        // Must be set before the dialog can open, because the dialog's adapters are built with
        // this field.
        context = this;
        ImageView addexercisetoworkout = (ImageView) findViewById(R.id.addtowobtn);
        addexercisetoworkout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Add to workout function
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets menuState to 2 before setupMainMenu runs, which is done on every resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        // The ad is placed only for non-Pro users, on each resume, in the layout with the
        // adViewParentLayout id.
        if (!helperUtils.isPro){
            LinearLayout layout = (LinearLayout) this.findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(layout);
        }
    }
}
