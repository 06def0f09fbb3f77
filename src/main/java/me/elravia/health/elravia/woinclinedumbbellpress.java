/*
 * Builds the detail screen for one exercise: its instructions, muscle groups, difficulty icon,
 * GIF, two history charts, a text list of past sets, and a dialog that adds the exercise to a
 * custom workout. The constructor fills final display fields that onCreate and the dialog both
 * read. onCreate reads the exercise's stored history string twice: once to turn it into per-day
 * one-rep-max and volume points for the charts (pro users only), and once to print the sets
 * grouped by date in reverse of stored order. onCreate also stores the activity in the context
 * field, which the dialog's first adapter needs, before it wires the add button that opens that
 * dialog.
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

public class woinclinedumbbellpress extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Created only when a workout is picked in the dialog's first page and then used by the
     * add-set button, which can only be pressed on the second page, so it is set before that
     * button needs it.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap of the custom workout chosen in the dialog; written by the
     * list click and read by the save button.
     */
    private String woname;
    /**
     * Set to this activity at the end of onCreate and passed as the context of both dialog
     * adapters.
     */
    private Activity context;

    /**
     * All five strings are fixed in the constructor and only read afterwards; mainname also serves
     * as the lookup key into helperUtils.maintitle when saving.
     */
    private final String mainname,primuscles,secmuscles,insdetails,adddetails;
    /**
     * Drawable resource ids, one for the difficulty icon and one for the animated GIF used on the
     * screen and in the dialog.
     */
    private final int diffiicon,droidonroidsgif;

    /**
     * Called with no arguments when the activity is created, so every display value has to be set
     * here rather than passed in.
     */
    public woinclinedumbbellpress(){
        //Set the main details of this layout.
        mainname = "Incline Dumbbell Press";
        primuscles = "Chest";
        secmuscles = "Shoulders, Triceps";
        insdetails = "1. Lie on an incline bench. Place a dumbbell on each thigh with your palms facing each other.\n\n" +
                "2. Use your thighs to assist in raising the dumbbells up to about shoulder width in front of you.\n\n" +
                "3. Rotate your wrists so that your palms are facing away from you.\n\n" +
                "4. To begin the movement you must breath out as you lift the dumbbells up until your hands are fully extended. Squeeze your chest as you do this.\n\n" +
                "5. Slowly lower the dumbbells. Remember lowering the dumbbells is as important as lifting them! Focus on squeezing the chest.\n\n" +
                "6. Repeat for the required number of repetitions.";
        adddetails = "Once complete place the dumbbells back on to your thighs and then on to the floor - This is the safest way to release the dumbbells.\n\n" +
                "You may also perform this exercise with your palms facing each other.\n\n" +
                "Increase the weight as you progress to becoming a stronger lifter.";
        diffiicon = R.drawable.mediumdif;
        droidonroidsgif = R.drawable.subchestinclinedumbellpressgif;
    }

    /**
     * Opens a two-page dialog: page one lists the custom workouts, and clicking one swaps the
     * dialog content to page two, where sets are edited and saved. The three parallel lists below
     * hold one entry per set (label, reps, weight) and are shared by the adapter, the add-set
     * button and the save button, so their indexes must stay aligned. The lists are new on each
     * call, so every dialog starts from a single default set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        //Add the exercise to an exsisting custom single exercise workout or make a new one.

        //First prompt the user to choose a custom single exercise workout or make a new one.

        final LayoutInflater inflater = LayoutInflater.from(ctx);
        // Both pages are inflated up front so that the page-one click handler can fill page two
        // and switch to it without inflating again.
        final View layout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog myDialog = new Dialog(ctx);
        // The title feature has to be requested before setContentView, or the window rejects the
        // request.
        myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(layout);
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" can receive exercises; if none exist,
        // the list is empty and the helper text below is shown instead.
        for(String key:MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }

        final Button closebtn = layout.findViewById(R.id.closeBtn);
        final TextView ehelpertextview = layout.findViewById(R.id.exerciseToWoHelperTv);

        //Inside exercise to workout
        final ListView listv = layout.findViewById(R.id.exercisetowolistv);

        //Part 2 of exercise to workout.
        final View layout2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        //Now the exercise-specific page: if the user chooses to add this to an exsisting workout,
        //we continue here.
        TextView weightcolumntv =  layout2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The column header carries the current weight unit, so the weights typed here are saved
        // in whatever unit is active at that moment.
        weightcolumntv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        //Define lists for editexerciseadapter values
        final ArrayList<String> editexercisesetlist = new ArrayList<>();
        final ArrayList<Integer> editexerciserepslist = new ArrayList<>();
        final ArrayList<Float> editexerciseweightlist = new ArrayList<>();

        //Set default values
        editexercisesetlist.add("#");
        // Starting with one set of 0 reps and 0.0 weight means the save button's empty check
        // passes right away and the join loops always have at least one value.
        editexerciserepslist.add(0);
        editexerciseweightlist.add(0.0f);



        final TextView workoutnametextview = layout2.findViewById(R.id.workoutnametextview);
        final pl.droidsonroids.gif.GifTextView exImageV = layout2.findViewById(R.id.exerciseIV);
        final TextView enametextview =  layout2.findViewById(R.id.exerciseNametv);
        final ListView editexerciselistview = layout2.findViewById(R.id.exercisetowoListView);
        final Button cancelbtn = layout2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addsetbtn = layout2.findViewById(R.id.editAddSetBtn);
        final Button savebtn =  layout2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcb = layout2.findViewById(R.id.supersetcheckbox);
        final EditText supersetET = layout2.findViewById(R.id.supersetEditText);


        // Depends on context already holding the activity; onCreate sets it before it attaches the
        // listener that calls this method.
        listv.setAdapter(new exercisetoworkoutlistadapter(context,
                R.layout.exercisetoworkoutlistlayout,
                mycworkoutlist));

        if(mycworkoutlist.isEmpty()){
            ehelpertextview.setVisibility(View.VISIBLE);
        }else{
            ehelpertextview.setVisibility(View.INVISIBLE);
        }

        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen key is kept in the field so the save button, which runs later in a
                // separate callback, knows which workout to change.
                woname = mycworkoutlist.get(position);

                //PayWall: limit of 12 exercises per custom workout in the free version.
                if(!helperUtils.isPro &&
                        MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    // Returning here leaves the dialog on page one, so page two and its save
                    // button are never reached for a workout that already has 12 or more
                    // exercises.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // Keys of custom workouts carry a ".custom" suffix that is stripped only for
                // display; woname keeps the full key for lookups.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                //Set the GIF image and the exercise name.
                exImageV.setBackgroundResource(droidonroidsgif);
                enametextview.setText(mainname);

                // The adapter is handed the same three lists the buttons change, so
                // notifyDataSetChanged after add-set shows the new row without rebuilding the
                // adapter.
                editExerciseListAdapter =
                        new EditExerciseListAdapter(context,
                                R.layout.editexerciselistadapter,
                                mycworkoutlist.get(position),
                                editexercisesetlist,
                                editexerciserepslist,
                                editexerciseweightlist);

                editexerciselistview.setAdapter(editExerciseListAdapter);

                //Continue to part two after choosing a workout to add to.
                myDialog.setContentView(layout2);

            }
        });


        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The join loops below cut off the last character, so an empty list would make
                // substring be called with an end of -1; this guard returns first.
                if(editexercisesetlist.isEmpty()){
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                //If checked keep the superset text.
                String super_rest_set_text = null;
                // Left unchecked, the value stays null and null is what gets stored; checked, even
                // an empty field is stored as an empty string.
                if(supersetcb.isChecked()){
                    super_rest_set_text = supersetET.getText().toString();
                }
                //Join reps and weights into ';' separated strings.
                String temp = "";
                // Worked example: reps [8, 10] give "8;10;" and, after the trailing ';' is
                // dropped, "8;10"; weights [20.0, 22.5] become "20.0;22.5" in the same way.
                for (int i=0;i<editexerciserepslist.size();i++){
                    temp += String.valueOf(editexerciserepslist.get(i)) + ";";
                }
                temp = temp.substring(0,temp.length()-1);

                String temp2 = "";
                for (int i=0;i<editexerciseweightlist.size();i++){
                    temp2 = temp2 + String.valueOf(editexerciseweightlist.get(i)) + ";";
                }
                temp2 = temp2.substring(0,temp2.length()-1);

                //Index of this exercise in the exercise tables; 0 if not found.
                int num_returner = 0;
                // Linear search by display name; if mainname is not found, num_returner stays 0,
                // so the image and class of the table's first entry are stored.
                for(int i = 0;i<helperUtils.maintitle.length;i++){
                    if(helperUtils.maintitle[i].equals(mainname)){
                        num_returner = i;
                        break;
                    }
                }

                // The set count passed is the number of rows in the set list, which matches the
                // number of values in both joined strings only because the three lists are always
                // grown together.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,
                        editexercisesetlist.size(),
                        temp,
                        temp2,
                        helperUtils.imgid[num_returner],
                        helperUtils.exerciseClass[num_returner],
                        null,
                        null,
                        super_rest_set_text);

                // The workout list may not exist at this point, so it is refreshed only when
                // present; the save to file that follows still happens either way.
                if(MainWorkouts.mcwl != null){
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                // The in-memory map has already been changed, so this write makes the change last
                // beyond the current process.
                helperUtils.saveWorkoutsMapToFile(ctx);

                //Analytics
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editexercisesetlist.size(),temp,temp2,super_rest_set_text);

                myDialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });


        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists get their default values in the same call to keep them the same
                // length; the save step relies on that.
                editexercisesetlist.add("#");
                editexerciserepslist.add(0);
                editexerciseweightlist.add(0.0f);

                editExerciseListAdapter.notifyDataSetChanged();

                //Hide virtual keyboard after adding a set.
                try{
                    // Any failure while hiding the keyboard is swallowed so that adding a set
                    // never fails because of it.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                }catch(Exception e){}
            }
        });

        supersetcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also empties the text, so a later save with the box unchecked stores
                // null even if text had been typed before.
                if(isChecked){
                    supersetET.setVisibility(View.VISIBLE);
                    supersetET.requestFocus();
                }else{
                    supersetET.setVisibility(View.INVISIBLE);
                    supersetET.setText("");

                }

            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

	/**
	 * Builds the whole screen in one pass: picks the pro or free layout, sets up both charts,
	 * fills the chart data from history (pro only), fills the history text, then sets static
	 * details, the related-exercise links and the add button. The two layouts are assumed to share
	 * every view id used below, since the same findViewById calls run for both.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infobtn =  findViewById(R.id.infoBtn);
        final Button gbtn =  findViewById(R.id.graphBtn);
        final Button hbtn =  findViewById(R.id.historyBtn);
        final LinearLayout graphslinearlayout = findViewById(R.id.graphsLayout);
        final LinearLayout historylinearlayout = findViewById(R.id.historyLayout);
        final LinearLayout infolinearlayout = findViewById(R.id.infoLayout);
        final TextView historytextview = findViewById(R.id.historyTV);

        final LineChart estimatedone = findViewById(R.id.oneRMGraph);
        final LineChart volumegraph = findViewById(R.id.volumeGraph);

        // Both charts get identical styling; only their data sets and colours differ further down.
        estimatedone.setTouchEnabled(true);
        estimatedone.getDescription().g(false);

        estimatedone.setNoDataText("Not enough data - complete some more workouts.");
        estimatedone.setNoDataTextColor(Color.RED);

        estimatedone.setHighlightPerDragEnabled(true);
        h_2 xAxis1 = estimatedone.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true); // Label axis.
        // Chart x values are hours since the epoch, not milliseconds; the formatter turns them
        // back into a date. Example: x = 24 becomes 24 * 3,600,000 = 86,400,000 ms and is printed
        // as a local "dd MMM" day.
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                // The cast truncates any fraction of an hour before conversion, which cannot shift
                // the day since every point lands at 22:59 local time.
                long realvalue = (long) TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(realvalue);

                return dateFormat.format(date);
            }
        });

        i_2 leftAxisEstimated = estimatedone.getAxisLeft();
        leftAxisEstimated.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisEstimated.H(true);
        leftAxisEstimated.J(true);
        leftAxisEstimated.E(0f);
        leftAxisEstimated.j(0f);
        leftAxisEstimated.h(Color.rgb(155, 92, 116));
        i_2 rightAxisEstimated = estimatedone.getAxisRight();
        rightAxisEstimated.g(false);

        volumegraph.setTouchEnabled(true);
        volumegraph.getDescription().g(false);

        volumegraph.setNoDataText("Not enough data - complete some more workouts.");
        volumegraph.setNoDataTextColor(Color.RED);

        volumegraph.setHighlightPerDragEnabled(true);
        h_2 xAxis2 = volumegraph.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true); // Label axis.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long realvalue = (long) TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(realvalue);

                return dateFormat.format(date);
            }
        });

        i_2 leftAxisVolume = volumegraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));

        i_2 rightAxisVolume = volumegraph.getAxisRight();
        rightAxisVolume.g(false);

        ArrayList<j_2> cachedgraphone =  new ArrayList<>();
        ArrayList<j_2> cachedgraphvol =  new ArrayList<>();

        // Stored history is a ';'-separated list of "millis:reps:weight" entries keyed by the
        // exercise name; "n/a" means no entry exists.
        String prevsharedpref = helperUtils.getStringSharedPref("Incline Dumbbell Press","n/a");

        //Free version PayWall for graph data
        if(!helperUtils.isPro){
            Button upgradepro =  findViewById(R.id.upgrade1);
            Button upgradepro2 =  findViewById(R.id.upgrade2);
            upgradepro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i1 = new Intent(v.getContext(), BuyPro.class);
                    i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i1);
                }
            });

            upgradepro2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i1 = new Intent(v.getContext(), BuyPro.class);
                    i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i1);
                }
            });

            volumegraph.setVisibility(View.INVISIBLE);
            estimatedone.setVisibility(View.INVISIBLE);

            // Clearing the string makes the chart block below skip entirely for free users; the
            // history text further down reads the preference again, so it is not affected.
            prevsharedpref = "";//Clears any history data.
        }
        //End PayWall


        //Show graphs if they exist; historic data.
        if(!(prevsharedpref.equals("n/a")| prevsharedpref.equals(""))){
            //Format: {DateTime}:{RepsCompleted}:{WeightUsed};{DateTime}:{RepsCompleted}:{WeightUsed};...
            String[] sets = prevsharedpref.split(";");

            // Each entry becomes at most one new point per chart; entries on the same local day
            // are merged into the previous point instead.
            for (String current_set : sets){
                String[] raw_list = current_set.split(":");
                Long date_time = Long.valueOf(raw_list[0]);
                int reps = Integer.valueOf(raw_list[1]);
                Float prev_weight = Float.valueOf(raw_list[2]);

                // Check if this exercise for this date was metric
                OverallDataWFloat workout_metric_flag = MainWorkouts.overAllWFloat.get(raw_list[0]);
                if(workout_metric_flag != null){
                    //Use the unit recorded for this date.
                    if(!workout_metric_flag.getMetric()){
                        // Unit handling for one entry: weights recorded as non-metric are divided
                        // by metricConversion first, and later multiplied back if the current
                        // setting is not metric. So a non-metric record shown in non-metric units
                        // comes out unchanged, a metric record shown in non-metric units is
                        // multiplied once, and a non-metric record shown in metric units is
                        // divided once.
                        prev_weight /= helperUtils.metricConversion;
                    }
                }else{
                    // No record for this date: go by the current unit setting.
                    if(!helperUtils.isMetric){
                        // With no stored record for this date, the entry is assumed to be in the
                        // current unit, so the divide here and the multiply below cancel out for
                        // non-metric users.
                        prev_weight /= helperUtils.metricConversion;
                    }
                }

                // Estimated one-rep max: 100 at 10 reps gives 100 * (1 + 10/30) = 133.33; a single
                // rep is used as-is; 0 or negative reps give 0 so they do not drag the max below
                // zero.
                Float prev_orm;
                //If the reps were greater than 1 to prevent '* 0' from being set in the ORM forumula.
                if(reps>1){
                    prev_orm = prev_weight * (1f + reps / 30.0f);
                }else if(reps==1){
                    prev_orm = prev_weight;
                }else{
                    prev_orm = 0f;
                }

                if(!helperUtils.isMetric){
                    prev_orm *= helperUtils.metricConversion;
                    prev_weight *= helperUtils.metricConversion;
                }

                // Each entry's time is moved to 22:59:59.999 local on its own day, so every set
                // from one day gets the same whole-hour x value.
                long timetohour;

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(date_time));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division by 1000, 60 and 60 turns milliseconds into whole hours since
                // the epoch, the unit the axis formatter expects.
                timetohour = (long) calendar.getTimeInMillis() / 1000L /60L/60L; //In hours

                int arraylen = cachedgraphone.size();

                // The two lists are always appended to together, so index arraylen-1 refers to the
                // same day in both.
                if(cachedgraphone.size() == 0){
                    cachedgraphone.add(new j_2((float) timetohour, (float) prev_orm));
                    cachedgraphvol.add(new j_2((float) timetohour, (float) prev_weight*reps));
                }else{
                    // The last point's x is converted from hours back to milliseconds and both
                    // dates are compared as local yyyyMMdd strings. Only the previous point is
                    // checked, so same-day entries merge only when they are adjacent in the stored
                    // string.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    Date date = new Date(timetohour * 60 * 60 *1000);
                    Date compareSecondCute = new Date((long) cachedgraphone.get(arraylen-1).f() * 60 * 60 *1000);

                    // On the same day, the one-rep-max point is raised only if the new estimate is
                    // higher, while volume adds weight times reps. Example: 10 x 50 then 8 x 55 on
                    // one day give volume 500 + 440 = 940 and one-rep max max(66.67, 69.67) =
                    // 69.67.
                    if(dateFormat.format(date).equals(dateFormat.format(compareSecondCute))){
                        if(cachedgraphone.get(arraylen-1).c() < prev_orm){
                            cachedgraphone.get(arraylen-1).e(prev_orm);
                        }
                        cachedgraphvol.get(arraylen-1).e((cachedgraphvol.get(arraylen-1).c() + (prev_weight * reps)));
                    }else{
                        cachedgraphone.add(new j_2((float) timetohour, (float) prev_orm));
                        cachedgraphvol.add(new j_2((float) timetohour, (float) (prev_weight * reps)));
                    }
                }

            }

            // The branch applies only when every entry fell on a single day; both branches make
            // the same I(24f) call on each x axis.
            if(cachedgraphone.size() == 1){
                //Dont show granular data for singular days and years.
                xAxis1.L(1, true);
                xAxis1.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            }else{
                xAxis1.I(24f);
                xAxis2.I(24f);
            }



            final int arrlen = cachedgraphone.size();



            //Calculate min and max values for graph ranges.
            float min_value1 = cachedgraphone.get(0).c();
            // This part runs only when at least one entry was parsed, so reading index 0 is in
            // range; min and max are scanned over all points of both charts together in one loop.
            float max_value1 = cachedgraphone.get(0).c();

            float min_value2 = cachedgraphvol.get(0).c();
            float max_value2 = cachedgraphvol.get(0).c();

            for (int i=0; i<arrlen; i++){
                if(cachedgraphone.get(i).c() < min_value1){
                    min_value1 = cachedgraphone.get(i).c();
                }

                if(cachedgraphone.get(i).c() > max_value1){
                    max_value1 = cachedgraphone.get(i).c();
                }

                if(cachedgraphvol.get(i).c() < min_value2){
                    min_value2 = cachedgraphvol.get(i).c();
                }

                if(cachedgraphvol.get(i).c() > max_value2){
                    max_value2 = cachedgraphvol.get(i).c();
                }
            }

            //Raise the axis minimum above 0f when the values are close together; skipped for a single value.
            if(arrlen!=1){
                // When the spread is under 30% of the maximum, G is set to the minimum minus half
                // the spread, and never below 0. Example: min 100, max 120: spread 20, 20/120 =
                // 0.17 < 0.3, so G = 100 - 10 = 90. If the maximum is 0 the ratio is NaN, the
                // comparison is false and G is left alone.
                float maxdifference = max_value1 - min_value1;
                float maxdifference2 = max_value2 - min_value2;

                if((maxdifference / max_value1) < 0.3){
                    float temp = min_value1 - (maxdifference * 0.5f);
                    if(temp < 0){
                        leftAxisEstimated.G = 0f;
                    }else{
                        leftAxisEstimated.G = temp;
                    }
                }

                if((maxdifference2 / max_value2) < 0.3){
                    float temp = min_value2 - (maxdifference2 * 0.5f);
                    if(temp < 0){
                        leftAxisVolume.G = 0f;
                    }else{
                        leftAxisVolume.G = temp;
                    }
                }
            }

            // The legend label carries the current weight unit, which matches the values because
            // of the conversion steps in the loop above.
            l_2 setone = new l_2(cachedgraphone,"Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            setone.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            setone.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 settwo = new l_2(cachedgraphvol,"Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            settwo.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            settwo.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            setone.H0(true);
            setone.Q0(true);
            settwo.H0(true);
            settwo.Q0(true);

            setone.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            settwo.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object holding one data set; invalidate below makes the
            // charts redraw with it.
            k_2 dataSetONE = new k_2(setone);
            estimatedone.setData(dataSetONE);
            estimatedone.setMaxVisibleValueCount(10);

            k_2 dataSetTWO = new k_2(settwo);
            volumegraph.setData(dataSetTWO);
            volumegraph.setMaxVisibleValueCount(10);

            //Post the data to the graph.
            estimatedone.invalidate();
            volumegraph.invalidate();

        }

        final LinearLayout glinearlayout = graphslinearlayout;
        final LinearLayout hlinearlayout = historylinearlayout;
        final LinearLayout ilinearlayout = infolinearlayout;
        final Button ibtn = infobtn;

        // The three tab buttons each show one of the three sections and set the other two to GONE;
        // the clicked button gets the darker blue and the other two the lighter one.
        ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glinearlayout.setVisibility(View.GONE);
                hlinearlayout.setVisibility(View.GONE);
                ilinearlayout.setVisibility(View.VISIBLE);

                ibtn.setBackgroundColor(Color.rgb(109,175,255));
                gbtn.setBackgroundColor(Color.rgb(173,216,230));
                hbtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        gbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glinearlayout.setVisibility(View.VISIBLE);
                hlinearlayout.setVisibility(View.GONE);
                ilinearlayout.setVisibility(View.GONE);

                gbtn.setBackgroundColor(Color.rgb(109,175,255));
                ibtn.setBackgroundColor(Color.rgb(173,216,230));
                hbtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        hbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glinearlayout.setVisibility(View.GONE);
                hlinearlayout.setVisibility(View.VISIBLE);
                ilinearlayout.setVisibility(View.GONE);

                hbtn.setBackgroundColor(Color.rgb(109,175,255));
                gbtn.setBackgroundColor(Color.rgb(173,216,230));
                ibtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        // Calculate history and show stats if available. date, reps, weight

        String prevsharedpref2 = helperUtils.getStringSharedPref("Incline Dumbbell Press","n/a");

        // The history text comes from a fresh read because the earlier string is cleared for free
        // users, and this list is shown to everyone.
        if(prevsharedpref2.equals("n/a")|prevsharedpref2.equals("")) {
            historytextview.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            String temptext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

            historytextview.setText(Html.fromHtml(temptext));
        }else{
            historytextview.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            //Format: {DateTime}:{RepsCompleted}:{WeightUsed};{DateTime}:{RepsCompleted}:{WeightUsed};....

            String[] reversedtemparray = prevsharedpref2.split(";");
            // Counts the entries shown. The loop below stops once 120 are shown, and the "last
            // 120 results" note appears only when more entries are stored.
            int tempinsertint = 0;
            // Reverses the stored order, so the last stored entry is printed first.
            String[] reversedtemparray2 = new String[reversedtemparray.length];
            for(int i=0;i<reversedtemparray.length;i++){
                reversedtemparray2[i] = reversedtemparray[reversedtemparray.length-i-1];
            }
            reversedtemparray = reversedtemparray2;

            String temptext = "";
            ArrayList<String> cachedsets = new ArrayList<>();
            // The first date header is written before the loop; the loop then adds a new header
            // only when an entry's readable date differs from the one before it.
            String dateprev = reversedtemparray[0].split(":")[0];
            temptext += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dateprev)) +"</u></b></big><br /><br />";

            for (String rawdata : reversedtemparray){

                // At most 120 entries are formatted; after that the loop breaks, and the note
                // further down explains the cut.
                if(tempinsertint < 120){
                    String[] rawdata_array = rawdata.split(":");
                    //Check if we're  metric or not.
                    String sp_str = "lb";
                    // Only the unit label changes here; the number shown is the stored weight
                    // without any conversion. A stored record picks "kg" or "lb", and a missing
                    // record falls back to the current unit.
                    OverallDataWFloat prev_metric = MainWorkouts.overAllWFloat.get(rawdata_array[0]);
                    if(prev_metric != null){
                        if(prev_metric.getMetric()){
                            sp_str = "kg";
                        }
                    }else{
                        //Else use the current weight unit.
                        sp_str = helperUtils.getWeightUnit();
                    }

                    String datenow = helperUtils.formatDateTimeReadable(Long.valueOf(rawdata_array[0]));

                    // When the day changes, the sets gathered for the previous day are written
                    // before the new header. They are read from the end of cachedsets, which
                    // undoes the reversal: stored a, b, c are collected as c, b, a and printed as
                    // Set 1 = a, Set 2 = b, Set 3 = c.
                    if(!helperUtils.formatDateTimeReadable(Long.valueOf(dateprev)).equals(datenow)){
                        //If the date is different.
                        for(int p=0;p<cachedsets.size();p++){
                            // From Set 10 on (p = 9) the number has two digits, and R.string.tab1
                            // is used in place of tab2 as the separator.
                            if(p >= 9){
                                temptext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p+1) + getString(R.string.tab1) + cachedsets.get(cachedsets.size()-1-p);
                            }else{
                                temptext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p+1) + getString(R.string.tab2) + cachedsets.get(cachedsets.size()-1-p);
                            }

                        }
                        cachedsets.clear();
                        temptext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + datenow + "</u></b></big><br /><br />";
                    }

                    String tempappend = "";
                    tempappend = "<big>" + rawdata_array[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(rawdata_array[2])) + "</big> <small>" + sp_str + "</small><br />";

                    cachedsets.add(tempappend);
                    // dateprev is updated for each entry, so each comparison is against the entry
                    // just handled rather than the first one.
                    dateprev = rawdata_array[0];
                    tempinsertint += 1;

                }else{
                    break;
                }
            }

            // The sets of the last day shown are never followed by a date change inside the loop,
            // so they are written here with the same numbering and ordering rules.
            for(int p=0;p<cachedsets.size();p++){
                if(p >= 9){
                    temptext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p+1) + getString(R.string.tab1) + cachedsets.get(cachedsets.size()-1-p);
                }else{
                    temptext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p+1) + getString(R.string.tab2) + cachedsets.get(cachedsets.size()-1-p);
                }
            }
            cachedsets.clear();

            // Compares the total stored count, not the number shown, so the note appears only when
            // entries were left out.
            if(reversedtemparray.length > 120){
                temptext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            historytextview.setText(Html.fromHtml(temptext));
        }

        //Back to workouts list
        ImageView backArrow = findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Icon gif and name of workout
        GifTextView iconView =  findViewById(R.id.droidonroidsgif);
        iconView.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconView =  findViewById(R.id.diffiicon);
        TextView insdetail =  findViewById(R.id.insdetails);
        TextView adddetail =  findViewById(R.id.adddetails);
        TextView workoutnamebigtv =  findViewById(R.id.mainname);
        workoutnamebigtv.setText(mainname);

        //Workout details
        TextView primuscletv =  findViewById(R.id.primuscles);
        primuscletv.setText(primuscles);
        TextView secmuscletv =  findViewById(R.id.secmuscles);
        secmuscletv.setText(secmuscles);

        //Related stuff
        ImageView relbutoneiv =  findViewById(R.id.relbutone);
        // Both related-exercise tiles open their activity with CLEAR_TOP and SINGLE_TOP, so an
        // instance already in the back stack is brought forward instead of a new copy being
        // stacked on top.
        relbutoneiv.setBackgroundResource(R.drawable.subchestreversegripbarbellpress);
        relbutoneiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(v.getContext(), woreversegripbarbellpress.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i1);
            }
        });
        TextView reltextoneiv =  findViewById(R.id.reltextone);
        reltextoneiv.setText("Reverse-Grip Barbell Press");


        ImageView relbuttwoiv =  findViewById(R.id.relbuttwo);
        relbuttwoiv.setBackgroundResource(R.drawable.subchestdumbellflyes);
        relbuttwoiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(v.getContext(), wodumbellflyes.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i1);
            }
        });
        TextView reltexttworeliv =  findViewById(R.id.reltexttwo);
        reltexttworeliv.setText("Dumbbell Flyes");

        insdetail.setText(insdetails);
        adddetail.setText(adddetails);
        diffiiconView.setImageResource(diffiicon);


        // Must be set before the add button listener below, since the dialog it opens hands this
        // field to its list adapter.
        context = this;

        //Button to add to workout.
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        // The dialog is given the clicked view's context, which is then used to save, show
        // messages and check the pro limit.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs every time the screen comes back to the foreground, so the menu state and the ad are
     * set up again on each resume, not just once.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The menu state value is assigned before setupMainMenu is called on this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        //Load ads unless the user is premium.
        if(!helperUtils.isPro) {
            // Ads are placed only for non-pro users, in the adViewParentLayout container, through
            // the application object.
            LinearLayout relativeLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(relativeLayout);
        }
	}

}
