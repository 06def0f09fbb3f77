/*
 * Shows one exercise's detail screen with three tab-like panels: instructions and muscles, two
 * progress line charts, and a text history. It also offers a dialog that appends the exercise to a
 * custom workout. onCreate reads the stored session string for the exercise name from shared
 * preferences, and both the charts and the history list are built from that data. The dialog edits
 * three parallel lists of set data and writes the result into MainWorkouts.workoutsMap before
 * saving the map to file. The context field is set at the end of onCreate, and woname and option
 * are set when a workout is picked in the dialog; later dialog handlers read all three.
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

public class wogobletsquat extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Display text for the info panel. The same name is also written as a literal in the dialog,
     * the preference keys and the title lookup, so a rename has to touch each of those places.
     */
    private final String mainname = "Goblet Squat";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Calves";
    private final String insdetails = "1. Find an appropriately weighted kettlebell and hold it to your chest.\n\n2. Place your feet at shoulder width apart and lower your body until your hamstrings are on your calves.\n\n3. Keep your head and chest up as you perform the movement.\n\n4. Once at the bottom begin to move up to the starting position by using your elbows to push your knees out.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "This is very effective and may consist of your entire quad workout.\n\nIt is also a powerful fat burning tool - lose weight and strengthen your quads at the same time!";
    /**
     * Drawable id shown as the difficulty image near the end of onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Assigned to this activity at the end of onCreate. The dialog passes it to both list
     * adapters, and the dialog can only be opened by a click after onCreate has finished.
     */
    private Activity context;
    /**
     * Adapter for the set list on the dialog's second page, created when a workout is picked. The
     * add-set button calls notifyDataSetChanged on it, and that button lives on the second page,
     * which is only shown after this field is assigned.
     */
    private EditExerciseListAdapter option;
    /**
     * Key of the custom workout picked in the dialog. The save handler looks it up again in
     * MainWorkouts.workoutsMap, so it must hold the most recent selection.
     */
    private String woname;
    private final int droidonroidsgif = R.drawable.subquadgobletsquatgif;

    /**
     * Builds a two-page dialog. The first page lists custom workouts, and picking one swaps the
     * same dialog's content to a second page for entering sets and a superset name and saving.
     * Both layouts are inflated up front so every listener can be wired before any choice is made.
     */
    private void showAddExerciseToWorkoutDialog(Context c) {
        LayoutInflater l = LayoutInflater.from(c);
        View editcustom2 = l.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog myDialog = new Dialog(c);
        myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(editcustom2);
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();
        // Three parallel lists with one element per set. The save handler joins them index by
        // index, and the add-set button appends to all three together, so their sizes stay equal.
        final ArrayList<String> editsets1 = new ArrayList<String>();
        final ArrayList<Integer> editreps = new ArrayList<Integer>();
        final ArrayList<Float> editweight = new ArrayList<Float>();
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered, in the order the map's
        // key set iterates.
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }
        Button cancel = editcustom2.findViewById(R.id.closeBtn);
        TextView wohelpertv = editcustom2.findViewById(R.id.exerciseToWoHelperTv);

        ListView ltv = editcustom2.findViewById(R.id.exercisetowolistv);
        View editcustom22 = l.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = editcustom22.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the current unit from helperUtils, matching the unit
        // label used for the chart legends.
        String weightunit = helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTv.setText("Weight " + weightunit);

        // The exercise starts with one empty set (marker "#", 0, weight 0.0), so the second page
        // never opens with an empty list.
        editsets1.add("#");
        editreps.add(0);
        editweight.add((float) 0.0);
        TextView workoutnametextview = editcustom22.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = editcustom22.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = editcustom22.findViewById(R.id.exerciseNametv);

        final ListView editListView = editcustom22.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = editcustom22.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = editcustom22.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = editcustom22.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = editcustom22.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = editcustom22.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter adapter = new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        ltv.setAdapter(adapter);
        // The helper text appears only when no custom workout exists, since the list is then
        // empty.
        if (mycworkoutlist.isEmpty()) {
            wohelpertv.setVisibility(View.VISIBLE);
        } else {
            wohelpertv.setVisibility(View.INVISIBLE);
        }
        final ArrayList<String> finalMycworkoutlist = mycworkoutlist;
        ltv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                // The chosen key is kept in the field because the save handler, a separate
                // listener, needs it later.
                woname = finalMycworkoutlist.get(position);
                // Without pro, a workout that already holds 12 or more exercises is refused here,
                // before the second page opens. The limit is therefore checked at selection time,
                // not when saving.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // Any ".custom" text in the key is removed for the displayed title, while woname
                // keeps the full key for lookups.
                workoutnametextview.setText(finalMycworkoutlist.get(position).replace(".custom", ""));

                exerciseIV.setBackgroundResource(R.drawable.subquadgobletsquatgif);
                exerciseNametv.setText("Goblet Squat");
                // The adapter gets the workout key and the same three list objects the save
                // handler reads, so the adapter and the save path share them by reference.
                option = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, finalMycworkoutlist.get(position), editsets1, editreps, editweight);
                editListView.setAdapter(option);
                // Replacing the content view turns the open dialog into the second page; the first
                // page's views are no longer shown.
                myDialog.setContentView(editcustom22);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty set list is rejected with a message instead of being saved.
                if (editsets1.size() != 0) {
                    int mainExerciseIndex = 0;
                    // Reps and weights are joined with ";" and the trailing separator is cut off.
                    // For example, reps [8, 10] give "8;10" and weights [20.0, 22.5] give
                    // "20.0;22.5". The cut needs at least one element, which the size check
                    // provides because editreps grows together with editsets1.
                    String repsstring = "";
                    for (int e = 0; e < editreps.size(); e++) {
                        repsstring += String.valueOf(editreps.get(e)) + ";";
                    }
                    repsstring = repsstring.substring(0, repsstring.length() - 1);

                    String weightstring = "";
                    for (int e = 0; e < editweight.size(); e++) {
                        weightstring += String.valueOf(editweight.get(e)) + ";";
                    }
                    weightstring = weightstring.substring(0, weightstring.length() - 1);
                    // supersetName stays null unless the checkbox is ticked. Unticking also clears
                    // the text field, so leftover text is never saved.
                    String supersetName = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetName = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in the global title array to take the
                    // matching image and class entries. If the title is absent, the index stays 0.
                    for (int e = 0; e < helperUtils.maintitle.length; e++) {
                        if (helperUtils.maintitle[e].equals("Goblet Squat")) {
                            mainExerciseIndex = e;
                            break;
                        }
                    }
                    // Appends the exercise to the picked workout, using the number of sets and the
                    // joined strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Goblet Squat", editsets1.size(), repsstring, weightstring, helperUtils.imgid[mainExerciseIndex], helperUtils.exerciseClass[mainExerciseIndex], null, null, supersetName);

                    // The workout list adapter is refreshed only when it exists. The map is then
                    // written to file, the addition is logged, and the dialog closes.
                    ArrayAdapter mcwl = MainWorkouts.mcwl;
                    if (mcwl != null) {
                        mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(c);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Goblet Squat", editsets1.size(), repsstring, weightstring, supersetName);
                    myDialog.dismiss();
                    helperUtils.showCustomMessage(c, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(c, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new set gets the same defaults as the first one and is added to all three
                // lists at once.
                editsets1.add("#");
                editreps.add(0);
                editweight.add((float) 0.0);
                option.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any exception from it is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking shows the name field and focuses it for typing. Unticking hides it and
                // empties it.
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
                myDialog.dismiss();
            }
        });
    }


    /**
     * Builds the screen in this order: layout by pro status, axis setup, chart data from stored
     * sessions, tab buttons, text history, static exercise info, and finally the context field and
     * the add-to-workout button.
     */
    protected void onCreate(Bundle savedWogobletsquatnceState) {
        super.onCreate(savedWogobletsquatnceState);
        // Pro and free users get different layouts. Only the free layout is used with the upgrade1
        // and upgrade2 buttons wired below.
        if (helperUtils.isPro) {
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
        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Both charts receive identical setup; the two blocks differ only in which chart and axes
        // they touch.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisOneRM = oneRMGraph.getXAxis();
        xAxisOneRM.N(3f);
        xAxisOneRM.M(3f);
        xAxisOneRM.S(h_2.a_2.BOTTOM);
        xAxisOneRM.i(10f);
        xAxisOneRM.G(true);
        xAxisOneRM.H(false);
        xAxisOneRM.h(Color.rgb(155, 92, 156));
        xAxisOneRM.F(true);

        // X values are hours since epoch
        xAxisOneRM.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });
        i_2 leftAxisOneRM = oneRMGraph.getAxisLeft();
        leftAxisOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRM.H(true);
        leftAxisOneRM.J(true);
        leftAxisOneRM.E(0f);
        leftAxisOneRM.j(0f);
        leftAxisOneRM.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);

        xAxisVolume.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });
        i_2 leftAxisVolume = volumeGraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);
        // Parallel entry lists: index k in both lists describes the same day, and the min/max scan
        // below relies on that.
        ArrayList<j_2> oneRMLineChartEntry = new ArrayList<>();
        ArrayList<j_2> volumeLineChartEntry = new ArrayList<>();
        String woName = "Goblet Squat";
        // Sessions are stored under the exercise name as records separated by ";". Each record is
        // "time:count:weight", where time is epoch milliseconds and is also the key into
        // MainWorkouts.overAllWFloat. The value "n/a" means nothing is stored.
        String woSessions = helperUtils.getStringSharedPref(woName, "n/a");
        // Free users get upgrade buttons and invisible charts, and the session string is emptied
        // so the chart-building block below is skipped.
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View c) {
                    Intent buypro = new Intent(c.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View c) {
                    Intent buypro = new Intent(c.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });
            oneRMGraph.setVisibility(View.INVISIBLE);
            volumeGraph.setVisibility(View.INVISIBLE);
            woSessions = "";
        }
        // The non-short-circuit "|" evaluates both tests. Either match skips chart data entirely,
        // leaving each chart's no-data text.
        if (!(woSessions.equals("n/a") | woSessions.equals(""))) {

            // Each record splits on ":" into time, count and weight; only these three fields are
            // read.
            String[] sessions = woSessions.split(";");
            for (String session : sessions) {
                String[] data = session.split(":");

                Long sessionDate = Long.valueOf(data[0]);
                int sets = Integer.valueOf(data[1]);
                Float avgWeightLifted = Float.valueOf(data[2]);

                // The weight is divided by 1 for a metric session, otherwise by metricConversion.
                // When the session has no overAllWFloat record, the current unit setting decides
                // instead.
                Float metricConversionProperly;
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(data[0]);
                if (odwf == null) {
                    metricConversionProperly = helperUtils.isMetric ? 1f : helperUtils.metricConversion;
                } else {
                    metricConversionProperly = odwf.getMetric() ? 1f : helperUtils.metricConversion;
                }
                avgWeightLifted /= metricConversionProperly;
                // Estimated one rep max from weight and reps
                Float estimatedOneRepMax;
                // Example: weight 60 with count 10 gives 60 × (10/30 + 1) = 80. A count of 1
                // returns the weight itself, and 0 gives 0. The float divisor 30f keeps 10/30 from
                // truncating to 0.
                if (sets > 1) {
                    estimatedOneRepMax = avgWeightLifted * ((sets / 30f) + 1);
                } else {
                    estimatedOneRepMax = sets == 1 ? avgWeightLifted : 0;
                }
                // When the app is not metric, both values are multiplied by metricConversion, so
                // sessions saved under either unit end up in the unit currently selected.
                if (!helperUtils.isMetric) {
                    estimatedOneRepMax *= helperUtils.metricConversion;
                    avgWeightLifted *= helperUtils.metricConversion;
                }

                // Every session on one local day maps to the same x value. The full time is moved
                // to 22:59:59.999 of its day and truncated back to hours, so sessions at 07:10 and
                // 18:40 both land on hour 22 of that day.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(sessionDate));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Despite its name, the variable ends up holding whole hours since epoch, which is
                // what the axis formatters convert back.
                long calInSeconds = cal.getTimeInMillis();
                calInSeconds /= 1000;
                calInSeconds /= 60;
                calInSeconds /= 60;

                // Only the last entry is compared with the new session, so merging assumes
                // sessions are stored in time order. Same-day sessions that are not adjacent
                // produce separate entries.
                int j = oneRMLineChartEntry.size();
                if (oneRMLineChartEntry.size() == 0) {
                    oneRMLineChartEntry.add(new j_2(calInSeconds, estimatedOneRepMax));
                    volumeLineChartEntry.add(new j_2(calInSeconds, avgWeightLifted * sets));
                } else {
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());

                    // Sessions on the same day are merged into one entry
                    String x = mFormat.format(new Date(calInSeconds * 60 * 60 * 1000));
                    String y = mFormat.format(new Date((long) oneRMLineChartEntry.get(j - 1).f() * 60 * 60 * 1000));
                    if (x.equals(y)) {
                        // On a merge, the higher estimate is kept and the volumes are summed. For
                        // example, sessions of 10 × 50 and 8 × 55 give volume 500 + 440 = 940.
                        if (oneRMLineChartEntry.get(j - 1).c() < estimatedOneRepMax) {
                            oneRMLineChartEntry.get(j - 1).e(estimatedOneRepMax);
                        }
                        volumeLineChartEntry.get(j - 1).e(volumeLineChartEntry.get(j - 1).c() + (avgWeightLifted * sets));
                    } else {
                        oneRMLineChartEntry.add(new j_2(calInSeconds, estimatedOneRepMax));
                        volumeLineChartEntry.add(new j_2(calInSeconds, avgWeightLifted * sets));
                    }

                }

            }

            // With exactly one day of data, both x axes also get L(1, true); I(24) is applied in
            // either case.
            if (oneRMLineChartEntry.size() == 1) {
                xAxisOneRM.L(1, true);
                xAxisOneRM.I(24);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24);
            } else {
                xAxisOneRM.I(24);
                xAxisVolume.I(24);
            }
            // Scans both series for their minimum and maximum, starting from the first entry of
            // each.
            int graphSize = oneRMLineChartEntry.size();
            float graphMinVal = oneRMLineChartEntry.get(0).c();
            float graphMaxVal = oneRMLineChartEntry.get(0).c();
            float graphMinValVolume = volumeLineChartEntry.get(0).c();
            float graphMaxValVolume = volumeLineChartEntry.get(0).c();

            for (int q = 0; q < graphSize; q++) {
                if (oneRMLineChartEntry.get(q).c() < graphMinVal) {
                    graphMinVal = oneRMLineChartEntry.get(q).c();
                }
                if (oneRMLineChartEntry.get(q).c() > graphMaxVal) {
                    graphMaxVal = oneRMLineChartEntry.get(q).c();
                }
                if (volumeLineChartEntry.get(q).c() < graphMinValVolume) {
                    graphMinValVolume = volumeLineChartEntry.get(q).c();
                }
                if (volumeLineChartEntry.get(q).c() > graphMaxValVolume) {
                    graphMaxValVolume = volumeLineChartEntry.get(q).c();
                }
            }

            // With more than one point, when the spread is under 30% of the maximum, G gets the
            // minimum minus half the spread, floored at 0. Example: one-rep values from 80 to 100
            // give spread 20 and ratio 0.2, so G = 80 − 10 = 70. If all values are 0, then 0/0 is
            // NaN, the comparison is false, and nothing is assigned.
            if (graphSize != 1) {
                float diffGraphVal = graphMaxVal - graphMinVal;
                float diffGraphVolume = graphMaxValVolume - graphMinValVolume;
                if ((diffGraphVal / graphMaxVal) < .3) {
                    float newminval = (graphMinVal - (diffGraphVal * 0.5f));
                    if (newminval < 0) {
                        leftAxisOneRM.G = 0;
                    } else {
                        leftAxisOneRM.G = newminval;
                    }
                }
                if ((diffGraphVolume / graphMaxValVolume) < .3) {
                    float newminval = (graphMinValVolume - (diffGraphVolume * 0.5f));
                    if (newminval < 0) {
                        leftAxisVolume.G = 0;
                    } else {
                        leftAxisVolume.G = newminval;
                    }
                }
            }

            // Legend labels append the current weight unit, matching the conversion applied above.
            l_2 oneRMSet = new l_2(oneRMLineChartEntry, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            oneRMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeSet = new l_2(volumeLineChartEntry, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMSet.H0(true);
            oneRMSet.Q0(true);
            volumeSet.H0(true);
            volumeSet.Q0(true);
            oneRMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            k_2 d = new k_2(oneRMSet);
            oneRMGraph.setData(d);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 d2 = new k_2(volumeSet);
            volumeGraph.setData(d2);
            volumeGraph.setMaxVisibleValueCount(10);

            // Both charts are redrawn after their data is set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }
        // The three buttons act as tabs. Each one shows its own layout, hides the other two, and
        // marks itself with the darker blue while the other two get the light blue.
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
        // Reads the same preference as the charts but without the free-user reset, so free users
        // still get the text history.
        String woHistory = helperUtils.getStringSharedPref("Goblet Squat", "n/a");
        // "n/a" or an empty string shows a centered placeholder instead of the list.
        if (woHistory.equals("n/a") | woHistory.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            woHistory = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] sessions = woHistory.split(";");

            String wohistory = "";
            String current = "";
            ArrayList<String> heavySet = new ArrayList<>();
            int jj = 0;
            // Newest sessions first
            String[] sessionsReversed = new String[sessions.length];
            for (int zz = 0; zz < sessions.length; zz++) {
                sessionsReversed[zz] = sessions[sessions.length - 1 - zz];
            }
            // The newest session seeds both the first date header and current, so the loop's first
            // pass does not flush an empty group.
            String[] firstArray = sessionsReversed[0].split(":");
            current = firstArray[0];
            wohistory = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(current)) + "</u></b></big><br /><br />";
            for (String session : sessionsReversed) {
                // Caps how many sessions are listed. The footer appears only when more than 120
                // sessions are stored.
                if (jj >= 120) {
                    break;
                }
                String[] data = session.split(":");
                // The unit label follows the session's own overAllWFloat record and falls back to
                // the current unit when there is none.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(data[0]);
                String weightUnit = "";
                if (odwf == null) {
                    weightUnit = helperUtils.getWeightUnit();
                } else {
                    weightUnit = odwf.getMetric() ? "kg" : "lb";
                }
                String date = helperUtils.formatDateTimeReadable(Long.valueOf(data[0]));
                // A change in the readable date string closes the previous group: its lines are
                // written, then a header for the new date begins. Grouping compares formatted
                // strings, so it follows whatever precision formatDateTimeReadable produces.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(current)).equals(date)) {
                    // heavySet holds a group newest first, so it is read from the end to print
                    // sets oldest first, numbered from 1. Set numbers from 10 up use
                    // R.string.tab1, and lower ones use R.string.tab2.
                    for (int go = 0; go < heavySet.size(); go++) {
                        if (go >= 9) {
                            wohistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (go + 1) + getString(R.string.tab1) + heavySet.get(heavySet.size() - 1 - go);
                        } else {
                            wohistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (go + 1) + getString(R.string.tab2) + heavySet.get(heavySet.size() - 1 - go);
                        }
                    }
                    heavySet.clear();
                    wohistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date + "</u></b></big><br /><br />";
                }

                // Each line shows the count field, " x ", the weight rounded by round3toString,
                // and the unit.
                heavySet.add("<big>" + data[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(data[2])) + "</big> <small>" + weightUnit + "</small><br />");
                current = data[0];
                jj++;
            }
            // The last group has no following date change to trigger its output, so it is written
            // here after the loop.
            for (int go = 0; go < heavySet.size(); go++) {
                if (go >= 9) {
                    wohistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (go + 1) + getString(R.string.tab1) + heavySet.get(heavySet.size() - 1 - go);
                } else {
                    wohistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (go + 1) + getString(R.string.tab2) + heavySet.get(heavySet.size() - 1 - go);
                }
            }
            heavySet.clear();
            if (sessions.length > 120) {
                wohistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            woHistory = wohistory;
        }
        // The built text is HTML; Html.fromHtml turns it into styled text, and the runs of &nbsp;
        // provide the indentation.
        historyTV.setText(Html.fromHtml(woHistory));

        ImageView backarrowiv = (ImageView) findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Static info panel: gif, name, muscles and two related exercises. Each related exercise
        // opens with CLEAR_TOP | SINGLE_TOP, so an existing instance in the task is brought
        // forward instead of being stacked again.
        GifTextView droidonroids = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);
        ImageView diffiimage = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails1 = (TextView) findViewById(R.id.insdetails);
        TextView adddetails1 = (TextView) findViewById(R.id.adddetails);
        TextView mainName = (TextView) findViewById(R.id.mainname);
        mainName.setText(mainname);
        TextView priMuscles1 = (TextView) findViewById(R.id.primuscles);
        priMuscles1.setText(primuscles);
        TextView secMuscles1 = (TextView) findViewById(R.id.secmuscles);
        secMuscles1.setText(secmuscles);
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subquaddumbelllunge);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent menu = new Intent(v.getContext(), wodumbbelllunge.class);
                menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(menu);
            }
        });
        TextView reltexone = (TextView) findViewById(R.id.reltextone);
        reltexone.setText("Dumbbell Lunge");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subquadweightedjumpsquat);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent menu = new Intent(v.getContext(), woweightedjumpsquat.class);
                menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(menu);
            }
        });
        TextView reltextwo = (TextView) findViewById(R.id.reltexttwo);
        reltextwo.setText("Weighted Jump Squat");

        insdetails1.setText(insdetails);
        adddetails1.setText(adddetails);
        diffiimage.setImageResource(diffiicon);
        // Assigned only after every view is ready; the dialog's adapters use it.
        context = this;
        ImageView addExerciseToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addExerciseToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and the ad are reapplied each time the screen
     * returns. Free users get an ad placed in adViewParentLayout.
     */
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewLayout);
        }
    }
}
