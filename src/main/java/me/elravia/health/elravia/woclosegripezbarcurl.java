/*
 * Shows a single exercise's detail screen, with instructions, two progress charts, a set-by-set
 * history and a dialog that adds the exercise to a custom workout. Everything is driven by one
 * stored string fetched with helperUtils.getStringSharedPref(mainname, "n/a"), holding
 * ";"-separated records of the form timestamp:reps:weight. onCreate parses that string twice: once
 * into per-day chart points and once into HTML history text. It also reads and writes shared
 * static state in MainWorkouts (workoutsMap, overAllWFloat, mcwl) and helperUtils (isPro,
 * isMetric, metricConversion). The add-to-workout dialog relies on the context field, which
 * onCreate assigns just before it wires the button that opens the dialog.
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
 * Each field below is fixed for this one exercise, and the onCreate code reads them by name, so
 * another exercise screen differs only in these values and the two related-exercise links.
 */
public class woclosegripezbarcurl extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned near the end of onCreate and used by the adapters the dialog builds, so it is set
     * before the add button can open the dialog.
     */
    private Activity context;
    /**
     * The exercise title doubles as a lookup key: it reads the stored history, finds the index in
     * helperUtils.maintitle and names the exercise when it is saved into a workout.
     */
    private final String mainname = "Close-Grip EZ Bar Curl";
    private final String primuscles = "Biceps";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Stand up straight and hold the ez bar at close grip position. Keep your elbows close to your body. Your arms should be almost fully extended by your side.\n\n" +
            "2. Now exhale as you curl the bar forwards and up. Contract the biceps as you do this.\n\n" +
            "3. Pause for a second at the top position before you inhale and slowly bring the bar back down again.\n\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "You may also perform this exercise with a straight bar.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * The same animated drawable is shown on the main screen and in the second dialog page.
     */
    private final int droidonroidsgif = R.drawable.subbicepclosegripezbarcurlgif;

    /**
     * Created anew each time a workout row is tapped; the add-set handler calls
     * notifyDataSetChanged on it, and that button only becomes reachable after a row has been
     * tapped.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * The workout key chosen in the first dialog page; the save handler reads it to find the
     * workout in MainWorkouts.workoutsMap.
     */
    private String woname;

    /**
     * Runs a two-page dialog. The first page lists custom workouts, and tapping one swaps the
     * dialog content to the second page, where sets are edited and saved. State is carried between
     * the pages by the woname and editExerciseListAdapter fields and by three local lists captured
     * by the listeners.
     */
    private void showAddExerciseToWorkoutDialog (final Context ctx) {

        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is exactly "Custom" are offered; every other entry in
        // workoutsMap is skipped.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = (Button) promptsView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView listV = (ListView) promptsView.findViewById(R.id.exercisetowolistv);

        // The second page is inflated up front, so its views and listeners already exist when a
        // row tap replaces the dialog content with it.
        final View promptsViewPartTwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) promptsViewPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // These three lists run in parallel, one row per set, and are shared by the set adapter
        // and the save and add-set handlers. They start with one blank set ("#", 0 reps, 0 weight)
        // so the editor opens with a single row, and they keep their edits if another workout row
        // is tapped.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);

        final TextView workoutnametextview;
        final GifTextView exerciseIV;
        final TextView exerciseNametv;
        final ListView exercisetowoListView;
        Button cancelEditAddExerciseBtn;
        Button editAddSetBtn;
        Button saveEditExerciseBtn;
        final CheckBox supersetcheckbox;
        final EditText supersetEditText;

        workoutnametextview = (TextView) promptsViewPartTwo.findViewById(R.id.workoutnametextview);
        exerciseIV = (GifTextView) promptsViewPartTwo.findViewById(R.id.exerciseIV);
        exerciseNametv = (TextView) promptsViewPartTwo.findViewById(R.id.exerciseNametv);
        exercisetowoListView = (ListView) promptsViewPartTwo.findViewById(R.id.exercisetowoListView);
        cancelEditAddExerciseBtn = (Button) promptsViewPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        editAddSetBtn = (Button) promptsViewPartTwo.findViewById(R.id.editAddSetBtn);
        saveEditExerciseBtn = (Button) promptsViewPartTwo.findViewById(R.id.saveEditExerciseBtn);
        supersetcheckbox = (CheckBox) promptsViewPartTwo.findViewById(R.id.supersetcheckbox);
        supersetEditText = (EditText) promptsViewPartTwo.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        listV.setAdapter(exercisetoworkoutlistadapter);

        // The helper text appears only when the user has no custom workouts; INVISIBLE keeps its
        // space in the layout.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }
        else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored first, because the save handler later reads this field rather than the
                // tapped position.
                woname = mycworkoutlist.get(position);
                // Non-pro users are blocked once the workout already holds 12 or more exercises.
                // For example, at 11 exercises the add is allowed, and at 12 the upgrade dialog is
                // shown and the limit is logged.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                }
                else {

                    // Shows the workout key with any ".custom" text removed.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // The adapter is built over the shared lists, so rows it edits become visible
                    // to the save handler.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view rather than opening a new dialog lets both close
                    // paths dismiss the same dialog object.
                    dialog.setContentView(promptsViewPartTwo);
                }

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
                // With no sets, the joined strings below would be empty and substring(0, -1) would
                // throw, so saving stops here with a message.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {

                    String reps = "";
                    String weight = "";
                    String supersetName = null;

                    // Builds a ";"-joined string. Reps 8 and 10 first give "8;10;", and the
                    // substring drops the trailing separator, leaving "8;10". The weights are
                    // joined the same way through String.valueOf(float), so 20 becomes "20.0".
                    for (int a = 0; a < editReps.size(); a++) {
                        reps = reps + String.valueOf(editReps.get(a)) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);

                    for (int a = 0; a < editWeight.size(); a++) {
                        weight = weight + String.valueOf(editWeight.get(a)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // The superset name is only sent when the box is checked; if the box is
                    // checked with an empty field, an empty string is passed rather than null.
                    if (supersetcheckbox.isChecked()) {
                        supersetName = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle so that the matching
                    // imgid and exerciseClass entries are used; if the title is absent, indexId
                    // stays 0.
                    int indexId = 0;
                    for (int a = 0; a < helperUtils.maintitle.length; a++) {
                        if (helperUtils.maintitle[a].equals(mainname)) {
                            indexId = a;
                            break;
                        }
                    }

                    // The set count comes from editSets, while reps and weight come from the two
                    // joined strings, so the code assumes the three lists are kept the same
                    // length.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), reps, weight, helperUtils.imgid[indexId], helperUtils.exerciseClass[indexId], null, null, supersetName);
                    // The workout list adapter is only refreshed when one is currently registered
                    // in MainWorkouts.mcwl.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Persisting happens after the in-memory map is updated, so the file reflects
                    // the newly added exercise.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,editSets.size(),reps,weight,supersetName);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });

        // Appends another blank set row to the three shared lists and redraws the editor; the
        // keyboard is then hidden, and any exception from that step is ignored.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });

        // Checking the box reveals and focuses the name field. Unchecking hides it and clears its
        // text, so a later check starts from an empty name.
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

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is chosen by helperUtils.isPro. The findViewById calls further down that need
        // upgrade1 and upgrade2 run only in the non-pro branch, and those buttons are looked up
        // only in that branch.
        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }
        else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts receive the same setup, and the x values they later receive are whole hours
        // since the epoch, produced by the hour stamp computed further down.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        h_2 oneRMXAxis = oneRMChart.getXAxis();
        oneRMXAxis.N(3);
        oneRMXAxis.M(3);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        // Turns an x value in hours back into a date label: TimeUnit.HOURS.toMillis converts it to
        // milliseconds, which are then formatted as "dd MMM" in the device's default time zone.
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long storemilliseconds= TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(storemilliseconds));
            }
        });

        i_2 oneRMAxisLeft = oneRMChart.getAxisLeft();
        oneRMAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMAxisLeft.H(true);
        oneRMAxisLeft.J(true);
        oneRMAxisLeft.E(0.0f);
        oneRMAxisLeft.j(0.0f);
        oneRMAxisLeft.h(Color.rgb(155, 92, 116));

        i_2 oneRMAxisRight = oneRMChart.getAxisRight();
        oneRMAxisRight.g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.N(3);
        volumeXAxis.M(3);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long storemilliseconds= TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(storemilliseconds));
            }
        });

        i_2 volumeAxisLeft = volumeChart.getAxisLeft();
        volumeAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeAxisLeft.H(true);
        volumeAxisLeft.J(true);
        volumeAxisLeft.E(0.0f);
        volumeAxisLeft.j(0.0f);
        volumeAxisLeft.h(Color.rgb(155, 92, 116));

        i_2 volumeAxisRight = volumeChart.getAxisRight();
        volumeAxisRight.g(false);

        // One point per calendar day is kept in each list, built from the stored records in their
        // stored order.
        ArrayList<j_2> oneRMValues = new ArrayList<>();
        ArrayList<j_2> volumeValues = new ArrayList<>();

        String sharedPrefStringData = helperUtils.getStringSharedPref(mainname,"n/a");

        // For non-pro users the upgrade buttons open BuyPro. The chart data is forced to empty, so
        // the parsing block below is skipped, and both charts are hidden; the history text further
        // down re-reads the preference, so it is still shown.
        if (!helperUtils.isPro) {
            final Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            sharedPrefStringData = "";
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }

        // Parsing runs only when the stored value is neither the "n/a" default nor empty. A
        // non-empty string splits into at least one record, so the lists below end up with at
        // least one point.
        if (!(sharedPrefStringData.equals("n/a") | sharedPrefStringData.equals(""))) {
            String[] exerciseRecordsArray = sharedPrefStringData.split(";");
            for (String exerciseRecord : exerciseRecordsArray) {
                // Each record needs at least three colon-separated numeric fields: millisecond
                // timestamp, integer reps and float weight. A non-numeric or missing field throws
                // while parsing.
                String[] components = exerciseRecord.split(":");
                Long timestampMillis = Long.valueOf(components[0]);
                int reps = Integer.valueOf(components[1]);
                Float weight = Float.valueOf(components[2]);
                Float oneRepMax = 0.0f;
                // overAllWFloat is keyed by the record's timestamp text. When an entry exists, its
                // metric flag gives the unit the weight was logged in; otherwise the current
                // isMetric setting is assumed. A non-metric weight is divided by metricConversion
                // here.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(components[0]);
                if (overallDataWFloat != null) {
                    if (!overallDataWFloat.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // Estimated one rep max from weight and reps
                if (reps > 1) {
                    // For example, 60 for 10 reps gives 60 * (1 + 10/30) = 80, and a single rep
                    // returns the weight itself. Zero or negative reps leave the estimate at 0.
                    oneRepMax = (weight * (1 + (reps / 30.0f)));
                } else if (reps == 1) {
                    oneRepMax = weight;
                }

                // The weights were brought to metric above and are converted back here when the
                // display unit is not metric, so both the estimate and the volume are shown in the
                // user's current unit.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timestampMillis));

                // Move every entry to the same late time of its day
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Integer division turns the adjusted time into whole hours, which drops the
                // 59:59.999. A set at 08:15 and one at 19:40 on the same local day therefore share
                // the same stamp, the hour starting at 22:00 that day.
                long newTimeStampToLog = cal.getTimeInMillis()/1000/60/60;

                int oneRMValuesIndexToCheck = oneRMValues.size();

                // The first record always starts a new point; volume is weight times reps.
                if (oneRMValues.size() == 0) {
                    oneRMValues.add(new j_2(newTimeStampToLog, oneRepMax));

                    volumeValues.add(new j_2(newTimeStampToLog, weight * reps));
                }
                else {
                    // Both stamps are converted back to milliseconds and formatted as yyyyMMdd in
                    // the default zone, so the comparison is by local calendar day.
                    SimpleDateFormat simpleDateFormatForChecking = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormatForChecking.setTimeZone(TimeZone.getDefault());
                    String nextToAddDateString = simpleDateFormatForChecking.format(new Date(((long) (newTimeStampToLog) * 60 * 60 * 1000)));
                    String lastElementDateString = simpleDateFormatForChecking.format(new Date(((long) (oneRMValues.get(oneRMValues.size() - 1)).f() * 60 * 60 * 1000)));

                    // Only the last point is compared, so records from the same day merge into one
                    // point only when they are adjacent in stored order. A record from a different
                    // day starts a new point in both lists.
                    if (nextToAddDateString.equals(lastElementDateString)) {
                        if ((oneRMValues.get(oneRMValues.size() - 1)).c() < oneRepMax) {
                            (oneRMValues.get(oneRMValues.size() - 1)).e(oneRepMax);
                        }
                        (volumeValues.get(volumeValues.size() - 1)).e((volumeValues.get(volumeValues.size() - 1)).c() + (weight * reps));
                    }
                    else {
                        oneRMValues.add(new j_2(newTimeStampToLog, oneRepMax));

                        volumeValues.add(new j_2(newTimeStampToLog, weight * reps));
                    }
                }
            }


            if (oneRMValues.size() == 1) {
                oneRMXAxis.L(1,true);
                oneRMXAxis.I(24);
                volumeXAxis.L(1,true);
                volumeXAxis.I(24);
            }
            else {
                oneRMXAxis.I(24);
                volumeXAxis.I(24);
            }

            // A simple linear scan finds the minimum and maximum of each series, seeded with the
            // first point; that point exists because parsing produced at least one record.
            int numberofentries = oneRMValues.size();
            float oneRMYAxisLeftMin = oneRMValues.get(0).c();
            float oneRMYAxisLeftMax = oneRMValues.get(0).c();

            float volumeYAxisLeftMin = volumeValues.get(0).c();
            float volumeYAxisLeftMax = volumeValues.get(0).c();

            for (int a = 0; a < numberofentries; a++) {
                if (oneRMValues.get(a).c() < oneRMYAxisLeftMin) {
                    oneRMYAxisLeftMin = oneRMValues.get(a).c();
                }
                if (oneRMValues.get(a).c() > oneRMYAxisLeftMax) {
                    oneRMYAxisLeftMax = oneRMValues.get(a).c();
                }
                if (volumeValues.get(a).c() < volumeYAxisLeftMin) {
                    volumeYAxisLeftMin = volumeValues.get(a).c();
                }
                if (volumeValues.get(a).c() > volumeYAxisLeftMax) {
                    volumeYAxisLeftMax = volumeValues.get(a).c();
                }
            }

            // A series with a single point keeps its default axis settings.
            if (numberofentries != 1) {

                // When the spread is under 30% of the maximum, the value computed is the minimum
                // minus half the spread, floored at 0. For example, with a minimum of 80 and a
                // maximum of 100, 20/100 = 0.2, which gives 80 - 10 = 70. If every value is 0, the
                // ratio is NaN, the comparison fails and nothing is set.
                if (((oneRMYAxisLeftMax - oneRMYAxisLeftMin) / oneRMYAxisLeftMax) < 0.3) {
                    if (oneRMYAxisLeftMin - ((oneRMYAxisLeftMax - oneRMYAxisLeftMin) * 0.5f) < 0) {
                        oneRMAxisLeft.G = 0f;
                    }
                    else {
                        oneRMAxisLeft.G = oneRMYAxisLeftMin - ((oneRMYAxisLeftMax - oneRMYAxisLeftMin) * 0.5f);
                    }
                }

                // The volume series uses the same rule as above; for example, a minimum of 900 and
                // a maximum of 1000 gives 900 - 50 = 850.
                if (((volumeYAxisLeftMax - volumeYAxisLeftMin) / volumeYAxisLeftMax) < 0.3) {
                    if (volumeYAxisLeftMin - ((volumeYAxisLeftMax - volumeYAxisLeftMin) * 0.5f) < 0) {
                        volumeAxisLeft.G = 0f;
                    } else {
                        volumeAxisLeft.G = volumeYAxisLeftMin - ((volumeYAxisLeftMax - volumeYAxisLeftMin) * 0.5f);
                    }
                }
            }

            // Each series label includes the unit from getWeightUnitWithParenthesis, which matches
            // the conversion applied to the values.
            l_2 oneRMLineDataSet = new l_2(oneRMValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            l_2 volumeLineDataSet = new l_2(volumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            oneRMLineDataSet.H0(true);
            oneRMLineDataSet.Q0(true);
            volumeLineDataSet.H0(true);
            volumeLineDataSet.Q0(true);

            oneRMLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object built from its one series, then invalidate
            // redraws it with the new data.
            oneRMChart.setData(new k_2(oneRMLineDataSet));
            oneRMChart.setMaxVisibleValueCount(10);

            volumeChart.setData(new k_2(volumeLineDataSet));
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // The three tab buttons toggle exactly one of the three layouts to VISIBLE and highlight
        // the pressed button, resetting the other two to the lighter colour.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // The preference is read again instead of reusing sharedPrefStringData, because that
        // variable was emptied for non-pro users and the history must still be shown to them.
        String sharedPrefStringDataHistory = helperUtils.getStringSharedPref(mainname,"n/a");

        // The same "n/a" or empty test as the chart block chooses the centered placeholder
        // message.
        if (sharedPrefStringDataHistory.equals("n/a") | sharedPrefStringDataHistory.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTV.setText(Html.fromHtml("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>."));
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversing puts the newest record first, so the cap of 120 below keeps the most
            // recent records, and the first header uses the newest record's date.
            String[] exerciseRecordsArray = sharedPrefStringDataHistory.split(";");
            String[] exerciseRecordsArrayReverse = new String[exerciseRecordsArray.length];
            for (int a = 0; a < exerciseRecordsArray.length; a++) {
                exerciseRecordsArrayReverse[a] = exerciseRecordsArray[exerciseRecordsArray.length - 1 - a];
            }
            String lastDate = exerciseRecordsArrayReverse[0].split(":")[0];

            // The history is built as HTML and rendered through Html.fromHtml, so the spacing
            // relies on &nbsp; entities and the tags drive the formatting.
            String textToDisplay = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)) + "</u></b></big><br /><br />";

            ArrayList<String> textToAppend = new ArrayList<>();

            int howmanycountersrecords = 0;
            for (String exerciseRecord : exerciseRecordsArrayReverse) {

                // At most 120 records are rendered. The count is checked before each record and
                // reaches 120 after the 120th.
                if (howmanycountersrecords >= 120) break;

                String[] components = exerciseRecord.split(":");
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(components[0]);

                String unitToshow;

                if (overallDataWFloat != null) {
                    if (overallDataWFloat.getMetric()) {
                        unitToshow = "kg";
                    }
                    else {
                        unitToshow = "lb";
                    }
                }
                else {
                    unitToshow = helperUtils.getWeightUnit();
                }

                // Between iterations lastDate holds the raw millisecond text, so it is formatted
                // here right before the readable dates are compared.
                String currentDate = helperUtils.formatDateTimeReadable(Long.valueOf(components[0]));
                lastDate = helperUtils.formatDateTimeReadable(Long.valueOf(lastDate));

                // A day change first flushes the previous day's buffered sets and then writes the
                // new date header. Because the first header already shows the newest date, the
                // first record does not trigger this.
                if (!lastDate.equals(currentDate)) {
                    for (int b = 0; b < textToAppend.size(); b++) {

                        // The buffer holds a day's sets newest first, and reading it from the end
                        // prints them oldest first, numbered from 1. From set 10 upward the tab1
                        // string replaces tab2 after the number.
                        if (b >= 9) {
                            textToDisplay = textToDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (b + 1) + getString(R.string.tab1) + textToAppend.get(textToAppend.size() - 1 - b);
                        }
                        else {
                            textToDisplay = textToDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (b + 1) + getString(R.string.tab2) + textToAppend.get(textToAppend.size() - 1 - b);
                        }
                    }
                    textToAppend.clear();
                    textToDisplay = textToDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentDate + "</u></b></big><br /><br />";
                }

                // Each set line shows reps, the weight rounded with round3toString, and the unit
                // chosen above; the weight is not converted here, so it appears in the unit it was
                // logged in.
                textToAppend.add("<big>" + components[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(components[2])) + "</big> <small>" + unitToshow + "</small><br />");
                // Stores the raw timestamp text so that the next iteration can format and compare
                // it.
                lastDate = components[0];
                howmanycountersrecords++;
            }

            // The last day's sets are still buffered when the loop ends, so they are flushed here
            // using the same numbering and spacing.
            for (int z = 0; z < textToAppend.size(); z++) {
                if (z >= 9) {
                    textToDisplay = textToDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab1) + textToAppend.get(textToAppend.size() - 1 - z);
                }
                else {
                    textToDisplay = textToDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab2) + textToAppend.get(textToAppend.size() - 1 - z);
                }
            }

            textToAppend.clear();

            // The note appears only when more records exist than the 120 shown.
            if (exerciseRecordsArrayReverse.length > 120) {
                textToDisplay = textToDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            historyTV.setText(Html.fromHtml(textToDisplay));
        }

        ImageView backArrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The instruction, name, muscle and difficulty views are filled from the fixed fields
        // above.
        GifTextView droidonroidsgifiv = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifiv.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconiv = (ImageView) findViewById(R.id.diffiicon);

        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);

        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);

        // Each related-exercise tile opens another exercise screen with CLEAR_TOP and SINGLE_TOP,
        // which reuses that screen if it is already in the back stack.
        ImageView relbutoneiv = (ImageView) findViewById(R.id.relbutone);
        relbutoneiv.setBackgroundResource(R.drawable.subbicepspidercurl);
        relbutoneiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent relIntentOne = new Intent(v.getContext(),wospidercurl.class);
                relIntentOne.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relIntentOne);
            }
        });
        TextView reltextonetv = (TextView) findViewById(R.id.reltextone);
        reltextonetv.setText("Spider Curl");

        ImageView relbuttwoiv = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwoiv.setBackgroundResource(R.drawable.subbicepinclinehammercurls);
        relbuttwoiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent relIntentTwo = new Intent(v.getContext(),woinclinehammercurl.class);
                relIntentTwo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relIntentTwo);
            }
        });
        TextView reltexttwotv = (TextView) findViewById(R.id.reltexttwo);
        reltexttwotv.setText("Incline Hammer Curl");

        insdetailstv.setText(insdetails);

        adddetailstv.setText(adddetails);

        mainnametv.setText(mainname);
        primusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);

        diffiiconiv.setImageResource(diffiicon);

        // Assigned before the add button gets its listener, which lets the dialog's adapters use
        // this activity as their context.
        context = this;

        ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);

        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets menuState to 2 before setupMainMenu on every resume, and for non-pro users places
        // an ad in adViewParentLayout.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(layout);
        }
    }
}
