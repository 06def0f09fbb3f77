/*
 * Shows one exercise screen with three switchable panels: instructions, two progress charts, and a
 * text history of past sets. onCreate reads the history string stored under the exercise name. It
 * folds that history into one point per local day for an estimated one-rep-max chart and a volume
 * chart, and also renders it as HTML grouped by date, newest first. Free users get upgrade
 * buttons, hidden charts and ads. The add button opens a two-step dialog that picks a custom
 * workout, edits sets, then saves the exercise into MainWorkouts.workoutsMap and writes that map
 * to file.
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
import android.widget.ArrayAdapter;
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

public class woreversecrunches extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Serves as the shared-preference key for this exercise's history, as the display name, and as
     * the name looked up in helperUtils.maintitle when saving to a workout.
     */
    private final String mainname="Reverse Crunches";
    private final String primuscles="Abdominals";
    private final String secmuscles="Obliques";
    private final String insdetails="1. Lie flat on the floor with your arms fully extended by your sides and your palms on the floor. Fully extend your legs.\n\n"+
            "2. Position your thighs to a 90 degree angle with your torso and your legs parallel to the floor. Place your feet together.\nThis is your starting position.\n\n"+
            "3. As you inhale you begin to move your legs towards your torso and you will begin to feel your hips raise off the floor.\nYour knees should be touching your chest at the end of this movement.\n\n"+
            "4. Hold this position for a few seconds as you feel the contraction in your abs.\n\n"+
            "5. Exhale as you slowely return to the starting position.\n\n"+
            "6. Repeat for the required number of repetitions.";
    private final String adddetails="This is an easy strength building exercise for your abs that can be performed by anyone at home."
            +"\n\nUse a mat if it feels uncomfortable for your back.\n\nYour arms should be stationary the entire time you perform this exercise.\n\n"
            +"Perform this movement slowly and remember to contract the abs as you move your legs up to your torso.";
    private final int diffiicon= R.drawable.mediumdif;
    /**
     * Created anew on each workout pick in the dialog. The add-set button later calls
     * notifyDataSetChanged on it, which only happens once the second dialog view is showing.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    private final int droidonroidsgif=R.drawable.subabreversecrunchesgif;
    /**
     * Assigned in onCreate. The dialog reads it when it builds its list adapters, so the dialog
     * can only work after onCreate has run.
     */
    private Activity context;
    /**
     * Set when a workout row is clicked and read again by the save handler. Only one chosen
     * workout is live at a time.
     */
    private String woname;
    /**
     * Two inflated views share one Dialog. The first lists the user's custom workouts. Picking a
     * row swaps the dialog content to the second view, where sets are edited and saved. The set
     * lists are created once per dialog, so they keep their edits across workout picks within that
     * dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);

        View promptView;



        promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog alertD = new Dialog(ctx);
        alertD.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertD.setContentView(promptView);
        alertD.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertD.show();


        // Only workouts whose difficulty is exactly "Custom" are offered. An empty result shows
        // the helper text instead of rows.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for(String key : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }


        Button closeDialog = promptView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = promptView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = promptView.findViewById(R.id.exercisetowolistv);

        // Inflated up front but not shown until a workout row is clicked, so its views can be
        // wired before any click arrives.
        View promptView2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);





        TextView editExerciseWeightDisplayTv = promptView2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // The three lists run in parallel, one element per set. They start with a single set of 0
        // reps and 0 weight, so the editor never opens empty.
        final ArrayList<String> editsets = new ArrayList<>();
        final ArrayList<Integer> editreps = new ArrayList<>();
        final ArrayList<Float> editweight = new ArrayList<>();
        editsets.add("#");
        editreps.add(0);
        editweight.add(0f);

        final TextView workoutnametextview = promptView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = promptView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = promptView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = promptView2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = promptView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = promptView2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = promptView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = promptView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = promptView2.findViewById(R.id.supersetEditText);

        ArrayAdapter<String> adapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        exercisetowolistv.setAdapter(adapter);

        if(mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // On the free tier, a workout that already has 12 or more exercises is refused.
                // The upgrade dialog shows, the limit hit is logged, and the dialog stays on the
                // workout list.
                woname = mycworkoutlist.get(i);
                if(!helperUtils.isPro) {
                    if(MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Strips the ".custom" suffix from the map key for display only. The full key
                // stays in woname for the save step.
                workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter receives the same list objects that the save and add-set handlers
                // read, so edits made through it reach the saved data.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editsets, editreps, editweight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replaces the workout list with the set editor inside the same Dialog, so both
                // steps dismiss together.
                alertD.setContentView(promptView2);



            }
        });

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });

        // Unchecking hides the superset field and clears its text. A later save therefore sends
        // null, not stale text.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty case must be rejected here: below, substring(0, length - 1) on an
                // empty string would throw.
                if(editsets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    // Joins the lists with ";" and trims the trailing separator. For example, reps
                    // [10, 8] give "10;8" and weights [20.0, 25.0] give "20.0;25.0".
                    String reps = "";
                    for(int ii = 0; ii < editreps.size(); ii++) {
                        reps = reps + String.valueOf(editreps.get(ii)) + ";";
                    }
                    reps = reps.substring(0,reps.length()-1);

                    String weights = "";
                    for(int ii = 0; ii < editweight.size(); ii++) {
                        weights = weights + String.valueOf(editweight.get(ii)) + ";";
                    }
                    weights = weights.substring(0,weights.length()-1);
                    // Stays null unless the superset box is checked at save time. A checked box
                    // with an empty field gives "".
                    String supertxt =null;
                    if(supersetcheckbox.isChecked()) {
                        supertxt = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's position in helperUtils.maintitle, which selects the
                    // matching entries of imgid and exerciseClass. If no title matches, index
                    // stays 0.
                    int index = 0;
                    for(int ii = 0; ii < helperUtils.maintitle.length; ii++) {
                        if(helperUtils.maintitle[ii].equals(mainname)) { index = ii; break; }
                    }
                    // The steps run in this order: add to the in-memory workout, refresh the
                    // workout list if it exists, persist the whole map, log, then close the dialog
                    // and confirm.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editsets.size(), reps, weights, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, supertxt);
                    if(MainWorkouts.mcwl!=null){MainWorkouts.mcwl.notifyDataSetChanged();}
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editsets.size(), reps, weights, supertxt);
                    alertD.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a blank set (0 reps, 0 weight) to all three parallel lists together, so
                // their sizes stay equal.
                editsets.add("#");
                editreps.add(0);
                editweight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after a set is added. Any exception here is swallowed,
                // so a keyboard failure never blocks adding the set.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {}
            }
        });



        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });






    }


    /**
     * Picks the pro or free layout first, since every later findViewById depends on which layout
     * is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)  {

        super.onCreate(savedInstanceState);


        if(helperUtils.isPro) {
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
        final TextView historyTV = findViewById(R.id.historyTV);
        final LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);

        //start setting up 1rm graph
        oneRMChart.setTouchEnabled(true);
        // Both charts get the same configuration. Their x values are whole hours since the epoch,
        // so the formatters below turn hours back into dates.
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
        // Turns an hour count into a local "dd MMM" label. For example, 22 hours becomes
        // 79,200,000 ms, which reads "01 Jan" in the UTC zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());

                long convertedLong = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(convertedLong));
            }
        });
        i_2 leftAxis = oneRMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        i_2 rightAxis = oneRMChart.getAxisRight();
        rightAxis.g(false);
        //end setting up 1rm graph

        //start setting up volume graph
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 xAxis2 = volumeChart.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        // Same hour-to-date formatter as the one-rep-max chart, so both charts label days alike.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());

                long convertedLong = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(convertedLong));
            }
        });
        i_2 leftAxis2 = volumeChart.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        i_2 rightAxis2 = volumeChart.getAxisRight();
        rightAxis2.g(false);
        //end setting up volume graph

        final ArrayList<j_2> entries1rm = new ArrayList<>();
        final ArrayList<j_2> entriesvolume = new ArrayList<>();


        // Yields "n/a" when no history exists. Otherwise it holds entries joined by ";", each in
        // the form "millis:reps:weight".
        String exhistory = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get working upgrade buttons and hidden charts. Clearing exhistory skips chart
        // building only; the history text below reads its own copy of the preference.
        if(!helperUtils.isPro) {

            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            exhistory = "";
        }


        // Chart building runs only when the history has content. Every entry must split into three
        // ":" parts and parse as numbers, or parsing throws.
        if (!exhistory.equals("n/a") & !exhistory.equals("")) {
            String[] exhistoryarray = exhistory.split(";");

            for (String str : exhistoryarray) {

                // The time field is also the key into MainWorkouts.overAllWFloat. That record says
                // whether the set was logged in metric; sets without a record fall back to the
                // current unit setting.
                String[] eachset = str.split(":");
                Long time = Long.valueOf(eachset[0]);
                int reps = Integer.valueOf(eachset[1]);
                Float weight = Float.valueOf(eachset[2]);
                boolean historyismetric = true;
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(eachset[0]);
                if(overallData != null) {
                    historyismetric = overallData.getMetric();
                } else {
                    historyismetric = helperUtils.isMetric;
                }

                // Sets logged in non-metric units are divided by metricConversion, so all
                // estimates start in one unit before being converted to the display unit below.
                if(!historyismetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                Float onerepmaxestimate;
                // Estimated one-rep max is weight * (1 + reps / 30). For example, 100 x 10 gives
                // 133.33. A single rep counts as the weight itself, and 0 reps give 0.
                if(reps > 1) {
                    onerepmaxestimate = weight * (1 + ((float)reps/30));
                } else if (reps == 1) {
                    onerepmaxestimate = weight;
                } else {
                    onerepmaxestimate = 0f;
                }

                // When the display is non-metric, both the estimate and the per-set weight are
                // scaled back up, so the charts show the current unit.
                if(!helperUtils.isMetric) {
                    onerepmaxestimate = onerepmaxestimate * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // Each set time is moved to 22:59:59.999 local time on that day, then expressed
                // as whole hours since the epoch, so every set from one local day lands on the
                // same x value. With the UTC zone, 5,400,000 ms moves to 82,799,999 ms and
                // becomes x = 22.
                Calendar myCal = Calendar.getInstance();
                myCal.setTimeZone(TimeZone.getDefault());
                Date thedate = new Date(time);
                myCal.setTime(thedate);
                myCal.set(Calendar.HOUR_OF_DAY, 22);
                myCal.set(Calendar.MINUTE, 59);
                myCal.set(Calendar.SECOND, 59);
                myCal.set(Calendar.MILLISECOND, 999);
                long epoch = myCal.getTimeInMillis() / 1000 / 60 / 60;

                // Consecutive sets from the same local day merge into one entry. Each new day
                // appends a parallel entry to both lists, so the two lists always have equal
                // sizes.
                int size = entries1rm.size();
                if (entries1rm.size() == 0) {
                    entries1rm.add(new j_2((float) epoch, onerepmaxestimate));
                    entriesvolume.add(new j_2((float) epoch, weight * reps));
                } else {
                    // Formats both hour values as yyyyMMdd local dates. The previous entry's f()
                    // value is treated as hours and multiplied back to milliseconds for the
                    // comparison.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    String date = formatter.format(new Date(epoch * 60 * 60 * 1000));
                    String previousdate = formatter.format(new Date((long) entries1rm.get(size - 1).f() * 60 * 60 * 1000));
                    // On the same day, the one-rep-max entry keeps the larger of its c() and the
                    // new estimate, and volume adds weight * reps. For example, 100x10 then 110x5
                    // keep 133.33 and total 1550.
                    if (date.equals(previousdate)) {
                        if (entries1rm.get(size - 1).c() < onerepmaxestimate) {
                            entries1rm.get(size - 1).e(onerepmaxestimate);
                        }
                        entriesvolume.get(size - 1).e(entriesvolume.get(size - 1).c() + (weight * reps));
                    } else {
                        entries1rm.add(new j_2((float) epoch, onerepmaxestimate));
                        entriesvolume.add(new j_2((float) epoch, weight * reps));
                    }
                }
            }

            // A single day gets the extra L(1, true) call on both x axes. Both branches pass 24f
            // to I, which is one day on the hour-based x values.
            if (entries1rm.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis.I(24f);
                xAxis2.I(24f);
            }

            // Reading entry 0 is safe here: the non-empty history guarantees at least one entry.
            int size = entries1rm.size();
            float min1rm = entries1rm.get(0).c();
            float max1rm = entries1rm.get(0).c();
            float minvolume = entriesvolume.get(0).c();
            float maxvolume = entriesvolume.get(0).c();
            for (int ii = 0; ii < size; ii++) {
                if (entries1rm.get(ii).c() < min1rm) {
                    min1rm = entries1rm.get(ii).c();
                }
                if (entries1rm.get(ii).c() > max1rm) {
                    max1rm = entries1rm.get(ii).c();
                }
                if (entriesvolume.get(ii).c() < minvolume) {
                    minvolume = entriesvolume.get(ii).c();
                }
                if (entriesvolume.get(ii).c() > maxvolume) {
                    maxvolume = entriesvolume.get(ii).c();
                }
            }

            float range1rm = 0.0f;
            float rangevolume = 0.0f;
            // With two or more days, a chart whose range is under 30% of its max gets G set to min
            // minus half the range, floored at 0. For example, max 120 and min 100 give 90. With
            // max 0, the ratio is NaN and the branch is skipped.
            if (size != 1) {
                range1rm = max1rm - min1rm;
                rangevolume = maxvolume - minvolume;
                float percentagechange1rm = range1rm / max1rm;
                if (percentagechange1rm < 0.3) {
                    float minusntage = min1rm - (range1rm * 0.5f);
                    if (minusntage < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = minusntage;
                    }
                }
                float percentagechangevolume = rangevolume / maxvolume;
                if (percentagechangevolume < 0.3) {
                    float minusntage = minvolume - (rangevolume * 0.5f);
                    if (minusntage < 0) {
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = minusntage;
                    }
                }
            }


            // The series labels append the current unit, which matches the conversion applied to
            // every point above.
            l_2 graphSet1rm = new l_2(entries1rm, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            graphSet1rm.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            graphSet1rm.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 graphSetVolume = new l_2(entriesvolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            graphSetVolume.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            graphSetVolume.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            graphSet1rm.H0(true);
            graphSet1rm.Q0(true);
            graphSetVolume.H0(true);
            graphSetVolume.Q0(true);

            graphSet1rm.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            graphSetVolume.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object holding one series. invalidate then redraws both
            // charts with the new data.
            k_2 data = new k_2(graphSet1rm);
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);



            k_2 data2 = new k_2(graphSetVolume);
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);


            oneRMChart.invalidate();
            volumeChart.invalidate();
        }





        // Each tab button shows its own panel, hides the other two, and marks itself with the
        // darker blue while resetting the other two.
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

        //build the exercise history text, newest first

        String exhis = helperUtils.getStringSharedPref(mainname, "n/a");
        // The text is built as HTML and rendered with Html.fromHtml, so markup and &nbsp; spacing
        // are interpreted.
        String displayhistory;
        // A missing or empty history shows a centered "not completed" message instead of a list.
        if(exhis.equals("n/a") | exhis.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            displayhistory = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reverses the stored order, so the first element is the last stored entry. The header
            // for its date is written before the loop starts.
            String[] exercisehistory = exhis.split(";");
            String[] reversedexercisehistory = new String[exercisehistory.length];
            int tracker = 0;
            for(int ii =  exercisehistory.length - 1; ii >=0; ii--) {
                reversedexercisehistory[tracker] = exercisehistory[ii];
                tracker++;
            }

            String[] firstdatetimesetdata =reversedexercisehistory[0].split(":");
            String previousDateStr = firstdatetimesetdata[0];

            displayhistory = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousDateStr)) + "</u></b></big><br /><br />";

            // Collects the formatted sets of the current date group in newest-first order. The
            // group is written out when the date changes, and once more after the loop.
            ArrayList<String> datesetdata = new ArrayList<>();

            int tracker2 = 0;

            for (String str : reversedexercisehistory) {
                // The counter stops the loop once 120 entries are listed. The "Showing last 120
                // results" note after the loop is added only when the history has more than 120
                // entries.
                if(tracker2 >= 120) {
                    break;
                }
                tracker2++;
                String[] datetimesetdata =str.split(":");

                // The unit label comes from the set's own record (kg or lb). Without a record it
                // falls back to the current unit. Weights are shown as stored, without conversion.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(datetimesetdata[0]);
                String measurement = "lb";

                if(overallData != null) {
                    boolean metric = overallData.getMetric();
                    if(metric) {
                        measurement = "kg";
                    } else {
                        measurement = "lb";
                    }
                } else {
                    measurement = helperUtils.getWeightUnit();
                }


                    //if the date matches the previous date
                    //then adds another reps and weight to the sets of that date
                String currentDateStr = datetimesetdata[0];

                // Sets are grouped by the readable formatted date string, not by raw time, so
                // every set that formats to the same text shares one header.
                if (helperUtils.formatDateTimeReadable(Long.valueOf(previousDateStr)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(currentDateStr)))) {
                    datesetdata.add("<big>"+datetimesetdata[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(datetimesetdata[2])) + "</big> " + "<small>" + measurement + "</small><br />");

                } else {
                        //if not the same, write out the sets of the previous date first
                    for (int ii = 0; ii < datesetdata.size(); ii++) {
                        // The group is written from its end, so Set 1 is the oldest set of that
                        // date. From Set 10 on, R.string.tab1 replaces tab2 as the separator.
                        if(ii >= 9) {
                            displayhistory = displayhistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab1) + datesetdata.get(datesetdata.size() - 1 - ii);
                        } else {
                            displayhistory = displayhistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab2) + datesetdata.get(datesetdata.size() - 1 - ii);
                        }
                    }

                    //clean up date set list
                    datesetdata.clear();

                    //add the header of the new date
                    //and its first set to the date set list
                    displayhistory = displayhistory + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentDateStr)) + "</u></b></big><br /><br />";

                    datesetdata.add("<big>"+datetimesetdata[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(datetimesetdata[2])) + "</big> " + "<small>" + measurement + "</small><br />");

                }
                previousDateStr = datetimesetdata[0];

                }
                //save the last date item
                for (int ii = 0; ii < datesetdata.size(); ii++) {
                    // Flushes the final date group, which the loop never writes because no later
                    // date change follows it.
                    if(ii >= 9) {
                        displayhistory = displayhistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab1) + datesetdata.get(datesetdata.size() - 1 - ii);
                    } else {
                        displayhistory = displayhistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab2) + datesetdata.get(datesetdata.size() - 1 - ii);
                    }
                }

                datesetdata.clear();
                // The note appears only when more than 120 entries exist, which matches the loop's
                // cut-off.
                if(reversedexercisehistory.length > 120) {
                    displayhistory = displayhistory + "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)" + "<br />";
                }
        }
        historyTV.setText(Html.fromHtml(displayhistory));
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final GifTextView droidOnRoidsGif=findViewById(R.id.droidonroidsgif);
        droidOnRoidsGif.setBackgroundResource(droidonroidsgif);
        final ImageView diffiicon2 = findViewById(R.id.diffiicon);
        final TextView insdetails2 = findViewById(R.id.insdetails);
        final TextView adddetails2 = findViewById(R.id.adddetails);
        final TextView mainname2 = findViewById(R.id.mainname);
        final TextView primuscles2 = findViewById(R.id.primuscles);
        final TextView secmuscles2 = findViewById(R.id.secmuscles);
        mainname2.setText(mainname);
        primuscles2.setText(primuscles);
        secmuscles2.setText(secmuscles);
        final ImageView relbutone=findViewById(R.id.relbutone);
        // Each related-exercise tile opens its own exercise screen with CLEAR_TOP and SINGLE_TOP,
        // so an existing instance in the task is reused rather than stacked.
        relbutone.setBackgroundResource(R.drawable.subabweightedcrunches);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(),woweightedcrunches.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltextone=findViewById(R.id.reltextone);
        reltextone.setText("Weighted Crunches");
        final ImageView relbuttwo=findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subabelbowplank);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(),woelbowplank.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltexttwo=findViewById(R.id.reltexttwo);
        reltexttwo.setText("Elbow Plank");
        insdetails2.setText(insdetails);
        adddetails2.setText(adddetails);
        diffiicon2.setImageResource(diffiicon);

        // Set before the add button is wired, so the dialog's adapters get a non-null Activity.
        context = this;

        ImageView addToWoBtn = findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAddExerciseToWorkoutDialog(view.getContext());

            }
        });
    }


    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // Sets menuState to 2 and rebuilds the main menu on every resume, not just on first
        // creation.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);


        // Ads are placed only for free users, each time the screen resumes, into the layout's ad
        // container.
        if(!helperUtils.isPro) {
            LinearLayout adParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adParentLayout);
        }


    }

}
