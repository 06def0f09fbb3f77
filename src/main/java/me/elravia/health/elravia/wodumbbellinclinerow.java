/*
 * Renders one exercise's screen: instructions and muscles, two progress charts, a text history of
 * logged sets, and a dialog that adds the exercise to a user's custom workout. onCreate reads the
 * exercise's history from shared preferences under mainname, formatted as entries
 * "time:count:weight" joined by ";". The same history string feeds the charts and the history
 * text. The add-to-workout dialog edits three parallel per-set lists, then writes into the static
 * MainWorkouts.workoutsMap and saves it to file. Free users get hidden charts, upgrade buttons and
 * an ad, while the isPro flag in helperUtils unlocks charts and lifts the 12-exercise cap.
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
import android.view.View.OnClickListener;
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

/**
 * One activity per exercise; the constants below hold this exercise's fixed content, and the rest
 * is layout wiring.
 */
public class wodumbbellinclinerow extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Also serves as the shared-preference key for this exercise's history and as the title
     * searched for in helperUtils.maintitle when saving, so it must match those exactly.
     */
    private final String mainname = "Dumbbell Incline Row";
    private final String primuscles = "Middle Back, Lats";
    private final String secmuscles = "Traps, Biceps";
    private final int droidonroidsgif = R.drawable.subbackbumbellinclinerowgif;
    private final int diffiicon = R.drawable.mediumdif;
    private final String insdetails = "1. Lean on to an incline bench and hold a dumbbell in each hand, keep your arms straight.\n\n2. Now bend the elbows as you row the dumbbells up to your sides.\n\n3. Pause for a second before you slowly lower the dumbbells back down.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Lift with your back muscles and bend at the elbow as you perform this movement.";
    /**
     * Set when a workout is tapped in the dialog's first page and read later by the save handler,
     * so saving always targets the last workout picked.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate, before the add button's listener is registered, so it is
     * set whenever the dialog builds its adapters.
     */
    private Activity context;
    /**
     * Created anew for each chosen workout and shared with the add-set handler, which refreshes it
     * after growing the set lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a two-page dialog: page one lists custom workouts, and picking one swaps in page two,
     * where sets are edited and saved into that workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater layoutinflater = LayoutInflater.from(ctx);
        final View dialogview = layoutinflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // The no-title feature must be requested before setContentView, because Android rejects
        // window features once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogview);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT
                , WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" are offered, so built-in workouts
        // cannot receive exercises here.
        for (String keyOfWorkout : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(keyOfWorkout).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(keyOfWorkout);
            }
        }

        final Button closeButton = (Button) dialogview.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) dialogview.findViewById(R.id.exerciseToWoHelperTv);

        ListView exercisetowolistv = (ListView) dialogview.findViewById(R.id.exercisetowolistv);
        // The set-editing page is inflated up front and swapped into the same dialog at selection
        // time, so every listener below can be bound to its views now.
        View view2 = layoutinflater.inflate(R.layout.exercisetoworkoutparttwo, null);


        ((TextView) view2.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());


        // Parallel lists with one slot per set, starting with a single empty set (0 reps, 0.0
        // weight); the edit adapter receives these same list objects, so edits made in its rows
        // are what the save handler reads.
        final ArrayList<String> pos = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        pos.add("#");
        reps.add(0);
        weight.add(0.0f);

        final TextView workoutnametextview = (TextView) view2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) view2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) view2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) view2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) view2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) view2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) view2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) view2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) view2.findViewById(R.id.supersetEditText);

        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter1 = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(exercisetoworkoutlistadapter1);
        // The helper text is shown only when there are no custom workouts to pick from; INVISIBLE
        // rather than GONE keeps its space in the layout.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                woname = mycworkoutlist.get(position);

                // Non-pro users are blocked once the chosen workout already holds 12 or more
                // exercises; the dialog then stays on the workout list.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(arg1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The ".custom" marker is stripped only for display; woname keeps the full map
                    // key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), pos, reps, weight);
                    exercisetoworkoutListViewSetAdapter(exercisetowoListView);

                    // Replacing the content view keeps the same dialog, so the close and cancel
                    // buttons both dismiss the whole flow.
                    dialog.setContentView(view2);
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reps and weights are joined with ";" and the trailing separator is cut; for
                // example, reps [8, 10] and weights [20.0, 22.5] become "8;10" and "20.0;22.5".
                if (pos.size() != 0) {
                    String repsString = "";
                    for (int i = 0; i < reps.size(); i++) {
                        repsString = repsString + reps.get(i) + ";";
                    }
                    repsString = repsString.substring(0, repsString.length() - 1);
                    String weightString = "";
                    for (int i = 0; i < weight.size(); i++) {
                        weightString = weightString + weight.get(i) + ";";
                    }
                    weightString = weightString.substring(0, weightString.length() - 1);
                    int index = 0;

                    String supersetName = null;

                    // supersetName stays null unless the box is checked; unchecking clears the
                    // text, so a stale name is not saved later.
                    if (supersetcheckbox.isChecked()) {
                        supersetName = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle to pick the matching
                    // image and class; if no title matches, index stays 0 and entry 0's image and
                    // class are used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            index = i;
                            break;
                        }
                    }

                    // pos.size() is passed as the set count, one per row in the editor.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, pos.size(), repsString, weightString, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, supersetName);

                    // The workout list adapter is refreshed only when it exists.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The map is written to file before the dialog closes, so the added exercise
                    // survives a restart even though the dialog is gone.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, pos.size(), repsString, weightString, supersetName);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Appends a blank set to all three lists together, keeping them the same length
                // for the adapter and the save join.
                pos.add("#");
                reps.add(0);
                weight.add(0.0f);

                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the keyboard left open by a row being edited; any failure here is ignored,
                // so the new row is still shown.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }

            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking focuses the name field for immediate typing.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Binds the set-editing list to the adapter most recently built for the chosen workout.
     */
    private void exercisetoworkoutListViewSetAdapter(ListView exercisetowoListView) {
        exercisetowoListView.setAdapter(editExerciseListAdapter);
    }

    /**
     * Builds the whole screen in one pass: charts from history, tab switching, the history text,
     * static exercise info, related-exercise links, and the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro and free layouts must both contain every view ID looked up below, or
        // findViewById returns null and the later calls fail.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same setup, so any change to one should normally be mirrored in the
        // other.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xaxis1 = oneRMGraph.getXAxis();
        xaxis1.N(3.0f);
        xaxis1.M(3.0f);
        xaxis1.S(h_2.a_2.BOTTOM);
        xaxis1.i(10.0f);
        xaxis1.G(true);
        xaxis1.H(false);
        xaxis1.h(Color.rgb(155, 92, 156));
        xaxis1.F(true);

        // Chart x values are whole hours since the epoch (built further down), and this turns them
        // back into a day-month label in the device's time zone.
        xaxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // hours to milliseconds

                SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd MMM");
                simpleDateformat.setTimeZone(TimeZone.getDefault());
                // The float is cast to long, so any fraction of an hour is dropped before
                // conversion.
                long timestring = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateformat.format(new Date(timestring));
            }
        });

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xaxis2 = volumeGraph.getXAxis();
        xaxis2.N(3.0f);
        xaxis2.M(3.0f);
        xaxis2.S(h_2.a_2.BOTTOM);
        xaxis2.i(10.0f);
        xaxis2.G(true);
        xaxis2.H(false);
        xaxis2.h(Color.rgb(155, 92, 156));
        xaxis2.F(true);

        xaxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // hours to milliseconds

                SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd MMM");
                simpleDateformat.setTimeZone(TimeZone.getDefault());
                long timestring = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateformat.format(new Date(timestring));
            }
        });



        i_2 leftAxis1 = oneRMGraph.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155, 92, 116));

        i_2 rightAxis1 = oneRMGraph.getAxisRight();
        rightAxis1.g(false);


        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);




        ArrayList<j_2> yValsOneRM = new ArrayList<>();

        ArrayList<j_2> yValsVolume = new ArrayList<>();
        // "n/a" marks an exercise with no saved history; it and the empty string both skip the
        // chart block.
        String dataBaseExercise = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons to BuyPro, and clearing the history string here skips the
        // chart block, so both charts stay hidden and empty.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            dataBaseExercise = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        if (!(dataBaseExercise.equals("n/a") | dataBaseExercise.equals(""))) {

            // Each ";"-separated entry is split on ":" into time in milliseconds, a count read as
            // sets, and weight; a malformed number throws and stops onCreate.
            String[] allDataBaseExercise = dataBaseExercise.split(";");

            for (String aAllDataBaseExercise : allDataBaseExercise) {
                String[] singleExercise = aAllDataBaseExercise.split(":");
                Long datetime = Long.valueOf(singleExercise[0]);
                int sets = Integer.valueOf(singleExercise[1]);
                Float weight = Float.valueOf(singleExercise[2]);
                Float estimatedOneRepMax = 0f;


                // An entry's unit comes from its record in MainWorkouts.overAllWFloat, keyed by
                // the time string; without a record, the app's current unit setting is assumed.
                OverallDataWFloat overalldata = MainWorkouts.overAllWFloat.get(singleExercise[0]);
                boolean dataisinMetric = true;
                if (overalldata != null) {
                    dataisinMetric = overalldata.getMetric();
                } else {
                    dataisinMetric = helperUtils.isMetric;
                }
                // Non-metric weights are divided by metricConversion so every entry is in one unit
                // before the estimate.
                if (!dataisinMetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                // Estimate is weight × (1 + sets / 30); for example, 60 with 12 sets gives 60 ×
                // 1.4 = 84, exactly one set keeps the weight, and zero or fewer leaves 0.
                if (sets > 1) {
                    estimatedOneRepMax = weight * (1.0f+((float) sets / 30.0f));
                } else if (sets == 1) {
                    estimatedOneRepMax = weight;
                }

                // convert back to imperial if not default.
                if (!helperUtils.isMetric) {
                    estimatedOneRepMax = estimatedOneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // The time is moved to 22:59:59.999 of its local day, and
                // converted back to hours. Every entry from the same day therefore gets the same x
                // value, and consecutive days usually lie 24 apart.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(datetime));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                Long millisChomped = c.getTimeInMillis();
                Long secondsChomped = millisChomped / 1000;
                Long hoursNew = (secondsChomped / 60) / 60;

                // Points are built in stored order, and an entry on the same calendar day as the
                // last kept point is merged into it instead of adding a point.
                int listDetails = yValsOneRM.size();
                if (yValsOneRM.size() == 0) {
                    yValsOneRM.add(new j_2((float) hoursNew, (float) estimatedOneRepMax));
                    yValsVolume.add(new j_2((float) hoursNew, weight * (float) sets));

                } else {
                    String oldDateString;
                    SimpleDateFormat simpleDateformat2 = new SimpleDateFormat("yyyyMMdd");
                    simpleDateformat2.setTimeZone(TimeZone.getDefault());
                    // Both times are formatted as yyyyMMdd in the default zone; oldDateString
                    // holds the current entry's day and newDateString the last kept point's day,
                    // whose f() the code treats as hours.
                    oldDateString = simpleDateformat2.format(new Date(hoursNew * 60 * 60 * 1000));
                    String newDateString = simpleDateformat2.format(new Date((long) yValsOneRM.get(listDetails - 1).f() * 60 * 60 * 1000));

                    // On a match, the last one-rep-max point is passed e() with the new estimate
                    // only when its c() is lower, and the volume point's c() gets weight × sets
                    // added.
                    if (oldDateString.equals(newDateString)) {
                        if (yValsOneRM.get(listDetails - 1).c() < estimatedOneRepMax) {
                            yValsOneRM.get(listDetails - 1).e(estimatedOneRepMax);
                        }
                        yValsVolume.get(listDetails - 1).e(yValsVolume.get(listDetails - 1).c() + (weight * (float) sets));

                    } else {
                        yValsOneRM.add(new j_2((float) hoursNew, (float) estimatedOneRepMax));
                        yValsVolume.add(new j_2((float) hoursNew, weight * (float) sets));
                    }
                }
            }

            float oneRMMin = 0f;
            float oneRMMax = 0f;
            float oneRMdiff = 0f;
            float volumeMin = 0f;
            float volumeMax = 0f;
            float volumeDiff = 0f;

            // With one point, L(1, true) is applied to both x axes along with the 24f used in
            // every case.
            if (yValsOneRM.size() == 1) {
                xaxis1.L(1, true);
                xaxis1.I(24f);
                xaxis2.L(1, true);
                xaxis2.I(24f);
            } else {
                xaxis1.I(24f);
                xaxis2.I(24f);
            }

            // A single pass finds the minimum and maximum of both series; the block is only
            // reached with at least one point, so index 0 exists.
            int countVals = yValsOneRM.size();
            oneRMMin = yValsOneRM.get(0).c();
            oneRMMax = yValsOneRM.get(0).c();
            volumeMin = yValsVolume.get(0).c();
            volumeMax = yValsVolume.get(0).c();

            for (int i = 0; i < countVals; ++i) {

                if (yValsOneRM.get(i).c() < oneRMMin) {
                    oneRMMin = yValsOneRM.get(i).c();
                }
                if (yValsOneRM.get(i).c() > oneRMMax) {
                    oneRMMax = yValsOneRM.get(i).c();
                }

                if (yValsVolume.get(i).c() < volumeMin) {
                    volumeMin = yValsVolume.get(i).c();
                }
                if (yValsVolume.get(i).c() > volumeMax) {
                    volumeMax = yValsVolume.get(i).c();
                }
            }


            // Only with two or more points: when the spread is under 30% of the maximum, G is set
            // to the minimum minus half the spread, floored at 0; for example, min 80 and max 100
            // give spread 20, ratio 0.2, so G = 70.
            if (countVals != 1) {
                oneRMdiff = oneRMMax - oneRMMin;
                volumeDiff = volumeMax - volumeMin;

                // If the maximum is 0, the ratio is NaN or infinite and the check fails, leaving G
                // untouched.
                if (oneRMdiff / oneRMMax < 0.3) {

                    if (oneRMMin - (oneRMdiff * 0.5f) < 0) {
                        leftAxis1.G = 0f;
                    } else {
                        leftAxis1.G = oneRMMin - (oneRMdiff * 0.5f);
                    }
                }
                if (volumeDiff / volumeMax < 0.3) {

                    if (volumeMin - (volumeDiff * 0.5f) < 0) {
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = volumeMin - (volumeDiff * 0.5f);
                    }
                }

            }


            // Labels carry the current unit, matching the conversion done above.
            l_2 lineofyVals1 = new l_2(yValsOneRM, ("Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis()));
            lineofyVals1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            lineofyVals1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 lineofyVals2 = new l_2(yValsVolume, ("Total weight lifted " + helperUtils.getWeightUnitWithParenthesis()));
            lineofyVals2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            lineofyVals2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            lineofyVals1.H0(true);
            lineofyVals1.Q0(true);
            lineofyVals2.H0(true);
            lineofyVals2.Q0(true);

            lineofyVals1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            lineofyVals2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            k_2 dataSets1 = new k_2(lineofyVals1);

            oneRMGraph.setData(dataSets1);
            oneRMGraph.setMaxVisibleValueCount(10);


            k_2 dataSets2 = new k_2(lineofyVals2);

            volumeGraph.setData(dataSets2);
            volumeGraph.setMaxVisibleValueCount(10);

            // Forces both charts to redraw with the data just set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }


        // Final copies let the tab listeners below read these views.
        final LinearLayout graphsLayoutFinal = graphsLayout;
        final LinearLayout historyLayoutFinal = historyLayout;
        final LinearLayout infoLayoutFinal = infoLayout;
        final Button graphBtnFinal = graphBtn;

        // Each tab button shows its own panel, hides the other two, and highlights itself while
        // resetting the other buttons' colour.
        infoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutFinal.setVisibility(View.GONE);
                historyLayoutFinal.setVisibility(View.GONE);
                infoLayoutFinal.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayoutFinal.setVisibility(View.VISIBLE);
                historyLayoutFinal.setVisibility(View.GONE);
                infoLayoutFinal.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutFinal.setVisibility(View.GONE);
                historyLayoutFinal.setVisibility(View.VISIBLE);
                infoLayoutFinal.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtnFinal.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });



        // History is read again from the same key; for free users it is still shown as text even
        // though the charts were cleared.
        String historyString = helperUtils.getStringSharedPref(mainname, "n/a");
        String[] fullHistoryString;

        // With no history, a centred placeholder message is shown instead.
        if (historyString.equals("n/a") | historyString.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you\'ve performed this exercise</small>." ;
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The entries are reversed so the last stored entry is rendered first.
            String[] fullHistoryStringTemp = historyString.split(";");
            fullHistoryString = new String[fullHistoryStringTemp.length];

            for (int i = 0; i < fullHistoryStringTemp.length; i++) {
                fullHistoryString[i] = fullHistoryStringTemp[fullHistoryStringTemp.length-1-i];
            }


            // tempPartsDate tracks the previous entry's time; its first value prints the first
            // date header before the loop.
            String[] tempPartsDate = fullHistoryString[0].split(":");

            historyString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(tempPartsDate[0])) + "</u></b></big><br /><br />";

            ArrayList<String> historyElements = new ArrayList<String>();

            String kgOrLbs;
            int counter = 0;
            int fullHistoryStringLength = fullHistoryString.length;

            // Consecutive entries whose readable date strings match are grouped under one header,
            // and each group's sets are buffered in historyElements until the date changes.
            for (int i = 0; i < fullHistoryStringLength; i++) {

                // Skipped entries do not increment counter, so it stops at 120. At most 120
                // entries are rendered, and the note below appears whenever 121 or more exist.
                if (counter >= 120) {
                    continue;
                }

                String[] elements = fullHistoryString[i].split(":"); // 0 millis, 1 reps, 2 weight

                // The unit label is chosen per entry, using the same record lookup as the charts,
                // and falls back to the current unit setting.
                OverallDataWFloat overalldata = MainWorkouts.overAllWFloat.get(elements[0]);

                if (overalldata != null) {
                    if (overalldata.getMetric()) {
                        kgOrLbs = "kg";
                    } else {
                        kgOrLbs = "lb";
                    }
                } else {
                    kgOrLbs = helperUtils.getWeightUnit();
                }

                // When the readable date changes, the buffered group is written out, then a new
                // header is started for this entry.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(tempPartsDate[0])).equals(helperUtils.formatDateTimeReadable(Long.valueOf(elements[0])))) {

                    // The buffer is printed back to front, restoring stored order within the day;
                    // for example, stored sets A, B, C were buffered as C, B, A and print as Set 1
                    // A, Set 2 B, Set 3 C.
                    for (int k = 0; k < historyElements.size(); k++) {
                        // Sets numbered 10 and above use R.string.tab1 instead of tab2 after the
                        // label.
                        if (k >= 9) {
                            historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + historyElements.get(historyElements.size() - 1 - k);
                        } else {
                            historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + historyElements.get(historyElements.size() - 1 - k);
                        }
                    }
                    historyElements.clear();
                    historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +  helperUtils.formatDateTimeReadable(Long.valueOf(elements[0])) + "</u></b></big><br /><br />";
                }
                historyElements.add("<big>" + elements[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(elements[2])) + "</big> <small>"+kgOrLbs+"</small><br />");


                // Updating the previous time here is what lets the next iteration detect a date
                // change.
                tempPartsDate[0] = elements[0];

                counter++;

            }

            // The final group never hits a date change inside the loop, so it is flushed here with
            // the same numbering rules.
            for (int k = 0; k < historyElements.size(); k++) {
                if (k >= 9) {
                    historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + historyElements.get(historyElements.size() - 1 - k);
                } else {
                    historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + historyElements.get(historyElements.size() - 1 - k);
                }
            }
            historyElements.clear();
            // Compares the total entry count, not the rendered count, so the note appears exactly
            // when entries were skipped.
            if (fullHistoryStringLength > 120) {
                historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The whole history is built as HTML markup, so it is parsed before display.
        historyTv.setText(Html.fromHtml(historyString));


        ImageView backarrowiv = (ImageView) findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The on-screen arrow behaves like the system back button.
                onBackPressed();
            }
        });


        // Static exercise content from the constants at the top is bound to the info panel here.
        GifTextView droidonroidsgifView = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifView.setBackgroundResource(droidonroidsgif);
        ImageView diffiicontv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);



        // The two related-exercise tiles open their activities with CLEAR_TOP and SINGLE_TOP, so
        // an existing instance in the task is brought forward instead of stacking a new one.
        ImageView relbut1 = (ImageView) findViewById(R.id.relbutone);
        relbut1.setBackgroundResource(R.drawable.subbackclosegrippulldown);
        relbut1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(v.getContext(), woclosegrippulldown.class);
                k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(k);
            }
        });
        TextView relbut1tv = (TextView) findViewById(R.id.reltextone);
        relbut1tv.setText("Close-Grip Pulldown");
        ImageView relbut2 = (ImageView) findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subbackreversegripsmithmachinerow);
        relbut2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent k = new Intent(v.getContext(), woreversegripsmithmachinerow.class);
                k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(k);
            }
        });
        TextView relbuttwotv = (TextView) findViewById(R.id.reltexttwo);
        relbuttwotv.setText("Reverse-Grip Smith Machine Row");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiicontv.setImageResource(diffiicon);

        // Must run before the add button can be tapped, because the dialog builds its adapters
        // from this field.
        context = this;
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and ad are reapplied after returning from other
     * screens.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        // Ads are placed only for free users, into the layout container reserved for them.
        if (!helperUtils.isPro) {
            LinearLayout linLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(linLayout);
        }
    }
}
