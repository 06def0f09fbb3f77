/*
 * Shows one exercise's screen: an info tab with fixed text and animation, two charts built from
 * the exercise's stored history, a text log of that history, links to two related exercise
 * screens, and a dialog that appends the exercise to a custom workout. onCreate reads the history
 * string under the key "Weighted Jump Squat" twice: once to build per-day chart points and once to
 * write a grouped HTML log. Each history entry holds three colon-separated fields (an epoch time
 * in milliseconds, an integer count and a weight), and entries are joined by ";". The add dialog
 * and the screen share the context and woname fields, and the dialog writes into the static
 * MainWorkouts.workoutsMap before saving it to file. helperUtils.isPro picks the layout and
 * decides whether the charts are filled and whether an ad is placed.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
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
 * Every view id looked up unconditionally in onCreate must exist in both wogrouppro and
 * wogroupfree, because a missing view makes the following setter call throw; upgrade1 and upgrade2
 * are looked up only for free users.
 */
public class woweightedjumpsquat extends androidx.appcompat.app.AppCompatActivity{
    /**
     * Key of the custom workout picked in the dialog's first stage. It is set by the list click
     * and read by the save handler, so save uses the most recent pick.
     */
    private String woname;
    /**
     * Assigned to this activity near the end of onCreate. The dialog's list adapters read it, so
     * the add button's listener is registered only after that assignment.
     */
    private Activity context;
    /**
     * Rebuilt on each workout pick over the three shared set lists. The add-set handler notifies
     * it, and that handler is only reachable after a pick because its button lives in the
     * second-stage view.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    private final String mainname = "Weighted Jump Squat";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Lower Back, Hamstrings, Calves, Hip Flexor, Abdominals";
    private final int diffiicon = R.drawable.vharddif;
    /**
     * Step text for the info tab; blank lines separate the numbered steps, and the TextView keeps
     * the newlines.
     */
    private final String insdetails = "1. Position the barbell across the back of your shoulders. Do not use such a heavy weight.\n\n2. Place your feet just outside shoulder width apart and keep your head and chest up.\n\n3. Begin to squat down part of the way and then rapidy change directions to come off the ground.\nMaintain your posture throughout the jump. Entend through your knees, hips and ankles.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "If you don't have a barbell you may use a weighted vest or sandbag.\n\nDo not land with locked knees instead absorb the jump through your legs.";
    private final int droidonroidsgif = R.drawable.subquadweightedjumpsquatgif;

