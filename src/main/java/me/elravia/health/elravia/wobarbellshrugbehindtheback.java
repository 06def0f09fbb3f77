/*
 * Shows one exercise's detail screen with three switchable panels: a description, two charts of
 * estimated one-rep max and daily volume, and a set-by-set history. onCreate reads the exercise's
 * history string from shared preferences twice. The first read builds merged per-day chart entries
 * and is blanked for non-Pro users, who get upgrade buttons instead. The second read builds the
 * HTML history text that every user sees. The add button opens a two-stage dialog: pick a custom
 * workout from MainWorkouts.workoutsMap, edit sets held in three parallel lists, then save, which
 * appends the exercise to that workout and writes the map to file.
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

/**
 * The mutable fields woname, context and editExerciseListAdapter carry state between onCreate and
 * the dialog's listeners. The remaining fields are fixed texts and drawable ids shown in the info
 * panel.
 */
public class wobarbellshrugbehindtheback extends androidx.appcompat.app.AppCompatActivity {


    /**
     * These texts fill the description panel in onCreate. The exercise name is also written out as
     * a literal wherever history is read, the dialog is filled or the exercise is saved, so a
     * rename must change every copy.
     */
    private final String mainname = "Barbell Shrug Behind The Back";
    private final String primuscles = "Traps";
    private final String secmuscles = "Shoulders";
    /**
     * The steps are joined with blank lines so each shows as its own paragraph through the plain
     * setText call.
     */
    private final String insdetails = "1. Stand up straight and grip the barbell behind your back at wider than shoulder width apart with your palms facing back. Your " +
            "feet should be positioned at about shoulder width apart.\n\n2. Now begin to exhale while you raise your shoulders up to the highest position.\n\n3. Pause " +
            "for a second at the top position before you begin to inhale as you lower the bar down.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Do not lift the weight with your biceps and instead focus on lifting the weight with your shoulders.";
    /**
     * Holds the name of the custom workout picked in the dialog's list. The item click sets it and
     * the save button reads it, so saving targets the last workout picked.
     */
    private String woname;
    /**
     * Assigned to this activity in onCreate just before the add button gets its listener, so it is
     * set by the time the dialog builds its adapters with it.
     */
    private Activity context;
    /**
     * Created anew each time a workout is picked in the dialog, and reused by the add-set button,
     * which calls notifyDataSetChanged on it after growing the lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;


    /**
     * Drawable ids for the difficulty icon and the animated demonstration in the info panel. The
     * dialog sets the same gif resource directly rather than through this field.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subtrapsbarbellshrugbehindthebackgif;

    /**
     * Builds a dialog in two stages from two inflated layouts. Part one lists custom workouts, and
     * picking one swaps the dialog's content to part two, which is already inflated, where sets
     * are edited and saved. The Dialog and its messages use ctx, while the list adapters use the
     * context field.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog etowdialog = new Dialog(ctx);
        // requestFeature has to run before setContentView, or the window refuses it. Here it
        // removes the title bar.
        etowdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        etowdialog.setContentView(promptsView);
        etowdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etowdialog.show();
        //continue with part one of the dialog
        ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // Only workouts whose difficulty is exactly "Custom" are offered, so built-in workouts
        // cannot receive exercises through this dialog.
        for (String name : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(name);
                //puts all custom workouts in list
            }
        }
        Button closeBtn = promptsView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = promptsView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = promptsView.findViewById(R.id.exercisetowolistv);

        //here is where the part two gets loaded and hidden until needed.
        View d = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        // Part two is inflated now but only becomes the dialog's content in the item click, so its
        // views and listeners are all wired in advance.
        final TextView editExerciseWeightDisplayTv = d.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one element per set, handed to the edit adapter. They start
        // with one blank set ("#", 0 reps, 0 weight). They stay the same length because the
        // add-set button appends to all three together.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview = d.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = d.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = d.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = d.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = d.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = d.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = d.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = d.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = d.findViewById(R.id.supersetEditText);


        // The click handler maps a clicked position straight back into mycworkoutlist, the same
        // list this adapter shows.
        exercisetoworkoutlistadapter exercisetowolistadapteradapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(exercisetowolistadapteradapter);

        //to check if there is nothing in the listview
        if (mycworkoutlist.isEmpty()) {
            // The helper text view is shown only when there are no custom workouts. Otherwise it
            // is INVISIBLE, so it still takes its space.
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else exerciseToWoHelperTv.setVisibility(View.INVISIBLE);


        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int arg2, long arg3) {

                // arg2 is the clicked position. A non-Pro user whose workout already holds 12 or
                // more exercises stops here: an upgrade dialog appears, the event is logged, and
                // the dialog stays on part one. For example, 11 exercises passes and 12 is
                // refused.
                woname = mycworkoutlist.get(arg2);

                //Limits to 12 for Free, unlimited for PRO
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    //log to firebase
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // The ".custom" suffix is stripped only for the heading; woname keeps the full key
                // used to look the workout up in the map.
                workoutnametextview.setText(mycworkoutlist.get(arg2).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subtrapsbarbellshrugbehindthebackgif);
                exerciseNametv.setText("Barbell Shrug Behind The Back");


                // A new adapter is bound to the shared set lists, and only then is the dialog's
                // content swapped to part two.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(arg2), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                etowdialog.setContentView(d);

            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etowdialog.dismiss();
            }

        });

        // Turns the set lists into semicolon-joined strings and stores them on the chosen workout.
        // For example, reps [8, 10] and weights [20.0, 22.5] give "8;10" and "20.0;22.5";
        // substring cuts the separator the loop leaves at the end. Because the lists stay the same
        // length, the non-empty check on editSets also means both strings hold at least one
        // element before their last character is cut.
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String setsString = "";
                String repsString;
                String weightString = "";
                String supersetString = null;
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    for (int i = 0; i < editReps.size(); i++) {
                        setsString += String.valueOf(editReps.get(i)) + ";";
                    }
                    setsString = setsString.substring(0, setsString.length() - 1);

                    for (int i = 0; i < editWeight.size(); i++) {
                        weightString += String.valueOf(editWeight.get(i)) + ";";
                    }
                    weightString = weightString.substring(0, weightString.length() - 1);
                    // Superset text is passed only while the box is checked; otherwise null goes
                    // to the workout and to the log.
                    if (supersetcheckbox.isChecked()) {
                        supersetString = supersetEditText.getText().toString();
                    }

                    // Finds the exercise's position in helperUtils.maintitle so its image and
                    // class can be taken from imgid and exerciseClass at the same index. If the
                    // name is not found, index 0 is used.
                    int readableExerciseNameID = 0; //just initialise

                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Barbell Shrug Behind The Back")) {
                            readableExerciseNameID = i;
                            break;
                        }

                    }

                    // The order matters: the workout is changed first, then the list adapter is
                    // refreshed if it exists, then the whole map is written to file, so the saved
                    // file includes this exercise.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Barbell Shrug Behind The Back", editSets.size(), setsString, weightString, helperUtils.imgid[readableExerciseNameID], helperUtils.exerciseClass[readableExerciseNameID], null, null, supersetString);


                    //update mcwl adapter so user can see exercise has been added
                    ArrayAdapter tempmcwl = MainWorkouts.mcwl;
                    if (tempmcwl != null) {
                        tempmcwl.notifyDataSetChanged();
                    }


                    //save the new static hashmap to the file.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // Logged with the same strings that were stored, before the dialog closes and
                    // the confirmation appears.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Barbell Shrug Behind The Back", editSets.size(), setsString, weightString, supersetString);
                    etowdialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }

        });

        // Appends one blank set to each of the three lists so they stay aligned, then refreshes
        // the adapter. The adapter field is assigned in the item click that shows part two, and
        // this button lives in part two, so the field is set whenever the button can be pressed.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    // Hides the soft keyboard for the button's window. Any exception here is
                    // swallowed and does not undo the added set.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ex) {
                }
            }
        });

        // Checking the box shows and focuses the field. Unchecking hides it and clears its text,
        // so no leftover superset text remains once the box is off.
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
                etowdialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen in one pass: the layout chosen by Pro status, both charts
     * configured, chart data built from history, tab buttons, the history text, the description,
     * related exercises and the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view looked up below is read from whichever of the two layouts is set here.
        // upgrade1 and upgrade2 are looked up only on the free path.
        if (helperUtils.isPro) setContentView(R.layout.wogrouppro);
        else setContentView(R.layout.wogroupfree);


        final Button infobtn = findViewById(R.id.infoBtn);
        final Button graphbtn = findViewById(R.id.graphBtn);
        final Button historybtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyCategoryTextView = findViewById(R.id.historyTV);


        // The two charts get identical axis settings, step for step, below; only their data and
        // colours differ.
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        //oneRMGraph settings
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        final h_2 xAxisOneRMGraph = oneRMGraph.getXAxis();
        xAxisOneRMGraph.N(3f);
        xAxisOneRMGraph.M(3f);
        xAxisOneRMGraph.S(h_2.a_2.BOTTOM);
        xAxisOneRMGraph.i(10f);
        xAxisOneRMGraph.G(true);
        xAxisOneRMGraph.H(false);
        xAxisOneRMGraph.h(Color.rgb(155, 92, 156));
        xAxisOneRMGraph.F(true);
        // The x values are whole hours since the epoch, built in the history loop below. The
        // formatter multiplies them back to milliseconds and prints day and short month in the
        // device's time zone. The float is cut to a long first, which drops any fraction of an
        // hour.
        xAxisOneRMGraph.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat df = new SimpleDateFormat("dd MMM");
                df.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return df.format(new Date(millis));
            }
        });


        final i_2 yAxisLeftOneRMGraph = oneRMGraph.getAxisLeft();
        yAxisLeftOneRMGraph.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftOneRMGraph.H(true);
        yAxisLeftOneRMGraph.J(true);
        yAxisLeftOneRMGraph.E(0f);
        yAxisLeftOneRMGraph.j(0f);

        yAxisLeftOneRMGraph.h(Color.rgb(155, 92, 116));

        final i_2 yAxisRightOneRMGraph = oneRMGraph.getAxisRight();
        yAxisRightOneRMGraph.g(false);


        //Volume Graph
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        final h_2 xAxisVolumeGraph = volumeGraph.getXAxis();

        xAxisVolumeGraph.N(3f);
        xAxisVolumeGraph.M(3f);
        xAxisVolumeGraph.S(h_2.a_2.BOTTOM);
        xAxisVolumeGraph.i(10f);
        xAxisVolumeGraph.G(true);
        xAxisVolumeGraph.H(false);
        xAxisVolumeGraph.h(Color.rgb(155, 92, 156));
        xAxisVolumeGraph.F(true);
        // Same formatter as the one-rep max chart, so both x axes label days identically.
        xAxisVolumeGraph.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat df = new SimpleDateFormat("dd MMM");
                df.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return df.format(new Date(millis));
            }
        });


        final i_2 yAxisLeftVolumeGraph = volumeGraph.getAxisLeft();
        yAxisLeftVolumeGraph.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftVolumeGraph.H(true);
        yAxisLeftVolumeGraph.J(true);
        yAxisLeftVolumeGraph.E(0f);
        yAxisLeftVolumeGraph.j(0f);

        yAxisLeftVolumeGraph.h(Color.rgb(155, 92, 116));

        final i_2 yAxisRightVolumeGraph = volumeGraph.getAxisRight();
        yAxisRightVolumeGraph.g(false);

        // Parallel entry lists for the two charts, where each index is the same day in both. This
        // lets the merge step use the one-rep max list's size to index the volume list.
        final ArrayList<j_2> oneRMEntries = new ArrayList<>();
        final ArrayList<j_2> volumeEntries = new ArrayList<>();

        // History is stored as one string under the exercise name; "n/a" is returned when nothing
        // has been saved.
        String exerciseHistoryFromSP = helperUtils.getStringSharedPref("Barbell Shrug Behind The Back", "n/a");

        //free users don't get the charts
        if (!helperUtils.isPro) {
            // Blanking the string for non-Pro users makes the chart block below skip entirely, so
            // both charts stay without data and are hidden.
            exerciseHistoryFromSP = "";
            final Button wogroupupgradeone = findViewById(R.id.upgrade1);
            final Button wogroupupgradetwo = findViewById(R.id.upgrade2);
            // Both upgrade buttons open BuyPro. CLEAR_TOP with SINGLE_TOP reuses a BuyPro already
            // in the task instead of stacking a new one.
            wogroupupgradeone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            wogroupupgradetwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }


        if (!(exerciseHistoryFromSP.equals("n/a") || exerciseHistoryFromSP.equals(""))) {
            // Each ';'-separated record is parsed by position. A record with fewer than three ':'
            // fields, or a non-numeric field, throws during parsing.
            String[] historyStringArray = exerciseHistoryFromSP.split(";");

            for (String s : historyStringArray) {
                //s format: unixtimemillis:reps:weight
                String[] exerciseM = s.split(":");
                Long readabletime = Long.valueOf(exerciseM[0]);
                int readablereps = Integer.valueOf(exerciseM[1]);
                Float readableweight = Float.valueOf(exerciseM[2]);
                //check if metric or imperial
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(exerciseM[0]);
                // Records saved as non-metric are divided by helperUtils.metricConversion, so
                // every weight is in the metric unit before the estimate.
                if (overallDataWFloat != null ? !overallDataWFloat.getMetric() : !helperUtils.isMetric) {
                    readableweight = readableweight / helperUtils.metricConversion;
                }

                //Estimated 1RM = W(1 + R/30) (where "W" is the weight lifted and "R" is the number of repetitions).
                //but only actually compute it if r > 1. if r == 1 then 1rm = total weight.

                Float tempoRM = 0f;
                // For example, 100 at 10 reps gives 100 × (1 + 10/30) ≈ 133.3, and 100 at 1 rep
                // gives 100. With 0 reps the estimate stays 0, and so does the volume term below.
                if (readablereps > 1)
                    tempoRM = readableweight * (1 + ((float) readablereps / 30f));
                else if (readablereps == 1) tempoRM = readableweight;


                // When the app shows non-metric units, the estimate and the weight are converted
                // back by the same factor. A non-metric record shown as non-metric is divided and
                // then multiplied, so it ends unchanged; a metric record shown as non-metric gains
                // the factor once.
                if (!helperUtils.isMetric) {
                    tempoRM = tempoRM * helperUtils.metricConversion;
                    readableweight = readableweight * helperUtils.metricConversion;
                }


                //add 1RM and volume to the graph's entries. Volume = total weight lifted in the day.
                //the chart shows only one value per x position, so for several sets on the same day
                //the highest estimated 1RM is kept and the volume is summed.

                //normalise the time to a fixed time of day, in hours, so entries from the same day
                //can be recognised and merged.
                // Example: a set logged at 09:15 local time becomes that same local day at
                // 22:59:59.999, then whole hours since the epoch. Every set from that day gets the
                // same x value, and the x-axis formatter turns hours back into milliseconds for
                // its "dd MMM" label.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(readabletime));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long numberOfDaysOnly = c.getTimeInMillis() / 1000 / 60 / 60; //time in hours at the fixed time of day

                int oneRMSize = oneRMEntries.size();
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2(numberOfDaysOnly, tempoRM));
                    volumeEntries.add(new j_2(numberOfDaysOnly, readableweight * readablereps));
                } else {
                    //compare the day of the last added entry with the day being processed.
                    SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyyMMdd");
                    DATE_FORMATTER.setTimeZone(TimeZone.getDefault());
                    String dateProcessed = DATE_FORMATTER.format(new Date(numberOfDaysOnly * 60 * 60 * 1000));
                    // Only the last added entry is compared, so records from one day merge only
                    // when they sit next to each other in the stored string.
                    String datePrevious = DATE_FORMATTER.format(new Date((long) oneRMEntries.get(oneRMSize - 1).f() * 60 * 60 * 1000));

                    // For example, two sets on one day, 100 × 10 and 110 × 5, keep the higher
                    // estimate (133.3 against 128.3) and a volume of 1000 + 550 = 1550.
                    if (dateProcessed.equals(datePrevious)) {
                        //do tempoRM first
                        if (oneRMEntries.get(oneRMSize - 1).c() < tempoRM)
                            oneRMEntries.get(oneRMSize - 1).e(tempoRM);

                        //do volume, processed total weight = last total weight + (readableweight * readablereps)
                        volumeEntries.get(oneRMSize - 1).e(volumeEntries.get(oneRMSize - 1).c() + (readableweight * readablereps));
                    } else {
                        oneRMEntries.add(new j_2(numberOfDaysOnly, tempoRM));
                        volumeEntries.add(new j_2(numberOfDaysOnly, readableweight * readablereps));
                    }
                }

            }

            //x axis granularity of 24 hours; with a single entry, force a single label.
            if (oneRMEntries.size() == 1) {
                xAxisOneRMGraph.L(1, true);
                xAxisOneRMGraph.I(24f);
                xAxisVolumeGraph.L(1, true);
                xAxisVolumeGraph.I(24f);
            } else {
                xAxisOneRMGraph.I(24f);
                xAxisVolumeGraph.I(24f);
            }

            int degreecount = oneRMEntries.size();

            float oneRMEntriesMin = oneRMEntries.get(0).c();
            float oneRMEntriesMax = oneRMEntries.get(0).c();
            float volumeEntriesMin = volumeEntries.get(0).c();
            float volumeEntriesMax = volumeEntries.get(0).c();

            //find max min for 1rm and volume for the whole dataset.
            for (int i = 0; i < degreecount; i++) {
                if (oneRMEntries.get(i).c() < oneRMEntriesMin)
                    oneRMEntriesMin = oneRMEntries.get(i).c();
                if (oneRMEntries.get(i).c() > oneRMEntriesMax)
                    oneRMEntriesMax = oneRMEntries.get(i).c();
                if (volumeEntries.get(i).c() < volumeEntriesMin)
                    volumeEntriesMin = volumeEntries.get(i).c();
                if (volumeEntries.get(i).c() > volumeEntriesMax)
                    volumeEntriesMax = volumeEntries.get(i).c();
            }
            if (degreecount != 1) { //skip this step when there is only one entry
                //if range / max is under 0.3, lower the y axis minimum by (range * 0.5), but not below 0
                float oneRMRange = (oneRMEntriesMax - oneRMEntriesMin);
                float volumeRange = (volumeEntriesMax - volumeEntriesMin);
                if ((oneRMRange / oneRMEntriesMax) < 0.3) {
                    float newyaxisoneRMmin = oneRMEntriesMin - (oneRMRange * 0.5f);
                    if (newyaxisoneRMmin < 0) yAxisLeftOneRMGraph.G = 0;
                    else yAxisLeftOneRMGraph.G = newyaxisoneRMmin;
                }
                if ((volumeRange / volumeEntriesMax) < 0.3) {
                    float newyaxisvolmin = volumeEntriesMin - (volumeRange * 0.5f);
                    if (newyaxisvolmin < 0) yAxisLeftVolumeGraph.G = 0;
                    else yAxisLeftVolumeGraph.G = newyaxisvolmin;
                }
            }
            // The labels carry the current weight unit, matching the conversion applied to every
            // value above.
            l_2 oneRMLineDataSet = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeLineDataSet = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMLineDataSet.H0(true);
            oneRMLineDataSet.Q0(true);

            volumeLineDataSet.H0(true);
            volumeLineDataSet.Q0(true);

            oneRMLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object wrapping one data set, and invalidate redraws
            // the chart with the new data and the axis settings above.
            k_2 oneRMlineData = new k_2(oneRMLineDataSet);
            oneRMGraph.setData(oneRMlineData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeLineData = new k_2(volumeLineDataSet);
            volumeGraph.setData(volumeLineData);
            volumeGraph.setMaxVisibleValueCount(10);


            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        //End of Graphs Code
        //Start of History Code

        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tab button shows its own panel and hides the other two with GONE, so they
                // give up their space. It then marks itself with the darker blue and the other two
                // buttons with the lighter one.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern for the graph panel.
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);

                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern for the history panel.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });


        //new History Code below
        String exerciseHistoryStringFromSharedPrefs = helperUtils.getStringSharedPref("Barbell Shrug Behind The Back", "n/a");

        //formatting the string. Might be one timedate or multiple so parse it accordingly.
        //completed entries structure:
        //unixtimemillis:reps:weight;
        String compsFmtd;
        // This string comes from a second read that the Pro blanking above does not touch, so the
        // history text is built for every user. Both "n/a" and an empty string mean no completed
        // sets and give a centred placeholder.
        if (exerciseHistoryStringFromSharedPrefs.equals("n/a") | exerciseHistoryStringFromSharedPrefs.equals("")) {
            historyCategoryTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            compsFmtd = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyCategoryTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversing puts the last stored record first, so the list reads the stored string
            // from its end backwards and the cap below keeps the last records.
            String[] exerciseHistoryStringArray = exerciseHistoryStringFromSharedPrefs.split(";");

            //reorder it so it's in reverse
            String[] exerciseHistoryStringArray_reversed = new String[exerciseHistoryStringArray.length];
            for (int i = 0; i < exerciseHistoryStringArray.length; i++) {
                exerciseHistoryStringArray_reversed[i] = exerciseHistoryStringArray[exerciseHistoryStringArray.length - 1 - i];
            }

            // lval holds the timestamp of the record processed just before the current one. It
            // starts as the first record's, so the first heading is printed up front and the first
            // record does not open a new day.
            String lval = exerciseHistoryStringArray_reversed[0].split(":")[0];
            compsFmtd = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lval)) + "</u></b></big><br /><br />";
            // Buffers the current day's set lines in processing order, last stored first. They are
            // printed only when the day changes or the loop ends.
            ArrayList<String> dayString = new ArrayList<String>();

            //only show up to <limit> entries
            int limit = 120;

            int counter = 0;
            for (String s : exerciseHistoryStringArray_reversed) {
                // The counter is checked before adding, so up to limit entries are listed.
                if (counter >= limit) break;
                //s format: unixtimemillis:reps:weight
                String[] exerciseM = s.split(":");
                //convert to readable date with current timezone to compare it with the
                //previously processed date.
                String weightUnit;
                // The unit label comes from the record's own saved unit when known, otherwise from
                // the current setting. The weight itself is shown as stored, rounded by
                // round3toString, with no conversion.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(exerciseM[0]);
                if (overallDataWFloat != null) {
                    if (overallDataWFloat.getMetric()) weightUnit = "kg";
                    else weightUnit = "lb";
                } else weightUnit = helperUtils.getWeightUnit();

                String readableDate = helperUtils.formatDateTimeReadable(Long.valueOf(exerciseM[0]));
                // Days are compared by the readable strings of the previous and current
                // timestamps. When they differ, the buffered lines are printed back to front, so
                // Set 1 is the earliest stored set of that day. From Set 10 on, a different spacer
                // string resource follows the number.
                if (helperUtils.formatDateTimeReadable(Long.valueOf(lval)).equals(readableDate)) {
                    // Do nothing as we're still adding to that day.
                } else {
                    //@start of new day so flush and clear dayString
                    for (int i = 0; i < dayString.size(); i++) {
                        //set numbers start at 1
                        if (i >= 9)
                            compsFmtd += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + dayString.get(dayString.size() - 1 - i);
                        else
                            compsFmtd += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + dayString.get(dayString.size() - 1 - i);
                    }

                    // The buffer is cleared only after printing, then the new day's heading is
                    // added, so the current record's line lands under it.
                    dayString.clear();
                    compsFmtd += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + readableDate + "</u></b></big><br /><br />";
                }

                //add the set string for the current day
                dayString.add("<big>" + exerciseM[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(exerciseM[2])) + "</big> <small>" + weightUnit + "</small><br />");
                // Updated after every record so the next comparison is against this one.
                lval = exerciseM[0];

                // Counts every listed record regardless of day. For example, with limit 120, a
                // history of 150 records lists the first 120 of the reversed array and the note
                // below appears.
                counter++;
            }
            // Prints the final day, which no day change follows, with the same back-to-front
            // numbering.
            for (int i = 0; i < dayString.size(); i++) {
                //set numbers start at 1
                if (i >= 9)
                    compsFmtd += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + dayString.get(dayString.size() - 1 - i);
                else
                    compsFmtd += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + dayString.get(dayString.size() - 1 - i);
            }
            dayString.clear();

            // There are more entries than the limit only when the loop broke early, so the note
            // appears only when entries were left out.
            if (exerciseHistoryStringArray_reversed.length > limit)
                compsFmtd += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(Showing last " + limit + " results)<br />";
        }

        // The assembled string is HTML, so Html.fromHtml renders the &nbsp; spacing, headings and
        // line breaks rather than showing them as text.
        historyCategoryTextView.setText(Html.fromHtml(compsFmtd));

        /*
		PRE-WORKOUT ELEMENTS
		*/


