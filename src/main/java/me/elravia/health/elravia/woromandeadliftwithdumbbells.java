/*
 * An Android screen for one exercise, with three tabs switched by buttons: instructions and
 * muscles, two line charts, and a history log. The charts and the log both read the string stored
 * under the exercise name through helperUtils.getStringSharedPref, a semicolon-separated list of
 * "timestamp:reps:weight" records. The charts plot an estimated one rep max and the total weight
 * lifted, one point per calendar day. The log groups records by day, newest day first, and shows
 * at most 120 of them. An add-to-workout dialog appends this exercise with its sets to a custom
 * workout in MainWorkouts.workoutsMap, then writes that map to a file; Pro status picks the
 * layout, hides the charts and adds an ad.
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

public class woromandeadliftwithdumbbells extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Several things depend on this exact text. It is the preference key for the history, the
     * exercise name stored in workouts, and the value searched for in helperUtils.maintitle to
     * pick the icon and class. Renaming it breaks all three links.
     */
    private final String mainname = "Romanian Deadlift With Dumbbells";
    private final String primuscles = "Hamstrings, Glutes";
    private final String secmuscles = "Lower Back, Hip Flexor";
    private final String insdetails = "1. Stand up straight with a dumbbell in each hand. " +
            "Have your arms extended out so that they are in front of your thighs. Palms should be facing your thighs.\n\n" +
            "2. To start the exercise flex your knees and bring your hips back as far as possible. " +
            "Only bend your knees to about 30 degrees and keep the weight on your heels. You should feel the hamstrings working.\n\n" +
            "3. When the dumbbells reach about knee position its time to reverse the motion.\n\n" +
            "4. Return to the starting position by extending through the hips.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Make sure your back is slightly arched throughout the exercise.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subhamsromdeadliftswithdumbellsgif;
    /**
     * Set to this activity near the end of onCreate. The dialog uses it as the context for both
     * list adapters, so it must be assigned before the add button can be pressed.
     */
    private Activity context;
    /**
     * Holds the workout key picked in the dialog's first list. The save handler reads it later,
     * and the save button is only reachable after a pick has been made.
     */
    private String woname;
    /**
     * Created when a workout is picked. The add-set button calls notifyDataSetChanged on it, and
     * that button is only visible once the adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a two-step dialog. The first view lists the custom workouts; picking one swaps the
     * same dialog over to the second view, where sets are edited and saved. All handlers share the
     * local lists and views declared here, so each opening of the dialog starts fresh.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View v = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is "Custom" can receive exercises, so every other entry
        // in workoutsMap is left out of the list.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // get list of workouts
        for (String woname : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(woname).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(woname);
            }
        }
        final Button closeBtn = v.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = v.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseslv = v.findViewById(R.id.exercisetowolistv);
        // The second view is inflated up front so its listeners can be attached before any workout
        // is picked. It only becomes visible through setContentView in the item click handler.
        final View v2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        ((TextView)v2.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        // These three parallel lists hold one slot per set, and index i in each describes the same
        // set. They are handed to the adapter, and the add-set button appends to all three
        // together so they stay the same length.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0); // a single empty set
        final TextView workoutnametextview = v2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = v2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = v2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = v2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = v2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = v2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = v2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = v2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = v2.findViewById(R.id.supersetEditText);

        exerciseslv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // show the helper text only when there are no custom workouts
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        // Free users hit a limit: a workout that already has 12 or more exercises shows the
        // upgrade dialog and logs the event instead of opening the second view. For example, a
        // custom workout with 12 exercises is blocked, while one with 11 proceeds.
        final AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
            woname = mycworkoutlist.get(position);
            //select workout
            if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.",
                        "Limit of 12 exercises per custom workout, " +
                                "delete some exercises or upgrade to PRO.\n");
                ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
            }
            else {

                // Workout keys carry a ".custom" suffix, which is removed for display. For
                // example, "Legs.custom" is shown as "Legs".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position),
                        editSets,editReps,editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replaces the dialog's content in place rather than opening a second dialog, so
                // the close and cancel buttons both dismiss the one dialog.
                dialog.setContentView(v2);
            }
        };

        exerciseslv.setOnItemClickListener(onItemClickListener);

        closeBtn.setOnClickListener(view -> dialog.dismiss());

        saveEditExerciseBtn.setOnClickListener(view -> {
            // The set lists start with one entry and are only ever appended to, so this branch
            // runs whenever the dialog is saved; the else message covers a size of zero.
            if (editSets.size()!=0) {
                String repsbigstring = "";
                String weightbigstring = "";
                // Joins the values with ";" and then cuts off the final separator. For example,
                // reps [8, 10] become "8;10", and weights [0.0, 0.0] become "0.0;0.0". Each loop
                // runs at least once here, so substring never sees an empty string.
                for (int i = 0; i < editReps.size(); i++) {
                    repsbigstring = repsbigstring + String.valueOf(editReps.get(i)) + ";";
                }
                repsbigstring = repsbigstring.substring(0, repsbigstring.length() - 1);
                for (int i = 0; i < editWeight.size(); i++) {
                    weightbigstring = weightbigstring + String.valueOf(editWeight.get(i)) + ";";
                }
                weightbigstring = weightbigstring.substring(0, weightbigstring.length() - 1);
                // The superset name stays null unless the box is ticked. When it is ticked, the
                // current text is used even if it is empty.
                String superSetName = null;
                if (supersetcheckbox.isChecked()) {
                    superSetName = supersetEditText.getText().toString();
                }

                // Finds the position of this exercise in helperUtils.maintitle, which is then used
                // to index imgid and exerciseClass. If the name is not found, the index stays 0
                // and the first entry's icon and class are used.
                int listicontoadd = 0;
                for (int i=0; i< helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        listicontoadd = i;
                        break;
                    }
                }
                // The number of sets stored is editSets.size(), which always matches the number of
                // values in each joined string.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repsbigstring, weightbigstring, helperUtils.imgid[listicontoadd], helperUtils.exerciseClass[listicontoadd], null, null, superSetName);
                // mcwl is only refreshed when it exists, since the workout list may not have been
                // created yet.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                // Saves the whole map after the in-memory change, so the new exercise survives a
                // restart. The dialog is dismissed only after the save and the log call have run.
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,editSets.size(),repsbigstring,weightbigstring,superSetName);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            } else {
                helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
            }
        });

        // Appends an empty set (reps 0, weight 0) to all three lists at once, then tells the
        // adapter to redraw.
        editAddSetBtn.setOnClickListener(view -> {
            editSets.add("#");
            editReps.add(0);
            editWeight.add((float) 0);
            editExerciseListAdapter.notifyDataSetChanged();
            // hide keyboard if exists
            try {
                // Any failure while hiding the keyboard is swallowed, so a missing input service
                // cannot stop a set from being added.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ex2) {
            }
        });

        // Unticking the box also clears the text, so a name typed earlier cannot leak into the
        // save if the box is ticked and then unticked.
        supersetcheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                supersetEditText.setVisibility(View.VISIBLE);
                supersetEditText.requestFocus();
            } else {
                supersetEditText.setVisibility(View.INVISIBLE);
                supersetEditText.setText("");
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two layouts share view ids. The Pro layout lacks nothing used below, but only the
        // free path looks up the upgrade buttons.
        if (helperUtils.isPro){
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
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // one RM chart
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxis1RM = oneRMGraph.getXAxis();
        xAxis1RM.N(3f);
        xAxis1RM.M(3f);
        xAxis1RM.S(h_2.a_2.BOTTOM);
        xAxis1RM.i(10f);
        xAxis1RM.G(true);
        xAxis1RM.H(false);
        xAxis1RM.h(Color.rgb(155, 92, 156));
        xAxis1RM.F(true);
        // X values are whole hours since the epoch. The formatter turns them back into
        // milliseconds (hours × 3,600,000) and prints day and month in the device's time zone. The
        // volume chart's x axis below is configured the same way.
        xAxis1RM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float hours, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM"); // day and month
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) hours);
                return sdf.format(new Date(millis));
            }
        });
        i_2 leftAxis1RM = oneRMGraph.getAxisLeft();
        leftAxis1RM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1RM.H(true);
        leftAxis1RM.J(true);
        leftAxis1RM.E(0f);
        leftAxis1RM.j(0f);
        leftAxis1RM.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        // volume chart
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisvolumeGraph = volumeGraph.getXAxis();
        xAxisvolumeGraph.N(3f);
        xAxisvolumeGraph.M(3f);
        xAxisvolumeGraph.S(h_2.a_2.BOTTOM);
        xAxisvolumeGraph.i(10f);
        xAxisvolumeGraph.G(true);
        xAxisvolumeGraph.H(false);
        xAxisvolumeGraph.h(Color.rgb(155, 92, 156));
        xAxisvolumeGraph.F(true);
        xAxisvolumeGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float hours, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM"); // day and month
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) hours);
                return sdf.format(new Date(millis));
            }
        });
        i_2 leftAxisVolumeGraph = volumeGraph.getAxisLeft();
        leftAxisVolumeGraph.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolumeGraph.H(true);
        leftAxisVolumeGraph.J(true);
        leftAxisVolumeGraph.E(0f);
        leftAxisVolumeGraph.j(0f);
        leftAxisVolumeGraph.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // The default "n/a" marks an exercise with no stored history. Both this value and an empty
        // string skip chart building, which leaves the charts showing their no-data text.
        String resfromsharedpref = helperUtils.getStringSharedPref(mainname,"n/a");

        // set up the upgrade buttons and hide the graphs if in the free version
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(),BuyPro.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing BuyPro screen on the
                    // back stack instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(),BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Clearing the string makes the chart block below skip all parsing for free users. The
            // history tab reads the preference again separately, so it is not affected.
            resfromsharedpref = "";
        }

        if (!(resfromsharedpref.equals("n/a")||resfromsharedpref.equals(""))) {
            String[] splitresult = resfromsharedpref.split(";");
            ArrayList<j_2> entries = new ArrayList<>();
            ArrayList<j_2> entriesvolume = new ArrayList<>();

            // Each record is "timestamp:reps:weight", where the timestamp is in milliseconds and
            // the weight is a decimal number. A record with fewer than three fields, or with
            // non-numeric text, throws here and aborts onCreate.
            for (String aSplitresult : splitresult) {
                String[] splitresultfurther = aSplitresult.split(":");
                Long dateTime = Long.valueOf(splitresultfurther[0]);
                int reps = Integer.valueOf(splitresultfurther[1]);
                Float weight = Float.valueOf(splitresultfurther[2]);

                // convert the weight to user prefs
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(splitresultfurther[0]);
                if (overallData != null) {
                    if (!overallData.getMetric()) { // recorded in non-metric units
                        weight /= helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) { // user uses non-metric units
                        weight /= helperUtils.metricConversion;
                    }
                }

                Float weightLiftedFloat;
                // Worked example: weight 100 with 5 reps gives 100 × (1 + 5/30) ≈ 116.67. A single
                // rep uses the weight itself, and zero or negative reps give 0.
                if (reps>1) {
                    // Epley estimate of the one rep max
                    weightLiftedFloat = weight * (1+((float) reps)/30);
                } else if (reps==1) {
                    weightLiftedFloat = weight;
                } else {
                    weightLiftedFloat = 0f;
                }
                // Non-metric users get both the one rep max estimate and the weight multiplied by
                // metricConversion before they are plotted.
                if (!helperUtils.isMetric) {
                    weightLiftedFloat = weightLiftedFloat * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(dateTime));

                // Every record is moved to the same clock time on its own local day. That way, all
                // sets from one day end up with the same hour value and share one x position.
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Dividing milliseconds by 1000, then 60, then 60 gives hours. Integer division
                // drops any remainder.
                long timeinhours = cal.getTimeInMillis()/1000/60/60;
                // The first record always starts a point. Every later record is compared against
                // the most recent point only, so the merging below depends on the records being
                // stored in time order.
                if (entries.size() == 0) {
                    entries.add(new j_2((float) timeinhours,weightLiftedFloat));
                    entriesvolume.add(new j_2((float) timeinhours,(weight*(float) reps) ));
                } else {
                    // is weightLiftedFloat better than what's in the entry?
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    df.setTimeZone(TimeZone.getDefault());
                    // The day check formats both hour values back into yyyyMMdd strings in the
                    // local time zone. A match means the new record falls on the same day as the
                    // last point.
                    if ((df.format(new Date(timeinhours*60L*60L*1000L))).equals((
                            df.format(new Date((long) entries.get(entries.size()-1).f()*60*60*1000))))) {
                        // if same day, check if new one lifted is bigger
                        if (entries.get(entries.size()-1).c() < weightLiftedFloat) {
                            // On the same day, the one rep max point keeps the larger of the two
                            // estimates. The volume point, by contrast, adds the new weight ×
                            // reps. For example, sets of 5×100 and 5×100 on one day give a volume
                            // of 1000.
                            entries.get(entries.size()-1).e(weightLiftedFloat);
                        }
                        entriesvolume.get(entriesvolume.size()-1).e(entriesvolume.get(entriesvolume.size()-1).c() + (weight*(float) reps));
                    } else {
                        entries.add(new j_2((float) timeinhours,weightLiftedFloat));
                        entriesvolume.add(new j_2((float) timeinhours,(weight*(float) reps) ));
                    }
                }
            }

            // Both x axes get the same 24-hour setting either way; the one-entry case makes an
            // extra call first.
            if (entries.size()==1) { // if only one entry, then set a range to show. charts misbehave with one entry
                xAxis1RM.L(1,true);
                xAxis1RM.I(24f);
                xAxisvolumeGraph.L(1,true);
                xAxisvolumeGraph.I(24f);
            } else {
                xAxis1RM.I(24f);
                xAxisvolumeGraph.I(24f);
            }

            // code to nice scale charts
            int number = entries.size();
            float min = entries.get(0).c();
            float max = entries.get(0).c();
            float minvolume = entriesvolume.get(0).c();
            float maxvolume = entriesvolume.get(0).c();
            for (int i=0; i<number; i++) { // loop all weightLiftedFloat to get min and max
                if (entries.get(i).c()<min) {
                    min = entries.get(i).c();
                }
                if (entries.get(i).c()>max) {
                    max = entries.get(i).c();
                }
                if (entriesvolume.get(i).c()<minvolume) {
                    minvolume = entriesvolume.get(i).c();
                }
                if (entriesvolume.get(i).c()>maxvolume) {
                    maxvolume = entriesvolume.get(i).c();
                }
            }
            // With a single point there is no spread to measure, so the axes are left unscaled.
            if (number!=1) {
                // i only want to scale if the difference is less then % perc
                float diff = max - min;
                float diffvolume = maxvolume - minvolume;
                // The spread is measured relative to the maximum. For example, with max 120 and
                // min 100, the spread is 20 and the ratio about 0.17, which is under 0.3. The new
                // floor is then 100 − 10 = 90. Any floor below zero is replaced with 0.
                float diffPerc = diff / max;
                if (diffPerc < 0.3) { // if less than 30%
                    float newmin = min - (diff * 0.5f);
                    if (newmin < 0) {
                        leftAxis1RM.G = 0f;
                    } else {
                        leftAxis1RM.G = newmin;
                    }
                }
                // The volume chart gets the same rule. For example, volumes of 1000 and 900 give a
                // ratio of 0.1, so the floor becomes 900 − 50 = 850.
                diffPerc = diffvolume / maxvolume;
                if (diffPerc < 0.3) { // if less than 30%
                    float newminvolume = minvolume - (diffvolume * 0.5f);
                    if (newminvolume < 0) {
                        leftAxisVolumeGraph.G = 0f;
                    } else {
                        leftAxisVolumeGraph.G = newminvolume;
                    }
                }
            }

            l_2 set1; // create the data set

            // for the linechart
            set1 = new l_2(entries, "Estimated one rep max "+ helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            l_2 vset1; // create the data set
            vset1 = new l_2(entriesvolume, "Total weight lifted "+ helperUtils.getWeightUnitWithParenthesis());
            vset1.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            vset1.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            vset1.H0(true);
            vset1.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));

            vset1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets a data object holding its single series. invalidate afterwards
            // redraws the chart with the new data.
            k_2 data = new k_2(set1);
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 vdata = new k_2(vset1);
            volumeGraph.setData(vdata);
            volumeGraph.setMaxVisibleValueCount(10);
            
            // update graphs
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        // listeners for the info, graph and history buttons
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab button shows its own layout, hides the other two, and marks itself with
                // the darker blue while resetting the other buttons to light blue.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        // print out full historical log
        // get log from sharedpref
        String resfromsharedprefhistorytab = helperUtils.getStringSharedPref(mainname,"n/a");
        String historytext;
        // This check mirrors the chart block's "n/a" and empty-string tests, but it uses the
        // unmodified preference value, so free users still see their history.
        if (resfromsharedprefhistorytab.equals("n/a")||resfromsharedprefhistorytab.equals("")) {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            historytext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            // Reversing the records puts the newest first, so the day headers run from the most
            // recent day down to the oldest.
            String[] resultsplit = resfromsharedprefhistorytab.split(";");
            String[] resultreverse = new String[resultsplit.length];
            for (int i = 0; i < resultsplit.length; i++) {
                resultreverse[i] = resultsplit[resultsplit.length-1-i];
            }

            // need to go through the saved results and combine all sets in a day into a single day entry
            ArrayList<String> daysarraylist = new ArrayList<>();
            // The newest record's date becomes the first header before the loop starts, and
            // olddate tracks the day of the previous record.
            String resultSplit1 = resultreverse[0];
            String[] resultSplit2 = resultSplit1.split(":");
            String olddate = resultSplit2[0];
            historytext = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(olddate))+"</u></b></big><br /><br />";
            int setarrayposition = 0;

            for (int i=0; i < resultreverse.length; i++) {
                // Records are handled while the counter is below 120, so at most 120 are
                // processed (counter values 0 through 119) before the break.
                if (setarrayposition<120)  { // limit until 120 results
                    final String r1 = resultreverse[i];
                    String[] r2 = r1.split(":");
                    String unit = "kg";
                    // The unit label comes from the record's own entry in overAllWFloat when one
                    // exists, otherwise from the user's current setting. The number shown is the
                    // stored weight, rounded through round3toString without any conversion.
                    OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(r2[0]);
                    if (overallData != null) {
                        if (overallData.getMetric()) {
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        unit = helperUtils.getWeightUnit();
                    }
                    // create the date to show at top
                    String date = helperUtils.formatDateTimeReadable(Long.valueOf(r2[0]));
                    // When the readable date changes, the sets collected for the previous day are
                    // written out, then the new day's header is added and the current set starts a
                    // fresh list.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(olddate)).equals(date)) {
                        // loop sets during that day and add to the real history entry
                        for (int setnumber=0; setnumber< daysarraylist.size(); setnumber++) {
                            // The loop walks the list from its end, so the earliest set of the day
                            // is printed as Set 1. Sets numbered 10 and above use the tab1 string
                            // as a separator instead of tab2.
                            if (setnumber >= 9) {
                                historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                        "&nbsp;Set "+(setnumber+1)+getString(R.string.tab1)+daysarraylist.get(daysarraylist.size()-1-setnumber);
                            } else {
                                historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                        "&nbsp;Set "+(setnumber+1)+getString(R.string.tab2)+daysarraylist.get(daysarraylist.size()-1-setnumber);
                            }
                        }
                        daysarraylist.clear();
                        historytext = historytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+date+"</u></b></big><br /><br />";
                        daysarraylist.add("<big>"+r2[1]+"</big> x <big>" +
                                helperUtils.round3toString(Double.valueOf(r2[2]))+"</big> <small>" + unit + "</small>"+
                                "<br />");
                    } else {
                        // same day add set
                        daysarraylist.add("<big>"+r2[1]+"</big> x <big>" +
                                helperUtils.round3toString(Double.valueOf(r2[2]))+"</big> <small>" + unit + "</small>"+
                                "<br />");
                    }
                    // Counts every record handled, whether it starts a new day or joins the
                    // current one. This is what enforces the 120-record limit.
                    setarrayposition++;
                    olddate = r2[0];
                } else {
                    break;
                }
            }
            // loop sets during that day and add to the real history entry
            for (int setnumber=0; setnumber< daysarraylist.size(); setnumber++) {
                if (setnumber >= 9) {
                    historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "&nbsp;Set "+(setnumber+1)+getString(R.string.tab1)+daysarraylist.get(daysarraylist.size()-1-setnumber);
                } else {
                    historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "&nbsp;Set "+(setnumber+1)+getString(R.string.tab2)+daysarraylist.get(daysarraylist.size()-1-setnumber);
                }
            }
            daysarraylist.clear();
            // The note only appears when there are more than 120 records. It compares the full
            // record count, not the number shown.
            if (resultreverse.length>120) { // more results than shown
                historytext = historytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // historytext is built as HTML, with headers, bold, underline and non-breaking spaces for
        // indentation, and is rendered through Html.fromHtml.
        historyTV.setText(Html.fromHtml(historytext));

        // back arrow click listener
        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        // The local GifTextView hides the field of the same name, so "this." is needed to reach
        // the drawable id. The same applies to insdetails, adddetails and diffiicon below.
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);

        TextView mainnametv = findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primuscelstv = findViewById(R.id.primuscles);
        primuscelstv.setText(primuscles);
        TextView secmuscletv = findViewById(R.id.secmuscles);
        secmuscletv.setText(secmuscles);

        // Each related-exercise image opens that exercise's screen with CLEAR_TOP | SINGLE_TOP, so
        // going back and forth between related exercises reuses existing instances on the stack.
        ImageView relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subhamslyinglegcurls);
        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(),
                        wolyinglegcurl.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });
        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Lying Leg Curls");

        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subhamscleandeadlifts);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(),
                        wocleandeadlift.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });
        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Clean Deadlift");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);

        diffiicon.setImageResource(this.diffiicon);


        // Assigned before the add button's listener is set, so the dialog's adapters always
        // receive a non-null activity.
        this.context = this;
        ImageView addtowoBtn = findViewById(R.id.addtowobtn);
        addtowoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show dialog box
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume(){
        super.onPostResume();
        // menuState is set before setupMainMenu is called, so the menu is built for state 2.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Only free users get an ad. The application object places it inside adViewParentLayout,
        // which is why getApplication is cast to ApplicationOnCreateCode.
        if (!helperUtils.isPro){
            // add ad
            LinearLayout adLayout = findViewById(R.id.adViewParentLayout);
            // load the ad for this placement
            ApplicationOnCreateCode myApp = (ApplicationOnCreateCode) getApplication();
            myApp.placeAd(adLayout);
        }
    }
}
