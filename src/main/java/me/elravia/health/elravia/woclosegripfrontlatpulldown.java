/*
 * Displays one exercise screen with its instructions, two charts (estimated one rep max and volume
 * per day) and a grouped text history, all parsed from one shared-preference string keyed by the
 * exercise name. onCreate does the setup in a fixed order: it picks the pro or free layout,
 * configures both charts, folds the stored records into day points, builds the history HTML, then
 * wires the tabs, the related-exercise links and the add button. The add-to-workout dialog lists
 * custom workouts first, then swaps in a set editor whose three parallel lists are saved into
 * MainWorkouts.workoutsMap.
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
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * The final fields below hold this exercise's display text and drawables. mainname is both the
 * history key and the lookup key into helperUtils.maintitle.
 */
public class woclosegripfrontlatpulldown extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set to this activity near the end of onCreate and passed to both dialog adapters. The dialog
     * can only open after that assignment, because its button is wired afterwards.
     */
    private Activity context;
    /**
     * Created anew each time a workout is picked in the dialog. The add-set handler can notify it
     * because that button sits on the second view, which is shown only after the adapter is
     * assigned.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the workout picked in the dialog, with any .custom suffix kept; the submit handler
     * reads it to find the target workout. It is assigned before the free-tier limit check, so a
     * rejected pick still updates it.
     */
    private String woname;

    /**
     * Must match an entry in helperUtils.maintitle, or the submit lookup falls back to index 0. It
     * is also the shared-preference key that both the charts and the history read.
     */
    private final String mainname = "Close-Grip Front Lat Pulldown";
    private final String primuscles = "Lats, Middle Back";
    private final String secmuscles = "Shoulders, Traps";
    private final String insdetails = "1. Place your hands at about shoulder width apart on a wide bar pulley attachment. Make sure the knee pad locks your thighs in place so that the resistance doesn't force your body upwards. Your palms should be facing forward.\n\n2. Now bring your torso back slightly and stick your chest out.\n\n3. Exhale as you begin to slowly lower the bar until it almost touches your lower chest.\n\n4. Pause for a second at the top position before you inhale and slowly bring the bar back up.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "This is an effective latissimus dorsi workout and also known as a lat pulldown.\n\nYou upper torso should remain stationary throughout this exercise.\n\nAlso an effective back workout.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.sublatsclosegriplatpulldownsgif;


    /**
     * Builds and shows a two-stage dialog. The first view lists custom workouts; picking one
     * replaces the content with a set editor, and saving appends the edited sets to that workout
     * and calls helperUtils.saveWorkoutsMapToFile.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // The no-title feature is requested before any content is set, because a window rejects
        // feature requests once it has content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty equals the string Custom are offered. An empty result
        // shows the helper text instead of a list.
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        Iterator<String> it = MainWorkouts.workoutsMap.keySet().iterator();
        while (it.hasNext()) {
            String name = it.next();
            if (MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(name);
            }
        }


        Button cancelBtn = (Button) promptsView.findViewById(R.id.closeBtn);
        final TextView noworkoutstextview = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
        ListView lv = (ListView) promptsView.findViewById(R.id.exercisetowolistv);


        LayoutInflater inflate = LayoutInflater.from(ctx);
        // The second stage is inflated up front, so the views its listeners capture already exist
        // before any workout is picked.
        View exercisetoworkoutparttwo = inflate.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView tv_weight3 = (TextView) exercisetoworkoutparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        tv_weight3.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one element per set: a label, a rep count and a weight. The
        // adapter edits them, and each add appends to all three so they keep the same length.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The editor starts with one blank set of 0 reps at weight 0, so saving without edits
        // still adds a single set.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView woname_textview = (TextView) exercisetoworkoutparttwo.findViewById(R.id.workoutnametextview);
        final GifTextView gif_iv3 = (GifTextView) exercisetoworkoutparttwo.findViewById(R.id.exerciseIV);
        final TextView exercise_name_tv3 = (TextView) exercisetoworkoutparttwo.findViewById(R.id.exerciseNametv);
        final ListView lv3 = (ListView) exercisetoworkoutparttwo.findViewById(R.id.exercisetowoListView);
        Button cancelbtn3 = (Button) exercisetoworkoutparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addsetbtn3 = (Button) exercisetoworkoutparttwo.findViewById(R.id.editAddSetBtn);
        Button submitbtn3 = (Button) exercisetoworkoutparttwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox3 = (CheckBox) exercisetoworkoutparttwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText3 = (EditText) exercisetoworkoutparttwo.findViewById(R.id.supersetEditText);


        // Uses the activity field context rather than ctx. That field is assigned in onCreate
        // before the button that opens this dialog is wired.
        exercisetoworkoutlistadapter customAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        lv.setAdapter(customAdapter);

        if (mycworkoutlist.isEmpty()) {
            noworkoutstextview.setVisibility(View.VISIBLE);
        } else
            noworkoutstextview.setVisibility(View.INVISIBLE);


        // Picking a workout checks the free-tier limit, fills the second view and swaps it into
        // the same dialog, reusing the shared set lists.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                woname = mycworkoutlist.get(position);
                // Free users are stopped once a workout already holds 12 exercises. For example,
                // picking one that has 12 shows the upgrade prompt, logs the event and leaves the
                // first view showing.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }


                // The displayed name drops the .custom suffix, while woname keeps the full key
                // needed for the map lookup.
                woname_textview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                gif_iv3.setBackgroundResource(R.drawable.sublatsclosegriplatpulldownsgif);
                exercise_name_tv3.setText("Close-Grip Front Lat Pulldown");
                // The adapter receives the same list objects that the add and submit handlers use,
                // so its edits are what gets saved.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                lv3.setAdapter(editExerciseListAdapter);

                dialog.setContentView(exercisetoworkoutparttwo);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Saving joins the per-set lists into semicolon strings and cuts the trailing separator.
        // For example, reps [10, 8] and weights [20.0, 22.5] become 10;8 and 20.0;22.5.
        submitbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check keeps substring away from an empty string, where the end index
                // would be -1.
                if (editSets.size() != 0) {


                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        reps = reps + editReps.get(i) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);

                    String weight = "";
                    for (int j = 0; j < editWeight.size(); j++) {
                        weight = weight + editWeight.get(j) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);


                    // Null means no superset. A checked box with empty text passes an empty string
                    // instead.
                    String submitsuperset = null;
                    if (supersetcheckbox3.isChecked()) {
                        submitsuperset = supersetEditText3.getText().toString();
                    }

                    // Linear search for this exercise in helperUtils.maintitle. If the name is
                    // absent, st stays 0 and the first entry's image and class are stored.
                    int st = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; ++i) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            st = i;
                            break;
                        }
                    }

                    // The set count is editSets.size(), which equals the number of joined reps and
                    // weights while the three lists stay aligned.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), reps, weight, helperUtils.imgid[st], helperUtils.exerciseClass[st], null, null, submitsuperset);

                    // mcwl is refreshed only when it is set; saving and logging happen regardless.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weight, submitsuperset);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");

            }
        });

        // Adds a blank set to all three lists together, refreshes the editor and hides the
        // keyboard. Any exception while hiding the keyboard is ignored, so the set is still added.
        addsetbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });


        // Unchecking hides and clears the superset text, so re-checking starts empty. The submit
        // handler ignores the text while the box is unchecked.
        supersetcheckbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText3.setVisibility(View.VISIBLE);
                    supersetEditText3.requestFocus();
                } else {
                    supersetEditText3.setVisibility(View.INVISIBLE);
                    supersetEditText3.setText("");
                }
            }

        });


        cancelbtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Reads the exercise history twice: once for the charts, where the string is blanked for free
     * users, and once for the text history, where no blanking is done.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both layouts must define every view id looked up below. upgrade1 and upgrade2 are looked
        // up only on the free path.
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);


        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayoutll = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyTV = (TextView) findViewById(R.id.historyTV);


        // Both charts are configured before the data check, so with no history they keep the red
        // no-data text set here.
        final LineChart mChart_1rm = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart mChart_volume = (LineChart) findViewById(R.id.volumeGraph);


        mChart_1rm.setTouchEnabled(true);
        mChart_1rm.getDescription().g(false);
        mChart_1rm.setNoDataText("Not enough data - complete some more workouts.");
        mChart_1rm.setNoDataTextColor(Color.RED);
        mChart_1rm.setHighlightPerDragEnabled(true);


        h_2 xAxis = mChart_1rm.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        // The chart passes x as a float, and the cast to long drops any fraction. Hour counts
        // since 1970 are far below 2^24, so the float holds them exactly.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd MMM");
                timeStampFormat.setTimeZone(TimeZone.getDefault());
                // x values are hours since epoch
                long aLong = TimeUnit.HOURS.toMillis((long) value);

                return timeStampFormat.format(new Date(aLong));
            }
        });

        i_2 leftAxis_1rm = mChart_1rm.getAxisLeft();

        leftAxis_1rm.e0(i_2.b_2.OUTSIDE_CHART);

        leftAxis_1rm.H(true);
        leftAxis_1rm.J(true);

        leftAxis_1rm.E(0f);
        leftAxis_1rm.j(0f);

        leftAxis_1rm.h(Color.rgb(155, 92, 116));


        i_2 rightYAxis1rm = mChart_1rm.getAxisRight();
        rightYAxis1rm.g(false);


        //volume


        mChart_volume.setTouchEnabled(true);
        mChart_volume.getDescription().g(false);
        mChart_volume.setNoDataText("Not enough data - complete some more workouts.");
        mChart_volume.setNoDataTextColor(Color.RED);
        mChart_volume.setHighlightPerDragEnabled(true);


        // Repeats, call for call, the setup given to the one rep max chart, so the two charts are
        // configured alike.
        h_2 xAxis_volume = mChart_volume.getXAxis();
        xAxis_volume.N(3f);
        xAxis_volume.M(3f);
        xAxis_volume.S(h_2.a_2.BOTTOM);
        xAxis_volume.i(10f);
        xAxis_volume.G(true);
        xAxis_volume.H(false);
        xAxis_volume.h(Color.rgb(155, 92, 156));
        xAxis_volume.F(true);

        xAxis_volume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd MMM");
                timeStampFormat.setTimeZone(TimeZone.getDefault());
                // x values are hours since epoch
                long aLong = TimeUnit.HOURS.toMillis((long) value);

                return timeStampFormat.format(new Date(aLong));
            }
        });

        i_2 leftAxis_volume = mChart_volume.getAxisLeft();

        leftAxis_volume.e0(i_2.b_2.OUTSIDE_CHART);

        leftAxis_volume.H(true);
        leftAxis_volume.J(true);

        leftAxis_volume.E(0f);
        leftAxis_volume.j(0f);

        leftAxis_volume.h(Color.rgb(155, 92, 116));


        i_2 rightYAxis_volume = mChart_volume.getAxisRight();
        rightYAxis_volume.g(false);


        // Parallel point lists: index i of each holds the same day, because every branch below
        // either adds to both lists or updates both at the last index.
        ArrayList<j_2> mV1RMEntries = new ArrayList<>();
        ArrayList<j_2> mVTotalEntries = new ArrayList<>();


        // Stored history is a list of records separated by semicolons. Each record is epoch
        // milliseconds:reps:weight, and n/a is the default when nothing is stored.
        String onerm_stringsharedpref = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get working upgrade buttons and hidden charts. Blanking the string skips the
        // whole chart block below.
        if (!helperUtils.isPro) {
            Button upgrade1_button = (Button) findViewById(R.id.upgrade1);
            Button upgrade2_button = (Button) findViewById(R.id.upgrade2);

            upgrade1_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            mChart_volume.setVisibility(View.INVISIBLE);
            mChart_1rm.setVisibility(View.INVISIBLE);
            onerm_stringsharedpref = "";
        }

        // The non-short-circuit | evaluates both tests; either sentinel means there is no data to
        // chart.
        if (!(onerm_stringsharedpref.equals("n/a") | onerm_stringsharedpref.equals(""))) {

            String[] ohRMPerformedone = onerm_stringsharedpref.split(";");
            for (int i = 0; i < ohRMPerformedone.length; i++) {
                String[] innermostarray = ohRMPerformedone[i].split(":");
                // A record with fewer than three colon fields, or with a non-numeric field, throws
                // here, since nothing catches it.
                Long datetime = Long.valueOf(innermostarray[0]);
                int reps = Integer.valueOf(innermostarray[1]);
                Float weight = Float.valueOf(innermostarray[2]);


                // The record's own unit flag is looked up by its timestamp string; without a
                // match, the current unit setting is assumed. Imperial records are divided by
                // metricConversion so the estimate below runs on metric weights.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(innermostarray[0]);
                boolean entrysaveismetric;
                if (odwf != null)
                    entrysaveismetric = odwf.getMetric();
                else
                    entrysaveismetric = helperUtils.isMetric;

                if (!entrysaveismetric)
                    weight = weight / helperUtils.metricConversion;

                // Epley one rep max estimate
                Float orm;
                // For example, 50 for 10 reps gives 50 × (1 + 10/30) ≈ 66.7. A single rep gives
                // the weight itself, and 0 or negative reps give 0.
                if (reps > 1)
                    orm = weight * (1 + ((float) reps / 30));
                else if (reps == 1)
                    orm = weight;
                else
                    orm = 0f;

                /*convert orm and weight to imperial if set*/
                if (!helperUtils.isMetric) {
                    // The conversion back to the display unit happens after the estimate, so the
                    // chart uses the current unit no matter how each record was saved.
                    orm *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }

                long date = datetime;

                // Moves the record to 22:59:59.999 local time on its own day. Dividing by
                // 3,600,000 then truncates to one hour value, identical for every record of that
                // local day.
                Calendar calx = Calendar.getInstance();
                TimeZone tzx = TimeZone.getDefault();
                calx.setTimeZone(tzx);
                calx.setTime(new Date(date));
                calx.set(Calendar.HOUR_OF_DAY, 22);
                calx.set(Calendar.MINUTE, 59);
                calx.set(Calendar.SECOND, 59);
                calx.set(Calendar.MILLISECOND, 999);


                //get time since epoch and convert to hours...  after calendar.
                long hoursSinceEpoch = calx.getTimeInMillis() / 1000 / 60 / 60;


                // Only the last point is compared, so records of one day merge only when they sit
                // next to each other in the stored order.
                int numberofseries999 = mV1RMEntries.size();

                if (mV1RMEntries.size() == 0) {
                    mV1RMEntries.add(new j_2(hoursSinceEpoch, orm));
                    mVTotalEntries.add(new j_2(hoursSinceEpoch, (weight * reps)));

                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Both hour values are turned back into milliseconds and formatted as yyyyMMdd
                    // in the local zone, so the comparison is by calendar day.
                    String dateString_1 = sdf.format(new Date(hoursSinceEpoch * 60 * 60 * 1000));
                    String dateString_2 = sdf.format(new Date((long) mV1RMEntries.get(numberofseries999 - 1).f() * 60 * 60 * 1000));
                    // same day: keep the best one rep max and add up the volume
                    if (dateString_1.equals(dateString_2)) {
                        // For example, same-day estimates of 60 and 66.7 leave 66.7. The volume
                        // sums weight × reps, so 50×10 plus 40×12 gives 980.
                        if (mV1RMEntries.get(numberofseries999 - 1).c() < orm) {
                            mV1RMEntries.get(numberofseries999 - 1).e(orm);
                        }

                        mVTotalEntries.get(numberofseries999 - 1).e(mVTotalEntries.get(numberofseries999 - 1).c() + (weight * reps));

                    } else {
                        mV1RMEntries.add(new j_2(hoursSinceEpoch, orm));
                        mVTotalEntries.add(new j_2(hoursSinceEpoch, (weight * reps)));
                    }
                }
            }


            /*Adjust the x axis based on dates available of min and max*/
            if (mV1RMEntries.size() == 1) {
                // A single point takes different x-axis calls from several points. The calls are
                // applied to both charts, since their lists have equal length.
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis_volume.L(1, true);
                xAxis_volume.I(24f);
            } else {
                xAxis.I(24f);
                xAxis_volume.I(24f);
            }


            /*
              If the spread between min and max is under 30% of max,
              lower the y axis minimum so the differences stay visible.*/

            int numberofseries = mV1RMEntries.size();

            // Min and max start from the first point, then one loop scans both lists together.
            float maxY = mV1RMEntries.get(0).c();
            float minY = mV1RMEntries.get(0).c();

            float maxY_volume = mVTotalEntries.get(0).c();
            float minY_volume = mVTotalEntries.get(0).c();


            for (int x = 0; x < numberofseries; x++) {
                if (mV1RMEntries.get(x).c() < minY)
                    minY = mV1RMEntries.get(x).c();
                if (mV1RMEntries.get(x).c() > maxY)
                    maxY = mV1RMEntries.get(x).c();

                if (mVTotalEntries.get(x).c() < minY_volume)
                    minY_volume = mVTotalEntries.get(x).c();
                if (mVTotalEntries.get(x).c() > maxY_volume)
                    maxY_volume = mVTotalEntries.get(x).c();

            }

            // Rescaling is skipped with a single point. With more points, if the spread is under
            // 30% of the max, minY minus half the spread, floored at 0, is written to the left
            // axis. For example, max 100 and min 80 give a spread of 20, which is 20% and under
            // 30%, so 70 is written.
            if (numberofseries != 1) {
                float diff1 = maxY - minY;
                // When every value is 0 the ratio is 0/0, which is NaN. NaN fails the 0.3 test, so
                // the axis is left unchanged.
                float diffpercentage = (diff1 / maxY);
                float mindesiredpercentage = (float) 0.3;

                if (diffpercentage < mindesiredpercentage) {
                    float reduce = minY - diff1 * 0.5f;
                    if (reduce < 0)
                        leftAxis_1rm.G = 0;
                    else
                        leftAxis_1rm.G = minY - diff1 * 0.5f;
                }


                // Volume gets the same rule independently. For example, totals 1000 and 900 give a
                // spread of 100, or 10%, so 850 is set.
                float diff1_volume = maxY_volume - minY_volume;
                float diffpercentage_volume = (diff1_volume / maxY_volume);

                if (diffpercentage_volume < mindesiredpercentage) {
                    float reduce = minY_volume - diff1_volume * 0.5f;
                    if (reduce < 0)
                        leftAxis_volume.G = 0;
                    else
                        leftAxis_volume.G = minY_volume - diff1_volume * 0.5f;
                }

            }


            // Legend labels carry the current unit from helperUtils, matching the per-record
            // conversion above.
            l_2 mV_LineDataSet1 = new l_2(mV1RMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            mV_LineDataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            mV_LineDataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 mV_LineDataSet1volume = new l_2(mVTotalEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            mV_LineDataSet1volume.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            mV_LineDataSet1volume.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            mV_LineDataSet1.H0(true);
            mV_LineDataSet1.Q0(true);
            mV_LineDataSet1volume.H0(true);
            mV_LineDataSet1volume.Q0(true);


            mV_LineDataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));

            mV_LineDataSet1volume.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            mChart_1rm.setData(new k_2(mV_LineDataSet1));
            mChart_1rm.setMaxVisibleValueCount(10);

            mChart_volume.setData(new k_2(mV_LineDataSet1volume));
            mChart_volume.setMaxVisibleValueCount(10);


            // invalidate after setData makes both charts redraw with the new points.
            mChart_1rm.invalidate();
            mChart_volume.invalidate();
        }


        // Final copies for the click listeners. Each tab shows one of the three layouts, marks its
        // own button with rgb(109,175,255) and resets the other two to rgb(173,216,230).
        final LinearLayout graphsLayout_anon = graphsLayout;
        final LinearLayout historyLayoutll_anon = historyLayoutll;
        final LinearLayout infoLayout_anon = infoLayout;

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout_anon.setVisibility(View.GONE);
                historyLayoutll_anon.setVisibility(View.GONE);
                infoLayout_anon.setVisibility(View.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));


            }

        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout_anon.setVisibility(View.VISIBLE);
                historyLayoutll_anon.setVisibility(View.GONE);
                infoLayout_anon.setVisibility(View.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));

                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout_anon.setVisibility(View.GONE);
                historyLayoutll_anon.setVisibility(View.VISIBLE);
                infoLayout_anon.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));

                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        // Read again without the free-tier blanking, so the text history is built for every user.
        String exercise_history = helperUtils.getStringSharedPref(mainname, "n/a");

        String displayHTML = "";
        if ((exercise_history.equals("n/a") | exercise_history.equals(""))) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            displayHTML = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Records are reversed so the newest comes first. The first header uses the newest
            // record's date-time.
            String[] historyTemp2 = exercise_history.split(";");
            String[] historytemp3 = new String[historyTemp2.length];

            // newest entries first
            for (int i = 0; i < historyTemp2.length; i++) {
                historytemp3[i] = historyTemp2[historyTemp2.length - 1 - i];
            }

            String[] historyTemp2_v = historytemp3[0].split(":");

            String previousDatetime = historyTemp2_v[0];
            displayHTML = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousDatetime)) + "</u></b></big><br /><br />";
            ArrayList<String> displayHTMLIteration = new ArrayList<>();
            int limitResults = 0;

            // Sets are buffered per readable date-time. When the formatted time changes, the
            // buffer is flushed under the previous header and a new header opens.
            for (int i = 0; i < historytemp3.length; i++) {
                String tempsettime = historytemp3[i];
                // The counter is checked before it is incremented, so at most 120 sets are shown.
                // Older entries are still iterated but skipped.
                if (limitResults < 120) {
                    String[] innermostarray = tempsettime.split(":");


                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(innermostarray[0]);
                    String weightunit = "";
                    if (odwf != null)
                        weightunit = (odwf.getMetric()) ? "kg" : "lb";
                    else
                        weightunit = helperUtils.getWeightUnit();


                    // Grouping compares the readable strings, so records whose timestamps format
                    // the same fall into one session.
                    String timeNow = helperUtils.formatDateTimeReadable(Long.valueOf(innermostarray[0]));
                    String previousTime = helperUtils.formatDateTimeReadable(Long.valueOf(previousDatetime));


                    if (!previousTime.equals(timeNow)) {
                        // Reading the buffer from its end restores oldest-first order inside a
                        // session, since the buffer was filled newest first. Sets numbered 10 and
                        // up use R.string.tab1; lower numbers use tab2.
                        for (int j = 0; j < displayHTMLIteration.size(); j++) {
                            if (j >= 9) {
                                displayHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + displayHTMLIteration.get(displayHTMLIteration.size() - 1 - j);
                            } else {
                                displayHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + displayHTMLIteration.get(displayHTMLIteration.size() - 1 - j);
                            }
                        }
                        displayHTMLIteration.clear();

                        displayHTML += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + timeNow + "</u></b></big><br /><br />";
                    }
                    // Each set shows reps x weight with that record's own unit. The weight is the
                    // stored number rounded by round3toString, not converted, so the label follows
                    // the record.
                    displayHTMLIteration.add("<big>" + innermostarray[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(innermostarray[2])) + "</big> <small>" + weightunit + "</small><br />");
                    previousDatetime = innermostarray[0];
                    limitResults++;
                }
            }

            // Flushes the last session, which the loop leaves buffered because no later time
            // change triggers a flush.
            for (int j = 0; j < displayHTMLIteration.size(); j++) {
                if (j >= 9) {
                    displayHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + displayHTMLIteration.get(displayHTMLIteration.size() - 1 - j);
                } else {
                    displayHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + displayHTMLIteration.get(displayHTMLIteration.size() - 1 - j);
                }
            }
            displayHTMLIteration.clear();


            // The note appears when more than 120 records exist, matching the cap applied in the
            // loop.
            if (historytemp3.length > 120) {
                displayHTML += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml renders the built markup, including the nbsp indents and the big, bold and
        // underline tags.
        historyTV.setText(Html.fromHtml(displayHTML));



        ImageView imageView = (ImageView) findViewById(R.id.backArrowIV);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The animation and the static details come from the final fields at the top of the class.
        GifTextView gif_iv = (GifTextView) findViewById(R.id.droidonroidsgif);
        gif_iv.setBackgroundResource(droidonroidsgif);

        ImageView diffiicon_iv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails_tv = (TextView) findViewById(R.id.insdetails);
        TextView adddetails_tv = (TextView) findViewById(R.id.adddetails);

        TextView mainname_tv = (TextView) findViewById(R.id.mainname);
        mainname_tv.setText(mainname);

        TextView primuscles_tv = (TextView) findViewById(R.id.primuscles);
        primuscles_tv.setText(primuscles);

        TextView secmuscles_tv = (TextView) findViewById(R.id.secmuscles);
        secmuscles_tv.setText(secmuscles);


        // Each related exercise opens its own activity. CLEAR_TOP together with SINGLE_TOP reuses
        // an instance already in the task instead of stacking a new one.
        ImageView instruction_image1 = (ImageView) findViewById(R.id.relbutone);
        instruction_image1.setBackgroundResource(R.drawable.sublatsvbarpulldowns);
        instruction_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wovbarpulldown.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView instruction_textview1 = (TextView) findViewById(R.id.reltextone);
        instruction_textview1.setText("V-Bar Pulldown");


        ImageView instruction_image2 = (ImageView) findViewById(R.id.relbuttwo);
        instruction_image2.setBackgroundResource(R.drawable.sublatsropestraightarmpulldown);
        instruction_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woropestraightarmpulldown.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView instruction_textview2 = (TextView) findViewById(R.id.reltexttwo);
        instruction_textview2.setText("Rope Straight-Arm Pulldown");



        insdetails_tv.setText(insdetails);
        adddetails_tv.setText(adddetails);

        diffiicon_iv.setImageResource(diffiicon);




        // Assigned before the add button is wired, so the dialog adapters receive this activity
        // rather than null.
        context = this;

        ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and, for free users, the banner ad are set up again
     * each time the screen returns to the front.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout bannerlayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(bannerlayout);
        }
    }


}