        final ImageView backarrowiv = findViewById(R.id.backArrowIV);
        // The back arrow behaves exactly like the system back button.
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*
        DESCRIPTION ELEMENTS
		*/


        final TextView infomain = findViewById(R.id.mainname);
        final TextView infoprimuscles = findViewById(R.id.primuscles);
        final TextView infosecmuscles = findViewById(R.id.secmuscles);
        final GifTextView droidonroidsgifiv = findViewById(R.id.droidonroidsgif);
        final ImageView diffiiconiv = findViewById(R.id.diffiicon);
        final TextView insdetailstv = findViewById(R.id.insdetails);
        final TextView adddetailstv = findViewById(R.id.adddetails);

        // Fills the info panel from the fixed fields at the top of the class.
        infomain.setText(mainname);
        infoprimuscles.setText(primuscles);
        infosecmuscles.setText(secmuscles);
        droidonroidsgifiv.setBackgroundResource(droidonroidsgif);
        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);

        /*
        ACCESSORY WORKOUTS THAT TARGET THE SAME MUSCLES
		*/

        final ImageView relatedone = findViewById(R.id.relbutone);
        // Two related exercises, each an image that opens its own activity with the same CLEAR_TOP
        // and SINGLE_TOP flags, plus a label underneath.
        relatedone.setBackgroundResource(R.drawable.subtrapskettlebellsumo);
        relatedone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wokettlebellsumohighpull.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextonetv = findViewById(R.id.reltextone);
        reltextonetv.setText("Kettlebell Sumo High Pull");
        final ImageView relatedtwo = findViewById(R.id.relbuttwo);
        relatedtwo.setBackgroundResource(R.drawable.subtrapsstandingdumbelluprightrow);
        relatedtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wostandingdumbbelluprightrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwotv = findViewById(R.id.reltexttwo);
        reltexttwotv.setText("Standing Dumbbell Upright Row");

        /*
		ADD TO WORKOUT DIALOG
		*/
        context = this;


        // context is assigned just above, before this listener can fire, so the dialog's adapters
        // receive a non-null activity.
        final ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built fresh on every tap, with new set lists that start from one
                // blank set.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Runs on every return to the screen, not only after creation, so the main menu and the ad are
     * set up again each time.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu is called, in that order on every resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);

            // Only non-Pro users get an ad; the application object is cast to
            // ApplicationOnCreateCode to place it into adViewParentLayout.
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) this.getApplication();
            app.placeAd(adViewParentLayout);
        }
    }

}
