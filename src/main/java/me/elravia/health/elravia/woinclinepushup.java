/*
 * Shows one exercise's detail screen with info, graphs and history tabs, and adds the exercise to
 * a custom workout. onCreate turns the history string stored under the exercise name into two
 * per-day chart series, an estimated one-rep max and weight × count, plus an HTML history list. It
 * then wires the tabs, the related-exercise links and the add button. The add dialog has two
 * stages in one window: a list of "Custom" workouts, then a set editor whose save updates
 * MainWorkouts.workoutsMap and writes it to file. The pick stores woname and creates eela, which
 * the editor's buttons use afterward.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

import m1.a_2;
import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class woinclinepushup extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used in three places: as the shared-preference key for this exercise's history, as the name
     * saved into a workout, and as the key looked up in helperUtils.maintitle. Changing it breaks
     * all three links.
     */
    private final String mainname = "Incline Pushups";
    private final String primuscles = "Chest";

    private final String secmuscles = "Triceps, Glutes, Calves, Hamstrings";

    private final String insdetails = "1. Position your hands at slightly wider than shoulder width apart on a sturdy platform or bench.\n\n2. Keep your body straight and your arms should be perpendicular to your body. Now lower your chest until it almost touches the bench/platform.\n\n3. Pause for a second before you begin to push your body back up as you exhale out.\n\n4. Repeat for the required number of repetitions.";

    private final String adddetails = "This version is easier than the regular push-up and recommended for beginners.";

    private final int diffiicon = R.drawable.easydif;

    /**
     * The same GIF drawable is the background of the info tab's animation and of the
     * picked-exercise view in the add dialog.
     */
    private final int droidonroidsgif = R.drawable.subchestinclinepushupsgif;
    /**
     * Created only when a workout is picked in the dialog. The add-set button in the second stage
     * calls notifyDataSetChanged on it, which works because that stage is only reachable after the
     * pick.
     */
    private EditExerciseListAdapter eela;
    /**
     * Set to this activity near the end of onCreate and passed to the dialog adapters.
     */
    private Activity context;
    /**
     * Name key of the workout chosen in the dialog's first stage. The save handler reads it later,
     * so it must stay set between the pick and the save.
     */
    private String woname;

    /**
     * Builds and shows the add-to-workout dialog. Each call inflates fresh views and fresh set
     * lists, so an earlier, cancelled edit leaves nothing behind. The dialog starts on the workout
     * list and swaps its content to the set editor when a workout is picked. The editor's buttons
     * then read and grow the three lists declared below.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater li = LayoutInflater.from(ctx);
        View view = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // Only workouts whose difficulty equals "Custom" can receive exercises, and their keys are
        // listed in the map's iteration order.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        final Button closebtn = (Button) view.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        ListView LV1 = (ListView) view.findViewById(R.id.exercisetowolistv);

        //For editing Exercise
        final View view2 = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) view2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists hold one element per set: a marker, reps and weight. They are
        // passed to the editor adapter as the same objects the save handler reads. Their sizes
        // must stay equal, because the save joins reps and weights separately but counts sets from
        // addsetslist.
        final ArrayList<String> addsetslist = new ArrayList<>();
        final ArrayList<Integer> repslist = new ArrayList<>();
        final ArrayList<Float> weightslist = new ArrayList<>();

        // The editor starts with one empty set (0 reps, 0 weight), so a save without edits still
        // stores one set.
        addsetslist.add("#");
        repslist.add(0);
        weightslist.add(0f);

        final TextView workoutnametextview = (TextView) view2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) view2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) view2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) view2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) view2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) view2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) view2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) view2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) view2.findViewById(R.id.supersetEditText);

        ArrayAdapter mcwl = new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        LV1.setAdapter(mcwl);
        // The helper text is shown only when there are no custom workouts to list.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        OnItemClickListener myListViewClicked = new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View clickedView, final int position, long id) {
                // Stores the pick in the field so the save handler, which runs later, knows the
                // target workout.
                woname = mycworkoutlist.get(position);
                // Free users are capped at 12 exercises. A workout that already holds 12 or more
                // shows the upgrade dialog and logs the event instead of opening the editor; pro
                // users skip the check.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(clickedView.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The ".custom" suffix in the map key is hidden from the displayed name.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    eela = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), addsetslist, repslist, weightslist);
                    exercisetowoListView.setAdapter(eela);
                    // Replaces the dialog's content in place, so the workout list disappears and
                    // the same dialog now shows the set editor.
                    dialog.setContentView(view2);
                }
            }
        };

        LV1.setOnItemClickListener(myListViewClicked);

        closebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty set list it returns with a message before the joins below. Without
                // this, those joins would yield empty strings and substring would get a negative
                // end.
                if (addsetslist.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    // Joins the reps with ";" and then drops the trailing separator. For reps 10
                    // and 8 the loop builds "10;8;" and the substring leaves "10;8".
                    String repsasstring = "";
                    for (int i = 0; i < repslist.size(); i++) {
                        repsasstring += String.valueOf(repslist.get(i)) + ";";
                    }
                    repsasstring = repsasstring.substring(0, repsasstring.length() - 1);
                    // Weights are joined the same way using Float's string form, so weights 0 and
                    // 12.5 become "0.0;12.5".
                    String weightasstring = "";
                    for (int i = 0; i < weightslist.size(); i++) {
                        weightasstring += String.valueOf(weightslist.get(i)) + ";";
                    }
                    weightasstring = weightasstring.substring(0, weightasstring.length() - 1);
                    // Superset stays null when the box is unchecked, so no superset text is stored
                    // even if the field was filled earlier.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's index in helperUtils.maintitle to pick the matching
                    // entries of imgid and exerciseClass. If the name is not found, index 0 is
                    // used.
                    int imgpos = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imgpos = i;
                            break;
                        }
                    }
                    // The set count passed is addsetslist.size(), matching the number of values in
                    // each joined string.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, addsetslist.size(), repsasstring, weightasstring, helperUtils.imgid[imgpos], helperUtils.exerciseClass[imgpos], null, null, superset);

                    // The workouts list adapter may not exist yet, hence the null check before
                    // refreshing it.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Persists the whole workouts map after the change; the handler then logs,
                    // closes the dialog and confirms.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, addsetslist.size(), repsasstring, weightasstring, superset);

                    dialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a new empty set to all three lists together, keeping them the same
                // length, and refreshes the editor list.
                addsetslist.add("#");
                repslist.add(0);
                weightslist.add(0f);
                eela.notifyDataSetChanged();
                //dismiss keyboard :
                try {
                    // Hides the soft keyboard. Any exception here is ignored, so adding a set
                    // never fails because of it.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the superset field and focuses it; unchecking hides it and clears
                // its text.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen in one pass: layout, chart setup, chart data from the stored
     * history, tab buttons, history text, static info and the add button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts. The free layout provides the upgrade1 and
        // upgrade2 buttons and the ad container looked up later.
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

        // Both charts get the same setup. Their x values are whole hours since the epoch, which
        // the formatter below turns back into a "dd MMM" date.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xaxis1 = oneRMGraph.getXAxis();
        xaxis1.N(3f);
        xaxis1.M(3f);
        xaxis1.S(h_2.a_2.BOTTOM);
        xaxis1.i(10f);
        xaxis1.G(true);
        xaxis1.H(false);
        xaxis1.h(Color.rgb(155, 92, 156));
        xaxis1.F(true);
        // Multiplies the x value in hours out to milliseconds and formats it in the default time
        // zone, so every point of one day shows the same label.
        xaxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(hours));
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
        h_2 xaxis2 = volumeGraph.getXAxis();
        xaxis2.N(3f);
        xaxis2.M(3f);
        xaxis2.S(h_2.a_2.BOTTOM);
        xaxis2.i(10f);
        xaxis2.G(true);
        xaxis2.H(false);
        xaxis2.h(Color.rgb(155, 92, 156));
        xaxis2.F(true);
        xaxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(hours));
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

        ArrayList<j_2> values1 = new ArrayList<>();
        final ArrayList<j_2> values2 = new ArrayList<>();

        // History for this exercise is stored under its name, with "n/a" as the default when
        // nothing is stored. Each ";"-separated entry holds a time in milliseconds, an integer
        // count and a weight, separated by ":".
        String historystring = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the charts are hidden and the history string is emptied, so no chart data
        // is built. The history text further down reads the preference again and is still shown.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(view.getContext(), BuyPro.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }

            });

            upgrade2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(view.getContext(), BuyPro.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }

            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            historystring = "";
        }

        // Chart data is built only when real history exists; an empty string or the "n/a" default
        // skips the whole block.
        if (!(historystring.equals("n/a") | historystring.equals(""))) {
            String[] intermedarray = historystring.split(";");

            for (String anIntermedarray : intermedarray) {

                String[] finalarray = anIntermedarray.split(":");
                long timeinmilli = Long.valueOf(finalarray[0]);
                int numsets = Integer.valueOf(finalarray[1]);
                Float weightfloat = Float.valueOf(finalarray[2]);

                // The record keyed by the same time string decides whether that entry's weight was
                // recorded as metric. Without a record, the current setting is assumed.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(finalarray[0]);
                boolean mymetirc = (odwf == null) ? helperUtils.isMetric : odwf.getMetric();
                // A non-metric entry is divided by metricConversion, and below, both values are
                // multiplied by it again when the current setting isn't metric. So an entry's
                // number only changes when its unit differs from the current one.
                if (!mymetirc) {
                    weightfloat = weightfloat / helperUtils.metricConversion;
                }

                Float oneRMfloat;
                // Estimates a one-rep max as weight × (1 + count/30); for 60 and 6 that is 60 ×
                // 1.2 = 72. A count of 1 keeps the weight, and zero or negative counts give 0.
                if (numsets > 1) {
                    oneRMfloat = weightfloat * (1 + (float) numsets / 30);
                } else if (numsets == 1) {
                    oneRMfloat = weightfloat;
                } else {
                    oneRMfloat = 0f;
                }

                if (!helperUtils.isMetric) {
                    oneRMfloat = oneRMfloat * helperUtils.metricConversion;
                    weightfloat = weightfloat * helperUtils.metricConversion;
                }

                // The time is moved to 22:59:59.999 local time on the
                // same day and turned back into whole hours. Every entry from one local day
                // therefore gets the same x value. For example, an entry at 08:15 lands on that
                // day's 22:00 hour, because the integer division drops the last 59 minutes.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timeinmilli));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long endOfDayinhours = (cal.getTimeInMillis() / 1000 / 60 / 60);

                // Consecutive entries on the same local date are merged into one point per chart,
                // because only the last point is compared. A date that reappears after a different
                // date therefore starts a new point.
                int array1size = values1.size();
                // The first entry starts both series together. After that, every branch adds to or
                // updates both, so values1 and values2 stay the same length and index i is the
                // same day in both.
                if (values1.size() == 0) {
                    values1.add(new j_2(endOfDayinhours, oneRMfloat));
                    values2.add(new j_2(endOfDayinhours, weightfloat * numsets));
                } else {
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                    format1.setTimeZone(TimeZone.getDefault());
                    // Both times are formatted as yyyyMMdd in the default time zone. The last
                    // point's x value, kept in hours, is turned back into milliseconds for the
                    // comparison.
                    if (format1.format(new Date(endOfDayinhours * 60 * 60 * 1000)).equals(format1.format(new Date((long) values1.get(array1size - 1).f() * 60 * 60 * 1000)))) {
                        // The first chart's last point is replaced only when the new estimate is
                        // larger. The second chart's last point always has weight × count added,
                        // so 50 × 10 then 50 × 8 on one day shows 900.
                        if (values1.get(array1size - 1).c() < oneRMfloat) {
                            values1.get(array1size - 1).e(oneRMfloat);
                        }
                        values2.get(array1size - 1).e(values2.get(array1size - 1).c() + (weightfloat * numsets));
                    } else {
                        values1.add(new j_2(endOfDayinhours, oneRMfloat));
                        values2.add(new j_2(endOfDayinhours, weightfloat * numsets));
                    }
                }
            }

            a_2 xaxis1zoom;
            a_2 leftAxis2zoom;
            a_2 leftAxis1zoom;

            xaxis1zoom = xaxis1;
            leftAxis2zoom = leftAxis2;
            leftAxis1zoom = leftAxis1;
            // With only one day of data, both x axes also get L(1, true) in addition to the
            // minimum range they share with the multi-day case.
            if (values1.size() == 1) {
                xaxis1zoom.L(1, true);
                xaxis1zoom.I(24f);//minimum range of one day
                xaxis2.L(1, true);
                xaxis2.I(24f);//minimum range of one day
            } else {
                xaxis1zoom.I(24f);//minimum range of one day
                xaxis2.I(24f);//minimum range of one day
            }

            // Finds the lowest and highest value of each series. values1 is not empty here,
            // because the loop above adds a point for the first entry.
            int length = values1.size();
            float minleftAxis1 = values1.get(0).c();
            float maxleftAxis1 = values1.get(0).c();
            float minleftAxis2 = values2.get(0).c();
            float maxleftAxis2 = values2.get(0).c();

            for (int i = 0; i < length; i++) {
                if (values1.get(i).c() < minleftAxis1) {
                    minleftAxis1 = values1.get(i).c();
                }
                if (values1.get(i).c() > maxleftAxis1) {
                    maxleftAxis1 = values1.get(i).c();
                }
                if (values2.get(i).c() < minleftAxis2) {
                    minleftAxis2 = values2.get(i).c();
                }
                if (values2.get(i).c() > maxleftAxis2) {
                    maxleftAxis2 = values2.get(i).c();
                }
            }

            //Redraw of Y-Axis
            if (length != 1) {
                // When a series' spread is below 30% of its maximum, the minimum is moved down by
                // half the spread, never below 0, and stored in G. For values from 90 to 100 the
                // spread is 10 and 10/100 = 0.1, so the minimum becomes 85. A single point skips
                // this, since its spread is zero.
                float diffone = (maxleftAxis1 - minleftAxis1);
                float difftwo = (maxleftAxis2 - minleftAxis2);
                if (diffone / maxleftAxis1 < (float) 0.3)
                {
                    float minval = minleftAxis1 - (diffone * (float) 0.5);
                    if (minval < 0) {
                        leftAxis1zoom.G = 0f;
                    } else {
                        leftAxis1zoom.G = minval;
                    }
                }
                if (difftwo / maxleftAxis2 < (float) 0.3)
                {
                    float minval = minleftAxis2 - (difftwo * (float) 0.5);
                    if (minval < 0) {
                        leftAxis2zoom.G = 0f;
                    } else {
                        leftAxis2zoom.G = minval;
                    }
                }
            }

            // Labels carry the current weight unit, which matches the values after the conversion
            // above.
            l_2 set1 = new l_2(values1, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //set2
            l_2 set2 = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data set, and the invalidate calls below ask both to redraw
            // with it.
            k_2 data = new k_2(set1);
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each of the three tab buttons shows its own layout among info, graphs and history, hides
        // the other two, and gives the active button the darker blue.
        infoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new OnClickListener() {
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

        historyBtn.setOnClickListener(new OnClickListener() {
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

        // The history text reads the preference again rather than historystring, which was emptied
        // for free users, so the list is shown to everyone.
        String historystring1 = helperUtils.getStringSharedPref(mainname, "n/a");
        String tempstring = "";
        if (historystring1.equals("n/a") | historystring1.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tempstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reverses the entries so the last stored one comes first, and the first header uses
            // that entry's date.
            String[] temp1 = historystring1.split(";");
            String[] temp2 = new String[temp1.length];

            for (int i = 0; i < temp1.length; i++) {
                temp2[i] = temp1[temp1.length - 1 - i];
            }

            String[] temp3 = temp2[0].split(":");
            String currentdate = temp3[0];
            tempstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentdate)) + "</u></b></big><br /><br />";
            int counter = 0;
            // Lines for the current date group collect in buffer. When the readable date changes,
            // the group is written out and a new date header follows.
            ArrayList<String> buffer = new ArrayList<>();
            for (String aTemp2 : temp2) {
                // The loop stops once 120 entries have been added to the text.
                if (counter >= 120) {
                    break;
                }
                String anIntermedarray = aTemp2;
                String[] finalarray = anIntermedarray.split(":");

                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(finalarray[0]);
                String myunit = "";
                if (odwf != null) {
                    if (odwf.getMetric()) {
                        myunit = "kg";
                    } else {
                        myunit = "lb";
                    }
                } else {
                    myunit = helperUtils.getWeightUnit();
                }

                String setDate = helperUtils.formatDateTimeReadable(Long.valueOf(finalarray[0]));
                // Groups are split by the text from formatDateTimeReadable, not by raw time, so
                // two entries belong together whenever that text matches.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(currentdate)).equals(setDate)) {
                    // The buffer is written in reverse, undoing the overall reversal inside a
                    // group, so sets are numbered in their stored order. From the tenth set on (i
                    // ≥ 9), tab1 replaces tab2 as the spacer, giving two-digit set numbers their
                    // own spacing.
                    for (int i = 0; i < buffer.size(); i++) {
                        if (i >= 9) {
                            tempstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + buffer.get(buffer.size() - 1 - i);
                        } else {
                            tempstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + buffer.get(buffer.size() - 1 - i);
                        }
                    }
                    buffer.clear();
                    tempstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + setDate + "</u></b></big><br /><br />";
                }
                // Each line reads as count x weight, with the weight rounded through
                // round3toString and followed by that entry's unit.
                String line = "<big>" + finalarray[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(finalarray[2])) + "</big> <small>" + myunit + "</small><br />";
                buffer.add(line);
                currentdate = finalarray[0];
                counter++;
            }
            // The last group never meets a date change inside the loop, so it is flushed here the
            // same way.
            for (int i = 0; i < buffer.size(); i++) {
                if (i >= 9) {
                    tempstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + buffer.get(buffer.size() - 1 - i);
                } else {
                    tempstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + buffer.get(buffer.size() - 1 - i);
                }
            }
            buffer.clear();
            // The note appears only when there are more entries than the 120 that were written.
            if (temp2.length > 120) {
                tempstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // The text is built as HTML (&nbsp; spacing, <br />, <big>, <u>) and parsed once here.
        historyTV.setText(Html.fromHtml(tempstring));

        ImageView backbutton = (ImageView) findViewById(R.id.backArrowIV);

        backbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgifv = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifv.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconv = (ImageView) findViewById(R.id.diffiicon);

        TextView insdetailsv = (TextView) findViewById(R.id.insdetails);

        TextView adddetailsv = (TextView) findViewById(R.id.adddetails);

        TextView mainnamev = (TextView) findViewById(R.id.mainname);
        mainnamev.setText(mainname);
        TextView primusclesv = (TextView) findViewById(R.id.primuscles);
        primusclesv.setText(primuscles);
        TextView secmusclesv = (TextView) findViewById(R.id.secmuscles);
        secmusclesv.setText(secmuscles);

        // The two related-exercise buttons open other exercise screens. CLEAR_TOP with SINGLE_TOP
        // reuses the target if it is already in the task and clears the activities above it.
        ImageView relbuttononeimage = (ImageView) findViewById(R.id.relbutone);
        relbuttononeimage.setBackgroundResource(R.drawable.subchestreversegripbarbellpress);
        relbuttononeimage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), woreversegripbarbellpress.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });

        TextView relbuttononetext = (TextView) findViewById(R.id.reltextone);
        relbuttononetext.setText("Reverse-Grip Barbell Press");

        ImageView relbuttontwoimage = (ImageView) findViewById(R.id.relbuttwo);
        relbuttontwoimage.setBackgroundResource(R.drawable.subchestdeclinedumbellbenchpress);
        relbuttontwoimage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), wodeclinedumbbellbenchpress.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });

        TextView relbuttontwotext = (TextView) findViewById(R.id.reltexttwo);
        relbuttontwotext.setText("Decline Dumbbell Bench Press");

        insdetailsv.setText(insdetails);

        adddetailsv.setText(adddetails);

        diffiiconv.setImageResource(diffiicon);

        // Must be set before the dialog can open, because the dialog adapters take this.context
        // rather than the Context passed to the dialog method.
        this.context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);

        // The dialog receives the button's context for its views and messages.
        addtowobtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    /**
     * Runs after each resume: it sets the menu state to 2 and sets up the shared main menu for
     * this screen. For free users it also places an ad in adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            final LinearLayout ll = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(ll);
        }
    }
}
