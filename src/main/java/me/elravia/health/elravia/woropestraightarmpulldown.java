/*
 * Shows one exercise's detail screen, with instruction and muscle text, progress charts for pro
 * users, a dated history of past completions, and a two-step dialog that appends the exercise to a
 * custom workout. onCreate reads the completion record stored in shared preferences under the
 * exercise name. It parses that record once to build chart points and again to build the HTML
 * history text, then wires the tab buttons and the related-exercise links. The dialog's listeners
 * pass state through the fields woname and editExerciseListAdapter: a workout click sets both, and
 * the save and add-set buttons read them later. onPostResume sets up the menu and, for free users,
 * an ad.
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
 * Detail activity for a single fixed exercise; all exercise-specific text and drawables are held
 * as final fields and pushed into the shared layouts in onCreate.
 */
public class woropestraightarmpulldown extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Key of the custom workout picked in the dialog's first step. It is set only by the workout
     * list click, which is also the only path to the second step, so the save handler always finds
     * it filled in.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate, before the add-to-workout listener is attached, so the
     * dialog's two list adapters always receive this activity rather than null.
     */
    private Activity context;
    /**
     * Used as the shared-preference key for this exercise's completion record, as the title looked
     * up in helperUtils.maintitle when saving, and as the exercise name stored in the workout.
     */
    private final String mainname = "Rope Straight-Arm Pulldown";
    private final String primuscles = "Lats";
    private final String secmuscles = "Shoulders";
    /**
     * Numbered steps separated by blank lines; set as plain text on the info tab's instructions
     * view.
     */
    private final String insdetails = "1. Attach the rope to the high-pulley. Make a suitable weight selection." + "\n\n" +
            "2. Hold the rope with both hands and stand a few feet back. Your arms should be fully extended in front of you and parallel to the floor." + "\n\n" +
            "3. Exhale as you extend through the shoulders and pull the rope down to your thighs. Squeeze your lats as you perform this movement." + "\n\n" +
            "4. Pause for a second before you slowly return your arms to the parallel position." + "\n\n" +
            "5. Repeat for the required number of repetitions.";
    /**
     * Extra tips shown under the instructions on the info tab.
     */
    private final String adddetails = "Perform this exercise slowly, focusing on the lats and extending through the shoulders." + "\n\n" +
            "You may have your torso tilted slightly forward as you perform this exercise.";
    /**
     * Rebuilt on every workout click in the dialog; addSetBtn notifies it, and that button lives
     * in the second-step view, which is only shown after this adapter has been created.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Difficulty badge drawable placed into the diffiicon image view in onCreate.
     */
    private final int diffiicon = R.drawable.easydif;
    /**
     * Animated drawable shown at the top of the screen; the dialog's second step sets the same
     * drawable directly.
     */
    private final int droidonroidsgif = R.drawable.sublatsropestraightarmpulldowngif;

    /**
     * Builds one Dialog that first lists the custom workouts and, after one is clicked, swaps its
     * content to a set editor for this exercise. Saving turns the set rows into ';'-joined reps
     * and weight strings, appends them to the chosen workout in MainWorkouts.workoutsMap, writes
     * the map to file and closes the dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        /***********************************************************************************************/
        /********** This section of code displays the edit exercise dialog and handlers ****************/
        /***********************************************************************************************/
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with no parent so the dialog's own window decides its size; the same applies to
        // the second-step view below.
        final View addexertodialog = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // The no-title feature has to be requested before setContentView adds content to the
        // window, so this call must stay ahead of the next line.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(addexertodialog);
        // Applied after content is set so the window wraps the first-step layout instead of using
        // the dialog default size.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Keeps only keys whose workout difficulty equals "Custom"; the list order follows the key
        // iteration order of MainWorkouts.workoutsMap.
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        Iterator it = MainWorkouts.workoutsMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        final Button closeBtn = (Button) addexertodialog.findViewById(R.id.closeBtn);
        final TextView helperTv = (TextView) addexertodialog.findViewById(R.id.exerciseToWoHelperTv);
        final ListView woListView = (ListView) addexertodialog.findViewById(R.id.exercisetowolistv);


        // Inflated up front but not shown; the workout click handler later passes it to
        // setContentView on the same dialog, replacing the list view.
        final View editexerdialog = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = (TextView) editexerdialog.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one row per set. They start with a single placeholder row
        // ("#", 0 reps, 0.0 weight), and addSetBtn grows all three together, so their sizes stay
        // equal.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView) editexerdialog.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editexerdialog.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editexerdialog.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editexerdialog.findViewById(R.id.exercisetowoListView);

        final Button cancelBtn = (Button) editexerdialog.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) editexerdialog.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) editexerdialog.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) editexerdialog.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editexerdialog.findViewById(R.id.supersetEditText);


        // Uses the context field rather than ctx; that field is already set because onCreate
        // assigns it before attaching the button that opens this dialog.
        exercisetoworkoutlistadapter cwarrayAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        woListView.setAdapter(cwarrayAdapter);

        // The helper text is shown only when there is no custom workout to list; otherwise it is
        // hidden but still takes up its space.
        if (mycworkoutlist.isEmpty()) {
            helperTv.setVisibility(View.VISIBLE);
        } else {
            helperTv.setVisibility(View.INVISIBLE);
        }

        woListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Recorded before the limit check, so a blocked attempt still overwrites any
                // earlier choice.
                woname = mycworkoutlist.get(position);

                // For non-pro users, a workout that already holds 12 or more exercises is refused.
                // For example, a workout with 11 exercises passes and reaches 12 on save, while
                // one with 12 triggers the upgrade dialog and a log event. The early return leaves
                // the dialog on the workout list.
                if (!helperUtils.isPro) {
                    //If not pro user, prompt to upgrade if more than 12 exercises
                    int totalExercise = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if (totalExercise >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO." + "\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // Strips the ".custom" suffix from the map key so only the workout's display name
                // is shown.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));

                exerciseIV.setBackgroundResource(R.drawable.sublatsropestraightarmpulldowngif);
                exerciseNametv.setText(mainname);

                // The adapter receives the same three list objects that addSetBtn extends and
                // saveBtn reads, so set rows shown in the editor and saved rows come from one
                // source.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replaces the workout list with the set editor inside the same dialog; nothing
                // here switches back, so leaving the editor means cancelling or saving.
                dialog.setContentView(editexerdialog);

            }
        });
        // Closes the first step without changing any workout.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        /******* Handle save button for edit exercise *******/
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //if there are no sets in the exercise, display error message
                if (editSets.size() == 0) {
                    // Without at least one row, the joined strings below would be empty and
                    // substring(0, -1) would throw, so the save stops here with a message.
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                // Joins reps with a trailing ';' after each value. For example, rows with 0, 8 and
                // 10 reps give "0;8;10;" before the last character is cut off.
                String repsdata = "";
                for (int i = 0; i < editReps.size(); i++) {
                    repsdata += String.valueOf(editReps.get(i)) + ";";
                }
                // Drops the final ';'; weights follow the same pattern, so 0.0 and 50.0 become
                // "0.0;50.0".
                repsdata = repsdata.substring(0, repsdata.length() - 1);
                String weightdata = "";
                for (int i = 0; i < editWeight.size(); i++) {
                    weightdata += String.valueOf(editWeight.get(i)) + ";";
                }
                weightdata = weightdata.substring(0, weightdata.length() - 1);

                // Stays null unless the superset box is ticked, in which case the typed text is
                // stored as it is, even if empty.
                String superSetValue = null;
                if (supersetcheckbox.isChecked()) {
                    superSetValue = supersetEditText.getText().toString();
                }

                // Linear search for this exercise's title in helperUtils.maintitle; if no title
                // matches, index 0 is used, and that index selects the entries in
                // helperUtils.imgid and helperUtils.exerciseClass.
                int imgid_index = 0;
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        imgid_index = i;
                        break;
                    }
                }
                //Modify the main static workoutmap by calling appropriate method to add an exercise to workout. Save workout to file and notify mcwl array adapter.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repsdata, weightdata, helperUtils.imgid[imgid_index], helperUtils.exerciseClass[imgid_index], null, null, superSetValue);
                // The workout list adapter is notified only when MainWorkouts.mcwl exists, so
                // saving works even if that screen has never built its adapter.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();//notify array adapter of data change
                }
                // Written after the map has been modified, so the file includes the new exercise.
                helperUtils.saveWorkoutsMapToFile(ctx); //save map
                // Logs the same values that were stored: workout key, exercise name, set count,
                // reps, weights and superset text.
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repsdata, weightdata, superSetValue);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");

            }
        });


        /******* Handle the add set to exercise button for edit exercise *******/
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends one blank row to each of the three lists so their indexes stay aligned,
                // then refreshes the editor.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after adding a row; any exception from the input service
                // is ignored, so the new row stays either way.
                try {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // The superset text field is shown only while the box is ticked, and it takes focus when
        // it appears.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Clearing the text on untick means ticking again starts from an empty field;
                    // the save handler ignores the text anyway while the box is unticked.
                    supersetEditText.setText("");
                }
            }
        });

        // Closes the dialog from the editor step and drops the edited rows, because nothing is
        // written until save.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

      /*******************************************************************************************/
      /******************************* End of code for edit exercise dialog **********************/
      /*******************************************************************************************/

    }


    /**
     * Builds the whole screen in one pass, in this order: chart styling, chart data for pro users,
     * tab switching, history text, static exercise details, and finally the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*********************************************************************************************/
        /*********************************** Code to create graphs  **********************************/
        /*********************************************************************************************/

        if (helperUtils.isPro) {
            // Pro and free users get different layouts. The free layout must provide the upgrade1
            // and upgrade2 buttons looked up further down.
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

        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRmLineChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart totalWeightLayoutGraph = (LineChart) findViewById(R.id.volumeGraph);

        // The one-rep-max chart and the volume chart are configured identically below, with touch,
        // an empty-data message in red, and matching x and y axis settings.
        oneRmLineChart.setTouchEnabled(true);
        oneRmLineChart.getDescription().g(false);
        oneRmLineChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRmLineChart.setNoDataTextColor(Color.RED);
        oneRmLineChart.setHighlightPerDragEnabled(true);

        h_2 oneRmxAxis = oneRmLineChart.getXAxis();
        oneRmxAxis.N(3f);
        oneRmxAxis.M(3f);
        oneRmxAxis.S(h_2.a_2.BOTTOM);
        oneRmxAxis.i(10f);
        oneRmxAxis.G(true);
        oneRmxAxis.H(false);
        oneRmxAxis.h(Color.rgb(155, 92, 156));
        oneRmxAxis.F(true);

        // Chart x values are hour counts since the epoch, so the label formatter turns them back
        // into a day-and-month label in the device time zone.
        oneRmxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                // The float is cast to long, which drops any fraction, and the result is turned
                // from hours into milliseconds for Date.
                long timeValue = TimeUnit.HOURS.toMillis((long) value);//convert back to milliseconds
                return simpleDateFormat.format(new Date(timeValue));
            }
        });

        // Left-axis settings shared with the volume chart; the right axis of each chart only gets
        // g(false).
        i_2 oneRmYAxis_left = oneRmLineChart.getAxisLeft();
        oneRmYAxis_left.e0(i_2.b_2.OUTSIDE_CHART);
        oneRmYAxis_left.H(true);
        oneRmYAxis_left.J(true);
        oneRmYAxis_left.E(0f);
        oneRmYAxis_left.j(0f);
        oneRmYAxis_left.h(Color.rgb(155, 92, 116));

        i_2 oneRmYAxis_right = oneRmLineChart.getAxisRight();
        oneRmYAxis_right.g(false);

        totalWeightLayoutGraph.setTouchEnabled(true);
        totalWeightLayoutGraph.getDescription().g(false);
        totalWeightLayoutGraph.setNoDataText("Not enough data - complete some more workouts.");
        totalWeightLayoutGraph.setNoDataTextColor(Color.RED);
        totalWeightLayoutGraph.setHighlightPerDragEnabled(true);

        h_2 volumexAxis = totalWeightLayoutGraph.getXAxis();
        volumexAxis.N(3f);
        volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM);
        volumexAxis.i(10f);
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156));
        volumexAxis.F(true);

        // Same hour-to-date label formatter as the one-rep-max chart, so both x axes show matching
        // dates.
        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                long timeValue = TimeUnit.HOURS.toMillis((long) value);//convert back to milliseconds
                return simpleDateFormat.format(new Date(timeValue));
            }
        });

        i_2 volumeYAxis_left = totalWeightLayoutGraph.getAxisLeft();
        volumeYAxis_left.e0(i_2.b_2.OUTSIDE_CHART);
        volumeYAxis_left.H(true);
        volumeYAxis_left.J(true);
        volumeYAxis_left.E(0f);
        volumeYAxis_left.j(0f);
        volumeYAxis_left.h(Color.rgb(155, 92, 116));

        i_2 volumeYAxis_right = totalWeightLayoutGraph.getAxisRight();
        volumeYAxis_right.g(false);


        //create arraylist of entry objects which will hold dates (as x_axis value) and weight (as reps x weight).
        final ArrayList<j_2> oneRMEntries = new ArrayList<j_2>();//holds estimated one rep max
        // Filled in step with oneRMEntries, so the entry at index k in either list always refers
        // to the same day; the merge step below relies on that.
        final ArrayList<j_2> totalWeightLifted = new ArrayList<j_2>();//holds total weight lifted
        // The record holds ';'-separated completions, each "timestamp:reps:weight" with the
        // timestamp in milliseconds; "n/a" is returned when nothing has been stored.
        String completionsstat = helperUtils.getStringSharedPref(mainname, "n/a");
        if (!helperUtils.isPro) {
            // Free users get an empty record here, so the chart-building block below is skipped
            // and both charts are hidden.
            completionsstat = "";
            //not a pro user, hides the graphs and prompts for pro upgrade.
            Button upgradetoprobtn1 = (Button) findViewById(R.id.upgrade1);
            Button upgradetoprobtn2 = (Button) findViewById(R.id.upgrade2);
            upgradetoprobtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    // With these flags, an existing purchase screen in the task is brought forward
                    // instead of another copy being stacked; the second upgrade button does the
                    // same.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgradetoprobtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            totalWeightLayoutGraph.setVisibility(View.INVISIBLE);
            oneRmLineChart.setVisibility(View.INVISIBLE);
        }

        // Skips chart building when there is no record or it is empty. The non-short-circuit |
        // evaluates both checks, which makes no difference here because both are plain string
        // comparisons.
        if (!(completionsstat.equals("n/a") | completionsstat.equals(""))) {

            String[] statsItems = completionsstat.split(";");

            for (String theStat : statsItems) {

                // parts[0] is the timestamp in milliseconds, parts[1] the reps and parts[2] the
                // weight as stored.
                String[] parts = theStat.split(":");

                //Get Timestamp and convert to correct time
                Long timestamp = Long.valueOf(parts[0]);
                int totalreps = Integer.valueOf(parts[1]);
                Float weightValue = Float.valueOf(parts[2]);

                //Epley Formula 1RM = w * (1 + r/30)
                //OverallDataWFloat for the timestamp key parts[0] tells whether the stored weight was metric.
                //If none exists, the current isMetric setting is used.
                OverallDataWFloat odwflonguseonly = MainWorkouts.overAllWFloat.get(parts[0]);
                // The unit flag is looked up with the raw timestamp string as key. A completion
                // stored with a non-metric flag, or one with no record while the app is set to
                // non-metric, has its weight divided by helperUtils.metricConversion.
                if (odwflonguseonly != null) {
                    if (!odwflonguseonly.getMetric()) {
                        weightValue = weightValue / helperUtils.metricConversion;
                    }
                } else if (!helperUtils.isMetric) {
                    weightValue = weightValue / helperUtils.metricConversion;
                }

                Float oneRepMax = 0.0f, totalWeight = 0.0f;
                // Epley estimate: 100 × 10 reps gives 100 × (1 + 10/30) ≈ 133.33. A single rep
                // gives the weight itself, and zero or negative reps leave the estimate at 0.
                if (totalreps > 1) {
                    oneRepMax = weightValue * (1 + (float) totalreps / 30);
                } else if (totalreps == 1) {
                    oneRepMax = weightValue;
                }

                // When the app is set to non-metric, both the estimate and the weight are
                // multiplied back by metricConversion so the plotted values match the displayed
                // unit.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weightValue = weightValue * helperUtils.metricConversion;
                }

                // An hour count stays below 2^24 (16,777,216) for a very long span, so a float
                // holds it exactly, while a millisecond timestamp would be rounded when passed to
                // the float-based entry.
                long hourstimestamp;//we will use hours as x-axis entry value instead of milliseconds which is far too big.
                Calendar oneRMreceivedCal = Calendar.getInstance();//get calendar
                oneRMreceivedCal.setTimeZone(TimeZone.getDefault());//set to local time
                oneRMreceivedCal.setTime(new Date(timestamp));//set time using the full timestamp in milliseconds
                // Every completion is moved to 22:59:59.999 on its own local day, so all sets done
                // on one day produce the same hour value and x position.
                oneRMreceivedCal.set(Calendar.HOUR_OF_DAY, 22);
                oneRMreceivedCal.set(Calendar.MINUTE, 59);
                oneRMreceivedCal.set(Calendar.SECOND, 59);
                oneRMreceivedCal.set(Calendar.MILLISECOND, 999);
                // Milliseconds divided by 1000, 60 and 60 with integer division give whole hours
                // since the epoch; the fraction is truncated.
                hourstimestamp = (oneRMreceivedCal.getTimeInMillis() / 1000 / 60 / 60);//get hours timestamp again after adjusting to 22:59 this day and new timestamp should only be different if passed midnight.

                boolean addnewentry = true;
                int oneRmEntry_size = oneRMEntries.size();

                // The first completion always starts both lists and marks itself handled, which
                // also makes the index oneRmEntry_size - 1 valid for later completions.
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2((float) (hourstimestamp), oneRepMax));//x-axis hours
                    totalWeightLifted.add(new j_2((float) (hourstimestamp), weightValue * totalreps));
                    addnewentry = false;//we don't want to duplicate the entry.
                }

                if (addnewentry) {

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat.setTimeZone(TimeZone.getDefault());
                    // Both the new entry and the last stored entry are turned back into local
                    // yyyyMMdd strings, so the comparison works on calendar days rather than raw
                    // hour values.
                    String oneRMreceivedFormattedDate = simpleDateFormat.format(new Date(hourstimestamp * 60 * 60 * 1000));//oneRm's are going to be plotted, we need them on correct day
                    //compare by date, not timestamp, to stop duplication on the same day.
                    String lastOneRMdate = simpleDateFormat.format(new Date(((long) oneRMEntries.get(oneRmEntry_size - 1).f()) * 60 * 60 * 1000));


                    // Completions on the same day merge into the last point. For example, 10 × 50
                    // and 8 × 60 give estimates of about 66.67 and 76.0, so 76.0 is kept, while
                    // the volume adds up to 500 + 480 = 980.
                    if (oneRMreceivedFormattedDate.equals(lastOneRMdate)) {//if the dates are the same, don't add a new entry, only write the highest
                        //of the two weightreps. Only the heaviest for that day.
                        if (oneRMEntries.get(oneRmEntry_size - 1).c() < oneRepMax) {
                            oneRMEntries.get(oneRmEntry_size - 1).e(oneRepMax);
                        }
                        // oneRmEntry_size indexes the last volume entry as well, which works
                        // because both lists have been added to in step so far.
                        totalWeightLifted.get(oneRmEntry_size - 1).e(totalWeightLifted.get(oneRmEntry_size - 1).c() + (weightValue * totalreps));//total volume for the period is increased

                    } else {
                        oneRMEntries.add(new j_2((float) (hourstimestamp), oneRepMax));//x-axis hours
                        totalWeightLifted.add(new j_2((float) (hourstimestamp), (weightValue * totalreps)));
                    }
                }
            }


            /**********************************************************************************************/
            /******* Set x axis granularity, then lower the y axis minimum if the change is small *********/
            /**********************************************************************************************/
            if (oneRMEntries.size() == 1) {
                oneRmxAxis.L(1, true);
                oneRmxAxis.I(24f);
                volumexAxis.L(1, true);
                volumexAxis.I(24f);
            } else {
                oneRmxAxis.I(24f);//24h minimum grid spacing for objects - we don't want excessive zooming
                volumexAxis.I(24f);
            }
            int dataSize = oneRMEntries.size();
            // Starts both ranges from the first point and scans every entry, so the lists must be
            // non-empty here; the record check above ensures at least one completion was added.
            float oneRm_dataset_max = oneRMEntries.get(0).c(), oneRm_dataset_min = oneRMEntries.get(0).c(); //get coordinate vals of first point and adjust with loop if larger range
            float volume_dataset_max = totalWeightLifted.get(0).c(), volume_dataset_min = totalWeightLifted.get(0).c();
            for (int i = 0; i < dataSize; i++) {
                if (oneRMEntries.get(i).c() < oneRm_dataset_min) {
                    oneRm_dataset_min = oneRMEntries.get(i).c();
                }
                if (oneRMEntries.get(i).c() > oneRm_dataset_max) {
                    oneRm_dataset_max = oneRMEntries.get(i).c();
                }
                if (totalWeightLifted.get(i).c() < volume_dataset_min) {
                    volume_dataset_min = totalWeightLifted.get(i).c();
                }
                if (totalWeightLifted.get(i).c() > volume_dataset_max) {
                    volume_dataset_max = totalWeightLifted.get(i).c();
                }
            }

            // The y-axis adjustment only runs when there are two or more daily points.
            if (dataSize != 1) {
                float diff_oneRm = oneRm_dataset_max - oneRm_dataset_min;
                // Example: a max of 100 and a min of 80 give a ratio of 0.2, below 0.3, so 80 − 20
                // × 0.5 = 70 is written to G. If every value is 0, the ratio is NaN, the
                // comparison is false and G is left as it was.
                float percentage_chg = diff_oneRm / oneRm_dataset_max;
                if (percentage_chg < 0.3) {//if change is less than 30%, lower the axis minimum by half the range, not below 0
                    float oneRm_axis_min = oneRm_dataset_min - diff_oneRm * 0.5f;
                    if (oneRm_axis_min < 0) {
                        oneRmYAxis_left.G = 0;
                    } else {
                        oneRmYAxis_left.G = oneRm_axis_min;
                    }
                }

                float diff_volume = volume_dataset_max - volume_dataset_min;
                // Same rule for volume. For example, a max of 1000 and a min of 900 give 0.1, so
                // 900 − 50 = 850 is written to G, with negative results set to 0.
                percentage_chg = diff_volume / volume_dataset_max;
                if (percentage_chg < 0.3) {//if change is less than 30%, lower the axis minimum by half the range, not below 0
                    float volume_axis_min = volume_dataset_min - diff_volume * 0.5f;
                    if (volume_axis_min < 0) {
                        volumeYAxis_left.G = 0;
                    } else {
                        volumeYAxis_left.G = volume_axis_min;
                    }
                }

            }


            /*********************************************************************************************/
            /************************ Add data to graph  *************************************************/
            /*********************************************************************************************/

            l_2 oneRMDataSet = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // Line colour and value-text colour are resolved through ContextCompat from this
            // activity's resources.
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 TotalWeightDataSet = new l_2(totalWeightLifted, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            TotalWeightDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            TotalWeightDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            //one rep dataset
            oneRMDataSet.H0(true);//circles
            oneRMDataSet.Q0(true);//fill
            //volume dataset
            TotalWeightDataSet.H0(true);//circles
            TotalWeightDataSet.Q0(true);//fill


            //change fill colours
            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));//blue colour
            TotalWeightDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object wrapping a single dataset, and value labels are
            // capped at 10.
            k_2 data_onerm = new k_2(oneRMDataSet);
            oneRmLineChart.setData(data_onerm);
            oneRmLineChart.setMaxVisibleValueCount(10);

            k_2 data_totalweightlifted = new k_2(TotalWeightDataSet);
            totalWeightLayoutGraph.setData(data_totalweightlifted);
            totalWeightLayoutGraph.setMaxVisibleValueCount(10);

            //update graphs onscreen
            oneRmLineChart.invalidate();
            // Both charts are invalidated so the new data is drawn right away.
            totalWeightLayoutGraph.invalidate();
        }

        /***********************************************************************************/
        /******************* Event handlers which expand/hide graphs and layouts  **********/
        /***********************************************************************************/

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three tab buttons each show their own layout, set the other two to GONE, and
                // give the chosen button the darker blue background.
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
                // Graph tab; free users see hidden charts here and the upgrade buttons from the
                // free layout.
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
                // History tab showing the HTML text built below.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        /***********************************************************************************************/
        /********* Display exercise completion history in the default history screen *******************/
        /***********************************************************************************************/


        String completionsStat = helperUtils.getStringSharedPref(mainname, "n/a");
        // The record is read again without the pro override used above, so free users still get
        // their history even though their charts are hidden.
        String buildHistoryString;

        // With no completions, a centred message is shown instead of a list.
        if (completionsStat.equals("n/a") | completionsStat.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            buildHistoryString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Splits the record into completions in stored order; the reversed copy below puts the
            // most recent first.
            String[] plainTextArray = completionsStat.split(";");//split to get each completion.

            int pt_array_size = plainTextArray.length;
            String reverseArray[] = new String[pt_array_size];
            //reverse the array as we need to show most recent to least recent.
            for (int i = 0; i < plainTextArray.length; i++) {
                reverseArray[i] = plainTextArray[plainTextArray.length - 1 - i];
            }

            // Counts completions added to the text so that at most 120 are shown.
            int showOnlyNresults = 0;//limits the number of results shown on history tv.
            ArrayList<String> messageBuildArray = new ArrayList<String>();
            // The newest completion's date heads the text, and theStartDate then follows the
            // previous completion so that each change of date can be spotted.
            String theStartDate = reverseArray[0].split(":")[0];
            buildHistoryString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(theStartDate)) + "</u></b></big>" + "<br /><br />";

            for (String result : reverseArray) {
                // Once the counter reaches 120, the remaining older completions are skipped. The
                // loop still runs to the end.
                if (showOnlyNresults >= 120) {//skip the remaining results once the limit is reached
                    // Once 120 completions have been added, the rest are skipped by continue, so
                    // the loop runs to the end without adding text.
                    continue;
                }
                String[] individualComp = result.split(":");//split to get each attribute [0]timestamp,[1]reps,[2]weight
                // The unit label comes from the completion's own metric flag when one is stored,
                // otherwise from the current app setting.
                OverallDataWFloat odwf0 = MainWorkouts.overAllWFloat.get(individualComp[0]);
                String weightUnitMeasurement;
                if (odwf0 != null) {
                    boolean b = odwf0.getMetric();
                    if (b)
                        weightUnitMeasurement = "kg";
                    else
                        weightUnitMeasurement = "lb";
                } else {
                    weightUnitMeasurement = helperUtils.getWeightUnit();
                }

                //convert timestamp to readable format
                String readableDate = helperUtils.formatDateTimeReadable(Long.valueOf(individualComp[0]));
                //&nbsp; Html.fromHtml() method lets you set html formatting for string in textview. &nbsp used for space as spaces are compressed in a html string.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(theStartDate)).equals(readableDate)) {//true if new date found which needs to go in message

                    // On a new date, the previous day's buffered sets are written out. The buffer
                    // holds them newest first, e.g. [C, B, A], and reading it from the end prints
                    // Set 1 A, Set 2 B, Set 3 C, so sets appear in the order they were done.
                    int size = messageBuildArray.size();
                    for (int i = 0; i < size; i++) {//add previous entries to message build array in correct sequence with date mark.

                        // Set numbers of 10 and above (i ≥ 9) use the tab1 string and smaller ones
                        // use tab2, which keeps one- and two-digit set numbers lined up.
                        if (i >= 9) {
                            buildHistoryString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + messageBuildArray.get(size - 1 - i);
                        } else {
                            buildHistoryString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + messageBuildArray.get(size - 1 - i);
                        }
                    }
                    // The buffer is emptied before the new date header is added, so each day's
                    // sets appear only under their own date.
                    messageBuildArray.clear();
                    buildHistoryString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + readableDate + "</u></b></big>" + "<br /><br />";

                }
                // Each set is shown as reps × weight with the weight rounded through
                // round3toString, for example "8 x 50 kg".
                messageBuildArray.add("<big>" + individualComp[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(individualComp[2])) + "</big> <small>" + weightUnitMeasurement + "</small><br />");
                theStartDate = individualComp[0];
                showOnlyNresults++;
            }
            // Writes the buffered sets of the oldest shown day, which the loop above leaves behind
            // because no later date change flushes them.
            for (int i = 0; i < messageBuildArray.size(); i++) {
                if (i >= 9) {//formatting to make sure there is one more tab to show single digit set numbers and double digit numbers.
                    buildHistoryString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + messageBuildArray.get(messageBuildArray.size() - 1 - i);
                } else {
                    buildHistoryString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + messageBuildArray.get(messageBuildArray.size() - 1 - i);
                }
            }
            messageBuildArray.clear();

            // The note appears only when more than 120 completions exist, which matches the limit
            // applied in the loop.
            if (reverseArray.length > 120)
                buildHistoryString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
        }

        // Html.fromHtml renders the bold, underline and size tags and the &nbsp; spacing that the
        // string uses for indentation.
        historyTv.setText(Html.fromHtml(buildHistoryString));
        //-----------------------------------History tab setUp finished-----------------------------------------------------//


        /**********************************************************************************************/
        /**************** Set exercise specific data - name, id etc ********************************/
        /*********************************************************************************************/
        ((ImageView) findViewById(R.id.backArrowIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow behaves the same as the system back action.
                onBackPressed();
            }
        });
        ((GifTextView) findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);
        // Views for the difficulty icon and the two detail texts; they are filled in after the
        // related-exercise links are set up.
        ImageView diffiiconimv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);
        ((TextView) findViewById(R.id.mainname)).setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);

        /*----------------------------------------------Related Exercise 1-------------------------------------------------------------------*/
        ImageView relExerciseImageView = (ImageView) findViewById(R.id.relbutone);
        // First related exercise: shows its picture and opens its detail screen when tapped.
        relExerciseImageView.setBackgroundResource(R.drawable.sublatschinups);
        relExerciseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), wochinup.class);
                // The same flags as the upgrade buttons, so an existing instance of the target
                // screen is reused instead of another being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Chin Ups");
        /*----------------------------------------------Related Exercise 1-------------------------------------------------------------------*/

        /*----------------------------------------------Related Exercise 2-------------------------------------------------------------------*/
        ImageView relExerciseImageViewTwo = (ImageView) findViewById(R.id.relbuttwo);
        // Second related exercise, wired the same way as the first.
        relExerciseImageViewTwo.setBackgroundResource(R.drawable.sublatsseatedrow);
        relExerciseImageViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), woseatedrow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Seated Row");
        /*----------------------------------------------Related Exercise 2-------------------------------------------------------------------*/

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiiconimv.setImageResource(diffiicon);
        // Must run before the add-to-workout listener below is attached, because the dialog's
        // adapters take this field.
        context = this;


        /*Create a listener for addtowo button*/
        ((ImageView) findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog uses the tapped view's context for inflation, the dialog itself and
                // messages.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }


    /**
     * Runs each time the screen comes back to the foreground, so the menu state and the ad are
     * applied again after returning from another screen.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets menuState to 2 before calling setupMainMenu, which reads it.
        helperUtils.menuState = 2;//current menu state - 2 is more menu. used by setupMainMenu to setup the back arrow.
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            //Get the linearlayout to set ad to
            LinearLayout adlayoutgetview = (LinearLayout) findViewById(R.id.adViewParentLayout);
            // Only free users get an ad; the application object places it into adViewParentLayout,
            // which the free layout is expected to provide.
            ApplicationOnCreateCode appClass = ((ApplicationOnCreateCode) getApplication());
            appClass.placeAd(adlayoutgetview);
        }

    }

}
