/*
 * Shows one exercise screen with instruction text, an animated demo, a set-by-set history, two
 * progress charts and a dialog that adds the exercise to a custom workout. onCreate does the work
 * in order: it picks the layout by PRO status, styles both charts, parses the stored history
 * string into daily chart points, renders the same history as HTML text, and wires the tab, back,
 * related-exercise and add buttons. All views of the history read one shared-preference string
 * keyed by the exercise name, and they share workout data through the static maps in MainWorkouts
 * and helperUtils. The add dialog writes the chosen sets back into MainWorkouts.workoutsMap and
 * saves that map to a file.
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
 * Each exercise-specific value lives in the constant fields, so the rest of the class works only
 * through them and the shared helper statics.
 */
public class wocleanandpress extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned at the end of onCreate and read by the dialog's adapters. The dialog opens only
     * from a listener registered after that assignment, so the field is set before any use.
     */
    private Activity context;
    /**
     * Doubles as the shared-preference key for this exercise's history and as the name looked up
     * in helperUtils.maintitle when saving, so it must match both exactly.
     */
    private final String mainname = "Clean and Press";
    private EditExerciseListAdapter editExerciseListAdapter;
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Forearms, Quads, Triceps, Biceps, Neck, Traps, Calves, Glutes, Hamstrings, Hips Flexor, Lower Back, Middle Back, Lats";
    private final String insdetails = "1. Place feet at shoulder-width apart with knees contained inside the arms.\n\n" +
            "2. With grip at slightly wider than shoulder width grab the bar, keep your back flat and bend at the knees and hips." +
            "Elbows should be pointed out to the sides and the bar kept close to the shins.\n\n" +
            "3. Pull the bar up as you extend through the knees. At the same time raise your shoulders while your hips move forward." +
            "Remember to keep your back flat and the bar close to your body.\n\n 4. As the bar passes the knees you begin to use full force of momentum to " +
            "raise the bar as high as possible.\n\n5. At maximum height your feet should just clear the floor and you should pull yourself under the bar. " +
            "Form a squatting position as you pull yourself under the bar.\n\n6. Rotate your elbows around and under the bar. " +
            "The bar should be across the front shoulders with knees slightly bent.\n\n7. Stand up straight.\n\n8. Now exhale as you press the bar overhead.\n\n" +
            "9. Begin to bring the bar back down again.\n\n10. Repeat for the required number of repetitions.";
    private final String adddetails = "Begin this exercise with a light weight to perfect the form and avoid injury.\n\n" +
            "Increase the weight as you progress to becoming a stronger lifter.";
    /**
     * Both drawable ids are reused: the gif appears on the main screen and again in the add
     * dialog.
     */
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.subshouldercleanandpressgif;

    /**
     * Set when a workout row is tapped in the dialog and read later by the save button, so save
     * always acts on the last workout picked.
     */
    private String woname;

    /**
     * Two-step dialog: the first view lists custom workouts, and tapping one swaps the dialog
     * content to a second view for entering sets. Cancel or close at either step only dismisses,
     * so nothing is written unless save succeeds.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {

        LayoutInflater factory = LayoutInflater.from(ctx);
        final View view = factory.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();


        // Only workouts whose difficulty equals "Custom" can receive exercises; map keys are kept
        // as-is, including any ".custom" suffix.
        ArrayList<String> mycworkoutlist = new ArrayList<String>();

        for (String wokey : MainWorkouts.workoutsMap.keySet()) {


            if (MainWorkouts.workoutsMap.get(wokey).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(wokey);
            }
        }
        Button closeBtn = (Button) view.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) view.findViewById(R.id.exercisetowolistv);

        // The second view is inflated up front so the item-click and button listeners can capture
        // its widgets before it is shown.
        final View viewparttwo = factory.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) viewparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // These three lists run in parallel, one element per set, and are shared with the list
        // adapter, which edits them in place.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();

        // Starts with one blank set (placeholder "#", 0 reps, 0.0 weight) so the editor never
        // opens empty.
        editSets.add("#");

        editReps.add(0);

        editWeight.add(0.0f);


        final TextView workoutnametextview = (TextView) viewparttwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) viewparttwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) viewparttwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) viewparttwo.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button) viewparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) viewparttwo.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) viewparttwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) viewparttwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) viewparttwo.findViewById(R.id.supersetEditText);

        //Setup listview
        exercisetoworkoutlistadapter workoutListAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        // The first view's list uses the context field, not ctx, so it relies on onCreate having
        // run first.
        exercisetowolistv.setAdapter(workoutListAdapter);

        // An empty list means no custom workouts exist; the helper text then tells the user why
        // nothing can be picked.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int i, long l) {
                // The PRO check short-circuits, so the workout's exercise count is only read for
                // non-PRO users; 12 or more exercises blocks the add.
                woname = mycworkoutlist.get(i);
                /**
                 *  Non-PRO Adding max limit
                 */
                if ((helperUtils.isPro) || (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() < 12)) {

                    // Removes the ".custom" suffix only for display; woname keeps the full key for
                    // the map lookup on save.
                    workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));

                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // The adapter is created per tap, so editExerciseListAdapter exists only after
                    // a workout is chosen; the add-set button lives in this second view and can't
                    // be reached earlier.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replaces the dialog's content in place rather than opening a second dialog,
                    // so dismiss in later steps closes the whole flow.
                    dialog.setContentView(viewparttwo);
                } else {
                    // Limit is reached and not a PRO, Inform user to buy PRO
                    helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");

                    //Log to firebase
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With sets present, reps and weights are joined with ";" separators. For example,
                // reps [8, 10] and weights [20.0, 22.5] become "8;10" and "20.0;22.5".
                if (editSets.size() != 0) {

                    //Concat reps
                    String repsstring = "";
                    // Each value gets a trailing ";" and the last one is cut off afterwards, which
                    // needs at least one element or the substring call throws.
                    for (int w = 0; w < editReps.size(); w++) {
                        repsstring = repsstring + String.valueOf(editReps.get(w)) + ";";

                    }
                    //Need to remove last ";"
                    repsstring = repsstring.substring(0, repsstring.length() - 1);

                    //Concat weights
                    String weightstring = "";
                    // Floats go through String.valueOf, so a whole number still ends up as, for
                    // example, "20.0".
                    for (int w = 0; w < editWeight.size(); w++) {
                        weightstring = weightstring + String.valueOf(editWeight.get(w)) + ";";

                    }
                    //Need to remove last ";"
                    weightstring = weightstring.substring(0, weightstring.length() - 1);

                    // Stays null when the superset box is unchecked, and that null is passed on to
                    // the workout map and to the log call.
                    String supersetString = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetString = supersetEditText.getText().toString();
                    }


                    // Finds this exercise's position in helperUtils.maintitle to fetch its image
                    // and class from the parallel arrays. If the name is missing, index 0 is used.
                    int exerciseIndex = 0;
                    String[] maintitle = helperUtils.maintitle;
                    for (int j = 0; j < maintitle.length; j++) {

                        if ((maintitle[j].equals(mainname))) {
                            exerciseIndex = j;
                            break;
                        }
                    }

                    //Add exercise to workout map
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
                            mainname, editSets.size(), repsstring, weightstring,
                            helperUtils.imgid[exerciseIndex], helperUtils.exerciseClass[exerciseIndex], null, null, supersetString
                    );
                    //Update UI
                    if (MainWorkouts.mcwl != null) {
                        // mcwl is only refreshed when it has been created; the workout map change
                        // above happens either way.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    //Save workoutmap to internal storage
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    //Log to firebase
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(),
                            repsstring, weightstring, supersetString);

                    // The dialog closes before the confirmation message, so the message appears
                    // over this screen.
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    //Show error that there are no sets
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends one blank set to all three parallel lists together so their indexes stay
                // aligned for the adapter.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);

                editExerciseListAdapter.notifyDataSetChanged();
                //Hide keyboard
                try {
                    // Any exception while hiding the keyboard is swallowed so the new set row is
                    // still kept.
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignore) {
                }

            }
        });
        // Unchecking hides the box and clears its text, so a stale superset name can't be saved
        // after the box is turned off.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }

    /**
     * Builds the whole screen at once. The info, graph and history panels all exist together, and
     * the tab buttons only toggle their visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // PRO and free use different layouts. The free layout must also contain the upgrade1 and
        // upgrade2 buttons looked up below.
        if ((helperUtils.isPro)) {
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

        // Both charts get the same setup, except for their own data and colours later.
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);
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
        // x values are whole hours since the epoch. The formatter turns them back into
        // milliseconds and prints them in local time as day and short month, for example "05 Mar".
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // Casting to long drops any fractional hour before the conversion, so labels
                // always fall on whole-hour instants.
                long hours = (long) value;
                long milliseconds = TimeUnit.HOURS.toMillis(hours);
                String formatted = sdf.format(new Date(milliseconds));
                return formatted;
            }
        });
        i_2 axisleft1 = oneRMGraph.getAxisLeft();
        axisleft1.e0(i_2.b_2.OUTSIDE_CHART);
        axisleft1.H(true);
        axisleft1.J(true);
        axisleft1.E(0f);
        axisleft1.j(0f);
        axisleft1.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        // Same setup as the one-rep-max chart, so a change to one should normally be mirrored
        // here.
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
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long hours = (long) value;
                long milliseconds = TimeUnit.HOURS.toMillis(hours);
                String formatted = sdf.format(new Date(milliseconds));
                return formatted;
            }
        });
        i_2 axisleft2 = volumeGraph.getAxisLeft();
        axisleft2.e0(i_2.b_2.OUTSIDE_CHART);
        axisleft2.H(true);
        axisleft2.J(true);
        axisleft2.E(0f);
        axisleft2.j(0f);
        axisleft2.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);


        // values1 holds one point per day for the estimated one rep max and values2 one point per
        // day for the volume; they are built in step, so their indexes match.
        ArrayList<j_2> values1 = new ArrayList<>();
        ArrayList<j_2> values2 = new ArrayList<>();


        // History is stored as ";"-separated records, each "timestamp:reps:weight". For example,
        // "T1:5:60.0;T2:3:70.0" holds two sets. "n/a" means nothing was ever stored.
        String onermhistory = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the charts are hidden and the history string is blanked, so the
        // chart-building block below is skipped. The text history further down reads the
        // preference again and still shows.
        if (!helperUtils.isPro) {
            //Do not show graph info and show upgrade buttons
            final Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                }
            });
            //Hide graphs
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            //Clear data
            onermhistory = "";
        }

        // The single | evaluates both comparisons. Either the "n/a" default or an empty string
        // skips chart building, so an empty chart list never reaches the min/max code.
        if (!(onermhistory.equals("n/a") | onermhistory.equals(""))) {
            // A record with fewer than three ":" fields or a non-numeric field throws from the
            // parsing below and stops onCreate.
            String[] historyarraypart2 = onermhistory.split(";");

            for (String highestone : historyarraypart2) {
                String[] historyarraypart3 = highestone.split(":");
                Long ondateLong = Long.valueOf(historyarraypart3[0]);
                Integer reps = Integer.valueOf(historyarraypart3[1]);
                Float kgOrLbs = Float.valueOf(historyarraypart3[2]);


                //Convert to kg if the entry was stored in lb
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(historyarraypart3[0]);

                // The unit is looked up per record by its timestamp string in
                // MainWorkouts.overAllWFloat; if no entry exists, the user's current unit setting
                // decides.
                if (overallDataWFloat != null) {
                    if (!overallDataWFloat.getMetric()) {
                        kgOrLbs = kgOrLbs / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        kgOrLbs = kgOrLbs / helperUtils.metricConversion;
                    }

                }
                // reps 0 or negative leave oneRm at 0. For example, 60 kg for 5 reps gives 60 × (1
                // + 5/30) = 70 kg, and a single rep keeps the weight as is.
                Float oneRm = 0f;

                //One rep max formula One rep max = w*(1+r/30)
                if (reps > 1) {
                    oneRm = kgOrLbs * (1 + (((float) reps) / 30f));
                } else if (reps == 1) {
                    oneRm = kgOrLbs;
                }

                //Convert to the user's unit
                if (!helperUtils.isMetric) {
                    // Values were brought to kg above, so they are converted back here. Both the
                    // max and the per-set weight used for volume are converted, so the two charts
                    // stay in the same unit.
                    oneRm = oneRm * helperUtils.metricConversion;
                    kgOrLbs = kgOrLbs * helperUtils.metricConversion;
                }

                // x values are whole hours since the epoch. The full timestamp is moved to
                // 22:59:59.999 local time on the same calendar day. Every
                // entry from one day therefore lands on the same x value, which the same-day merge
                // below relies on.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(ondateLong));

                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Integer division floors milliseconds down to whole hours. For example, 7,200,000
                // ms becomes hour 2.
                long ondateAdjusted = cal.getTimeInMillis() / 1000 / 60 / 60;

                // Only the last point is compared against, so records must arrive in date order
                // for same-day sets to merge. The same day appearing again after a different one
                // gets a separate point.
                int plotDataSize = values1.size();
                if (values1.size() == 0) {
                    //Add first entry

                    values1.add(new j_2(ondateAdjusted, oneRm));
                    values2.add(new j_2(ondateAdjusted, kgOrLbs * reps));
                } else {
                    //check if date is the same as last item's date if so, check if new highest rm, otherwise store
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Turns the hour value back into milliseconds and formats it as yyyyMMdd in
                    // local time, so the day comparison uses calendar days rather than raw hours.
                    String currentOnermDate = sdf.format(new Date(ondateAdjusted * 60 * 60 * 1000));

                    long highestOnermDateInMilli = (long) values1.get(plotDataSize - 1).f();

                    String highestRmMaxDate = sdf.format(new Date(highestOnermDateInMilli * 60 * 60 * 1000));
                    // On a matching day, the max point keeps the larger of the two estimates,
                    // while the volume point adds this set's weight × reps to what it already
                    // holds.
                    if (currentOnermDate.equals(highestRmMaxDate)) {
                        //Check if onermax is higher for this date than current and save to values, as no 2 entries may have same day.
                        if (values1.get(plotDataSize - 1).c() < oneRm) {
                            values1.get(plotDataSize - 1).e(oneRm);
                        }
                        values2.get(plotDataSize - 1).e(values2.get(plotDataSize - 1).c() + (kgOrLbs * reps));
                    } else {
                        values1.add(new j_2(ondateAdjusted, oneRm));
                        values2.add(new j_2(ondateAdjusted, kgOrLbs * reps));
                    }


                }

            }

            // A day is 24 in these hour-based x units. The single-point case also calls L(1, true)
            // on both x axes.
            if (values1.size() == 1) {
                xAxis1.L(1, true);
                xAxis1.I((24f * 1f));
                xAxis2.L(1, true);
                xAxis2.I((24f * 1f));
            } else {
                xAxis1.I((24f * 1f));
                xAxis2.I((24f * 1f));
            }
            // Determine value ranges

            int amount = values1.size();
            // Both lists are non-empty here because the block only runs on a non-blank history,
            // which yields at least one point.
            float minOneRm = values1.get(0).c();
            float maxOneRm = values1.get(0).c();

            float minVolume = values2.get(0).c();
            float maxVolume = values2.get(0).c();


            // One pass over both lists, which have equal length, tracks the min and max of each
            // chart.
            for (int i = 0; i < amount; i++) {
                if (values1.get(i).c() < minOneRm) {
                    minOneRm = values1.get(i).c();
                }
                if (values1.get(i).c() > maxOneRm) {
                    maxOneRm = values1.get(i).c();
                }

                if (values2.get(i).c() < minVolume) {
                    minVolume = values2.get(i).c();
                }
                if (values2.get(i).c() > maxVolume) {
                    maxVolume = values2.get(i).c();
                }

            }
            // With a single point the range is zero, so the adjustment is skipped.
            if (amount != 1) {
                //Lower the axis minimum when the values lie close together
                float onermrange = maxOneRm - minOneRm;
                float volumerange = maxVolume - minVolume;
                // When the spread is under 30% of the max, the minimum drops by half the spread
                // and is clamped at 0. For example, 100 and 110 give 10/110 ≈ 0.09, so G becomes
                // 100 − 5 = 95.
                if ((onermrange / maxOneRm) < 0.3) {
                    float diff = minOneRm - onermrange * 0.5f;

                    if (diff < 0) {
                        axisleft1.G = 0f;
                    } else {
                        axisleft1.G = diff;
                    }
                }
                if ((volumerange / maxVolume) < 0.3) {
                    float diff = minVolume - volumerange * 0.5f;

                    if (diff < 0) {
                        axisleft2.G = 0f;
                    } else {
                        axisleft2.G = diff;
                    }
                }
            }


            //Create graph

            // create a dataset and give it a type
            l_2 set1 = new l_2(values1, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            // create a data object with the data sets
            k_2 data1 = new k_2(set1);
            // setMaxVisibleValueCount(10) is set on both charts after their data; invalidate then
            // forces the redraw with the new data.
            oneRMGraph.setData(data1);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);


            oneRMGraph.invalidate();  // refresh
            volumeGraph.invalidate();

        }

        // Each tab shows its panel, hides the other two with GONE, and highlights its own button
        // while resetting the other two.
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


        /**
         *
         * History setup
         *
         */

        String onermhistory2 = helperUtils.getStringSharedPref(mainname, "n/a");
        // Re-reads the preference, so this text view also works for free users whose chart copy
        // was blanked above.
        if ((onermhistory2.equals("n/a") | onermhistory2.equals(""))) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String historytext = "<br /><br /><b>" + "Exercise not completed." + "</b>" +
                    "<br /><small>" + "Come back when you've performed this exercise" + "</small>.";
            historyTv.setText(Html.fromHtml(historytext));
        } else {

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Records are reversed so the newest comes first. The newest record's date becomes the
            // first heading before the loop runs.
            String[] historyarraypart1 = onermhistory2.split(";");

            //Reverse order of array so that latest workout is on top
            String[] reversed = new String[historyarraypart1.length];
            // Plain index reversal. For example, [a, b, c] becomes [c, b, a].
            for (int i = 0; i < historyarraypart1.length; i++) {
                reversed[i] = historyarraypart1[historyarraypart1.length - 1 - i];
            }

            // The first record's date matches itself in the loop, so no empty group is flushed
            // before the first heading.
            String firstentry = reversed[0];
            String[] firstdataarray = firstentry.split(":");

            String topdatestring = firstdataarray[0];
            String historytext = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(topdatestring)) + "</u></b></big>" +
                    "<br /><br />";
            ArrayList<String> singleworkoutstringarray = new ArrayList<String>();
            // Counts rendered records. Because the order is newest first, only the newest 120 sets
            // are shown.
            int arraylimiter = 0;
            //Group the sets under their date, newest first
            for (String datahigh : reversed) {

                // Records are only rendered while the counter is below 120, and the note below
                // is added when the history holds more records than that.
                if (arraylimiter < 120) {

                    // The unit label is taken from the same per-timestamp lookup as the charts, so
                    // each set shows the unit it was recorded in.
                    String[] historyarraypart4 = datahigh.split(":");

                    //Get KG or LBS unit at time of data point
                    String massUnit = "lb";
                    // Unlike the chart code, the weight text here is not converted; only the label
                    // changes to match the stored value.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(historyarraypart4[0]);

                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric()) {
                            massUnit = "kg";
                        }
                    } else {
                        massUnit = helperUtils.getWeightUnit();

                    }

                    // Records are grouped by their formatted date-time text. A change from the
                    // previous record's text flushes the collected sets and starts a new heading.
                    String historydate = helperUtils.formatDateTimeReadable(Long.valueOf(historyarraypart4[0]));
                    if (!(helperUtils.formatDateTimeReadable(Long.valueOf(topdatestring)).equals(historydate))) {
                        //Output all previous workouts before new date is set.
                        for (int l = 0; l < singleworkoutstringarray.size(); l++) {
                            // The group was collected newest first, so it is printed back to front
                            // and Set 1 is the earliest set of that day. Set numbers from 10 up
                            // use the tab1 string, lower ones tab2.
                            if (l >= 9) {
                                historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                                        (l + 1) + getString(R.string.tab1) + singleworkoutstringarray.get((singleworkoutstringarray.size() - 1) - l);

                            } else {
                                historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                                        (l + 1) + getString(R.string.tab2) + singleworkoutstringarray.get((singleworkoutstringarray.size() - 1) - l);

                            }
                        }
                        // Clearing after the flush is required, or earlier sets would repeat under
                        // the next date.
                        singleworkoutstringarray.clear();
                        historytext = historytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + historydate + "</u></b></big>" +
                                "<br /><br />";


                    }
                    // Weight text goes through round3toString; reps are shown exactly as stored.
                    singleworkoutstringarray.add("<big>" + historyarraypart4[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(historyarraypart4[2])) + "</big> <small>" + massUnit + "</small><br />");
                    // Tracks the previous record's timestamp so the next iteration can detect a
                    // date change.
                    topdatestring = historyarraypart4[0];
                    arraylimiter++;
                }
            }
            //Last workout was not finished due to no new datestring after it, so we will have to add it here.
            for (int l = 0; l < singleworkoutstringarray.size(); l++) {
                if (l >= 9) {
                    historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                            (l + 1) + getString(R.string.tab1) + singleworkoutstringarray.get((singleworkoutstringarray.size() - 1) - l);

                } else {
                    historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                            (l + 1) + getString(R.string.tab2) + singleworkoutstringarray.get((singleworkoutstringarray.size() - 1) - l);

                }
            }

            singleworkoutstringarray.clear();
            // The note is added only when there were more records than the 120 shown.
            if (reversed.length > 120) {
                historytext = historytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            historyTv.setText(Html.fromHtml(historytext));

        }


        /**
         * End History setup
         *
         */


        // Back Navigation
        ImageView backarrowiv = (ImageView) findViewById(R.id.backArrowIV);

        // The back arrow behaves like the system back button.
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The instruction panel is filled from the constant fields: gif, names, muscle groups,
        // steps, tips and the difficulty icon.
        GifTextView droidonroids = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);
        ImageView diffiicon1 = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails1 = (TextView) findViewById(R.id.insdetails);
        TextView adddetails1 = (TextView) findViewById(R.id.adddetails);

        TextView mainname1 = (TextView) findViewById(R.id.mainname);
        mainname1.setText(mainname);

        TextView primuscles1 = (TextView) findViewById(R.id.primuscles);
        primuscles1.setText(primuscles);

        TextView secmuscles1 = (TextView) findViewById(R.id.secmuscles);
        secmuscles1.setText(secmuscles);


        // Two related exercises open their own screens. CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance in the back stack rather than stacking a new one.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subshoulderonearmkettlebellpushpress);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woonearmkettlebellpushpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });

        TextView textTitle = (TextView) findViewById(R.id.reltextone);
        textTitle.setText("One-Arm Kettlebell Push Press");

        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subshoulderstandingmilitarypress);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(view.getContext(), wostandingmilitarypress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });
        TextView textTitle2 = (TextView) findViewById(R.id.reltexttwo);
        textTitle2.setText("Standing Military Press");

        insdetails1.setText(insdetails);

        adddetails1.setText(adddetails);

        diffiicon1.setImageResource(diffiicon);
        // Must run before the add button can be tapped, because the dialog's adapters read this
        // field.
        context = this;

        ImageView addToWoBtnImg = (ImageView) findViewById(R.id.addtowobtn);
        // Uses the view's context for the dialog itself, while the adapters inside it use the
        // context field.
        addToWoBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume, so returning to this screen resets the shared menu state and
        // rebuilds the main menu.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ad setup
        if (!helperUtils.isPro) {
            // Ads are placed only for free users, into the layout's adViewParentLayout container.
            LinearLayout l = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
            application.placeAd(l);

        }

    }
}
