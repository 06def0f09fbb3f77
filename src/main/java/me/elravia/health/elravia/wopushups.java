/*
 * Shows a single exercise screen for pushups with three switchable panels (instructions, progress
 * charts and a text history), and lets the user add the exercise to one of their custom workouts.
 * onCreate reads one shared-preference string of ';'-separated 'time:reps:weight' results. It
 * turns them into per-day points for an estimated one rep max chart and a total-volume chart, and
 * separately renders the newest 120 results as grouped HTML. Charts are filled only for pro users;
 * free users get upgrade buttons and hidden charts, while the history is still shown. The
 * add-to-workout dialog first lists custom workouts from MainWorkouts.workoutsMap, then swaps to a
 * second view for entering sets, whose reps and weights are saved into the chosen workout and
 * written to file.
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
 * Most state lives in locals of onCreate; the fields hold fixed display text and resource ids,
 * plus the values the add-to-workout dialog shares across its listeners.
 */
public class wopushups extends androidx.appcompat.app.AppCompatActivity{

    /**
     * Display name, also matched against helperUtils.maintitle on save to find the image and class
     * for the exercise; it has the same text as the shared-preference key used in onCreate.
     */
    private final String mainname = "Pushups";

    /**
     * Muscle labels, copied into their TextViews near the end of onCreate.
     */
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders, Abdominals, Triceps";
    /**
     * The doubled newlines put a blank line between the numbered steps when shown in the TextView.
     */
    private final String insdetails =
            "1. Lie face down on the floor supporting your body by your hands and toes.\n" +
                    "\n" +
                    "2. Lower your body until your chest almost touches the floor. Keep your back straight.\n" +
                    "\n" +
                    "3. Now push yourself back up to the starting position as you breath out. Squeeze your chest as you come up.\n" +
                    "\n" +
                    "4. Repeat for the required number of repetitions.";
    private final String adddetails =
            "There are many variations to the push up.\n" +
                    "If you are a beginner you may allow your knees to touch the floor - this makes the exercise much easier.\n" +
                    "\n" +
                    "A wide grip push-up will mostly focus on your chest and front shoulders with your triceps assisting.\n" +
                    "\n" +
                    "A diamond push-up will target your triceps first and your chest and shoulder muscles second.\n" +
                    "\n" +
                    "You may attempt weighted pushups if you are a more advanced lifter.";

    /**
     * Drawable id for the difficulty icon shown on the info panel.
     */
    private final int diffiicon = R.drawable.mediumdif;

    /**
     * Drawable id of the animated exercise image; onCreate and the dialog both read it through
     * this field, because a local GifTextView in onCreate reuses the same name.
     */
    private final int droidonroidsgif = R.drawable.subchestpushupsgif;

    /**
     * Created only when a workout is picked in the dialog list; the add-set button lives on the
     * second dialog view, which is shown only after this assignment.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Set to this activity in onCreate before the add button's listener is attached; the dialog
     * reads it as wopushups.this.context because its own parameter of the same name shadows it.
     */
    private Activity context;

    /**
     * Key of the custom workout chosen in the dialog list, kept in a field so the save listener,
     * which runs later, can look the workout up again.
     */
    private String woname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; only the free path later looks up the upgrade
        // buttons, so those ids are read from the free layout alone.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        // Each view is looked up once here; the buttons and layouts are captured by the three
        // panel listeners further down.
        Button infobtn = (Button) findViewById(R.id.infoBtn);
        Button graphbtn = (Button) findViewById(R.id.graphBtn);
        Button historybtn = (Button) findViewById(R.id.historyBtn);

        LinearLayout graphslayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historylayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infolayout = (LinearLayout) findViewById(R.id.infoLayout);

