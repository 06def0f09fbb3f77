/*
 * Shows one exercise, Leg Press, as a screen with three tabs: instructions, progress graphs and a
 * dated history of logged sets, plus a dialog that adds the exercise to a custom workout. The
 * onCreate method reads the exercise's saved history string from shared preferences keyed by
 * mainname and parses it twice. One pass builds per-day points for the one-rep-max and volume
 * charts, and the other builds HTML for the history text. Free users see neither graphs nor
 * history, only upgrade buttons, and the workout dialog limits them to 12 exercises. The dialog
 * writes through the shared MainWorkouts.workoutsMap and saves it to file.
 */
package me.elravia.health.elravia;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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

/**
 * Fixed exercise data sits in the final fields and is read by onCreate and the dialog. The mutable
 * fields woname, context and editExerciseListAdapter carry state between onCreate and the dialog's
 * listeners.
 */
public class wolegpress extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Name of the custom workout picked in the dialog's first step. The item click listener sets
     * it, and the save listener reads it to find the workout to change, so save depends on a pick
     * having happened first.
     */
    private String woname;

    /**
     * Assigned in onCreate before the add-to-workout button gets its listener, so it is already
     * set whenever the dialog builds its adapters from it.
     */
    private Activity context;

    /**
     * Created per workout pick in the dialog and held here so the add-set listener can notify it
     * after appending a row.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Serves as the exercise title, the shared-preference key for its history, and the value
     * searched for in helperUtils.maintitle to pick the image and class passed when saving to a
     * workout.
     */
    private final String mainname = "Leg Press";

    private final String primuscles = "Quads";

    private final String secmuscles = "Hamstrings, Glutes";

    private final String insdetails = "1. Use a leg press machine, place your feet about shoulder " +
            "width apart onto the platform.\n\n" +
            "2. Lower the safety bar and press the platform all the way up. Do not lock your knees!\n\n" +
            "3. As you inhale, slowly lower the platform until your upper and lower legs make a " +
            "90-degree angle.\n\n" +
            "4. Push up with your heels and go down with your quads.\n\n" +
            "5. Repeat for the required number of repetitions.";

    private final String adddetails = "You may vary your foot stance, this example demonstrated " +
            "shoulder width stance.\n\n" +
            "Increase the weight as you progress increasing your quad strength.\n\n" +
            "When you re-rack the weights make sure the platform is securely locked!";

    private final int diffiicon = R.drawable.mediumdif;

    /**
     * Drawable shown both on the info tab and in the dialog's second step.
     */
    private final int droidonroidsgif = R.drawable.subquadlegpressgif;

    /**
     * Builds a two-step dialog on one Dialog instance. Step one lists custom workouts. Picking one
     * swaps the content view to step two, where sets are edited and saved. Both layouts are
     * inflated up front so the listeners can capture their views as finals.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);

        View partOneColoredQuad = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog exerciseToWORollingDialog = new Dialog(ctx);
        exerciseToWORollingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToWORollingDialog.setContentView(partOneColoredQuad);
        exerciseToWORollingDialog.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
        // Shown before the list is filled; the adapter and listeners are attached afterwards on
        // the already-visible dialog.
        exerciseToWORollingDialog.show();

        // Collect custom workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty string is exactly "Custom" are offered. For example, a
        // map holding "Push.custom" (Custom) and "Beginner A" (another difficulty) yields a list
        // with just "Push.custom".
        for (String aWorkout: MainWorkouts.workoutsMap.keySet()){
            String difffcheck = MainWorkouts.workoutsMap.get(aWorkout).getDifficulty();
            if (difffcheck.equals("Custom")){
                mycworkoutlist.add(aWorkout);
            }
        }


        final Button closeBtn = (Button) partOneColoredQuad.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) partOneColoredQuad.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWOListView = (ListView) partOneColoredQuad.findViewById(R.id.exercisetowolistv);

        // Step two's view is built now but only becomes the dialog's content inside the item click
        // listener.
        View partTwoColoredQuad = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) partTwoColoredQuad.findViewById(R.id.editExerciseWeightDisplayTv);
        String temptext = "Weight " + helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTv.setText(temptext);

        // These three parallel lists, one entry per set, are handed to EditExerciseListAdapter.
        // The save listener reads whatever they hold when it runs, so their sizes must stay equal.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Step two opens with one placeholder set: marker "#", 0 reps and weight 0.0.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        // Part two
        final TextView workoutnametextview = (TextView) partTwoColoredQuad.findViewById(R.id.workoutnametextview);

        final GifTextView exerciseIV = (GifTextView) partTwoColoredQuad.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) partTwoColoredQuad.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = (ListView) partTwoColoredQuad.findViewById(R.id.exercisetowoListView);


        final Button cancelBtn = (Button) partTwoColoredQuad.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) partTwoColoredQuad.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) partTwoColoredQuad.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) partTwoColoredQuad.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) partTwoColoredQuad.findViewById(R.id.supersetEditText);

        // The helper text is visible only when no custom workout exists, telling the user the list
        // is empty for that reason.
        exerciseToWOListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }


        exerciseToWOListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Stores the picked workout name for the save listener before any limit check, so
                // it is set even when the check below returns early.
                woname = mycworkoutlist.get(position);

                // Check Pro status
                if (!helperUtils.isPro) {
                    // Check if reached 12 limit
                    int totalExercises = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    // Free users cannot add to a workout that already has 12 or more exercises.
                    // The upgrade dialog is shown, the event is logged, and step two never opens.
                    if (totalExercises >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }

                }

                // The ".custom" suffix is dropped for display only; woname keeps the full key used
                // in workoutsMap.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // A new adapter is built per pick over the same three set lists, so sets edited
                // before a different pick carry over.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replaces step one's content with step two on the same dialog window, so closing
                // either step dismisses the whole dialog.
                exerciseToWORollingDialog.setContentView(partTwoColoredQuad);


            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exerciseToWORollingDialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guards against an empty set list so the substring calls below never run on an
                // empty string.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    String strreps = "";
                    int imgidpos = 0;

                    // Joins the reps into a semicolon-separated string. For example, reps [10, 8,
                    // 6] become "10;8;6;" and the trailing semicolon is cut to give "10;8;6".
                    for (int k = 0; k < editReps.size(); k++) {
                        strreps = strreps + String.valueOf(editReps.get(k)) + ";";
                    }
                    strreps = strreps.substring(0, strreps.length() - 1);

                    // Weights are joined the same way using Float's string form. For example,
                    // [60.0, 62.5] gives "60.0;62.5".
                    String strweight = "";
                    for (int k = 0; k < editWeight.size(); k++) {
                        strweight = strweight + String.valueOf(editWeight.get(k)) + ";";
                    }
                    strweight = strweight.substring(0, strweight.length() - 1);

                    // Superset text is sent only while the checkbox is ticked; otherwise null is
                    // passed.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // Finds mainname's index in helperUtils.maintitle so matching entries of
                    // helperUtils.imgid and exerciseClass are used. If no title matches, imgidpos
                    // stays 0 and the first entries are used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imgidpos = i;
                            break;
                        }
                    }

                    // The set count is the number of rows in editSets, which equals the number of
                    // reps and weights joined above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), strreps, strweight, helperUtils.imgid[imgidpos], helperUtils.exerciseClass[imgidpos], null, null, superset);

                    // mcwl may be null when no list screen has registered it, so it is only
                    // refreshed when present.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Persists the whole workouts map after the in-memory change, so the new
                    // exercise survives a restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // FireBase
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), strreps, strweight, superset);

                    exerciseToWORollingDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });

        // This button lives only in step two, which is reachable only after the item click created
        // editExerciseListAdapter. One new placeholder row is appended to all three lists to keep
        // them the same length.
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after adding a row. Any exception here is swallowed so
                // the new row still stays added.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });

        // Ticking shows the superset field and focuses it. Unticking hides it and clears its text,
        // so text from an earlier tick is not kept.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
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
                exerciseToWORollingDialog.dismiss();
            }
        });


    }

    /**
     * Picks the pro or free layout, configures both charts, builds chart points and history HTML
     * from the saved history string, then wires the tab buttons, related-exercise links and the
     * add-to-workout dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two layouts share the view ids looked up below; the free one must also contain
        // upgrade1, upgrade2 and adViewParentLayout.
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

        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMGraphxAxis = oneRMGraph.getXAxis();
        oneRMGraphxAxis.N(3f);
        oneRMGraphxAxis.M(3f);
        oneRMGraphxAxis.S(h_2.a_2.BOTTOM);
        oneRMGraphxAxis.i(10f);
        oneRMGraphxAxis.G(true);
        oneRMGraphxAxis.H(false);
        oneRMGraphxAxis.h(Color.rgb(155, 92, 156));
        oneRMGraphxAxis.F(true);
        // X values are hour counts since the epoch, as built below. The formatter turns an hour
        // count back into milliseconds and prints it as day and short month in the device zone.
        // For example, 24 hours maps to 2 January in UTC.
        oneRMGraphxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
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
        // Same hour-based date labels as the one-rep-max chart, so both charts share one x scale.
        volumeGraphxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });

        i_2 volumeleftAxis = volumeGraph.getAxisLeft();
        volumeleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeleftAxis.H(true);
        volumeleftAxis.J(true);
        volumeleftAxis.E(0f);
        volumeleftAxis.j(0f);
        volumeleftAxis.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        // END DEFAULT SETUP

        // 1RM calcs
        final ArrayList<j_2> oneRMpoints = new ArrayList<>();

        final ArrayList<j_2> volumepoints = new ArrayList<>();

        // "n/a" is the fallback when this exercise has no saved history; the block below skips
        // parsing for it.
        String historyString = helperUtils.getStringSharedPref(mainname, "n/a");

        // LOCK PRO
        if (!helperUtils.isPro) {
            // For free users the graphs are hidden, and both upgrade buttons open BuyPro with
            // clear-top and single-top flags.
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1RM = new Intent(view.getContext(), BuyPro.class);
                    intent1RM.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1RM);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1RM = new Intent(view.getContext(), BuyPro.class);
                    intent1RM.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1RM);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Blanking the history string makes the graph-building block below skip entirely for
            // free users.
            historyString = "";
        }

        // Graph points are built only when real history exists, so the min and max code below can
        // always read point 0.
        if (!(historyString.equals("n/a") | historyString.equals(""))) {
            // Format: time:reps:weightstr
            String[] savedValues = historyString.split(";");
            for (String s : savedValues) {
                String[] oneSavedValues = s.split(":");
                // Each entry is split by ":" into a timestamp string, reps and weight. The
                // timestamp is passed to new Date as epoch milliseconds.
                Long millisAgo = Long.valueOf(oneSavedValues[0]);
                Integer validateReps = Integer.valueOf(oneSavedValues[1]);
                Float validateWeight = Float.valueOf(oneSavedValues[2]);

                // The timestamp string is also the key into overAllWFloat. When the record found
                // there reports getMetric false, or when no record exists and the app is not
                // metric, the weight is divided by helperUtils.metricConversion. The multiply
                // below applies the current display unit.
                OverallDataWFloat odwf1 = MainWorkouts.overAllWFloat.get(oneSavedValues[0]);
                if (odwf1 != null) {
                    if (!odwf1.getMetric()) {
                        validateWeight = validateWeight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        validateWeight = validateWeight / helperUtils.metricConversion;
                    }
                }

                Float oneRepMax = 0f;
                // Estimated one-rep max is weight times (reps/30 + 1). For example, 100 x 10 gives
                // 100 * 1.333 ≈ 133.3, a single rep gives the weight itself, and 0 reps leaves it
                // at 0.
                if (validateReps > 1) {
                    oneRepMax = validateWeight * ((validateReps / 30f) + 1f);
                } else if (validateReps == 1) {
                    oneRepMax = validateWeight;
                }

                // When the app displays non-metric, both values are multiplied back. An entry
                // recorded in the non-metric unit therefore returns to its original number:
                // divided, then multiplied by the same factor.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    validateWeight = validateWeight * helperUtils.metricConversion;
                }

                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                // The full time is set before the clock fields are overwritten; only
                // the date of the entry matters from here on.
                cal.setTime(new Date(millisAgo));
                // Fixing the clock fields gives every entry from the same local day the same hour
                // value, which lets same-day entries fall onto one chart point.
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Integer division truncates milliseconds to whole hours since the epoch. This is
                // the x value the axis formatter converts back to a date.
                long calHours = cal.getTimeInMillis() / 1000 / 60 / 60;
                int oneRMpointsSize = oneRMpoints.size();
                // The first parsed entry always starts a new point on both charts. The volume for
                // an entry is weight times reps; for example, 100 x 10 gives 1000.
                if (oneRMpoints.size() == 0) {
                    oneRMpoints.add(new j_2(calHours, oneRepMax));
                    volumepoints.add(new j_2(calHours, validateWeight * validateReps));
                } else {
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Later entries are compared with the newest point by formatting both as
                    // yyyyMMdd. A match merges into that point, and a different day adds a new
                    // pair of points, so oneRMpoints and volumepoints stay index-aligned.
                    if (sdf.format(new Date(calHours * 60 * 60 * 1000)).equals(sdf.format(new Date((long) oneRMpoints.get(oneRMpointsSize - 1).f() * 60 * 60 * 1000)))) {
                        // On a match, e is called on the last one-rep-max point only when its c is
                        // below the new estimate. The volume point gets c plus this entry's weight
                        // times reps. For example, 100x10 then 110x8 on one day leave about 139.3
                        // and 1000 + 880 = 1880.
                        if (oneRMpoints.get(oneRMpointsSize - 1).c() < oneRepMax) {
                            oneRMpoints.get(oneRMpointsSize - 1).e(oneRepMax);
                        }
                        volumepoints.get(oneRMpointsSize - 1).e(volumepoints.get(oneRMpointsSize - 1).c() + (validateWeight * validateReps));
                    } else {
                        oneRMpoints.add(new j_2(calHours, oneRepMax));
                        volumepoints.add(new j_2(calHours, validateWeight * validateReps));
                    }

                }

            }
            // A single day of data takes an extra L call on both x axes; both branches pass 24 to
            // I.
            if (oneRMpoints.size() == 1) {
                oneRMGraphxAxis.L(1, true);
                oneRMGraphxAxis.I(24f);
                volumeGraphxAxis.L(1, true);
                volumeGraphxAxis.I(24f);
            } else {
                // Set to daily
                oneRMGraphxAxis.I(24f);
                volumeGraphxAxis.I(24f);
            }

            // ONE RM Now set min and max axis
            int oneRMpointsSize = oneRMpoints.size();
            // Scans both point lists in one loop, which relies on them holding the same number of
            // points. It finds each series' smallest and largest c value, starting from point 0.
            float max1RM = oneRMpoints.get(0).c();
            float min1RM = oneRMpoints.get(0).c();
            float maxV = volumepoints.get(0).c();
            float minV = volumepoints.get(0).c();
            for (int i = 0; i < oneRMpointsSize; i++) {
                if (oneRMpoints.get(i).c() < min1RM) {
                    min1RM = oneRMpoints.get(i).c();
                }
                if (oneRMpoints.get(i).c() > max1RM) {
                    max1RM = oneRMpoints.get(i).c();
                }
                if (volumepoints.get(i).c() < minV) {
                    minV = volumepoints.get(i).c();
                }
                if (volumepoints.get(i).c() > maxV) {
                    maxV = volumepoints.get(i).c();
                }
            }
            // With two or more points, a series whose spread is under 30% of its maximum gets G
            // set to the minimum minus half the spread, clamped at 0. For example, min 100 and max
            // 120 give spread 20, and 20/120 ≈ 0.17 sets G to 90.
            if (oneRMpointsSize != 1) {
                float rM1RM = max1RM - min1RM;
                float rVM = maxV - minV;
                if ((rM1RM / max1RM) < 0.30) {
                    if (min1RM - (rM1RM) * 0.5f < 0f) {
                        oneRMleftAxis.G = 0f;
                    } else {
                        oneRMleftAxis.G = min1RM - (rM1RM) * 0.5f;
                    }
                }
                if ((rVM / maxV) < 0.30) {
                    if (minV - (rVM) * 0.5f < 0f) {
                        volumeleftAxis.G = 0f;
                    } else {
                        volumeleftAxis.G = minV - (rVM) * 0.5f;
                    }
                }
            }
            l_2 oneRMdataset;
            // The dataset labels take the current weight unit, matching the conversion applied to
            // the values above.
            oneRMdataset = new l_2(oneRMpoints, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            oneRMdataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMdataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumesets;
            volumesets = new l_2(volumepoints, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            volumesets.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumesets.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMdataset.H0(true);
            oneRMdataset.Q0(true);

            volumesets.H0(true);
            volumesets.Q0(true);

            oneRMdataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumesets.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            //create a data object with the datasets
            k_2 data;
            // Each chart gets its own data object holding one dataset. invalidate is then called
            // on both so they redraw with the new data.
            data = new k_2(oneRMdataset);

            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            //create a data object with the datasets
            k_2 datav;
            datav = new k_2(volumesets);

            volumeGraph.setData(datav);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        //// END ONCREATE SETUP graph

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three tab buttons each make one of graphsLayout, historyLayout and
                // infoLayout visible, hide the other two, and give the selected button the darker
                // blue.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                // Change button colors and reset others.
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

                // Change button colors and reset others.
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

                // Change button colors and reset others.
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // History

        String app = helperUtils.getStringSharedPref(mainname, "n/a");

        // An empty string counts as no history too. A centred "not completed" message replaces the
        // list, which also covers free users once their string was blanked above.
        if (app.equals("n/a") | app.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            app = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the last stored one comes first. The first reversed entry's
            // timestamp seeds the first day heading.
            String[] savedValues = app.split(";");
            String[] newArray = new String[savedValues.length];

            int gg = 0;

            for (int i = (savedValues.length - 1); i >= 0; i = i - 1) {
                newArray[gg] = savedValues[i];
                gg = gg + 1;
            }
            savedValues = newArray;
            String oldSetTime = savedValues[0].split(":")[0];
            app = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(oldSetTime)) + "</u></b></big><br /><br />";
            ArrayList<String> allCategory = new ArrayList<>();
            int counter = 0;
            // Entries are grouped by day, comparing formatDateTimeReadable output of each
            // timestamp with the previous one. When the day changes, the collected sets are
            // written out before a new day heading is added.
            for (String s : savedValues) {
                // counter stops growing at 120; the note after the loop appears whenever the
                // history holds more than 120 entries.
                if (counter < 120) {
                    String[] oneSavedValues = s.split(":");
                    // The unit label follows the record stored for this timestamp when one exists;
                    // otherwise it uses the current app unit.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(oneSavedValues[0]);
                    String weightUnitfordate;
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            weightUnitfordate = "kg";
                        } else {
                            weightUnitfordate = "lb";
                        }
                    } else {
                        weightUnitfordate = helperUtils.getWeightUnit();
                    }

                    String newSetTime = oneSavedValues[0];
                    String newDay = helperUtils.formatDateTimeReadable(Long.valueOf(newSetTime));
                    String oldDay = helperUtils.formatDateTimeReadable(Long.valueOf(oldSetTime));
                    if (!oldDay.equals(newDay)) {
                        // allCategory holds a day's sets in reversed order, so it is read from its
                        // end. This restores stored order under "Set 1", "Set 2" and so on. For
                        // example, a day stored as A, B, C is collected as C, B, A and printed A,
                        // B, C.
                        for (int k = 0; k < allCategory.size(); k++) {
                            if (k >= 9) {
                                // Sets numbered 10 and up use string resource tab1 instead of tab2
                                // between the number and the set text.
                                app = app + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + allCategory.get(allCategory.size() - 1 - k);
                            } else {
                                app = app + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + allCategory.get(allCategory.size() - 1 - k);
                            }
                        }
                        allCategory.clear();

                        app = app + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newDay + "</u></b></big><br /><br />";
                    }
                    oldSetTime = newSetTime;

                    // Each set is shown as reps x weight rounded by round3toString, followed by
                    // the unit label.
                    allCategory.add("<big>" + oneSavedValues[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(oneSavedValues[2])) + "</big> <small>" + weightUnitfordate + "</small><br />");
                    counter = counter + 1;
                }
            }
            // Flushes the last day's sets, which the loop never writes because no later day change
            // triggers it.
            for (int k = 0; k < allCategory.size(); k++) {
                if (k >= 9) {
                    app = app + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + allCategory.get(allCategory.size() - 1 - k);
                } else {
                    app = app + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + allCategory.get(allCategory.size() - 1 - k);
                }
            }
            allCategory.clear();

            // The note depends on the total count of stored entries, not on counter, so it appears
            // exactly when entries beyond the first 120 were left out.
            if (savedValues.length > 120) {
                app = app + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The history string is assembled as HTML, with entities for indentation and tags for
        // emphasis, and is rendered through Html.fromHtml.
        historyTV.setText(Html.fromHtml(app));


        ImageView backbutton = (ImageView) findViewById(R.id.backArrowIV);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // set exercise image
        GifTextView droidonroidsgifimage = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifimage.setBackgroundResource(droidonroidsgif);

        // Set difficulty image
        ImageView diffiicontmp = (ImageView) findViewById(R.id.diffiicon);

        // Set description
        TextView insdetailstmp = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstmp = (TextView) findViewById(R.id.adddetails);

        TextView mainnametmp = (TextView) findViewById(R.id.mainname);
        mainnametmp.setText(mainname);
        TextView muscletmp = (TextView) findViewById(R.id.primuscles);
        muscletmp.setText(primuscles);
        muscletmp = (TextView) findViewById(R.id.secmuscles);
        muscletmp.setText(secmuscles);


        // Two fixed related exercises each open their own screen with clear-top and single-top
        // flags, so an existing instance is reused rather than stacked.
        ImageView rel1 = (ImageView) findViewById(R.id.relbutone);
        rel1.setBackgroundResource(R.drawable.subquadboxjump);
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentwoboxjump = new Intent(view.getContext(), woboxjump.class);
                intentwoboxjump.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentwoboxjump);
            }
        });
        TextView rel1text = (TextView) findViewById(R.id.reltextone);
        rel1text.setText("Box Jump");

        ImageView rel2 = (ImageView) findViewById(R.id.relbuttwo);
        rel2.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentbarbellfrontsquat = new Intent(view.getContext(), wobarbellfrontsquat.class);
                intentbarbellfrontsquat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentbarbellfrontsquat);
            }
        });
        TextView rel2text = (TextView) findViewById(R.id.reltexttwo);
        rel2text.setText("Barbell Front Squat");

        // Descriptions
        insdetailstmp.setText(insdetails);
        adddetailstmp.setText(adddetails);

        // Set difficulty image
        diffiicontmp.setImageResource(diffiicon);

        // Must be assigned before the dialog can open, because its list adapters are built with
        // this field; the add button's listener is only registered after this line.
        context = this;

        ImageView addToWOBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWOBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from the clicked view's context, which is also the context
                // used for messages and for saving the workouts file.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        // Runs on every resume, not just the first. It sets menu state 2 and rebuilds the main
        // menu each time the screen returns to the foreground.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {

            // Only free users get an ad placed into the bottom layout, which exists in the free
            // layout chosen in onCreate.
            LinearLayout VIEWadlayoutbottom = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(VIEWadlayoutbottom);
        }
    }

}
