/*
 * Shows one exercise's detail screen: instructions and muscles, two progress charts and a grouped
 * set history, plus a dialog that adds the exercise to a custom workout. onCreate reads the
 * shared-preference string keyed by the exercise name twice. The first pass builds per-day
 * estimated one-rep-max and volume points for the two line charts; the second renders the HTML
 * history. It also wires the tab buttons, the related-exercise links and the add button. The
 * dialog first asks for a workout, then swaps the same dialog to a set editor whose three parallel
 * lists feed the save step, which writes into MainWorkouts.workoutsMap and persists it. Free users
 * get hidden charts, upgrade buttons and an ad placed in onPostResume.
 */
package me.elravia.health.elravia;

import android.annotation.SuppressLint;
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
 * Activity for a single exercise; its fields woname and editExerciseListAdapter are written when a
 * workout is picked in the dialog and read later by the save and add-set handlers.
 */
public class woinclinecableflyes extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Builds one Dialog whose content is replaced in place: first a list of custom workouts, then
     * the set editor once a workout is tapped. The three edit lists are created on each call, so
     * every opening starts from a single empty set.
     */
    private void showAddExerciseToWorkoutDialog(Context c) {
        LayoutInflater view1 = LayoutInflater.from(c);
        @SuppressLint("InflateParams") View dalv1 = view1.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dal1 = new Dialog(c);
        dal1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dal1.setContentView(dalv1);
        dal1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dal1.show();

        // Collects the keys of every workout whose difficulty is exactly "Custom"; their order
        // follows the map's key iteration.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = dalv1.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = dalv1.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = dalv1.findViewById(R.id.exercisetowolistv);

        ////////////////////first dialog end /////////////////////////////

        ////////////////////second dialog start/////////////////////////////
        @SuppressLint("InflateParams") View view3b = view1.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = view3b.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Parallel lists, one element per set, seeded with one placeholder set so that index i of
        // each list describes the same set. They are passed to EditExerciseListAdapter, and save
        // later reads them as they stand.
        final ArrayList<String> editSets = new ArrayList<>();//sets
        final ArrayList<Integer> editReps = new ArrayList<>();//reps
        final ArrayList<Float> editWeight = new ArrayList<>();//weight
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);
        final TextView workoutnametextview = view3b.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = view3b.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = view3b.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = view3b.findViewById(R.id.exercisetowoListView);
        final Button cancel = view3b.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = view3b.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseToWorkoutBtn = view3b.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = view3b.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = view3b.findViewById(R.id.supersetEditText);

        // Uses the Activity field context, which is assigned near the end of onCreate; the add
        // button that opens this dialog is wired after that assignment, so the field is set by the
        // time this runs.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // With no custom workouts, the helper text is shown over the empty list.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
                // Stores the chosen key in the field woname, which the save handler later uses to
                // look up the workout.
                woname = mycworkoutlist.get(pos);
                // Free users may add only while the workout holds fewer than 12 exercises. At 11
                // the add proceeds; at 12 the upgrade dialog and a limit event are shown instead,
                // and the editor never opens.
                if (helperUtils.isPro || MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() < 12) {
                    // The displayed name drops the ".custom" suffix that the key carries.
                    workoutnametextview.setText(mycworkoutlist.get(pos).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subchestinclinecableflyesgif);
                    exerciseNametv.setText("Incline Cable Flyes");
                    // The adapter is kept in a field so the add-set handler can refresh it. It
                    // exists only after this branch runs, which is also the only path that makes
                    // the editor's buttons visible.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(pos), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replaces the dialog's content rather than opening a second dialog, so
                    // dismissing dal1 closes the whole flow.
                    dal1.setContentView(view3b);
                } else {
                    String msg = "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n";
                    String title = "Upgrade To Pro.";
                    helperUtils.showGeneralUpgradeDialog(v.getContext(), title, msg);
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }


            }
        });

        // Close on the first page and cancel in the editor both only dismiss; nothing is written
        // to workoutsMap until save.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dal1.dismiss();
            }
        });

        saveEditExerciseToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Guards the joins below: with no sets the builders would stay empty, and trimming
                // their last character would go out of range.
                if (editSets.size() != 0) {
                    StringBuilder potentialRep = new StringBuilder();
                    StringBuilder potentialWeight = new StringBuilder();
                    // Joins the reps with ";" and then drops the trailing separator. For example,
                    // reps 10 and 8 give "10;8", and weights 50.0 and 55.0 give "50.0;55.0".
                    for (int i = 0; i < editReps.size(); i++) {
                        potentialRep.append(String.valueOf(editReps.get(i))).append(";");
                    }
                    String potentialReptwo = potentialRep.toString().substring(0, potentialRep.toString().length() - 1);
                    for (int i = 0; i < editWeight.size(); i++) {
                        potentialWeight.append(String.valueOf(editWeight.get(i))).append(";");
                    }
                    String potentialWeighttwo = potentialWeight.toString().substring(0, potentialWeight.toString().length() - 1);
                    // Null means no superset; when the box is checked, the typed text is passed
                    // even if it is empty.
                    String supersetString = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetString = supersetEditText.getText().toString();
                    }
                    // find the index of this exercise to get its image and class
                    int iii = 0;
                    // Linear search by exact title. iii stays 0 when no title matches, and the
                    // same index selects from imgid and exerciseClass, so those arrays line up
                    // position by position with maintitle.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Incline Cable Flyes")) {
                            iii = i;
                            break;
                        }
                    }
                    // The set count is the list size, while reps and weights travel as the joined
                    // strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Incline Cable Flyes", editSets.size(), potentialReptwo, potentialWeighttwo, helperUtils.imgid[iii], helperUtils.exerciseClass[iii], null, null, supersetString);
                    // mcwl is refreshed only if it exists; the whole map is then written out
                    // before the success message is shown.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(c);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Incline Cable Flyes", editSets.size(), potentialReptwo, potentialWeighttwo, supersetString);
                    dal1.dismiss();
                    helperUtils.showCustomMessage(c, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(c, "There are no sets in the exercise!");
                }
            }
        });
        // Appends one placeholder set to all three lists together so they keep equal lengths, then
        // refreshes the editor. It also hides the keyboard, and any failure while doing so is
        // ignored.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });
        //Interactions with superset checkbox
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking reveals and focuses the superset field; unchecking hides it and clears
                // its text, so a stale name is not saved.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    // To be able to enter text on the textbox.
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dal1.dismiss();
            }
        });
    }

    /**
     * Fixed texts shown on the info tab. The same exercise name also appears as a literal
     * elsewhere in this class, where it keys the stored records and the maintitle lookup.
     */
    private final String mainname = "Incline Cable Flyes";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders";
    private final String insdetails = "1. Place an incline bench between two pulleys.\n\n2. Set the pulleys at a low height (preferably lowest possible) and adjust to an appropriate weight.\n\n3. Grab a handle in each hand and lie on the bench.\n\n4. Now bring your hands together at arms length above your face.\n\n5. Create a slight bend at your elbows and breath in as you slowly lower your hands out to each side.\n\n6. Pause for a second and then begin to move your hands back to the up position as you squeeze your chest muscles.\n\n7. Repeat for the required number of repetitions.";
    private final String adddetails = "If your bench angle is adjustable you can vary the angle to target upper chest at different angles.\n\nIncrease the weight as you become a stronger lifter.";


    /**
     * Drawable resources for the difficulty icon and the animated demonstration shown in onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subchestinclinecableflyesgif;


    /**
     * Set when a workout is picked in the dialog; null until then.
     */
    private String woname;
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Assigned in onCreate and used as the adapters' Context inside the dialog.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; only for free users are upgrade1, upgrade2 and
        // the ad container looked up later.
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

        // oneRMGraph and volumeGraph receive identical setup below, including the same axis calls
        // and colours.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are hours since the epoch, so the formatter converts them back to milliseconds
        // before formatting them as day and short month. For example, 480000 hours becomes 480000
        // × 3600000 = 1728000000000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Creates a new formatter for each label, in the default time zone, matching the
                // Calendar used when the x values were built.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        // enable touch gestures
        volumeGraph.setTouchEnabled(true);
        // hide the description
        volumeGraph.getDescription().g(false);
        // If no data is present.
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
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);

        // The two point lists are built in step, so index i of yValsp1 and of yValsp2 always
        // refers to the same day.
        ArrayList<j_2> yValsp1 = new ArrayList<>();
        ArrayList<j_2> yValsp2 = new ArrayList<>();
        // Stored records for this exercise, as "timestamp:reps:weight" entries separated by ";",
        // or "n/a" when nothing is stored.
        String rawpoints = helperUtils.getStringSharedPref("Incline Cable Flyes", "n/a");

        // For free users, both upgrade buttons open BuyPro, the charts are hidden, and rawpoints
        // is blanked so the chart-building block is skipped. The history below rereads the
        // preference, so free users still see their history.
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    // With these flags, an existing BuyPro instance in the task is brought to the
                    // top and reused instead of a new copy being stacked.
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
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            rawpoints = "";
        }
        // Both "n/a" and an empty string mean no data; the charts then keep their red no-data
        // text.
        if (!(rawpoints.equals("n/a") | rawpoints.equals(""))) {
            String[] rp = rawpoints.split(";");

            for (String aRp : rp) {
                String[] rpp1 = aRp.split(":");
                // The timestamp is in milliseconds; its raw string is also the key into
                // overAllWFloat, which tells whether this record was saved in metric.
                Long timestamp = Long.valueOf(rpp1[0]);
                int reps = Integer.valueOf(rpp1[1]);
                Float rawWeight = Float.valueOf(rpp1[2]);
                OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(rpp1[0]);
                // Weights of records saved in non-metric are divided by metricConversion. Records
                // without an overAllWFloat entry are taken to follow the current unit setting, so
                // they are divided only when the app is not metric.
                if (temp != null && !temp.getMetric()) {
                    rawWeight = rawWeight / helperUtils.metricConversion;
                } else if (temp == null && !helperUtils.isMetric) {
                    rawWeight = rawWeight / helperUtils.metricConversion;
                }
                // The estimate is weight times (1 + reps/30); for example, 50 at 10 reps gives 50
                // × 1.333 = 66.67. A single rep gives the weight itself, and zero or negative reps
                // leave 0.
                float onerm = 0F;
                if (reps > 1) {
                    onerm = rawWeight * (1 + (reps / 30f));
                } else if (reps == 1) {
                    onerm = rawWeight;
                }
                // Volume is weight times reps, e.g. 50 × 10 = 500. In non-metric mode both values
                // are multiplied back by metricConversion, so the charts show the user's unit.
                float volume = rawWeight * reps;
                if (!helperUtils.isMetric) {
                    Float mconv = helperUtils.metricConversion;
                    onerm *= mconv;
                    volume *= mconv;
                }
                Long value1;
                // Snaps each record to 22:59:59.999 local time on its day, then integer-divides to
                // whole hours since the epoch, so every record from one day gets the same x value.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                value1 = (calendar.getTimeInMillis() / 1000) / 60 / 60;
                // Merging compares only with the last point, so records from one day merge only
                // when they are adjacent in the stored string.
                int size1 = yValsp1.size();
                if (yValsp1.size() == 0) {
                    yValsp1.add(new j_2(value1, onerm));
                    yValsp2.add(new j_2(value1, volume));
                } else {
                    // Compares calendar days as yyyyMMdd strings in the default zone, after
                    // turning the last point's x value back from hours to milliseconds.
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
                    sdfDate.setTimeZone(TimeZone.getDefault());
                    String olddate = sdfDate.format(new Date(value1 * 60 * 60 * 1000));
                    String selecteddate = sdfDate.format(new Date((long) yValsp1.get(size1 - 1).f() * 60 * 60 * 1000));
                    // On the same day, it keeps the larger one-rep estimate and adds the volume.
                    // For example, 50x10 then 55x8 give one point with max(66.67, 69.67) = 69.67
                    // and volume 500 + 440 = 940.
                    if (olddate.equals(selecteddate)) {
                        // If the previous one was on the same date then just update the 1RM and add the volume
                        // Update on RM to the maximum
                        if (yValsp1.get(size1 - 1).c() < onerm) {
                            yValsp1.get(size1 - 1).e(onerm);
                        }
                        // Increment volume
                        yValsp2.get(size1 - 1).e(yValsp2.get(size1 - 1).c() + volume);
                    } else {
                        // If entry is on new date add both 1RM and volume.
                        yValsp1.add(new j_2(value1, onerm));
                        yValsp2.add(new j_2(value1, volume));
                    }
                }
            }

            // If only one entry exists, change settings for viewing x-axis
            if (yValsp1.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24);
                xAxis2.L(1, true);
                xAxis2.I(24);
            } else {
                xAxis.I(24);
                xAxis2.I(24);
            }


            int size2 = yValsp1.size();
            //Compute min and max of list for both graphs.
            float minrm = yValsp1.get(0).c();
            // Seeds the minimum and maximum from the first point, then a single pass over both
            // lists updates all four values.
            float maxrm = yValsp1.get(0).c();
            float minvol = yValsp2.get(0).c();
            float maxvol = yValsp2.get(0).c();
            for (int i = 0; i < size2; i++) {
                if (yValsp1.get(i).c() < minrm) {
                    minrm = yValsp1.get(i).c();
                }
                if (yValsp1.get(i).c() > maxrm) {
                    maxrm = yValsp1.get(i).c();
                }
                if (yValsp2.get(i).c() < minvol) {
                    minvol = yValsp2.get(i).c();
                }
                if (yValsp2.get(i).c() > maxvol) {
                    maxvol = yValsp2.get(i).c();
                }
            }
            // Only autoscale if there is at least two or more points
            if (size2 != 1) {
                // A relative spread below 30% sets leftAxis.G to the minimum minus half the
                // spread, but never below 0. For example, max 100 and min 80 give 0.2 and 80 - 10
                // = 70; max 100 and min 10 give 0.9 and are left alone.
                if (((maxrm - minrm) / maxrm) < 0.3) {
                    float newMinimum = minrm - ((maxrm - minrm) * 0.5F);
                    if (newMinimum < 0) {
                        leftAxis.G = 0.0F;
                    } else {
                        leftAxis.G = newMinimum;
                    }
                }
                if (((maxvol - minvol) / maxvol) < 0.3) {
                    float newMinimum = minvol - ((maxvol - minvol) * 0.5F);
                    if (newMinimum < 0) {
                        leftAxis2.G = 0.0F;
                    } else {
                        leftAxis2.G = newMinimum;
                    }
                }
            }

            // Legend labels append the unit from getWeightUnitWithParenthesis, matching the
            // conversion applied to the values above.
            l_2 set1 = new l_2(yValsp1, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(yValsp2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 data = new k_2(set1);
            k_2 data2 = new k_2(set2);

            // Each chart receives its own data object and is redrawn through invalidate once the
            // data is set.
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Tab buttons: each one shows its own layout, hides the other two, highlights itself in
        // the darker blue and resets the other two to the light blue.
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
        // Read again because rawpoints may have been blanked for free users.
        String rawpointshistory = helperUtils.getStringSharedPref("Incline Cable Flyes", "n/a");
        if (rawpointshistory.equals("n/a") | rawpointshistory.equals("")) {
            String history往 = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            String finalOutput1 = history往;
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTV.setText(Html.fromHtml(finalOutput1));
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // Reverses the stored order, so the last stored record is rendered first.
            String[] rawpointsh = rawpointshistory.split(";");
            String[] despunks = new String[rawpointsh.length];
            for (int i = 0; i < rawpointsh.length; i++) {
                despunks[i] = rawpointsh[(rawpointsh.length - 1) - i];
            }
            // The first block's header uses the first record's formatted time; a new header is
            // emitted whenever a record's formatted time differs from the previous record's.
            String oldtimedate = despunks[0].split(":")[0];
            String history往 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(oldtimedate)) + "</u></b></big><br /><br />";
            int limiter = 0;
            boolean hasMore = false;
            ArrayList<String> aggregateof3sets = new ArrayList<>();
            for (int i = 0; i < despunks.length; i++) {
                String entry = despunks[i];
                // Only the first 120 records after the reversal are rendered; later ones only set
                // hasMore, which adds the note at the end.
                if (limiter >= 120) {
                    hasMore = true;
                } else {
                    String[] rpp1 = entry.split(":");
                    OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(rpp1[0]);
                    String weightunit2;
                    // The unit label follows the record's saved setting when overAllWFloat knows
                    // it, otherwise the current setting. The number itself is shown as stored,
                    // rounded by round3toString.
                    if (temp != null) {
                        if (temp.getMetric()) {
                            weightunit2 = "kg";
                        } else {
                            weightunit2 = "lb";
                        }
                    } else {
                        weightunit2 = helperUtils.getWeightUnit();
                    }
                    String newtimedate = helperUtils.formatDateTimeReadable(Long.valueOf(rpp1[0]));
                    // When the formatted time changes, the buffered sets of the previous block are
                    // written out before the new header.
                    if (!(helperUtils.formatDateTimeReadable(Long.valueOf(oldtimedate)).equals(newtimedate))) {
                        //Flush existing data to historyranking first.
                        for (int j = 0; j < aggregateof3sets.size(); j++) {
                            // Sets are read from the end of the buffer, which undoes the reversal
                            // so each block lists its sets in stored order, numbered from 1. From
                            // Set 10 on, the tab1 string replaces tab2 between the number and the
                            // value.
                            if (j >= 9) {
                                history往 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + aggregateof3sets.get(aggregateof3sets.size() - 1 - j);
                            } else {
                                history往 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + aggregateof3sets.get(aggregateof3sets.size() - 1 - j);
                            }
                        }
                        aggregateof3sets.clear();

                        //proceed to update historyranking
                        history往 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newtimedate + "</u></b></big><br /><br />";
                    }
                    // Buffers one set as "reps x weight unit" HTML.
                    aggregateof3sets.add("<big>" + rpp1[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(rpp1[2])) + "</big> <small>" + weightunit2 + "</small><br />");
                    oldtimedate = rpp1[0];
                    limiter++;
                }
            }//end of for loop
            //flush remaining
            for (int j = 0; j < aggregateof3sets.size(); j++) {
                if (j >= 9) {
                    history往 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + aggregateof3sets.get(aggregateof3sets.size() - 1 - j);
                } else {
                    history往 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + aggregateof3sets.get(aggregateof3sets.size() - 1 - j);
                }
            }
            aggregateof3sets.clear();
            if (hasMore) {
                history往 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            String finalOutput = history往;
            historyTV.setText(Html.fromHtml(finalOutput));
        }

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GifTextView droidonroidsgifg;
        droidonroidsgifg = findViewById(R.id.droidonroidsgif);
        droidonroidsgifg.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconng;
        diffiiconng = findViewById(R.id.diffiicon);
        TextView insdetailsg;
        insdetailsg = findViewById(R.id.insdetails);
        TextView adddetailsg = findViewById(R.id.adddetails);
        TextView mainnameg = findViewById(R.id.mainname);
        TextView primusclesg = findViewById(R.id.primuscles);
        TextView secmusclesg;
        secmusclesg = findViewById(R.id.secmuscles);
        ImageView relbutone;
        relbutone = findViewById(R.id.relbutone);
        // The two related-exercise links open their activities with the same CLEAR_TOP and
        // SINGLE_TOP reuse as the upgrade buttons.
        relbutone.setBackgroundResource(R.drawable.subchestinclinedumbellpress);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woinclinedumbbellpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone;
        reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Incline Dumbbell Press");
        ImageView relbuttwo;
        relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subchestinclinepushups);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woinclinepushup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo;
        reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Incline Pushups");

        insdetailsg.setText(insdetails);
        adddetailsg.setText(adddetails);

        diffiiconng.setImageResource(diffiicon);
        mainnameg.setText(mainname);
        primusclesg.setText(primuscles);
        secmusclesg.setText(secmuscles);
        // Must be assigned before the add button can open the dialog, which uses this field for
        // its adapters.
        context = this;

        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the view's context as c, which the dialog uses for inflating, showing and
                // saving, while its adapters use the context field.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, not only on creation: it rebuilds the main menu with state 2 and,
        // for free users, places an ad into adViewParentLayout through the Application instance,
        // which must be an ApplicationOnCreateCode for the cast to succeed.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode temp = (ApplicationOnCreateCode) this.getApplication();
            temp.placeAd(adViewParentLayout);
        }
    }
}
