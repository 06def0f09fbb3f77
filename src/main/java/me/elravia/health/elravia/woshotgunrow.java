/*
 * Shows one exercise's detail screen: instructions, muscles, related exercises, a history log and,
 * for pro users, charts of estimated one-rep max and daily volume. It also has a dialog that adds
 * the exercise and its sets to a custom workout. onCreate reads the exercise's stored history from
 * shared preferences under the key "Shotgun Row" twice: once to build chart points and once to
 * render an HTML history list. The add dialog relies on fields: context is assigned in onCreate
 * before the add button's listener is attached, while woname and editExerciseListAdapter are set
 * when a workout row is picked. Saved exercises go into MainWorkouts.workoutsMap, which is then
 * written to file through helperUtils.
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

public class woshotgunrow extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Key into MainWorkouts.workoutsMap of the custom workout picked in the dialog; set by the
     * list click and read later by the save button, so it holds the most recent pick.
     */
    private String woname;

    /**
     * Assigned to this activity near the end of onCreate; the dialog passes it to both list
     * adapters, and it is set before any tap can open the dialog.
     */
    private Activity context;

    /**
     * Created on each workout pick; the add-set button calls notifyDataSetChanged on it, and that
     * button is only visible after a pick because the set editor is shown then.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    private final String mainname = "Shotgun Row";
    private final String primuscles = "Lats, Middle Back";
    private final String secmuscles = "Shoulders";
    /**
     * Shown as-is in a TextView, so each "\n\n" pair leaves a blank line between steps.
     */
    private final String insdetails = "1. Attach one handle to a cable at a low position.\n\n" +
            "2. Take two steps back and place your feet at a wide stance.\n\n" +
            "3. Your arm should be extended and the working shoulder forward.\n\n" +
            "4. Now pull on the handle through retracting of the shoulders and turn your palm upwards as you do so.\n\n" +
            "5. Pause for a second before you bring the handle back to its starting position.\n\n" +
            "6. Repeat for the required number of repetitions.";
    private final String adddetails = "Start off with a low weight as to not injure your shoulders.\n\n" +
            "You can rest your other hand on your upper thigh of the supporting leg.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.sublatsshotgunrowgif;

    //Custom workout addition alert Dialog
    private void showAddExerciseToWorkoutDialog(final Context ctx)
    {
        // Builds a two-step dialog: a list of custom workouts first, then, after a pick, a set
        // editor placed into the same Dialog by swapping its content view. Saving joins the sets
        // into ";"-separated strings and appends the exercise to the chosen workout.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View addtowo = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        Dialog add2wo = new Dialog(ctx);
        // Window requires features to be requested before content is set; calling requestFeature
        // after setContentView would throw.
        add2wo.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        add2wo.setContentView(addtowo);
        add2wo.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        add2wo.show();

        //Collect the names of all custom workouts
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        // A workout counts as custom only when its difficulty equals "Custom" exactly; list order
        // follows the map's key iteration order.
        for (String s : MainWorkouts.workoutsMap.keySet())
        {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom"))
            {
                mycworkoutlist.add(s);
            }
        }

        Button closebtn = addtowo.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = addtowo.findViewById(R.id.exerciseToWoHelperTv);
        ListView addtowolistv = addtowo.findViewById(R.id.exercisetowolistv);

        // The second-step view is inflated up front so the listeners below can capture its
        // widgets; it replaces the first view only after a workout is picked.
        final View addsets = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        //Set the text
        final TextView weighttv = addsets.findViewById(R.id.editExerciseWeightDisplayTv);
        weighttv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists where index i of each describes set i; every add appends to all
        // three together. They start with one set of 0 reps at 0.0 weight and are passed to
        // EditExerciseListAdapter on each pick.
        final ArrayList<String> all_sets = new ArrayList<>();
        final ArrayList<Integer> all_reps = new ArrayList<>();
        final ArrayList<Float> all_weights = new ArrayList<>();
        //Dummy data
        all_sets.add("#");
        all_reps.add(0);
        all_weights.add(0.0f);

        final TextView workoutnametextview = addsets.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseImage = addsets.findViewById(R.id.exerciseIV);
        final TextView exercisenametextview = addsets.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview = addsets.findViewById(R.id.exercisetowoListView);

        final Button cancelbtn = addsets.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addbtn = addsets.findViewById(R.id.editAddSetBtn);
        final Button savebtn = addsets.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = addsets.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = addsets.findViewById(R.id.supersetEditText);

        //Propagate Wo and Exercise List
        addtowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // With no custom workouts the helper text is shown over an empty list; otherwise INVISIBLE
        // hides it but keeps its space in the layout.
        if(mycworkoutlist.isEmpty())
        {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }
        else
        {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //Select workout from the listview
        addtowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // Stored in the field so the save listener, created before any pick, reads the
                // workout chosen last.
                woname = mycworkoutlist.get(position);

                // Free users are blocked once the workout already holds 12 or more exercises. For
                // example, at 11 the add proceeds and the workout can reach 12; at 12 the upgrade
                // dialog shows and the limit event is logged instead.
                if ((!helperUtils.isPro) && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12))
                {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.", "Limit of " +
                            "12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }
                else
                {
                    // Only the displayed label drops ".custom"; woname keeps the full map key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));

                    //Put in the exercise image, name and set the adapter for editing
                    exerciseImage.setBackgroundResource(R.drawable.sublatsshotgunrowgif);
                    exercisenametextview.setText("Shotgun Row");
                    // The adapter receives the picked workout's key together with the three set
                    // lists declared above.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), all_sets, all_reps, all_weights);
                    exercisetowolistview.setAdapter(editExerciseListAdapter);

                    // Swapping the content view of the same Dialog turns it into step two; cancel
                    // and save later dismiss this same dialog.
                    add2wo.setContentView(addsets);
                }
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                add2wo.dismiss();
            }
        });


        //Save the edit to workoutsmap
        savebtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Guards the joins below: with no sets the strings would stay empty and
                // substring(0, -1) would throw.
                if (all_sets.size() != 0)
                {

                    //Compile the all_reps
                    String s = "";
                    for (int i = 0; i < all_reps.size(); i++ )
                    {
                        // For example, reps [8, 10, 12] build "8;10;12;", and the trailing
                        // separator is cut next, giving "8;10;12".
                        s = s + String.valueOf(all_reps.get(i)) + ";";
                    }
                    s = s.substring(0, s.length() - 1);

                    //Compile the all_weights
                    String w = "";
                    for (int i = 0; i < all_weights.size(); i++ )
                    {
                        // Weights use Float's string form, so [20.0f, 22.5f] becomes "20.0;22.5"
                        // after the trim.
                        w = w + String.valueOf(all_weights.get(i)) + ";";
                    }
                    w = w.substring(0, w.length() - 1);

                    //Evaluate supersets
                    String superSET = null;
                    // superSET stays null when the box is unchecked; when it is checked, whatever
                    // text the field holds is passed, even an empty string.
                    if(supersetcheckbox.isChecked())
                    {
                        superSET = supersetEditText.getText().toString();
                    }

                    //Find the image for exercise
                    int image = 0;
                    // Finds the exercise's index in helperUtils.maintitle to pick the matching
                    // imgid and exerciseClass entries; if no title matches, index 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++)
                    {
                        if (helperUtils.maintitle[i].equals("Shotgun Row"))
                        {
                            image = i;
                            break;
                        }

                    }

                    //Add to final workout
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Shotgun Row", all_sets.size(), s, w, helperUtils.imgid[image], helperUtils.exerciseClass[image], null, null, superSET);
                    //Refresh the list and save to file
                    if (MainWorkouts.mcwl != null)
                    {
                        // mcwl is only notified when it is non-null; the map has already been
                        // changed at this point, and the file write follows.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    //Firebase logging
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Shotgun Row", all_sets.size(), s, w, superSET);

                    // The dialog closes only after saving and logging; the empty-set branch below
                    // leaves it open so sets can still be added.
                    add2wo.dismiss();
                    //Show quick message the workout has been added
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }
                else
                {
                    //Show quick message
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });


        addbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // All three lists grow together, keeping index i aligned across them; the new set
                // starts at 0 reps and 0.0 weight.
                all_sets.add("#");
                all_reps.add(0);
                all_weights.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //Hide the keyboard, might throw an exception, therefore try-catch
                try
                {
                    // Any exception from fetching or using the input method service is swallowed,
                    // so a failed keyboard hide never stops the set being added.
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                catch (Exception e) {}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Unchecking also clears the text, so re-checking starts with an empty superset
                // field.
                if(isChecked)
                {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else
                {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Cancel drops the entered sets; nothing is written to the workout map.
                add2wo.dismiss();
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; the views looked up next are used for both,
        // while the upgrade buttons are looked up only on the free path.
        if (helperUtils.isPro)
        {
            setContentView(R.layout.wogrouppro);
        }
        else
        {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);

        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);

        TextView historyTextView = findViewById(R.id.historyTV);

        LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        LineChart volumeChart = findViewById(R.id.volumeGraph);

        // Both charts get the same setup. Their x values are whole hours since the epoch rather
        // than milliseconds, which keeps them small enough for a float to hold exactly.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 oneRMXAxis = oneRMChart.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3.0f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        oneRMXAxis.O(new o1.d_2()
        {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis)
            {
                // The x value is an hour count, so it is converted back to milliseconds before
                // formatting as day and short month in the default time zone.
                long valueDate = (long)value;
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                return sdf.format(new Date(TimeUnit.HOURS.toMillis(valueDate)));
            }
        });
        i_2 oneRMYLeft = oneRMChart.getAxisLeft();
        oneRMYLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMYLeft.H(true);
        oneRMYLeft.J(true);
        oneRMYLeft.E(0f);
        oneRMYLeft.j(0f);
        oneRMYLeft.h(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().g(false);


        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3.0f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        // Same hour-to-date formatter as the one-rep-max axis.
        volumeXAxis.O(new o1.d_2()
        {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis)
            {
                long valueDate = (long)value;
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                return sdf.format(new Date(TimeUnit.HOURS.toMillis(valueDate)));
            }
        });
        i_2 volumeYLeft = volumeChart.getAxisLeft();
        volumeYLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeYLeft.H(true);
        volumeYLeft.J(true);
        volumeYLeft.E(0f);
        volumeYLeft.j(0f);
        volumeYLeft.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false);

        ArrayList<j_2> ormValues = new ArrayList<>();
        ArrayList<j_2> volValues = new ArrayList<>();

        // Stored history is entries joined by ";", each "timestamp:reps:weight" with the timestamp
        // in milliseconds; "n/a" comes back when nothing is stored.
        String oneRMData = helperUtils.getStringSharedPref("Shotgun Row", "n/a");


        // Free users get an empty data string, so the chart block below is skipped and both charts
        // are hidden; the history list further down still reads the stored data.
        if(!helperUtils.isPro)
        {
            oneRMData = "";

            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // CLEAR_TOP with SINGLE_TOP reuses a BuyPro instance already in the task,
                    // clearing activities above it, instead of stacking a second one.
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }


        // Both comparisons run because "|" does not short-circuit; either match skips chart
        // building. Any other string yields at least one entry, so the point lists used below are
        // non-empty.
        if(!(oneRMData.equals("n/a") | oneRMData.equals("")))
        {
            String [] timeData = oneRMData.split(";");

            for(String s : timeData)
            {
                String [] singleTimeData = s.split(":");
                // Each entry must have three ":"-separated numeric fields; a malformed entry
                // throws here and onCreate fails.
                Long timeMillis = Long.valueOf(singleTimeData[0]);
                int reps = Integer.valueOf(singleTimeData[1]);
                float weight = Float.valueOf(singleTimeData[2]);
                //Check if stored in metric or imperial, and convert accordingly
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(singleTimeData[0]);
                if(odwf != null)
                {
                    if(!odwf.getMetric())
                    {
                        // If data stored in imperial convert to metric
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                else
                {
                    if(!helperUtils.isMetric)
                    {
                        // If data stored in imperial convert to metric
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                //Calculate One Rep Max
                float orm = 0.0f;
                // The estimate is weight × (1 + reps/30), with reps cast to float so 10/30 is not
                // truncated to 0. For example, 60 at 10 reps gives 60 × 1.333 ≈ 80; one rep gives
                // the weight itself, and 0 reps gives 0.
                if(reps > 1) { orm = (weight*(1 + ((float)reps/30))); }
                else if(reps == 1) { orm = weight; }
                //If the user does not use metric convert to imperial
                if(!helperUtils.isMetric)
                {
                    orm = orm*helperUtils.metricConversion;
                    weight = weight*helperUtils.metricConversion;
                }

                //Get time in hours from milliseconds, fix the time and add to values
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timeMillis));
                // Each timestamp is pinned to 22:59:59.999 local time, so every set from one local
                // day maps to the same hour value; the division truncates to the 22:00 hour.
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long hours = cal.getTimeInMillis()/1000/60/60;

                //Compare with the last entry, merge if it has the same date
                int istart = ormValues.size();
                // Only the last point is compared, so sets of one day merge only when they are
                // adjacent in the stored string. A day's point keeps the highest estimate and the
                // sum of weight × reps.
                if(ormValues.size() == 0)
                {
                    ormValues.add(new j_2((float)hours, orm));
                    volValues.add(new j_2((float)hours, (weight*reps)));
                }
                else
                {
                    //Check if last entry date
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    // Both dates are formatted as yyyyMMdd in the default zone, so points match
                    // only when they fall on the same local calendar day.
                    sdf.setTimeZone(TimeZone.getDefault());
                    String dateStringOfTimeEntry = sdf.format(new Date((hours*60*60*1000)));
                    String dateStringOfLastEntry = sdf.format(new Date((long)ormValues.get(istart-1).f()*60*60*1000));
                    // For example, sets of 60×10 and 65×8 on one day give estimates 80 and about
                    // 82.3, so 82.3 is kept, and volume becomes 600 + 520 = 1120.
                    if(dateStringOfTimeEntry.equals(dateStringOfLastEntry))
                    {
                        //if current orm entry is less than newly calculated orm replace with new orm value
                        if(ormValues.get(istart-1).c() < orm)
                        {
                            ormValues.get(istart-1).e(orm);
                        }
                        //Add weight to volume list if date is same
                        volValues.get(istart-1).e(volValues.get(istart-1).c() + (weight*reps));
                    }
                    else
                    {
                        //Else add to list
                        ormValues.add(new j_2((float)hours, orm));
                        volValues.add(new j_2((float)hours, (weight*reps)));
                    }
                }
            }

            m1.a_2 oneRMXAxisTemp = oneRMXAxis;
            m1.a_2 volXAxisTemp = volumeXAxis;
            m1.a_2 oneRMYLeftTemp = oneRMYLeft;
            m1.a_2 volYLeftTemp = volumeYLeft;

            //If only one entry zoom otherwise show all
            if(ormValues.size() == 1)
            {
                oneRMXAxisTemp.L(1, true);
                oneRMXAxisTemp.I(24);
                volXAxisTemp.L(1, true);
                volXAxisTemp.I(24);;
            }
            else
            {
                oneRMXAxisTemp.I(24);
                volXAxisTemp.I(24);;
            }


            //If the values lie close together, lower the axis minimum by half the range (not below 0)
            int size = ormValues.size();
            // ormValues and volValues always have equal length, because every branch above adds to
            // both or merges into both at the same index, so one loop scans both.
            float ormMin = ormValues.get(0).c();
            float ormMax = ormValues.get(0).c();
            float volMin = volValues.get(0).c();
            float volMax = volValues.get(0).c();

            for (int i = 0; i < size; i++)
            {
                //Min 1rm
                if(ormValues.get(i).c() < ormMin) { ormMin = ormValues.get(i).c(); }
                //Max 1rm
                if(ormValues.get(i).c() > ormMax) { ormMax = ormValues.get(i).c(); }
                //Min vol
                if(volValues.get(i).c() < volMin) { volMin = volValues.get(i).c(); }
                //Max vol
                if(volValues.get(i).c() > volMax) { volMax = volValues.get(i).c(); }
            }
            // With a single point, min equals max, so no axis lowering is attempted.
            if(size != 1)
            {
                float ormDiff = ormMax - ormMin;
                float volDiff = volMax - volMin;
                //Axis min for 1rm
                if (ormDiff / ormMax < 0.3d)
                {
                    float yAxisTempMin;

                    yAxisTempMin = ormMin - (ormDiff*0.5F);

                    if (yAxisTempMin < 0.0f) {oneRMYLeftTemp.G = (0.0f);}
                    else {oneRMYLeftTemp.G = (yAxisTempMin);}
                }
                //Axis min for volume
                if (volDiff / volMax < 0.3d)
                {
                    float yAxisTempMin;

                    yAxisTempMin = volMin - (volDiff*0.5F);

                    if (yAxisTempMin < 0.0f) {volYLeftTemp.G = (0.0f);}
                    else {volYLeftTemp.G = (yAxisTempMin);}
                }
            }

            // Dataset labels carry the current unit, matching the conversion applied to the
            // plotted values above.
            l_2 oneRMDataSet = new l_2(ormValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary)); // color of dataset
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); // color of value numbers
            l_2 volDataSet = new l_2(volValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark)); // color of dataset
            volDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); // color of value numbers

            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volDataSet.H0(true);
            volDataSet.Q0(true);

            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            oneRMChart.setData(new k_2(oneRMDataSet));
            oneRMChart.setMaxVisibleValueCount(10);
            volumeChart.setData(new k_2(volDataSet));
            volumeChart.setMaxVisibleValueCount(10);

            // Invalidating after setData makes both charts redraw with the new data.
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // Each of the three tab buttons shows its section, hides the other two, and marks itself
        // active with the darker blue while resetting the others.
        infoBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //Get the workout history if any
        String rawhistory = helperUtils.getStringSharedPref("Shotgun Row", "n/a");

        // Reads the same stored string as the charts but without the free-user override, so every
        // user sees the history.
        String allText = "";

        //If the sting is n/a it doesn't exist
        if(rawhistory.equals("n/a") | rawhistory.equals(""))
        {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            allText = allText + "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else
        {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            //Split the string and cycle through all entries
            String [] rawhistoryarray = rawhistory.split(";");

            //Flip the array so latest entries show first
            String [] rawhistoryarrayl8tfirst = new String[rawhistoryarray.length];
            // Reversed so the newest entry comes first; the 120-entry cap below then keeps the
            // newest ones.
            for (int i = 0; i < rawhistoryarray.length; i++)
            {
                rawhistoryarrayl8tfirst[i] = rawhistoryarray[rawhistoryarray.length - 1 - i];
            }

            //Set the date placeholder
            String prevtskey = rawhistoryarrayl8tfirst[0].split(":")[0];
            // The first header is the newest entry's date; prevtskey then tracks the previous
            // entry's timestamp, so each entry is compared with the one before it.
            allText = allText + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(prevtskey)) + "</u></b></big><br /><br />";
            ArrayList<String> restofdaysets = new ArrayList<>();


            //Parse the array of histories
            int count = 0;
            for (String s : rawhistoryarrayl8tfirst)
            {
                // Only the first 120 entries of the reversed array, that is the newest 120, are
                // rendered.
                if(count < 120)
                {
                    String[] splitstringdata = s.split(":");

                    //String for the units
                    String units = "lb";
                    //Use the stored overall data to determine units of data stored
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(splitstringdata[0]);
                    // Units follow the entry's own record when overAllWFloat has one, otherwise
                    // the current setting; the stored weight itself is shown unconverted, rounded
                    // by round3toString.
                    units = (odwf != null) ? (odwf.getMetric()) ? "kg" : "lb" : helperUtils.getWeightUnit();


                    // An entry whose readable date string matches the previous entry's joins the
                    // current group; a change flushes the group and starts a new header.
                    if (helperUtils.formatDateTimeReadable(Long.valueOf(splitstringdata[0])).equals(helperUtils.formatDateTimeReadable(Long.valueOf(prevtskey))))
                    {
                        //Adding the same spaces of tabs into html codes
                        restofdaysets.add("<big>" + splitstringdata[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(splitstringdata[2])) + "</big> <small>" + units + "</small><br />");
                    }
                    else
                    {
                        // The group was collected newest-first, so it is printed from its end and
                        // the day's oldest set becomes Set 1. Set numbers from 10 up use
                        // R.string.tab1 as the separator, lower ones R.string.tab2.
                        for (int i = 0; i < restofdaysets.size(); i++)
                        {
                            if (i >= 9)
                            {
                                allText = allText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + restofdaysets.get(restofdaysets.size() - 1 - i);
                            }
                            else
                            {
                                allText = allText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + restofdaysets.get(restofdaysets.size() - 1 - i);
                            }
                        }
                        restofdaysets.clear();
                        allText = allText + "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(splitstringdata[0]))  + "</u></b></big><br /><br />";
                        // The entry that starts the new date becomes the first member of the new
                        // group.
                        restofdaysets.add("<big>" + splitstringdata[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(splitstringdata[2])) + "</big> <small>" + units + "</small><br />");
                    }
                    prevtskey = splitstringdata[0];
                    count++;
                }
                else { break; }
            }

            // The last group is never flushed inside the loop, so it is written here with the same
            // ordering and separators.
            for(int i = 0; i < restofdaysets.size(); i++)
            {
                if (i >= 9)
                {
                    allText = allText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + restofdaysets.get(restofdaysets.size() - 1 - i);
                }
                else
                {
                    allText = allText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + restofdaysets.get(restofdaysets.size() - 1 - i);
                }
            }
            restofdaysets.clear();
            // The note is added only when entries beyond the cap above were left out.
            if(rawhistoryarray.length > 120)
            {
                // The cap note appears only when the stored history holds more than 120 entries.
                allText = allText + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml renders the built markup, so the &nbsp; runs indent lines and tags such as
        // <big>, <b> and <u> style them.
        historyTextView.setText(Html.fromHtml(allText));

        //Set the imageview and make if clickable
        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // The back arrow triggers the same handling as the system back action.
                onBackPressed();
            }
        });

        //Imageview of gif
        GifTextView droidonroidimageview = findViewById(R.id.droidonroidsgif);
        droidonroidimageview.setBackgroundResource(R.drawable.sublatsshotgunrowgif);

        //Difficulty icon
        ImageView diffiiconiv = findViewById(R.id.diffiicon);

        //Set the text of instructions and additional details
        TextView insdetailstv = findViewById(R.id.insdetails);
        TextView adddetailstv = findViewById(R.id.adddetails);
        TextView mainnametv = findViewById(R.id.mainname);
        TextView primusclestv = findViewById(R.id.primuscles);
        TextView secmusclestv = findViewById(R.id.secmuscles);

        mainnametv.setText(mainname);
        primusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);

        //Set onclicks for the related exercises below, set background and text
        ImageView relbutone = findViewById(R.id.relbutone);
        // Each related-exercise tile opens its exercise screen with CLEAR_TOP and SINGLE_TOP,
        // reusing an instance already in the task.
        relbutone.setBackgroundResource(R.drawable.sublatschinups);
        relbutone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), wochinup.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView rtone = findViewById(R.id.reltextone);
        rtone.setText("Chin Ups");

        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.sublatsseatedrow);
        relbuttwo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), woseatedrow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView rttwo = findViewById(R.id.reltexttwo);
        rttwo.setText("Seated Row");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);

        //Activity context
        context = woshotgunrow.this;

        // context is assigned just above, before this listener exists, so the dialog's adapters
        // get the activity whenever the button is tapped.
        ImageView addwobtn = findViewById(R.id.addtowobtn);
        addwobtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // Runs on every resume, so menuState is set and the menu is set up again each time the
        // screen returns to the front.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        //If user is not a pro - inflate an ad
        if (!helperUtils.isPro)
        {
            // The ad goes into adViewParentLayout through the application object, which must be an
            // ApplicationOnCreateCode for the cast to succeed.
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }

}
