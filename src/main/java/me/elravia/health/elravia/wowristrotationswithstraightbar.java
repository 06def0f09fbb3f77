/*
 * Shows one exercise's detail screen (instructions, muscles, difficulty icon, animation, related
 * exercises) and lets the user add it to a custom workout through a two-step dialog. onCreate
 * reads the exercise's stored history string from shared preferences under the exercise name. For
 * pro users it folds that string into one point per calendar day on two line charts, an estimated
 * one-rep max and a total weight. It also renders the same string as a day-grouped HTML history
 * list. Three buttons switch between the info, graph and history panels. The add-to-workout dialog
 * writes into MainWorkouts.workoutsMap and then saves that map to a file.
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

public class wowristrotationswithstraightbar extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used as the shared-preference key for this exercise's history, as the name stored in the
     * workout, and as the value searched for in helperUtils.maintitle; changing it breaks all
     * three lookups at once.
     */
    private final String mainname = "Wrist Rotations with Straight Bar";
    private final String primuscles = "Forearms";
    private final String secmuscles = "";

    /**
     * The "\n\n" pairs put a blank line between steps when the text is set on the instructions
     * TextView.
     */
    private final String insdetails = "1. Hold a barbell at about shoulder width grip. Your palms should be facing the floor.\n\n" +
            "2. With one hand you extend through the wrist until it makes about 90 degree angle with your upper forearm.\n\n" +
            "3. Reverse the motion.\n\n" +
            "4. Repeat with the other hand once you hit failure.";

    private final String adddetails = "This is a very effective workout, try to do this with the bar placed either behind or in front of you.";

    /**
     * Created only when a workout is picked in the first dialog step; the add-set button reads it,
     * and that button lives in the second step, so it is never reached before assignment.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the picked custom workout in MainWorkouts.workoutsMap, set on item click and read
     * again when Save is pressed.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate, before the add button's listener is set, so the dialog's
     * list adapters always get a non-null Activity.
     */
    private Activity context;
    //This is for the difficulty icon.
    private final int diffiicon = R.drawable.easydif;

    //GIF showing the exercise.
    private final int droidonroidsgif = R.drawable.subforearmswristroatationwithstraightbargif;

    //Do not touch anything below this line.


    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        //Preparing layouts for the dialog box.
        final LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // Step one lists the custom workouts; step two is inflated up front and swapped into the
        // same Dialog with setContentView once a workout is picked.
        final View dialogViewOne = layoutInflater.inflate(R.layout.exercisetoworkoutpartone,null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature must run before setContentView, or the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogViewOne);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only entries whose difficulty is exactly "Custom" are offered; built-in workouts cannot
        // receive exercises here.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }
        final Button closeBtn = (Button)dialogViewOne.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView)dialogViewOne.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoListView = (ListView)dialogViewOne.findViewById(R.id.exercisetowolistv);

        final View dialogViewTwo = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo,null);
        ((TextView)dialogViewTwo.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // The three lists run in parallel, one slot per set, and start with one placeholder set
        // (label "#", 0 reps, 0 weight) so the editor never opens empty.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = (TextView)dialogViewTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView)dialogViewTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView)dialogViewTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView)dialogViewTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button)dialogViewTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button)dialogViewTwo.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button)dialogViewTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox)dialogViewTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText)dialogViewTwo.findViewById(R.id.supersetEditText);


        // The list of keys passed here is the same ArrayList filled above, so its order matches
        // the index i used in the click handler.
        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        exerciseToWoListView.setAdapter(exercisetoworkoutlistadapter);
        // The helper text shows only when there is no custom workout to choose.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row index maps straight to mycworkoutlist, so woname is the full map
                // key, suffix included.
                woname = mycworkoutlist.get(i);

                //LIMIT HIT!
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    // Free users are stopped at 12 exercises per workout; the dialog stays on step
                    // one and the limit hit is logged with the workout name.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // Only the display name drops ".custom"; woname keeps the full key for the later
                // map lookup.
                workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom",""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);


                // The editor gets the same editSets, editReps and editWeight objects that Save
                // later reads, so no copying happens between the two.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);

                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Swaps the dialog body in place instead of opening a second dialog, so Cancel and
                // Save dismiss the only window.
                dialog.setContentView(dialogViewTwo);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the placeholder set added at start this is false only if the set lists were
                // emptied after opening.
                if(editSets.size() != 0) {
                    String repstring = "";
                    String weightstring = "";
                    String supersetName = null;
                    int i = 0;
                    // Builds "r1;r2;...;" and then drops the trailing separator; for reps 10, 8
                    // this gives "10;8". The substring is safe only because the list is non-empty,
                    // which the size check above ensures.
                    while (i < editReps.size()) {
                        repstring += String.valueOf(editReps.get(i)) + ";";
                        i++;
                    }
                    repstring = repstring.substring(0, repstring.length() - 1);
                    i = 0;
                    // Weights use Float's string form, so 20 becomes "20.0"; for weights 20, 22.5
                    // the result is "20.0;22.5".
                    while (i < editWeight.size()) {
                        weightstring += String.valueOf(editWeight.get(i)) + ";";
                        i++;
                    }
                    weightstring = weightstring.substring(0, weightstring.length() - 1);
                    // A superset name is stored only while the box is ticked; otherwise null is
                    // passed on.
                    if (supersetcheckbox.isChecked()) {
                        supersetName = supersetEditText.getText().toString();
                    }
                    // If mainname is absent from helperUtils.maintitle, pos stays 0 and the image
                    // and class of the first catalogue entry are stored instead.
                    int pos = 0;
                    for (i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            pos = i;
                            break;
                        }
                    }
                    // The set count is the number of rows in editSets, while reps and weights go
                    // in as the joined strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repstring, weightstring, helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null, supersetName);
                    // The shared list adapter exists only when that screen has been created, hence
                    // the null check before refreshing it.
                    if(MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The map is written to file right after the change, before the confirmation
                    // toast, so a later crash does not lose the added exercise.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repstring, weightstring, supersetName);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three parallel lists grow together, keeping index i of each list describing
                // the same set.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //Closes keyboard after button is clicked.
                try {
                    // Any failure while hiding the keyboard is swallowed; the new set has already
                    // been added by then.
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Ticking reveals and focuses the name field; unticking hides it and clears it, so
                // no stale name is saved later.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Builds the whole screen in one pass: chooses the pro or free layout, configures both charts,
     * plots history for pro users, fills the history text, then wires the info, navigation and
     * add-to-workout controls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // The two layouts must share every view id used below, since all lookups run regardless of
        // which one was set.
        if(helperUtils.isPro) {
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
        final TextView historyTV = (TextView)findViewById(R.id.historyTV);

        // Both charts are set up with the same calls and colours; only the data plotted on them
        // differs.
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);

        //Start set up graph
        oneRMGraph.setTouchEnabled(true);
        // no description text
        oneRMGraph.getDescription().g(false);

        // Shown when no data is set, which is always the case for free users and for pro users
        // without history.
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);


        //XAXIS
        final m1.h_2 xAxisOneRM = oneRMGraph.getXAxis();
        xAxisOneRM.N(3f);
        xAxisOneRM.M(3f);
        xAxisOneRM.S(h_2.a_2.BOTTOM);
        xAxisOneRM.i(10f);
        xAxisOneRM.G(true);
        xAxisOneRM.H(false);
        xAxisOneRM.h(Color.rgb(155, 92, 156));
        xAxisOneRM.F(true);

        // x values are hours since the epoch, shown as dates
        xAxisOneRM.O(new o1.d_2() {
            // Each formatter holds its own SimpleDateFormat, so the two axes never share a
            // formatter instance.
            private SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                mFormat.setTimeZone(TimeZone.getDefault());
                // The axis value is read as whole hours since the epoch: 24 becomes 86,400,000 ms,
                // which in UTC is "02 Jan"; the local zone is applied just above.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        //YAXIS
        final i_2 leftAxisOneRM = oneRMGraph.getAxisLeft();
        // The left axis is set up the same way on both charts, and the right axis is switched off
        // below.
        leftAxisOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRM.H(true);
        leftAxisOneRM.J(true);
        leftAxisOneRM.E(0f);
        leftAxisOneRM.j(0f);
        leftAxisOneRM.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);


        //Start set up graph

        volumeGraph.setTouchEnabled(true);
        // no description text
        volumeGraph.getDescription().g(false);

        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);


        //XAXIS
        final m1.h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);

        // x values are hours since the epoch, shown as dates
        xAxisVolume.O(new o1.d_2() {
            private SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        //YAXIS
        final i_2 leftAxisVolume = volumeGraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // Parallel lists: index k of each holds the same calendar day, so a day merge updates both
        // at the same index.
        final ArrayList<j_2> volumeValues = new ArrayList<j_2>();
        final ArrayList<j_2> oneRMValues = new ArrayList<j_2>();

        // Stored form is entries "time:sets:weight" joined by ";", with time in epoch
        // milliseconds; "n/a" means nothing was ever saved.
        String history = helperUtils.getStringSharedPref(mainname, "n/a");




        // Free users get upgrade links and hidden charts, and history is blanked only for the
        // chart block; the history tab reads the preference again later and still shows the text.
        if(!helperUtils.isPro) {

            Button upgrade1Btn = (Button) findViewById(R.id.upgrade1);
            Button upgrade2Btn = (Button) findViewById(R.id.upgrade2);
            upgrade1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + 536870912);
                    startActivity(intent);

                }
            });

            upgrade2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + 536870912);
                    startActivity(intent);

                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            history = "";
        }

        // Skips plotting both for "n/a" and for empty history, so the index-0 reads further down
        // always have at least one entry.
        if (!(history.equals("n/a") | history.equals(""))) {
            final String[] individualDate = history.split(";");//with x:y separated
            int i = 0;
            while (i < individualDate.length) {
                // Each entry must have at least three ":" parts with numeric values; a malformed
                // entry throws during parsing and onCreate fails.
                final String[] individualParts = individualDate[i].split(":");
                final Long timein = Long.valueOf(individualParts[0]);
                final int sets = Integer.valueOf(individualParts[1]);
                Float repweight = Float.valueOf(individualParts[2]);
                float maxrepweight;
                //check if metric exists
                OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(individualParts[0]);
                //Converts the weight into imperial or metric depending on what it was at that time, the reasons for this is if the user changed available settings at some point, we want this to be reflected.
                if((temp != null) ? temp.getMetric() ? false: true: !helperUtils.isMetric){
                    // The test reduces to "recorded in imperial": the flag saved for that
                    // timestamp decides, and the current setting is used only when no flag exists.
                    // Such weights are divided by metricConversion so all values are compared in
                    // one unit.
                    repweight /= helperUtils.metricConversion;
                }
                //Assuming they did not do 30+ reps for a single set when calculating one rep max.
                if (sets > 1) {
                    // Two or more reps scale the weight by 1 + sets/30: 60 with 10 gives 60 × (1 +
                    // 10/30) = 80, and the same entry adds 60 × 10 = 600 to that day's total.
                    maxrepweight = repweight * (1 + ((float)sets / 30));
                } else if(sets == 1) {
                    maxrepweight = repweight;
                } else {
                    // Zero or negative counts give a one-rep max of 0, while the volume term below
                    // still multiplies by the count.
                    maxrepweight = 0;
                }
                //Set the weights to imperial if that is what the user is using.
                if (!helperUtils.isMetric) {
                    // Converts back so both charts display in the user's current unit, matching
                    // the unit put in the data set labels.
                    maxrepweight *= helperUtils.metricConversion;
                    repweight *= helperUtils.metricConversion;
                }

                //To separate different days into their own bars, we need only group the same day values into one entry.
                //So first we set a counter to find the position of the bar.
                final int counter = oneRMValues.size();
                //Change date into hours
                long dateMilli;
                //Using calendar to alter each day to the same time so that graphing algorithms can work with them
                final Calendar calendar = Calendar.getInstance();
                // Pins every entry of a day to the same late-evening moment, so entries from the
                // same local day give the same hour value.
                calendar.setTimeZone(TimeZone.getDefault());
                // The calendar pins the full time in milliseconds to 22:59:59.999 local time.
                calendar.setTime(new Date(timein));
                // The division that follows truncates, so 22:59:59.999 ends in the 22:00 hour; the
                // merge check below multiplies that hour back to milliseconds and still lands on
                // the same local day.
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                //Back to hours.
                dateMilli = calendar.getTimeInMillis() / 1000 / 60 / 60;
                //If zero items as this is the first item, add it to array of bar entries.
                if (oneRMValues.size() == 0) {
                    // The first entry always starts a new point; later entries are compared only
                    // with the most recent point.
                    oneRMValues.add(new j_2(dateMilli, maxrepweight));
                    volumeValues.add(new j_2(dateMilli, repweight * sets));
                } else {
                    //Check if the date already has an item, we need only format the data, for this to work accurately we format to a number based date.
                    final SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    // Comparing "yyyyMMdd" strings tests the local calendar day and ignores the
                    // hour.
                    final String currentDate = mFormat.format(new Date(dateMilli * 60 * 60 * 1000));
                    // Only the last point is checked, so entries for one day merge only when they
                    // sit next to each other in the stored string.
                    if (currentDate.equals(mFormat.format(new Date((long) oneRMValues.get(counter - 1).f() * 60 * 60 * 1000)))) {
                        //We get the most one rep max out of the two.
                        if (oneRMValues.get(counter - 1).c() < maxrepweight) {
                            // On a same-day match the point keeps the higher one-rep max, while
                            // the volume below adds up; two entries of 80 and 90 give 90 and the
                            // sum of both volumes.
                            oneRMValues.get(counter - 1).e(maxrepweight);
                        }
                        // The same index counter - 1 is valid in volumeValues because both lists
                        // always grow together.
                        volumeValues.get(counter - 1).e(volumeValues.get(counter - 1).c() + (repweight * sets));
                    } else {
                        // A new day appends to both lists, keeping them the same length.
                        oneRMValues.add(new j_2(dateMilli, maxrepweight));
                        volumeValues.add(new j_2(dateMilli, repweight * sets));
                    }
                }
                i++;
            }

            //While setting up the graph, we need to handle a situation when there is only one day of data.
            //     This is because, we can bleed axis and condense which makes it look kinda odd on the line graph, so we spread to the left and right for better display
            if (oneRMValues.size() == 1) {
                //We set this so that the line graph doesn't bleed off the sides and is able to maintain the format and display in a nice and pretty fashion.
                xAxisOneRM.L(1, true);
                xAxisOneRM.I(24f);

                // volumeGraph.getXAxis() returns the axis already held as xAxisVolume, so these
                // calls act on that same object.
                volumeGraph.getXAxis().L(1, true);
                volumeGraph.getXAxis().I(24f);
            } else {
                // With two or more days only I(24f) is applied to each x axis.
                xAxisOneRM.I(24f);
                volumeGraph.getXAxis().I(24f);
            }

            //Now we need to determine how much of a range there is, in percentage so that the graph looks decent.
            //So if the range variable ends up being 8 and the highestrange is 10, we get 0.8 or in percentage a 80% different between the 2 values.
            final int size = oneRMValues.size();
            // Seeds min and max from the first day, which exists because empty history was skipped
            // above.
            float lowestrange = oneRMValues.get(0).c();
            float highestrange = oneRMValues.get(0).c();
            float lowestVol = volumeValues.get(0).c();
            float highestVol = volumeValues.get(0).c();
            i = 0;
            // A single pass tracks the min and max of both series, relying on both lists having
            // the same size.
            while (i < size) {
                if (oneRMValues.get(i).c() < lowestrange) {
                    lowestrange = oneRMValues.get(i).c();
                }
                if (oneRMValues.get(i).c() > highestrange) {
                    highestrange = oneRMValues.get(i).c();
                }
                if (volumeValues.get(i).c() < lowestVol) {
                    lowestVol = volumeValues.get(i).c();
                }
                if (volumeValues.get(i).c() > highestVol) {
                    highestVol = volumeValues.get(i).c();
                }
                i++;
            }
            //if statement here handles single-day data.
            if (size == 1) {
                //leave lowestrange as is for one day data.
            } else {
                // With one day there is no spread, so the axis settings are left as they are.
                final float range = highestrange - lowestrange;
                final float rangeVol = highestVol - lowestVol;
                //Percent difference for one rep max calculation.
                if ((range / highestrange) < 0.3) {
                    //Raise the y axis minimum if the range is under 30%, so the change is easier to see.
                    final float adjust = (lowestrange - (range * 0.50f));
                    // For points 80 and 100 the range is 20, and 20/100 = 0.2 is under 0.3, so the
                    // value becomes 80 − 10 = 70; a negative result is raised to 0.
                    if (adjust < 0) {
                        leftAxisOneRM.G = (0);
                    } else {
                        leftAxisOneRM.G = (adjust);
                    }
                }
                //Same for the volume graph, adjusts if under 30% different between the different values.
                if ((rangeVol / highestVol) < 0.3) {
                    // The same rule for volume: totals 900 and 1000 give 100/1000 = 0.1, so 900 −
                    // 50 = 850 is used.
                    final float adjust = (lowestVol - (rangeVol * 0.50f));
                    if (adjust < 0) {
                        leftAxisVolume.G = (0);
                    } else {
                        leftAxisVolume.G = (adjust);
                    }
                }
            }

            // The label shows the user's current unit, which is why the weights were converted
            // back above.
            final l_2 setOne = new l_2(oneRMValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            setOne.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            setOne.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            // Labels the second series with the same current unit used for the volume values.
            final l_2 setTwo = new l_2(volumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            setTwo.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            setTwo.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            // Both data sets receive the same H0 and Q0 calls so the two charts stay alike.
            setOne.H0(true);
            setOne.Q0(true);
            setTwo.H0(true);
            setTwo.Q0(true);

            setOne.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            setTwo.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data object with a single series.
            final k_2 lineData = new k_2(setOne);
            oneRMGraph.setData(lineData);
            oneRMGraph.setMaxVisibleValueCount(10);
            final k_2 lineData2 = new k_2(setTwo);
            volumeGraph.setData(lineData2);
            volumeGraph.setMaxVisibleValueCount(10);
            // Redraws both charts so the new data and axis settings appear.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }


        //Listeners for the buttons near the graphs
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three panel buttons act as tabs: each shows its own panel, hides the other
                // two, and marks itself with the darker blue.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                // The darker blue marks the active tab and the lighter blue marks both inactive
                // ones.
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the charts panel; for free users the charts inside it were hidden earlier.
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
                // Shows the history panel and hides the other two.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        // Accumulates the whole history panel as one HTML string, rendered once at the end.
        String historyTVfinal = "";
        // At most 120 entries, newest first, are written out.
        int linecountmax = 120;
        // Read again here rather than reusing history, because history was blanked for free users
        // and the text panel is shown to everyone.
        String dataLine = helperUtils.getStringSharedPref(mainname, "n/a");

        // The non-short-circuit | is harmless here because both sides are plain comparisons
        // without side effects.
        if (dataLine.equals("n/a") | dataLine.equals("")) {
            //No data in shared preference, display the not completed message.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTVfinal += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else{
            // Each element is one "time:sets:weight" entry.
            final String[] individualDate = dataLine.split(";");//with x:y separated
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversed so the last stored entry comes first; each day's heading comes from the
            // first entry seen for that day.
            final String[] reversedArray = new String[individualDate.length];

            //reverses array.
            for (int i = 0; i < individualDate.length; i++) {
                // For three entries a, b, c this yields c, b, a.
                reversedArray[i] = individualDate[individualDate.length - 1 - i];
            }

            // Holds the entry being processed so its timestamp can become the next "previous"
            // value.
            String tempIndivDate = "";
            // Buffers one day's formatted set lines until the day changes, then they are written
            // under that day's heading.
            final ArrayList<String> daysDataArray = new ArrayList<>();
            // Counts entries written across all days, not days, so the cap applies to sets.
            int linecount = 0;

            //Timestamp of the previous entry, starting with the most recent one.
            dataLine = reversedArray[0].split(":")[0];
            // dataLine now holds the previous entry's timestamp, and the first heading comes from
            // the newest entry.
            historyTVfinal = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dataLine)) + "</u></b></big><br /><br />";

            for (int i = 0; i < reversedArray.length; i++) {
                // show only most recent 120 sets of each exercise
                if (linecount < linecountmax) {
                    // Entries past the cap are still visited by the loop but add nothing.
                    tempIndivDate = reversedArray[i];
                    String[] splitData = tempIndivDate.split(":");
                    String unit;
                    // The unit label comes from the metric flag saved for that timestamp, falling
                    // back to the current unit when none exists; the weight itself is shown as
                    // stored, with no conversion.
                    OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(splitData[0]);
                    if(temp != null){
                        if(temp.getMetric()){
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        // Used only when no flag was saved for that timestamp.
                        unit = helperUtils.getWeightUnit();
                    }
                    //Convert the variable to make sure it is for the correct day.
                    String splitDate = helperUtils.formatDateTimeReadable(Long.valueOf(splitData[0]));
                    //If the date differs from the previous entry, write out the previous day's sets and start a new day.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(dataLine)).equals(splitDate)) {
                        // Days are compared by their readable date strings, so a change in the
                        // formatted text starts a new day.
                        for (int j = 0; j < daysDataArray.size(); j++) {
                            // Sets 10 and up use R.string.tab1 and sets 1 to 9 use tab2, so the
                            // columns stay aligned across one- and two-digit numbers.
                            if (j >= 9) {
                                historyTVfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab1) + daysDataArray.get(daysDataArray.size() - 1 - j);
                            } else {
                                historyTVfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) + daysDataArray.get(daysDataArray.size() - 1 - j);
                            }
                        }

                        // Cleared before the new heading so each day's lines appear only under
                        // their own date.
                        daysDataArray.clear();
                        // The new day's heading goes out now, and the current entry becomes its
                        // first buffered line just below.
                        historyTVfinal += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + splitDate + "</u></b></big>" + "<br /><br />";
                    }
                    //Format: SETS X WEIGHT
                    daysDataArray.add("<big>" + splitData[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(splitData[2])) + "</big> <small>" + unit + "</small><br />");
                    // This entry's timestamp is the previous one for the next pass.
                    dataLine = tempIndivDate.split(":")[0];
                    // Counted only for written entries, so the loop stops adding once 120 have
                    // gone in.
                    linecount++;
                }
            }
            // Flushes the last day, which the loop never closes because no later date follows it;
            // reading from the end of the buffer lists that day's sets in stored order, with Set 1
            // the earliest.
            for (int j = 0; j < daysDataArray.size(); j++) {

                if (j >= 9) {
                    historyTVfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab1) + daysDataArray.get(daysDataArray.size() - 1 - j);
                } else {
                    historyTVfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) + daysDataArray.get(daysDataArray.size() - 1 - j);
                }
            }
            // Clearing here has no effect on the output, since nothing reads the buffer
            // afterwards.
            daysDataArray.clear();

            // There are more entries than the cap only when some entries were skipped, so the
            // note appears only then.
            if (reversedArray.length > linecountmax) {
                // For 150 stored entries only the newest 120 are listed and this note is added.
                historyTVfinal += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last "+linecountmax+" results)<br />";
            }


        }

        // The string uses HTML tags and entities for layout, so it must go through Html.fromHtml
        // rather than plain setText.
        historyTV.setText(Html.fromHtml(historyTVfinal));
        //Sets up the back button.
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        // The on-screen back arrow behaves the same as the system back action.
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The exercise animation resource is set as the view background.
        GifTextView droidonroidsgifView = findViewById(R.id.droidonroidsgif);
        droidonroidsgifView.setBackgroundResource(droidonroidsgif);

        //Getting the IDs of the views and returning them into objects. These will be used for accessing the views.
        final ImageView diffiicon2 = findViewById(R.id.diffiicon);
        final TextView insdetails2 = findViewById(R.id.insdetails), adddetails2 = findViewById(R.id.adddetails);
        //Setting the text
        final TextView mainnametv = findViewById(R.id.mainname);
        // Fills the header from the constant fields at the top of the class.
        mainnametv.setText(mainname);
        final TextView primusclestv = findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        final TextView secmusclestv = findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);
        //Sets up the images of the related exercises and the related exercises names at the bottom by adding onclick listeners.
        final ImageView relbutone = findViewById(R.id.relbutone);
        // Each related-exercise tile opens that exercise's own detail screen.
        relbutone.setBackgroundResource(R.drawable.subforearmspalmdownwristcurloverbench);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the palms-down wrist curl screen with the same intent flags used elsewhere
                // in this class.
                Intent intent = new Intent(view.getContext(), wopalmsdownwristcurlsoverbench.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + 536870912);
                startActivity(intent);
            }
        });
        final TextView reltextone = findViewById(R.id.reltextone);
        // The caption is written next to its tile.
        reltextone.setText("Palms-Down Wrist Curl Over Bench");

        final ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subforearmsseateddumbellwristcurl);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the seated dumbbell wrist curl screen.
                Intent intent = new Intent(view.getContext(), woseateddumbbellwristcurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + 536870912);
                startActivity(intent);
            }
        });
        final TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Seated Dumbbell Wrist Curl");

        //The details of the program under the bold text are set here from the strings at the top of the file.
        insdetails2.setText(insdetails);
        // Sets the additional notes text under the instructions.
        adddetails2.setText(adddetails);
        //Sets the icon for the difficulty
        diffiicon2.setImageResource(diffiicon);
        // Must be set before the add-to-workout dialog can open, since the dialog's list adapters
        // are given this field.
        context = this;
        final ImageView addtowobtn = (ImageView)findViewById(R.id.addtowobtn);
        // The dialog is built anew on each tap, so its set lists always start with one placeholder
        // set.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The view's Context is passed on, and the dialog uses it for inflating
                    // layouts, the save call and toasts.
                    showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every return to this screen, so the menu state and the ad are refreshed each time,
     * not only on first creation.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Marks the menu state as 2 before the menu is built, so setupMainMenu sees that value.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        //Loads banner ad.
        if (!helperUtils.isPro) {
            // Banner ads load only for free users, into the container found in whichever layout
            // onCreate chose.
            final LinearLayout currenLayout = findViewById(R.id.adViewParentLayout);
           ((ApplicationOnCreateCode) getApplication()).placeAd(currenLayout);
        }
    }
}
