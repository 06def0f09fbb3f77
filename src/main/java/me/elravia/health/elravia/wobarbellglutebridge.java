/*
 * Shows one exercise screen: its instructions, muscles and related exercises, charts of estimated
 * one-rep max and volume per day, a text history of logged sets, and a two-step dialog that adds
 * the exercise to a custom workout. onCreate reads the ';'-separated history stored under the
 * exercise name twice, once to build chart points and once to render grouped HTML history text.
 * The dialog shares state with the activity through the woname, context and
 * editExerciseListAdapter fields. It writes its result into MainWorkouts.workoutsMap and then
 * saves that map to file. Pro status in helperUtils.isPro picks the layout, decides whether chart
 * data is drawn and suppresses the ad placed in onPostResume.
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

/**
 * Each instance serves one fixed exercise whose text and drawables are held in the final fields
 * below.
 */
public class wobarbellglutebridge extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Custom workout key chosen in the dialog's first step. The save handler reads it, and the
     * save button only appears after a list click has set it.
     */
    private String woname;
    /**
     * Assigned to this activity near the end of onCreate, before the add-to-workout button gets
     * its listener, so the adapters built in the dialog always receive it set.
     */
    private Activity context;
    /**
     * Created each time a workout is picked in the dialog. The add-set button notifies it after
     * growing the three set lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * mainname is used in three places: as the preference key for this exercise's history, as the
     * title searched in helperUtils.maintitle, and as the exercise name saved into a workout. All
     * three uses must keep the same text.
     */
    private final String mainname = "Barbell Glute Bridge";
    private final String primuscles = "Glutes";
    private final String secmuscles = "Lower Back, Hamstrings, Abdominals";
    private final String insdetails = "1. Lay down on the floor with the barbell over your legs. Bend your knees to have your feet placed on the floor.\n\n2. Drive the bar up through your heels and extend your hips vertically upwards. Your upper back should help in supporting the weight.\n\n3. Once extended as far as possible bring the bar back down again slowly.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "The bar should be positioned directly above your hips.\n\nPlace a mat underneath you to make the exercise more comfortable on your back.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Drawable id of the animated demonstration, used both on the screen and in the dialog's
     * second step.
     */
    private final int droidonroidsgif = R.drawable.subglutesbarbellglutebridgegif;



    /**
     * Builds the two-step dialog: step one lists custom workouts, step two edits sets for the
     * chosen one. Both layouts are inflated up front, and a list click swaps the dialog's content
     * view to the second, so every view captured by the listeners below already exists.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        final View proptions = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(proptions);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is the string "Custom" are offered. Keys are kept as they
        // are, including any ".custom" suffix that is stripped later for display.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String name : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(name);
            }
        }
        Button closeBtn = (Button) proptions.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) proptions.findViewById(R.id.exerciseToWoHelperTv);
        final ListView workoutslistv = (ListView) proptions.findViewById(R.id.exercisetowolistv);
        View partTwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView wt = partTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        wt.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set, seeded with a single placeholder row so the
        // editor opens with one set. They must stay the same length: the save step walks reps and
        // weights separately but counts sets from editSets.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.00f);
        
        final TextView workoutnametextview = partTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = partTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = partTwo.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = partTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = partTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = partTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = partTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = partTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = partTwo.findViewById(R.id.supersetEditText);

        workoutslistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // An empty list shows the helper text instead, since there is nothing to pick.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        AdapterView.OnItemClickListener workoutslistvlistener;
        workoutslistv.setOnItemClickListener(workoutslistvlistener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored in the field so that the save handler, created outside this listener,
                // knows the target workout.
                woname = mycworkoutlist.get(position);

                // Free users are stopped before step two when the workout already holds 12 or more
                // exercises. The return keeps the dialog on step one.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    // Show alert and don't proceed.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;

                }

                // A key such as "Legs.custom" is shown as "Legs".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter receives the same list instances that the add-set and save handlers
                // use, so added rows and the values read at save time share one state.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Swapping the content view keeps the same dialog object, so dismissing from step
                // two closes the whole flow.
                dialog.setContentView(partTwo);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This guard also keeps the substring calls below from running on empty strings,
                // where cutting off the last character would throw.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {

                    String reps = "";
                    String weight = "";
                    String superset = null; // if we have this then we have a superset going on.

                    // Joins values with ';' and then drops the trailing separator. Reps 8 and 10
                    // become "8;10"; weights 20.0 and 22.5 become "20.0;22.5".
                    for (int x = 0; x < editReps.size(); x++) {
                        reps += editReps.get(x) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);
                    for (int x = 0; x < editWeight.size(); x++) {
                        weight += editWeight.get(x) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // superset stays null unless the box is ticked. A ticked box with no text
                    // passes an empty string.
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle to pick the matching
                    // entries of imgid and exerciseClass. If no title matches, index 0 is used.
                    int drawableid = 0;

                    for (int x = 0; x < helperUtils.maintitle.length; x++) {
                        if (helperUtils.maintitle[x].equals(mainname)) {
                            drawableid = x;
                            break;
                        }
                    }

                    // The set count comes from editSets, while reps and weight are the joined
                    // strings. Three sets give 3 plus two strings of three values each.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), reps, weight, helperUtils.imgid[drawableid], helperUtils.exerciseClass[drawableid], null, null, superset);

                    // Check if the adapter is instantiated.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The whole map is written to file after the in-memory change so the new
                    // exercise persists. Logging, dismissal and the confirmation message follow.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weight, superset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }

        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a placeholder row to all three lists together so they stay aligned, then
                // refreshes the editor. The adapter exists here because this button lives in step
                // two, which is only shown after a workout click has created it.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.00f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    // Hides the keyboard left open by a set field. Any failure in doing so is
                    // ignored, and the new row still stays.
                    InputMethodManager inputMgr = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    // do nothing;
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Showing the text box also focuses it. Hiding it clears the text, and the save
                // handler reads the box only while the checkbox is ticked.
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
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds the screen in a fixed order: layout by pro status, chart setup, chart data from the
     * stored history, tab buttons, history text, then static exercise details and the
     * add-to-workout button. The stored history is a ';'-separated list of entries whose first
     * three ':'-separated fields are a millisecond time, a rep count and a weight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must provide every view id looked up below, since the lookups do not depend
        // on the branch taken. The free layout must also provide upgrade1 and upgrade2.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);}
        else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn;
        final Button graphsBtn;
        final Button historyBtn;
        final LinearLayout graphsLayout;
        final LinearLayout historyLayout;
        final LinearLayout infoLayout;
        final TextView historyTV;
        final LineChart oneRMGraph;
        final LineChart volumeGraph;

        infoBtn = (Button) findViewById(R.id.infoBtn);
        graphsBtn = (Button) findViewById(R.id.graphBtn);
        historyBtn = (Button) findViewById(R.id.historyBtn);
        graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        historyTV = (TextView) findViewById(R.id.historyTV);
        oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts are configured with the same sequence of calls: first this one-rep max
        // chart, then the volume chart further down.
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

        // X values are hours since the epoch; show them as day and month.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                // Turns an x value in hours back into a date. For example, 48 becomes 172,800,000
                // ms and is shown as day and month in the default time zone. A new formatter is
                // made on every call.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        // The left axis of each chart gets the same settings and colour. Its G field may be
        // overwritten later from the data range.
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumeGraphxAxis = volumeGraph.getXAxis();

        volumeGraphxAxis.N(3f);
        volumeGraphxAxis.M(3f);
        volumeGraphxAxis.S(h_2.a_2.BOTTOM);
        volumeGraphxAxis.i(10f);
        volumeGraphxAxis.G(true);
        volumeGraphxAxis.H(false);
        volumeGraphxAxis.h(Color.rgb(155, 92, 156));
        volumeGraphxAxis.F(true);

        // Same hours-to-date formatter as the first chart's x axis.
        volumeGraphxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        i_2 vleftAxis = volumeGraph.getAxisLeft();
        vleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        vleftAxis.H(true);
        vleftAxis.J(true);
        vleftAxis.E(0f);
        vleftAxis.j(0f);
        vleftAxis.h(Color.rgb(155, 92, 116));

        i_2 vrightAxis = volumeGraph.getAxisRight();
        vrightAxis.g(false);

        // Parallel point lists for the two charts. An index in one always refers to the same day
        // in the other, because every add and merge below touches both lists.
        ArrayList<j_2> oneRMENtries = new ArrayList<>();
        ArrayList<j_2> volumeLo = new ArrayList<>();


        // "n/a" means that nothing is stored yet under the exercise name.
        String graphValues = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons that open BuyPro and hidden charts. graphValues is also
        // emptied, so the parsing block below is skipped; the history text further down still
        // reads the stored value on its own.
        if (!helperUtils.isPro){
            Button upgrage1 = (Button) findViewById(R.id.upgrade1);
            Button upgrage2 = (Button) findViewById(R.id.upgrade2);

            upgrage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            // Reset graph values.
            graphValues = "";
        }

        // Runs only for stored data that is neither "n/a" nor empty. The first parsed entry always
        // adds a point, so oneRMENtries holds at least one point afterwards, which the min and max
        // search relies on.
        if (!(graphValues.equals("n/a") | graphValues.equals(""))) {
            String[] graphValuesList = graphValues.split(";");

            Long timeofentry;
            Float oneRMValue;
            Float volumeValue;
            int reps;
            Float weight;

            for (String entry : graphValuesList) {
                String[] singleentry = entry.split(":");
                // Each entry must hold at least three ':' fields with numeric text, or these
                // parses throw.
                timeofentry = Long.valueOf(singleentry[0]);
                reps = Integer.valueOf(singleentry[1]);
                weight = Float.valueOf(singleentry[2]);

                // Convert weight before any calculations.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(singleentry[0]);
                // MainWorkouts.overAllWFloat is looked up by the entry's time string. If a record
                // exists, its own metric flag decides; otherwise the current unit setting does.
                // Either way, the weight is divided into metric before any estimate is made.
                if (overallDataWFloat != null) {
                    if (!overallDataWFloat.getMetric()) {
                        weight = weight / helperUtils.metricConversion; // Convert to metric
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion; // Convert to metric
                    }
                }


                // Calculations.
                oneRMValue = 0.0f;
                // Estimated one-rep max: 60 with 10 reps gives 60 × (1 + 10/30) = 80. A single rep
                // gives the weight itself, and zero or negative reps leave 0.
                if (reps > 1) {
                    oneRMValue = weight * (1.0f + ((float) reps / 30.0f));
                } else if (reps == 1) {
                    oneRMValue = weight;
                }

                // Convert if needed
                if (!helperUtils.isMetric) {
                    oneRMValue = oneRMValue * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                // Volume uses the weight after the display conversion, so both chart values are in
                // the user's unit. For example, 8 reps of 50 give 400.
                volumeValue = reps * weight;

                // Moves the time to 22:59:59.999 of its local day, so sets logged the same day,
                // say at 09:15 and 18:40, get the same value. Dividing the milliseconds by 1000,
                // 60 and 60 then gives whole hours since the epoch, the x unit the formatters
                // expect.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timeofentry)); // One day is 86,400,000 milliseconds.
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                Long thisday = (calendar.getTimeInMillis() / 1000) / 60 / 60;

                // Index just past the last point, so lastindex - 1 is the most recent day in both
                // lists.
                int lastindex = oneRMENtries.size();

                if (oneRMENtries.size() == 0) {
                    oneRMENtries.add(new j_2((float) thisday, (float) oneRMValue));
                    volumeLo.add(new j_2((float) thisday, (float) volumeValue));
                } else {
                    // Compares calendar days as yyyyMMdd strings. This entry's hour value and the
                    // last point's f() value are both turned back into milliseconds and formatted
                    // in the default zone. Only the most recent point is checked, so same-day
                    // entries merge only when they are adjacent in the stored order.
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());

                    String sthisday = mFormat.format(new Date(thisday * 60 * 60 * 1000));

                    String slastday = mFormat.format(new Date((long) oneRMENtries.get(lastindex - 1).f() * 60 * 60 * 1000));

                    if (sthisday.equals(slastday)) {

                        // For the one-rep max, e() is given the new estimate only when the last
                        // point's c() is smaller: 80 then 85 leads to e(85), while 85 then 80
                        // changes nothing. For volume, e() gets c() plus this set's volume, so 400
                        // then 360 gives 760.
                        if (oneRMENtries.get(lastindex - 1).c() < oneRMValue) {
                            oneRMENtries.get(lastindex - 1).e(oneRMValue);
                        }
                        volumeLo.get(lastindex - 1).e(volumeLo.get(lastindex - 1).c() + volumeValue);

                    } else {
                        // A different day starts a new point in both lists.
                        oneRMENtries.add(new j_2((float) thisday, (float) oneRMValue));
                        volumeLo.add(new j_2((float) thisday, (float) volumeValue));
                    }
                }
            }

            // Set Grid.
            if (oneRMENtries.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                volumeGraphxAxis.L(1, true);
                volumeGraphxAxis.I(24f);
            } else {
                xAxis.I(24f);
                volumeGraphxAxis.I(24f);
            }
            // Find min and max weight and set the weight axis to make sense.
            float minweight;
            float maxweight;
            float minvolume;
            float maxvolume;

            // Scans both lists with one index, which is valid because they always have equal
            // length.
            int yvalsSize = oneRMENtries.size();
            minweight = oneRMENtries.get(0).c();
            maxweight = oneRMENtries.get(0).c();
            minvolume = volumeLo.get(0).c();
            maxvolume = volumeLo.get(0).c();

            for (int i = 0; i < yvalsSize; i++) {
                if (oneRMENtries.get(i).c() < minweight) {
                    minweight = oneRMENtries.get(i).c();
                }
                if (oneRMENtries.get(i).c() > maxweight) {
                    maxweight = oneRMENtries.get(i).c();
                }
                if (volumeLo.get(i).c() < minvolume) {
                    minvolume = volumeLo.get(i).c();
                }
                if (volumeLo.get(i).c() > maxvolume) {
                    maxvolume = volumeLo.get(i).c();
                }
            }

            // With a single point there is no spread, so no G value is written.
            if (yvalsSize != 1) {

                float difference = maxweight - minweight;
                float vdifference = maxvolume - minvolume;

                // When the spread is under 30% of the maximum, G on the left axis is set to the
                // minimum less half the spread, never below 0. Points 80, 90 and 100 give 20/100 =
                // 0.2, so G becomes 70. With a maximum of 0 the ratio is NaN or infinite, the test
                // fails and G is left alone.
                if (difference / maxweight < 0.30) {
                    float newmin = minweight - (difference * 0.5f);
                    if (newmin < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = newmin;
                    }
                }
                if (vdifference / maxvolume < 0.30) {
                    float newmin = minvolume - (vdifference * 0.5f);
                    if (newmin < 0) {
                        vleftAxis.G = 0f;
                    } else {
                        vleftAxis.G = newmin;
                    }
                }
            }

            // The labels carry the current unit, matching the conversion applied to every point
            // above.
            l_2 set1 = new l_2(oneRMENtries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volumeLo, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);

            set1.Q0(true);
            set2.H0(true);

            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data object; invalidate afterwards redraws the charts with
            // the new points.
            k_2 data = new k_2(set1);
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            data = new k_2(set2);
            volumeGraph.setData(data);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate(); // refresh
            volumeGraph.invalidate(); // refresh

        }

        // Each of the three tab buttons shows one of the info, graphs and history layouts, hides
        // the other two and marks itself with the darker blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphsBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });
        graphsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphsBtn.setBackgroundColor(Color.rgb(109, 175, 255));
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
                graphsBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        // Code for history
        String history = helperUtils.getStringSharedPref(mainname, "n/a");
        // The history is read again from the same key, so free users still see their history even
        // though their chart data was cleared.
        String workoutdatehist = "";
        // With no stored entries, a centred placeholder message is shown instead of the list.
        if (history.equals("n/a") | history.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            workoutdatehist += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] historylist = history.split(";");
            // reverse the order of the item in the array
            String[] historylistreverse = new String[historylist.length];
            for (int x = 0; x < historylist.length; x++) {
                historylistreverse[x] = historylist[historylist.length - 1 - x];
            }


            String prevworkoutendtime = historylistreverse[0].split(":")[0]; // We initiate this to the last workoutdate if not the other one will be appended to it. Hence, appending the primary header which is the workoutdate
            workoutdatehist += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevworkoutendtime)) + "</u></b></big><br /><br />";
            String weightunit;
            // Buffers the formatted sets of the date group being built. Entries arrive last-stored
            // first, so the buffer is read backwards when flushed: stored reps 8, 10 and 12 are
            // buffered as 12, 10, 8 and printed as Set 1 = 8, Set 2 = 10, Set 3 = 12.
            ArrayList<String> workoutdatehistsets = new ArrayList<>(); // Set to store the sets for the workout date.

            int totalShownResults = 0;

            for (int s = 0; s < historylistreverse.length; s++) {
                String historyentry = historylistreverse[s];
                // At most 120 entries are rendered. The notice at the end appears when more are
                // stored.
                if (totalShownResults >= 120) {
                    break;
                } else {
                    // Get weight units
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(historyentry.split(":")[0]);
                    // The unit label comes from the entry's overAllWFloat metric flag if present,
                    // else from the current setting. The weight itself is shown as stored, rounded
                    // by round3toString, with no conversion.
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric()) {
                            weightunit = "kg";
                        } else {
                            weightunit = "lb";
                        }
                    } else {
                        weightunit = helperUtils.getWeightUnit();
                    }

                    String currentworkoutdate = helperUtils.formatDateTimeReadable(Long.valueOf(historyentry.split(":")[0]));
                    // A change in the formatted timestamp closes the previous group: its buffered
                    // sets are written out, the buffer is cleared and a new date header is added.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevworkoutendtime)).equals(currentworkoutdate)) {
                        for (int x = 0; x < workoutdatehistsets.size(); x++) {

                            // The text after the set number switches from tab2 to tab1 once the
                            // number reaches two digits, at Set 10.
                            if (x >= 9) {
                                workoutdatehist += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + workoutdatehistsets.get(workoutdatehistsets.size() - 1 - x);
                            } else {
                                workoutdatehist += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + workoutdatehistsets.get(workoutdatehistsets.size() - 1 - x);

                            }

                        }
                        workoutdatehistsets.clear();
                        workoutdatehist += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentworkoutdate + "</u></b></big><br /><br />";
                    }

                    // Each line shows the reps from field 1 and the weight from field 2, followed
                    // by the unit label.
                    workoutdatehistsets.add("<big>" + String.valueOf(historyentry.split(":")[1]) + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(historyentry.split(":")[2])) + "</big> <small>" + weightunit + "</small><br />");
                    // The next entry's grouping test compares against this entry's time.
                    prevworkoutendtime = historyentry.split(":")[0];
                    totalShownResults++;
                }
            }

            // The last group never meets a date change inside the loop, so it is flushed here with
            // the same numbering.
            for (int x = 0; x < workoutdatehistsets.size(); x++) {
                if (x >= 9) {
                    workoutdatehist += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + workoutdatehistsets.get(workoutdatehistsets.size() - 1 - x);
                } else {
                    workoutdatehist += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + workoutdatehistsets.get(workoutdatehistsets.size() - 1 - x);
                }
            }
            workoutdatehistsets.clear();

            // Compares against all stored entries rather than the number shown, so the notice
            // appears exactly when the 120 cap cut entries off.
            if (historylistreverse.length > 120) {
                workoutdatehist += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The assembled string is HTML, so its tags and &nbsp; spacers are rendered rather than
        // shown as text.
        historyTV.setText(Html.fromHtml(workoutdatehist));
        // End of code for history

        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);

        // Back arrow behaves like the system back action.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgifimageview = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifimageview.setBackgroundResource(droidonroidsgif);
        ImageView diffiim = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        // Set main name and the muscles used.
        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);
        // Related-exercise tiles: each tile sets its image, its label and the activity it opens.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subglutessquat);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent;
                intent = new Intent(view.getContext(), wosquat.class);
                // Use the flags below to prevent the layering of the activities. This prevents the activity from running twice if the back button is pressed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent); // Start a new Intent on top of the current one.
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Squat");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subglutesglutekickback);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent;
                intent = new Intent(view.getContext(), woglutekickback.class);
                // Use the flags below to prevent the layering of the activities. This prevents the activity from running twice if the back button is pressed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent); // Start a new Intent on top of the current one.
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Glute Kickback");
        // Initialise the evaluations etc.
        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiim.setImageResource(diffiicon);

        context = this;

        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        // Opens the dialog with the clicked view's context, which the dialog also uses for its
        // messages and for the file save.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });


    }

    /**
     * Runs after every resume, not only the first. It sets menuState to 2 before setupMainMenu,
     * and it places an ad into adViewParentLayout only for non-pro users.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Place ad
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode ApplicationContext = (ApplicationOnCreateCode) this.getApplication();
            ApplicationContext.placeAd(adViewParentLayout);
        }
    }
}
