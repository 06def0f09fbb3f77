/*
 * Shows the detail screen for one exercise: instruction text, muscle groups, an animated demo, two
 * links to related exercises, a text history and, for pro users, two LineCharts. onCreate reads
 * the exercise's stored history from shared preferences, keyed by its display name. Each entry has
 * the form "time:reps:weight" and entries are joined by semicolons; this string is turned into
 * per-day chart points and an HTML list grouped by date. A button opens a dialog that first lists
 * the user's custom workouts, then swaps to a set editor whose three parallel lists are saved as
 * semicolon-joined reps and weights into MainWorkouts.workoutsMap and written to file. The
 * context, chosen workout name and editor adapter fields are shared between onCreate and the
 * dialog listeners, so the dialog depends on onCreate having finished and on a workout being
 * picked first.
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

public class wosittingtwist extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned at the end of onCreate and used by the dialog's list adapters. The dialog can only
     * be opened by a listener registered after that assignment, so it is never read unset.
     */
    private Activity context;
    /**
     * Key of the custom workout last tapped in the dialog. The save listener reads it, so it
     * always refers to the most recent pick.
     */
    private String woname;
    /**
     * Editor adapter created when a workout is picked. The add-set listener calls
     * notifyDataSetChanged on it, which works because that button sits in the editor layout, and
     * the editor layout is only shown after this field is assigned.
     */
    private EditExerciseListAdapter ld;

    /**
     * Serves as the shared-preference key for this exercise's history and as the lookup key into
     * helperUtils.maintitle. Changing the text detaches the screen from stored data, and the save
     * code then falls back to index 0 of the title arrays.
     */
    private final String mainname = "Sitting Twists";
    private final String primuscles = "Abdominals, Obliques";
    private final String secmuscles = "Hip Flexor";
    private final String insdetails = "1. Sit down with your feet flat on the floor and bend your knees.\n\n2. Lean back slightly so that your torso makes a 45 degree angle with the floor. Remember to keep your back straight.\n\n3. Put you hands together in front of your chest and slightly raise your legs and feet up off the ground.\nThis is your starting position.\n\n4. Slowly rotate your arms all the way to one side - you should begin to feel the abs contract.\n\n5. Now move your arms to the opposite side.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails = "You can hold a weight to make this exercise more difficult to perform.\n\nRemember to always keep your back straight as you perform the exercise.\n\nThere are many variations of the sitting twist. You can support your upper body with an inflatable ball.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Used both on the detail screen and in the dialog's editor header.
     */
    private final int droidonroidsgif = R.drawable.subabsittingtwistgif;


    /**
     * Builds and shows a two-stage dialog. It first lists workouts whose difficulty is "Custom";
     * after one is tapped, the same Dialog's content is replaced by an editor for this exercise's
     * sets. Both layouts are inflated up front so every listener can be wired before the user
     * chooses.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View dialogLayout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);

        // requestFeature has to come before setContentView, because Android rejects window feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Keeps only map keys whose workout difficulty is exactly "Custom", in the map's iteration
        // order. With no such workouts the list stays empty and the helper text below becomes
        // visible.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }


        Button closeBtnV01 = (Button) dialogLayout.findViewById(R.id.closeBtn);
        TextView exercisetoworkouthelperTV = (TextView) dialogLayout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) dialogLayout.findViewById(R.id.exercisetowolistv);


        // The editor layout is built now but only attached to the dialog after a workout is
        // tapped.
        final View editorlayout = inflater.inflate(R.layout.exercisetoworkoutparttwo, null); // get the edit workout part layout

        TextView edc = (TextView) editorlayout.findViewById(R.id.editExerciseWeightDisplayTv);
        edc.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one slot per set: label, reps and weight. They start with a
        // single placeholder set of 0 reps and 0.0 weight. They must stay the same length, because
        // the save listener joins rl and wl by their own sizes but checks only sl for emptiness.
        final ArrayList<String> sl = new ArrayList<>();
        final ArrayList<Integer> rl = new ArrayList<>();
        final ArrayList<Float> wl = new ArrayList<>();

        sl.add("#");
        rl.add(0);
        wl.add((float) 0.0);


        final TextView workoutnametextview = (TextView) editorlayout.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editorlayout.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editorlayout.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editorlayout.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) editorlayout.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) editorlayout.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) editorlayout.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) editorlayout.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editorlayout.findViewById(R.id.supersetEditText);



        // Uses the context field rather than ctx; both refer to this activity when the dialog is
        // opened from the add button.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        if (mycworkoutlist.isEmpty()) {
            exercisetoworkouthelperTV.setVisibility(View.VISIBLE);
        } else {
            exercisetoworkouthelperTV.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View woClicked, int position, long id) {

                woname = mycworkoutlist.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises. The
                // event is logged and the handler returns before the editor is shown, so woname is
                // already updated but the dialog stays on the list stage.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(woClicked.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // Shows the key without its ".custom" suffix; for example, "Legs.custom" is
                // displayed as "Legs".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);


                // The adapter receives the same three list objects that the add-set and save
                // listeners use, so all of them work on one shared set of data.
                ld = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sl, rl, wl);
                exercisetowoListView.setAdapter(ld);

                // Swapping content on the open dialog keeps a single Dialog for both stages, so
                // dismiss in either stage closes everything. The lists are not reset if the user
                // could return to pick again.
                dialog.setContentView(editorlayout);

            }
        });


        closeBtnV01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without this guard, an empty list would make the substring calls below receive
                // an end index of -1 and throw.
                if (sl.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                String reps = "";

                // Joins reps into one string. For example, rl [10, 8, 6] first builds "10;8;6;",
                // and the substring then drops the trailing semicolon to give "10;8;6".
                for (int i = 0; i < rl.size(); i++) {
                    reps = reps + String.valueOf(rl.get(i)) + ";";
                }
                reps = reps.substring(0, reps.length() - 1);

                String weights = "";

                // Same joining for weights, using Float text. For example, [20.0, 22.5] becomes
                // "20.0;22.5", because Float text always carries a decimal part.
                for (int i = 0; i < wl.size(); i++) {
                    weights = weights + String.valueOf(wl.get(i)) + ";";
                }
                weights = weights.substring(0, weights.length() - 1);

                // Stays null when the box is unchecked. When it is checked, the typed text is used
                // even if empty.
                String supersetText = null;
                //supersets
                if (supersetcheckbox.isChecked()) {
                    supersetText = supersetEditText.getText().toString();
                }

                int pos = 0;

                // Finds this exercise's index in helperUtils.maintitle so that the parallel arrays
                // imgid and exerciseClass yield the matching image and class. pos stays 0 when no
                // title matches.
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        pos = i;
                        break;
                    }
                }

                // Passes the set count from sl.size() alongside the joined reps and weights, so
                // the three lists must hold one entry per set.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sl.size(), reps, weights, helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null, supersetText);

                // The list adapter may not exist yet; the refresh is then skipped and the change
                // still reaches the file below.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                // Writes the whole map after the in-memory change, so the stored file includes the
                // new exercise.
                helperUtils.saveWorkoutsMapToFile(ctx);

                ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,sl.size(),reps,weights,supersetText);

                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");

            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a placeholder set to all three lists together to keep their indexes
                // aligned.
                sl.add("#");
                rl.add(0);
                wl.add((float) 0.0);

                ld.notifyDataSetChanged();

                // hide soft keyboard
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
                // Unchecking also clears the text, so checking the box again starts with an empty
                // superset field.
                if (isChecked) {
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }





    /**
     * Chooses a pro or free layout, configures both charts, then parses the stored history into
     * chart points and an HTML history. It then wires the tab buttons, fills the static exercise
     * info and related-exercise links, and finally sets the context field that the dialog needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both layouts must provide every id looked up below; upgrade1 and upgrade2 are only
        // looked up for free users.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);
        // in this example, a LineChart is initialized from xml
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts receive the same configuration sequence. Keep the two blocks in step when
        // changing either one.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are whole hours since the epoch, as built further down, so the formatter
        // converts them back to milliseconds and prints day and short month in the device zone.
        // For example, 480000 hours becomes 1728000000000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long option = TimeUnit.HOURS.toMillis((long) value);
                String result = mFormat.format(new Date(option));
                return result;
            }
        });
        // Left-axis settings; the G field on this axis may be assigned again further down once the
        // data range is known.
        i_2 leftAxis = oneRMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 xAxisVolume = volumeChart.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        // Identical formatter for the volume chart's X axis; it must use the same
        // hour-to-millisecond conversion as the point building below.
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long option = TimeUnit.HOURS.toMillis((long) value);
                String result = mFormat.format(new Date(option));
                return result;
            }
        });
        i_2 leftAxisVolume = volumeChart.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false);

        ArrayList<j_2> values1rm = new ArrayList<>();
        ArrayList<j_2> valuesVolume = new ArrayList<>();

        // "n/a" marks missing history; both "n/a" and an empty string skip the chart block.
        String wdata = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users, blanking wdata skips the whole chart block, hides both charts and routes
        // both upgrade buttons to BuyPro. The text history below reads the preference again on its
        // own, so free users still see it.
        if (!helperUtils.isPro) {
            wdata = "";

            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);


            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    // brings up the second activity
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    // brings up the second activity
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }


        // The single | evaluates both comparisons; the result is the same as with || here.
        if (!(wdata.equals("n/a") | wdata.equals(""))) {
            // Each entry is "time:reps:weight". An entry with fewer than three fields or
            // non-numeric text makes valueOf or indexing throw, which ends onCreate.
            String[] entree = wdata.split(";");


            for (String s : entree) {
                String[] entrees = s.split(":");
                Long longer = Long.valueOf(entrees[0]);
                int integer = Integer.valueOf(entrees[1]);
                Float dX = Float.valueOf(entrees[2]);

                // Looks up the entry's timestamp text in overAllWFloat to find the unit it was
                // recorded in. Without a match, the current unit setting is assumed.
                OverallDataWFloat oDWF = MainWorkouts.overAllWFloat.get(entrees[0]);
                boolean thisIsMetric;
                if (oDWF != null) {
                    thisIsMetric = oDWF.getMetric();
                } else {
                    thisIsMetric = helperUtils.isMetric;
                }
                // Weights recorded in pounds are divided by metricConversion, so every point
                // starts on the metric scale.
                if (!thisIsMetric) {
                    //is lb
                    dX = dX / helperUtils.metricConversion;
                }

                Float dY;
                // Estimated one-rep max is weight × (1 + reps/30). For example, 60 at 10 reps
                // gives 60 × (1 + 10/30) = 80. One rep gives the weight itself, and zero or
                // negative reps give 0.
                if (integer > 1) {
                    dY = dX * (1 + (Float.valueOf(integer) / (Float.valueOf((float) 30))));
                } else if (integer == 1) {
                    dY = dX;
                } else {
                    // zero reps
                    dY = (float) 0.0;
                }

                // When the display unit is not metric, both the estimate and the raw weight are
                // converted back with metricConversion, so the charts match the user's unit.
                if (!helperUtils.isMetric) {
                    dY = dY * helperUtils.metricConversion;
                    dX = dX * helperUtils.metricConversion;
                }

                long noHours;

                // Pins the timestamp to 22:59:59.999 local time on its own day and keeps whole
                // hours since the epoch. Every entry from one local day then gets the same X
                // value, and the formatter's hour-to-millisecond conversion lands within that same
                // day.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(longer));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long nhours = (c.getTimeInMillis() / (1000 * 60 * 60));
                noHours = nhours;

                int valuesLength = values1rm.size();

                // The first entry starts both series. The series are always appended together, so
                // they stay the same length.
                if (values1rm.size() == 0) {
                    values1rm.add(new j_2((float) noHours, dY));
                    valuesVolume.add(new j_2((float) noHours, dX * integer));

                } else {
                    // Compares only with the last point, using yyyyMMdd text for both in the
                    // device zone. On a match, the last one-rep-max point is replaced when the new
                    // estimate is larger, and volume adds weight × reps. For example, three sets
                    // of 10 at 50 on one day give a single point: volume 1500 and estimate about
                    // 66.67. Same-day entries merge only when they are adjacent in the stored
                    // string.
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    if (mFormat.format(new Date(noHours * 60 * 60 * 1000)).equals(mFormat.format(new Date((long) values1rm.get(valuesLength - 1).f() * 60 * 60 * 1000)))) {
                        // same day, overwrite value if is highest 1rm
                        if (values1rm.get(valuesLength - 1).c() < dY) {
                            values1rm.get(valuesLength - 1).e(dY);
                        }
                        valuesVolume.get(valuesLength - 1).e(valuesVolume.get(valuesLength - 1).c() + (dX * integer));
                        // add value to volume instead
                    } else {
                        // different day
                        values1rm.add(new j_2((float) noHours, dY));
                        valuesVolume.add(new j_2((float) noHours, dX * integer));
                    }
                }

            }

            // With exactly one point, both X axes get an extra L(1, true) call; I(24) is applied
            // in both branches.
            if (values1rm.size() == 1) {
                oneRMChart.getXAxis().L(1, true);
                oneRMChart.getXAxis().I(24);
                volumeChart.getXAxis().L(1, true);
                volumeChart.getXAxis().I(24);
            } else {
                oneRMChart.getXAxis().I(24);
                volumeChart.getXAxis().I(24);
            }

            float temp1rmLow;
            float temp1rmHigh;

            float tempVolumeLow;
            float tempVolumeHigh;

            // At least one point exists here, because a non-empty string splits into at least one
            // entry, so get(0) cannot fail.
            int valuessize = values1rm.size();

            temp1rmLow = values1rm.get(0).c();
            temp1rmHigh = values1rm.get(0).c();

            tempVolumeLow = valuesVolume.get(0).c();
            tempVolumeHigh = valuesVolume.get(0).c();

            // One pass finds the low and high of each series, relying on the two lists having
            // equal length.
            for (int i = 0; i < valuessize; i++) {
                if (values1rm.get(i).c() < temp1rmLow) {
                    temp1rmLow = values1rm.get(i).c();
                }
                if (values1rm.get(i).c() > temp1rmHigh) {
                    temp1rmHigh = values1rm.get(i).c();
                }
                if (valuesVolume.get(i).c() < tempVolumeLow) {
                    tempVolumeLow = valuesVolume.get(i).c();
                }
                if (valuesVolume.get(i).c() > tempVolumeHigh) {
                    tempVolumeHigh = valuesVolume.get(i).c();
                }
            }

            // Runs only with several points. When the spread divided by the high value is below
            // 0.3, low minus half the spread is assigned to the axis's G field, clamped at 0. For
            // example, low 80 and high 100 give diff 20, ratio 0.2 and G 70. When all values are
            // 0, 0f/0f is NaN and the comparison is false, so G is left untouched.
            if (valuessize != 1) {
                float temp1rmdiff = temp1rmHigh - temp1rmLow;
                float tempVolumediff = tempVolumeHigh - tempVolumeLow;

                if (temp1rmdiff / temp1rmHigh < 0.3) {
                    float sf = temp1rmLow - (temp1rmdiff * 0.5f);
                    if (sf < 0) {
                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = sf;
                    }
                }
                if (tempVolumediff / tempVolumeHigh < 0.3) {
                    float sf = tempVolumeLow - (tempVolumediff * 0.5f);
                    if (sf < 0) {
                        leftAxisVolume.G = 0;
                    } else {
                        leftAxisVolume.G = sf;
                    }
                }
            }

            l_2 oneRMSet;
            l_2 valuesVolumeSet;

            // create a dataset and give it a type
            oneRMSet = new l_2(values1rm, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            valuesVolumeSet = new l_2(valuesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            valuesVolumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            valuesVolumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            oneRMSet.H0(true);
            oneRMSet.Q0(true);

            valuesVolumeSet.H0(true);
            valuesVolumeSet.Q0(true);

            oneRMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            valuesVolumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 data = new k_2(oneRMSet);
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);


            k_2 dataVolume = new k_2(valuesVolumeSet);
            volumeChart.setData(dataVolume);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // Each tab button shows its own layout, hides the other two, highlights itself in darker
        // blue and resets the other two buttons. Adding a tab means updating all three listeners.
        infoBtn.setOnClickListener(new View.OnClickListener() {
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

        String[] entree;
        String holdingvalue;


        // Read again here rather than reusing wdata, because wdata was blanked for free users.
        String histories = helperUtils.getStringSharedPref(mainname, "n/a");

        if (histories.equals("n/a") | histories.equals("")) {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            holdingvalue = "<br /><br />" + "<b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversed into entree2 so the newest entry comes first.
            entree = histories.split(";");

            String[] entree2 = new String[entree.length];
            for (int i = 0; i < entree.length; i++) {
                entree2[i] = entree[entree.length - i - 1];
            }

            // The newest entry's timestamp opens the first date header and becomes the reference
            // for grouping.
            String[] entrees = entree2[0].split(":");
            String referenceDateTime = entrees[0];

            holdingvalue = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(referenceDateTime)) + "</u></b></big><br /><br />";

            ArrayList<String> tempr = new ArrayList<>();

            // The loop stops once the index reaches this limit. The note after it is added only when
            // the history is longer than the limit.
            int maxheightlength = 120;   // max amount of history displayed
            // Consecutive entries whose readable date-time text matches form one group. When the
            // text changes, the buffered sets are written under the previous header and a new
            // header begins. Grouping compares formatted text, so the precision of
            // formatDateTimeReadable decides what counts as one session.
            for (int i = 0; i < entree2.length; i++) {
                if (i < maxheightlength) {

                    String[] entrees2 = entree2[i].split(":");

                    OverallDataWFloat oaf = MainWorkouts.overAllWFloat.get(entrees2[0]);
                    String wordDisplay;
                    if (oaf != null) {
                        if (oaf.getMetric()) {
                            wordDisplay = "kg";
                        } else {
                            wordDisplay = "lb";
                        }
                    } else {
                        wordDisplay = helperUtils.getWeightUnit();
                    }

                    String newDateTime = helperUtils.formatDateTimeReadable(Long.valueOf(entrees2[0]));

                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(referenceDateTime)).equals(newDateTime)) {


                        // Prints the buffer from its end, so within a group the sets come out in
                        // stored oldest-first order, numbered from 1. From set 10 on (n ≥ 9),
                        // R.string.tab1 is placed between the number and the text instead of
                        // R.string.tab2.
                        for (int n = 0; n < tempr.size(); n++) {

                            if (n >= 9) {
                                holdingvalue = holdingvalue + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (n + 1) + getString(R.string.tab1) + tempr.get(tempr.size() - 1 - n);
                            } else {
                                holdingvalue = holdingvalue + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (n + 1) + getString(R.string.tab2) + tempr.get(tempr.size() - 1 - n);
                            }
                        }
                        tempr.clear();
                        holdingvalue = holdingvalue + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newDateTime + "</u></b></big><br /><br />";

                    }


                    // Buffers one line as reps × weight with the weight rounded by round3toString
                    // and the unit the entry was recorded in.
                    tempr.add("<big>" + entrees2[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(entrees2[2])) + "</big> <small>" + wordDisplay + "</small><br />");


                    referenceDateTime = entrees2[0];
                } else {
                    break;
                }

            }


            // The loop only flushes a group when the date text changes, so the last group is
            // written here.
            for (int n = 0; n < tempr.size(); n++) {

                if (n >= 9) {
                    holdingvalue = holdingvalue + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (n + 1) + getString(R.string.tab1) + tempr.get(tempr.size() - 1 - n);
                } else {
                    holdingvalue = holdingvalue + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (n + 1) + getString(R.string.tab2) + tempr.get(tempr.size() - 1 - n);
                }
            }
            tempr.clear();
            if (entree2.length > maxheightlength) {
                holdingvalue = holdingvalue + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(Showing last " + maxheightlength + " results)" + "<br />";
            }


        }

        // Both branches leave holdingvalue as HTML, which is rendered in one call.
        historyTV.setText(Html.fromHtml(holdingvalue));


        ImageView backarrowiv = (ImageView) findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Static content: the animated demo, instruction texts, muscle lists and difficulty icon.
        GifTextView droidonroidsgifsource = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifsource.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconsource = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);
        TextView mainnametext = (TextView) findViewById(R.id.mainname);
        mainnametext.setText(mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        primuscles.setText("Abdominals, Obliques");
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        secmuscles.setText("Hip Flexor");


        // Related-exercise links open their own screens with CLEAR_TOP and SINGLE_TOP, so an
        // existing instance of that screen is reused rather than stacked.
        ImageView Relbuttonone = (ImageView) findViewById(R.id.relbutone);
        Relbuttonone.setBackgroundResource(R.drawable.subabweightedcrunches);
        Relbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woweightedcrunches.class);
                // brings up the second activity
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView RelTexOne = (TextView) findViewById(R.id.reltextone);
        RelTexOne.setText("Weighted Crunches");

        ImageView Relbuttontwo = (ImageView) findViewById(R.id.relbuttwo);
        Relbuttontwo.setBackgroundResource(R.drawable.subabplanks);
        Relbuttontwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woplanks.class);
                // brings up the second activity
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView RelTextTwo = (TextView) findViewById(R.id.reltexttwo);
        RelTextTwo.setText("Plank");


        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiiconsource.setImageResource(diffiicon);

        // Assigned last. The dialog's adapters read this field, and the only route to the dialog
        // is the listener registered just after it.
        context = this;

        ImageView addtowo = (ImageView) findViewById(R.id.addtowobtn);

        addtowo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }

    /**
     * Runs on every resume, so the menu state and ad are set again whenever the user returns to
     * this screen. menuState is set to 2 before setupMainMenu is called, and an ad is placed only
     * for free users.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;

        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
