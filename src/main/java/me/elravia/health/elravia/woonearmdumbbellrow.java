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

public class woonearmdumbbellrow extends androidx.appcompat.app.AppCompatActivity {

    //change the appropriate values from here:
    //name of the exercise
    private final String mainname = "One-Arm Dumbbell Row";
    //primary muscles trained (can be more than one - separate by a comma)
    private final String primuscles = "Middle Back, Lats";
    //secondary muscles trained
    private final String secmuscles = "Traps, Shoulders, Biceps, Forearms";
    //instructions on how to perform the exercise
    private final String insdetails = "1. Place an appropriately weighted dumbbell on either side of a flat bench.\n" +
            "\n2. Position the right knee on the end of the bench and your right hand near the top of the bench for support. Your body should be parallel to the bench.\n" +
            "\n3. Now hold the dumbbell with your left hand - your wrist should be rotated such that your palm is facing towards the bench.\n" +
            "\n4. Now slowly bring the dumbbell up straight to your side but keep the torso and back straight. Breath out as you perform this movement and remember to use your back muscles to lift the weight and not your arms.\n" +
            "\n5. Now breath in as you slowly lower the dumbbell down.\n" +
            "\n6. Repeat for the required number of repetitions.";
    //additional details or hints for performing the exercise
    private final String adddetails = "Choose a suitable weight such that your back muscles will do the lifting.\n" +
            "\nKeep your torso straight throughout the exercise.";

    //select the appropriate difficulty icon
    private final int diffiicon = R.drawable.mediumdif;

    //chose the correct gif for workout
    private final int droidonroidsgif = R.drawable.subbackonearmdumbellrowgif;

    //shared activity variables:
    private Activity context;

    //name of the custom workout selected in the dialog
    private String woname;
    //the adaptor needs to be class wide as we need to update the table when adding sets and need to pass it the activity context
    private EditExerciseListAdapter editExerciseListAdapter;

    //==============================================================================================

    // Shows a dialog for adding this exercise to one of
// the custom workouts
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        // Inflate the dialog view and set its properties
        final LayoutInflater li = LayoutInflater.from(ctx);
        final View promptView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog alertdialogbuilder = new Dialog(ctx);
        // A window feature must be requested before setContentView, or Android throws.
        alertdialogbuilder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertdialogbuilder.setContentView(promptView);
        alertdialogbuilder.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        alertdialogbuilder.show();

        // Create a list of custom workouts to be shown in a
        // list view
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts with the difficulty "Custom" are offered. Their map keys keep the
        // ".custom" suffix, which is only stripped for display.
        for (String e : MainWorkouts.workoutsMap.keySet())
            if (MainWorkouts.workoutsMap.get(e).getDifficulty().equals("Custom"))
                mycworkoutlist.add(e);


        // Set up the UI elements of the dialog
        Button cancelbtn = promptView.findViewById(R.id.closeBtn);
        final TextView helpertext = promptView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = promptView.findViewById(R.id.exercisetowolistv);
        // The second page is inflated now, so the listeners below can be attached to its views
        // before any workout is chosen.
        final View anotherprompt = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = anotherprompt.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Each new exercise starts with one empty set. editSets, editReps and editWeight are
        // index-aligned, and every add or remove must touch all three. The adapter is given these
        // same list objects.
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview = anotherprompt.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = anotherprompt.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = anotherprompt.findViewById(R.id.exerciseNametv);
        ListView exercisetowoListView = anotherprompt.findViewById(R.id.exercisetowoListView);

        Button cancelEditAddExerciseBtn = anotherprompt.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = anotherprompt.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = anotherprompt.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = anotherprompt.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = anotherprompt.findViewById(R.id.supersetEditText);


        // Set up the custom workouts list view in the dialog
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.
                exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text explains an empty list, and it stays hidden once any custom workout
        // exists.
        if (mycworkoutlist.isEmpty())
            helpertext.setVisibility(View.VISIBLE);
        else
            helpertext.setVisibility(View.INVISIBLE);
        // Set up the event listener on the list view
      exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Get the name of the workout that was clicked
            woname = mycworkoutlist.get(position);