    /**
     * Builds a two-stage dialog on one Dialog object: the first view lists custom workouts, and
     * picking one replaces the content with a second view where sets are edited and saved. Save
     * joins the per-set values into ";"-separated strings, appends the exercise to the chosen
     * workout, refreshes MainWorkouts.mcwl if it exists, writes the map to file and logs the add.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);

        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // The no-title feature is requested before setContentView because Android window features
        // must be set before content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<String>();

        // Only workouts whose difficulty equals "Custom" exactly are offered, in the map's key
        // iteration order.
        for(String key : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = promptsView.findViewById(R.id.closeBtn);
        final TextView tv = promptsView.findViewById(R.id.exerciseToWoHelperTv);
        ListView workoutlistview = promptsView.findViewById(R.id.exercisetowolistv);

        li = LayoutInflater.from(ctx);
        //prompt the user for values
        final View exercisetowoParts2 = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        ((TextView)exercisetowoParts2.findViewById(R.id.editExerciseWeightDisplayTv)).setText(("Weight " + helperUtils.getWeightUnitWithParenthesis()));

        // Three parallel lists with one element per set, shared by the adapter and by the save and
        // add-set handlers; index i in each belongs to set i.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps= new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();

        // Seeds one default row ("#", 0, 0.0) so the editor opens with a set to fill in.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = exercisetowoParts2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = exercisetowoParts2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = exercisetowoParts2.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = exercisetowoParts2.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = exercisetowoParts2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = exercisetowoParts2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = exercisetowoParts2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = exercisetowoParts2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = exercisetowoParts2.findViewById(R.id.supersetEditText);





        // Uses the context field rather than ctx, so this relies on onCreate having already set
        // that field.
        exercisetoworkoutlistadapter exercisetolistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        workoutlistview.setAdapter(exercisetolistadapter);


        // The helper text appears only when no custom workout exists; INVISIBLE keeps its space in
        // the layout otherwise.
        if(mycworkoutlist.isEmpty()){
            tv.setVisibility(View.VISIBLE);
        }
        else{
            tv.setVisibility(View.INVISIBLE);
        }


        AdapterView.OnItemClickListener mMessageClickedHandler1;
        workoutlistview.setOnItemClickListener(mMessageClickedHandler1 = new AdapterView.OnItemClickListener(){


            public void onItemClick(AdapterView parent, View v, int position, long id){

                // Stored before the limit check, so a rejected pick still changes woname even
                // though the dialog stays on the first stage.
                woname = mycworkoutlist.get(position);

                // Free users are capped at 12 exercises per workout. For example, a workout
                // already holding 12 shows the upgrade dialog, logs the limit and returns without
                // switching views; at 11 the pick goes ahead, and saving would bring it to 12.
                if(!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)){
                    helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // Removes every ".custom" occurrence for display only; woname keeps the full key
                // for the map lookup on save.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));

                exerciseIV.setBackgroundResource(R.drawable.subquadweightedjumpsquatgif);
                exerciseNametv.setText("Weighted Jump Squat");


                // A fresh adapter is built on each pick over the same three lists, together with
                // the picked workout key.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);

                exercisetowoListView.setAdapter(editExerciseListAdapter);




                // Swapping the content view moves the same dialog to the editing stage; the
                // first-stage list and closeBtn are no longer shown.
                dialog.setContentView(exercisetowoParts2);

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

                // Guards the substring calls below: with no sets both joined strings would be
                // empty, and substring(0, -1) would throw.
                if(editSets.size() == 0){
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                // Set reps and Weight string value

                String editRepsString = "";
                // Each value gets a trailing ";" and the last one is then cut off, e.g. reps [8,
                // 10] give "8;10;" and then "8;10".
                for(int x = 0; x < editReps.size(); x++){
                    editRepsString += (String.valueOf(editReps.get(x)) + ";");
                }
                editRepsString = editRepsString.substring(0, editRepsString.length() - 1);

                String editWeightString = "";
                // Floats go through String.valueOf, so weights [0.0, 42.5] become "0.0;42.5".
                for(int x = 0; x < editWeight.size(); x++){
                    editWeightString += (String.valueOf(editWeight.get(x)) + ";");
                }
                editWeightString = editWeightString.substring(0, editWeightString.length() - 1);


                //Now change the workouts map, store to disk, display message and close the dialog

                String supersetString = null;
                // The superset text is passed only when the box is checked; otherwise null goes to
                // the workout.
                if(supersetcheckbox.isChecked()){
                    supersetString = supersetEditText.getText().toString();
                }

                int x;
                int posCust = 0;
                // Finds this exercise's index in helperUtils.maintitle to pick the matching
                // entries from helperUtils.imgid and helperUtils.exerciseClass. If the title is
                // absent, posCust stays 0 and index 0's entries are used.
                for(x=0;x<helperUtils.maintitle.length;x++){
                    if(helperUtils.maintitle[x].equals("Weighted Jump Squat")){
                        posCust = x;
                        break;
                    }
                }



                // The set count passed here is editSets.size(), so it always equals the number of
                // values in the two joined strings.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Weighted Jump Squat", editSets.size(), editRepsString, editWeightString, helperUtils.imgid[posCust], helperUtils.exerciseClass[posCust], null, null, supersetString);

                // mcwl is notified only when it exists, so saving also works when that list has
                // not been created.
                if(MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                // The file write follows the map change so the saved file includes the new
                // exercise.
                helperUtils.saveWorkoutsMapToFile(ctx);

                //log the add.
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Weighted Jump Squat", editSets.size(), editRepsString, editWeightString, supersetString);

                dialog.dismiss();

                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one default row to all three lists together so their sizes stay equal,
                // then refreshes the editor list.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);

                editExerciseListAdapter.notifyDataSetChanged();

                //Hide the virtual keyboard
                try {
                    // Any exception while closing the keyboard is caught and ignored, so the new
                    // row stays added either way.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    IBinder binder = v.getWindowToken();
                    inputManager.hideSoftInputFromWindow(binder, 0);

                }catch (Exception e){}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking shows and focuses the field; unchecking hides it and clears its text,
                // so a later recheck starts empty.
                if(b){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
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


    /**
     * Picks the layout, styles both charts, fills them from stored history for pro users, wires
     * the tab buttons, writes the history log, and sets the info tab's text, images and links
     * before registering the add button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Differentiate between pro and free
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }
        else{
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

        //Graph styling

        //------------------------------------OneRMFormat-----------------------------

        oneRMGraph.setTouchEnabled(true);

        oneRMGraph.getDescription().g(false);

        // Shown while a chart has no data, which is the case whenever the stored history is "n/a"
        // or empty and the data block below is skipped.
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


        // Reads each x value as whole hours since the epoch and formats it as local day and short
        // month. For example, 48.0 becomes 172,800,000 ms, two days after the epoch; the cast to
        // long drops any fraction of an hour.
        xAxisOneRM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millisec = TimeUnit.HOURS.toMillis((long)value);
                return sdf.format(new Date(millisec));
            }
        });

        i_2 yAxisOneRM = oneRMGraph.getAxisLeft();
        yAxisOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisOneRM.H(true);
        yAxisOneRM.J(true);
        yAxisOneRM.E(0f);
        yAxisOneRM.j(0f);
        yAxisOneRM.h(Color.rgb(155, 92, 116));


        i_2 yAxisRightOneRM = oneRMGraph.getAxisRight();
        yAxisRightOneRM.g(false);

        //---------------------------------Volume-Format-----------------------------------------

        volumeGraph.setTouchEnabled(true);

        volumeGraph.getDescription().g(false);

        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);

        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3);
        xAxisVolume.M(3);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);

        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);


        // Same hour-based formatter as the estimated-max chart, so both x axes label days alike.
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millisec = TimeUnit.HOURS.toMillis((long)value);
                return sdf.format(new Date(millisec));
            }
        });

        i_2 yAxisVolume = volumeGraph.getAxisLeft();
        yAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);

        yAxisVolume.H(true);
        yAxisVolume.J(true);
        yAxisVolume.E(0f);
        yAxisVolume.j(0f);
        yAxisVolume.h(Color.rgb(155, 92, 116));


        i_2 yAxisRightVolume = volumeGraph.getAxisRight();
        yAxisRightVolume.g(false);


        //--------------------Graph Spaghetti here so that variable names make sense-------------------------------------
        ArrayList<j_2> xAxisOneRMEntries = new ArrayList<>();
        ArrayList<j_2> xAxisVolumeEntries = new ArrayList<>();

        // The default "n/a" marks a missing preference; both "n/a" and "" skip the chart block
        // below.
        String histString = helperUtils.getStringSharedPref("Weighted Jump Squat", "n/a");


        // Free users get upgrade buttons and hidden charts. histString is blanked so the chart
        // block is skipped, while the history log below reads the preference again and is still
        // shown.
        if(!helperUtils.isPro){
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP with SINGLE_TOP brings an existing BuyPro instance in the task
                    // forward instead of stacking a new one.
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            //make sure we don't accidentally collect data from a pro entry

            histString = "";

        }



        // The single | evaluates both comparisons; a match on either skips chart building.
        if (!(histString.equals("n/a")|histString.equals(""))){

                // Each ";" piece must hold three ":" fields. A non-numeric field makes valueOf
                // throw, and nothing here catches it.
                String entries[] = histString.split(";");
                //Use the workout key to get the metric bool

                for (String entry : entries) {
                    String contents[] = entry.split(":");
                    //0 is epoch, 1 is reps, 2 is weight

                    Long timeMilli = Long.valueOf(contents[0]);
                    // The second field is parsed as an integer into sets and the third as a float
                    // into reps; the unit handling below treats reps as a weight.
                    Integer sets = Integer.valueOf(contents[1]);
                    Float reps = Float.valueOf(contents[2]);

                    // The lookup key is the raw epoch text, so it must match the stored key string
                    // exactly.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(contents[0]);
                    // Values are first brought to metric. A stored unit flag decides when present,
                    // otherwise the current isMetric setting does; an imperial value w becomes w /
                    // metricConversion.
                    if(odwf != null){
                        if(!odwf.getMetric()){
                            //user entered in time with imperial weight - convert to metric
                            reps = reps / helperUtils.metricConversion;
                        }
                    }
                    else{
                        if(!helperUtils.isMetric){
                            //no stored unit for this entry - assume the current imperial setting and convert to metric
                            reps = reps / helperUtils.metricConversion;
                        }
                    }


                    Float reps1RM;

                    // Estimates a one-rep max as reps × (1 + sets/30). For example, sets 5 and
                    // reps 100 give 100 × (1 + 5/30) ≈ 116.67; a single set keeps the value, and
                    // zero or negative sets give 0.
                    if(sets > 1){
                        reps1RM = reps * (1 + (float)sets/30f);
                    }else if(sets == 1){
                        reps1RM = reps;
                    }else{
                        reps1RM = 0f;
                    }

                    //convert back to imperial for printing in log
                    if (!helperUtils.isMetric) {
                        // Both values return to the display unit after the estimate, so the points
                        // match the unit named in the dataset labels.
                        reps1RM = reps1RM * helperUtils.metricConversion;
                        reps = reps * helperUtils.metricConversion;
                    }

                    // Snaps each entry to one hour value per local day. The time of day
                    // is set to 22:59:59.999 in the default time zone, and
                    // the result is turned back into hours since the epoch. All entries from the
                    // same local day thus share one x value, which the axis formatters turn back
                    // into milliseconds.

                    Calendar cal = Calendar.getInstance();
                    cal.setTimeZone(TimeZone.getDefault());
                    cal.setTime(new Date(timeMilli));
                    cal.set(Calendar.HOUR_OF_DAY, 22);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    cal.set(Calendar.MILLISECOND, 999);


                    // Each division truncates: for example, 7,199,999 ms gives 1 hour. The axis
                    // formatters turn the hour count back into milliseconds at the start of that
                    // hour.
                    long timeHr2 =(long) ((cal.getTimeInMillis() / 1000)/60)/60;

                    //Get rid of duplicate times - only want one value per day
                    int posOfLastEntry = xAxisOneRMEntries.size();

                    // The first entry always starts both lists. Later entries merge only with the
                    // immediately preceding point, so one point per day holds only when entries
                    // arrive in time order.
                    if (xAxisOneRMEntries.size() == 0){
                        xAxisOneRMEntries.add(new j_2((float)timeHr2, reps1RM.floatValue()));
                        xAxisVolumeEntries.add(new j_2(timeHr2, (float) (reps * sets)));
                    }else {
                        // Days are compared as local yyyyMMdd strings, rebuilding milliseconds
                        // from hour counts on both sides.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        sdf.setTimeZone(TimeZone.getDefault());
                        if (sdf.format(new Date(timeHr2 * 60 * 60 * 1000)).equals(sdf.format(new Date((long) xAxisOneRMEntries.get(posOfLastEntry - 1).f() * 60 * 60 * 1000)))) {
                            // In the same-day branch no point is added; this entry's reps1RM and
                            // reps × sets feed the existing point at posOfLastEntry - 1. For
                            // example, 3 sets at 110 give reps1RM 121 and reps × sets 330.
                            if (xAxisOneRMEntries.get(posOfLastEntry - 1).c() < reps1RM) {
                                xAxisOneRMEntries.get(posOfLastEntry - 1).e(reps1RM);
                            }

                            xAxisVolumeEntries.get(posOfLastEntry - 1).e((xAxisVolumeEntries.get(posOfLastEntry - 1).c() + (float) (reps * sets)));
                        } else {
                            xAxisOneRMEntries.add(new j_2((float) timeHr2, reps1RM.floatValue()));
                            xAxisVolumeEntries.add(new j_2(timeHr2, (float) (reps * sets)));
                        }
                    }

                }


                //One data point is a special case so let's deal with it.
                if (xAxisOneRMEntries.size() == 1){
                    //A single label with one-day granularity.
                    xAxisOneRM.L(1, true);
                    xAxisOneRM.I(24f);

                    xAxisVolume.L(1, true);
                    xAxisVolume.I(24f);

                }else{
                    xAxisOneRM.I(24f);
                    xAxisVolume.I(24f);
                }

                int size = xAxisOneRMEntries.size();

                float max1RM;
                float min1RM;
                float max1RMVolume;
                float min1RMVolume;

                // Seeding the four bounds from index 0 needs a point there; the first parsed entry
                // always adds one, so both lists are non-empty here.
                min1RM = xAxisOneRMEntries.get(0).c();
                max1RM = xAxisOneRMEntries.get(0).c();

                min1RMVolume = xAxisVolumeEntries.get(0).c();
                max1RMVolume = xAxisVolumeEntries.get(0).c();

                for(int x = 0; x < size; x++){
                    if(xAxisOneRMEntries.get(x).c() < min1RM){
                        min1RM = xAxisOneRMEntries.get(x).c();
                    }
                    if(xAxisOneRMEntries.get(x).c() > max1RM){
                        max1RM = xAxisOneRMEntries.get(x).c();
                    }

                    if(xAxisVolumeEntries.get(x).c() < min1RMVolume){
                        min1RMVolume = xAxisVolumeEntries.get(x).c();
                    }
                    if(xAxisVolumeEntries.get(x).c() > max1RMVolume){
                        max1RMVolume = xAxisVolumeEntries.get(x).c();
                    }

                }

                //Raise the y axis minimum when the values vary by less than 30% of the maximum
                if(size != 1){
                    // Skipped for a single point. For example, values 100 and 120 give diff 20 and
                    // 20/120 ≈ 0.17 < 0.30, so 100 − 10 = 90 is assigned. If max is 0 the ratio is
                    // NaN, the test fails and nothing is assigned.
                    float diff1RM = max1RM - min1RM;
                    float diff1RMVolume = max1RMVolume - min1RMVolume;

                    if((diff1RM/max1RM) < .30){
                        float scaleDown = min1RM - (diff1RM * .5f);

                        if(scaleDown < 0){
                            yAxisOneRM.G = 0f;
                        }else {
                            //minimum less half of our difference
                            yAxisOneRM.G = scaleDown;
                        }

                    }

                    if((diff1RMVolume/max1RMVolume) < .30){
                        float scaleDown = min1RMVolume - (diff1RMVolume * .5f);

                        if(scaleDown < 0){
                            yAxisVolume.G = 0f;
                        }else {
                            //minimum less half of our difference
                            yAxisVolume.G = scaleDown;
                        }

                    }
                }

                //--------------------------------Formating graph here-----------------------------

                l_2 oneRMChartSet = new l_2(xAxisOneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
                // Each dataset label carries the current weight unit, which matches the conversion
                // back to the display unit done while parsing.
                oneRMChartSet.F0(androidx.core.content.ContextCompat.getColor(this ,R.color.colorPrimary));
                oneRMChartSet.c0(androidx.core.content.ContextCompat.getColor(this , R.color.Black));
                l_2 volumeChartSet = new l_2(xAxisVolumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
                volumeChartSet.F0(androidx.core.content.ContextCompat.getColor(this , R.color.holo_red_dark));
                volumeChartSet.c0(androidx.core.content.ContextCompat.getColor(this , R.color.Black));

                oneRMChartSet.H0(true);
                oneRMChartSet.Q0(true);

                volumeChartSet.H0(true);
                volumeChartSet.Q0(true);

                oneRMChartSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
                volumeChartSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

                // Data is set and the charts are invalidated only after all axis and dataset
                // settings, so the first draw uses them.
                oneRMGraph.setData(new k_2(oneRMChartSet));
                oneRMGraph.setMaxVisibleValueCount(10);

                volumeGraph.setData(new k_2(volumeChartSet));
                volumeGraph.setMaxVisibleValueCount(10);

                oneRMGraph.invalidate();
                volumeGraph.invalidate();


        }



        //Set button on click functions here
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button shows its own layout, hides the other two with GONE, and marks
                // itself with rgb(109,175,255) while the other buttons get rgb(173,216,230).
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });


        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });


        //Finally, we want to give some information regarding the user's results from this session.

        String tempTextString = "";
        // Read again rather than reusing histString, which was blanked for free users, so the log
        // appears for everyone.
        String historyText = helperUtils.getStringSharedPref("Weighted Jump Squat", "n/a");
        if(historyText.equals("n/a")|historyText.equals("")){

            //warn the user
            String doesNotExist = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            //write it
            tempTextString += doesNotExist;

        }
        else{

            // Each entry is seperated by ;
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);



            // Reversed so the log runs newest first; for example, A;B;C is walked as C, B, A.
            String[] entries = historyText.split(";");
            String[] reversedEntries = new String[entries.length];
            for(int x = 0; x < entries.length; x++){
                reversedEntries[x] = entries[entries.length - 1 - x];
            }

            //0 is epoch, 1 is reps, 2 is weight

            //Use this to get MM DD and HH:MM readable date.
            //Main entry is the date, underneath is each set and its reps x weight.

            String epoch[] = reversedEntries[0].split(":");
            // epoch[0] holds the previous entry's time. Starting it at the newest entry makes the
            // first comparison match, so no empty group is flushed before the first header.
            String prevDate = helperUtils.formatDateTimeReadable(Long.valueOf(epoch[0]));

            //Header
            tempTextString += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + prevDate + "</u></b></big><br /><br />";

            ArrayList<String> tempHistoryList = new ArrayList<String>();

            int numResults = 0;

            for (String entry : reversedEntries) {
                String contents[] = entry.split(":");
                //0 is epoch, 1 is reps, 2 is weight

                //restrict results to the most recent ones
                if(numResults >= 120){
                    // numResults counts lines already added, so the loop stops once it reaches
                    // 120. The notice after the loop shows only when entries were left out.
                    break;
                }

                // Unit label per entry: a stored flag gives kg or lb, otherwise
                // helperUtils.getWeightUnit() is used. The value itself is printed as stored,
                // without conversion.
                String enteredUnit = "lb";
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(contents[0]);
                if(odwf != null){
                    if(odwf.getMetric()){
                        enteredUnit = "kg";
                    }

                }
                else{
                    enteredUnit = helperUtils.getWeightUnit();
                }


                // Grouping compares formatDateTimeReadable strings, so entries share a group
                // exactly when that method formats their times the same way.
                String date = helperUtils.formatDateTimeReadable(Long.valueOf(contents[0]));


                //Check to see we haven't moved into a new day - if we have create new date header
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(epoch[0])).equals(date)){

                    //Print the previous day's sets in order, with a narrower tab from set 10 on
                    for (int x = 0; x < tempHistoryList.size(); x++) {
                        // Within a group entries were collected newest first, so the list is read
                        // from its end to print the oldest as Set 1; entries collected as C, B, A
                        // print A as Set 1.
                        if (x >= 9) {
                            tempTextString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + tempHistoryList.get(tempHistoryList.size() - 1 - x);
                        } else {
                            tempTextString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + tempHistoryList.get(tempHistoryList.size() - 1 - x);
                        }
                    }

                    // Cleared before the next header so the next group starts again from Set 1.
                    tempHistoryList.clear();


                    tempTextString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date + "</u></b></big><br /><br />";


                }


                // The count is printed as stored text, and the weight goes through round3toString.
                tempHistoryList.add("<big>" + contents[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(contents[2])) + "</big>" + " <small>" + enteredUnit + "</small>" + "<br />");

                // Updated after each entry so the next comparison is made against the entry just
                // handled.
                epoch[0] = contents[0];

                numResults++;
            }

            //Print the last day's sets in order, with a narrower tab from set 10 on
            for(int x = 0; x < tempHistoryList.size(); x++){
                if(x >= 9){
                    tempTextString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x+1) + getString(R.string.tab1) + tempHistoryList.get(tempHistoryList.size() - 1 - x);
                }
                else{
                    tempTextString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x+1) + getString(R.string.tab2) + tempHistoryList.get(tempHistoryList.size() - 1 - x);
                }
            }

            tempHistoryList.clear();

            if(entries.length > 120){
                tempTextString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml renders the <big>, <b>, <u>, <small>, <br /> and &nbsp; markup built above
        // into styled text.
        historyTV.setText(Html.fromHtml(tempTextString));




        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow takes the same path as the system back action.
                onBackPressed();
            }
        });

        GifTextView imageView = findViewById(R.id.droidonroidsgif);
        // Uses the same animation resource as the dialog's exercise view, so both show the same
        // image.
        imageView.setBackgroundResource(R.drawable.subquadweightedjumpsquatgif);

        ImageView diffiiconview = findViewById(R.id.diffiicon);
        TextView insdetailsview = findViewById(R.id.insdetails);
        TextView adddetailsview = findViewById(R.id.adddetails);

        TextView mainnametextview = findViewById(R.id.mainname);
        mainnametextview.setText("Weighted Jump Squat");

        TextView primuscles = findViewById(R.id.primuscles);
        primuscles.setText("Quads, Glutes");

        TextView secondmuscles = findViewById(R.id.secmuscles);
        secondmuscles.setText("Lower Back, Hamstrings, Calves, Hip Flexor, Abdominals");

        //Set related exercise images here
        //related 1

        ImageView relimg = findViewById(R.id.relbutone);
        // Each related image opens that exercise's screen with CLEAR_TOP and SINGLE_TOP, so an
        // existing instance in the task is brought forward rather than stacked.
        relimg.setBackgroundResource(R.drawable.subquaddumbellsquat);
        relimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wodumbellsquat.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        TextView temptextrel = findViewById(R.id.reltextone);
        temptextrel.setText("Dumbbell Squat");

        relimg = findViewById(R.id.relbuttwo);
        relimg.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wobarbellfrontsquat.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        temptextrel = findViewById(R.id.reltexttwo);
        temptextrel.setText("Barbell Front Squat");






        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);

        diffiiconview.setImageResource(diffiicon);



        // Set before the add button is wired, because the dialog's adapters read this field.
        context = this;


        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's context becomes ctx, which the dialog and its messages use, while
                // the adapters use the context field.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume: menuState is set to 2 before setupMainMenu is called, and an ad is
        // placed in adViewParentLayout for free users only.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro){
            LinearLayout adparentlayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adparentlayout);
        }
    }
}
