/*
 * Shows the detail screen for one exercise, V-Bar Pulldown. It has an info tab with instructions,
 * muscles and difficulty, a graph tab with two progress charts, and a history tab with a text log
 * of past sets. onCreate reads the exercise's saved record string from shared preferences, keyed
 * by its display name, twice: once to build chart points (pro users only) and once to render the
 * HTML history. The add button opens a two-step dialog: the user picks a custom workout from
 * MainWorkouts.workoutsMap, enters rows of sets, and the exercise is appended to that workout and
 * the map saved to file. Three row lists are shared between that dialog's adapter and its save and
 * add-set handlers.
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

public class wovbarpulldown extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned to this activity in onCreate before the add button gets its listener, so it is set
     * whenever the dialog builds its adapters with it.
     */
    private Activity context;

    /**
     * Created each time a workout is picked in the dialog. The add-set handler calls
     * notifyDataSetChanged on it, and that button is only reachable after a pick has shown the
     * second layout.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the picked workout in MainWorkouts.workoutsMap, still carrying any .custom suffix.
     * The list click sets it, and the separate save listener reads it to reach the same workout.
     */
    private String woname;

    /**
     * Used as the shown title, as the shared-preferences key of this exercise's history, as the
     * name matched in helperUtils.maintitle, and as the exercise name stored in the workout.
     */
    private final String mainname = "V-Bar Pulldown";
    private final String primuscles = "Lats, Middle Back";
    private final String secmuscles = "Shoulders, Biceps";
    private final String insdetails = "1. Have a v-bar attached to the pulley.\n\n" +
            "2. Sit down on the pull-down machine with the knee pads positioned to prevent your knees from moving upwards.\n\n" +
            "Hold on to the v-bar attachment, stick your chest out and angle your torso slight back.\n\n" +
            "3. Now to begin the movement you must exhale as you lower the v-bar through your shoulders, with elbows tucked in to your sides. Continue until the bar almost touches your chest.\n\n" +
            "4. Pause for a second before you slowly bring the bar back up until your arms are almost fully extended. Inhale as you do this.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Perform this exercise slowly and controlled so that you are not using the momentum that your body generates.\n\n" +
            "Use an appropriate weight to perfect the form.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Shown on the info tab; the dialog sets the same drawable on its own image view by resource
     * id.
     */
    private final int droidonroidsgif = R.drawable.sublatsvbarpulldownsgif;

    /**
     * Builds one Dialog in two stages. The first layout lists custom workouts, and tapping one
     * replaces the content with the second layout for entering sets. Both layouts are inflated up
     * front, and every listener of the second is attached here, before it is ever shown.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View dialogLayout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // Remove default title.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(dialogLayout);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.show();

        //Building the array for the adapter. Includes only custom workouts.
        final ArrayList<String> customWorkoutNames = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered. List order follows the
        // map's key iteration order.
        for(String jstring : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(jstring).getDifficulty().equals("Custom")) {
                customWorkoutNames.add(jstring);
            }
        }

        // Part 1
        // Only custom workouts
        Button closeBtn = (Button)dialogLayout.findViewById(R.id.closeBtn);
        final TextView etwtv = (TextView)dialogLayout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView customWorkoutList = (ListView)dialogLayout.findViewById(R.id.exercisetowolistv);

        // Part 2
        View secondView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerWeightDisplayTv = secondView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel lists with one element per set row, so index i is the same set in each. They
        // start with one empty row ("#", 0 reps, 0 weight), are handed to the adapter and read
        // back by the save handler, so whatever they hold at save time is what gets written.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

      
        final TextView workoutnametextview = secondView.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = (GifTextView) secondView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = secondView.findViewById(R.id.exerciseNametv);
        final ListView editExerciseListView = secondView.findViewById(R.id.exercisetowoListView);
        final Button cancelEditExerBtn = secondView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = secondView.findViewById(R.id.editAddSetBtn);
        final Button saveExerciseEdit = secondView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCheckBox = secondView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = secondView.findViewById(R.id.supersetEditText);


        customWorkoutList.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,customWorkoutNames));
        // The helper text shows only when there is no custom workout to pick. INVISIBLE, unlike
        // GONE, keeps its space in the layout.
        if (customWorkoutNames.isEmpty()){
            etwtv.setVisibility(View.VISIBLE);
        } else {
            etwtv.setVisibility(View.INVISIBLE);
        }
        customWorkoutList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                woname = customWorkoutNames.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises. The
                // dialog stays on the list and nothing changes: 11 exercises passes, 12 is
                // refused.
                if(!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                    return;
                }

                // The shown name drops the .custom marker, so a key "Back.custom" displays as
                // "Back".
                workoutnametextview.setText(customWorkoutNames.get(position).replace(".custom",""));

                exerciseIV.setBackgroundResource(R.drawable.sublatsvbarpulldownsgif);
                exerciseNametv.setText("V-Bar Pulldown");

                // The adapter gets the full workout key and the shared row lists, so rows it shows
                // are the ones the save handler reads.
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter,customWorkoutNames.get(position),editSets,editReps, editWeight);

                editExerciseListView.setAdapter(editExerciseListAdapter);

                // Swapping the content view moves the same Dialog to step two; the dialog is not
                // recreated, so the size set earlier and the listeners already attached stay in
                // place.
                dialog.setContentView(secondView);

            }
        });

        //Parttwo
        cancelEditExerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveExerciseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one row. With none, the joined strings would be empty and
                // the substring calls below would be given a negative end, so a message is shown
                // instead.
                if (editSets.size() != 0){
                    String rep = "";
                    String weigth = "";
                    // Reps are joined with ';' and the trailing separator is cut off: reps 8, 10
                    // and 12 give "8;10;12".
                    for (int i=0; i<editReps.size();i++) {
                        rep +=String.valueOf(editReps.get(i)) + ";";
                    }
                    rep = rep.substring(0,rep.length() - 1);

                    // Weights are joined the same way from their float text, so 20.0 and 22.5 give
                    // "20.0;22.5".
                    for (int i=0; i<editWeight.size();i++) {
                        weigth +=String.valueOf(editWeight.get(i)) + ";";
                    }
                    weigth = weigth.substring(0,weigth.length() - 1);

                    // Stays null unless the superset box is checked; when checked, the raw field
                    // text is stored as is, which may be empty.
                    String superSetInfo = null;
                    if(supersetCheckBox.isChecked()){
                        String tInt = supersetEditText.getText().toString();
                        superSetInfo = tInt;
                    }

                    // If mainname is absent from helperUtils.maintitle, the index stays 0 and the
                    // image and class of the first entry are used.
                    int locationInMainTitle = 0;
                    // Find the exercise in the master list
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if (helperUtils.maintitle[i].equals(mainname)){
                            locationInMainTitle = i;
                            break;
                        }
                    }

                    // The set count stored is the number of rows, and the reps and weights go in
                    // as the ';'-joined strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,editSets.size(),rep,weigth,helperUtils.imgid[locationInMainTitle],helperUtils.exerciseClass[locationInMainTitle],null,null,superSetInfo);
                    //Update the Main Workouts List view
                    if(MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    //Save the workouts map
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // Logged after the map is saved, with the same values that were stored.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname, editSets.size(),rep,weigth,superSetInfo);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A new row starts empty like the first one, and all three lists grow together so
                // their indexes stay aligned.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any exception is swallowed so adding a row
                // never fails because of it.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ign){
                    //Just catch the exception.
                }
            }
        });

        // When the superset checkbox is checked we display the supersetEditText
        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also clears the field, so text typed before unchecking is never saved
                // later.
                if (isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts are expected to carry the view ids used below; upgrade1 and upgrade2 are
        // only looked up on the free layout.
        if(helperUtils.isPro){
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

        // X values are whole hours since the epoch (see the point loop below), so the label turns
        // hours back into milliseconds and prints day and short month in the device time zone. For
        // example, x = 48 is 172,800,000 ms, two days after the epoch.
        xAxis.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long dateMili = TimeUnit.HOURS.toMillis((long) value);
                Date d = new Date(dateMili);
                return sdf.format(d);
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

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisV = volumeGraph.getXAxis();
        xAxisV.N(3f);
        xAxisV.M(3f);
        xAxisV.S(h_2.a_2.BOTTOM);
        xAxisV.i(10f);
        xAxisV.G(true);
        xAxisV.H(false);
        xAxisV.h(Color.rgb(155, 92, 156));
        xAxisV.F(true);

        // Same formatter as the one-rep-max chart, since both charts share the same hour-based x
        // values.
        xAxisV.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long dateMili = TimeUnit.HOURS.toMillis((long) value);
                Date d = new Date(dateMili);
                return sdf.format(d);
            }
        });

        i_2 leftAxisV = volumeGraph.getAxisLeft();
        leftAxisV.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisV.H(true);
        leftAxisV.J(true);
        leftAxisV.E(0f);
        leftAxisV.j(0f);
        leftAxisV.h(Color.rgb(155, 92, 116));

        i_2 rightAxisV = volumeGraph.getAxisRight();
        rightAxisV.g(false);

        // Parallel point lists: index i in each is the same day, one holding the estimated one-rep
        // max and one the total weight lifted.
        ArrayList<j_2> lby1RMYValues = new ArrayList<j_2>();
        ArrayList<j_2> lbyVolumeYValues = new ArrayList<j_2>();

        // The record is a ';'-separated list of entries, each a colon-separated date in epoch
        // milliseconds, a count read as sets, and a weight. "n/a" is the value when nothing is
        // stored.
        String fileCheck = helperUtils.getStringSharedPref(mainname,"n/a");
        // Free users get two upgrade buttons that open BuyPro and hidden charts. Blanking
        // fileCheck skips all chart building below, while the history tab reads the record again
        // on its own and still shows.
        if(!helperUtils.isPro){
            final Button upgrade1 = findViewById(R.id.upgrade1);
            final Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent); // call Activity
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent); // call Activity
                }
            });

            fileCheck = "";
            volumeGraph.setVisibility(View.INVISIBLE);

            oneRMGraph.setVisibility(View.INVISIBLE);

        }

        // Runs only for a record that is neither "n/a" nor empty. Each entry needs at least three
        // colon-separated numeric fields, or the parsing below throws.
        if(!(fileCheck.equals("n/a") | fileCheck.equals(""))){
            String[] fsplit = fileCheck.split(";");

            for (String indiresult : fsplit) {

                String[] indisplit = indiresult.split(":");

                Long date = Long.valueOf(indisplit[0]);
                int sets = Integer.valueOf(indisplit[1]);
                Float weight = Float.valueOf(indisplit[2]);
                Float eor = 0f;

                // The entry of MainWorkouts.overAllWFloat under the same date text tells which
                // unit the weight was saved in; with no entry, the current app setting is assumed.
                OverallDataWFloat savedOverAllWFloat = MainWorkouts.overAllWFloat.get(indisplit[0]);

                // Non-metric weights are divided by metricConversion here and multiplied back
                // below when the app is not metric, so every point ends up in the unit the app
                // uses now.
                if(savedOverAllWFloat != null){
                    if(!savedOverAllWFloat.getMetric()){
                        weight = weight/helperUtils.metricConversion;
                    }
                } else {
                    if(!helperUtils.isMetric){
                        weight = weight/helperUtils.metricConversion;
                    }
                }


                //Epley formula
                if(sets > 1){
                    // For a count above 1 the estimate is weight*(1+sets/30): 60 with sets 10
                    // gives 60*(1+0.333) = 80. A count of 1 keeps the weight, and 0 or less leaves
                    // the estimate at 0.
                    eor = weight*(1+(sets/30.0f));
                } else if (sets == 1){
                    eor = weight;
                }

                // Volume is computed after this step, so it is weight*sets in the shown unit.
                if(!helperUtils.isMetric) {
                    eor = eor*helperUtils.metricConversion;
                    weight=weight*helperUtils.metricConversion;
                }

                // The full time is moved to 22:59:59.999 local time on that
                // day, then turned into hours since the epoch. Every set from one day lands
                // on the same x value, which the axis formatter turns back into milliseconds.
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeZone(TimeZone.getDefault());
                newCalendar.setTime(new Date(date));
                newCalendar.set(Calendar.HOUR_OF_DAY,22);
                newCalendar.set(Calendar.MINUTE,59);
                newCalendar.set(Calendar.SECOND,59);
                newCalendar.set(Calendar.MILLISECOND,999);

                // Dividing by 1000, 60 and 60 gives whole hours since the epoch; integer division
                // drops the rest, so 90,000,000 ms becomes 25.
                long unixtime = newCalendar.getTimeInMillis()/1000L/60L/60L;

                int entrylast = lby1RMYValues.size();

                // The first entry always starts a new point in both lists.
                if(lby1RMYValues.size() == 0){

                    lby1RMYValues.add(new j_2(unixtime, eor));
                    lbyVolumeYValues.add(new j_2(unixtime, weight*sets));

                } else {

                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyyMMdd");
                    dateFormat.setTimeZone(TimeZone.getDefault());

                    // Compares the yyyyMMdd day of this entry's hours value with the day derived
                    // from the last point in the list. Only the last point is compared, so a match
                    // merges this entry into it and a mismatch adds a new point.
                    if((dateFormat.format(new Date((60*60*unixtime)*1000L))).equals(dateFormat.format(new Date((60*60*(long) lby1RMYValues.get(entrylast-1).f())*1000L)))){
                        // On a merge, e is given the new estimate only when the last point's c()
                        // value is below it. The volume point is given its c() value plus
                        // weight*sets, so entries 50x10 and 60x8 on one day give 500 + 480 = 980.
                        if(lby1RMYValues.get(entrylast-1).c() < eor){
                            lby1RMYValues.get(entrylast-1).e(eor);
                        }
                        lbyVolumeYValues.get(entrylast-1).e(lbyVolumeYValues.get(entrylast-1).c() + weight*sets);

                    } else {

                        lby1RMYValues.add(new j_2(unixtime, eor));
                        lbyVolumeYValues.add(new j_2(unixtime, weight*sets));

                    }
                }

            }

            // X is in hours, so 24 on the axis equals one day; a single point also gets an L(1,
            // true) call on both x axes.
            if(lby1RMYValues.size() == 1){
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxisV.L(1,true);
                xAxisV.I(24f);
            } else {
                xAxis.I(24f);
                xAxisV.I(24f);
            }

            //Stop user from scrolling to far on y-axis

            float yMin1RM;
            float yMax1RM;
            float yMinV;
            float yMaxV;
            float ySpace;
            float ySpacePerc;

            // Both lists always have the same size, since every pass adds to both or merges into
            // both. They are non-empty here because split on a non-empty record yields at least
            // one entry.
            int size = lby1RMYValues.size();

            yMin1RM = lby1RMYValues.get(0).c();
            yMax1RM = lby1RMYValues.get(0).c();

            yMinV = lbyVolumeYValues.get(0).c();
            yMaxV = lbyVolumeYValues.get(0).c();

            for(int i=0;i<size;i++){
                if(lby1RMYValues.get(i).c() < yMin1RM){
                    yMin1RM = lby1RMYValues.get(i).c();
                }

                if(lby1RMYValues.get(i).c() > yMax1RM){
                    yMax1RM = lby1RMYValues.get(i).c();
                }

                if(lbyVolumeYValues.get(i).c() < yMinV){
                    yMinV = lbyVolumeYValues.get(i).c();
                }

                if(lbyVolumeYValues.get(i).c() > yMaxV){
                    yMaxV = lbyVolumeYValues.get(i).c();
                }
            }

            // With more than one point, a range under 30% of the maximum gives newMin = min minus
            // half the range, clamped at 0 and stored in G. Min 80 and max 100 give range 20,
            // which is 0.2 of max, so newMin is 70. Min 50 and max 100 give 0.5 and leave G
            // unchanged.
            if(size != 1){
                ySpace = yMax1RM - yMin1RM;
                ySpacePerc = ySpace/yMax1RM;
                if(ySpacePerc < 0.30){
                    float newMin = yMin1RM - (ySpace*0.5f);
                    if(newMin < 0){
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = newMin;
                    }
                }

                ySpace = yMaxV - yMinV;
                ySpacePerc = ySpace/yMaxV;
                if(ySpacePerc < 0.30){
                    float newMin = yMinV - (ySpace*0.5f);
                    if(newMin < 0){
                        leftAxisV.G = 0f;
                    } else {
                        leftAxisV.G = newMin;
                    }
                }
            }

            // Series labels carry the current weight unit, matching the converted values.
            l_2 set1 = new l_2(lby1RMYValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(lbyVolumeYValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            oneRMGraph.setData(new k_2(set1));
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(set2));
            volumeGraph.setMaxVisibleValueCount(10);

            // Both views are invalidated so they redraw with the data just set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();


        }

        // Each tab button shows its own layout and hides the other two with GONE, so they take no
        // space. It marks itself with the darker blue and the other two buttons with the lighter
        // one.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view6) {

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
                    public void onClick(View view6) {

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
            public void onClick(View view6) {

                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        // Read again here, apart from the chart branch, so the history still renders for free
        // users whose fileCheck was blanked.
        String fcheck = helperUtils.getStringSharedPref(mainname,"n/a");

        String[] afstring;
        String workoutname = "";

        // With no record, a centered placeholder message is shown instead of the log.
        if(fcheck.equals("n/a") | fcheck.equals("")){
            historyTV.setTextAlignment (View.TEXT_ALIGNMENT_CENTER);
            workoutname ="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment (View.TEXT_ALIGNMENT_VIEW_START);
            afstring = fcheck.split(";");

            // fstring holds afstring in reverse, so the last stored entry is rendered first.
            String[] fstring = new String[afstring.length];
            for(int i = 0; i < afstring.length; i++) {
                fstring[i] = afstring[(afstring.length -1) - i];
            }

            // Start from the newest date; its header is written before the loop.
            String thisDate;
            String lastDate = fstring[0].split(":")[0];

            String weight;

            workoutname = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)) + "</u></b></big><br /><br />";

            ArrayList<String> savearraylist = new ArrayList<>();

            int x = 0;
            for (String indiresult : fstring){
                // At most 120 entries are rendered (x from 0 to 119). The closing note appears
                // only when more than 120 entries exist.
                if (x >= 120) {
                    break;
                }
                String[] individualresult = indiresult.split(":");

                // The unit label comes from the per-date entry when one exists, otherwise from the
                // current app unit.
                OverallDataWFloat tempOADWF = MainWorkouts.overAllWFloat.get(individualresult[0]);
                if(tempOADWF != null){
                    if(tempOADWF.getMetric()){
                        weight = "kg";
                    } else {
                        weight = "lb";
                    }
                } else {
                    weight = helperUtils.getWeightUnit();
                }

                thisDate = helperUtils.formatDateTimeReadable(Long.valueOf(individualresult[0]));

                // Groups are made by the readable date text. When it changes, the rows gathered
                // for the previous date are written out, the buffer is cleared, and the new header
                // follows.
                if (!(helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)).equals(thisDate))) {
                    // savearraylist is read from its end, so rows within a date appear in stored
                    // order again, numbered from Set 1. Rows 10 and up use R.string.tab1 after the
                    // number and rows 1 to 9 use R.string.tab2.
                    for (int i = 0; i < savearraylist.size(); i++) {
                        if(i >= 9){
                            workoutname = workoutname + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + savearraylist.get((savearraylist.size()-1) - i);
                        } else {
                            workoutname = workoutname + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + savearraylist.get((savearraylist.size()-1) - i);
                        }

                    }

                    savearraylist.clear();
                    workoutname = workoutname + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + thisDate + "</u></b></big><br /><br />";
                }

                // Each row is the second field, " x ", the third field passed through
                // helperUtils.round3toString, then the unit in small text.
                savearraylist.add("<big>" + individualresult[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(individualresult[2])) + "</big>" + " <small>" + weight + "</small>" + "<br />");

                lastDate = individualresult[0];
                x++;
            }

            // The last date's rows are only written here, because the loop writes a group only
            // when the date changes.
            for (int i = 0; i < savearraylist.size(); i++) {
                if(i >= 9){
                    workoutname = workoutname + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + savearraylist.get((savearraylist.size()-1) - i);
                } else {
                    workoutname = workoutname + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + savearraylist.get((savearraylist.size()-1) - i);
                }

            }

            savearraylist.clear();

            if(fstring.length > 120){
                workoutname += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the built markup (bold, underline, big and small text, line breaks
        // and non-breaking spaces) into styled text.
        historyTV.setText(Html.fromHtml(workoutname));

        // Find the layout elements.
        final ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);

        backArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        // Info tab content comes from the constant fields above; this.droidonroidsgif names the
        // field, not the local view of the same name.
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);
        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        TextView muscles1tv = (TextView) findViewById(R.id.primuscles);
        TextView muscles2tv = (TextView) findViewById(R.id.secmuscles);
        ImageView diffiIconIV = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        insdetailstv.setText(this.insdetails);
        adddetailstv.setText(this.adddetails);

        diffiIconIV.setImageResource(this.diffiicon);

        mainnametv.setText(this.mainname);
        muscles1tv.setText(this.primuscles);
        muscles2tv.setText(this.secmuscles);

        final ImageView relbuttonone = (ImageView) findViewById(R.id.relbutone);
        relbuttonone.setBackgroundResource(R.drawable.sublatschinups);
        // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
        // activity in the task, closing the activities above it, instead of stacking a new copy.
        relbuttonone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(v.getContext(), wochinup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent); // call Activity
            }
        });

        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Chin Ups");

        final ImageView relbuttontwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttontwo.setBackgroundResource(R.drawable.sublatsseatedrow);
        // Opens the second related exercise with the same flags as the first.
        relbuttontwo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(v.getContext(), woseatedrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent); // call Activity
            }
        });

        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Seated Row");

        // Must be set before the add button's listener can run, since the dialog passes this field
        // to both of its adapters.
        context = this;

        final ImageView addtowobutton = (ImageView) this.findViewById(R.id.addtowobtn);
        addtowobutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each tap builds a fresh dialog with new row lists, so nothing typed in an
                // earlier dialog carries over.
                showAddExerciseToWorkoutDialog(v.getContext());

            }
        });
    }

    @Override
    protected void onPostResume() {
        // Runs on every resume, so menu state 2 and the main menu are applied again each time the
        // screen comes back; an ad is placed only for non-pro users.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro){
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adViewParentLayout);
        }
    }
}
