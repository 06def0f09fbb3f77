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

public class wohanginglegraise extends androidx.appcompat.app.AppCompatActivity {

    private String woname;
    private final String mainname = "Hanging Leg Raise";
    private final String primuscles = "Abdominals";
    private final String secmuscles = "Hip Flexor";
    private final String insdetails =   "1. Hang from a bar with your arms fully extended at either a wide or medium grip. Your legs should be straight down.\n\n" +
            "2. Slowly raise your legs until they are in a horizontal position(90 degrees with torso) and remember to keep them straight.\n\n" +
            "3. Hold this position for a few seconds.\n\n" +
            "4. Optional: Raise your legs further to make a v shape with your torso. This aids in ab strength and building muscle but can be more difficult to perform.\n\n" +
            "5. Return slowly to the starting position.\n\n" +
            "6. Repeat for the required number of repetitions.";

    private final String adddetails =   "If this move is too difficult you may perform a slight variation called the hanging knee raise.\n\n" +
            "Focus, grip strength and balance are key to this exercise.\n\n" +
            "You may add weights to make it more difficult but perform the move slowly and focus on the abs.\n\n" +
            "A variation is to move your legs up to the sides in alternating fashion - this puts the focus on your side abs (Oblique).";

    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.subabhanginglegraisegif;

    private EditExerciseListAdapter editExerciseListAdapter;

    // Activity context
    private Activity context;

    private void showAddExerciseToWorkoutDialog(Context ctx) {
        LayoutInflater exerciseToWorkoutOne = LayoutInflater.from(ctx);
        final View exerciseToWorkoutOneView = exerciseToWorkoutOne.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog exerciseToWorkoutDialog = new Dialog(ctx);
        exerciseToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToWorkoutDialog.setContentView(exerciseToWorkoutOneView);
        exerciseToWorkoutDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exerciseToWorkoutDialog.show();

        // Only workouts with difficulty "Custom" are offered as targets.
        final ArrayList<String> mycworkoutlist = new ArrayList< >();

        for (String wonames : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(wonames).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(wonames);
            }
        }

        final Button closebtnpartone = exerciseToWorkoutOneView.findViewById(R.id.closeBtn);
        final TextView helperTextViewpartone = exerciseToWorkoutOneView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView mainListpartone = exerciseToWorkoutOneView.findViewById(R.id.exercisetowolistv);

        //####################################### Part 2 Of Exercise To Workout #####################################//

        // Inflate the second part of the dialog from its xml layout:
        LayoutInflater exerciseToWorkoutTwo = LayoutInflater.from(ctx);
        final View exerciseToWorkoutTwoView = exerciseToWorkoutTwo.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView mTVExerciseWeightDisplay = exerciseToWorkoutTwoView.findViewById(R.id.editExerciseWeightDisplayTv);
        mTVExerciseWeightDisplay.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, where index i in each describes set i. They start with one empty
        // set, and the add-set button appends to all three together.
        final ArrayList<String> sets_list = new ArrayList<>();
        final ArrayList<Integer> reps_list = new ArrayList<>();
        final ArrayList<Float> weight_list = new ArrayList<>();

        sets_list.add("#");
        reps_list.add(0);
        weight_list.add(0F);

        final TextView workoutnametextview = exerciseToWorkoutTwoView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = exerciseToWorkoutTwoView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = exerciseToWorkoutTwoView.findViewById(R.id.exerciseNametv);
        final ListView mainList = exerciseToWorkoutTwoView.findViewById(R.id.exercisetowoListView);
        final Button cancelbtn = exerciseToWorkoutTwoView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addsetbtn = exerciseToWorkoutTwoView.findViewById(R.id.editAddSetBtn);
        final Button savebtn = exerciseToWorkoutTwoView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = exerciseToWorkoutTwoView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = exerciseToWorkoutTwoView.findViewById(R.id.supersetEditText);

