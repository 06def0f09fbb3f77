/*
 * Shows one exercise's detail screen with three tabs: static instructions, two progress charts
 * built from the stored set history, and a text history of past sets. The history string is read
 * from a shared preference keyed by the exercise title, and it feeds both the charts and the
 * history text. Non-pro users get a blank chart area with upgrade buttons and an ad, but still see
 * the text history. A dialog lets the user add this exercise, with its sets, to one of their
 * custom workouts, stored in MainWorkouts.workoutsMap. Saving persists that map to a file.
 */
package me.elravia.health.elravia;

import android.annotation.SuppressLint;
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

public class wodeclinedumbbellflyes extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Name of the workout picked in the dialog's list. It is set by the item click handler and
     * read later by the save handler, so a save always targets the last workout clicked.
     */
    private String woname;
    /**
     * These constants are not read by onCreate, which sets the same literal texts directly.
     */
    private final String mainname = "Decline Dumbbell Flyes";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders";
    /**
     * Numbered steps shown on the info tab; the blank lines between steps come from the double
     * newlines.
     */
    private final String insdetails =
        "1. Position your legs securely inside the decline bench and " +
        "lie down, hold a dumbbell in each hand on top of your thighs. " +
        "Palms should be facing each other.\n\n" +
        "2. Now move the dumbbells in front of you at shoulder width apart. " +
        "Your arms should be fully extended above you in a vertical " +
        "position.\n\n" +
        "3. Create a slight bend in your elbows and begin to slowly " +
        "lower your arms as you breath in. Your shoulder joint should " +
        "act as the pivot point.\n\n" +
        "4. Squeeze your chest muscles and breath out as you begin to " +
        "push your arms back up to complete the exercise.\n\n" +
        "5. Repeat for the required number of repetitions.";
    private final String adddetails =
        "You may try this exercise on a flat or incline bench for a slight " +
        "variation in the muscles targeted.\n\n" +
        "Increase the weight as you progress to becoming a stronger " +
        "lifter.";
    /**
     * Drawable for the difficulty badge, applied to the info tab's icon in onCreate.
     */
    private final int diffiicon =
        R.drawable.harddif;
    private final int droidonroidsgif =
        R.drawable.subchestdeclinedumbellflyesgif;
    /**
     * Assigned to this activity near the end of onCreate and later handed to both list adapters in
     * the add-to-workout dialog; the add button that opens the dialog is only wired after this
     * assignment.
     */
    private Activity context;
    /**
     * Created fresh each time a workout is picked in the dialog. The add-set button notifies it,
     * which works because that button only becomes reachable after the pick has built the adapter.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Runs a two-step dialog in one Dialog instance: step one lists the custom workouts, and
     * clicking one swaps the content to step two, where sets are edited and saved. All state for
     * one run lives in locals captured by the listeners, so each call starts with a single empty
     * set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx)
    {
        // create layout parts
        LayoutInflater layoutInflater
                = LayoutInflater.from(ctx);
        View exercisetoworkoutpartone
                = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        // ask the user for the details of their workout
        final Dialog dlg = new Dialog(ctx);
        // requestFeature must come before setContentView, otherwise the platform throws when
        // features are requested after content is added.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(exercisetoworkoutpartone);
        dlg.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg.show();
        // Only workouts whose difficulty is exactly "Custom" are offered. The loop variable
        // shadows the woname field, so the field is left unchanged here.
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        for (String woname : MainWorkouts.workoutsMap.keySet())
        {
            if (MainWorkouts.workoutsMap.get(woname).getDifficulty().equals("Custom"))
            {
                mycworkoutlist.add(woname);
            }
        }
        Button closeBtn = exercisetoworkoutpartone.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = exercisetoworkoutpartone.findViewById(R.id.exerciseToWoHelperTv);
        ListView lv = exercisetoworkoutpartone.findViewById(R.id.exercisetowolistv);

        // Step two is inflated up front so the item click handler can swap it in with
        // setContentView without inflating again.
        final View exercisetoworkoutparttwo
                = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = exercisetoworkoutparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the user's current unit, as returned by
        // helperUtils.getWeightUnitWithParenthesis.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists with one row per set: a label, the reps and the weight. They start
        // with one row of "#", 0 and 0.0. The add-set button appends to all three together, which
        // keeps their sizes equal for the save handler.
        final ArrayList<String> eetotsSets;
        final ArrayList<Integer> eetotsReps;
        final ArrayList<Float> eetotsWeight;
        eetotsSets = new ArrayList<>();
        eetotsReps = new ArrayList<>();
        eetotsWeight = new ArrayList<>();
        eetotsSets.add("#");
        eetotsReps.add(0);
        eetotsWeight.add(0.0f);
        TextView workoutnametextview = exercisetoworkoutparttwo.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = exercisetoworkoutparttwo.findViewById(
                R.id.exerciseIV);
        TextView exerciseNametv = exercisetoworkoutparttwo.findViewById(R.id.exerciseNametv);
        ListView exercisetowoListView = exercisetoworkoutparttwo.findViewById(R.id.exercisetowoListView);

        Button cancelEditAddExerciseBtn = exercisetoworkoutparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = exercisetoworkoutparttwo.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = exercisetoworkoutparttwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = exercisetoworkoutparttwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = exercisetoworkoutparttwo.findViewById(R.id.supersetEditText);

        // The list adapter reads mycworkoutlist, so the list has to be complete before this point.
        exercisetoworkoutlistadapter exerciselistadapter = new exercisetoworkoutlistadapter(this.context,
                R.layout.exercisetoworkoutlistlayout,
                mycworkoutlist);

        lv.setAdapter(exerciselistadapter);

        // With no custom workouts the list is empty, and the helper label explains that instead.
        if (mycworkoutlist.isEmpty())
        {
            //don't have any workouts, show text label in middle of dialog
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }
        else
        {
            //hide text label
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // Picks the workout by list position and moves the dialog to step two. For non-pro
            // users, a workout already holding 12 or more exercises stops here with an upgrade
            // prompt and a logged event, and woname stays set to that workout.
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id)
            {
                woname = mycworkoutlist.get(position);
                if (!helperUtils.isPro)
                {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)
                    {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),
                                "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        //logging
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(
                                woname,
                                12);
                        return;
                    }
                }
                //strip the ".custom" suffix for display.
                // String.replace is case sensitive.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                // Step two shows this exercise's animation and name alongside the chosen workout's
                // display name.
                exerciseIV.setBackgroundResource(R.drawable.subchestdeclinedumbellflyesgif);
                exerciseNametv.setText("Decline Dumbbell Flyes");

                // The adapter receives the same three set lists, so rows added by the add-set
                // button show up once notifyDataSetChanged is called.
                editExerciseListAdapter = new EditExerciseListAdapter(
                        context,
                        R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position),
                        eetotsSets,
                        eetotsReps,
                        eetotsWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // The dialog keeps its window and listeners; only its content view is replaced by
                // step two.
                dlg.setContentView(exercisetoworkoutparttwo);
            }
        });

        // on cancel button press, just dismiss dialog.
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dlg.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (eetotsSets.size() != 0)
                {
                    String repsCsv = "";
                    int i = 0;
                    for (int j = 0; j < eetotsReps.size(); j++)
                    {
                        repsCsv += String.valueOf(eetotsReps.get(j)) + ";";
                    }
                    repsCsv = repsCsv.substring(0, repsCsv.length() - 1);
                    String weightCsv = "";
                    for (int j = 0; j < eetotsWeight.size(); j++)
                    {
                        weightCsv += String.valueOf(eetotsWeight.get(j)) + ";";
                    }
                    weightCsv = weightCsv.substring(0, weightCsv.length() - 1);
                    // Superset text is saved only while the box is checked; otherwise null is
                    // passed.
                    String supersetdetails = null;
                    if (supersetcheckbox.isChecked())
                    {
                        supersetdetails = supersetEditText.getText().toString();
                    }
                    // Looks up this exercise's position in helperUtils.maintitle so that the
                    // matching entries of imgid and exerciseClass are stored. If no title matches,
                    // i stays 0 and entry 0 of both arrays is used.
                    for (int j = i; j < helperUtils.maintitle.length; j++)
                    {
                        if (helperUtils.maintitle[j].equals("Decline Dumbbell Flyes"))
                        {
                            i = j;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
                            "Decline Dumbbell Flyes",
                            eetotsSets.size(),
                            repsCsv,
                            weightCsv,
                            helperUtils.imgid[i],
                            helperUtils.exerciseClass[i],
                            null,
                            null,
                            supersetdetails);
                    // The workouts list view is refreshed only if MainWorkouts.mcwl exists at the
                    // moment.
                    if (MainWorkouts.mcwl != null)
                    {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Writes the whole workouts map to a file right away, so the added exercise
                    // persists once the dialog closes.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    //logging
                    ApplicationOnCreateCode.logFireBaseAddExercise(
                            woname,
                            "Decline Dumbbell Flyes",
                            eetotsSets.size(),
                            repsCsv,
                            weightCsv,
                            supersetdetails);
                    dlg.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
                else
                {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Appends one row to each parallel list so the rows stay aligned, with the same
                // defaults as the first row.
                eetotsSets.add("#");
                eetotsReps.add(0);
                eetotsWeight.add(0.0f);

                // ask adapter to send a notification that a change has been made.
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard that a field in the set rows may have opened. Any
                // exception here is ignored, so a failure leaves the keyboard as it was.
                try // to hide keyboard when clicked
                {
                    final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Checking the box shows the superset field and focuses it. Unchecking hides it
                // and clears its text, so hidden text is gone by the time the box is checked
                // again.
                if (b)
                {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else
                {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        //on cancel dialog button press, just dismiss dialog
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dlg.dismiss();
            }
        });

    }



    /**
     * Builds the whole screen in one pass: chooses the pro or free layout, sets up both charts,
     * plots history if allowed, wires the tab buttons, renders the text history, then fills the
     * info tab and the related-exercise links.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The two layouts must both contain every view id looked up below, or findViewById returns
        // null and the next call on that view throws.
        if (helperUtils.isPro)
        {
            setContentView(R.layout.wogrouppro);
        }
        else
        {
            setContentView(R.layout.wogroupfree);
        }
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);
        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Both charts get the same setup; the block for volumeGraph repeats these calls with the
        // same arguments.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xl = oneRMGraph.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);
        // Chart x values are whole hours since the epoch, as built further down, so the label
        // converts hours back to milliseconds and prints day and month in the device time zone.
        // For example, a value of 24 is turned into 86,400,000 milliseconds.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdfb = new SimpleDateFormat("dd MMM");
                sdfb.setTimeZone(TimeZone.getDefault());
                long millisecondsInUTC = TimeUnit.HOURS.toMillis((long)value);
                return sdfb.format(new Date(millisecondsInUTC));
            }
        });

        i_2 leftAxis = oneRMGraph.getAxisLeft();

        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0.0f);
        leftAxis.j(0.0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);


        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xl1 = volumeGraph.getXAxis();
        xl1.N(3f);
        xl1.M(3f);
        xl1.S(h_2.a_2.BOTTOM);
        xl1.i(10f);
        xl1.G(true);
        xl1.H(false);
        xl1.h(Color.rgb(155, 92, 156));
        xl1.F(true);
        xl1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdfb = new SimpleDateFormat("dd MMM");
                sdfb.setTimeZone(TimeZone.getDefault());
                long millisecondsInUTC = TimeUnit.HOURS.toMillis((long)value);
                return sdfb.format(new Date(millisecondsInUTC));
            }
        });

        i_2 leftAxis1 = volumeGraph.getAxisLeft();

        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0.0f);
        leftAxis1.j(0.0f);
        leftAxis1.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // One point per calendar day for each chart, at matching indexes: the best estimated
        // one-rep max and the summed volume (weight × reps) for that day.
        ArrayList<j_2> oneRMDataPlot = new ArrayList<>();
        ArrayList<j_2> volumeDataPlot = new ArrayList<>();

        // The stored history is one string of entries separated by ";", each of the form
        // time:reps:weight, with the time in epoch milliseconds. "n/a" means no history has been
        // saved yet.
        String hdt = helperUtils.getStringSharedPref("Decline Dumbbell Flyes", "n/a");

        // For non-pro users, both upgrade buttons open BuyPro and both charts are hidden. hdt is
        // blanked so that the plotting block below is skipped. The text history still appears
        // because hdt is read again later.
        if (!helperUtils.isPro)
        {
            Button upgrade1Btn = findViewById(R.id.upgrade1);
            Button upgrade2Btn = findViewById(R.id.upgrade2);
            upgrade1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent gotobuyproIntent = new Intent(view.getContext(), BuyPro.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing BuyPro instance in the task is
                    // reused, and the activities above it are closed instead of a new copy being
                    // stacked.
                    gotobuyproIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(gotobuyproIntent);
                }
            });
            upgrade2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent gotobuyproIntent = new Intent(view.getContext(), BuyPro.class);
                    gotobuyproIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(gotobuyproIntent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            hdt = "";
        }

        // Plotting runs only when real history exists: not the "n/a" default and not blank.
        if (!(hdt.equals("n/a") | hdt.equals("")))
        {
            String[] hdt2;
            hdt2 = hdt.split(";");
            for (String workoutdetailsOnOneDaySummedTempTemp : hdt2)
            {
                // Each entry must hold time, reps and weight as its first three colon fields in
                // parseable number form; the parse calls below rely on this.
                String[] workoutdetailsOnSingleDay = workoutdetailsOnOneDaySummedTempTemp.split(":");
                Long millisecondsInUtcFormatted = Long.valueOf(workoutdetailsOnSingleDay[0]);
                int reps = Integer.valueOf(workoutdetailsOnSingleDay[1]);
                Float weight = Float.valueOf(workoutdetailsOnSingleDay[2]);
                //convert to user's current metric settings
                //isMetric is used as the default when no stored setting exists for this entry
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(workoutdetailsOnSingleDay[0]);
                boolean originalWasMetric;
                if (overallDataWFloat != null)
                {
                    originalWasMetric = overallDataWFloat.getMetric();
                }
                else
                {
                    originalWasMetric = helperUtils.isMetric;
                }
                // Weights are brought into metric before the one-rep-max math and converted back
                // afterwards. This lets sets logged in different units share one chart in the
                // user's current unit.
                if (!originalWasMetric)//originally imperial, convert to metric
                {
                    weight /= helperUtils.metricConversion;
                }
                Float oneRepMax;
                // Uses weight × (1 + reps/30). For example, 60 × 10 reps gives 60 × (10/30 + 1) =
                // 80. A single rep is its own max, and zero or negative reps give 0.
                if (reps > 1)
                {
                    oneRepMax = weight * (reps / 30.0f + 1.0f);
                }
                else if (reps == 1)
                {
                    oneRepMax = weight;
                }
                else
                {
                    oneRepMax = 0.0f;
                }
                if (!helperUtils.isMetric)//now imperial, convert back
                {
                    oneRepMax *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }
                // Moves the entry's time to 22:59:59.999 local time on the same day, then divides
                // down to whole hours. Every entry from one local day therefore gets the same x
                // value.
                Calendar dybt = Calendar.getInstance();
                dybt.setTimeZone(TimeZone.getDefault());
                dybt.setTime(new Date(millisecondsInUtcFormatted));
                //set late evening in user's timezone
                dybt.set(Calendar.HOUR_OF_DAY, 22);
                dybt.set(Calendar.MINUTE, 59);
                dybt.set(Calendar.SECOND, 59);
                dybt.set(Calendar.MILLISECOND, 999);
                //now convert back to hours
                Long millisecondsInUtcFormattedComplete = dybt.getTimeInMillis() / 1000 / 60 / 60;
                // A new point is added only when this entry's local day differs from the last
                // point's day. Because only the last point is compared, same-day entries merge
                // only when they are next to each other in the history.
                int idx = oneRMDataPlot.size();
                if(oneRMDataPlot.size() == 0)
                {
                    float x = (float)(millisecondsInUtcFormattedComplete);
                    oneRMDataPlot.add(new j_2(x, oneRepMax));
                    volumeDataPlot.add
                            (new j_2(x, weight * reps));
                }
                else
                {
                    //if on the same day as the last point, keep the greater one rep max and add to the volume
                    SimpleDateFormat sdfb;
                    sdfb = new SimpleDateFormat("yyyyMMdd");
                    sdfb.setTimeZone(TimeZone.getDefault());
                    long unixstronebak;
                    // Both the new hour value and the last point's value are turned back into
                    // milliseconds and formatted as yyyyMMdd, so the same-day test ignores the
                    // hour.
                    unixstronebak = millisecondsInUtcFormattedComplete * 60 * 60 * 1000;
                    String unixstrone;
                    unixstrone = sdfb.format(new Date(unixstronebak));
                    long unixstrtwobak = (long)(oneRMDataPlot.get(idx - 1).f()) * 60 * 60 * 1000;
                    String unixstrtwo;
                    unixstrtwo = sdfb.format(new Date(unixstrtwobak));
                    if (unixstrone.equals(unixstrtwo))
                    {
                        //same day
                        if (oneRMDataPlot.get(idx - 1).c() < oneRepMax)
                        {
                            // On the same day, the one-rep-max point keeps the larger value, and
                            // the volume point accumulates. For example, sets of 50×10 and 50×8
                            // give a volume of 500 + 400 = 900.
                            oneRMDataPlot.get(idx - 1).e(oneRepMax);
                        }
                        volumeDataPlot.get(idx - 1).e(volumeDataPlot.get(idx - 1).c() + weight * reps);
                    }
                    else
                    {
                        //new day
                        float x = (float)(millisecondsInUtcFormattedComplete);
                        oneRMDataPlot.add(new j_2(x, oneRepMax));
                        volumeDataPlot.add
                                (new j_2(x, weight * reps));
                    }
                }
            }
            //create graphs
            //adjust min x axis if single point.
            if (oneRMDataPlot.size() == 1)
            {
                xl.L(1, true);
                xl.I(24);
                xl1.L(1, true);
                xl1.I(24);
            }
            else
            {
                xl.I(24);
                xl1.I(24);
            }
            //set axis range smartly
            int dataareasize = oneRMDataPlot.size();
            // Minimum and maximum of each series are seeded from the first point and then updated
            // over all points. Both lists have the same length, so one index serves both.
            float minval = oneRMDataPlot.get(0).c();
            float maxval = oneRMDataPlot.get(0).c();
            float minval1 = volumeDataPlot.get(0).c();
            float maxval1 = volumeDataPlot.get(0).c();
            for (int j = 0; j < dataareasize; j++)
            {
                if (oneRMDataPlot.get(j).c() < minval)
                {
                    minval = oneRMDataPlot.get(j).c();
                }
                if (oneRMDataPlot.get(j).c() > maxval)
                {
                    maxval = oneRMDataPlot.get(j).c();
                }
                if (volumeDataPlot.get(j).c() < minval1)
                {
                    minval1 = volumeDataPlot.get(j).c();
                }
                if (volumeDataPlot.get(j).c() > maxval1)
                {
                    maxval1 = volumeDataPlot.get(j).c();
                }
            }
            // When the spread is below 30% of the maximum, the lower value in leftAxis.G is set to
            // the minimum minus half the spread, clamped at 0. For example, one-rep maxes from 80
            // to 100 have spread 20; 20/100 = 0.2 < 0.3, so the value becomes 80 − 10 = 70. Single
            // points are left alone.
            if (dataareasize != 1)//don't adjust axis for a single point
            {
                float oneRMSpread = maxval - minval;
                float volumeSpread = maxval1 - minval1;
                //if the spread is small, take half of the spread off the bottom of the axis
                if (oneRMSpread / maxval < 0.3)
                {
                    //make the axis better.
                    if (minval - (oneRMSpread * 0.5f) < 0)
                    {
                        leftAxis.G = 0;
                    }
                    else
                    {
                        leftAxis.G = minval - (oneRMSpread * 0.5f);
                    }
                }
                if (volumeSpread / maxval1 < 0.3)
                {
                    //make the axis better.
                    if (minval1 - (volumeSpread * 0.5f) < 0)
                    {
                        leftAxis1.G = 0;
                    }
                    else
                    {
                        leftAxis1.G = minval1 - (volumeSpread * 0.5f);
                    }
                }
            }
            // Legend labels include the current weight unit, which matches the converted values
            // plotted.
            l_2 oneRMDataset = new l_2(oneRMDataPlot, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeDataset = new l_2(volumeDataPlot, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMDataset.H0(true);
            oneRMDataset.Q0(true);
            volumeDataset.H0(true);
            volumeDataset.Q0(true);
            oneRMDataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            //add line to linechart
            oneRMGraph.setData(new k_2(oneRMDataset));
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(volumeDataset));
            volumeGraph.setMaxVisibleValueCount(10);

            // redraw
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each tab button shows its own layout and hides the other two. It also marks itself with
        // the darker blue and resets the other two buttons to the light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // History is read again here because the non-pro path above blanked hdt. The text history
        // is built from the stored data either way.
        hdt = helperUtils.getStringSharedPref("Decline Dumbbell Flyes", "n/a");
        String hdt2 = "";

        if (hdt.equals("n/a") | hdt.equals(""))
        {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            hdt2 = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else
        {
            // Builds an HTML list, newest day first: one header per local day followed by that
            // day's sets. The first header uses the newest entry's date, and the loop then starts
            // again from that same entry.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] complete_history = hdt.split(";");
            int count = 1;
            String dayOfYear;
            dayOfYear = complete_history[complete_history.length - count].split(":")[0];
            hdt2 += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dayOfYear)) + "</u></b></big><br /><br />";
            // below is append text for all reps for a particular day
            ArrayList<String> reod = new ArrayList<>();
            boolean sameDayAsPrevious;
            count = 0;
            String weightK;
            int arrayLimitCounter = 0;
            // Each history entry counts once toward this cap, whichever day it belongs to.
            int maxListViewElements = 120;
            while (count < complete_history.length)
            {
                // The walk stops once maxListViewElements entries have been read, which
                // bounds the size of the HTML string.
                if (arrayLimitCounter >= maxListViewElements)
                {
                    break;
                }
                String dayOfYearCheck;
                // Walks the entries from the end of the array backwards, so the newest entry is
                // read first.
                dayOfYearCheck = complete_history[complete_history.length - 1 - count];
                // The unit label comes from the unit stored for that entry, or from the current
                // setting if none is stored. The weight itself is shown as stored, without
                // conversion, rounded by helperUtils.round3toString.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(dayOfYearCheck.split(":")[0]);
                if (overallDataWFloat != null)
                {
                    if (overallDataWFloat.getMetric())
                    {
                        weightK = "kg";
                    }
                    else
                    {
                        weightK = "lb";
                    }
                }
                else
                {
                    weightK = helperUtils.getWeightUnit();
                }
                String dayOfYearCheckTheSecond = helperUtils.formatDateTimeReadable(Long.valueOf(dayOfYearCheck.split(":")[0]));
                // Days are compared through their formatted readable strings, so two entries count
                // as one day whenever they format the same.
                sameDayAsPrevious = helperUtils.formatDateTimeReadable(Long.valueOf(dayOfYear)).equals(dayOfYearCheckTheSecond);
                if (sameDayAsPrevious)
                {
                    //same day as the previous entry
                    dayOfYear = dayOfYearCheck.split(":")[0];
                    reod.add("<big>" + dayOfYearCheck.split(":")[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(dayOfYearCheck.split(":")[2])) + "</big> <small>" + weightK + "</small><br />");
                }
                else
                {
                    //date has changed
                    //counting backwards to keep the display order while maintaining record order in memory
                    for (int j = 0; j < reod.size(); j++)
                    {
                        if (j >= 9)//double digits
                        {
                            hdt2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + reod.get(reod.size() - 1 - j);
                        }
                        else
                        {
                            hdt2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + reod.get(reod.size() - 1 - j);
                        }
                    }
                    // After the finished day is printed, the new day's header goes out and its
                    // first set starts the next group.
                    reod.clear();
                    dayOfYear = dayOfYearCheck.split(":")[0];
                    hdt2 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dayOfYearCheckTheSecond + "</u></b></big><br /><br />";
                    reod.add("<big>" + dayOfYearCheck.split(":")[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(dayOfYearCheck.split(":")[2])) + "</big> <small>" + weightK + "</small><br />");
                }
                count++;
                arrayLimitCounter++;
            }
            //now add any remains
            for (int j = 0; j < reod.size(); j++)
            {
                if (j >= 9)//double digits
                {
                    hdt2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + reod.get(reod.size() - 1 - j);
                }
                else
                {
                    hdt2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + reod.get(reod.size() - 1 - j);
                }
            }
            reod.clear();
            // count stays below the array length only when the loop stopped at the 120-entry cap,
            // so only then is the trimmed-list note added.
            if (count < complete_history.length)
            {
                hdt2 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the entities and tags into styled text; the &nbsp; runs provide the
        // indentation.
        historyTV.setText(Html.fromHtml(hdt2));

        ((ImageView)findViewById(R.id.backArrowIV)).setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        onBackPressed();
                    }
                }
        );
        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(
                R.drawable.subchestdeclinedumbellflyesgif);

        ImageView diffiicon = findViewById(R.id.diffiicon);

        TextView insdetails = findViewById(R.id.insdetails);

        TextView adddetails = findViewById(R.id.adddetails);

        TextView mainname = findViewById(R.id.mainname);
        mainname.setText("Decline Dumbbell Flyes");

        TextView primuscles = findViewById(R.id.primuscles);
        primuscles.setText("Chest");

        TextView secmuscles = findViewById(R.id.secmuscles);
        secmuscles.setText("Shoulders");

        // The two related-exercise tiles open their screens with the same reuse flags used for
        // BuyPro, so revisiting one returns to its existing instance.
        ImageView relButOne = findViewById(R.id.relbutone);
        relButOne.setBackgroundResource(
                R.drawable.subchestpushups);
        relButOne.setOnClickListener(new View.OnClickListener() {//catch click
            @Override
            public void onClick(View view) {
                Intent gotowopushupsIntent = new Intent(view.getContext(), wopushups.class);
                gotowopushupsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gotowopushupsIntent);
            }
        });

        TextView relTextOne = findViewById(R.id.reltextone);
        relTextOne.setText("Pushups");

        ImageView relButTwo = findViewById(R.id.relbuttwo);
        relButTwo.setBackgroundResource(
                R.drawable.subchestinclinedumbellpress);
        relButTwo.setOnClickListener(new View.OnClickListener() {//catch click
            @Override
            public void onClick(View view) {
                Intent gotowoinclinedumbbellpressIntent = new Intent(view.getContext(), woinclinedumbbellpress.class);
                gotowoinclinedumbbellpressIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gotowoinclinedumbbellpressIntent);
            }
        });

        TextView relTextTwo = findViewById(R.id.reltexttwo);
        relTextTwo.setText("Incline Dumbbell Press");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Must be set before the add button can open the dialog, because the dialog's adapters use
        // this field.
        context = this;

        ImageView addExerciseBtn = findViewById(R.id.addtowobtn);
        addExerciseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume. It sets menu state 2 and rebuilds the main menu. For non-pro users it
     * places an ad in adViewParentLayout through the application object.
     */
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro)
        {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode myApp = (ApplicationOnCreateCode) this.getApplication();
            myApp.placeAd(adViewParentLayout);
        }
    }
}
