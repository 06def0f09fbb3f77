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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Screen for one exercise, with three tabs. Info shows the fixed text below. Graphs plots the
 * estimated one rep max and daily volume from the stored history. History lists past sets grouped
 * by day. A dialog adds the exercise to a custom workout.
 */
public class wosinglearmlinearjammer extends androidx.appcompat.app.AppCompatActivity {

    private Activity context;
    private EditExerciseListAdapter editExerciseListAdapter;
    private String woname; //custom workout name

    /**
     * mainname is also the shared-preference key for this exercise's history.
     */
    private final String mainname = "Single-Arm Linear Jammer";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Forearms, Triceps";
    private final int droidonroidsgif = R.drawable.subshouldersinglearmlinearjammergif;
    private final int diffiicon = R.drawable.easydif;
    private final String insdetails = "1. Load the bar with an appropriate weight and make sure the bar is secured to an anchor.\n\n2. Position the bar on to your shoulders and your feet at a wide stance.\n\n3. Press the weight up by extending your elbow. You can be more explosive by employing your hips and knees.\n\n4. Bring the bar back down again through your elbow.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "A firm stance is needed and try to not lower your head too much during the exercise.";

    /* show dialog if add to workout button is clicked */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        //get layout inflater
        final LayoutInflater li = LayoutInflater.from(ctx);

        //select custom workout to add to
        final View exercisetoworkoutview = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final android.app.Dialog exercisetoworkoutdialog = new Dialog(ctx);
        // requestFeature has to run before setContentView, or the framework throws.
        exercisetoworkoutdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exercisetoworkoutdialog.setContentView(exercisetoworkoutview);
        exercisetoworkoutdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exercisetoworkoutdialog.show();