            // Check if the user is on the free version of the app
            if (!helperUtils.isPro) {
                // Check if the selected workout has already 12
                        // exercises
                if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    // If the user is on the free version and has
                            // reached the limit of 12 exercises, show a dialog to
                            // prompt them to upgrade to the pro version
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.", "Limit of 12 exercises per " +
                                    "custom workout, delete some exercises or upgrade to PRO." + "\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
            }

            // Update the UI of the dialog to show the selected
                    // workout and exercise details
            workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
            exerciseIV.setBackgroundResource(R.drawable.subbackonearmdumbellrowgif);
            exerciseNametv.setText("One-Arm Dumbbell Row");

            // Set up the edit exercise list adapter and show
                    // the dialog
            editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.
                    editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
            exercisetowoListView.setAdapter(editExerciseListAdapter);
            // The same dialog switches to the second page instead of opening a new one, so either
            // cancel button closes the whole flow.
            alertdialogbuilder.setContentView(anotherprompt);
        }
    });

        // Set up the cancel button click event listener to
                // dismiss the dialog
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialogbuilder.dismiss();
            }
        });

        // Set up the save button click event listener to save
                // the selected workout and exercise to the workout
                // map
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the three lists have the same length, a non-empty editSets means each
                // string below has a trailing ';' to drop. For example, reps [8, 10, 12] become
                // "8;10;12".
                if (editSets.size() != 0) {
                    // Build strings of the reps and weight values
                            // for each set

                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++)
                        reps = reps + editReps.get(i) + ";";
                    reps = reps.substring(0, reps.length() - 1);
                    String weight = "";
                    for (int i = 0; i < editWeight.size(); i++)
                        weight = weight + editWeight.get(i) + ";";
                    weight = weight.substring(0, weight.length() - 1);

                    // Retrieve the superset value if the checkbox
                            // is checked
                    String supersetholder = null;
                    // The superset text is used only while the box is checked. Unchecking it also
                    // clears the text.
                    if (supersetcheckbox.isChecked()) {
                        supersetholder = supersetEditText.getText().toString();
                    }

                    // Find the index of the One-Arm Dumbbell Row
                            // exercise in the helperUtils list
                    int icon = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        // This literal must match an entry in helperUtils.maintitle. If nothing
                        // matches, index 0's image and class are used.
                        if (helperUtils.maintitle[i].equals("One-Arm Dumbbell Row")) {
                            icon = i;
                            break;
                        }
                    }

                    // Add the exercise data to the selected workout
                            // and save the workout map to file
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout
                            ("One-Arm Dumbbell Row", editSets.size(), reps, weight, helperUtils.imgid[icon],
                                    helperUtils.exerciseClass[icon], null, null, supersetholder);
                    // mcwl can be null when that list has not been created, so it is refreshed
                    // only if present.
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    // The map is written to file after it is changed, so the new exercise survives
                    // a restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // Log the addition of the exercise to Firebase
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "One-Arm Dumbbell Row",
                            editSets.size(), reps, weight, supersetholder);
                    alertdialogbuilder.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        // Set up the add set button click event listener to add
                // a new set to the set list
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add a new set to the set list
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                // Update the UI of the dialog to reflect the
                        // new set
                editExerciseListAdapter.notifyDataSetChanged();
                // Hide the keyboard
                try {
                    // Any failure to hide the keyboard is ignored, so the set is still added.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignore) {
                }
            }
        });

        // Set up the superset checkbox to show or hide the
                // superset edit text
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Set up the cancel button click event listener to
                // dismiss the dialog
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialogbuilder.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set content view
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xlrm = oneRMGraph.getXAxis();
        xlrm.N(3f);
        xlrm.M(3f);
        xlrm.S(h_2.a_2.BOTTOM);
        xlrm.i(10f);
        xlrm.G(true);
        xlrm.H(false);
        xlrm.h(Color.rgb(155, 92, 156));
        xlrm.F(true);
        //x values are hours since the epoch, shown as dates
        xlrm. O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // The axis values are whole hours, so they are turned back into milliseconds
                // before formatting. For example, 277,777 hours is 999,997,200,000 ms.
                long ms = TimeUnit.HOURS.toMillis((long) value);
                Date df = new java.util.Date(ms);
                String vv =  sdf.format(df);
                return vv;
            }
        });

        i_2 yl1rm = oneRMGraph.getAxisLeft();
        yl1rm.e0(i_2.b_2.OUTSIDE_CHART);
        yl1rm.H(true);
        yl1rm.J(true);
        yl1rm.E(0f);
        yl1rm.j(0f);

        yl1rm.h(Color.rgb(155, 92, 116));
        //disable right axis entries:
        i_2 yr1rm = oneRMGraph.getAxisRight();
        yr1rm.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xlvol = volumeGraph.getXAxis();
        xlvol.N(3f);
        xlvol.M(3f);
        xlvol.S(h_2.a_2.BOTTOM);
        xlvol.i(10f);
        xlvol.G(true);
        xlvol.H(false);
        xlvol.h(Color.rgb(155, 92, 156));
        xlvol.F(true);
        //x values are hours since the epoch, shown as dates
        xlvol. O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long ms = TimeUnit.HOURS.toMillis((long) value);
                Date df = new java.util.Date(ms);
                String vv =  sdf.format(df);
                return vv;
            }
        });

        i_2 yl1vol = volumeGraph.getAxisLeft();
        yl1vol.e0(i_2.b_2.OUTSIDE_CHART);
        yl1vol.H(true);
        yl1vol.J(true);
        yl1vol.E(0f);
        yl1vol.j(0f);

        yl1vol.h(Color.rgb(155, 92, 116));
        //disable right axis entries:
        i_2 yr1vol = volumeGraph.getAxisRight();
        yr1vol.g(false);

        final ArrayList<j_2> yValueslrm = new ArrayList<>();
        final ArrayList<j_2> volIntegers = new ArrayList<>();

        String onermmm = helperUtils.getStringSharedPref("One-Arm Dumbbell Row", "n/a");

        if(!helperUtils.isPro){
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro instance in the task
                    // instead of stacking a new one.
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Free users get no graph data, but the history below reads the preference again, so
            // they still see history.
            onermmm = "";
        }

        // Records are stored as ';'-separated entries under the exercise name. The history section
        // below reads the same format, with the timestamp in milliseconds.
        if(!(onermmm.equals("n/a")|onermmm.equals(""))){

            String rawVolLoad = onermmm;

            String[] nsnumbers = rawVolLoad.split(";");

            //each record is timestamp:reps:weight
            for (String dataPoint : nsnumbers) {
                String[] splitFurther = dataPoint.split(":");
                Long timeStamp = Long.valueOf(splitFurther[0]);
                int reps = Integer.valueOf(splitFurther[1]);
                Float moreSplit = Float.valueOf(splitFurther[2]);

                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(splitFurther[0]);
                if (odwf != null) {
                    // Weights stored in non-metric units are divided to metric first, so every
                    // estimate is computed in one unit. A record with no entry in overAllWFloat is
                    // assumed to use the current unit setting.
                    if (!odwf.getMetric()) {
                        //weight was not recorded in metric, convert it
                        moreSplit = moreSplit / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        //weight was not recorded in metric, convert it
                        moreSplit = moreSplit / helperUtils.metricConversion;
                    }
                }
                Float f1rm = 0.0f;
                //capture only positive values and not zero - (e.g., 2ndary exercise are saved as zero if not available)
                if (reps > 1) {
                    // The cast to float comes before dividing by 30, so reps under 30 still add to
                    // the estimate. For example, 50 at 10 reps gives 50 × (1 + 10/30) ≈ 66.7. A
                    // single rep gives the weight itself, and zero or negative reps leave 0.
                    f1rm = ((moreSplit) * ((1 + (((float) reps / 30)))));
                } else if (reps == 1) {
                    f1rm = moreSplit;
                }

                // After the estimate is made, both the estimate and the weight go back to the
                // user's unit. The volume added below is therefore in the unit shown on the graph
                // labels.
                if (!helperUtils.isMetric) { //convert back to the user's unit
                    f1rm = f1rm * helperUtils.metricConversion;
                    moreSplit = moreSplit * helperUtils.metricConversion;
                }
                long days;

                //move the entry to the end of its day, counted in hours since the epoch
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timeStamp));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Integer division drops the 59:59.999, so every record from the same local day
                // gets the same x value: the hour count of 22:00 on that day. Records from one day
                // therefore share one point on both graphs.
                days = (cal.getTimeInMillis()/1000/60/60);

                int yVLs = yValueslrm.size();

                //first entry, nothing to compare against
                if (yValueslrm.size() == 0) {
                    yValueslrm.add(new j_2(days, f1rm));
                    volIntegers.add(new j_2(days, reps * moreSplit));
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    String currentRecord = formatter.format(new Date(days * 60 * 60 * 1000));
                    String lastRecord = formatter.format(new Date((long) yValueslrm.get(yVLs - 1).f() * 60 * 60 * 1000));
                    // Only records next to each other in stored order can merge. If two records
                    // from the same day are split by another day, they become two points with
                    // equal x.
                    if (currentRecord.equals(lastRecord)) {
                        //same day as the last entry: keep the larger one rep max
                        if (yValueslrm.get(yVLs - 1).c() < f1rm) {
                            //replace the last value with the current value (overwrite)
                            yValueslrm.get(yVLs - 1).e(f1rm);
                        }
                        float inter = volIntegers.get(yVLs - 1).c();
                        //add the load to the last date's volume
                        inter = inter + (reps * moreSplit);
                        volIntegers.get(yVLs - 1).e(inter);
                    } else {
                        yValueslrm.add(new j_2(days, f1rm));
                        volIntegers.add(new j_2(days, reps * moreSplit));
                    }
                }
            }

            //axis settings for a single entry or several entries
            if(yValueslrm.size()==1){
                xlrm.L(1,true);
                xlrm.I(24f);
                xlvol.L(1,true);
                xlvol.I(24f);
            }else {
                xlrm.I(24f);
                xlvol.I(24f);
            }

            //iterate through the entries, now that all data points have been collected, and determine what to set as a minimum for the y-axis'
            int yvrs = yValueslrm.size();
            // This list always has at least one entry here: the preference string was non-empty,
            // and splitting it yields at least one record.
            float overageLRMYmin = yValueslrm.get(0).c();
            float overageLRMYmax = yValueslrm.get(0).c();
            float overageVOLYmin = volIntegers.get(0).c();
            float overageVOLYmax = volIntegers.get(0).c();
            for(int i = 0; i < yvrs; i++) {
                //track smallest and largest values, for the sake of the graph's y axis
                if (yValueslrm.get(i).c() < overageLRMYmin) {
                    overageLRMYmin = yValueslrm.get(i).c();
                }
                if (yValueslrm.get(i).c() > overageLRMYmax) {
                    overageLRMYmax = yValueslrm.get(i).c();
                }
                if (volIntegers.get(i).c() < overageVOLYmin) {
                    overageVOLYmin = volIntegers.get(i).c();
                }
                if (volIntegers.get(i).c() > overageVOLYmax) {
                    overageVOLYmax = volIntegers.get(i).c();
                }
            }

            // The minimum is only raised when the spread is under 30% of the maximum, and it is
            // never set below 0. For example, 80..100 has a spread of 20 and a ratio of 0.2, so
            // the minimum becomes 80 − 10 = 70. A maximum of 0 gives NaN, which fails the
            // comparison and leaves the minimum as it is.
            if(yvrs!=1) {
                float overagelrmy = overageLRMYmax - overageLRMYmin;
                float overagevoly = overageVOLYmax - overageVOLYmin;
                float tmprm = overagelrmy/overageLRMYmax;
                //when the values are close together, raise the axis minimum to just below the smallest value
                if(tmprm<.3){
                    float tmpy = overageLRMYmin-(overagelrmy*.5f);
                    if(tmpy<0f){
                        yl1rm.G = 0f;
                    }else{
                        yl1rm.G = tmpy;
                    }
                }
                float tmpvol = overagevoly/overageVOLYmax;
                //when the values are close together, raise the axis minimum to just below the smallest value
                if(tmpvol<.3){
                    float tmpy = overageVOLYmin-(overagevoly*.5f);
                    if(tmpy<0f){
                        yl1vol.G = 0f;
                    }else{
                        yl1vol.G = tmpy;
                    }
                }
            }
            l_2 set1, set2;

            set1 = new l_2(yValueslrm, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set2 = new l_2(volIntegers, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            //highlighting
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Data sets are only created when there are records. Otherwise the graphs show the
            // no-data text set above.
            oneRMGraph.setData(new k_2(set1));
            oneRMGraph.setMaxVisibleValueCount(10);

            volumeGraph.setData(new k_2(set2));
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        Button bui = infoBtn;
        Button bug = graphBtn;
        Button buh = historyBtn;
        // The three tab buttons keep exactly one layout visible, and the selected button gets the
        // darker blue.
        View.OnClickListener ocl_bui =new View.OnClickListener() {

            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                bui.setBackgroundColor(Color.rgb(109, 175, 255));
                bug.setBackgroundColor(Color.rgb(173, 216, 230));
                buh.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        };
        bui.setOnClickListener(ocl_bui);

        View.OnClickListener ocl_bug =new View.OnClickListener() {

            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                bug.setBackgroundColor(Color.rgb(109, 175, 255));
                bui.setBackgroundColor(Color.rgb(173, 216, 230));
                buh.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        bug.setOnClickListener(ocl_bug);

        View.OnClickListener ocl_buh =new View.OnClickListener() {

            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                buh.setBackgroundColor(Color.rgb(109, 175, 255));
                bug.setBackgroundColor(Color.rgb(173, 216, 230));
                bui.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        buh.setOnClickListener(ocl_buh);


        // The preference is read again because onermmm was cleared for free users above.
        String rawstring = helperUtils.getStringSharedPref("One-Arm Dumbbell Row", "n/a");
        if(rawstring.equals("n/a")|rawstring.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String htmlStringOne = ("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.");
            historyTV.setText(Html.fromHtml(htmlStringOne));
        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            String[] records = rawstring.split(";");
            String[] recordsReversed = new String[records.length];

            //traverse in reverse order
            for (int i = 0; i < records.length; i++) {
                // Newest records come first in the history. Within one day, lineHolder holds sets
                // newest first, and printing it from the end numbers the earliest set of that day
                // as Set 1.
                recordsReversed[i] = records[records.length - 1 - i];
            }

            //initialise variables for the first loop
            String[] r1 = recordsReversed[0].split(":");
            // Seeding this from the first record stops the first iteration from starting a new
            // day. That day's header is written up front instead.
            String previousHappenedOn = r1[0];
            String htmlStringOne = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousHappenedOn)) + "</u></b></big><br /><br />";
            //holds the sets of one day:
            ArrayList<String> lineHolder = new ArrayList<>();
            final int RESULTS_LIMIT = 120;
            int resultHappenedCount = 0;
            int arrayLimit = recordsReversed.length;
            for(int i = 0; i < arrayLimit; i++) {
                //abort if result count reached the number set in RESULTS_LIMIT
                if (resultHappenedCount >= RESULTS_LIMIT)
                    break;
                String denomination = "";
                String forwardingResult = recordsReversed[i];
                String[] forwardingResultSplit = forwardingResult.split(":");
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(forwardingResultSplit[0]);
                // Each line uses the unit its record was saved in, and the weight is shown as
                // stored, without conversion. If there is no overAllWFloat entry, the current unit
                // is used.
                if (overallDataWFloat != null) {
                    if (overallDataWFloat.getMetric()) {
                        denomination = "kg";
                    } else {
                        denomination = "lb";
                    }
                } else {
                    denomination = helperUtils.getWeightUnit();
                }
                //timestamp of the result
                String happenedOn = forwardingResultSplit[0];
                //a new day starts: print the sets of the previous day
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(previousHappenedOn)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(happenedOn)))) {
                    //reverse the order while iterating over the array:
                    for (int j = 0; j < lineHolder.size(); j++) {
                        // Set numbers from 10 up use the tab1 spacer, and lower numbers use tab2.
                        if (j >= 9) {
                            htmlStringOne = htmlStringOne + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab1) + lineHolder.get(lineHolder.size() - 1 - j);
                        } else {
                            htmlStringOne = htmlStringOne + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) + lineHolder.get(lineHolder.size() - 1 - j);
                        }
                    }
                    lineHolder.clear();
                    htmlStringOne = htmlStringOne + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(happenedOn)) + "</u></b></big><br /><br />";
                }
                lineHolder.add("<big>" + forwardingResultSplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(forwardingResultSplit[2])) + "</big> <small>" + denomination + "</small><br />");
                previousHappenedOn = happenedOn;
                resultHappenedCount++;
            }
            //add data for the last showing
            for(int j = 0; j < lineHolder.size(); j++) {
                if(j>=9) {
                    htmlStringOne = htmlStringOne + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab1) + lineHolder.get(lineHolder.size() - 1 - j);
                }else{
                    htmlStringOne = htmlStringOne + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) + lineHolder.get(lineHolder.size() - 1 - j);
                }
            }
            lineHolder.clear();
            if(arrayLimit>RESULTS_LIMIT) htmlStringOne = htmlStringOne + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + RESULTS_LIMIT + " results)<br />";
            historyTV.setText(Html.fromHtml(htmlStringOne));
        }


        //set up back arrow, so that it acts as if user had pressed the real back button
        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                woonearmdumbbellrow.this.onBackPressed();
            }
        });
        GifTextView droidonroidsgifview =  findViewById(R.id.droidonroidsgif);
        droidonroidsgifview.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconIV = findViewById(R.id.diffiicon);
        TextView insdetailsTV = findViewById(R.id.insdetails);
        TextView adddetailsTV = findViewById(R.id.adddetails);


        TextView mainnameTV = findViewById(R.id.mainname);
        mainnameTV.setText(mainname);

        TextView primuscleTV = findViewById(R.id.primuscles);
        primuscleTV.setText(primuscles);

        TextView secmuscleTV = findViewById(R.id.secmuscles);
        secmuscleTV.setText(secmuscles);

        //what follows here are related exercise buttons:
        //related exercise button one:
        ImageView relbutoneiv = findViewById(R.id.relbutone);
        relbutoneiv.setBackgroundResource(R.drawable.subbackclosegrippulldown);
        relbutoneiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woclosegrippulldown.class);
                // The same flags are used for related exercises, so moving back and forth between
                // them reuses existing screens instead of piling them up.
                i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
                startActivity(i);
            }
        });

        TextView buttonone = findViewById(R.id.reltextone);
        buttonone.setText("Close-Grip Pulldown");

        //related exercise button two:
        ImageView relbutoneiv2 = findViewById(R.id.relbuttwo);
        relbutoneiv2.setBackgroundResource(R.drawable.subbackbumbellinclinerow);
        relbutoneiv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wodumbbellinclinerow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        TextView buttontwo = findViewById(R.id.reltexttwo);
        buttontwo.setText("Dumbbell Incline Row");


        insdetailsTV.setText(insdetails);

        adddetailsTV.setText(adddetails);

        diffiiconIV.setImageResource(diffiicon);

        // context must be set before the dialog runs, because its adapters are built with this
        // field. The add button's listener is registered after this line.
        context = this;

        //assign the add exercise to the existing workout button
        ImageView addTowoBtn = findViewById(R.id.addtowobtn);
        addTowoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed on every resume, and only for free users.
        if(!helperUtils.isPro) {
            final LinearLayout parentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode vv = (ApplicationOnCreateCode) this.getApplication();
            vv.placeAd(parentLayout);
        }
    }

}
