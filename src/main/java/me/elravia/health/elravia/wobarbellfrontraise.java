/*
 * Displays one exercise, a barbell front raise, and lets the user add it to a custom workout. The
 * constructor fills fixed text and resource fields, and onCreate copies them into the layout.
 * onCreate also parses the stored history string twice: once into two line charts (estimated
 * one-rep max and daily volume) and once into an HTML history list. The add button opens a
 * two-stage dialog that writes into MainWorkouts.workoutsMap and saves it to file. The dialog
 * depends on the context field, which onCreate assigns only at its end, and on woname and
 * editExerciseListAdapter, which are set when a workout row is clicked.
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
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wobarbellfrontraise extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Fixed display text for this exercise, assigned once in the constructor and shown by onCreate
     * in the matching text views.
     */
    private final String mainname, primuscles, secmuscles, insdetails, adddetails;
    /**
     * Drawable resource ids: the difficulty icon and the animated demonstration shown in the
     * detail layout.
     */
    private final int diffiicon, droidonroidsgif;
    /**
     * Assigned to this activity at the end of onCreate and passed to both list adapters in the
     * add-to-workout dialog; it is null before that point.
     */
    private Activity context;
    /**
     * Created when a workout row is clicked and refreshed by the add-set button, which only
     * becomes reachable after that click swaps in the second dialog view.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Map key of the workout chosen in the dialog, set by the row click and read by the save
     * handler to find the workout to append to.
     */
    private String woname;

    /**
     * Fills every final field with this exercise's fixed content, so onCreate needs no input from
     * the launching intent.
     */
    public wobarbellfrontraise() {

        mainname = "Barbell Front Raise";
        primuscles = "Shoulders";
        secmuscles = "Biceps, Chest, Abdominals";
        insdetails = "1. Stand up straight and grab the barbell at about shoulder width grip.\n\n2. Place the barbell against your upper thigh and have your elbows fully extended.\n\n3. To begin the movement you must flex your shoulders and tense your abdominal muscles as you raise the weight out in front of you. Continue raising the weight until it is at about shoulder height.\n\n4. Pause for a second before you begin to reverse the motion. Repeat as desired.";
        adddetails = "Keep your chest up, shoulders back and face forward whilst performing this exercise.";
        diffiicon = R.drawable.mediumdif;
        droidonroidsgif = R.drawable.subshouldersbarbellfrontraisegif;
    }

    /**
     * Builds a dialog in two stages. The first view lists custom workouts. Picking one replaces
     * the content of the same Dialog with an editor for sets, reps and weights. Save appends the
     * exercise to the chosen workout, persists the map and dismisses the dialog. Close and cancel
     * dismiss without changes.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        View workoutsListSelectView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog aetowor = new Dialog(ctx);
        aetowor.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        aetowor.setContentView(workoutsListSelectView);
        aetowor.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        aetowor.show();

        // Collects the keys of workouts whose difficulty is exactly "Custom", in keySet iteration
        // order; built-in workouts are never offered as targets.
        final ArrayList mycworkoutlist = new ArrayList<>();
        for( String key : MainWorkouts.workoutsMap.keySet()) {
            String diff = MainWorkouts.workoutsMap.get(key).getDifficulty();
            if( diff.equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        final Button closeBtn = (Button) workoutsListSelectView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) workoutsListSelectView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) workoutsListSelectView.findViewById(R.id.exercisetowolistv);

        final View editExerciseView = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = ((TextView) editExerciseView.findViewById(R.id.editExerciseWeightDisplayTv));
        // The weight column header shows the unit currently in use, taken from helperUtils.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists hold one element per set: a "#" marker, a rep count and a float
        // weight. The editor starts with one row of 0 reps and 0.0 weight. The save handler counts
        // sets from editSets and joins the other two lists, so every addition appends to all three
        // together.
        final ArrayList editSets = new ArrayList<>();
        final ArrayList editReps = new ArrayList<>();
        final ArrayList editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView) editExerciseView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editExerciseView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editExerciseView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editExerciseView.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) editExerciseView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) editExerciseView.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) editExerciseView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox)editExerciseView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editExerciseView.findViewById(R.id.supersetEditText);
        // Uses the context field rather than ctx, so it depends on onCreate having finished; the
        // button that opens this dialog is wired only at the end of onCreate.
        final exercisetoworkoutlistadapter ewola = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(ewola);

        // The helper text is visible only when there is no custom workout to choose from.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field because the save handler runs later and needs to know which
                // workout was picked.
                woname = (String) mycworkoutlist.get(position);
                // Free users cannot add to a workout that already has 12 or more exercises. The
                // upgrade dialog is shown, the limit event is logged, and the method returns
                // before the content swap, so the dialog stays on the list.
                if (helperUtils.isPro == false) {
                    int totalExercisesInCurrentWorkout = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if (totalExercisesInCurrentWorkout >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // Shows the key without ".custom", so a key such as "Legs.custom" is displayed as
                // "Legs".
                workoutnametextview.setText(((String) mycworkoutlist.get(position)).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subshouldersbarbellfrontraisegif);
                exerciseNametv.setText("Barbell Front Raise");
                // The adapter receives the same three lists the add-set and save handlers use, so
                // edits made through it are what gets saved.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (String) mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replaces the content of the existing dialog instead of opening a new one, so
                // close, cancel and save all dismiss the same window.
                aetowor.setContentView(editExerciseView);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                aetowor.dismiss();
            }
        });
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Saving goes ahead only when at least one set exists; otherwise a message is
                // shown and the dialog stays open.
                if( editSets.size() != 0 ) {


            //convert to strings (using semicolons)
            String repstr = "";
            // Joins reps with semicolons and then drops the trailing one. Reps [8, 10] become
            // "8;10;" and then "8;10". The substring step needs at least one element.
            for (int i = 0; i < editReps.size(); i++) {
                repstr += (String.valueOf(editReps.get(i)) + ";");
            }
            repstr = repstr.substring(0, repstr.length() - 1);
            String weightstr = "";
            // Weights are joined in the same way from their float text, so [20.0, 22.5] becomes
            // "20.0;22.5".
            for (int i = 0; i < editWeight.size(); i++) {
                weightstr += (String.valueOf(editWeight.get(i)) + ";");
            }
            weightstr = weightstr.substring(0, weightstr.length() - 1);

            // The superset title stays null unless the box is checked. When checked, the typed
            // text is used even if it is empty.
            String supersettitle = null;
            if(supersetcheckbox.isChecked()) {
                supersettitle = supersetEditText.getText().toString();
            }

            // Looks up this exercise's position in helperUtils.maintitle so the matching image and
            // class can be taken from the parallel arrays imgid and exerciseClass. If the name is
            // not found, x stays 0 and the first entry's image and class are used.
            int x = 0;
            for (int i = 0; i < helperUtils.maintitle.length; i++) {
                if (helperUtils.maintitle[i].equals("Barbell Front Raise")) {
                    x = i;
                    break;
                }
            }

            // Appends the exercise with its set count and the two joined strings. The set count
            // comes from editSets, so it matches the number of joined values only while the three
            // lists are the same length.
            MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Barbell Front Raise", editSets.size(), repstr, weightstr, helperUtils.imgid[x], helperUtils.exerciseClass[x], null, null, supersettitle);

            // Update list views
            if( MainWorkouts.mcwl != null ) {
                MainWorkouts.mcwl.notifyDataSetChanged();
            }
            // Saves the workout map to file right after the change. Logging, dismissing and the
            // confirmation message follow the save.
            helperUtils.saveWorkoutsMapToFile(ctx);
            ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Barbell Front Raise", editSets.size(), repstr, weightstr, supersettitle);
            aetowor.dismiss();
            helperUtils.showCustomMessage(ctx,"Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Adds one blank set to all three lists at once, then tells the adapter to redraw
                // its rows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any exception from the lookup or the call is
                // swallowed so the new row is still added.
                try {
                    // hide keyboard
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                catch(Exception e) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the title field and focuses it. Unchecking hides it and
                // clears its text, so checking it again starts empty.
                if( isChecked ) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                aetowor.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pro and free layouts must both define every view id looked up below. The free layout
        // must also define upgrade1 and upgrade2, which are looked up only for free users.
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
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        // Setup x-axis values
        h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        // X values on this chart are hours since the epoch, computed further down, so the label
        // converts hours back to milliseconds and formats them as day and short month in the
        // device time zone. The value is cast to long, so any fractional hour is dropped before
        // formatting.
        oneRMXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        // Setup left y-axis values
        i_2 oneRMYAxis1 = oneRMGraph.getAxisLeft();
        // The left axis of the one-rep-max chart is configured here, and its right axis is turned
        // off in the final call of this block.
        oneRMYAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMYAxis1.H(true);
        oneRMYAxis1.J(true);
        oneRMYAxis1.E(0.0f);
        oneRMYAxis1.j(0.0f);
        oneRMYAxis1.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        // The volume chart gets the same settings as the one-rep-max chart, including the same
        // hour-based date labels, so both time axes read alike.
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        // Setup x-axis values
        h_2 xAxis = volumeGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        xAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        // Setup left y-axis values
        i_2 yAxis1 = volumeGraph.getAxisLeft();
        yAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis1.H(true);
        yAxis1.J(true);
        yAxis1.E(0.0f);
        yAxis1.j(0.0f);
        yAxis1.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // Setup graph data from the stored exercise history
        ArrayList<j_2> oneRMEntriesList = new ArrayList<j_2>();
        ArrayList<j_2> volumeEntriesList = new ArrayList<j_2>();

        // History is a shared preference keyed by the exercise name, with "n/a" as the default
        // when nothing has been recorded.
        String data = helperUtils.getStringSharedPref("Barbell Front Raise", "n/a");
        // For free users the chart data is replaced with an empty string, so nothing is plotted
        // and both charts are hidden. The two upgrade buttons open BuyPro.
        if (helperUtils.isPro == false) {
            data = "";
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing BuyPro in this task to the
                    // front, clearing activities above it, instead of stacking a second copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            oneRMGraph.setVisibility(View.INVISIBLE);
            volumeGraph.setVisibility(View.INVISIBLE);
        }
        // Both comparisons are evaluated because the non-short-circuit operator is used. A missing
        // or blanked history leaves the charts with no data, so they show their no-data text.
        if (data.equals("n/a") | data.equals("")) {
        } else {
            // Records are separated by ";" and each record is "millis:reps:weight", for example
            // "T:8:20.0". Any record with fewer than three parts, or with a non-numeric part,
            // throws during parsing.
            String[] singleEntry = data.split(";");
            for (String entryLine : singleEntry) {
                String[] entry = entryLine.split(":");
                // Initialise vars
                Long dateTime;
                int reps;
                Float weightF, oneRMF;
                // First entry [0] = date and time in milliseconds
                dateTime = Long.valueOf(entry[0]);
                // Second entry [1] = reps
                reps = Integer.valueOf(entry[1]);
                // Third entry [2] = weight
                weightF = Float.valueOf(entry[2]);
                // overAllWFloat is keyed by the same millisecond string. When it has an entry,
                // that entry's metric flag decides the unit the weight was stored in. When it has
                // none, the current unit setting decides. Non-metric weights are divided by
                // metricConversion so every calculation below starts from metric.
                OverallDataWFloat wFloat = MainWorkouts.overAllWFloat.get(entry[0]);
                // Convert weight recorded in imperial units back to metric
                if (wFloat != null ? !wFloat.getMetric() : !helperUtils.isMetric) {
                    weightF = weightF / helperUtils.metricConversion;
                }
                // Calculate one rep max
                if( (float) reps > 1 ) {
                    oneRMF = weightF * ( (float) reps/30 + 1);
                } else if( (float) reps == 1 ) {
                    oneRMF = weightF;
                } else {
                    oneRMF = 0.0f;
                }

                // Are we in imperial mode?
                if( !helperUtils.isMetric ) {
                    // Yes - convert to imperial values
                    oneRMF = oneRMF * helperUtils.metricConversion;
                    // Both the estimate and the set weight are converted to the display unit only
                    // after the formula has run in metric. Volume further down is this converted
                    // weight times reps.
                    weightF = weightF * helperUtils.metricConversion;
                }
                //Calculate date and time in hours
                long hoursSinceEpoch;
                //Move the time to the end of the day - for better graphing values.
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date((long)dateTime));
                // Moves the time to 22:59:59.999 local time, not midnight. Hour truncation then
                // gives 22:00 on the same local day, so converting the hour back to a date in the
                // comparison below lands on the record's own day.
                c.set(c.HOUR_OF_DAY, 22);
                c.set(c.MINUTE, 59);
                c.set(c.SECOND, 59);
                c.set(c.MILLISECOND, 999);
                long millis = c.getTimeInMillis();
                hoursSinceEpoch = (long) (millis / 1000 / 60 / 60);
                // Equals the current list size, so subtracting one addresses the last element.
                // Both lists grow together, so the same index is used for the volume list.
                int oneRMEntryLastIndex = oneRMEntriesList.size(); // ** Entry ready for this ONE rep max to be added **
                // The first record always starts both lists; later records are compared only
                // against the last element.
                if (oneRMEntriesList.size() == 0) {
                    // List size = 0 - start adding first entry
                    oneRMEntriesList.add(new j_2(hoursSinceEpoch, oneRMF ));
                    volumeEntriesList.add(new j_2(hoursSinceEpoch, weightF * (float) reps ));
                } else {
                    // Compare date format only
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd");
                    // Fix timezone bug by setting the date format time zone to the system default
                    dateFormat2.setTimeZone(TimeZone.getDefault());
                    // Dates are compared as yyyyMMdd strings in the device time zone. Only the
                    // last element is checked, so same-day records that are not next to each other
                    // in the stored string become separate points.
                    String dateText1 = dateFormat2.format(new Date(hoursSinceEpoch * 60 * 60 * 1000));
                    String dateText2 = dateFormat2.format(new Date((long) oneRMEntriesList.get(oneRMEntryLastIndex - 1).f() * 60 * 60 * 1000));
                    if (dateText1.equals(dateText2)) {
                        // We have the same date, check for higher value
                        if (oneRMEntriesList.get(oneRMEntryLastIndex - 1).c() < oneRMF) {
                            // Change value to higher value
                            oneRMEntriesList.get(oneRMEntryLastIndex - 1).e(oneRMF);
                        }
                        // Add any volume values together
                        volumeEntriesList.get(oneRMEntryLastIndex - 1).e( volumeEntriesList.get(oneRMEntryLastIndex - 1).c() + ( weightF * (float) reps ) );
                    } else {
                        // Different date, add a new entry
                        oneRMEntriesList.add(new j_2(hoursSinceEpoch, oneRMF ));
                        volumeEntriesList.add(new j_2(hoursSinceEpoch, weightF * (float) reps ));
                    }
                }
            }
            // Both axes receive the same 24-hour value in either case. The extra L call on each
            // axis is made only when exactly one day was plotted.
            if(oneRMEntriesList.size() == 1) {
                // x-axis static granularity 24 hours
                oneRMXAxis.L(1, true);
                oneRMXAxis.I(24f);
                xAxis.L(1, true);
                xAxis.I(24f);
            } else {
                // x-axis static granularity 24 hours
                oneRMXAxis.I(24f);
                xAxis.I(24f);
            }
            // Lower the y-axis minimum when the values lie close together
            final int oneRMCount = oneRMEntriesList.size();
            float minim = oneRMEntriesList.get(0).c();
            float maxim = oneRMEntriesList.get(0).c();
            float minvol = volumeEntriesList.get(0).c();
            float maxvol = volumeEntriesList.get(0).c();
            for (int i = 0; i < oneRMCount; i++) {
                if( oneRMEntriesList.get(i).c() < minim ) {
                    minim = oneRMEntriesList.get(i).c();
                }
                if( oneRMEntriesList.get(i).c() > maxim ) {
                    maxim = oneRMEntriesList.get(i).c();
                }
                if( volumeEntriesList.get(i).c() < minvol ) {
                    minvol = volumeEntriesList.get(i).c();
                }
                if( volumeEntriesList.get(i).c() > maxvol ) {
                    maxvol = volumeEntriesList.get(i).c();
                }
            }
            // If only 1 entry, the graph library auto sets min and max values.
            if(oneRMCount != 1) {
                float diff2 = maxim - minim;
                float diff3 = maxvol - minvol;
                if ((diff2 / maxim) < 0.3) {
                    float temp = minim - (diff2 * 0.5f); // 0.5 adds some extra block height
                    if (temp < 0) {
                        oneRMYAxis1.G = (0f);
                    } else {
                        oneRMYAxis1.G = (temp);
                    }
                }
                if ((diff3 / maxvol) < 0.3) {
                    float temp = minvol - (diff3 * 0.5f); // 0.5 adds some extra block height
                    if (temp < 0) {
                        yAxis1.G = (0f);
                    } else {
                        yAxis1.G = (temp);
                    }
                }
            }
            // The series labels carry the current weight unit, matching the conversion applied
            // above.
            l_2 set1 = new l_2(oneRMEntriesList, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(volumeEntriesList, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data object built from one series. invalidate is called on
            // both charts after their data is set so they redraw.
            k_2 data1 = new k_2(set1);
            oneRMGraph.setData(data1);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab buttons each show exactly one of the info, graph and history layouts and
        // hide the other two. The selected button is colored rgb(109, 175, 255) and the others
        // rgb(173, 216, 230).
        infoBtn.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        String htmltext;
        // The history is read again here, separately from the chart data, so free users still get
        // the text list even though their charts were blanked.
        final String histString = helperUtils.getStringSharedPref("Barbell Front Raise", "n/a");
        if (histString.equals("n/a") | histString.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            htmltext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The records are reversed so the last stored record comes first, and the first date
            // header is taken from it.
            String[] tempArray1 = histString.split(";");
            String[] tempArray2 = new String[tempArray1.length];
            // Invert array
            for (int i = 0; i < tempArray1.length; i++) {
                tempArray2[i] = tempArray1[tempArray1.length - 1 - i];
            }
            String[] firstentry = tempArray2[0].split(":");
            String datefirstline = firstentry[0];
            htmltext = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(datefirstline)) + "</u></b></big><br /><br />";

            // Entries are taken only while entryCount is below maxvalue. The note at the end
            // appears when the history holds more entries than that cap.
            int maxvalue = 120;
            int entryCount = 0;
            final ArrayList<String> tempStringArray = new ArrayList<String>();
            // Extract weight and date info from tempArray2
            for (int i = 0; i < tempArray2.length; i++) {
                if (entryCount < maxvalue) {
                    String[] split = tempArray2[i].split(":");
                    // Get overall data for weight entry to get correct weight unit
                    OverallDataWFloat wFloat = MainWorkouts.overAllWFloat.get(split[0]);
                    String weightIdicator;
                    if( wFloat != null ) {
                        if( wFloat.getMetric() ) {
                            weightIdicator = "kg";
                        } else {
                            weightIdicator = "lb";
                        }
                    } else {
                        weightIdicator = helperUtils.getWeightUnit();
                    }
                    String datenextline = helperUtils.formatDateTimeReadable(Long.valueOf(split[0]));
                    // Compare previous line with current line for different dates to add bullet point
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(datefirstline)).equals(datenextline)) {
                        for (int x = 0; x < tempStringArray.size(); x++) {
                            // Set numbers from 10 on use a different tab spacing
                            if( x < 9 ) {
                                htmltext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + tempStringArray.get(tempStringArray.size() - 1 - x);
                            } else {
                                htmltext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + tempStringArray.get(tempStringArray.size() - 1 - x);
                            }
                        }
                        tempStringArray.clear();
                        htmltext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + datenextline + "</u></b></big><br /><br />";
                    }
                    tempStringArray.add("<big>" + split[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(split[2])) + "</big> <small>" + weightIdicator + "</small><br />");
                    // Updated on every record, so each comparison is with the record just before
                    // it rather than with the group's first record.
                    datefirstline = split[0];
                    entryCount++;
                }
            }
            // The loop writes a group only when the date changes, so the last group is still in
            // the buffer and is written here.
            for (int x = 0; x < tempStringArray.size(); x++) {
                // Set numbers from 10 on use a different tab spacing
                if( x < 9 ) {
                    htmltext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + tempStringArray.get(tempStringArray.size() - 1 - x);
                } else {
                    htmltext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + tempStringArray.get(tempStringArray.size() - 1 - x);
                }
            }
            tempStringArray.clear();
            // The cap counts records, not days, so the note appears only when more than 120
            // records are stored and the older ones were skipped.
            if (tempArray2.length > maxvalue) {
                htmltext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxvalue + " results)<br />";
            }
        }
        historyTV.setText(Html.fromHtml(htmltext));


        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The local views share names with the fields, so the fields are reached through this.
        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);


        // Name
        TextView mainname = (TextView) findViewById(R.id.mainname);
        mainname.setText(this.mainname);
        // Primary muscles
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        primuscles.setText(this.primuscles);
        // Secondary muscles
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        secmuscles.setText(this.secmuscles);
        // Related exercise one
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // Each related-exercise image opens that exercise's activity with the same clear-top and
        // single-top flags used for the upgrade screen.
        relbutone.setBackgroundResource(R.drawable.subshoulderstandingmilitarypress);
        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wostandingmilitarypress.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Standing Military Press");
        // Related exercise two
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subshoulderdumbbelllateralraise);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wodumbbelllateralraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Dumbbell Lateral Raise");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Assigned after all other setup; the dialog adapters read this field, and the button that
        // opens the dialog is wired just below.
        context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The clicked view's context becomes ctx, which the dialog uses for inflation, the
                // Dialog itself, messages and saving the workout map.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if( !helperUtils.isPro ) {
            // Setup Adview
            LinearLayout layout = (LinearLayout)findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode appicationCode = (ApplicationOnCreateCode)getApplication();
            appicationCode.placeAd(layout);
        }
    }
}
