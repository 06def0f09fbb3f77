/*
 * Shows one exercise's detail screen with info, graph and history tabs, and lets the user add the
 * exercise to a custom workout. onCreate reads the exercise's logged sets from a shared-preference
 * string keyed by mainname. It folds them into per-day estimated one-rep-max and volume series for
 * two line charts, and renders the same sets newest first as HTML history text. Free users get the
 * free layout, hidden charts, and an ad placed on every resume. The add button opens a two-step
 * dialog: pick a custom workout from MainWorkouts.workoutsMap, enter sets, then save into that map
 * and its file.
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

/**
 * Activity for the Squat exercise; all its state lives in the few fields below plus the static
 * data in helperUtils and MainWorkouts.
 */
public class wosquat extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Doubles as the shared-preference key read at both history reads; inside onCreate a local
     * TextView of the same name shadows it from its declaration onward.
     */
    private final String mainname = "Squat";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Lower Back, Hamstrings, Calves, Hip Flexor";
    /**
     * Shown in the instructions view through this.insdetails, because a local TextView with the
     * same name shadows the field inside onCreate.
     */
    private final String insdetails = "1. Place you feet at about shoulder width apart with your toes pointed slightly outwards. Have your hands behind your head or together in front of your chest.\n\n2. Lower yourself down by flexing at the knees and sitting back with your hips. Exhale as you perform this movement.\n\n3. Continue down as far as possible before you reverse the motion and stand up straight.\n\n4. Repeat for the required number of repetitions." ;
    private final String adddetails = "You may perform this exercise with a weighted barbell for additional resistance.\n\nKeep your head and chest up throughout the exercise." ;
    /**
     * Read as this.diffiicon near the end of onCreate, where a local ImageView of the same name
     * would otherwise hide it.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subglutessquatgif;

    /**
     * Key of the custom workout tapped in the dialog's first step, kept with any ".custom" suffix;
     * the save listener uses it to find the workout in workoutsMap.
     */
    private String woname;
    /**
     * Created only when a workout is tapped; the add-set button lives in the second view, which is
     * shown only after that tap, so the field is set before that button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds one dialog that starts on a workout picker and swaps to a set editor on the same
     * window; every listener here shares the three set lists and woname.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx){

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is "Custom" can receive exercises; list order follows the
        // key iteration order of workoutsMap.
        ArrayList mycworkoutlist = new ArrayList<>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) mycworkoutlist.add(s);
        }

        Button closeBtn = (Button) view.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = (ListView) view.findViewById(R.id.exercisetowolistv);

        // 2nd window

        LayoutInflater inflater2 = LayoutInflater.from(ctx);
        // Inflated up front so its listeners can be wired now; it becomes visible only when
        // setContentView swaps it into the already open dialog.
        final View view2 = inflater2.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) view2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists where index i in each describes set i; they must always grow and
        // shrink together, or the reps and weight strings built on save fall out of step.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Seeds one blank set so the editor opens with a row to fill in rather than an empty list.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) view2.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = (GifTextView) view2.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = (TextView) view2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) view2.findViewById(R.id.exercisetowoListView);

        Button cancelChangesBtn = (Button) view2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = (Button) view2.findViewById(R.id.editAddSetBtn);
        Button saveBtn = (Button) view2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) view2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) view2.findViewById(R.id.supersetEditText);


        // Uses the activity-level context field, not ctx; that field is assigned in onCreate
        // before the add button's listener is attached, so it is set by the time this runs.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // With no custom workouts the helper text stays visible, and the list has nothing to tap,
        // so the second step cannot be reached.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position indexes the same list handed to the adapter, so the tapped row maps
                // straight to its workout key.
                woname = (String) mycworkoutlist.get(position);
                // need to check here if workout limit exercise is 12 for free version.

                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {

                    // The suffix is stripped for the title only; woname keeps the full key needed
                    // for the map lookup on save.
                    workoutnametextview.setText(((String) mycworkoutlist.get(position)).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subglutessquatgif);
                    exerciseNametv.setText("Squat");

                    // The adapter receives the same three list instances, so whatever it writes
                    // into them is exactly what the save listener reads.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (String) mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replaces the picker with the set editor inside the same dialog, so
                    // dismissing either step closes everything.
                    dialog.setContentView(view2);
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

                // With empty lists the string building below would call substring(0, -1) and
                // throw, so this check must stay ahead of it.
                if(editSets.size()!=0) { // protection against no sets having been entered for the exercise

                    // Joins the values with ";" and trims the trailing separator, e.g. reps [8,
                    // 10] give "8;10" and weights [20.0, 22.5] give "20.0;22.5".
                    String repsString = "", weightString = "";
                    for (int i = 0; i < editReps.size(); i++) repsString += editReps.get(i) + ";";
                    repsString = repsString.substring(0, repsString.length() - 1);
                    for (int i = 0; i < editWeight.size(); i++) weightString += editWeight.get(i) + ";";
                    weightString = weightString.substring(0, weightString.length() - 1);

                    // Stays null unless the checkbox is ticked; unticking also clears the text
                    // field, so stale text is not carried over.
                    String supersetName = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetName = supersetEditText.getText().toString();
                    }

                    // Finds Squat's index in helperUtils.maintitle to pick the matching image and
                    // class entries; if no title matches, posi stays 0 and the first entry's data
                    // is used.
                    int posi = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Squat")) {
                            posi = i;
                            break;
                        }
                    }

                    // Mutates the shared workout in place; the list refresh, file save and log
                    // below all depend on this having happened first.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Squat", editSets.size(), repsString, weightString, helperUtils.imgid[posi], helperUtils.exerciseClass[posi], null, null, supersetName);
                    // The workouts list adapter may not exist if that screen was never built,
                    // hence the null check.
                    if(MainWorkouts.mcwl!=null) MainWorkouts.mcwl.notifyDataSetChanged();
                    // Persists the whole workouts map, so the new exercise survives a restart only
                    // after this call.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Squat", editSets.size(), repsString, weightString, supersetName);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appends one more blank set to each parallel list together, then redraws the
                // editor so the new row appears.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Closing the keyboard is only cosmetic, so any failure getting or using the input
                // manager is swallowed.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }


            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking shows the name field and focuses it; unchecking hides it and clears its
                // text, so a later save sends no old name.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });

        cancelChangesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops the entered sets without touching workoutsMap; nothing is saved until the
                // save button is pressed.
                dialog.dismiss();

            }
        });

    }

    /**
     * Assigned near the end of onCreate and read by the dialog's adapters; it holds this activity.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro and free layouts must both contain every view id looked up below, since the
        // lookups do not check for null.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMchart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumechart = (LineChart) findViewById(R.id.volumeGraph);
        // OneRM graph
        oneRMchart.setTouchEnabled(true);
        oneRMchart.getDescription().g(false);
        oneRMchart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMchart.setNoDataTextColor(Color.RED);
        oneRMchart.setHighlightPerDragEnabled(true);
        h_2 oneRMchartXAxis = oneRMchart.getXAxis();
        oneRMchartXAxis.N(3f);
        oneRMchartXAxis.M(3f);
        oneRMchartXAxis.S(h_2.a_2.BOTTOM);
        oneRMchartXAxis.i(10f);
        oneRMchartXAxis.G(true);
        oneRMchartXAxis.H(false);
        int XAxisColor = Color.rgb(155, 92, 156);
        int YAxisColor = Color.rgb(155, 92, 116);
        oneRMchartXAxis.h(XAxisColor);
        oneRMchartXAxis.F(true);
        // Turns an axis value back into a label: the value is a count of hours since the epoch
        // (see the rounding below), so it is scaled to milliseconds and formatted as day and month
        // in the default time zone.
        oneRMchartXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM");
                dateformat.setTimeZone(TimeZone.getDefault());
                // For example, a value of 2 becomes 7,200,000 ms, which is two hours after the
                // epoch, and is printed as that instant's day and month.
                String sTwo = dateformat.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
                return sTwo;
            }
        });
        i_2 oneRMchartAxisLeft = oneRMchart.getAxisLeft();
        oneRMchartAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMchartAxisLeft.H(true);
        oneRMchartAxisLeft.J(true);
        oneRMchartAxisLeft.E(0f);
        oneRMchartAxisLeft.j(0f);
        oneRMchartAxisLeft.h(YAxisColor);
        oneRMchart.getAxisRight().g(false);
        // VolumeChart
        volumechart.setTouchEnabled(true);
        volumechart.getDescription().g(false);
        volumechart.setNoDataText("Not enough data - complete some more workouts.");
        volumechart.setNoDataTextColor(Color.RED);
        volumechart.setHighlightPerDragEnabled(true);
        h_2 volumechartXAxis = volumechart.getXAxis();
        volumechartXAxis.N(3f);
        volumechartXAxis.M(3f);
        volumechartXAxis.S(h_2.a_2.BOTTOM);
        volumechartXAxis.i(10f);
        volumechartXAxis.G(true);
        volumechartXAxis.H(false);
        XAxisColor = Color.rgb(155, 92, 156);
        YAxisColor = Color.rgb(155, 92, 116);
        volumechartXAxis.h(XAxisColor);
        volumechartXAxis.F(true);
        // Same hour-to-date label formatter as the one-rep-max chart, so both charts show matching
        // date labels.
        volumechartXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM");
                dateformat.setTimeZone(TimeZone.getDefault());
                String sTwo = dateformat.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
                return sTwo;
            }
        });
        i_2 volumeLeft = volumechart.getAxisLeft();
        volumeLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeft.H(true);
        volumeLeft.J(true);
        volumeLeft.E(0f);
        volumeLeft.j(0f);
        volumeLeft.h(YAxisColor);
        volumechart.getAxisRight().g(false);
        // Building the graphs data here
        ArrayList<j_2> oneRMEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();


        String wo1, stSqt ="n/a";
        // Falls back to "n/a" when nothing is stored; both "n/a" and "" mean there is no history
        // to draw.
        stSqt = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons that open BuyPro, and both charts are hidden.
        if(!helperUtils.isPro){
            Button upg1 = (Button) findViewById(R.id.upgrade1);
            Button upg2 = (Button) findViewById(R.id.upgrade2);

            upg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumechart.setVisibility(View.INVISIBLE);
            oneRMchart.setVisibility(View.INVISIBLE);
            // Blanking the string makes the check below fail, so free users never have chart data
            // built, whatever is stored.
            stSqt = "";
        }

        // Both comparisons are always evaluated because of the non-short-circuit operator; the
        // block runs only for real stored data.
        if (!(stSqt.equals("n/a") | stSqt.equals(""))) {




            wo1 = stSqt;
            // Each ";"-separated record is "timestamp:reps:weight"; the timestamp string also
            // serves as the key into MainWorkouts.overAllWFloat.
            String[] exercisedatabyline = wo1.split(";");

            for (String value : exercisedatabyline) {
                String[] indset = value.split(":");
                Long seconds = Long.valueOf(indset[0]);
                int repz = Integer.valueOf(indset[1]);
                Float wgt = Float.valueOf(indset[2]);
                Float oneRM; // this entry represents a One rep max


                // A set's own recorded unit takes priority; when no overall record exists for its
                // timestamp, the app's current unit setting decides instead.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(indset[0]);
                if(odwf!=null){
                    if(!odwf.getMetric()){
                        wgt = wgt/helperUtils.metricConversion;
                    }
                } else {
                    if(!helperUtils.isMetric){
                        wgt = wgt/helperUtils.metricConversion;
                    }
                }

                // Epley estimate: e.g. 100 lifted for 10 reps gives 100 × (1 + 10/30) ≈ 133.3; one
                // rep counts as itself, and zero or negative reps give 0.
                if (repz > 1) oneRM = wgt * (1 + ((float) repz / 30));
                else if (repz == 1) oneRM = wgt;
                else oneRM = (float) 0;

                // Divided weights are scaled back here when the display unit is imperial, so oneRM
                // and wgt both end up in the display unit before plotting.
                if(!helperUtils.isMetric){ // if the default units are Imperial then
                    oneRM = oneRM * helperUtils.metricConversion;
                    wgt = wgt * helperUtils.metricConversion;
                }

                // indset[0] holds epoch milliseconds, despite the variable name. It is moved to
                // 22:59:59.999 local time on that day and then cut to hours. So every set from one
                // day gets the same x value, the 22nd hour of that day.
                Long secondsround;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(seconds));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // Integer division truncates to whole hours since the epoch, e.g. 7,200,000 ms /
                // 1000 / 60 / 60 = 2; the axis formatter reverses this step.
                secondsround = calendar.getTimeInMillis() / 1000 / 60 / 60;
                int oneRMEntriesSize = oneRMEntries.size();
                // The first set always starts both series, which is why the later branch can
                // safely read the last entry.
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2((float) secondsround, (float) oneRM));
                    volumeEntries.add(new j_2((float) secondsround, (float) (wgt * repz)));
                } else {
                    // Both instants are formatted as yyyyMMdd in the default zone, so the
                    // comparison is by calendar day rather than by exact hour.
                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
                    dateformat.setTimeZone(TimeZone.getDefault());
                    String sOne = dateformat.format(new Date(secondsround * 60 * 60 * 1000));
                    // Only the last point is compared, so sets from one day merge only when they
                    // sit next to each other in the stored string.
                    String sTwo = dateformat.format(new Date((long) oneRMEntries.get(oneRMEntriesSize - 1).f() * 60 * 60 * 1000)); // looking at the previous last entry
                    // if its the same date we just want to update the value with the highest of each date

                    if (sOne.equals(sTwo)) {

                        // For one day the one-rep-max point keeps the largest estimate, while the
                        // volume point sums weight × reps; e.g. sets 100×5 and 100×3 give 800.
                        if (oneRMEntries.get(oneRMEntriesSize - 1).c() < oneRM) {
                            oneRMEntries.get(oneRMEntriesSize - 1).e((float) oneRM);
                        }

                        // The two series always gain entries together, so the one-rep-max size
                        // doubles as the index of the last volume entry.
                        volumeEntries.get(oneRMEntriesSize - 1).e((float) (volumeEntries.get(oneRMEntriesSize - 1).c() + (wgt * repz)));

                    } else {
                        oneRMEntries.add(new j_2((float) secondsround, (float) oneRM));
                        volumeEntries.add(new j_2((float) secondsround, (float) (wgt * repz)));
                    }

                }
            }

            // One point and several points take different x-axis setup; the calls on the axis are
            // kept as they stand.
            if(oneRMEntries.size()==1) {
                oneRMchartXAxis.L(1, true);
                oneRMchartXAxis.I(24f);

                volumechartXAxis.L(1, true);
                volumechartXAxis.I(24f);
            } else {
                oneRMchartXAxis.I(24f);
                volumechartXAxis.I(24f);
            }

            // Here I want to auto calculate the min and max of the y axis depending on the data entries.

            int len = oneRMEntries.size();
            // Min and max start from the first entry and are then scanned across all points of
            // both series in one loop.
            float ymin = (float) oneRMEntries.get(0).c();
            float ymax = (float) oneRMEntries.get(0).c();
            float volymin = (float) volumeEntries.get(0).c();
            float volymax = (float) volumeEntries.get(0).c();

            for (int i=0; i<len; i++) { // here we go through the data getting min and max
                if (oneRMEntries.get(i).c() < ymin) { // if current val is less than min, reassign min
                    ymin = (float) oneRMEntries.get(i).c();
                }
                if (oneRMEntries.get(i).c() > ymax) { // if current val is more than max, reassign max
                    ymax = (float) oneRMEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() < volymin) { // if current val is less than min, reassign min
                    volymin = (float) volumeEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() > volymax) { // if current val is more than max, reassign max
                    volymax = (float) volumeEntries.get(i).c();
                }
            }
            // With a single point the range is zero, so no axis adjustment is made.
            if(len!=1) {
                float yrange = (float) (ymax - ymin);
                // Spread relative to the top value, e.g. ymin 100 and ymax 120 give 20 / 120 ≈
                // 0.17; when ymax is 0 the result is NaN or infinite, the test below fails, and
                // nothing is set.
                float percdiffyvalsrel = (float) (yrange / ymax);
                float volyrange = (float) (volymax - volymin);
                float volypercdiffyvalsrel = (float) (volyrange / volymax);

                if (percdiffyvalsrel < 0.3) {
                    // Lowers the floor by half the range for flat data, e.g. 100 − 20 × 0.5 = 90;
                    // a negative result is clamped to 0 before being stored in the axis G field.
                    float cymin = (float) ymin - (yrange * 0.5f);
                    if (cymin < 0) {
                        oneRMchartAxisLeft.G = 0;
                    } else {
                        oneRMchartAxisLeft.G = cymin;
                    }
                }

                if (volypercdiffyvalsrel < 0.3) {
                    // Same rule for volume, e.g. volymin 800 and volymax 1000 give a range of 200
                    // and a ratio of 0.2, so 800 − 100 = 700 is stored.
                    float cvolymin = (float) volymin - (volyrange * 0.5f);
                    if (cvolymin < 0) {
                        volumeLeft.G = 0;
                    } else {
                        volumeLeft.G = cvolymin;
                    }
                }
            }

            // The legend label carries the current unit text from helperUtils, matching the unit
            // the values were converted to above.
            l_2 oneRMSet = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeSet = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMSet.H0(true);
            oneRMSet.Q0(true);

            volumeSet.H0(true);
            volumeSet.Q0(true);

            oneRMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));

            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 oneRMdata = new k_2(oneRMSet);
            // Data is set before invalidate so each chart redraws with the new series.
            oneRMchart.setData(oneRMdata);
            oneRMchart.setMaxVisibleValueCount(10);

            k_2 volumedata = new k_2(volumeSet);
            volumechart.setData(volumedata);
            volumechart.setMaxVisibleValueCount(10);

            oneRMchart.invalidate();
            volumechart.invalidate();

        }


        // Here we set up the Onclick listeners
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button shows its own layout, hides the other two with GONE so they take
                // no space, and highlights its own button while the others are reset.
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


        // Building our History Tab
        String allhistory = "";
        // Read again because the free-user path above blanked stSqt; history is shown to every
        // user.
        stSqt = helperUtils.getStringSharedPref(mainname, "n/a");
        // Uses the same "n/a" or empty test as the chart block and shows a centred placeholder
        // message instead of history.
        if (stSqt.equals("n/a") | stSqt.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            allhistory = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            wo1 = stSqt;
            // Records are stored oldest first; copying them back to front lists the newest first.
            String reversed[] = new String[wo1.split(";").length];
            int cter = 0;
            for (int i = wo1.split(";").length - 1; i >= 0; i--) {

                reversed[cter] = wo1.split(";")[i];
                cter++;
            }
            String[] exercisedatabyline = reversed;

            // this reverses the original split so that they will come up with most recent first
            String formerDate = exercisedatabyline[0].split(":")[0];
            // Heading for the newest record's date and time; later headings appear only when the
            // formatted value changes.
            allhistory += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(formerDate)) + "</u></b></big><br /><br />";

            ArrayList<String> setLines = new ArrayList<>();
            int counter1 = 0;
            for (int i = 0; i < exercisedatabyline.length; i++) {
                String value = exercisedatabyline[i];

                // counter1 stops growing at 120, so once it reaches the cap every remaining record
                // is skipped.
                if (counter1 < 120) { // limit to 120 results

                    String[] indset = value.split(":");
                    // here want to grab the weight unit metric from the oawf for this exercise
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(indset[0]);
                    // Unit label per set: its own recorded unit when known, otherwise the app's
                    // current unit.
                    String weightType;
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            weightType = "kg";
                        } else {
                            weightType = "lb";
                        }
                    } else {
                        weightType = helperUtils.getWeightUnit();
                    }

                    // Sets whose formatted timestamps match the current heading are buffered under
                    // it; a different value flushes the buffer and starts a new heading.
                    if ((helperUtils.formatDateTimeReadable(Long.valueOf(formerDate)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(indset[0]))))) {
                        setLines.add("<big>" + indset[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(indset[2])) + "</big> <small>" + weightType + "</small><br />");
                    } else {
                        // The buffer is printed back to front because the records were reversed,
                        // which restores the order in which the sets were logged.
                        for (int k = 0; k < setLines.size(); k++) {
                            // From Set 10 on the tab1 spacer is used instead of tab2, so two-digit
                            // set numbers can get different spacing.
                            if (k >= 9) {
                                allhistory += "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab1) + setLines.get(setLines.size() - 1 - k);  //sets can come in any order and reverse them here so they come out in correct order in list
                            } else {
                                allhistory += "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab2) + setLines.get(setLines.size() - 1 - k);  //sets can come in any order and reverse them here so they come out in correct order in list
                            }
                        }
                        // Cleared before the new group starts, so no set is printed under two
                        // headings.
                        setLines.clear();
                        // vars here go through list backwards to rebuild in same order they were added

                        formerDate = indset[0];
                        allhistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(formerDate)) + "</u></b></big><br /><br />";
                        // The record that triggered the flush becomes the first set of the new
                        // group.
                        setLines.add("<big>" + indset[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(indset[2])) + "</big> <small>" + weightType + "</small><br />");
                    }
                    counter1++;
                }

            }
            // The last group never hits a date change inside the loop, so it is flushed here the
            // same way.
            for (int k = 0; k < setLines.size(); k++) {
                if (k >= 9) {
                    allhistory += "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab1) + setLines.get(setLines.size() - 1 - k);  //sets can come in any order and reverse them here so they come out in correct order in list
                } else {
                    allhistory += "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab2) + setLines.get(setLines.size() - 1 - k);  //sets can come in any order and reverse them here so they come out in correct order in list
                }
            }
            setLines.clear();

            // The note appears when there are more than 120 records, matching the cap applied in
            // the loop.
            if (exercisedatabyline.length > 120) allhistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
        }
        // The whole history is built as one HTML string and converted once, so its tags and
        // entities render as formatting.
        historyTV.setText(Html.fromHtml(allhistory));

        ImageView closeImage = (ImageView) findViewById(R.id.backArrowIV);

        closeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back arrow behaves like the system back action.
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subglutessquatgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);
        TextView mainname = (TextView) findViewById(R.id.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        ImageView relatedbutone = (ImageView) findViewById(R.id.relbutone);
        TextView relatedtextone = (TextView) findViewById(R.id.reltextone);
        ImageView relatedbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        TextView relatedtexttwo = (TextView) findViewById(R.id.reltexttwo);


        // The screen title and muscle texts are written as literals here, duplicating the field
        // values.
        mainname.setText("Squat");
        primuscles.setText("Quads, Glutes");
        secmuscles.setText("Lower Back, Hamstrings, Calves, Hip Flexor");
        relatedbutone.setBackgroundResource(R.drawable.subglutesbarbellhipthrusts);
        relatedbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each related-exercise tile opens its own activity; CLEAR_TOP with SINGLE_TOP
                // reuses that activity if it is already on the stack.
                Intent intent = new Intent(v.getContext(), wobarbellhipthrust.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        relatedtextone.setText("Barbell Hip Thrust");
        relatedbuttwo.setBackgroundResource(R.drawable.subglutesglutekickback);
        relatedbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woglutekickback.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        relatedtexttwo.setText("Glute Kickback");

        // this. reaches the text fields, since local TextViews with the same names shadow them
        // here.
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Must be assigned before the add button can open the dialog, whose adapters read this
        // field.
        context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the clicked view's context; saving, messages and the upgrade prompt
                // inside the dialog all use it.
                showAddExerciseToWorkoutDialog(v.getContext());

            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the menu state is reset and the menu rebuilt each time the
        // screen comes back.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        // Free users get an ad placed into the layout's ad container on each resume through the
        // application object.
        if(!helperUtils.isPro) {
            LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();

            applicationOnCreateCode.placeAd(adViewLayout);
        }



    }

}
