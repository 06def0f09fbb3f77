/*
 * Shows one exercise's detail screen with three switchable panels (instructions, progress graphs
 * and set history) and lets the user add the exercise to one of their custom workouts. onCreate
 * reads the exercise's recorded sets from a shared-preference string keyed by the exercise name.
 * It turns them into per-day estimated one-rep-max and total-weight series for two charts, and
 * renders the same string as grouped HTML history. The add-to-workout dialog reads and changes the
 * shared MainWorkouts.workoutsMap, then saves it to file. Chart data is loaded only for pro users;
 * free users get upgrade buttons and ads instead.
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
 * Holds fixed text and resource ids for a single exercise; onCreate copies them into the layout's
 * views.
 */
public class wobuttliftbridge extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Display name of the exercise. It is also the shared-preference key for its recorded sets,
     * the title matched in helperUtils.maintitle, and the name stored when the exercise is added
     * to a workout.
     */
    private final String mainname = "Butt Lift (Bridge)";
    private final String primuscles = "Glutes";
    private final String secmuscles = "Hamstrings, Abdominals";
    private final String insdetails = "1. Lie on the floor (you may use a mat for comfort) and bend your knees to place your feet flat on the floor.\n\n2. With your hands by your side you must lift your body up through your heels. Keep your back straight and breath out as you perform this movement.\n\n3. Pause for a second at the top position before you slowly lower yourself down again.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "You may use a barbell for more resistance.\n\nYou may also perform this exercise one leg at a time.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subglutesbuttliftbridgegif;
    /**
     * Assigned to this activity near the end of onCreate, before the add button's listener is set,
     * so the dialog's adapters always receive a non-null value.
     */
    private Activity context;
    /**
     * Key of the custom workout picked in the dialog's first view. The save handler reads it, and
     * save can only be reached after a pick has set it.
     */
    private String woname;

    /**
     * Recreated for each workout pick. The add-set handler calls notifyDataSetChanged on it, which
     * works only once a workout has been picked and the second view is showing.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Runs a two-step dialog on one Dialog. The first view lists custom workouts; picking one
     * swaps the content to the second view, where sets, reps, weights and an optional superset are
     * edited and saved. The three edit lists are created once per call, start with one empty set
     * row, and are shared by the adapter and the add-set and save handlers.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater2 = LayoutInflater.from(ctx);
        final View v1 = inflater2.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog addToWorkoutDialog = new Dialog(ctx);
        // requestFeature has to come before setContentView, because Android rejects it once
        // content has been added to the window.
        addToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addToWorkoutDialog.setContentView(v1);
        addToWorkoutDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addToWorkoutDialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList();
        // Only workouts whose difficulty is "Custom" can be chosen, so built-in workouts never
        // appear in the list.
        for (String k : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(k).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(k);
            }
        }

        Button closeBtn = (Button) v1.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) v1.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) v1.findViewById(R.id.exercisetowolistv);


        //-->part two

        final View v2 = inflater2.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = (TextView) v2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();

        // Seed row so the editor opens with one set: the "#" placeholder, 0 reps and a weight of
        // 0.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) v2.findViewById(R.id.workoutnametextview);
        final pl.droidsonroids.gif.GifTextView exerciseIV = (pl.droidsonroids.gif.GifTextView) v2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) v2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) v2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) v2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) v2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) v2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) v2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) v2.findViewById(R.id.supersetEditText);

        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text is shown only when there is no custom workout to pick from.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }


        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);


                // Free users are capped at 12 exercises per custom workout. At 12 or more, the
                // upgrade dialog is shown, the event is logged, and the dialog stays on the
                // workout list.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // The stored key carries a ".custom" suffix that is stripped for display, so
                // "Legs.custom" is shown as "Legs".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replaces the list view with the editor inside the same dialog, so close, cancel
                // and save all dismiss that one dialog.
                addToWorkoutDialog.setContentView(v2);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToWorkoutDialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops on an empty set list before the joining code below runs; its final
                // substring trims one trailing separator and needs at least one entry.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                //form saved exercise string
                String semicolonSavedReps = "";
                // Reps are joined with ";" and the trailing separator is cut, so reps 8 and 10
                // become "8;10". Weights follow the same pattern: 20.0 and 22.5 become
                // "20.0;22.5".
                for (int i = 0; i < editReps.size(); i++) {
                    semicolonSavedReps += String.valueOf(editReps.get(i)) + ";";
                }
                semicolonSavedReps = semicolonSavedReps.substring(0, semicolonSavedReps.length() - 1);

                String semicolonSavedWeight = "";
                for (int i = 0; i < editWeight.size(); i++) {
                    semicolonSavedWeight += String.valueOf(editWeight.get(i)) + ";";
                }
                semicolonSavedWeight = semicolonSavedWeight.substring(0, semicolonSavedWeight.length() - 1);


                // Stays null when the checkbox is off, so an unchecked superset passes null rather
                // than an empty string.
                String savedsuperset = null;
                if (supersetcheckbox.isChecked()) {
                    savedsuperset = supersetEditText.getText().toString();
                }

                //find this exercise's index
                int mainsIndex = 0;
                // Finds this exercise's position in helperUtils.maintitle to fetch the matching
                // image and class from the parallel imgid and exerciseClass arrays. If no title
                // matches, the index stays 0.
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        mainsIndex = i;
                        break;
                    }
                }

                // The set count comes from editSets, and the reps and weight strings hold one
                // entry per set because the three lists always grow together.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), semicolonSavedReps, semicolonSavedWeight, helperUtils.imgid[mainsIndex], helperUtils.exerciseClass[mainsIndex], null, null, savedsuperset);

                //inform the custom workout list that data has been updated
                if (MainWorkouts.mcwl != null) {
                    // mcwl is notified only when it exists, so adding from this screen works even
                    // when that list has not been created.
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                //save to file
                helperUtils.saveWorkoutsMapToFile(ctx);

                //add to firebase
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), semicolonSavedReps, semicolonSavedWeight, savedsuperset);

                // The dialog is dismissed only after the map has been changed, saved and logged,
                // so the confirmation message follows a completed save.
                addToWorkoutDialog.dismiss();

                //confirmation
                helperUtils.showCustomMessage(ctx, "Added To Workout!");

            }
        });


        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each list gets one entry so indexes stay aligned across sets, reps and weights.
                // The new row starts as "#", 0 reps and a weight of 0.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // A failure to hide the keyboard is swallowed; the new row has already been added
                // either way.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });


        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Showing the field also focuses it for typing. Hiding it clears the text, so a
                // later re-check starts empty and a cleared superset is never saved.
                if (checked) {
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
            public void onClick(View view) {
                addToWorkoutDialog.dismiss();
            }
        });


    }

    /**
     * Picks the pro or free layout, sets up both charts, and plots the recorded sets for pro users
     * only. It then fills the HTML history, wires the panel tabs and the related-exercise links,
     * and last sets context and the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        TextView historyTV = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same setup. The x values they receive below are whole hours since
        // the epoch, which is what the label formatters expect.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxis1 = oneRMGraph.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);

        // The formatter turns an hour count back into a local "dd MMM" label. For example, a value
        // of 48 becomes 172,800,000 ms and is shown as that instant's day and month in the default
        // time zone.
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // "value" is the number of hours since the epoch
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis1 = oneRMGraph.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);


        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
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
                // "value" is the number of hours since the epoch
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);


        // The two lists are filled in step, so entry i of each describes the same day; the merge
        // below relies on this.
        final ArrayList<j_2> myPoints1 = new ArrayList<>(); //one rep max
        final ArrayList<j_2> myPoints2 = new ArrayList<>(); //volume

        //actual data from db
        String savedSets = helperUtils.getStringSharedPref(mainname, "n/a");
        // The upgrade buttons are looked up only in this branch, where the free layout was set.
        // Both open BuyPro with CLEAR_TOP and SINGLE_TOP. The charts are hidden and savedSets is
        // blanked so the plotting block below is skipped.
        if (!helperUtils.isPro) {
            final Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                            .FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent
                            .FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            savedSets = "";
        }


        // Plotting is skipped both when nothing is recorded ("n/a") and for free users ("").
        if (!(savedSets.equals("n/a") | savedSets.equals(""))) {
            String stringSet[] = savedSets.split(";");

            for (String set : stringSet) {
                String sepData[] = set.split(":");
                Long s1 = Long.valueOf(sepData[0]); //time datetime
                int s2 = Integer.valueOf(sepData[1]); //rep
                Float s3 = Float.valueOf(sepData[2]); //weight

                // Each set's unit comes from the overAllWFloat entry keyed by its timestamp
                // string; without one, the user's current unit setting is assumed. A true dataAppM
                // means the weight was recorded as imperial, so it is divided by metricConversion
                // and all the math runs in metric.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(sepData[0]);
                boolean dataAppM = true;
                if (odwf != null) {
                    dataAppM = !odwf.getMetric();
                } else {
                    dataAppM = !helperUtils.isMetric;
                }

                if (dataAppM) { //imperial - convert to metric
                    s3 = s3 / helperUtils.metricConversion;
                }


                Float s4;
                // Estimated one-rep max is weight × (reps/30 + 1), so 10 reps at 50 gives 50 ×
                // 1.333 ≈ 66.7. One rep gives the weight itself, and reps of zero or less give 0.
                if (s2 > 1) {
                    s4 = s3 * ((s2 / 30.0f) + 1);
                } else if (s2 == 1) {
                    s4 = s3;
                } else { //s2 == 0
                    s4 = 0f;
                }

                // Converts the metric estimate and weight back for imperial users, so the plotted
                // values match the unit shown in the legend.
                if (!helperUtils.isMetric) { //user imperial, switch our metric data to imperial
                    s4 = s4 * helperUtils.metricConversion;
                    s3 = s3 * helperUtils.metricConversion;
                }


                // Each set is pinned to 22:59:59.999 local time on its own day and then truncated
                // to whole hours since the epoch. Sets from the same day therefore give the same x
                // value.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                Date d = new Date(s1);
                cal.setTime(d);
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long pointHours = cal.getTimeInMillis();
                pointHours = pointHours / 1000 / 60 / 60;

                // Merging compares only with the last point, so sets from one day merge only when
                // they sit next to each other in the string, as they do in oldest-first order.
                int list1PtSize = myPoints1.size();

                //determine if this day already exists in myPoints?
                //if yes, we simply update that point to max(current point and new point)
                //if no, we create new point
                if (myPoints1.size() == 0) {
                    myPoints1.add(new j_2(pointHours, s4));
                    myPoints2.add(new j_2(pointHours, s3 * s2));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String list1 = sdf.format(new Date(pointHours * 60 * 60 * 1000));
                    String list2 = sdf.format(new Date((long) myPoints1.get(list1PtSize - 1).f() * 60 * 60 * 1000));
                    // Days are compared as local "yyyyMMdd" strings, with the last point's f()
                    // read as an hour count like pointHours. On a match, the estimate keeps the
                    // larger value and volume adds reps × weight. Sets of 10×50 and 8×60 on one
                    // day give max(66.7, 76.0) = 76.0 and a volume of 500 + 480 = 980.
                    if (list1.equals(list2)) {
                        //update the list1
                        if (myPoints1.get(list1PtSize - 1).c() < s4) {
                            myPoints1.get(list1PtSize - 1).e(s4);
                        }

                        //update the list2
                        myPoints2.get(list1PtSize - 1).e(myPoints2.get(list1PtSize - 1).c() + (s3 * s2));
                    } else {
                        //create new point
                        myPoints1.add(new j_2(pointHours, s4));
                        myPoints2.add(new j_2(pointHours, s3 * s2));
                    }
                }
            }//end of for loop

            // Both branches pass 24f, which is one day in hour-based x units. Only the
            // single-point case also gets the L(1, true) call.
            if (myPoints1.size() == 1) {
                // force X-axis to show a single value
                xAxis1.L(1, true);
                xAxis1.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis1.I(24f);
                xAxis2.I(24f);
            }


            //ensure lower bound is not 0 if the value range is small
            int ptSize = myPoints1.size();
            // The lists cannot be empty here, because the string was neither "n/a" nor "" and
            // every entry adds or updates a point.
            float minX1 = myPoints1.get(0).c();
            float maxX1 = myPoints1.get(0).c();
            float minX2 = myPoints2.get(0).c();
            float maxX2 = myPoints2.get(0).c();

            //get min and max for each list
            for (int i = 0; i < ptSize; i++) {
                if (myPoints1.get(i).c() < minX1) {
                    minX1 = myPoints1.get(i).c();
                }

                if (myPoints1.get(i).c() > maxX1) {
                    maxX1 = myPoints1.get(i).c();
                }

                if (myPoints2.get(i).c() < minX2) {
                    minX2 = myPoints2.get(i).c();
                }

                if (myPoints2.get(i).c() > maxX2) {
                    maxX2 = myPoints2.get(i).c();
                }
            }

            // When the spread is under 30% of the maximum, the lower value written to G becomes
            // min − half the spread, clamped at 0. For min 80 and max 100, 20/100 = 0.2, so G
            // becomes 80 − 10 = 70. A maximum of 0 makes the ratio NaN, the test fails, and G is
            // not written.
            if (ptSize != 1) { //skip when there is a single point

                float diffX1 = maxX1 - minX1;
                float diffX2 = maxX2 - minX2;

                if ((diffX1 / maxX1) < 0.3) {
                    float newMinOne = minX1 - (diffX1 * 0.5f);

                    if (newMinOne < 0) {
                        leftAxis1.G = 0f;
                    } else {
                        leftAxis1.G = newMinOne;
                    }
                }


                if ((diffX2 / maxX2) < 0.3) {
                    float newMinTwo = minX2 - (diffX2 * 0.5f);

                    if (newMinTwo < 0) {
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = newMinTwo;
                    }
                }
            }

            l_2 set1;
            l_2 set2;

            // Legend labels carry the user's current unit, which matches the conversions applied
            // to s3 and s4 above.
            set1 = new l_2(myPoints1, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set2 = new l_2(myPoints2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);


            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 data1 = new k_2(set1);
            oneRMGraph.setData(data1);
            oneRMGraph.setMaxVisibleValueCount(10);


            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();//refresh data
            volumeGraph.invalidate();//refresh data
        }


        final LinearLayout graphsLayoutRef = graphsLayout;
        final LinearLayout historyLayoutRef = historyLayout;
        final LinearLayout infoLayoutRef = infoLayout;
        final Button infoBtnRef = infoBtn;
        final Button graphBtnRef = graphBtn;
        final Button historyBtnRef = historyBtn;
        // Each tab shows its own panel and hides the other two. It gives its own button the darker
        // blue and the other two buttons the light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show infoLayoutRef
                graphsLayoutRef.setVisibility(LinearLayout.GONE);
                historyLayoutRef.setVisibility(LinearLayout.GONE);
                infoLayoutRef.setVisibility(LinearLayout.VISIBLE);
                infoBtnRef.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtnRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show graphsLayoutRef
                graphsLayoutRef.setVisibility(LinearLayout.VISIBLE);
                historyLayoutRef.setVisibility(LinearLayout.GONE);
                infoLayoutRef.setVisibility(LinearLayout.GONE);
                graphBtnRef.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        historyBtnRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show historyLayoutRef
                graphsLayoutRef.setVisibility(LinearLayout.GONE);
                historyLayoutRef.setVisibility(LinearLayout.VISIBLE);
                infoLayoutRef.setVisibility(LinearLayout.GONE);
                historyBtnRef.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        // The same preference string is read again but is not blanked for free users, so the text
        // history is shown whether or not the user is pro.
        String stats = helperUtils.getStringSharedPref(mainname, "n/a");
        String newstats = "";

        if (stats.equals("n/a") | stats.equals("")) {//hasn't done this exercise yet
            //change center
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            newstats = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            // Reversed so rows run newest first. Grouping starts with a header for the newest
            // timestamp.
            String[] temp_stringset = stats.split(";");
            int track_maxoutput = 0;
            String[] temp_stringsetreverse = new String[temp_stringset.length];

            //first one starts with earliest so need to flip
            for (int i = 0; i < temp_stringset.length; i++) {
                temp_stringsetreverse[i] = temp_stringset[temp_stringset.length - 1 - i];
            }

            String temptime = temp_stringsetreverse[0].split(":")[0];
            newstats += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(temptime)) + "</u></b></big><br /><br />";
            ArrayList<String> temp_timeobj = new ArrayList<String>();

            // Rows are buffered in temp_timeobj until the readable date changes. Then the buffered
            // group is printed back to front, numbered from Set 1, and a new header follows. For
            // example, newest-first rows t2 (8×60) and t1 (10×50) from one day print under one
            // header as Set 1 = 10×50 and Set 2 = 8×60.
            for (int i = 0; i < temp_stringsetreverse.length; i++) {//from latest workout
                String temp2 = temp_stringsetreverse[i];
                // Rows beyond the cap are skipped. The notice after the loop compares the total
                // number of sets with the cap to tell that results were cut.
                if (track_maxoutput < 120) {
                    // Each row shows the weight as stored, with the unit recorded for its
                    // timestamp, or the current unit when no record exists. No conversion is done
                    // here.
                    String[] temp3 = temp2.split(":");
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(temp3[0]);
                    String weightunit = "";
                    if (odwf != null) {
                        boolean displaymetric = odwf.getMetric();
                        if (displaymetric) {
                            weightunit = "kg";
                        } else {
                            weightunit = "lb";
                        }
                    } else {
                        weightunit = helperUtils.getWeightUnit();
                    }

                    String timeobj = helperUtils.formatDateTimeReadable(Long.valueOf(temp3[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(temptime)).equals(timeobj)) {
                        for (int k = 0; k < temp_timeobj.size(); k++) {
                            // From Set 10 onward, the R.string.tab1 separator is used instead of
                            // tab2.
                            if (k >= 9) {
                                newstats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab1) + temp_timeobj.get(temp_timeobj.size() - 1 - k);
                            } else {
                                newstats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab2) + temp_timeobj.get(temp_timeobj.size() - 1 - k);
                            }
                        }
                        temp_timeobj.clear(); // need to display time header switch done

                        newstats += "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;<u>" + timeobj + "</u></b></big><br /><br />";
                    }

                    temp_timeobj.add("<big>" + temp3[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(temp3[2])) + "</big>" + " <small>" + weightunit + "</small><br />");
                    // temptime holds the previous row's timestamp, so the next row's readable date
                    // is compared with it.
                    temptime = temp3[0];
                    track_maxoutput++;
                }
            }

            // Prints the last group, which the loop leaves buffered because no later date change
            // triggers it.
            for (int i = 0; i < temp_timeobj.size(); i++) {
                if (i >= 9) {
                    newstats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + temp_timeobj.get(temp_timeobj.size() - 1 - i);
                } else {
                    newstats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + temp_timeobj.get(temp_timeobj.size() - 1 - i);
                }
            }

            temp_timeobj.clear();

            // Compares the total number of recorded sets, not groups, with the cap of 120.
            if (temp_stringsetreverse.length > 120) {
                newstats += "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)" + "<br />";
            }
        }

        // Tags such as <br /> and <big>, and entities such as &nbsp;, in the built string are
        // rendered by Html.fromHtml.
        historyTV.setText(Html.fromHtml(newstats)); //actual info

        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subglutesbuttliftbridgegif);
        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);

        TextView mainname1 = (TextView) findViewById(R.id.mainname);
        TextView primuscles1 = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles1 = (TextView) findViewById(R.id.secmuscles);

        mainname1.setText(mainname);
        primuscles1.setText(primuscles);
        secmuscles1.setText(secmuscles);

        TextView reltext1 = (TextView) findViewById(R.id.reltextone);
        ImageView relicon1 = (ImageView) findViewById(R.id.relbutone);
        relicon1.setBackgroundResource(R.drawable.subglutessquat);
        // Related-exercise links use CLEAR_TOP and SINGLE_TOP, so an instance of the target
        // already in the task is reused and the activities above it are closed.
        relicon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wosquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        reltext1.setText("Squat");

        TextView reltext2 = (TextView) findViewById(R.id.reltexttwo);
        ImageView relicon2 = (ImageView) findViewById(R.id.relbuttwo);
        relicon2.setBackgroundResource(R.drawable.subglutesglutekickback);
        relicon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woglutekickback.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        reltext2.setText("Glute Kickback");

        // The this. prefix selects the final fields, because local views with the same names
        // shadow them here.
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);


        // Set after all views are wired and before the add button's listener below, which is the
        // only path into the dialog that reads it.
        context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu is rebuilt with state 2 each time and, for free users, an
     * ad is placed in adViewParentLayout again.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {//not pro
            LinearLayout adVieParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(adVieParentLayout);
        }
    }
}