        // Uses the context field, which onCreate assigns before the button that opens this dialog
        // gets its listener.
        mainListpartone.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text is shown only when there is no custom workout to choose from.
        if (mycworkoutlist.isEmpty()) {
            helperTextViewpartone.setVisibility(View.VISIBLE);
        } else {
            helperTextViewpartone.setVisibility(View.INVISIBLE);
        }

        mainListpartone.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Stored in a field because the save handler reads it later to find the target
                // workout.
                woname = mycworkoutlist.get(position);

                // Check that user is allowed to add the exercise (ie. not over limit)
                if (!helperUtils.isPro) {
                    // Free users may hold at most 12 exercises per custom workout. Returning here
                    // keeps the dialog on part one, so the user can pick another workout.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        // Workout is full - prompt user to upgrade
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),
                                "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n"
                        );

                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                        return;
                    }
                }

                // Custom workout keys carry a ".custom" suffix, which is hidden from the title.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subabhanginglegraisegif);
                exerciseNametv.setText("Hanging Leg Raise");
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets_list, reps_list, weight_list);
                mainList.setAdapter(editExerciseListAdapter);
                // Swapping the content view of the same dialog moves it to part two. Close/cancel
                // dismiss this one dialog in both parts.
                exerciseToWorkoutDialog.setContentView(exerciseToWorkoutTwoView);
            }
        });

        closebtnpartone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                exerciseToWorkoutDialog.dismiss();
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Saving with no sets shows a message and leaves the dialog open.
                if (sets_list.size()!=0) {

                    // Make reps and weights arrays
                    String tempReps = "";
                    for (int x=0; x<reps_list.size(); x++) {
                        tempReps += String.valueOf(reps_list.get(x))+";";
                    }
                    // Drops the trailing ';', e.g. reps [8, 10] give "8;10;" → "8;10". This relies
                    // on at least one element, which the size check above guards.
                    tempReps = tempReps.substring(0, tempReps.length() - 1);

                    String tempWeights = "";
                    for (int x=0; x<weight_list.size(); x++) {
                        tempWeights += String.valueOf(weight_list.get(x))+";";
                    }
                    // Same trailing ';' removal, e.g. "20.0;22.5;" → "20.0;22.5".
                    tempWeights = tempWeights.substring(0, tempWeights.length() - 1);

                    // See if superset is being used
                    String tempSuperset = null;
                    // The superset value stays null unless the box is checked. Unchecking also
                    // clears the text.
                    if (supersetcheckbox.isChecked()) tempSuperset = supersetEditText.getText().toString();

                    // Get index of this exercise in maintitle
                    int resourceposition = 0;
                    // When no entry in maintitle matches the name, resourceposition stays 0, and
                    // the image and class of index 0 are used.
                    for (int x=0; x<helperUtils.maintitle.length; x++) {
                        if (helperUtils.maintitle[x].equals("Hanging Leg Raise")) {
                            resourceposition = x;
                            break;
                        }
                    }

                    // Add both of these to workoutsMap
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets_list.size(), tempReps, tempWeights, helperUtils.imgid[resourceposition], helperUtils.exerciseClass[resourceposition], null, null, tempSuperset);

                    // Update list adapter with change (ie. increase number of exercises displayed)
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Save workout
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // Log to Firebase
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets_list.size(), tempReps, tempWeights, tempSuperset);

                    // The dialog is dismissed only after the workout has been updated and written
                    // to file.
                    exerciseToWorkoutDialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Adds a new empty set row to all three lists at once, so they stay the same
                // length.
                sets_list.add("#");
                reps_list.add(0);
                weight_list.add(0F);
                // editExerciseListAdapter is created when a workout is picked, which happens
                // before part two and this button are shown.
                editExerciseListAdapter.notifyDataSetChanged();
                // Hide keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                    // Do nothing - ie. if cant hide show keyboard
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus(); // Set focus to edit text
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Clearing the text means re-checking starts from an empty field.
                    supersetEditText.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                exerciseToWorkoutDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The Pro and free layouts differ. upgrade1 and upgrade2 are looked up only on the free
        // path.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTv = findViewById(R.id.historyTV);

        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Set up one RM Graph
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        // Set up X axis
        h_2 xAxis = oneRMGraph.getXAxis();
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
            public String getFormattedValue(float hourssinceepoch, m1.a_2 axis) {
                // Convert hours since epoch into date
                SimpleDateFormat dateformatter = new SimpleDateFormat("dd MMM");
                dateformatter.setTimeZone(TimeZone.getDefault());
                // x values are whole hours since the epoch. A float holds whole numbers exactly up
                // to 2^24, so the cast back to long loses nothing for current dates. Example:
                // 450000 hours → 1,620,000,000,000 ms.
                long millis = TimeUnit.HOURS.toMillis((long)hourssinceepoch);
                return dateformatter.format(new Date(millis));
            }
        });

        // Set up Y axis
        i_2 yAxis = oneRMGraph.getAxisLeft();
        yAxis.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis.H(true);
        yAxis.J(true);
        yAxis.E(0f);
        yAxis.j(0f);
        yAxis.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);

        // Set up Volume Graph
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        // Set up X axis
        h_2 xAxis2 = volumeGraph.getXAxis();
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
            public String getFormattedValue(float hourssinceepoch, m1.a_2 axis) {
                // Convert hours since epoch into date
                SimpleDateFormat dateformatter = new SimpleDateFormat("dd MMM");
                dateformatter.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long)hourssinceepoch);
                return dateformatter.format(new Date(millis));
            }
        });

        // Set up Y axis
        i_2 yAxis2 = volumeGraph.getAxisLeft();
        yAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis2.H(true);
        yAxis2.J(true);
        yAxis2.E(0f);
        yAxis2.j(0f);
        yAxis2.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        ArrayList<j_2> entriesOneRM = new ArrayList<>();
        ArrayList<j_2> entriesVolume = new ArrayList<>();
        // The preference key is the exercise name. The same key is read again at 616 for the
        // history tab.
        String tempRaw = helperUtils.getStringSharedPref("Hanging Leg Raise", "n/a");

        // Check if user has Pro
        if (!helperUtils.isPro) {
            // Create upgrade buttons and links and disable graphs
            Button upgradebtn1 = findViewById(R.id.upgrade1);
            Button upgradebtn2 = findViewById(R.id.upgrade2);
            upgradebtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP | SINGLE_TOP brings an existing BuyPro instance to the front
                    // instead of stacking another one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            // Disable graphs
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Free users get no graph data, and the graphs are hidden.
            tempRaw = "";
        }

        // "n/a" is the default when the preference is missing. An empty string means no data, and
        // it is also forced for free users, so the graphs are only built for Pro users with
        // history.
        if (!(tempRaw.equals("n/a") | tempRaw.equals(""))) {

            String[] entries = tempRaw.split(";");
            for (String entry : entries) {
                String[] set = entry.split(":");
                // Each stored entry is "millis:reps:weight", e.g. "1600000000000:8:50" gives reps
                // 8 and weight 50. Entries are separated by ';' (split at 396).
                Long unixtimemillis = Long.valueOf(set[0]);
                int reps = Integer.valueOf(set[1]);
                Float weight = Float.valueOf(set[2]);

                Float oneRepMax = 0F;

                // The extra data is keyed by the entry's timestamp string, and its metric flag
                // records the unit the weight was saved in. When there is no record, the current
                // isMetric setting decides.
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(set[0]);

                if (od != null) {
                    if (!od.getMetric()) { // Is older reading before switching to metric/imperial
                        // Is in LBS so convert to kg
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    // No lbs/kg for some reason so assume current setting
                    if (!helperUtils.isMetric) {
                        // Is in LBS so convert to kg
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // Each set gives its own data point for 1 RM and volume.
                // Points on the same day are combined in a later step.
                if (reps > 1) {
                    // 1 RM estimate
                    oneRepMax = weight*(1F + ((float)reps)/30F);
                } else if (reps == 1) {
                    // 1 RM simple
                    oneRepMax = weight;
                }
                // Before this point every weight has been brought to kg, so mixed kg/lb history
                // plots on one scale. Here it is converted back to the current display unit when
                // that unit is imperial.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax*helperUtils.metricConversion;
                    weight = weight*helperUtils.metricConversion;
                }

                // Hours since epoch, used as the x value of the graphs
                long hours = (TimeUnit.MILLISECONDS.toHours(unixtimemillis)); // Round down to nearest hour
                // Convert the set's time into a calendar object in the local time zone
                Calendar cal = Calendar.getInstance();
                // Uses the device's local time zone, matching the axis formatter and the day
                // comparison below, so day boundaries agree.
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(unixtimemillis)); // convert the set's time into actual calendar object
                    // Set the time to 22:59:59.999 so all sets of one day share the same time
                    cal.set(Calendar.HOUR_OF_DAY,22);
                    cal.set(Calendar.MINUTE,59);
                    cal.set(Calendar.SECOND,59);
                    cal.set(Calendar.MILLISECOND,999);
                // Convert back to hours since epoch
                hours = (cal.getTimeInMillis()/1000/60/60);

                // Maximum reps and sum weight for this set.
                int currentsize = entriesOneRM.size();
                // The first set always starts a new point, and both series grow in step from here.
                if (entriesOneRM.size() == 0) {
                    // No data yet, create first data entry
                    entriesOneRM.add(new j_2(hours, oneRepMax));
                    entriesVolume.add(new j_2(hours, (weight*reps)));
                } else {
                    // If data point already exists, increase it with sum of weights and highest reps/weight combo,
                    // otherwise, create new data point on graph
                    SimpleDateFormat sft = new SimpleDateFormat("yyyyMMdd");
                    sft.setTimeZone(TimeZone.getDefault());
                    // Only the last point is compared, so sets merge only when the same-day
                    // entries sit next to each other in the stored string. entriesOneRM and
                    // entriesVolume are always appended together, so index currentsize-1 refers to
                    // the same day in both lists.
                    if (sft.format(new Date(hours*60*60*1000)).equals(sft.format(new Date((long)entriesOneRM.get(currentsize-1).f()*60*60*1000)))) { // Check if last date of entry and date of this set are exactly the same
                        // If in this block then these are the same days. Add data together

                        // Update maximum 1RM if applicable
                        if (entriesOneRM.get(currentsize-1).c() < oneRepMax) {
                            // This is the highest 1 rep max for the day, update for now
                            entriesOneRM.get(currentsize-1).e(oneRepMax);
                        }

                        // Update total volume for the day
                        entriesVolume.get(currentsize-1).e(entriesVolume.get(currentsize-1).c() + (weight*reps));
                    } else {
                        // This is a different day, insert new data point
                        entriesOneRM.add(new j_2(hours, oneRepMax));
                        entriesVolume.add(new j_2(hours, (weight*reps)));
                    }
                }
            }

            m1.a_2 xAxis_p = xAxis;
            m1.a_2 yAxis_p = yAxis;
            m1.a_2 xAxis2_p = xAxis2;
            m1.a_2 yAxis2_p = yAxis2;
            // If only one data point then make the graph more presentable
            if (entriesOneRM.size() == 1) {
                xAxis_p.L(1, true);
                xAxis_p.I(24f);
                xAxis2_p.L(1, true);
                xAxis2_p.I(24f);

            } else {
                xAxis_p.I(24f);
                xAxis2_p.I(24f);
            }

            // This section calculates the min and maximum y axis values so we can scale the axis.
            // We want to set the minimum value to a little bit lower than minimum so we can see
            // a change in progress. Otherwise, if we leave minimum at 0 then it will appear as if nothing
            // is changing visually.

            final int count = entriesOneRM.size();

            // tempRaw is non-empty here, so split yields at least one entry. The first entry
            // always adds a point, so index 0 exists in both lists.
            float min1 = entriesOneRM.get(0).c();
            float max1 = entriesOneRM.get(0).c();

            float min2 = entriesVolume.get(0).c();
            float max2 = entriesVolume.get(0).c();

            for (int i=0; i<count; i++) {
                if (entriesOneRM.get(i).c() < min1) {
                    min1 = entriesOneRM.get(i).c();
                }
                if (entriesOneRM.get(i).c() > max1) {
                    max1 = entriesOneRM.get(i).c();
                }
                if (entriesVolume.get(i).c() < min2) {
                    min2 = entriesVolume.get(i).c();
                }
                if (entriesVolume.get(i).c() > max2) {
                    max2 = entriesVolume.get(i).c();
                }
            }

            // Only rescale when there are at least two points on the graph
            if (count != 1) {

                // If the range of values is small compared to the maximum, lower the axis bound to half the range below the minimum
                Float range1 = max1 - min1;
                Float range2 = max2 - min2;

                // Example: min 90, max 100 gives range 10. Since 10/100 = 0.1 < 0.30, the lower
                // bound becomes 90 - 5 = 85, which makes small changes visible. A wider range
                // leaves the bound at 0 as set at 317.
                if (range1 / max1 < 0.30) {
                    // Range is less than 30%, reset the lower bound to give the user a more readable range
                    Float bottom_bound1 = min1 - (range1 * 0.5F);
                    // A lower bound below zero is clamped to 0.
                    if (bottom_bound1 < 0) {
                        yAxis_p.G = 0f;
                    } else {
                        yAxis_p.G = bottom_bound1;
                    }
                }

                if (range2 / max2 < 0.30) {
                    // Range is less than 30%, reset the lower bound to give the user a more readable range
                    Float bottom_bound2 = min2 - (range2 * 0.5F);
                    if (bottom_bound2 < 0) {
                        yAxis2_p.G = 0f;
                    } else {
                        yAxis2_p.G = bottom_bound2;
                    }
                }

            }

            // Create the series and add to graphs
            l_2 entries1 = new l_2(entriesOneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            entries1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            entries1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 entries2 = new l_2(entriesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            entries2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            entries2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            entries1.H0(true);
            entries1.Q0(true);

            entries2.H0(true);
            entries2.Q0(true);

            entries1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            entries2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            oneRMGraph.setData(new k_2(entries1));
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(entries2));
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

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

        // Get initial setup of historyTv (unix, reps, weight)
        String filedata = helperUtils.getStringSharedPref("Hanging Leg Raise", "n/a");

        // Split by ; and reverse order and append to table row
        String tRow="";

        if (filedata.equals("n/a") | filedata.equals("")) {
            // There is no history - create row indicating this
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tRow = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The array is reversed so the display runs from the last stored entry back to the
            // first.
            String[] dataArray = filedata.split(";");
            String[] dataArrayReversed = new String[dataArray.length];
            for (int a=0; a<dataArray.length; a++) {
                dataArrayReversed[a] = dataArray[dataArray.length-(1+a)];
            }

            // Set up datatime variable
            int maxentries = 120;
            int count = 0;
            // The first entry's date header is written before the loop. tempPreviousDateTime is
            // seeded with the same timestamp so the first iteration does not emit a second header.
            String[] parts = dataArrayReversed[0].split(":");
            String tempPreviousDateTime = parts[0];
            tRow = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(parts[0])) + "</u></b></big><br /><br />";
            ArrayList<String> temprowarray = new ArrayList<>();
            for (String rdataArray : dataArrayReversed) {
                // count starts at 0, so up to maxentries entries are read. Once count reaches
                // maxentries the loop stops, and the note at 700 is added if entries remain.
                if (count < maxentries) {
                    String[] units = rdataArray.split(":");
                    String unit;

                    // Get weight unit for on history
                    OverallDataWFloat od = MainWorkouts.overAllWFloat.get(units[0]);

                    if (od != null) {
                        if (od.getMetric()) {
                            // Metric is kg
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        // no kg/lb data for some reason.. assume current setting
                        unit = helperUtils.getWeightUnit();
                    }

                    String tempDateTime = helperUtils.formatDateTimeReadable(Long.valueOf(units[0]));
                    // Sets are buffered in temprowarray until the readable date changes. Only then
                    // is the finished day written out, followed by the header for the new date.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(tempPreviousDateTime)).equals(tempDateTime)) {
                        // Previous date is a different date so we gotta add previous date rows and then update tempPrevious date
                        for (int x=0; x<temprowarray.size(); x++) {
                            // Assumed maximum of 99 sets :)
                            if (x >= 9) {
                                // Rows are taken from the end of temprowarray, which reverses the
                                // reversed order again. Within one day, sets therefore appear in
                                // stored order, numbered from 1. Set numbers from 10 on have two
                                // digits and take the tab1 spacer instead of tab2.
                                tRow = tRow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x+1) + getString(R.string.tab1) + temprowarray.get(temprowarray.size()-1-x);
                            } else {
                                tRow = tRow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x+1) + getString(R.string.tab2) + temprowarray.get(temprowarray.size()-1-x);
                            }
                        }
                        // Empty temparray and update previous date
                        temprowarray.clear();
                        tRow = tRow + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + tempDateTime + "</u></b></big><br /><br />";
                    }

                    // Regardless, add the set to the temp rowarray
                    String temprow = "<big>" + units[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(units[2])) + "</big> <small>" + unit + "</small><br />";
                    temprowarray.add(temprow);

                    // Update old tempPreviousDateTime
                    tempPreviousDateTime = units[0];

                    count = count + 1;
                } else {
                    break;
                }
            }

            // Add any rows leftover
            for (int x=0; x<temprowarray.size(); x++) {
                // Assumed maximum of 99 sets :)
                if (x >= 9) {
                    tRow = tRow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x+1) + getString(R.string.tab1) + temprowarray.get(temprowarray.size()-1-x);
                } else {
                    tRow = tRow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x+1) + getString(R.string.tab2) + temprowarray.get(temprowarray.size()-1-x);
                }
            }
            temprowarray.clear();

            // Shown only when more entries are stored than the entry limit.
            if (dataArrayReversed.length>maxentries) {
                // Users history is longer than the maximum entries - display note
                tRow = tRow + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // The rows are built as HTML, so tags and &nbsp; are only rendered through fromHtml.
        historyTv.setText(Html.fromHtml(tRow));

        // Back Arrow Listener
        ((ImageView) findViewById(R.id.backArrowIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Inflate default images into tab information. Inflate popup images and difficulty icon.
        ((pl.droidsonroids.gif.GifTextView) findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);
        ImageView diffiiconTemp = findViewById(R.id.diffiicon);
        TextView insdetailstemp = findViewById(R.id.insdetails);
        TextView adddetailstemp = findViewById(R.id.adddetails);

        ((TextView) findViewById(R.id.mainname)).setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);

        // Related exercises
        ImageView related_one = findViewById(R.id.relbutone);
        related_one.setBackgroundResource(R.drawable.subabcablecrunches);
        related_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intrelated = new Intent(view.getContext(), wocablecrunches.class);
                intrelated.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intrelated);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Cable Crunches");

        ImageView related_two = findViewById(R.id.relbuttwo);
        related_two.setBackgroundResource(R.drawable.subabsidelegraise);
        related_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intrelated = new Intent(view.getContext(), wosidelegraise.class);
                intrelated.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intrelated);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Side Leg Raise");

        insdetailstemp.setText(insdetails);
        adddetailstemp.setText(adddetails);

        diffiiconTemp.setImageResource(diffiicon);

        // Activity context
        context = this;

        // addtowobtn listener
        ((ImageView)findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes the clicked view's context, so the dialog is created against this
                // activity.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    } // end oncreate method

    @Override
    protected void onPostResume() {
        super.onPostResume();

        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only for free users, and this runs on every resume.
        if (!helperUtils.isPro) {
            LinearLayout l = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(l);
        }
    }

} // End of class
