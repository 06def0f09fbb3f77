/*
 * Shows the Climbers exercise screen and lets the user add the exercise to a custom workout.
 * onCreate picks a pro or free layout, fills the info texts, and reads the exercise's stored
 * history string from shared preferences. For pro users it turns that string into two day-by-day
 * charts: an estimated one-rep-max chart and a total-volume chart. For every user it renders the
 * same string as an HTML set log, newest day first. The add button opens a two-step dialog that
 * writes sets, reps, weights and an optional superset into a workout in MainWorkouts.workoutsMap
 * and then saves the map to file.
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
 * Every exercise-specific value sits in the final fields below, so the rest of the code reads only
 * those fields and the shared helpers.
 */
public class woclimbers extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Key of the custom workout chosen in the dialog's first step; set by the list click handler
     * and read later by the save handler.
     */
    private String woname;
    /**
     * Assigned at the end of onCreate and passed to both list adapters; the dialog only opens from
     * a click after onCreate, so it is already set by then.
     */
    private Activity context;
    /**
     * Created only once a workout is picked. The add-set handler depends on it, and that button
     * sits in the second dialog view, which is shown only after the adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Used both as the shared-preference key for this exercise's history and as the name looked up
     * in helperUtils.maintitle when saving, so it must match both exactly.
     */
    private final String mainname = "Climbers";
    private final String primuscles = "Abdominals, Glutes, Hip Flexor, Quads";
    private final String secmuscles = "Hamstrings, Chest, Shoulders";
    private final String insdetails = "1. Start on your hands and toes. Bring your right leg forward so that it is just under the hip but slightly in front. This is your starting position.\n\n2. Quickly reverse the position of your legs in a climbing fashion like you are going to climb a mountain.\n\n3. Repeat for the required number of repetitions.";
    private final String adddetails = "Support your lower body with your toes and upper body with the tip of your fingers or palms whichever you find more comfortable.\n\nThis is also a good cardio workout.";

    /**
     * Drawable ids shown on the info screen; the gif is also shown in the dialog's second step.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subabclimbersgif;

    /**
     * Runs a two-step flow inside one Dialog: a list of custom workouts first, then, after a pick,
     * the dialog's content is swapped to a second view for editing sets. The set lists are created
     * once per dialog and shared by the adapter and the add and save handlers.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View view = factory.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Offers only workouts whose difficulty is "Custom"; built-in workouts cannot receive
        // exercises from here.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        final Button closeBtn = view.findViewById(R.id.closeBtn);
        final TextView helperTv = view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoListView = view.findViewById(R.id.exercisetowolistv);

        // The second view is inflated up front so the click handlers can capture its widgets, even
        // though it is shown only after a workout is picked.
        factory = LayoutInflater.from(ctx);
        final View secondView = factory.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) secondView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set, all seeded with a single set of 0 reps and 0
        // weight. Every change must add to all three together, or the save loops will join strings
        // of different lengths.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) secondView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) secondView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) secondView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) secondView.findViewById(R.id.exercisetowoListView);
        final Button cancelButton = (Button) secondView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = secondView.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) secondView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckbox = (CheckBox) secondView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) secondView.findViewById(R.id.supersetEditText);

        // adapter for the choose a workout dialog
        final exercisetoworkoutlistadapter exerciseToWoListAdapter = new exercisetoworkoutlistadapter(
                context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        // Uses the `context` field rather than ctx; see the note on that field for why it is
        // non-null here.
        exerciseToWoListView.setAdapter(exerciseToWoListAdapter);

        // With no custom workouts the list is empty, and the helper text is shown in its place.
        if (mycworkoutlist.isEmpty()) {
            helperTv.setVisibility(View.VISIBLE);
        } else {
            helperTv.setVisibility(View.INVISIBLE);
        }

        // click on a workout in the "choose a workout" dialog
        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // check total exercises in workout, limit is 12 exercises per workouts
                woname = mycworkoutlist.get(position);
                // Free users are blocked at 12 exercises per workout. The block is logged, and the
                // dialog stays on the first step.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(arg1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Workout keys carry a ".custom" suffix, which is stripped only for display;
                    // woname keeps the full key for the later map lookup.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // The adapter gets the same set, rep and weight lists that the save and
                    // add-set handlers read, so edits made in the list reach the saved strings.
                    editExerciseListAdapter = new EditExerciseListAdapter(
                            context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swaps the dialog's content to the second view without opening a new dialog,
                    // so closing from either step dismisses the same dialog.
                    dialog.setContentView(secondView);
                }
            }
        });

        // close the dialog
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // save the exercise to the workout
        // adds full details of exercise being created
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the substring calls below; on empty lists they would run with length -1
                // and throw.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    // Reps and weights are stored as ";"-joined strings. For example, reps [10, 8]
                    // become "10;8" and weights [20.0, 22.5] become "20.0;22.5"; the substring
                    // drops the trailing ";".
                    String repString1 = "";
                    String weightString = "";
                    String superSet = null;
                    for (int i = 0; i < editReps.size(); i++) {
                        repString1 += String.valueOf(editReps.get(i)) + ";";
                    }
                    String reps = repString1.substring(0, repString1.length() - 1);
                    for (int k = 0; k < editWeight.size(); k++) {
                        weightString += String.valueOf(editWeight.get(k)) + ";";
                    }
                    String weig = weightString.substring(0, weightString.length() - 1);

                    // The superset text is taken only while the box is checked; otherwise superSet
                    // stays null.
                    if (superSetCheckbox.isChecked()) {
                        superSet = supersetEditText.getText().toString();
                    }

                    // get index of exercise from "global" arrays
                    int index = 0;
                    // Finds the image and class entries for this exercise in helperUtils' parallel
                    // arrays. If no title matches, index stays 0 and the first exercise's entries
                    // are used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            index = i;
                            break;
                        }
                    }
                    // woname was set by the list click, which must happen before this button is
                    // reachable.
                    myworkoutsdata neww = MainWorkouts.workoutsMap.get(woname);
                    neww.addExerciseAndDataToWorkout(mainname, editSets.size(),
                            reps, weig, helperUtils.imgid[index],
                            helperUtils.exerciseClass[index], null, null, superSet);

                    // update the workout name adapter in mainworkout activity
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    // Saves the whole workouts map to file after the in-memory change, then logs,
                    // closes the dialog and confirms to the user.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weig, superSet);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });

        // adds a new Set to the exercise being edited
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one new set of 0 reps and 0 weight to all three parallel lists, then
                // refreshes the list so the new row shows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    // Hides the soft keyboard after adding a set; any failure there is ignored so
                    // the new set is still kept.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // if checked, make visible EditText for adding Supersets
        superSetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also clears the text, so a superset typed earlier is not kept on
                // screen once the box is off.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pro and free layouts must both define every view id looked up below, or findViewById
        // returns null.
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
        TextView historytv = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);
        int colorPrimary = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary);
        int colorHoloRed = androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark);
        int colorHoloBlue = androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark);
        int colorBlack = androidx.core.content.ContextCompat.getColor(this, R.color.Black);

        oneRMGraph.setTouchEnabled(true);
        volumeGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        volumeGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMxAxis = oneRMGraph.getXAxis();
        oneRMxAxis.N(3f);
        oneRMxAxis.M(3f);
        oneRMxAxis.S(h_2.a_2.BOTTOM);
        oneRMxAxis.i(10f);
        oneRMxAxis.G(true);
        oneRMxAxis.H(false);
        oneRMxAxis.h(Color.rgb(155, 92, 156));
        oneRMxAxis.F(true);

        h_2 volbumeXAxis = volumeGraph.getXAxis();
        volbumeXAxis.N(3f);
        volbumeXAxis.M(3f);
        volbumeXAxis.S(h_2.a_2.BOTTOM);
        volbumeXAxis.i(10f);
        volbumeXAxis.G(true);
        volbumeXAxis.H(false);
        volbumeXAxis.h(Color.rgb(155, 92, 156));
        volbumeXAxis.F(true);

        // "translate" x axes value to a date
        oneRMxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                // Chart x values are hours since the epoch (see the timestamp comment further
                // down), so they are turned back into milliseconds before being formatted as "dd
                // MMM" in the device time zone.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });
        // "translate" x axes value to a date
        volbumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        i_2 oneRMleftAxis = oneRMGraph.getAxisLeft();
        oneRMleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMleftAxis.H(true);
        oneRMleftAxis.J(true);
        oneRMleftAxis.E(0f);
        oneRMleftAxis.j(0f);
        oneRMleftAxis.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        i_2 volumeLeftAxis = volumeGraph.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        ArrayList<j_2> oneRMValues = new ArrayList<>();
        ArrayList<j_2> volValues = new ArrayList<>();

        // The stored history is a ";"-separated list of "timestamp:reps:weight" entries; "n/a"
        // means the key has never been written.
        String getStoredData = helperUtils.getStringSharedPref(mainname, "n/a");

        // if user doesn't have pro, don't populate graph with data
        // take data away and hide the graphs
        if (!helperUtils.isPro) {
            // Free users get upgrade buttons that open BuyPro; CLEAR_TOP with SINGLE_TOP reuses an
            // existing BuyPro instance on the back stack instead of stacking another.
            Button upgr1 = (Button) findViewById(R.id.upgrade1);
            Button upgr2 = (Button) findViewById(R.id.upgrade2);
            upgr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Clearing the local copy skips the whole chart block below. The history section
            // re-reads the preference, so free users still see their set log.
            getStoredData = "";
        }

        // Uses the non-short-circuit `|`; both checks are plain string comparisons, so the result
        // matches `||`.
        if (!(getStoredData.equals("n/a") | getStoredData.equals(""))) {

            String[] split = getStoredData.split(";");

            for (String aSplit : split) {

                // Each entry must have three numeric fields; a malformed entry throws here and
                // stops onCreate.
                String[] splitSetData = aSplit.split(":");
                Long timestamp = Long.valueOf(splitSetData[0]);
                int setReps = Integer.valueOf(splitSetData[1]);
                Float setWeight = Float.valueOf(splitSetData[2]);

                Float estimatedOneRepMax;
                // overAllWFloat is keyed by the entry's timestamp string. When a session record
                // exists, its own unit decides whether the weight is converted to kg; otherwise
                // the current unit preference is assumed.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(splitSetData[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        // values are in imperial, convert to KG
                        setWeight = setWeight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        // preferences are imperial, convert to KG
                        setWeight = setWeight / helperUtils.metricConversion;
                    }
                }

                // For example, 60 kg for 10 reps gives 60 × (10/30 + 1) = 80 kg. A single rep
                // counts as the weight itself, and 0 or negative reps give 0.
                if (setReps > 1) {
                    // calculate rep max from weight lifted and number of reps
                    estimatedOneRepMax = setWeight * ((setReps / 30f) + 1f);
                } else if (setReps == 1) {
                    estimatedOneRepMax = setWeight * 1f;
                } else {
                    estimatedOneRepMax = 0f;
                }

                // we have one rep max and set weight now in kg
                // if needed convert to LBS
                if (!helperUtils.isMetric) {
                    // Both values are now in kg, so they are converted once into the user's
                    // current unit; old imperial entries and metric entries end up on the same
                    // scale.
                    estimatedOneRepMax = estimatedOneRepMax * helperUtils.metricConversion;
                    setWeight = setWeight * helperUtils.metricConversion;
                }


                // Stored timestamps are epoch milliseconds. They are moved in full to
                // 22:59:59.999 local time on that day, and turned back into hours since the epoch,
                // so every set from one local day gets the same x value. Hours rather than
                // milliseconds keep the x value exact: a float holds a few hundred thousand hours
                // exactly but loses minutes on a millisecond count.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long millisAtEndOfDay = calendar.getTimeInMillis();
                long timestampAtEndOfDay = millisAtEndOfDay / 1000;
                long timestampAtEndOfDayHours = timestampAtEndOfDay / 60 / 60;
                long newtimestamp = timestampAtEndOfDayHours;
                // Merging compares only against the last point, so same-day merging relies on the
                // stored entries being in time order; an earlier day appearing late would start a
                // new point.
                int lastValuesSize = oneRMValues.size();
                // The first entry always starts a point. Its volume is weight × reps, for example
                // 60 × 10 = 600.
                if (oneRMValues.size() == 0) {
                    oneRMValues.add(new j_2(newtimestamp, estimatedOneRepMax));
                    volValues.add(new j_2(newtimestamp, setWeight * (float) setReps));
                } else {
                    // Both the last point's hour value and the new one are turned back into
                    // milliseconds and formatted as local "yyyyMMdd", so points are merged by
                    // calendar day, not by exact hour.
                    SimpleDateFormat sdfNowuk = new SimpleDateFormat("yyyyMMdd");
                    sdfNowuk.setTimeZone(TimeZone.getDefault());
                    long last = (long) oneRMValues.get(lastValuesSize - 1).f() * 60 * 60 * 1000;
                    String laststamp = sdfNowuk.format((new Date(last)));
                    long nowstamp = newtimestamp * 60 * 60 * 1000;
                    String newEntrydate = sdfNowuk.format(new Date(nowstamp));
                    // A new day adds a point to both lists at the same index, so oneRMValues and
                    // volValues always stay the same length.
                    if (!newEntrydate.equals(laststamp)) {
                        oneRMValues.add(new j_2(newtimestamp, estimatedOneRepMax));
                        volValues.add(new j_2(newtimestamp, setWeight * (float) setReps));
                    } else {
                        // On the same day, the one-rep-max point keeps the day's highest estimate,
                        // while volume adds up. For example, sets of 600 and 480 on one day give
                        // 1080.
                        if (oneRMValues.get(lastValuesSize - 1).c() < estimatedOneRepMax) {
                            oneRMValues.get(lastValuesSize - 1).e(estimatedOneRepMax);
                        }
                        volValues.get(lastValuesSize - 1).e(
                                volValues.get(lastValuesSize - 1).c()
                                        + (setWeight * (float) setReps));
                    }
                }
            }

            // A single day of data gets a different x-axis setup from the multi-day case; both
            // cases set 24f on the x axes.
            if (oneRMValues.size() == 1) {
                oneRMxAxis.L(1, true);
                oneRMxAxis.I(24f);
                volbumeXAxis.L(1, true);
                volbumeXAxis.I(24f);
            } else {
                oneRMxAxis.I(24f);
                volbumeXAxis.I(24f);
            }

            // Both lists have the same length (see above), so one loop scans the minimum and
            // maximum of each.
            int set = oneRMValues.size();
            float yminoner = oneRMValues.get(0).c();
            float ymaxoner = oneRMValues.get(0).c();
            float yminvol = volValues.get(0).c();
            float ymaxvol = volValues.get(0).c();
            for (int i = 0; i < set; i++) {
                if (oneRMValues.get(i).c() < yminoner) {
                    yminoner = oneRMValues.get(i).c();
                }
                if (oneRMValues.get(i).c() > ymaxoner) {
                    ymaxoner = oneRMValues.get(i).c();
                }
                if (volValues.get(i).c() < yminvol) {
                    yminvol = volValues.get(i).c();
                }
                if (volValues.get(i).c() > ymaxvol) {
                    ymaxvol = volValues.get(i).c();
                }
            }
            // with more than one session, lower the axis minimum when values lie close together
            if (set != 1) {
                // With one point, the range is zero and the default axis setup is kept.
                float oneRdyt = ymaxoner - yminoner;
                float volumettydyt = ymaxvol - yminvol;
                // calculate and check min/max for one rep max
                float oneRpercent = oneRdyt / ymaxoner;
                // When the spread is under 30% of the maximum, the axis minimum is lowered to half
                // a spread below the lowest value. For example, max 100 and min 80 give a spread
                // of 20, a ratio of 0.2 and an axis minimum of 70. If every value is 0, the ratio
                // is NaN, the test fails and nothing changes.
                if (oneRpercent < 0.3) {
                    // Clamped at 0 so the axis never starts below zero.
                    float min = yminoner - (oneRdyt * 0.5f);
                    if (min < 0f) {
                        oneRMleftAxis.G = 0f;
                    } else {
                        oneRMleftAxis.G = min;
                    }
                }
                // calculate and check min/max for volume
                float volumepercent = volumettydyt / ymaxvol;
                // Same rule for volume. For example, max 1200 and min 1000 give a ratio of about
                // 0.17 and an axis minimum of 900.
                if (volumepercent < 0.3) {
                    float min = yminvol - (volumettydyt * 0.5f);
                    if (min < 0f) {
                        volumeLeftAxis.G = 0f;
                    } else {
                        volumeLeftAxis.G = min;
                    }
                }
            }

            // The legend labels show the current weight unit, which matches the conversion applied
            // above.
            l_2 oneRMset = new l_2(oneRMValues,
                    "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMset.F0(colorPrimary);
            oneRMset.c0(colorBlack);
            l_2 volumeSet = new l_2(volValues,
                    "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(colorHoloRed);
            volumeSet.c0(colorBlack);
            oneRMset.H0(true);
            oneRMset.Q0(true);
            volumeSet.H0(true);
            volumeSet.Q0(true);
            oneRMset.P0(colorHoloBlue);
            volumeSet.P0(colorHoloRed);

            // The charts are given data only here, so free users and users without history see the
            // no-data text set earlier.
            k_2 dataOneRM = new k_2(oneRMset);
            oneRMGraph.setData(dataOneRM);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 dataVol = new k_2(volumeSet);
            volumeGraph.setData(dataVol);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab buttons each show one section, hide the other two, and mark the active
        // button with a darker blue.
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

        // check if workout history is NULL or equals "" - exercise was not completed
        getStoredData = helperUtils.getStringSharedPref(mainname, "n/a");

        // Re-read from preferences because the chart block may have blanked the local copy for
        // free users.
        if ((getStoredData.equals("n/a") | getStoredData.equals(""))) {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // display the following string when there is no data
            getStoredData = "<br /><br /><b>" +
                    "Exercise not completed.</b><br />" +
                    "<small>Come back when you've performed this exercise</small>.";
        } else {
            // we have valid data to display
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Reversed so the newest entries come first, both in the display and for the 120-entry
            // cap below.
            String[] temphistory = getStoredData.split(";");

            // reverse the array to display most recent workout first
            String[] history = new String[temphistory.length];
            for (int ks = 0; ks < temphistory.length; ks++) {
                history[ks] = temphistory[(temphistory.length) -1 -ks];
            }

            // The newest entry's date becomes the first heading and the starting value of
            // thisDate, which the loop uses to detect day changes.
            String[] splittedStartingArray = history[0].split(":");
            String thisDate = splittedStartingArray[0];
            getStoredData = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" +
                    ">&nbsp;&nbsp;" + "<u>" + helperUtils.formatDateTimeReadable(Long.valueOf
                    (thisDate)) + "</u>" + "</b></big>" + "<br /><br />";

            // Collects the rendered set lines for the current day, newest first, until the day
            // changes and they are written out.
            ArrayList<String> ddArray = new ArrayList<>();

            int setNo = 0;
            // Only the newest entries are rendered, because history is reversed. Once setNo reaches
            // 120 the remaining entries are skipped; if any were, the note after the loop is added.
            for (int i = 0; i <= (history.length - 1); i++) {
                String aSplit = history[i];
                if (setNo < 120) {
                    String[] splittedArray = aSplit.split(":");
                    String weightMetric;
                    // The unit label comes from the session record when one exists, so each line
                    // shows the unit it was logged in; the weight itself is shown unconverted.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(splittedArray[0]);
                    if (odwf != null) {
                        weightMetric = odwf.getMetric() ? "kg" : "lb";
                    } else {
                        // no data found with session timestamp
                        weightMetric = helperUtils.getWeightUnit();
                    }

                    String neTthDate = helperUtils.formatDateTimeReadable(Long.valueOf(splittedArray[0]));
                    // A new heading starts whenever the readable date differs from the previous
                    // entry's readable date, so grouping follows
                    // helperUtils.formatDateTimeReadable.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(thisDate)).equals(neTthDate)) {
                        // ddArray is read backwards, so within a day the sets print oldest first
                        // and are numbered from 1. Sets numbered 10 and above use R.string.tab1
                        // after the number, and the rest use tab2.
                        for (int j = 0; j <= (ddArray.size() - 1); j++) {
                            if (j >= 9) {
                                getStoredData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + ddArray.get(ddArray.size() - 1 - (j));
                            } else {
                                getStoredData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + ddArray.get(ddArray.size() - 1 - (j));
                            }
                        }
                        // Cleared after printing, so the next day's sets are numbered from 1
                        // again.
                        ddArray.clear();
                        getStoredData += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" +
                                ">&nbsp;&nbsp;" + "<u>" + neTthDate +
                                "</u>" + "</b></big>" + "<br /><br />";
                    }
                    // The weight is parsed only to round it for display; the reps string is shown
                    // as stored.
                    String reps = splittedArray[1];
                    double weight = Double.valueOf(splittedArray[2]);
                    ddArray.add("<big>" + reps + "</big>" + " x " + "<big>" + helperUtils.round3toString(weight) + "</big>" + " <small>" + weightMetric + "</small><br />");
                    thisDate = splittedArray[0];
                    setNo++;
                }
            }
            // The loop writes out a day only when the next day starts, so the last day collected
            // is written here with the same numbering rule.
            for (int i = 0; i <= (ddArray.size() - 1); i++) {
                if (i >= 9) {
                    getStoredData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + ddArray.get(ddArray.size() - 1 - (i));
                } else {
                    getStoredData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + ddArray.get(ddArray.size() - 1 - (i));
                }
            }
            ddArray.clear();
            // Uses the total entry count, so the note appears only when entries past the cap were
            // skipped.
            if (history.length > 120) {
                getStoredData += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Both branches build HTML, so the text is parsed with Html.fromHtml rather than set as
        // plain text.
        historytv.setText(Html.fromHtml(getStoredData));

        findViewById(R.id.backArrowIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The info section shows this exercise's gif, muscles, instructions and difficulty icon
        // from the fields at the top.
        GifTextView droidonroidim = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidim.setBackgroundResource(droidonroidsgif);
        ImageView difficulticon = (ImageView) findViewById(R.id.diffiicon);

        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);
        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);
        // Two related-exercise tiles open their own screens with the same CLEAR_TOP and SINGLE_TOP
        // flags, so returning to one already on the back stack reuses it.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subabweightedcrunches);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent i = new Intent(view.getContext(), woweightedcrunches.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Weighted Crunches");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subabelbowplank);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent i = new Intent(view.getContext(), woelbowplank.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Elbow Plank");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        difficulticon.setImageResource(diffiicon);

        // Must be set before the add button can be tapped, because the dialog's adapters take this
        // field rather than the click's context.
        context = this;
        ImageView adtToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        adtToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }
    /**
     * Runs on every resume, not only on first creation, so the menu state and the ad container are
     * set up again each time the screen comes back.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets the shared menu state to 2 before the menu is built. A banner ad is placed only for
        // non-pro users.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adadViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adadViewParentLayout);
        }
    }
}
