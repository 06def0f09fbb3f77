/*
 * Shows the detail screen for one exercise, with three switchable panels: instructions, progress
 * graphs and a history list. onCreate reads this exercise's set history from a shared-preference
 * string of "time:reps:weight" records. It turns those records into per-day estimated one-rep-max
 * and total-volume points for two LineCharts, and into an HTML list of sets grouped by date.
 * Graphs are shown only to pro users. A dialog lets the user pick a custom workout from
 * MainWorkouts.workoutsMap, enter sets, and append the exercise to that workout before it is saved
 * to file.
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
 * The exercise name "Lying Leg Curls" is written out as a literal in several places: the
 * preference key, the maintitle lookup and the add call. All of them must stay in step with
 * mainname for history and lookups to match.
 */
public class wolyinglegcurl extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Key of the custom workout picked in the dialog. It is set by the list click handler and read
     * later by the save handler, so saving depends on a workout having been picked first.
     */
    private String woname;
    private final String mainname = "Lying Leg Curls";
    private final String primuscles = "Hamstrings";
    private final String secmuscles = "Calves";
    private final String insdetails = "1. Place a dumbbell between your feet or if using a machine then adjust the leg curl machine to match your height and secure your legs within the pads.\n\n" +
            "2. Begin the movement by exhaling as you curl your legs up..\n\n" +
            "3. Hold in this position for a second before you inhale and slowly bring the legs back to the extended position.\n\n" +
            "4. Repeat for the required number of repetitions.";

    private final String adddetails = "If using a leg curl machine you may perform this exercise with one leg at a time to achieve better isolation.\n\n" +
            "Do not load the machine with too much weight as this exercise can lead to a back or hamstring injury.";

    /**
     * Drawable shown by the difficulty ImageView in the info panel.
     */
    private final int diffiicon = R.drawable.easydif;
    /**
     * Drawable used as the GIF view background, both in the info panel and in the dialog's second
     * page.
     */
    private final int droidonroidsgif = R.drawable.subhamslyinglegcurlsgif;
    /**
     * Assigned to this activity near the end of onCreate. The dialog's adapters read it through
     * wolyinglegcurl.this.context, which works because the dialog opens only from a click
     * registered after that assignment.
     */
    private Activity context;
    /**
     * Created each time a workout is picked in the dialog. The add-set button notifies it, which
     * is possible only after a pick, because the second page holding that button is shown only
     * then.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Runs on every resume, not only on creation, so the menu state and the ad are refreshed each
     * time the screen comes back. Non-pro users get an ad placed into adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            final LinearLayout linearLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(linearLayout);
        }
    }

    /**
     * Builds a two-page dialog. Page one lists custom workouts, and tapping one swaps the dialog's
     * content to page two, where sets are edited. The parameter context shadows the field of the
     * same name, so handlers that say just "context" use this passed-in Context, while adapters
     * use wolyinglegcurl.this.context explicitly.
     */
    private void showAddExerciseToWorkoutDialog(Context context) {

        final LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        final View exercisetoworkoutpartone = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exercisetoworkoutpartone);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //Make a list of custom workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // A workout counts as custom when its difficulty string equals "Custom" exactly. The list
        // follows the map's key iteration order.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn;
        TextView helperTv;
        ListView exerciseToWoListView;

        //Reference textviews in exercisetoworkoutpartone.
        closeBtn = exercisetoworkoutpartone.findViewById(R.id.closeBtn);
        helperTv = exercisetoworkoutpartone.findViewById(R.id.exerciseToWoHelperTv);
        exerciseToWoListView = exercisetoworkoutpartone.findViewById(R.id.exercisetowolistv);

        //Inflate the second part of the exercise to workout dialog.
        final View exercisetoworkoutparttwo = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutparttwo, null);

        //reference textviews in exercisetoworkoutparttwo
        TextView editExerciseWeightTextTv = exercisetoworkoutparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // Label gets the current unit suffix from helperUtils, so it follows the user's unit
        // setting at the moment the dialog opens.
        editExerciseWeightTextTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        //Setup empty array lists
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        // The three lists are kept parallel, one element per set, and start with a single
        // placeholder set of 0 reps and 0 weight. The same list objects are handed to the adapter
        // and read back on save.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview;
        final GifTextView exerciseIV;
        final TextView exerciseNametv;
        final ListView exercisetowoListView;
        final Button cancelBtn;
        final Button addSetBtn;
        final Button saveBtn;
        final CheckBox supersetCB;
        final EditText supersetEditTV;

        //reference widgets in the dialog
        workoutnametextview = exercisetoworkoutparttwo.findViewById(R.id.workoutnametextview);
        exerciseIV = exercisetoworkoutparttwo.findViewById(R.id.exerciseIV);
        exerciseNametv = exercisetoworkoutparttwo.findViewById(R.id.exerciseNametv);
        exercisetowoListView = exercisetoworkoutparttwo.findViewById(R.id.exercisetowoListView);
        cancelBtn = exercisetoworkoutparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        addSetBtn = exercisetoworkoutparttwo.findViewById(R.id.editAddSetBtn);
        saveBtn = exercisetoworkoutparttwo.findViewById(R.id.saveEditExerciseBtn);
        supersetCB = exercisetoworkoutparttwo.findViewById(R.id.supersetcheckbox);
        supersetEditTV = exercisetoworkoutparttwo.findViewById(R.id.supersetEditText);

        //Populate the list view with stored custom workouts.
        exercisetoworkoutlistadapter myAdapter = new exercisetoworkoutlistadapter(wolyinglegcurl.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWoListView.setAdapter(myAdapter);

        // The helper text is shown only when there are no custom workouts to pick from.
        if (mycworkoutlist.isEmpty()) {
            helperTv.setVisibility(View.VISIBLE);
        } else {
            helperTv.setVisibility(View.INVISIBLE);
        }

        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Stores the chosen key in the field so the save handler, created once per dialog,
                // adds to whichever workout was tapped last.
                woname = mycworkoutlist.get(position);

                if (helperUtils.isPro == false) {
                    int currentnumberofexercises = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    // Free users are blocked once the workout already holds 12 or more exercises.
                    // For example, a workout with 12 exercises shows the upgrade dialog and logs
                    // the event, and page two is never shown.
                    if (currentnumberofexercises >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    } else {
                        // The ".custom" suffix is removed from the key only for display. woname
                        // keeps the full key used for map lookups.
                        workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                        exerciseIV.setBackgroundResource(droidonroidsgif);
                        exerciseNametv.setText(mainname);

                        // The adapter receives the shared set lists. Picking a workout again
                        // builds a new adapter over the same lists, so sets entered earlier are
                        // kept.
                        editExerciseListAdapter = new EditExerciseListAdapter(wolyinglegcurl.this.context, R.layout.editexerciselistadapter,
                                mycworkoutlist.get(position), editSets, editReps, editWeight);
                        exercisetowoListView.setAdapter(editExerciseListAdapter);

                        //Change view in dialog.
                        dialog.setContentView(exercisetoworkoutparttwo);
                    }
                } else {
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    editExerciseListAdapter = new EditExerciseListAdapter(wolyinglegcurl.this.context, R.layout.editexerciselistadapter,
                            mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    //Change view in dialog.
                    dialog.setContentView(exercisetoworkoutparttwo);
                }

            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check guards the substring calls below, which would throw on an empty joined
                // string.
                if (editSets.size() != 0) {
                    String tempreps = "";
                    String finalreps;
                    for (int i = 0; i < editReps.size(); i++) {
                        tempreps = tempreps + String.valueOf(editReps.get(i)) + ";";
                    }
                    // Joins reps with ';' and then drops the trailing separator. For example, reps
                    // [8, 10] give "8;10;", which becomes "8;10".
                    finalreps = tempreps.substring(0, tempreps.length() - 1);

                    String tempweight = "";
                    String finalweight;
                    for (int i = 0; i < editWeight.size(); i++) {
                        tempweight = tempweight + String.valueOf(editWeight.get(i)) + ";";
                    }
                    // Same join for weights, using Float.toString. For example, [20.0, 22.5] give
                    // "20.0;22.5".
                    finalweight = tempweight.substring(0, tempweight.length() - 1);

                    //check if the superset box is ticked and grab the group number.
                    String supersetgroup = null;
                    // Group text is taken only when the box is ticked, otherwise null is passed.
                    // Unticking also clears the text (see the checkbox listener).
                    if (supersetCB.isChecked()) {
                        supersetgroup = supersetEditTV.getText().toString();
                    }

                    //find the index of this exercise in the exercise list.
                    int chosenexercise = 0;
                    // Finds this exercise's index in helperUtils.maintitle so the matching imgid
                    // and exerciseClass entries are used. If the name is not found, index 0 is
                    // used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Lying Leg Curls")) {
                            chosenexercise = i;
                            break;
                        }
                    }

                    //add exercise to the workout and save it to the workout file.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Lying Leg Curls", editSets.size(), finalreps,
                            finalweight, helperUtils.imgid[chosenexercise], helperUtils.exerciseClass[chosenexercise],
                            null, null, supersetgroup);

                    // The workout list adapter in MainWorkouts may not exist yet, so it is
                    // refreshed only when present.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Saves the whole workouts map using the Context passed to this method (the
                    // clicked view's context), not the activity field.
                    helperUtils.saveWorkoutsMapToFile(context);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Lying Leg Curls", editSets.size(), finalreps, finalweight, supersetgroup);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one more placeholder set to all three parallel lists, keeping them the
                // same length, then refreshes the list.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort. Any exception is ignored so adding a set
                // still succeeds.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        supersetCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking reveals the group field and focuses it. Unticking hides it and clears
                // the text, so stale text is never saved.
                if (isChecked) {
                    supersetEditTV.setVisibility(View.VISIBLE);
                    supersetEditTV.requestFocus();
                } else {
                    supersetEditTV.setVisibility(View.INVISIBLE);
                    supersetEditTV.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts. Both must contain every view id looked up
        // below, since findViewById results are used without null checks.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final LineChart oneRMGraph, volumeGraph;
        final Button infoButton = findViewById(R.id.infoBtn), graphButton = findViewById(R.id.graphBtn), historyButton = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout), historyLayout = findViewById(R.id.historyLayout), infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);

        oneRMGraph = findViewById(R.id.oneRMGraph);
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 XAxisoneRMGraph = oneRMGraph.getXAxis();
        XAxisoneRMGraph.N(3f);
        XAxisoneRMGraph.M(3f);
        XAxisoneRMGraph.S(h_2.a_2.BOTTOM);
        XAxisoneRMGraph.i(10f);
        XAxisoneRMGraph.G(true);
        XAxisoneRMGraph.H(false);
        XAxisoneRMGraph.h(Color.rgb(155, 92, 156));
        XAxisoneRMGraph.F(true);
        // Turns an x value back into a date label. x holds whole hours since the epoch (see
        // finaltime below), so x = 24 becomes 86,400,000 ms and is formatted as "dd MMM" in the
        // default time zone.
        XAxisoneRMGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long timeinhours = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date((long) timeinhours));
            }
        });
        i_2 YAxisoneRMGraph = oneRMGraph.getAxisLeft();
        YAxisoneRMGraph.e0(i_2.b_2.OUTSIDE_CHART);
        YAxisoneRMGraph.H(true);
        YAxisoneRMGraph.J(true);
        YAxisoneRMGraph.E(0f);
        YAxisoneRMGraph.j(0f);
        YAxisoneRMGraph.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        // The volume graph gets the same setup as the one-rep-max graph, including the same
        // hours-to-date x-axis formatter.
        volumeGraph = findViewById(R.id.volumeGraph);
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 XAxisvolumeGraph = volumeGraph.getXAxis();
        XAxisvolumeGraph.N(3f);
        XAxisvolumeGraph.M(3f);
        XAxisvolumeGraph.S(h_2.a_2.BOTTOM);
        XAxisvolumeGraph.i(10f);
        XAxisvolumeGraph.G(true);
        XAxisvolumeGraph.H(false);
        XAxisvolumeGraph.h(Color.rgb(155, 92, 156));
        XAxisvolumeGraph.F(true);
        XAxisvolumeGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long timeinhours = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date((long) timeinhours));
            }
        });
        i_2 YAxisvolumeGraph = volumeGraph.getAxisLeft();
        YAxisvolumeGraph.e0(i_2.b_2.OUTSIDE_CHART);
        YAxisvolumeGraph.H(true);
        YAxisvolumeGraph.J(true);
        YAxisvolumeGraph.E(0f);
        YAxisvolumeGraph.j(0f);
        YAxisvolumeGraph.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // These two lists grow in step, one element per day, so index i refers to the same day in
        // both.
        ArrayList<j_2> oneRMEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();


        // The stored history is a ';'-separated list of "time:reps:weight" records keyed by the
        // exercise name. "n/a" means no record exists.
        String datapoints = helperUtils.getStringSharedPref("Lying Leg Curls", "n/a");

        //If not pro, do not display the graphs
        if (!helperUtils.isPro) {
            // The upgrade buttons are looked up only for free users, whose layout is expected to
            // contain them. Both open BuyPro, reusing an existing instance if one is on top of the
            // task.
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            // Clearing the data makes the build step below skip, so free users never get chart
            // data even when history exists.
            datapoints = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        //Build the graphs only when there is history
        if (!((datapoints.equals("n/a")) | (datapoints.equals("")))) {
            // Each record must split into at least three ':' fields: millis timestamp, reps and
            // weight. Otherwise the parsing below throws.
            String[] realdp = datapoints.split(";");

            for (String realdatapoint : realdp) {
                String[] datapiece = realdatapoint.split(":");
                Long timeInMillis = Long.valueOf(datapiece[0]);
                int reps = Integer.valueOf(datapiece[1]);
                Float sv = Float.valueOf(datapiece[2]);

                // Stays 1 for metric users. For imperial users it is set to
                // helperUtils.metricConversion so values can be converted back after the estimate.
                Float metricConversionTo1RMRevert = 1f;

                // Per-set metadata is looked up by the raw timestamp string. It records whether
                // that set was logged in metric units. Sets without metadata fall back to the
                // user's current setting.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(datapiece[0]);

                //convert weights stored in imperial units to kg
                if (overallDataWFloat != null) {
                    if (overallDataWFloat.getMetric() == false) {
                        sv = sv / helperUtils.metricConversion;
                    }
                } else {
                    if (helperUtils.isMetric == false) {
                        sv = sv / helperUtils.metricConversion;
                    }
                }
                // Keeps the plain lifted weight, in kg at this point, for the volume total before
                // sv is turned into an estimate.
                Float weight = sv;

                // Estimated one-rep max uses the Epley-style factor 1 + reps/30. For example, 50
                // kg for 10 reps gives 50 × 1.333 ≈ 66.7. A single rep keeps the weight as is, and
                // zero or negative reps give 0.
                if (reps > 1) {
                    sv = sv * (1f + ((float) reps / 30f));
                } else if (reps == 1) {
                    sv = sv;
                } else {
                    sv = 0f;
                }

                // For imperial users both values are converted back from kg by multiplying by the
                // same factor, so the graphs show the user's own unit.
                if (helperUtils.isMetric == false) {
                    metricConversionTo1RMRevert = helperUtils.metricConversion;
                    sv = sv * metricConversionTo1RMRevert;
                    weight = weight * metricConversionTo1RMRevert;
                }

                // The full time is pinned to 22:59:59.999 local time on its day and
                // expressed as hours since the epoch. Every set on the same local day therefore
                // gets the same x value. The axis formatters turn these hours back into
                // milliseconds.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(timeInMillis));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                // Integer division truncates to whole hours since the epoch. Because the time was
                // pinned late in the day, truncation (up to 59 minutes, even in half-hour offset
                // zones) stays on the same local date.
                long finaltime = (c.getTimeInMillis()) / 1000 / 60 / 60;

                //merge entries that fall on the same day as the previous entry
                int mysizeint = oneRMEntries.size();
                // The first record always starts a new day entry. Volume is weight × reps, for
                // example 50 × 10 = 500.
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2((float) finaltime, sv));
                    volumeEntries.add(new j_2((float) finaltime, weight * reps));
                } else {
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    String datestring = mFormat.format(new Date((long) finaltime * 60L * 60L * 1000L));
                    // Dates are compared only with the most recently added entry, so records on
                    // the same day merge only when they are adjacent in the stored string. When
                    // they match, the one-rep entry takes sv if its c() value is lower, and the
                    // volume entry takes its c() value plus this set's weight × reps.
                    if (datestring.equals(mFormat.format(new Date((long) oneRMEntries.get(mysizeint - 1).f() * 60L * 60L * 1000L)))) {
                        if (oneRMEntries.get(mysizeint - 1).c() < sv) {
                            oneRMEntries.get(mysizeint - 1).e(sv);
                        }
                        volumeEntries.get(mysizeint - 1).e(volumeEntries.get(mysizeint - 1).c() + (weight * reps));
                    } else {
                        oneRMEntries.add(new j_2((float) finaltime, sv));
                        volumeEntries.add(new j_2((float) finaltime, (weight * reps)));
                    }
                }

            }

            if (oneRMEntries.size() == 1) {
                XAxisoneRMGraph.L(1, true);
                XAxisoneRMGraph.I(24f);
                XAxisvolumeGraph.L(1, true);
                XAxisvolumeGraph.I(24f);
            } else {
                XAxisoneRMGraph.I(24f);
                XAxisvolumeGraph.I(24f);
            }

            int datapointsize = oneRMEntries.size();
            float highestoneRMvalue = 0f;
            float lowestoneRMvalue = 0f;
            float highestvolumevalue = 0f;
            float lowestvolumevalue = 0f;

            // At least one entry exists here, because a non-empty string splits into at least one
            // record and each parsed record either adds or merges an entry. Min and max start from
            // entry 0 and are scanned over both lists together.
            lowestoneRMvalue = (float) oneRMEntries.get(0).c();
            highestoneRMvalue = (float) oneRMEntries.get(0).c();
            lowestvolumevalue = (float) volumeEntries.get(0).c();
            highestvolumevalue = (float) volumeEntries.get(0).c();
            for (int i = 0; i < datapointsize; i++) {
                if (oneRMEntries.get(i).c() < lowestoneRMvalue) {
                    lowestoneRMvalue = oneRMEntries.get(i).c();
                }
                if (oneRMEntries.get(i).c() > highestoneRMvalue) {
                    highestoneRMvalue = oneRMEntries.get(i).c();
                }

                if (volumeEntries.get(i).c() < lowestvolumevalue) {
                    lowestvolumevalue = volumeEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() > highestvolumevalue) {
                    highestvolumevalue = volumeEntries.get(i).c();
                }
            }

            // The y-axis floor is adjusted only with two or more days. When the spread is under
            // 30% of the highest value, G is set to the lowest value minus half the spread, with a
            // floor of 0.
            if (datapointsize != 1) {
                float oneRMdiff = highestoneRMvalue - lowestoneRMvalue;
                float volumediff = highestvolumevalue - lowestvolumevalue;

                // For example, one-rep values from 100 to 120 give a spread of 20. Since 20/120 ≈
                // 0.17 < 0.3, G = 100 − 10 = 90. Values from 50 to 120 give 70/120 ≈ 0.58, so G is
                // left unchanged.
                if ((oneRMdiff / highestoneRMvalue) < 0.3) {
                    float tempwaste = lowestoneRMvalue - (oneRMdiff * 0.5f);
                    if (tempwaste < 0) {
                        YAxisoneRMGraph.G = 0;
                    } else {
                        YAxisoneRMGraph.G = tempwaste;
                    }
                }

                if ((volumediff / highestvolumevalue) < 0.3) {
                    float tempwaste = lowestvolumevalue - (volumediff * 0.5f);
                    if (tempwaste < 0) {
                        YAxisvolumeGraph.G = 0;
                    } else {
                        YAxisvolumeGraph.G = tempwaste;
                    }
                }
            }

            // Series labels carry the current unit suffix, matching the conversion applied above.
            l_2 oneRepMaxSet = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepMaxSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRepMaxSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 totalVolumeSet = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            totalVolumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            totalVolumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRepMaxSet.H0(true);
            oneRepMaxSet.Q0(true);
            totalVolumeSet.H0(true);
            totalVolumeSet.Q0(true);

            oneRepMaxSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            totalVolumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own k_2 built from one series. At most 10 values are passed to
            // setMaxVisibleValueCount, and invalidate redraws with the new data.
            k_2 oneRepDataSet = new k_2(oneRepMaxSet);
            oneRMGraph.setData(oneRepDataSet);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeDataSet = new k_2(totalVolumeSet);
            volumeGraph.setData(volumeDataSet);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab buttons each show their own panel and hide the other two. The selected
        // button gets the darker blue and the others the light one.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoButton.setBackgroundColor(Color.rgb(109, 175, 255));
                graphButton.setBackgroundColor(Color.rgb(173, 216, 230));
                historyButton.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphButton.setBackgroundColor(Color.rgb(109, 175, 255));
                infoButton.setBackgroundColor(Color.rgb(173, 216, 230));
                historyButton.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyButton.setBackgroundColor(Color.rgb(109, 175, 255));
                graphButton.setBackgroundColor(Color.rgb(173, 216, 230));
                infoButton.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // The history list reads the same preference string as the graphs. It is built for free
        // users too, since only the graph data was cleared above.
        String displayHistoryText = helperUtils.getStringSharedPref("Lying Leg Curls", "n/a");
        String historylist = "";
        int countergroup = 0;
        if ((displayHistoryText.equals("n/a")) | (displayHistoryText.equals(""))) {
            // An empty or missing history shows a centered placeholder message instead of a list.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historylist = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Reverses the records so the newest comes first, assuming they were stored oldest
            // first.
            String[] perservationtimes = displayHistoryText.split(";");
            String[] actualtimes = new String[perservationtimes.length];
            for (int i = 0; i < perservationtimes.length; i++) {
                actualtimes[i] = perservationtimes[perservationtimes.length - 1 - i];
            }

            // The first header uses the newest record's time. Later records start a new header
            // only when their formatted time text differs from the previous record's.
            String prevtime = actualtimes[0].split(":")[0];
            historylist = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevtime)) + "</u></b></big><br /><br />";
            // Collects the formatted sets of the current group until its header changes. The group
            // is then printed in reverse, oldest first, numbered Set 1, 2 and so on.
            final ArrayList<String> setstodisplay = new ArrayList<String>();
            for (int i = 0; i < actualtimes.length; i++) {
                final String singlesetid = actualtimes[i];
                // countergroup rises by one for every set in either branch. Once it reaches 120,
                // older sets are skipped and the note at the end is added.
                if (countergroup < 120) {
                    // Each record is split again into time, reps and weight. The unit label comes
                    // from that set's own metadata when present, otherwise from the current unit
                    // setting.
                    String[] singlesetsplittr = singlesetid.split(":");
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(singlesetsplittr[0]);

                    String weightUnits;
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric() == false) {
                            weightUnits = "lb";
                        } else {
                            weightUnits = "kg";
                        }
                    } else {
                        weightUnits = helperUtils.getWeightUnit();
                    }

                    String currenttime = helperUtils.formatDateTimeReadable(Long.valueOf(singlesetsplittr[0]));
                    // A change in the formatted time text ends the group: its sets are printed
                    // under the previous header, then a new header is written and this set begins
                    // the next group.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevtime)).equals(currenttime)) {
                        //display all from array
                        for (int z = 0; z < setstodisplay.size(); z++) {
                            // Set numbers 10 and up are followed by the tab1 string, and numbers 1
                            // to 9 by tab2.
                            if (z >= 9) {
                                historylist = historylist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab1) + setstodisplay.get(setstodisplay.size() - 1 - z);
                            } else {
                                historylist = historylist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab2) + setstodisplay.get(setstodisplay.size() - 1 - z);
                            }
                        }
                        //empty array
                        setstodisplay.clear();

                        countergroup++;
                        historylist = historylist + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currenttime + "</u></b></big><br /><br />";
                        setstodisplay.add("<big>" + singlesetsplittr[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf((singlesetsplittr[2]))) + "</big> <small>" + weightUnits + "</small><br />");
                        prevtime = singlesetsplittr[0];
                    } else {
                        setstodisplay.add("<big>" + singlesetsplittr[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf((singlesetsplittr[2]))) + "</big> <small>" + weightUnits + "</small><br />");
                        prevtime = singlesetsplittr[0];
                        countergroup++;
                    }
                }
            }

            // Prints the last group, which the loop leaves unprinted because no later header
            // change closes it.
            for (int z = 0; z < setstodisplay.size(); z++) {
                if (z >= 9) {
                    historylist = historylist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab1) + setstodisplay.get(setstodisplay.size() - 1 - z);
                } else {
                    historylist = historylist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z + 1) + getString(R.string.tab2) + setstodisplay.get(setstodisplay.size() - 1 - z);
                }
            }

            setstodisplay.clear();
            // The note appears only when more than 120 records exist, which is when the counter
            // stopped the loop early.
            if (actualtimes.length > 120) {
                historylist = historylist + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        //Show history data
        historyTV.setText(Html.fromHtml(historylist));


        ImageView backBtnInFullInfoView;
        GifTextView droidOnRoidsGif;
        ImageView diffiicina;
        TextView insstrucdetail, addeddetail;
        TextView mainnametextview, primusclestext, secmusclestext;
        ImageView relbutton1, relbutton2;

        //back button
        backBtnInFullInfoView = findViewById(R.id.backArrowIV);
        // The back arrow behaves like the system back action.
        backBtnInFullInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        droidOnRoidsGif = findViewById(R.id.droidonroidsgif);
        droidOnRoidsGif.setBackgroundResource(droidonroidsgif);

        //Reference remaining text views
        diffiicina = findViewById(R.id.diffiicon);
        insstrucdetail = findViewById(R.id.insdetails);
        addeddetail = findViewById(R.id.adddetails);
        mainnametextview = findViewById(R.id.mainname);
        primusclestext = findViewById(R.id.primuscles);
        secmusclestext = findViewById(R.id.secmuscles);
        relbutton1 = findViewById(R.id.relbutone);
        // The two related-exercise tiles open their own detail screens, reusing an existing
        // instance if one is on top of the task.
        relbutton1.setBackgroundResource(R.drawable.subhamscleandeadlifts);
        relbutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wocleandeadlift.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Clean Deadlift");
        relbutton2 = findViewById(R.id.relbuttwo);
        relbutton2.setBackgroundResource(R.drawable.subhamsballlegcurl);
        relbutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woballlegcurl.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Ball Leg Curl");


        // Fills the info panel from this class's fixed strings and drawables.
        insstrucdetail.setText(insdetails);
        addeddetail.setText(adddetails);
        diffiicina.setImageResource(diffiicon);
        mainnametextview.setText(mainname);
        primusclestext.setText(primuscles);
        secmusclestext.setText(secmuscles);
        // Must run before the add button can be clicked, because the dialog's adapters read this
        // field.
        context = this;
        ImageView addbtn = findViewById(R.id.addtowobtn);
        // Passes the clicked view's context, which becomes the method's shadowing context
        // parameter used for saving and messages.
        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }
}
