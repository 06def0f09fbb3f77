/*
 * Shows one exercise's detail screen with three switchable tabs: fixed instruction text, two line
 * charts built from the exercise's stored history, and an HTML list of past sets. onCreate picks
 * the pro or free layout, parses the stored "date:reps:weight" records once for the charts and
 * again for the history text, and wires the navigation buttons. The add-to-workout button opens a
 * dialog that first lists custom workouts, then swaps to a set editor. The dialog's listeners
 * share woname, the adapter field and three parallel set lists, and saving writes the exercise
 * into MainWorkouts.workoutsMap and persists it. onPostResume resets the bottom menu and places an
 * ad for free users.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wosidelateralstofrontraise extends androidx.appcompat.app.AppCompatActivity {


    /**
     * Constant texts for the info tab, which onCreate copies into the views with matching ids; the
     * exercise title used as the storage key and workout entry name is written as a separate
     * literal elsewhere in this class, so changing mainname alone does not change those keys.
     */
    private final String mainname = "Side Laterals to Front Raise";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Traps";
    private final String insdetails = "1. Stand straight with a pair of dumbbells in your hands. Palms should be facing each other.\n" +
            "\n" +
            "2. With a slight bend in your elbows raise the dumbbells in front of you to about shoulder height. Try not to use momentum to bring the dumbbells up.\n" +
            "\n" +
            "3. Slowly lower the weights down.\n" +
            "\n" +
            "4. Now bring the weight up again laterally to your sides. Lower the weights down again.\n" +
            "\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "This will target the front and middle deltoid muscles.";
    /**
     * Resource shown by the difficulty ImageView in onCreate.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subshouldersidelateraltofrontraisegif;
    /**
     * Set to this activity near the end of onCreate and passed by the dialog to both list
     * adapters; this works because the dialog can only be opened from a click listener registered
     * after that assignment.
     */
    private Activity context;
    /**
     * Created when a custom workout is picked in the dialog and shared with the add-set listener,
     * which asks it to refresh after appending a row.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Key of the workout chosen in the dialog; written by the list click listener and read by the
     * save listener, so a save targets the most recently picked workout.
     */
    private String woname;

    /**
     * Builds a two-stage dialog: stage one lists custom workouts, and picking one replaces the
     * dialog content with the stage-two set editor, which is inflated up front. Both stages' views
     * are looked up before any listener runs, so the listeners can capture them as locals.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog addwo = new Dialog(ctx);
        addwo.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addwo.setContentView(promptsView);
        addwo.getWindow().setLayout( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        addwo.show();
        // Collects the key of every workout whose difficulty is "Custom"; the list order follows
        // the map's key iteration order.
        final ArrayList<String> cwl = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                cwl.add(key);
            }
        }
        final Button closeBtn = promptsView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = promptsView.findViewById(R.id.exerciseToWoHelperTv);
        ListView cwListView = promptsView.findViewById(R.id.exercisetowolistv);

        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptViewEditExercise = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView exercisetoWoHelperTv = promptViewEditExercise.findViewById(R.id.editExerciseWeightDisplayTv);
        // Labels the weight column with the user's unit, as "Weight " followed by the
        // parenthesised unit text from helperUtils.
        exercisetoWoHelperTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel per-set lists (label, reps, weight) handed to the editor adapter and read back
        // on save; index i of each list describes set i.
        ArrayList<String> esl = new ArrayList<>();
        ArrayList<Integer> erl = new ArrayList<>();
        ArrayList<Float> ewl = new ArrayList<>();

        // The editor starts with one empty set, so a fresh exercise already has a row to fill in.
        esl.add("#");
        erl.add(0);
        ewl.add((float) 0);

        final TextView workoutnametextview = promptViewEditExercise.findViewById(R.id.workoutnametextview);
        GifTextView workoutIV = promptViewEditExercise.findViewById(R.id.exerciseIV);
        TextView ExerciseNametv = promptViewEditExercise.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = promptViewEditExercise.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = promptViewEditExercise.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = promptViewEditExercise.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = promptViewEditExercise.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = promptViewEditExercise.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = promptViewEditExercise.findViewById(R.id.supersetEditText);

        ArrayAdapter<String> cwla = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, cwl);
        cwListView.setAdapter(cwla);
        // With no custom workouts the helper text is shown in place of the empty list.
        if(cwl.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        cwListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Free users are blocked once the chosen workout already has 12 or more exercises;
                // the upgrade dialog is shown, the event is logged, and the dialog stays on the
                // list stage.
                woname = cwl.get(position);
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Strips ".custom" from the key for display, e.g. "Legs.custom" shows as
                    // "Legs", while woname keeps the full key for the map lookup.
                    String replaceWoName = cwl.get(position).replace(".custom", "");

                    workoutnametextview.setText(replaceWoName);
                    workoutIV.setBackgroundResource(R.drawable.subshouldersidelateraltofrontraisegif);
                    ExerciseNametv.setText("Side Laterals to Front Raise");

                    // A new adapter is built over the same three lists on each pick, then the
                    // dialog content is swapped to the editor view.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, cwl.get(position), esl, erl, ewl);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    addwo.setContentView(promptViewEditExercise);
                }
            }
        });
        // Closing or cancelling discards the edits, since each call of this method creates fresh
        // set lists.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addwo.dismiss();
            }
        });
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins reps and weights into semicolon-separated strings, e.g. reps [8, 10] and
                // weights [20.0, 22.5] give "8;10" and "20.0;22.5"; the set count passed on is
                // esl.size().
                if (esl.size() != 0) {
                    String repsString = "";
                    String weightStrings = "";
                    for (int i = 0; i < erl.size(); i++) {
                        repsString += String.valueOf(erl.get(i)) + ';';
                    }
                    // Every value is followed by ';', so dropping the final character leaves
                    // separators only between values.
                    repsString = repsString.substring(0, repsString.length() - 1); //remove last ;

                    for (int i = 0; i < ewl.size(); i++) {
                        weightStrings += String.valueOf(ewl.get(i)) + ';';
                    }
                    weightStrings = weightStrings.substring(0, weightStrings.length() - 1);

                    // The superset text stays null unless the checkbox is ticked.
                    String supersetText = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetText = supersetEditText.getText().toString();
                    }


                    // Finds this exercise's index in helperUtils.maintitle to pick the matching
                    // entries from the parallel imgid and exerciseClass arrays; if the title is
                    // absent, index 0 is used.
                    int pos = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Side Laterals to Front Raise")) {
                            pos = i;
                            break;
                        }
                    }

                    // Adds the exercise to the chosen workout, refreshes the workout list adapter
                    // if one exists, then writes the whole map to file before logging, closing and
                    // confirming.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Side Laterals to Front Raise", esl.size(), repsString, weightStrings,
                            helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null, supersetText);
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Side Laterals to Front Raise", esl.size(), repsString, weightStrings, supersetText);

                    addwo.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        // Appends another empty set to all three lists together so their indexes stay aligned,
        // refreshes the editor, then hides the keyboard; any failure while hiding it is ignored.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                esl.add("#");
                erl.add(0);
                ewl.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //do nothing
                }
            }
        });
        // Unticking hides the field and clears its text, so ticking again shows an empty field.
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
        // Dismisses without saving; nothing entered is kept for the next opening.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addwo.dismiss();
            }
        });
    }

    /**
     * Pro users get the wogrouppro layout and free users wogroupfree; every view id looked up
     * below is used without a null check, and the free branch also needs upgrade1 and upgrade2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);

        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);

        TextView historyTV = findViewById(R.id.historyTV);
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // enable touch gestures
        oneRMGraph.setTouchEnabled(true);
        // no description text
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisOneRM = oneRMGraph.getXAxis();
        xAxisOneRM.N(3);
        xAxisOneRM.M(3);
        xAxisOneRM.S(h_2.a_2.BOTTOM);
        xAxisOneRM.i(10f);
        xAxisOneRM.G(true);
        xAxisOneRM.H(false);
        xAxisOneRM.h(Color.rgb(155, 92, 156));
        xAxisOneRM.F(true);
        // The x value is a count of hours since the epoch, so the formatter multiplies back to
        // milliseconds and prints day and short month in the device zone; e.g. 24 becomes
        // 86,400,000 ms.
        xAxisOneRM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(millis));
            }
        });


        i_2 leftAxisOneRM = oneRMGraph.getAxisLeft();
        leftAxisOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRM.H(true);
        leftAxisOneRM.J(true);
        leftAxisOneRM.E(0f);
        leftAxisOneRM.j(0f);
        leftAxisOneRM.h(Color.rgb(155, 92, 116));


        i_2 rightAxisOneRM = oneRMGraph.getAxisRight();
        rightAxisOneRM.g(false);

        // enable touch gestures
        volumeGraph.setTouchEnabled(true);
        // no description text
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        // The volume chart repeats the 1RM chart's setup call for call, so styling changes must be
        // made in both places.
        h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3);
        xAxisVolume.M(3);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(millis));
            }
        });

        i_2 leftAxisVolume = volumeGraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));

        i_2 rightAxisVolume = volumeGraph.getAxisRight();
        rightAxisVolume.g(false);

        String data = "";
        List<j_2> entriesOneRM = new ArrayList<>();
        List<j_2> entriesVolume = new ArrayList<>();

        // Records are read from shared preferences under the exercise title, with "n/a" returned
        // when nothing is stored.
        data = helperUtils.getStringSharedPref("Side Laterals to Front Raise", "n/a");

        // Free users get upgrade buttons that open BuyPro and hidden charts; clearing data makes
        // the chart block below skip entirely.
        if (!helperUtils.isPro) {
            //if not pro then clear the graph.
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            data = "";
        }


        // Each record is "date:reps:weight" with the date in epoch milliseconds, and records are
        // separated by ';'.
        if (!(data.equals("n/a") | data.equals(""))) {
            String[] arr;
            arr = data.split(";");

            for (String entries : arr) {
                String[] entry = entries.split(":");
                Long date = Long.valueOf(entry[0]);
                int reps = Integer.valueOf(entry[1]);
                Float weight = Float.valueOf(entry[2]);
                Float oneRM = 0f;

                //convert weight to metric
                boolean isMetricEntry;
                // The unit a record was saved in comes from MainWorkouts.overAllWFloat, keyed by
                // the record's date string; records with no entry there are treated as using the
                // current unit preference.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(entry[0]);
                if (odwf != null) {
                    isMetricEntry = odwf.getMetric();
                } else {
                    isMetricEntry = helperUtils.isMetric;
                }

                if (!isMetricEntry) {
                    weight = weight / helperUtils.metricConversion;
                }

                // Estimated 1RM is weight × (1 + reps/30), e.g. 100 for 10 reps gives 100 × 1.333
                // ≈ 133.3; one rep gives the weight itself, and zero or negative reps leave it at
                // 0.
                if (reps > 1) {
                    oneRM = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    oneRM = weight;
                }
                //convert back to this users preference
                if (!helperUtils.isMetric) {
                    // Multiplying by metricConversion undoes the earlier division, so charted
                    // values follow the user's current unit.
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                //in hours.
                long unixTime;

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());

                // The calendar pins the full millisecond time to 22:59:59.999 local time. Every
                // entry from the same local day therefore gets the same x value.
                calendar.setTime(new Date(date));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Milliseconds are divided down to whole hours, e.g. 7,200,000 ms becomes 2; the
                // axis formatter multiplies by the same factor.
                unixTime = calendar.getTimeInMillis();
                unixTime = unixTime / 1000 / 60 / 60;

                //merge points with the same date to the highest 1RM number and add the total weight to Volume.
                int entriesOneRMSize = entriesOneRM.size();

                // The first record always starts a new point in each list, with volume weight ×
                // reps.
                if (entriesOneRM.size() == 0) {
                    entriesOneRM.add(new j_2((float) unixTime, oneRM));
                    entriesVolume.add(new j_2((float) unixTime, weight * reps));
                } else {
                    // Only the last point is checked, so two records of the same local day merge
                    // only when they sit next to each other in the stored string; otherwise each
                    // gets its own point.
                    int pos = 0;
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());
                    // Both hour values are turned back into milliseconds and formatted as yyyyMMdd
                    // in the device zone, so the match is by calendar day rather than by exact
                    // hour.
                    String formattedDate = format.format(new Date(unixTime * 60 * 60 * 1000));
                    String EntriesOneRMDate = format.format(new Date((long) entriesOneRM.get(entriesOneRMSize - 1).f() * 60 * 60 * 1000));
                    if (formattedDate.equals(EntriesOneRMDate)) {
                        pos = entriesOneRMSize - 1;
                        if (entriesOneRM.get(pos).c() < oneRM) {
                            entriesOneRM.get(pos).e(oneRM);
                        }
                        // A day's volume accumulates, e.g. records of 20 × 10 and 20 × 8 on one
                        // day give 200 + 160 = 360.
                        entriesVolume.get(pos).e(entriesVolume.get(pos).c() + (weight * reps));

                    } else {
                        entriesOneRM.add(new j_2((float) unixTime, oneRM));
                        entriesVolume.add(new j_2((float) unixTime, weight * reps));
                    }
                }
            }

            if (entriesOneRM.size() == 1) {
                //one day of data set graph to show one day either side
                xAxisOneRM.L(1, true);
                xAxisOneRM.I(24f);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24f);
            } else {
                xAxisOneRM.I(24f);
                xAxisVolume.I(24f);
            }


            // Lowest and highest values are seeded from the first point and found in one scan over
            // both lists, which stay the same length because points are always added to both
            // together.
            int dataLength = entriesOneRM.size();
            float lowestOneRM = entriesOneRM.get(0).c();
            float highestOneRM = entriesOneRM.get(0).c();
            float lowestVolume = entriesVolume.get(0).c();
            float highestVolume = entriesVolume.get(0).c();

            for (int i = 0; i < dataLength; i++) {

                if (entriesOneRM.get(i).c() < lowestOneRM) {
                    lowestOneRM = entriesOneRM.get(i).c();
                }
                if (entriesOneRM.get(i).c() > highestOneRM) {
                    highestOneRM = entriesOneRM.get(i).c();
                }
                if (entriesVolume.get(i).c() < lowestVolume) {
                    lowestVolume = entriesVolume.get(i).c();
                }
                if (entriesVolume.get(i).c() > highestVolume) {
                    highestVolume = entriesVolume.get(i).c();
                }
            }

            // With more than one point and a range under 30% of the highest value, G is set to the
            // lowest value minus half the range, floored at 0; e.g. lowest 80 and highest 100 give
            // 20/100 = 0.2, so G becomes 80 − 10 = 70.
            if (dataLength != 1) {
                //set min axis values
                float diffOneRM = highestOneRM - lowestOneRM;
                float diffVolume = highestVolume - lowestVolume;
                if ((diffOneRM / highestOneRM) < 0.3) {
                    float round20per = (lowestOneRM - ((float) diffOneRM * .5f));
                    if (round20per < 0) {
                        leftAxisOneRM.G = 0;
                    } else {
                        leftAxisOneRM.G = round20per;
                    }
                }
                if ((diffVolume / highestVolume) < 0.3) {
                    float round20per = (lowestVolume - ((float) diffVolume * .5f));
                    if (round20per < 0) {
                        leftAxisVolume.G = 0;
                    } else {
                        leftAxisVolume.G = round20per;
                    }
                }
            }

            // Dataset labels carry the user's weight unit in parentheses, matching the conversion
            // applied above.
            l_2 set1 = new l_2(entriesOneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(entriesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, value labels are drawn only while fewer than 10
            // points are visible, and both charts are redrawn through invalidate once their data
            // is set.
            k_2 currentOneRMData = new k_2(set1);
            oneRMGraph.setData(currentOneRMData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 currentVolumeData = new k_2(set2);
            volumeGraph.setData(currentVolumeData);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each tab button shows its own layout, hides the other two with GONE, and highlights
        // itself in the darker blue while resetting the other buttons to light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // History is read again and built regardless of pro status, so free users still see their
        // past sets.
        String dataHistory = helperUtils.getStringSharedPref("Side Laterals to Front Raise", "n/a");
        String htmlOfHistory;
        if (dataHistory.equals("n/a") | dataHistory.equals("")) {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            htmlOfHistory = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversing puts the last stored record first, and the first date header uses that
            // record's date.
            String[] historyDataPoints = dataHistory.split(";");
            String[] revhisData = new String[historyDataPoints.length];

            for (int i = 0; i < historyDataPoints.length; i++) {
                revhisData[i] = historyDataPoints[historyDataPoints.length - 1 - i];
            }

            String[] DateTime = revhisData[0].split(":");
            String prevDateTime = DateTime[0];
            htmlOfHistory = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevDateTime)) + "</u></b></big><br />" + "<br />";

            int resultsCounter = 0;
            List<String> setHistory = new ArrayList<>();


            // setHistory gathers the lines for the current date; when the readable date changes,
            // the gathered lines are written under the previous header and a new header starts.
            for (String result : revhisData) {

                // The loop stops once 120 results are shown, and the trailing note is added only
                // when more than that were stored.
                if (resultsCounter < 120) {
                    OverallDataWFloat odwf;
                    String[] entries = result.split(":");

                    // Each line shows the unit saved with its record, or the current unit if none;
                    // unlike the charts, the weight itself is not converted.
                    odwf = MainWorkouts.overAllWFloat.get(entries[0]);
                    String oldDataUnit;
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            oldDataUnit = "kg";
                        } else {
                            oldDataUnit = "lb";
                        }
                    } else {
                        oldDataUnit = helperUtils.getWeightUnit();
                    }

                    //the entry's date in human readable format.
                    String humanReadableEntriesDate = helperUtils.formatDateTimeReadable(Long.valueOf(entries[0]));


                    // Gathered lines are read from the end of setHistory backwards, which restores
                    // the stored set order within the date, numbered from 1.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevDateTime)).equals(humanReadableEntriesDate)) {
                        //this is a new date:
                        for (int j = 0; j < setHistory.size(); j++) {
                            // Set numbers 10 and above use R.string.tab1 as the separator, and
                            // lower numbers use R.string.tab2.
                            if (j >= 9) {
                                htmlOfHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + setHistory.get(setHistory.size() - 1 - j);
                            } else {
                                htmlOfHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + setHistory.get(setHistory.size() - 1 - j);
                            }
                        }
                        setHistory.clear();
                        htmlOfHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + humanReadableEntriesDate + "</u></b></big><br />" + "<br />";
                    }
                    // Each line reads reps x weight unit, with the weight rounded by
                    // helperUtils.round3toString.
                    setHistory.add("<big>" + entries[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(entries[2])) + "</big> <small>" + oldDataUnit + "</small><br />");

                    prevDateTime = entries[0];

                    resultsCounter++;
                } else {
                    break;
                }
            }
            // After the loop the last date's lines are still pending, so they are written the same
            // way.
            for (int i = 0; i < setHistory.size(); i++) {
                if (i >= 9) {
                    htmlOfHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setHistory.get(setHistory.size() - 1 - i);
                } else {
                    htmlOfHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setHistory.get(setHistory.size() - 1 - i);
                }
            }
            setHistory.clear();
            if (revhisData.length > 120) {
                htmlOfHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)" + "<br />";
            }
        }
        // The assembled markup is parsed with Html.fromHtml; the runs of non-breaking spaces
        // indent the headers and set lines.
        historyTV.setText(Html.fromHtml(htmlOfHistory));

        ImageView back = findViewById(R.id.backArrowIV);

        // The back arrow behaves like the system back action.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView dor = findViewById(R.id.droidonroidsgif);
        dor.setBackgroundResource(R.drawable.subshouldersidelateraltofrontraisegif);

        ImageView diffi = findViewById(R.id.diffiicon);
        TextView insdets = findViewById(R.id.insdetails);
        TextView addets = findViewById(R.id.adddetails);

        TextView main = findViewById(R.id.mainname);
        TextView pri = findViewById(R.id.primuscles);
        TextView sec = findViewById(R.id.secmuscles);

        // Both related-exercise tiles open their activities with CLEAR_TOP and SINGLE_TOP, so an
        // existing instance in the back stack is brought forward instead of a new one being
        // stacked.
        ImageView relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subshoulderreverseflyes);

        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woreverseflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });
        TextView rel1 = findViewById(R.id.reltextone);
        rel1.setText("Reverse Flyes");


        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subshoulderseateddumbellpress);

        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woseateddumbbellpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView rel2 = findViewById(R.id.reltexttwo);
        rel2.setText("Seated Dumbbell Press");

        insdets.setText(insdetails);
        addets.setText(adddetails);

        diffi.setImageResource(diffiicon);

        main.setText(mainname);
        pri.setText(primuscles);
        sec.setText(secmuscles);

        context = this;

        // Opens the add-to-workout dialog with the clicked view's context.
        ImageView AddToWoBtn = findViewById(R.id.addtowobtn);
        AddToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }


    /**
     * Runs after each resume: sets menuState to 2 before rebuilding the bottom menu, and for free
     * users asks the application object to place an ad into adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        //when coming back to this activity, set the bottom bar to the correct bar.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro){
            LinearLayout adWrapper = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode appOnCreateCode = (ApplicationOnCreateCode) getApplication();
            appOnCreateCode.placeAd(adWrapper);
        }
    }

}
