/*
 * Shows one exercise's detail screen: instructions, muscle groups, a looping demo animation, two
 * progress charts and a text log of past sets. It also lets the user append the exercise to one of
 * their custom workouts. onCreate reads the exercise's history string from shared preferences
 * under the exercise name and folds it into one chart point per local day, holding that day's best
 * estimated one-rep max and its total volume. Separately, it renders the newest 120 sets as HTML
 * grouped by session. showAddExerciseToWorkoutDialog swaps one dialog between a workout picker and
 * a set editor, then serialises the sets into the shared MainWorkouts.workoutsMap and saves it to
 * file. Free users get a different layout, hidden charts and an ad placed in onPostResume, but the
 * text history stays visible to them.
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
 * Fields hold the fixed exercise text plus three pieces of state shared between onCreate and the
 * dialog listeners: the chosen workout key, the activity used as adapter context, and the set
 * editor's adapter.
 */
public class wotricepspushdownropeattachment extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Doubles as a lookup key. It names the shared-preference entry holding this exercise's
     * history, and it is matched against helperUtils.maintitle to find the image and class stored
     * with a saved exercise, so changing this text breaks both links.
     */
    private final String mainname = "Tricep Pushdown With Rope";
    private final String primuscles = "Triceps";
    private final String secmuscles = "Forearms, Shoulders";
    /**
     * Shown as-is in the info tab; the doubled newlines put a blank line between steps.
     */
    private final String insdetails = "1. Grab the rope with your palms facing inwards, make sure the pulley is in the highest position.\n\n" +
            "2. Stand up straight and have your body tilted forward slightly. Elbows and arms close to your side.\n\n" +
            "3. Now exhale as you slowly bring the rope down, focus and contract through the triceps. Keep lowering until your arms are almost fully extended and by your upper thighs.\n\n" +
            "4. Pause for a second before you slowly bring the rope back up and inhale as you do this.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "You may use any attachment to do this such as the ez bar, straight bar or v-angled bar.\n\n" +
            "Focus on the triceps and keep your arms close to your sides.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * Used twice: as the background of the demo view on this screen and of the preview in the set
     * editor dialog.
     */
    private final int droidonroidsgif = R.drawable.subtricepstriceppushdownsropegif;
    /**
     * Key of the custom workout chosen in the dialog; written by the list click handler and read
     * later by the save handler, so a save only works after a selection.
     */
    private String woname;
    /**
     * Assigned to this activity in onCreate before the add button gets its listener, so it is set
     * whenever the dialog builds its adapters.
     */
    private Activity context;
    /**
     * Created only when a workout is picked. The add-set handler calls notifyDataSetChanged on it,
     * which works because that button lives in the second layout, shown only after the pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a dialog that first lists custom workouts and, once one is picked, replaces its
     * content with a set editor for this exercise. Every listener is wired here and captures the
     * local views and lists. Saving writes into the shared workouts map, refreshes the workouts
     * list if it exists, persists to file, logs the event and closes the dialog.
     */
    private void showAddExerciseToWorkoutDialog(Context context4dia) {
        LayoutInflater inflater = LayoutInflater.from(context4dia);

        View dialogLayout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(context4dia);
        // The title feature has to be requested before setContentView; a window rejects feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);
        // Wrap-content sizing on both axes lets the window follow whichever of the two layouts is
        // currently shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is exactly "Custom" can receive exercises. Keys are
        // collected in the map's iteration order, and the index from a list click maps straight
        // back into this list.
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (final String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        final Button closeBtn = (Button) dialogLayout.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) dialogLayout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) dialogLayout.findViewById(R.id.exercisetowolistv);
        // The second layout is inflated now but only shown after a workout is picked, so the
        // listeners below can capture its views.
        View editExerciseLayout = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = (TextView) editExerciseLayout.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists hold one element per set, starting with a single placeholder set
        // (label "#", 0 reps, 0 weight). The add-set handler appends to all three together so
        // their lengths stay equal, and the same list objects are handed to the editor adapter.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);
        final TextView workoutnametextview = (TextView) editExerciseLayout.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editExerciseLayout.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editExerciseLayout.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editExerciseLayout.findViewById(R.id.exercisetowoListView);
        final Button cancelButton = (Button) editExerciseLayout.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetButton = (Button) editExerciseLayout.findViewById(R.id.editAddSetBtn);
        final Button saveButton = (Button) editExerciseLayout.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) editExerciseLayout.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editExerciseLayout.findViewById(R.id.supersetEditText);


        // The adapter is built with the activity field rather than the dialog's context argument;
        // an empty list shows the helper text instead.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                woname = mycworkoutlist.get(i);
                // Free users are blocked once the chosen workout already holds 12 exercises. With
                // 11 the editor opens; with 12 the upgrade dialog appears, the limit event is
                // logged and the dialog stays on the picker.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Custom workout keys carry a ".custom" suffix that is stripped for display,
                    // e.g. "Arms.custom" shows as "Arms".
                    workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swapping the content view keeps the same dialog, so cancel and save both
                    // dismiss the one window.
                    dialog.setContentView(editExerciseLayout);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no sets only a message is shown and the dialog stays open.
                if (editSets.size() != 0) {

                    // Reps are joined with semicolons and the trailing separator is cut off, e.g.
                    // reps 8, 10 and 12 become "8;10;12".
                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        reps += String.valueOf(editReps.get(i)) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);

                    // Weights are joined the same way using Float's string form, so 20 and 22.5
                    // become "20.0;22.5".
                    String weight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight += String.valueOf(editWeight.get(i)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // Stays null unless the box is checked; a checked box with empty text stores
                    // an empty string instead.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }
                    // Linear search for this exercise's index in the shared title array. The
                    // matching entries of imgid and exerciseClass are stored with the exercise,
                    // and index 0 is used if no title matches.
                    int getidposition = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            getidposition = i;
                            break;
                        }
                    }

                    // The set count comes from the size of editSets, so it matches the number of
                    // joined reps and weights.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), reps, weight, helperUtils.imgid[getidposition], helperUtils.exerciseClass[getidposition], null, null, superset);
                    // The workouts list adapter is a static field that may not exist yet, hence
                    // the null check before refreshing it.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Persisted only after the in-memory map has changed, so the file includes the
                    // new exercise.
                    helperUtils.saveWorkoutsMapToFile(context4dia);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weight, superset);

                    dialog.dismiss();

                    helperUtils.showCustomMessage(context4dia, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(context4dia, "There are no sets in the exercise!");
                }
            }
        });

        addSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends one placeholder set to each parallel list, then tells the editor adapter
                // to redraw.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Any failure while hiding the keyboard is ignored; by then the set has already
                // been added.
                try { //Close keyboard
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the text as well as hiding it, so re-checking always starts
                // from an empty field.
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

    /**
     * Picks the pro or free layout, styles two line charts and builds their data from the stored
     * history. It then renders the text history and wires the tabs, navigation, related exercises
     * and the add button. The history string is read twice: once for the charts (blanked for free
     * users) and once for the text log.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below comes from whichever layout is set here; the upgrade buttons
        // are only looked up when the free layout is in use.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        //Graphs & History
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LineChart volumeChart;
        final LineChart oneRMChart;


        oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        volumeChart = (LineChart) findViewById(R.id.volumeGraph);


        // Line Chart design
        oneRMChart.setTouchEnabled(true);

        oneRMChart.getDescription().g(false);
        // This text appears when no data is set on the chart, which happens when the stored
        // history is missing or empty.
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
        // X values are whole hours since the epoch, so the label multiplies back to milliseconds
        // and prints local day and month; a value of 48 becomes 172,800,000 ms before formatting
        // as "dd MMM".
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                String myformat = "dd MMM";
                SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat(myformat);
                mySimpleDateFormat.setTimeZone(TimeZone.getDefault());
                long myhours = TimeUnit.HOURS.toMillis((long) value);
                return mySimpleDateFormat.format(new Date(myhours));
            }
        });

        i_2 leftAxis = oneRMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0.0f);
        leftAxis.h(Color.rgb(155, 92, 116)); //Left Axis

        i_2 rightAxis = oneRMChart.getAxisRight();
        rightAxis.g(false);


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
        // Same formatter as the first chart; both charts share the hour-based x scale.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                String myformat = "dd MMM";
                SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat(myformat);
                mySimpleDateFormat.setTimeZone(TimeZone.getDefault());
                long myhours = TimeUnit.HOURS.toMillis((long) value);
                return mySimpleDateFormat.format(new Date(myhours));
            }
        });

        i_2 leftAxis2 = volumeChart.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0.0f);
        leftAxis2.h(Color.rgb(155, 92, 116)); //Left Axis
        i_2 rightAxis2 = volumeChart.getAxisRight();
        rightAxis2.g(false);


        // Each list holds one point per local day. The two lists are always appended together, so
        // an index refers to the same day in both.
        ArrayList<j_2> entries = new ArrayList<>();
        ArrayList<j_2> entriesV = new ArrayList<>();
        // We add the data to the chart

        String historyStringAll = helperUtils.getStringSharedPref(mainname, "n/a");

        // Both strings are reused by the text-history section further down.
        String oldCompletiondate = "";
        String newCompletiondate = "";
        if (!helperUtils.isPro) {
            final Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button) findViewById(R.id.upgrade2);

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
            // Invisible rather than gone, so the layout keeps their space; blanking the string
            // skips all chart building below.
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            historyStringAll = "";
        }
        // Charts are only populated when real history exists; otherwise they keep no data and show
        // the no-data text.
        if (!(historyStringAll.equals("n/a") | historyStringAll.equals(""))) {

            for (String entry1 : historyStringAll.split(";")) {
                String[] dataarray = entry1.split(":");
                // Each entry needs at least three colon-separated numeric fields; parsing throws
                // otherwise.
                Long ms = Long.valueOf(dataarray[0]);
                int rep = Integer.valueOf(dataarray[1]);
                Float wt = Float.valueOf(dataarray[2]);

                // The per-entry record keyed by the same millisecond string tells which unit the
                // weight was logged in; without one, the current unit setting is assumed. Imperial
                // weights are divided by metricConversion so every calculation runs in metric.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(dataarray[0]);
                if (odwf != null ? !odwf.getMetric() : !helperUtils.isMetric) {
                    wt = wt / helperUtils.metricConversion; // Convert all weight data to Metric
                }
                Float oneRM;
                // The estimated one-rep max grows by one thirtieth of the weight per rep, e.g. 60
                // kg for 10 reps gives 60 × (1 + 10/30) = 80. A single rep counts as the max
                // itself, and zero or negative reps give 0.
                if (rep > 1) {
                    oneRM = wt * (float) (1 + ((float) rep / 30));
                } else if (rep == 1) {
                    oneRM = wt;
                } else {
                    oneRM = 0.0f;
                }

                // Both values are turned back into the user's current unit, so the chart follows
                // the current setting even for entries logged in the other unit.
                if (!helperUtils.isMetric) { // Convert to imperial
                    oneRM = oneRM * helperUtils.metricConversion;
                    wt = wt * helperUtils.metricConversion;
                }

                // Setting the full time to 22:59:59.999 local time puts every set
                // from one local day on the same x value. For example, sets at 09:15 and 18:40 on
                // the same day both land on that day's 22:59 hour.
                Calendar javaCalendar = Calendar.getInstance();
                javaCalendar.setTimeZone(TimeZone.getDefault());
                javaCalendar.setTime(new Date(ms));
                javaCalendar.set(Calendar.HOUR_OF_DAY, 22);
                javaCalendar.set(Calendar.MINUTE, 59);
                javaCalendar.set(Calendar.SECOND, 59);
                javaCalendar.set(Calendar.MILLISECOND, 999);
                // Integer division truncates to whole hours since the epoch. Starting from
                // 22:59:59.999 local, the truncated hour still falls within the set's local day.
                Long javaCalendarDate = javaCalendar.getTimeInMillis() / 1000 / 60 / 60; //Set to hours, one point per day


                //We need to check if there is more than one day worth of data so we can calculate totals for the day.
                //If there are entries already, get the date of the last entry.
                //If the current date is the same as the last entry's date then it's the same day
                // and we can add the data onto the existing objects.
                int x = entries.size();

                // The first entry starts new points in both lists.
                if (entries.size() == 0) {
                    entries.add(new j_2((float) (javaCalendarDate), oneRM));
                    entriesV.add(new j_2((float) (javaCalendarDate), (wt * rep)));

                } else {

                    // The new point's hour and the last point's hour are both turned back into
                    // local yyyyMMdd strings, and equal strings mean the same local day.
                    Date datefornewxvalue = new Date((long) (javaCalendarDate) * 60 * 60 * 1000);//Actual date
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
                    formatter1.setTimeZone(TimeZone.getDefault());
                    String dateToCompare = formatter1.format(datefornewxvalue);
                    Date backxvalue = new Date((long) (entries.get(x - 1).f()) * 60 * 60 * 1000);
                    String dateToCompareWithB = formatter1.format(backxvalue);


                    // A same-day set merges into the last points instead of adding new ones, e.g.
                    // 50 × 10 and 50 × 8 on one day give a volume point of 500 + 400 = 900.
                    if (dateToCompare.equals(dateToCompareWithB )) {
                        if (entries.get(x - 1).c() < oneRM) { //highest orm value for the day
                            entries.get(x - 1).e(oneRM);
                        }
                        entriesV.get(x - 1).e(entriesV.get(x - 1).c() + (wt * rep)); // total volume for the day.
                    } else {
                        // A different day starts a new point in both lists, keeping their indices
                        // aligned.
                        entries.add(new j_2((float) (javaCalendarDate), oneRM));
                        entriesV.add(new j_2((float) (javaCalendarDate), (wt * rep)));
                    }
                }
            }


            // Both branches pass 24 to the same x-axis call, matching one point per 24 hours; only
            // the single-day case also makes the extra call with 1 and true on each chart.
            if(entries.size() ==1) { // Only one day of data
                oneRMChart.getXAxis().L(1, true);
                oneRMChart.getXAxis().I(24f);
                volumeChart.getXAxis().L(1, true);
                volumeChart.getXAxis().I(24f);
            }else{
                oneRMChart.getXAxis().I(24f);
                volumeChart.getXAxis().I(24f);
            }

            // The scan starts from the first point, which exists because the history was
            // non-empty. Lowest and highest values for both charts are tracked in one pass using
            // the shared index.
            float lowestOneRM = entries.get(0).c();
            float highestOneRM = entries.get(0).c();
            float lowestVolume = entriesV.get(0).c();
            float highestVolume = entriesV.get(0).c();

            for (int i = 0; i < entries.size(); i++) {         // Get lowest OR value
                if (entries.get(i).c() < lowestOneRM) {
                    lowestOneRM = entries.get(i).c();
                }
                if (entries.get(i).c() > highestOneRM) {         // Get highest OR value
                    highestOneRM = entries.get(i).c();
                }
                if (entriesV.get(i).c() < lowestVolume) {
                    lowestVolume = entriesV.get(i).c();
                }
                if (entriesV.get(i).c() > highestVolume) {         // Get highest vol value
                    highestVolume = entriesV.get(i).c();
                }
            }

            // The floor adjustment is skipped for a single point, where lowest and highest are
            // equal anyway.
            if(entries.size() !=1) {

                float oneRMDiff = highestOneRM - lowestOneRM;
                float volDiff = highestVolume - lowestVolume;


                // Example: lowest 80 and highest 100 give a difference of 20 and a ratio of 0.2,
                // so the floor becomes 80 − 10 = 70; a result below zero is clamped to 0. If every
                // value is 0 the ratio is 0/0, which is NaN, so the test fails and nothing
                // changes.
                if ((oneRMDiff / highestOneRM) < 0.3) {// if the difference between highest and lowest one rep max is less than 30%, the axis starts half the difference below the lowest
                    float oneRMNew = lowestOneRM - (oneRMDiff * 0.5f);
                    if (oneRMNew < 0) {
                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = oneRMNew;
                    }

                }
                // Volume follows the same rule on its own chart's left axis; with 900 and 1000 the
                // floor becomes 900 − 50 = 850.
                if ((volDiff / highestVolume) < 0.3) {// if the difference between highest and lowest volume is less than 30%, the axis starts half the difference below the lowest
                    float volNew = lowestVolume - (volDiff * 0.5f);
                    if (volNew < 0) {
                        leftAxis2.G = 0;
                    } else {
                        leftAxis2.G = volNew;
                    }

                }

            }


            // Legend labels carry the unit string from helperUtils, matching the unit the values
            // were converted to above.
            l_2 oneRMset = new l_2(entries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            l_2 volumeset = new l_2(entriesV, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            oneRMset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            volumeset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            oneRMset.H0(true);
            oneRMset.Q0(true);
            volumeset.H0(true);
            volumeset.Q0(true);
            oneRMset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data object wrapping its single set; invalidate then forces
            // a redraw with the new data and axis floors.
            oneRMChart.setData(new k_2(oneRMset));
            oneRMChart.setMaxVisibleValueCount(10);
            volumeChart.setData(new k_2(volumeset));
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();


        }

        // Three tab buttons toggle which of the info, graph and history panels is visible; the
        // selected button gets the darker blue and the other two the light blue.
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


        // Read again, independently of the chart code, so free users still get the text log even
        // though historyStringAll was blanked for them.
        final String historyString = helperUtils.getStringSharedPref(mainname, "n/a");
        String formattedText = "";
        if (historyString.equals("n/a") | historyString.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            formattedText += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            // Collects the formatted lines of one session until its date label changes.
            ArrayList<String> temparray = new ArrayList<>();
            // Entries are reversed so the newest comes first, e.g. [a, b, c] becomes [c, b, a].
            // The first header is printed from the newest entry, so that entry does not trigger a
            // flush.
            String[] historyArray = historyString.split(";");
            int length = historyArray.length;
            String[] newhistoryString = new String[length]; // Change order of elements
            for (int i = 0; i < historyArray.length; i++) {
                newhistoryString[i] = historyArray[historyArray.length-1-i];
            }
            newCompletiondate = newhistoryString[0].split(":")[0];
            // Sessions are grouped by the readable date-time string, so two sets belong together
            // only when formatDateTimeReadable gives both the same text.
            oldCompletiondate = helperUtils.formatDateTimeReadable(Long.valueOf(newCompletiondate));
            formattedText += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + oldCompletiondate + "</u></b></big><br /><br />";
            int z = 0;
            for (String entry : newhistoryString) {
                // Once z reaches 120, the remaining older records are skipped. The footer below is
                // added only in that case.
                if(z >= 120){
                    //Only do the most recent 120

                }else {
                    // Each entry is split on ':' for its time, reps and weight. The unit label
                    // comes from the per-entry record, falling back to the current unit.
                    String ncompletiondate = entry.split(":")[0];
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(entry.split(":")[0]);
                    String weightunit = odwf != null ? (odwf.getMetric() ? "kg" : "lb") : helperUtils.getWeightUnit();
                    newCompletiondate = helperUtils.formatDateTimeReadable(Long.valueOf(ncompletiondate));
                    // When the label changes, the collected sets of the previous session are
                    // written out before the new header.
                    if (!oldCompletiondate.equals(newCompletiondate)) {
                        // Reading temparray from the end undoes the reversal, so within a session
                        // sets print in stored order: sets stored as A, B, C are collected as C,
                        // B, A and print as Set 1 A, Set 2 B, Set 3 C.
                        for (int i = 0; i < temparray.size(); i++) { //Add so each set becomes its own line
                            if (i >= 9) { // If the set is greater than 9 (10) we add one less tab
                                formattedText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + temparray.get(temparray.size() - 1 - i);
                            } else {
                                formattedText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + temparray.get(temparray.size() - 1 - i);
                            }
                        }
                        temparray.clear();
                        formattedText += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newCompletiondate + "</u></b></big><br /><br />";
                        oldCompletiondate = newCompletiondate;
                    }
                    // Weight is shown as stored, without unit conversion, beside the unit it was
                    // logged in; round3toString formats the number.
                    temparray.add("<big>" + entry.split(":")[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(entry.split(":")[2])) + "</big>" + " <small>" + weightunit + "</small><br />");
                    z++;
                }
            }

            // The last session never sees a label change, so its sets are flushed here after the
            // loop.
            for (int i = 0; i < temparray.size(); i++) {
                if (i >= 9) {
                    formattedText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + temparray.get(temparray.size() - 1 - i);
                } else {
                    formattedText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + temparray.get(temparray.size() - 1 - i);
                }
            }
            temparray.clear();
            // length counts every stored entry, so the footer appears exactly when older entries
            // were skipped.
            if(length > 120){
                formattedText += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml turns the built markup, including the &nbsp; indentation and the big,
        // small, bold and underline tags, into styled text.
        historyTV.setText(Html.fromHtml(formattedText));
        //End Graphs & History

        final ImageView backArrowIV = (ImageView) findViewById(R.id.backArrowIV);
        // The back arrow behaves like the system back button.
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView myTextView = (GifTextView) findViewById(R.id.droidonroidsgif);

        // The demo animation is applied as the view's background.
        myTextView.setBackgroundResource(droidonroidsgif);

        ImageView imageView1 = (ImageView) findViewById(R.id.diffiicon);

        final TextView insdetailstv = (TextView) findViewById(R.id.insdetails);

        final TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        TextView maintv = (TextView) findViewById(R.id.mainname);
        maintv.setText(mainname);
        TextView primuscle = (TextView) findViewById(R.id.primuscles);
        primuscle.setText(primuscles);
        TextView secmuscle = (TextView) findViewById(R.id.secmuscles);
        secmuscle.setText(secmuscles);

        //Related image one.
        ImageView relImageOne = (ImageView) findViewById(R.id.relbutone);
        // Each related exercise opens its own activity. CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance of that activity in the task and removes the activities above it,
        // instead of stacking a duplicate.
        relImageOne.setBackgroundResource(R.drawable.subtricepsdeclineezbartripcepextension);
        relImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wodeclineezbartricepextension.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relTextOne = (TextView) findViewById(R.id.reltextone);
        relTextOne.setText("Decline EZ Bar Tricep Extension");


        //Related image two.
        ImageView relImageTwo = (ImageView) findViewById(R.id.relbuttwo);
        relImageTwo.setBackgroundResource(R.drawable.subtricepstriceppushdowns);
        relImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wotriceppushdown.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relTextTwo = (TextView) findViewById(R.id.reltexttwo);
        relTextTwo.setText("Tricep Pushdowns");

        insdetailstv.setText(insdetails);

        adddetailstv.setText(adddetails);


        imageView1.setImageResource(diffiicon);

        final ImageView btn = (ImageView) findViewById(R.id.addtowobtn);
        // Must be set before the add button can be tapped, since the dialog's adapters are created
        // with this field.
        context = this;

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's context is this activity; the dialog, messages and file save all use
                // it.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs after every resume, so the menu state and the ad are refreshed each time the screen
     * returns to the front.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets the shared menu state before building the main menu for this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        //place ad code
        if (!helperUtils.isPro) {
            LinearLayout allAdLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode activityLayout = (ApplicationOnCreateCode) getApplication();
            activityLayout.placeAd(allAdLayout);
        }
        //end ad code
    }
}
