/*
 * Shows one exercise's detail screen with instruction, history and chart tabs, and lets the user
 * add the exercise to a custom workout. onCreate parses the record string stored under
 * "Skullcrusher" in shared preferences into per-day chart points and an HTML history list, then
 * wires the tab buttons, related-exercise links and add button. The add button opens a two-page
 * dialog whose listeners share the chosen workout name, the adapter field and three parallel set
 * lists; saving writes into MainWorkouts.workoutsMap and persists it. Free users get upgrade
 * buttons, hidden charts, a per-workout exercise cap and an ad placed in onPostResume.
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

/**
 * Each stored record is "time:reps:weight", with time parsed as a long and passed to Date, and
 * records are joined by ';'; both the chart code and the history code split that same format.
 */
public class woskullcrusher extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned to this activity near the end of onCreate and used by the dialog to build its
     * adapters; the add button that opens the dialog is wired after that assignment, so the field
     * is set before the dialog can read it.
     */
    private Activity context;
    /**
     * Created when a workout is picked on the first dialog page; the Add Set button lives on the
     * second page, which is only attached after that pick, so its notify call finds this set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap for the picked workout, kept with any ".custom" suffix;
     * set by the list click and read later by Save, which sits on the page that click reveals.
     */
    private String woname;
    /**
     * Display name for the info tab and the dialog header; the save and history code use the
     * literal "Skullcrusher" directly, so changing this alone changes only what is shown.
     */
    private final String mainname = "Skullcrusher";
    private final String primuscles = "Triceps";
    private final String secmuscles = "Forearms, Shoulders";
    /**
     * The instruction steps and the extra notes below are set verbatim into the info tab's two
     * text views in onCreate; the blank lines between steps come from the embedded newlines.
     */
    private final String insdetails = "1. Lay down on a flat bench with your back firmly on the bench.\n\n" +
            "2. Position the bar over you with your hands holding the bar at close grip. Tuck your elbows in. Arms should be perpendicular to the bench.\n\n" +
            "3. Breath in as you slowly lower the bar such that it almost touches your forehead. Pivoting point should be at the elbows.\n\n" +
            "4. Exhale as you lift the bar until your arms are fully extended.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "To prevent injury to may be best to let someone assist you in lifting the bar off of the rack.\n\n" +
            "Perform this exercise slowly, control your breathing and contract the triceps for best results.\n" +
            "This may also be performed with an ez bar.";
    /**
     * Drawable ids: the difficulty icon for the info tab, and one animation used both on the info
     * screen and on the dialog's second page.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subtricepskullcrushergif;

    /**
     * Builds and shows the dialog on its first page, a list of custom workouts; picking one swaps
     * the same dialog's content to the set editor, whose Save appends this exercise with the
     * entered sets to that workout. All listeners capture the locals declared here, so the set
     * lists live as long as the dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        final View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog alertD = new Dialog(ctx);
        alertD.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertD.setContentView(promptView);
        alertD.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertD.show();

        // Custom workouts are recognised only by a difficulty of "Custom"; the list follows the
        // map's key order, and the clicked position maps straight back to a key in this list.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = (Button) promptView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);
        ListView extowolistview = (ListView) promptView.findViewById(R.id.exercisetowolistv);

        // The second page is inflated now so its views can be captured by the listeners below, but
        // it is only attached when a workout is picked.
        final View promptViewtow = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        ((TextView) promptViewtow.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());


        final ArrayList<String> mysetslist = new ArrayList<>();
        final ArrayList<Integer> myrepslist = new ArrayList<>();
        final ArrayList<Float> myweightslist = new ArrayList<>();
        // The editor starts with one empty set: label "#", 0 reps and 0 weight. Add Set appends to
        // all three lists together, while Save reads reps and weights by their own sizes.
        mysetslist.add("#");
        myrepslist.add(0);
        myweightslist.add(0f);

        TextView selectedwoname = (TextView) promptViewtow.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = (GifTextView) promptViewtow.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = (TextView) promptViewtow.findViewById(R.id.exerciseNametv);
        ListView editexercise = (ListView) promptViewtow.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) promptViewtow.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) promptViewtow.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) promptViewtow.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supercb = (CheckBox) promptViewtow.findViewById(R.id.supersetcheckbox);
        final EditText stsee = (EditText) promptViewtow.findViewById(R.id.supersetEditText);

        // The adapter is built with the context field rather than ctx; the helper text is visible
        // only when there is no custom workout to choose.
        exercisetoworkoutlistadapter currentAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        extowolistview.setAdapter(currentAdapter);
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        extowolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterview, View view, int position, long id) {

                // Kept in the field so Save can find the workout after this listener has returned.
                woname = mycworkoutlist.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // dialog stays on the first page and the hit limit is logged. Pro users skip the
                // check.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;

                    }
                }

                // The header shows the key with ".custom" removed, e.g. "Arms.custom" becomes
                // "Arms".
                selectedwoname.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter is handed the same three list objects that Add Set appends to and
                // Save reads, together with the workout key.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), mysetslist, myrepslist, myweightslist);

                editexercise.setAdapter(editExerciseListAdapter);

                // Swaps the content of the dialog already on screen to the set editor instead of
                // opening a second dialog.
                alertD.setContentView(promptViewtow);

            }

        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                alertD.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                // The empty check must come before the joins: with no entries the strings stay
                // empty and substring(0, -1) would throw.
                if (mysetslist.size() != 0) {
                    String allreps = "", allweights = "", supersetlabel = null;
                    for (int i = 0; i < myrepslist.size(); i++) {
                        allreps += String.valueOf(myrepslist.get(i)) + ";";
                    }

                    // Each value was followed by ';' and the trailing one is cut here, e.g. reps
                    // [8, 10, 12] give "8;10;12" and weights [20.0, 22.5] give "20.0;22.5" from
                    // Float's string form.
                    allreps = allreps.substring(0, allreps.length() - 1);

                    for (int i = 0; i < myweightslist.size(); i++) {
                        allweights += String.valueOf(myweightslist.get(i)) + ";";
                    }

                    allweights = allweights.substring(0, allweights.length() - 1);

                    // The superset label stays null unless the box is checked; it can be an empty
                    // string if the box is checked but nothing was typed.
                    if (supercb.isChecked()) {
                        supersetlabel = stsee.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle so the matching
                    // entries of the parallel imgid and exerciseClass arrays are passed; if the
                    // name is absent the index stays 0 and the first entries are used.
                    int maintitleindex = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Skullcrusher")) {
                            maintitleindex = i;
                            break;
                        }
                    }

                    // The set count passed is the length of mysetslist, while the reps and weights
                    // strings come from their own lists.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Skullcrusher", mysetslist.size(), allreps, allweights,
                            helperUtils.imgid[maintitleindex], helperUtils.exerciseClass[maintitleindex], null, null, supersetlabel);

                    // The workout list adapter is refreshed only when one exists; the whole map is
                    // then written to storage before the add is logged and the dialog closed.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Skullcrusher", mysetslist.size(), allreps, allweights, supersetlabel);

                    alertD.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                    return;
                }
                helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
            }
        });

        // Appends one empty set to all three lists in step and refreshes the adapter, then hides
        // the soft keyboard from the button's window. Any failure getting or using the input
        // service is swallowed.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                mysetslist.add("#");
                myrepslist.add(0);
                myweightslist.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    InputMethodManager imm = (InputMethodManager) arg0.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });

        // Checking shows and focuses the label field; unchecking hides and clears it, so a label
        // typed earlier is not saved once the box is off.
        supercb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    stsee.setVisibility(View.VISIBLE);
                    stsee.requestFocus();
                } else {
                    stsee.setVisibility(View.INVISIBLE);
                    stsee.setText("");
                }
            }
        });


        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });

    }

    /**
     * Order matters: the layout is chosen first, the charts are configured, stored results fill
     * the charts, then tabs, history, info and the add button are wired. The context field is only
     * set near the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout depends on pro status; the two upgrade buttons are looked up only in the free
        // branch below.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infobtn = (Button) findViewById(R.id.infoBtn);
        final Button graphsbtn = (Button) findViewById(R.id.graphBtn);
        final Button historybtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphslayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historylayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infolayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView hisfortv = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volChart = (LineChart) findViewById(R.id.volumeGraph);
        final h_2 xAxis1RM;
        final i_2 yAxis1RM;

        // Both charts receive the same set of calls: touch and drag highlighting on, the same red
        // no-data message, the same axis calls and colours, and the same call on the right axis.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        xAxis1RM = oneRMChart.getXAxis();
        xAxis1RM.N(3f);
        xAxis1RM.M(3f);
        xAxis1RM.S(h_2.a_2.BOTTOM);
        xAxis1RM.i(10f);
        xAxis1RM.G(true);
        xAxis1RM.H(false);
        xAxis1RM.h(Color.rgb(155, 92, 156));
        xAxis1RM.F(true);

        // x values are hours since the epoch
        xAxis1RM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Turns an x value back into a day label: the float is truncated to whole hours
                // and multiplied out to milliseconds, so any hour of a day is labelled with that
                // local day. A new SimpleDateFormat is built for each label.
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);

                return format.format(new Date(millis));
            }
        });

        yAxis1RM = oneRMChart.getAxisLeft();
        yAxis1RM.e0(i_2.b_2.OUTSIDE_CHART);

        yAxis1RM.H(true);
        yAxis1RM.J(true);
        yAxis1RM.E(0f);
        yAxis1RM.j(0f);
        yAxis1RM.h(Color.rgb(155, 92, 116));

        oneRMChart.getAxisRight().g(false);

        // The volume chart gets the same calls and values as the one-rep-max chart above; it
        // differs only in the data set it receives later.
        final LineChart volumeGraph = volChart;
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        final h_2 xAxisVoumeGraph = volumeGraph.getXAxis();
        xAxisVoumeGraph.N(3f);
        xAxisVoumeGraph.M(3f);
        xAxisVoumeGraph.S(h_2.a_2.BOTTOM);
        xAxisVoumeGraph.i(10f);
        xAxisVoumeGraph.G(true);
        xAxisVoumeGraph.H(false);
        xAxisVoumeGraph.h(Color.rgb(155, 92, 156));
        xAxisVoumeGraph.F(true);

        xAxisVoumeGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);

                return format.format(new Date(millis));
            }
        });


        final i_2 yAxisVoumeGraph = volumeGraph.getAxisLeft();
        yAxisVoumeGraph.e0(i_2.b_2.OUTSIDE_CHART);

        yAxisVoumeGraph.H(true);
        yAxisVoumeGraph.J(true);
        yAxisVoumeGraph.E(0f);
        yAxisVoumeGraph.j(0f);

        yAxisVoumeGraph.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);


        // Parallel point lists: index i of each describes the same local day, since both are
        // appended or updated together.
        final ArrayList<j_2> onerepGraphValues = new ArrayList<>();
        final ArrayList<j_2> volumeGraphValues = new ArrayList<>();

        // The same preference is read again for the history tab further down; "n/a" is the default
        // when nothing is stored.
        String achieved = helperUtils.getStringSharedPref("Skullcrusher", "n/a");

        // For free users the upgrade buttons open BuyPro, the charts are hidden and achieved is
        // blanked so the chart-building block below is skipped.
        if (!helperUtils.isPro) {
            final Button freeupbtn1 = (Button) findViewById(R.id.upgrade1);
            final Button freeupbtn2 = (Button) findViewById(R.id.upgrade2);

            freeupbtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            freeupbtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            achieved = "";
        }

        // Runs only when there is stored history; "n/a" and "" both mean none. The single '|'
        // evaluates both comparisons, which changes nothing here.
        if (!(achieved.equals("n/a") | achieved.equals(""))) {
            String[] achievedA = achieved.split(";");

            for (int i = 0; i < achievedA.length; i++) {
                String[] singleresult = achievedA[i].split(":");

                // A record with fewer than three ':' parts, or with non-numeric parts, throws from
                // these parses and out of onCreate.
                Long timeLong = Long.valueOf(singleresult[0]);
                Integer repsInt = Integer.valueOf(singleresult[1]);
                Float weightInt = Float.valueOf(singleresult[2]);

                // Weights are normalised by the unit recorded with the entry: the
                // OverallDataWFloat saved under the same timestamp key decides, and without one
                // the app's current setting decides. A non-metric entry is divided by
                // metricConversion here.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(singleresult[0]);

                if (odwf != null ? !odwf.getMetric() : !helperUtils.isMetric) {
                    weightInt /= helperUtils.metricConversion;
                }

                // Reps above 1 use the estimate below, exactly 1 uses the weight itself, and 0 or
                // negative reps leave 0. E.g. 60 x 10 gives 60 * (10 / 30 + 1) = 80; 60 x 1 gives
                // 60.
                Float oneRepMax = 0f;

                if (repsInt > 1) {
                    // Epley estimate
                    oneRepMax = weightInt * ((repsInt / 30f) + 1f);
                } else if (repsInt == 1) {
                    oneRepMax = weightInt;
                }

                // When the app is non-metric both values are multiplied back, so a non-metric
                // entry returns to its stored value and a metric one is converted; the charts
                // therefore follow the current unit whatever unit each entry was logged in.
                if (!helperUtils.isMetric) {
                    oneRepMax *= helperUtils.metricConversion;
                    weightInt *= helperUtils.metricConversion;
                }

                // The full time is moved to 22:59:59.999 local time on the same day and turned
                // into hours. Every entry from one local day therefore
                // gets the same x value: an entry at 07:40 and one at 19:15 on the same day both
                // land on that day's 22:00 hour.

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timeLong));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division floors to whole hours since the epoch, so 22:59:59.999 becomes
                // the 22:00 hour of that day, which is the x value.
                long hoursf = calendar.getTimeInMillis() / 1000 / 60 / 60;


                // The size is taken before any add, so weightGraphSize - 1 indexes the last
                // existing point.
                int weightGraphSize = onerepGraphValues.size();
                if (onerepGraphValues.size() == 0) {
                    onerepGraphValues.add(new j_2(hoursf, (float) oneRepMax));
                    volumeGraphValues.add(new j_2(hoursf, weightInt * repsInt));
                } else {
                    // The new entry's day and the last point's day are compared as yyyyMMdd
                    // strings in local time. Only the last point is checked, so two same-day
                    // entries separated by another day's entry give separate points.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());
                    String lastlistelementdate = format.format(new Date((hoursf) * 60L * 60L * 1000L));
                    String lastelementdate = format.format(new Date(((long) onerepGraphValues.get(weightGraphSize - 1).f()) * 60L * 60L * 1000L));

                    // results from the same day are merged into one point
                    if (lastlistelementdate.equals(lastelementdate)) {
                        // On a same-day match no point is added: the one-rep-max point gets
                        // e(oneRepMax) only when its c() is below the new estimate, and the volume
                        // point gets its c() plus weight times reps.
                        if (onerepGraphValues.get(weightGraphSize - 1).c() < oneRepMax) {
                            onerepGraphValues.get(weightGraphSize - 1).e(oneRepMax);
                        }

                        volumeGraphValues.get(weightGraphSize - 1).e(volumeGraphValues.get(weightGraphSize - 1).c() + (weightInt * repsInt));
                    } else {
                        onerepGraphValues.add(new j_2(hoursf, (float) oneRepMax));
                        volumeGraphValues.add(new j_2(hoursf, weightInt * repsInt));

                    }

                }
            }

            if (onerepGraphValues.size() == 1) {
                xAxis1RM.L(1, true);
                xAxis1RM.I(24);

                xAxisVoumeGraph.L(1, true);
                xAxisVoumeGraph.I(24);
            } else {
                xAxis1RM.I(24);
                xAxisVoumeGraph.I(24);
            }

            // Minimum and maximum of both series come from a linear scan seeded with the first
            // point; the size check below skips scaling for a single point, whose range would be
            // zero.
            float minRep = 0f, maxRep = 0f, minVol = 0f, maxVol = 0f;
            int onerepGraphValuesSize = onerepGraphValues.size();
            minRep = onerepGraphValues.get(0).c();
            maxRep = onerepGraphValues.get(0).c();
            minVol = volumeGraphValues.get(0).c();
            maxVol = volumeGraphValues.get(0).c();

            for (int i = 0; i < onerepGraphValuesSize; i++) {

                if (onerepGraphValues.get(i).c() < minRep) {
                    minRep = onerepGraphValues.get(i).c();
                }

                if (onerepGraphValues.get(i).c() > maxRep) {
                    maxRep = onerepGraphValues.get(i).c();
                }

                if (volumeGraphValues.get(i).c() < minVol) {
                    minVol = volumeGraphValues.get(i).c();
                }

                if (volumeGraphValues.get(i).c() > maxVol) {
                    maxVol = volumeGraphValues.get(i).c();
                }
            }

            if (onerepGraphValuesSize != 1) {
                float repRange = maxRep - minRep;
                float volRange = maxVol - minVol;

                // When the spread is under 30% of the maximum, G is set to half the spread below
                // the minimum, floored at 0. E.g. min 80, max 100: range 20, 20 / 100 = 0.2, so G
                // = 80 - 10 = 70. With min 20, max 100 the ratio is 0.8 and G is left alone.
                if (repRange / maxRep < 0.3) {
                    if ((minRep - (repRange * 0.5f)) < 0) {
                        yAxis1RM.G = (0f);
                    } else {
                        yAxis1RM.G = (minRep - (repRange * 0.5f));
                    }
                }

                if (volRange / maxVol < 0.3) {
                    if ((minVol - (volRange * 0.5f)) < 0) {
                        yAxisVoumeGraph.G = (0f);
                    } else {
                        yAxisVoumeGraph.G = (minVol - (volRange * 0.5f));
                    }
                }
            }

            // Both legend labels end with the unit text from helperUtils, matching the conversion
            // applied above.
            l_2 oneRepGraphLineDataSet = new l_2(onerepGraphValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepGraphLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRepGraphLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeGraphLineDataSet = new l_2(volumeGraphValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeGraphLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeGraphLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRepGraphLineDataSet.H0(true);
            oneRepGraphLineDataSet.Q0(true);

            volumeGraphLineDataSet.H0(true);
            volumeGraphLineDataSet.Q0(true);


            oneRepGraphLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeGraphLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object wrapping one data set; the invalidate calls
            // below make the charts redraw with it.
            k_2 onerepgraphdata = new k_2(oneRepGraphLineDataSet);
            oneRMChart.setData(onerepgraphdata);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 volumegraphdata = new k_2(volumeGraphLineDataSet);
            volumeGraph.setData(volumegraphdata);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeGraph.invalidate();
        }

        // Final copies of the tab buttons are captured by the three listeners; each click shows
        // one layout, hides the other two with GONE, and gives the pressed button the darker blue
        // and the others the lighter one.
        final Button finalinfobtn = infobtn;
        final Button finalGraphsbtn = graphsbtn;
        final Button finalhistorybtn = historybtn;

        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.VISIBLE);

                finalinfobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                finalGraphsbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                finalhistorybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.VISIBLE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.GONE);

                finalGraphsbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                finalinfobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                finalhistorybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.VISIBLE);
                infolayout.setVisibility(View.GONE);

                finalhistorybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                finalGraphsbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                finalinfobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Reads the same record string again; the history is built as HTML and handed to
        // Html.fromHtml at the end.
        String hisre = helperUtils.getStringSharedPref("Skullcrusher", "n/a");

        String hisforHTML = "";
        // With no history a centred placeholder message is shown instead.
        if (hisre.equals("n/a") | hisre.equals("")) {
            hisfortv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            hisforHTML = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            hisfortv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] fal = hisre.split(";");

            // Records are reversed so the last stored one is shown first, e.g. "a;b;c" is walked
            // as c, b, a.
            String[] reverseArray = new String[fal.length];

            for (int i = 0; i < fal.length; i++) {
                reverseArray[i] = fal[fal.length - 1 - i];
            }

            // The first shown record's formatted time heads the list; timestampin1st then tracks
            // the previous record's timestamp so each record is compared with the one before it.
            String timestampin1st =reverseArray[0].split(":")[0];
            hisforHTML = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(timestampin1st)) + "</u></b></big><br /><br />";
            ArrayList<String> allsets = new ArrayList<>();
            int reps = 0;
            for (int i = 0; i < reverseArray.length; i++) {
                // This counts entries, not repetitions. Once it reaches 120, the remaining entries
                // are still walked but add nothing.
                if (reps < 120) {
                    String ft = reverseArray[i];
                    String[] parts = ft.split(":");
                    // The unit label comes from the record's own OverallDataWFloat when one is
                    // stored under its timestamp, otherwise from the current setting; the weight
                    // is shown as stored, rounded by round3toString, without conversion.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(parts[0]);

                    String unit = odwf != null ? (odwf.getMetric() ? "kg" : "lb") : helperUtils.getWeightUnit();

                    String splittimestampindwithsetinfo = helperUtils.formatDateTimeReadable(Long.valueOf(parts[0]));

                    // A change in formatted time closes a group: its sets are written out, the
                    // list cleared and a new heading started. Sets are read from the end of
                    // allsets, so within a group they print in stored order, numbered from 1; from
                    // Set 10 on the tab1 string is used instead of tab2.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(timestampin1st)).equals(splittimestampindwithsetinfo)) {
                        for (int j = 0; j < allsets.size(); j++) {
                            if (j >= 9) {
                                hisforHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + allsets.get((allsets.size() - 1) - j);
                            } else {
                                hisforHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + allsets.get((allsets.size() - 1) - j);
                            }
                        }
                        allsets.clear();
                        hisforHTML += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + splittimestampindwithsetinfo + "</u></b></big><br /><br />";
                    }


                    // Each set line is reps, then weight, then the unit, e.g. parts "8" and "22.5"
                    // with kg show as 8 x 22.5 kg.
                    String setinfo = "<big>" + parts[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(parts[2])) + "</big> <small>" + unit + "</small><br />";
                    allsets.add(setinfo);

                    timestampin1st = parts[0];
                    reps++;
                }
            }

            // The last group has no following record to trigger its flush, so it is written out
            // here with the same numbering.
            for (int j = 0; j < allsets.size(); j++) {
                if (j >= 9) {
                    hisforHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + allsets.get((allsets.size() - 1) - j);
                } else {
                    hisforHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + allsets.get((allsets.size() - 1) - j);
                }
            }
            allsets.clear();

            // The note appears when more than 120 records exist, matching the cap in the loop
            // above.
            if (reverseArray.length > 120) {
                hisforHTML += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }


        hisfortv.setText(Html.fromHtml(hisforHTML));

        // The back arrow behaves like the system back action.
        ImageView upIcon = (ImageView) findViewById(R.id.backArrowIV);

        upIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((GifTextView) findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);

        ImageView diffIc = (ImageView) findViewById(R.id.diffiicon);

        TextView insdetailsTxView = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsTxView = (TextView) findViewById(R.id.adddetails);

        ((TextView) findViewById(R.id.mainname)).setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);

        // Two fixed related exercises open their own activities; CLEAR_TOP with SINGLE_TOP reuses
        // an existing instance of the target in the task and removes the activities above it
        // instead of stacking a new copy.
        ImageView temprel = (ImageView) findViewById(R.id.relbutone);
        temprel.setBackgroundResource(R.drawable.subtricepsdips);
        temprel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodips.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Dips");

        temprel = (ImageView) findViewById(R.id.relbuttwo);
        temprel.setBackgroundResource(R.drawable.subtricepskneelingtripepcablextensions);
        temprel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wokneelingcabletricepextension.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Kneeling Cable Tricep Extension");

        insdetailsTxView.setText(insdetails);
        adddetailsTxView.setText(adddetails);

        diffIc.setImageResource(diffiicon);

        // Set only here, after the views are wired; the dialog's adapters read it, and the dialog
        // can only be opened through the listener below.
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
     * Runs after every resume, so the menu state is reset to 2 and the main menu rebuilt each time
     * the screen returns; free users also get an ad placed in adViewParentLayout through the
     * application object.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(woskullcrusher.this);

        if (!helperUtils.isPro) {
            LinearLayout adLayout = findViewById(R.id.adViewParentLayout);

            ((ApplicationOnCreateCode) getApplication()).placeAd(adLayout);
        }
    }
}