        TextView historytv = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // onerep
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        // Both charts get the same x-axis and left-axis setup; x values are whole hours since the
        // epoch, so the formatter multiplies a value back into milliseconds and prints its day and
        // month in the default time zone.
        h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // A new formatter is built on every call, so labels share no formatter state.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new java.util.Date(millis));
            }
        });

        m1.i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        m1.i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        // volume
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        // Mirrors the one-rep chart's axis setup call for call, so both charts label their days
        // the same way.
        h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new java.util.Date(millis));
            }
        });

        m1.i_2 leftAxisVolume = volumeGraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));
        m1.i_2 rightAxisVolume = volumeGraph.getAxisRight();
        rightAxisVolume.g(false);

        //ArrayList that carries data points to the graph
        ArrayList<j_2> yValuesOneRep = new ArrayList<>();
        ArrayList<j_2> yValuesVolume = new ArrayList<>();

        // load the values from sharedpref
        String exname = "Pushups";
        // Results are joined with ';' and each one holds 'time:reps:weight'; 'n/a' is the default
        // returned when nothing has been stored.
        String notESTR = helperUtils.getStringSharedPref(exname, "n/a");

        // Free users get upgrade buttons and hidden charts; clearing notESTR makes the chart block
        // below skip, while the history panel rereads the preference and still fills.
        if(!helperUtils.isPro){
            Button up1btn = (Button) findViewById(R.id.upgrade1);
            Button up2btn = (Button) findViewById(R.id.upgrade2);
            up1btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            up2btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            notESTR = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        // Runs only for a pro user who has stored results.
        if(!(notESTR.equals("n/a") | notESTR.equals(""))) {

            String[] oneexercisehistory = notESTR.split(";");
            for (String yvaluestr : oneexercisehistory) {
                String[] yvaluestrsplit = yvaluestr.split(":");
                Long x = Long.valueOf(yvaluestrsplit[0]); //time user performed exercise
                int y_reps = Integer.valueOf(yvaluestrsplit[1]); //reps user performed at time x
                Float y_weight = Float.valueOf(yvaluestrsplit[2]); //weight user performed at time x

                Float y_1repCalc = 0f;
                Float y_weight_calc;

                // check if the time(x) of this results was recorded in metric or imperial
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(yvaluestrsplit[0]);
                boolean usermetric;
                if(overallDataWFloat != null){
                    usermetric = overallDataWFloat.getMetric();
                } else {
                    usermetric = helperUtils.isMetric; // fall back incases where it was not saved to file
                }
                // A weight is first brought to metric using the unit recorded for that result,
                // then converted to the user's current unit further down, so every point on a
                // chart shares one unit however each result was saved.
                if(!usermetric){
                    y_weight_calc = y_weight / helperUtils.metricConversion;
                } else {
                    y_weight_calc = y_weight;
                }

                // y(est 1 rep max) = (1 + n / 30) * w
                if (y_reps > 1) {
                    y_1repCalc = y_weight_calc * (1 + (y_reps / 30f));
                } else if (y_reps == 1) {
                    y_1repCalc = y_weight_calc;
                }

                if (!helperUtils.isMetric) {
                    y_1repCalc = y_1repCalc * helperUtils.metricConversion;
                    y_weight_calc = y_weight_calc * helperUtils.metricConversion;
                }

                // Each result is pinned to 22:59:59.999 local time on its own day before being
                // truncated to whole hours since the epoch. Every result from one day then maps to
                // the same x value, and the truncation, which drops under an hour, cannot move it
                // onto another day. Example: results at 09:15 and 18:40 on one day give the same
                // hour count.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(x)); // full time of the workout
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                // Hour counts below 2^24, about nineteen centuries past the epoch, convert to
                // float exactly in the point constructors.
                long hours_ms = (c.getTimeInMillis() / 1000 / 60 / 60); // hours since epoch

                // Merging only ever looks at the last point, so results from one day combine only
                // when they are stored next to each other.
                ArrayList<j_2> yArraySize = yValuesOneRep;

                int count = yArraySize.size();
                if (yValuesOneRep.size() == 0) {
                    yValuesOneRep.add(new j_2((float) hours_ms, y_1repCalc));
                    yValuesVolume.add(new j_2((float) hours_ms, y_reps * y_weight_calc));
                } else {
                    // Checks whether this result falls on the same calendar day as the last point.
                    // Both hour counts are turned back into instants and formatted as yyyyMMdd for
                    // the comparison.
                    SimpleDateFormat sdfv1 = new SimpleDateFormat("yyyyMMdd");
                    sdfv1.setTimeZone(TimeZone.getDefault());
                    if (sdfv1.format(new java.util.Date(hours_ms * 60 * 60 *  1000)).equals(sdfv1.format(new java.util.Date((long)yValuesOneRep.get(count - 1).f() * 60 * 60 * 1000)))) {
                        // Same day: the one-rep chart keeps the day's highest estimate while the
                        // volume chart sums reps times weight. Example: 10 x 20 then 5 x 30 give
                        // estimates 26.67 and 35, so 35 stays, and volume becomes 200 + 150 = 350.
                        if (yValuesOneRep.get(count - 1).c() < y_1repCalc) {
                            yValuesOneRep.get(count - 1).e(y_1repCalc);
                        }
                        yValuesVolume.get(count - 1).e((yValuesVolume.get(count - 1).c() + (y_reps * y_weight_calc)));
                    } else {
                        yValuesOneRep.add(new j_2((float) hours_ms, y_1repCalc));
                        yValuesVolume.add(new j_2((float) hours_ms, y_reps * y_weight_calc));
                    }
                }
            }
            if(yValuesOneRep.size() == 1){
                oneRMXAxis.L(1, true);
                oneRMXAxis.I(24f);
                volumeXAxis.L(1, true);
                volumeXAxis.I(24f);
            } else {
                oneRMXAxis.I(24f);
                volumeXAxis.I(24f);
            }
            // find lowest and highest y values
            int totx = yValuesOneRep.size();
            // Min and max start from the first point; the loop then scans every day, that first
            // one included, for both charts at once.
            float onerepMinus1 = yValuesOneRep.get(0).c();
            float onerepMax = yValuesOneRep.get(0).c();
            float volMinus1 = yValuesVolume.get(0).c();
            float volMax = yValuesVolume.get(0).c();
            for (int i= 0; i < totx; i++) {
                if(yValuesOneRep.get(i).c() < onerepMinus1){
                    onerepMinus1 = yValuesOneRep.get(i).c();
                }
                if(yValuesOneRep.get(i).c() > onerepMax){
                    onerepMax = yValuesOneRep.get(i).c();
                }
                if(yValuesVolume.get(i).c() < volMinus1){
                    volMinus1 = yValuesVolume.get(i).c();
                }
                if(yValuesVolume.get(i).c() > volMax){
                    volMax = yValuesVolume.get(i).c();
                }
            }
            if(totx != 1){
                // more than one graph point, so fit the minimum value on the Y axis
                float oneRepMinusDif = onerepMax - onerepMinus1;
                float volMinusDif = volMax - volMinus1;
                // The spread is measured against the top value; below 30% the left-axis minimum is
                // set to half a spread under the lowest value, clamped at 0. Example: estimates
                // from 100 to 120 give spread 20, ratio 0.167 and minimum 90. With a top value of
                // 0 the ratio is NaN, the test fails and the minimum is left unchanged.
                float volOneRepDif = oneRepMinusDif / onerepMax;
                if(volOneRepDif < 0.3){
                    float fitminyvalue = onerepMinus1 - (oneRepMinusDif * 0.5f);                 // fit minimum value on Y axis
                    if(fitminyvalue < 0){
                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = fitminyvalue;
                    }
                }
                // Volume follows the same rule; totals from 300 to 350 give ratio 50/350 ≈ 0.143
                // and a minimum of 275.
                float volDif = volMinusDif / volMax;
                if(volDif < 0.3){
                    float volfitmin = volMinus1 - (volMinusDif * 0.5f);
                    if(volfitmin < 0){
                        leftAxisVolume.G = 0;
                    } else {
                        leftAxisVolume.G = volfitmin;
                    }
                }
            }

            // Labels carry the current unit, matching the conversion applied to every point above.
            l_2 lineDataSetOR = new l_2(yValuesOneRep, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSetOR.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            lineDataSetOR.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            l_2 lineDataSetVol = new l_2(yValuesVolume, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSetVol.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            lineDataSetVol.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            lineDataSetOR.H0(true);
            lineDataSetOR.Q0(true);

            lineDataSetVol.H0(true);
            lineDataSetVol.Q0(true);

            lineDataSetOR.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            lineDataSetVol.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object built from one data set, and both are redrawn by
            // invalidate once their data is attached.
            k_2 orData = new k_2(lineDataSetOR);
            oneRMGraph.setData(orData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volData = new k_2(lineDataSetVol);
            volumeGraph.setData(volData);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each panel button shows its own panel, hides the other two, and colours itself the
        // darker blue while resetting the other two buttons to the lighter blue.
        View.OnClickListener infoclicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        infobtn.setOnClickListener(infoclicklistener);
        View.OnClickListener graphclicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.VISIBLE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        graphbtn.setOnClickListener(graphclicklistener);

        View.OnClickListener historyclicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.VISIBLE);
                infolayout.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        historybtn.setOnClickListener(historyclicklistener);

        // The history reads the preference again rather than reusing notESTR, which was cleared
        // for free users, so the history appears whether or not the user is pro.
        String notESTRhist = helperUtils.getStringSharedPref(exname, "n/a");

        String intentstringqdhist = "";
        // With no stored results, a centred placeholder message replaces the list.
        if(notESTRhist.equals("n/a") | notESTRhist.equals("")) {
            historytv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            intentstringqdhist = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historytv.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);

            // Copies the results in reverse so the last stored one comes first; y counts up from 0
            // while i counts down from the array's end.
            String [] oneexercisehistory = notESTRhist.split(";");
            String[]  oneexercisehistoryR = new String[oneexercisehistory.length];
            int y = 0;
            for(int i = oneexercisehistory.length; y < oneexercisehistory.length; y++){
                i = i-1;
                oneexercisehistoryR [y] = oneexercisehistory[i];
            }
            int numberOfLSets = 0;
            ArrayList<String> singleset = new ArrayList<>();
            String historyforthisexercise = "";
            //Insert reps sets and weight for exercise - load here
            int rawat = 0;
            // The first result's date opens the first group here, and tempdatetimeonethisexercise
            // holds the heading of the group being filled; entry 0 matches it inside the loop, so
            // no duplicate heading is written.
            String yvaluestr = oneexercisehistoryR[rawat];
            String[] yvaluestrsplit = yvaluestr.split(":");
            String tempdatetime = helperUtils.formatDateTimeReadable(Long.valueOf(yvaluestrsplit[0]));
            historyforthisexercise = historyforthisexercise + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+tempdatetime+"</u></b></big><br /><br />";
            String tempdatetimeonethisexercise = tempdatetime;

            // Results are grouped by their readable date-time text: a new value first writes out
            // the buffered sets of the previous group, then a new heading. Past 120 results the
            // loop keeps walking but formats nothing more.
            for(int r = 0; r < oneexercisehistoryR.length; r++) {
                String yvaluestr1 = oneexercisehistoryR[r];
                String[] yvaluestrsplit1 = yvaluestr1.split(":");
                // Once the counter reaches 120, the remaining, older entries are skipped.
                if(numberOfLSets < 120){
                    String weightue;
                    // Each line shows the weight exactly as stored with the unit it was recorded
                    // in, unlike the charts, which convert every value to the current unit.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(yvaluestrsplit1[0]);
                    if(overallDataWFloat != null){
                        if(overallDataWFloat.getMetric()){
                            weightue = "kg";
                        } else {
                            weightue = "lb";
                        }
                    } else {
                        weightue = helperUtils.getWeightUnit();
                    }

                    String tempdatetime1 = helperUtils.formatDateTimeReadable(Long.valueOf(yvaluestrsplit1[0]));
                    if (!tempdatetimeonethisexercise.equals(tempdatetime1)) {
                        // Buffered entries run newest first, so reading them from the end numbers
                        // the oldest set of the group as Set 1. Set numbers from 10 upward are
                        // followed by the tab1 string and lower ones by tab2.
                        for (int i = 0; i < singleset.size(); i++) {
                            if (i >= 9){
                                historyforthisexercise = historyforthisexercise + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + singleset.get(singleset.size() - 1 - i);
                            } else {
                                historyforthisexercise = historyforthisexercise + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + singleset.get(singleset.size() - 1 - i);
                            }
                        }
                        singleset.clear();
                        tempdatetimeonethisexercise = tempdatetime1;
                        historyforthisexercise = historyforthisexercise + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + tempdatetime1 + "</u></b></big><br /><br />";
                    }
                    // same date on another set continue on the list
                    String entry = "<big>" + yvaluestrsplit1[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(yvaluestrsplit1[2])) + "</big> <small>" + weightue + "</small><br />";
                    singleset.add(entry);
                    numberOfLSets++;
                }
            }
            //print last exercise once it's finished
            for(int i = 0; i < singleset.size(); i++) {
                if (i >= 9){
                    historyforthisexercise = historyforthisexercise + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + singleset.get(singleset.size()-1-i);
                } else {
                    historyforthisexercise = historyforthisexercise + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + singleset.get(singleset.size()-1-i);
                }
            }
            singleset.clear();
            // The note appears only when more than 120 results are stored, matching the cap inside
            // the loop above.
            if(oneexercisehistoryR.length > 120 ){
                historyforthisexercise = historyforthisexercise+ "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            intentstringqdhist = historyforthisexercise;
        }
        // Html.fromHtml turns the tags and &nbsp; padding built above into styled text.
        historytv.setText(Html.fromHtml(intentstringqdhist));
        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These local views reuse the field names, so each field is read through this. when the
        // views are filled.
        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);
        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);
        TextView mainname = (TextView) findViewById(R.id.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);

        // Each related exercise opens its own activity with CLEAR_TOP and SINGLE_TOP, so an
        // instance already in the back stack is brought forward instead of a new one being
        // stacked.
        ImageView relbut_one = (ImageView) findViewById(R.id.relbutone);
        relbut_one.setBackgroundResource(R.drawable.subchestreversegripbarbellpress);
        relbut_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woreversegripbarbellpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Reverse-Grip Barbell Press");
        ImageView relbut_two = (ImageView) findViewById(R.id.relbuttwo);
        relbut_two.setBackgroundResource(R.drawable.subchestdumbellflyes);
        relbut_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodumbellflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Dumbbell Flyes");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);
        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);

        context = this;
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro){
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode aoncc = ((ApplicationOnCreateCode) getApplication());
            aoncc.placeAd(linearLayout);
        }
    }

    /**
     * Builds a two-step dialog: the first view lists custom workouts, and picking one replaces the
     * dialog content with a second view for entering sets. The parameter named context shadows the
     * field, so listeners here see the passed context while the adapters read the field through
     * wopushups.this.context.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {

        LayoutInflater layoutInflaterAndroid  = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before content is set, which is why the no-title
        // request comes first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // list of custom workouts to add exercise too
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is the text 'Custom' are offered, in the map's iteration
        // order.
        for (String key  : MainWorkouts.workoutsMap.keySet()) {
                if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                    mycworkoutlist.add(key);
                }
        }

        final Button closeBtn = (Button) mView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) mView.findViewById(R.id.exerciseToWoHelperTv);

        final ListView wolv = (ListView) mView.findViewById(R.id.exercisetowolistv);

        // part two
        View mView2 = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) mView2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists describe the sets, one entry per set, starting with one empty set:
        // '#' with 0 reps and 0 weight. The same list objects are handed to the set adapter and
        // read back on save.
        final ArrayList<String> sets = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = (TextView) mView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) mView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) mView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) mView2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) mView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) mView2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) mView2.findViewById(R.id.saveEditExerciseBtn);

        CheckBox supersetcheckbox = (CheckBox) mView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) mView2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exercisetowoadapter = new exercisetoworkoutlistadapter(wopushups.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        wolv.setAdapter(exercisetowoadapter);

        // The helper text shows only when there are no custom workouts to pick.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        wolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                woname = mycworkoutlist.get(position);
                // A free user picking a workout that already holds 12 or more exercises gets the
                // upgrade dialog and a logged event instead of the second view.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12 ){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Drops the '.custom' part of the key for display.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    // adapter for the sets of this exercise in the chosen workout
                    editExerciseListAdapter = new EditExerciseListAdapter(wopushups.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // change dialog
                    dialog.setContentView(mView2);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reps and weights are joined with ';' and the trailing separator cut off.
                // Example: reps 12, 10 and 8 give '12;10;8', and weights 20 and 22.5 give
                // '20.0;22.5' from each Float's default string form.
                if(sets.size() != 0){
                    String repstring = "";
                    for(int i = 0; i < reps.size(); i++){
                        repstring = repstring + reps.get(i)+";";
                    }
                    repstring = repstring.substring(0, repstring.length()-1);

                    String weightstring = "";
                    for(int i = 0; i < weight.size(); i++){
                        weightstring = weightstring + weight.get(i)+";";
                    }
                    weightstring = weightstring.substring(0, weightstring.length()-1);

                    // The superset text is stored only when the box is checked; otherwise null is
                    // passed.
                    String supersetstring = null;
                    if(supersetcheckbox.isChecked()){
                        supersetstring = supersetEditText.getText().toString();
                    }

                    //get image here
                    int exerciseImageId;
                    int exerciseDetIdx = 0;
                    Class exerciseClass;
                    // Finds the exercise's index by its display name; if no title matches, index 0
                    // supplies both the image and the class.
                    for (int exNum = 0; exNum < helperUtils.maintitle.length; exNum++) {
                        if (helperUtils.maintitle[exNum].equals(mainname)) {
                            exerciseDetIdx = exNum;
                            break;
                        }
                    }
                    exerciseImageId = helperUtils.imgid[exerciseDetIdx];
                    exerciseClass = helperUtils.exerciseClass[exerciseDetIdx];

                    // add exercise to this workout and save
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, //String mainExerciseName,
                            sets.size(), //int setCnt,
                            repstring, //String reps,
                            weightstring, //String weight,
                            exerciseImageId, //int exerciseImageId,
                            exerciseClass, //Class exerciseClass,
                            null, //String blurb);
                            null, //String name
                            supersetstring);
                    if(MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(context);

                    // fire
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,sets.size(),repstring,weightstring,supersetstring);

                    dialog.dismiss();

                    helperUtils.showCustomMessage(context, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one more empty set to all three lists together so they stay the same
                // length, refreshes the adapter, then hides the keyboard; any failure while hiding
                // it is swallowed.
                sets.add("#");
                reps.add(0);
                weight.add(0f);

                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    InputMethodManager inputMgr = (android.view.inputmethod.InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch(Exception e){
                    // ignored
                }
            }
        });

        // Unchecking hides and clears the text, so a later save passes null; checking shows the
        // field and moves focus to it.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Cancel and close both dismiss without saving; the set lists are created per call, so the
        // next dialog starts again from one empty set.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