        //The Strings in the list view
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        //get only custom workouts and add name to mycworkoutlist
        Set<String> keys = MainWorkouts.workoutsMap.keySet();
        // A workout counts as custom when its difficulty is "Custom". List order follows the map's
        // key iteration.
        for (String key : keys) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        final Button closeBtn = (Button) exercisetoworkoutview.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) exercisetoworkoutview.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) exercisetoworkoutview.findViewById(R.id.exercisetowolistv);

        //this view will be used to edit exercise name, reps and sets
        final View editExerciseToWorkoutView = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) editExerciseToWorkoutView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // editSets, editReps and editWeight stay index-aligned, with one item per set, and start
        // with one blank set. The edit adapter and the add-set button work on these same lists.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView) editExerciseToWorkoutView.findViewById(R.id.workoutnametextview);
        final GifTextView editExerciseIV = (GifTextView) editExerciseToWorkoutView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editExerciseToWorkoutView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editExerciseToWorkoutView.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) editExerciseToWorkoutView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) editExerciseToWorkoutView.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) editExerciseToWorkoutView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) editExerciseToWorkoutView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editExerciseToWorkoutView.findViewById(R.id.supersetEditText);


        //set the adapter for viewing custom workouts
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        //if custom workout list is empty no workouts exist
        if (mycworkoutlist.isEmpty()) {
            //show textview indicating no workouts exist
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            //hide textview indicating no workouts exist
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //listen for clicks on the list of workouts
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // woname is read later by the save button, which can only be reached after this
                // click swaps in the edit view.
                woname = mycworkoutlist.get(position);
                //if free version, check if this custom workout has 12 exercises, if yes show error message
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    //if yes show error message
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    //send firebase event that limit was reached for this workout
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // Only the displayed name drops the ".custom" suffix. The map key keeps it.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                editExerciseIV.setBackgroundResource(R.drawable.subshouldersinglearmlinearjammergif);
                exerciseNametv.setText("Single-Arm Linear Jammer");
                //set the adapter for editing the sets, reps and weight
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Swapping the content view turns the same dialog into its second step. Save or
                // cancel dismisses it.
                exercisetoworkoutdialog.setContentView(editExerciseToWorkoutView);
            }
        });

        //close button listener
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                exercisetoworkoutdialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                //if there are no sets return and show toast message
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                String reps, weight = "";
                reps = "";
                //extract reps into a string:
                for (int i = 0; i < editReps.size(); i++) {
                    // Reps 8, 10 and 12 are joined as "8;10;12". The weight string below uses the
                    // same form, e.g. "20.0;22.5".
                    reps += String.valueOf(editReps.get(i)) + ";";
                }

                //remove the last ; character
                reps = reps.substring(0, reps.length() - 1);

                //extract weight into a string:
                for (int i = 0; i < editWeight.size(); i++) {
                    weight += String.valueOf(editWeight.get(i)) + ";";
                }

                //remove the last semi colon character
                weight = weight.substring(0, weight.length() - 1);

                //check if super set checkbox is checked.
                String superset = null;
                if (supersetcheckbox.isChecked()) {
                    superset = supersetEditText.getText().toString();
                }

                int mainnameindex = 0; //if this value remains 0, it will be the 1st image in the imgid array
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    // This literal must match an entry in helperUtils.maintitle and equal
                    // mainname. Otherwise index 0 picks the first exercise's image and class.
                    if (helperUtils.maintitle[i].equals("Single-Arm Linear Jammer")) {
                        mainnameindex = i;
                        break;
                    }
                }

                //add this exercise to the workout object specified and then save workout to local file.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Single-Arm Linear Jammer", editSets.size(), reps, weight, helperUtils.imgid[mainnameindex], helperUtils.exerciseClass[mainnameindex], null, null, superset);

                // mcwl can be null, in which case the refresh is skipped. The file save below runs
                // either way.
                if (MainWorkouts.mcwl != null) {
                    //notify the main list adapter that the data in the workout has changed and it needs to reload
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                //save the data to file
                helperUtils.saveWorkoutsMapToFile(ctx);
                //send firebase event to log exercise name and sets, reps, weight and superset details
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Single-Arm Linear Jammer", editSets.size(), reps, weight, superset);

                exercisetoworkoutdialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });

        //add set button listener
        editAddSetBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                // editExerciseListAdapter is set only on a workout click, and this button sits in
                // the edit view shown after that click.
                editExerciseListAdapter.notifyDataSetChanged();
                //close soft keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //catch any errors and continue with program
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //if user wants to make a superset show the edittext view and give focus to the edittext view
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    //if user unchecks the superset make the superset edit text view invisible and clear its text
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Clearing the text means a later re-check starts with an empty field.
                    supersetEditText.setText("");
                }
            }
        });


        //close button listener
        cancelEditAddExerciseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                exercisetoworkoutdialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free use different layouts. Views fetched below without a null check must exist
        // in whichever layout is set. upgrade1 and upgrade2 are fetched only in the free branch.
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
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // Axis values are hours since the epoch, and the formatter multiplies them back to
        // milliseconds. For example, 25 shows the local day of 90,000,000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                return format.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });
        i_2 y1 = oneRMChart.getAxisLeft();
        y1.e0(i_2.b_2.OUTSIDE_CHART);
        y1.H(true);
        y1.J(true);
        y1.E(0f);
        y1.j(0f);
        y1.h(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        xAxis = volumeChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                return format.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });
        i_2 y2 = volumeChart.getAxisLeft();
        y2.e0(i_2.b_2.OUTSIDE_CHART);
        y2.H(true);
        y2.J(true);
        y2.E(0f);
        y2.j(0f);
        y2.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false);

        //if free version tell user that pro is required to view data
        List<j_2> oneRMValues = new ArrayList<>(); // 1RM values for oneRMChart
        List<j_2> volumeValues = new ArrayList<>(); // volumeChart values
        String exercise = helperUtils.getStringSharedPref(mainname, "n/a");
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent nextScreen = new Intent(v.getContext(), BuyPro.class);
                    nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(nextScreen);
                }
            });
            upgrade2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent nextScreen = new Intent(v.getContext(), BuyPro.class);
                    nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(nextScreen);
                }
            });
            // Clearing exercise makes the check below skip all chart data for non-pro users.
            exercise = ""; //set exercise to empty
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }

        // Chart data is built only when stored history exists and the user is pro. Otherwise the
        // charts get no data set here.
        if (!(exercise.equals("n/a") | exercise.equals(""))) {

            // Stored history is ';'-separated entries in date:reps:weight form, read from the
            // shared preference keyed by mainname.
            String[] entries = exercise.split(";");
            for (String entry : entries) {
                //1 entry is date:reps:weight format e.g. 1514343:3:30
                String[] entryArr = entry.split(":");
                // Each entry must have three colon-separated numeric fields. A malformed entry
                // throws here, and onCreate does not finish.
                Long dateInMillis = Long.valueOf(entryArr[0]);
                int reps = Integer.valueOf(entryArr[1]);
                float weight = Float.valueOf(entryArr[2]);

                //get if this weight was lifted in metric or not
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(entryArr[0]);
                if (overallDataWFloat != null) {
                    //if metric is true, dont change weight. if metric is false, convert to kg
                    if (!overallDataWFloat.getMetric()) {
                        //if metric is false convert weight to metric
                        weight /= helperUtils.metricConversion;
                    }
                } else {
                    //entry is null
                    if (!helperUtils.isMetric) {
                        //if metric is false convert weight to metric
                        weight /= helperUtils.metricConversion;
                    }
                }


                float onerepmax = 0f;
                // The estimated 1RM grows by 1/30 of the weight per rep. For example, 100 at 5
                // reps gives 100 * (1 + 5/30) ≈ 116.7. A single rep counts as the weight itself,
                // and zero or negative reps give 0.
                if (reps > 1) {
                    onerepmax = weight * (1.0f + (reps / 30.0f)); //calculate 1RM
                } else if (reps == 1) {
                    onerepmax = weight;
                } else {
                    onerepmax = 0f; //reps <= 0, set 1RM to zero
                }
                //if user does not use metric measurement system, apply transformation before graphing
                if (!helperUtils.isMetric) {
                    onerepmax *= helperUtils.metricConversion; //1RM
                    weight *= helperUtils.metricConversion;
                }
                // Volume uses the weight after unit conversion. For example, 5 reps at 100 gives
                // 500, and 0 reps gives 0.
                float totalweightovertime = weight * reps; //calculate for the graph

                // Timestamps become whole hours since the epoch, because the chart x values are in
                // hours (the axis formatter multiplies back by an hour). For example, 90,000,000
                // ms gives 25 h. The day itself is pinned to 22:59:59.999 local time from the full
                // millisecond time.
                long hours;
                //set time to 22:59:59.999 of the entry's day so that graph values fall on that day
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                //set date to the full time in millis, so the set keeps its own local day
                Date date = new Date(dateInMillis);
                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                date = calendar.getTime();
                long timeInMillis = date.getTime();
                //get hrs
                hours = timeInMillis / 1000 / 60 / 60;

                //get the total entries in oneRMValues to check if there are preexisting entries with the same date (but diff time).
                //if so replace the 1RM max with highest value. and combine the volume values for the day
                int totalEntries = oneRMValues.size();
                //if no dates exist for oneRMValues, simply enter a value for this date
                if (oneRMValues.size() == 0) {
                    oneRMValues.add(new j_2((float) hours, onerepmax));
                    volumeValues.add(new j_2((float) hours, totalweightovertime));
                } else { //check preexisting dates
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    String olddate = dateFormat.format(new Date(hours * 60 * 60 * 1000));
                    // Only the most recent point is compared, so the entries of one day merge into
                    // a single point only if they are stored in time order. An earlier day that
                    // appears later starts a new point.
                    String previousdate = dateFormat.format(new Date((long) oneRMValues.get(totalEntries - 1).f() * 60 * 60 * 1000));

                    //if entries exist for same date, update 1RM value and volume value for that date
                    if (olddate.equals(previousdate)) {
                        //get 1RM and if above value replace it
                        if (oneRMValues.get(totalEntries - 1).c() < onerepmax) {
                            oneRMValues.get(totalEntries - 1).e(onerepmax);
                        }
                        //sum all weight times reps for this date
                        volumeValues.get(totalEntries - 1).e(volumeValues.get(totalEntries - 1).c() + weight * reps);
                    } else { //entries exist but for diff dates. just enter the values.
                        oneRMValues.add(new j_2((float) hours, onerepmax));
                        volumeValues.add(new j_2((float) hours, totalweightovertime));
                    }
                }
            }

            xAxis = oneRMChart.getXAxis();
            if (oneRMValues.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24.0f); //24h
                xAxis = volumeChart.getXAxis();
                xAxis.L(1, true);
                xAxis.I(24.0f); //24h
            } else {
                xAxis.I(24.0f); //24h
                xAxis = volumeChart.getXAxis();
                xAxis.I(24.0f); //24h
            }

            //set y axis bounds
            int size = oneRMValues.size();
            // get(0) needs at least one parsed entry in the list.
            float lowerBoundsOnerepmaxchart = oneRMValues.get(0).c();
            float upperBoundsOnerepmaxchart = oneRMValues.get(0).c();
            float lowerBoundsVolumechart = volumeValues.get(0).c();
            float upperBoundsVolumechart = volumeValues.get(0).c();
            for (int i = 0; i < size; i++) {
                if (oneRMValues.get(i).c() < lowerBoundsOnerepmaxchart) {
                    lowerBoundsOnerepmaxchart = oneRMValues.get(i).c();
                }
                if (oneRMValues.get(i).c() > upperBoundsOnerepmaxchart) {
                    upperBoundsOnerepmaxchart = oneRMValues.get(i).c();
                }
                if (volumeValues.get(i).c() < lowerBoundsVolumechart) {
                    lowerBoundsVolumechart = volumeValues.get(i).c();
                }
                if (volumeValues.get(i).c() > upperBoundsVolumechart) {
                    upperBoundsVolumechart = volumeValues.get(i).c();
                }
            }
            //set graph limits if total values > 1
            if (size != 1) {
                //apply rule to avoid chart from showing too far off max values. Use this when total values > 1
                float diff1RM = upperBoundsOnerepmaxchart - lowerBoundsOnerepmaxchart;
                float diffVolume = upperBoundsVolumechart - lowerBoundsVolumechart;
                //if diff is less than 30% of upper bound, set lower bound to lowest value minus half of diff (not below zero)
                float proportion_lowerBound;
                // The lower bound is raised only when the spread is under 30% of the maximum. It
                // is set to half the spread below the minimum, never under 0. For example, values
                // 100 and 120 give diff 20, and 20/120 ≈ 0.17, so the bound becomes 90. If the
                // maximum is 0, the ratio is 0/0 = NaN, the test is false and nothing changes.
                if ((diff1RM / upperBoundsOnerepmaxchart) < 0.3) {
                    proportion_lowerBound = lowerBoundsOnerepmaxchart - (0.5f * diff1RM);
                    if (proportion_lowerBound < 0) {
                        y1.G = 0f;
                    } else {
                        y1.G = proportion_lowerBound;
                    }
                }
                //same for y2
                if ((diffVolume / upperBoundsVolumechart) < 0.3) {
                    proportion_lowerBound = lowerBoundsVolumechart - (0.5f * diffVolume);
                    if (proportion_lowerBound < 0) {
                        y2.G = 0f;
                    } else {
                        y2.G = proportion_lowerBound;
                    }
                }
            }

            l_2 oneRMData = new l_2(oneRMValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMData.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMData.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeData = new l_2(volumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeData.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeData.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMData.H0(true);
            oneRMData.Q0(true);
            volumeData.H0(true);
            volumeData.Q0(true);
            oneRMData.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeData.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 oneRMLineData = new k_2(oneRMData);
            oneRMChart.setData(oneRMLineData);
            oneRMChart.setMaxVisibleValueCount(10); //disable value labels on the graph past 10 values
            k_2 volumeLineData = new k_2(volumeData);
            volumeChart.setData(volumeLineData);
            volumeChart.setMaxVisibleValueCount(10); //disable value labels on the graph past 10 values



            oneRMChart.invalidate(); // refresh
            volumeChart.invalidate(); // refresh
        }

        //info button listener
        infoBtn.setOnClickListener(new OnClickListener() {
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

        //graph button listener
        graphBtn.setOnClickListener(new OnClickListener() {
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

        //history button listener
        historyBtn.setOnClickListener(new OnClickListener() {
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

        //history setup - set alignment to center and bold format
        //if shared pref empty or is empty (null), assume not completed
        String exercisedata = helperUtils.getStringSharedPref(mainname, "n/a"); //first get data for this mainname to determine if exercise completed or not
        String finalstr = "";
        //if exercise does not have data, string = exercise not completed, come back when you've completed the exercise.
        if (exercisedata.equals("n/a") | exercisedata.equals("")) {
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            finalstr += "<br /><br /><b>" + "Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else { //format alignment and bold and  xxxx ddmmmyy
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            String[] entriesArray = exercisedata.split(";");
            String[] reverseArray = new String[entriesArray.length];
            //reverse the entries so that the latest date is 1st
            for (int i = 0; i < entriesArray.length; i++) {
                // The stored order is taken as oldest to newest, and reversing it puts the newest
                // entry first.
                reverseArray[i] = entriesArray[entriesArray.length - 1 - i];
            }
            //start getting date. if a new date is encountered, put on new line and format so it shows as >  date
            String prevDate = reverseArray[0].split(":")[0];
            finalstr += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>&gt;&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)) + "</u></b></big><br /><br />";
            ArrayList<String> orderedEntriesLatestFirst = new ArrayList<>();
            String currentDate;
            //limit total entries to max 120
            int repslimit = 0;
            for (int i = 0; i < entriesArray.length; i++) {
                // The loop stops once 120 entries have been added. Older entries beyond
                // that are dropped, and a note is appended below.
                if (repslimit >= 120) {
                    break;
                }
                String entry = reverseArray[i]; //basically date:reps:weight
                //perform weight conversion
                String[] entry_splitted = entry.split(":");

                String weightUnit;
                // The unit label comes from the per-date record when one exists. The weight number
                // is shown as stored, without conversion.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(entry_splitted[0]);
                if (overallDataWFloat != null) {
                    //since the date is from old data and corresponds to the user's unit. use its metric flag to show the correct unit
                    if (overallDataWFloat.getMetric()) {
                        //if metric is true, its kg.
                        weightUnit = "kg";
                    } else {
                        weightUnit = "lb";
                    }
                } else {
                    //entry is null just use current system
                    weightUnit = helperUtils.getWeightUnit();
                }


                entry = "<big>" + entry_splitted[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(entry_splitted[2])) + "</big> <small>" + weightUnit + "</small><br />";
                currentDate = entry_splitted[0];
                String currentDateStrFormat = helperUtils.formatDateTimeReadable(Long.valueOf(currentDate));
                String prevDateStrFormat = helperUtils.formatDateTimeReadable(Long.valueOf(prevDate));
                //if current date is diff from prevdate, write out the ordered entries.
                if (!prevDateStrFormat.equals(currentDateStrFormat)) {
                    // Within a day, entries were collected newest first. Reading from the end
                    // numbers them oldest first, so Set 1 is the earliest set of that day.
                    for (int j = 0; j < orderedEntriesLatestFirst.size(); j++) {
                        //entries are written in reverse order so that sets of a date appear as set 1, 2, 3...
                        if (j >= 9) {//if more than 9 entries exist format differently.
                            finalstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + orderedEntriesLatestFirst.get(orderedEntriesLatestFirst.size() - 1 - j);
                        } else {//set 1 - 9
                            finalstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + orderedEntriesLatestFirst.get(orderedEntriesLatestFirst.size() - 1 - j);
                        }
                    }
                    orderedEntriesLatestFirst.clear();
                    //add next date
                    finalstr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>&gt;&nbsp;&nbsp;<u>" + currentDateStrFormat + "</u></b></big><br /><br />";
                }
                //continue adding entries to orderedEntries
                orderedEntriesLatestFirst.add(entry);
                prevDate = entry_splitted[0];
                repslimit++;
            }
            //add the remaining orderedentries to finalstring
            for (int j = 0; j < orderedEntriesLatestFirst.size(); j++) {
                if (j >= 9) {//if more than 9 entries exist format differently.
                    finalstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + orderedEntriesLatestFirst.get(orderedEntriesLatestFirst.size() - 1 - j);
                } else {
                    finalstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + orderedEntriesLatestFirst.get(orderedEntriesLatestFirst.size() - 1 - j);
                }
            }
            orderedEntriesLatestFirst.clear();
            //check if entries were left out by the limit, then state it
            if (repslimit < entriesArray.length) {
                finalstr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        historyTv.setText(Html.fromHtml(finalstr));


        //back arrow listener
        ImageView backarrowiv = (ImageView) findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //add exercise gif on top of the page
        GifTextView droidonroidsgifview = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifview.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconview = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsview = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsview = (TextView) findViewById(R.id.adddetails);


        //exercise name textview
        TextView mainnametextview = (TextView) findViewById(R.id.mainname);
        mainnametextview.setText(mainname);
        //primary and secondary muscles textviews
        TextView primustextview = (TextView) findViewById(R.id.primuscles);
        primustextview.setText(primuscles);
        TextView secmustextview = (TextView) findViewById(R.id.secmuscles);
        secmustextview.setText(secmuscles);

        //set listener for related buttons
        //related exercises set to these exercises
        ImageView imageLoadButtone = (ImageView) findViewById(R.id.relbutone);
        imageLoadButtone.setBackgroundResource(R.drawable.subshoulderfacepull);
        imageLoadButtone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(v.getContext(), wofacefulls.class);
                nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(nextScreen);
            }
        });
        TextView textButton = (TextView) findViewById(R.id.reltextone);
        textButton.setText("Face Pull");


        ImageView imageLoadButtwo = (ImageView) findViewById(R.id.relbuttwo);
        imageLoadButtwo.setBackgroundResource(R.drawable.subshoulderdumbbelllateralraise);
        imageLoadButtwo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(v.getContext(), wodumbbelllateralraise.class);
                nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(nextScreen);
            }
        });
        textButton = (TextView) findViewById(R.id.reltexttwo);
        textButton.setText("Dumbbell Lateral Raise");

        //set views
        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiiconview.setImageResource(diffiicon);
        // context is assigned before the add-to-workout listener is registered, so the dialog's
        // adapters always see it set.
        context = this;

        //setup listener for add to workout button
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        //set menu state and change colour of buttons etc in standard mainmenu
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        //place banner ad on bottom of the layout
        if (!helperUtils.isPro) {
            LinearLayout bannerAdLL = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode MyApp = ((ApplicationOnCreateCode) getApplication());
            MyApp.placeAd(bannerAdLL);
        }
    }
}
