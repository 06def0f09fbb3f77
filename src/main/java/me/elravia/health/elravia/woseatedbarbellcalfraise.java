/*
 * Shows one exercise screen with three tabs (info, graphs and history) and lets the user add the
 * exercise to a custom workout. onCreate picks the pro or free layout and parses the stored
 * session string for this exercise into per-day points for two line charts, one of estimated
 * one-rep max and one of total weight lifted. That string holds entries of the form
 * "time:reps:weight" joined by ';'. onCreate then renders the same string as an HTML history that
 * starts from the last stored entry. The add button opens a two-step dialog that reads
 * MainWorkouts.workoutsMap, collects sets in lists shared by its listeners, and saves the chosen
 * workout back to file.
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
import android.view.ViewGroup.LayoutParams;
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
 * Activity for one fixed exercise, with its text, icons and related-exercise links hardcoded.
 * onCreate must finish before the add dialog can open, because onCreate sets the context field the
 * dialog uses.
 */
public class woseatedbarbellcalfraise extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Shown as the exercise title. The same value is also passed to
     * helperUtils.getStringSharedPref to read the session history, matched against
     * helperUtils.maintitle on save, and stored as the exercise name in the workout.
     */
    private final String mainname = "Seated Barbell Calf Raise";
    private final String primuscles = "Calves";
    /**
     * Empty, so the secondary-muscles view is set to blank text.
     */
    private final String secmuscles = "";
    /**
     * Plain text with literal \n breaks, not HTML, so it is set directly on the info tab.
     */
    private final String insdetails = "1. Sit on a flat bench and place the barbell on your thighs about a few inches above your knee.\nYour feet should be flat on the floor.\n\n2. Raise your toes up as high as possible contracting your calf muscles as you perform the movement.\n\n3. Slowly return to the starting position.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "This exercise increases the strength and range of the ankles.\n\nSize and strength of the lower leg are developed with consistent workouts of the calf raise.\n\nUse a heavier barbell for a more difficult workout.\n\nYou may also perform this exercise with dumbbells.";
    /**
     * Drawable ids for the difficulty icon and the animated demonstration; both are applied near
     * the end of onCreate.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subcalvesseatedbarbellcalfraisegif;

    /**
     * Set to this activity only at the end of onCreate and passed to both dialog adapters.
     */
    private Activity context;
    /**
     * Workout key picked in dialog step one. The save listener looks the workout up by this key,
     * so a save can only happen after a pick.
     */
    private String woname;
    /**
     * Adapter over the dialog's shared sets, reps and weight lists. It is rebuilt on each workout
     * pick and notified whenever a set is added.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pro flag selects the layout. Both layouts must provide every view id looked up
        // below, and the free layout must also provide the two upgrade buttons.
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);

        final Button infoBtn, graphBtn, historyBtn;
        final LinearLayout graphsLayout, historyLayout, infoLayout;
        infoBtn = (Button) findViewById(R.id.infoBtn);
        graphBtn = (Button) findViewById(R.id.graphBtn);
        historyBtn = (Button) findViewById(R.id.historyBtn);
        graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart resistancegraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumegraph = (LineChart) findViewById(R.id.volumeGraph);

        //Set up graph
        resistancegraph.setTouchEnabled(true);
        // The volume chart below receives the same calls with the same values in the same order,
        // so the two charts share one look.
        resistancegraph.getDescription().g(false);
        resistancegraph.setNoDataText("Not enough data - complete some more workouts.");
        resistancegraph.setNoDataTextColor(Color.RED);
        resistancegraph.setHighlightPerDragEnabled(true);
        h_2 x1 = resistancegraph.getXAxis();
        x1.N(3f);
        x1.M(3f);
        x1.S(h_2.a_2.BOTTOM);
        x1.i(10f);
        x1.G(true);
        x1.H(false);
        x1.h(Color.rgb(155, 92, 156));
        x1.F(true);
        x1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // The x-value is a date in hours since the epoch; format it as a day label.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // X values are whole hours since the epoch, produced by the date rounding further
                // down. The float is truncated to a long and converted back to milliseconds, so
                // any fractional hour maps to the hour below it.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 y1 = resistancegraph.getAxisLeft();
        y1.e0(i_2.b_2.OUTSIDE_CHART);
        y1.H(true);
        y1.J(true);
        y1.E(0f);
        y1.j(0f);
        y1.h(Color.rgb(155, 92, 116));
        resistancegraph.getAxisRight().g(false);

        volumegraph.setTouchEnabled(true);
        volumegraph.getDescription().g(false);
        volumegraph.setNoDataText("Not enough data - complete some more workouts.");
        volumegraph.setNoDataTextColor(Color.RED);
        volumegraph.setHighlightPerDragEnabled(true);
        h_2 x2 = volumegraph.getXAxis();
        x2.N(3f);
        x2.M(3f);
        x2.S(h_2.a_2.BOTTOM);
        x2.i(10f);
        x2.G(true);
        x2.H(false);
        x2.h(Color.rgb(155, 92, 156));
        x2.F(true);
        x2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // The x-value is a date in hours since the epoch; format it as a day label.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 y2 = volumegraph.getAxisLeft();
        y2.e0(i_2.b_2.OUTSIDE_CHART);
        y2.H(true);
        y2.J(true);
        y2.E(0f);
        y2.j(0f);
        y2.h(Color.rgb(155, 92, 116));
        volumegraph.getAxisRight().g(false);

        //Prepare data points
        ArrayList<j_2> dataLinePoints = new ArrayList<j_2>();
        // Two parallel lists with one point per day run. The first holds estimated one-rep max and
        // the second (A) holds total weight lifted. Points are added and merged in both lists
        // together, so equal indexes always refer to the same day.
        ArrayList<j_2> dataLinePointsA = new ArrayList<j_2>();
        float weight = 0f;
        int reps = 0;
        Long date = 0L;
        // Returns "n/a" when nothing is stored. Both "n/a" and the empty string skip the whole
        // chart block.
        String oneRepWeightSessData = helperUtils.getStringSharedPref(mainname, "n/a");
        Float onerepWeight = 0f;

        //Check if data needs to be shown.
        Boolean shouldDisplayData = false;
        // Only pro users see chart data. For free users the string is cleared below, so the parse
        // loop never runs and the charts stay invisible.
        if (helperUtils.isPro)
            shouldDisplayData = true;

        if (!shouldDisplayData) {
            Button upgrade1;
            Button upgrade2;
            upgrade1 = (Button) findViewById(R.id.upgrade1);
            upgrade2 = (Button) findViewById(R.id.upgrade2);
            // Both upgrade buttons open BuyPro. CLEAR_TOP with SINGLE_TOP reuses a BuyPro instance
            // already on the back stack instead of stacking a second one.
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumegraph.setVisibility(View.INVISIBLE);
            resistancegraph.setVisibility(View.INVISIBLE);
            oneRepWeightSessData = "";
        }
        //if weidht and reps have sensible data then show it.
        if (!(oneRepWeightSessData.equals("n/a") | oneRepWeightSessData.equals(""))) {
            // Each entry splits into time in milliseconds, reps and weight. A malformed entry
            // throws here, either from the valueOf parsing or from an index out of range.
            String[] oneRepWeightSessSplit = oneRepWeightSessData.split(";");
            for (String s : oneRepWeightSessSplit) {
                String tset[] = s.split(":");
                date = Long.valueOf(tset[0]);
                reps = Integer.valueOf(tset[1]);
                weight = Float.valueOf(tset[2]);
                // Per-date unit info in MainWorkouts.overAllWFloat, keyed by the raw time string,
                // says whether the stored weight was metric. Non-metric weights are divided by
                // helperUtils.metricConversion. Without that info, the app's current unit setting
                // decides instead.
                OverallDataWFloat dataWFloat = MainWorkouts.overAllWFloat.get(tset[0]);
                //Get units
                if (dataWFloat != null) {
                    if (!dataWFloat.getMetric())
                        weight = (weight / helperUtils.metricConversion);
                } else {
                    if (!helperUtils.isMetric)
                        weight = (weight / helperUtils.metricConversion);
                }
                //Calculate 1RM
                if (reps > 1) {
                    // Estimated one-rep max is weight × (1 + reps/30). For example, 60 at 10 reps
                    // gives 60 × 1.333 = 80. A single rep keeps the weight as is, and zero or
                    // negative reps give 0.
                    onerepWeight = weight * (1 + (((float) reps) / 30.00f));
                } else if (reps == 1) {
                    onerepWeight = weight;
                } else {
                    onerepWeight = 0f;
                }
                // In imperial mode both values are multiplied back by metricConversion, so the
                // charts show the user's current unit.
                if (!helperUtils.isMetric) {
                    onerepWeight = onerepWeight * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                //Add data to the array
                //Move the time to 22:59:59.999 of that day
                Calendar cal = Calendar.getInstance();
                // Every session of a local day is pinned to the same late time before integer
                // division turns milliseconds into hours. As a result, a morning and an evening
                // session of one day get the same whole-hour x value.
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(date));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                date = cal.getTimeInMillis() / 1000 / 60 / 60; // hrs
                // Size is taken before any add, so resistLength - 1 indexes the last existing
                // point in both lists.
                int resistLength = dataLinePoints.size();
                if (dataLinePoints.size() == 0) {
                    dataLinePoints.add(new j_2(date, onerepWeight));
                    dataLinePointsA.add(new j_2(date, weight * reps));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // A session on the same yyyyMMdd local day as the last point is merged into
                    // the last point of each list instead of adding new points. The stored hour is
                    // cast back to long and multiplied to milliseconds for the comparison. Only
                    // the last point is checked, so one day whose entries are split by another
                    // day's entries yields two points.
                    if (sdf.format(new Date(date * 60 * 60 * 1000))
                            .equals(sdf.format(new Date((long) dataLinePoints.get(resistLength - 1).f() * 60 * 60 * 1000)))) {
                        if (dataLinePoints.get(resistLength - 1).c() < onerepWeight) {
                            dataLinePoints.get(resistLength - 1).e(onerepWeight);
                        }
                        dataLinePointsA.get(resistLength - 1).e(dataLinePointsA.get(resistLength - 1).c() + (weight * reps));
                    } else {
                        dataLinePoints.add(new j_2(date, onerepWeight));
                        dataLinePointsA.add(new j_2(date, weight * reps));
                    }
                }
            }
            //Set up x-axis labels
            if (dataLinePoints.size() == 1) {
                x1.L(1, true);
                x1.I(24f);
                x2.L(1, true);
                x2.I(24f);
            } else {
                x1.I(24f);
                x2.I(24f);
            }
            //Finalise graph
            int len = dataLinePoints.size();
            // Min and max of the point values in each list, scanned in one loop because both lists
            // have the same length. The lists are non-empty here because at least one entry was
            // parsed.
            float minX = dataLinePoints.get(0).c();
            float maxX = dataLinePoints.get(0).c();
            float minA = dataLinePointsA.get(0).c();
            float maxA = dataLinePointsA.get(0).c();
            for (int i = 0; i < len; i++) {
                if (dataLinePoints.get(i).c() < minX)
                    minX = dataLinePoints.get(i).c();
                if (dataLinePoints.get(i).c() > maxX)
                    maxX = dataLinePoints.get(i).c();
                if (dataLinePointsA.get(i).c() < minA)
                    minA = dataLinePointsA.get(i).c();
                if (dataLinePointsA.get(i).c() > maxA)
                    maxA = dataLinePointsA.get(i).c();
            }
            // Applies when values span less than 30% of their maximum. A floor of min minus half
            // the range, clamped at 0, is then written to y1.G or y2.G. For example, values 90 to
            // 100 give range 10, ratio 0.1 and floor 85. A single point skips this step.
            if (len != 1) {
                float rangeX = maxX - minX;
                float rangeA = maxA - minA;
                if (((rangeX / maxX) < 0.3)) {
                    float rint = minX - rangeX * 0.50F;
                    if (rint < 0F)
                        y1.G = 0F;
                    else
                        y1.G = rint;
                }
                if (((rangeA / maxA) < 0.3)) {
                    float rint = minA - rangeA * 0.50F;
                    if (rint < 0F)
                        y2.G = 0F;
                    else
                        y2.G = rint;
                }
            }
            // The legend labels append the current weight unit, which matches the conversion done
            // in the loop above.
            l_2 dataSet = new l_2(dataLinePoints, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            dataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 dataSet2 = new l_2(dataLinePointsA, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            dataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            dataSet.H0(true);
            dataSet.Q0(true);
            dataSet2.H0(true);
            dataSet2.Q0(true);
            dataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data wrapper, and invalidate redraws both charts with the
            // new data.
            k_2 lineData = new k_2(dataSet);
            resistancegraph.setData(lineData);
            resistancegraph.setMaxVisibleValueCount(10);
            lineData = new k_2(dataSet2);
            volumegraph.setData(lineData);
            volumegraph.setMaxVisibleValueCount(10);
            resistancegraph.invalidate();
            volumegraph.invalidate();
        }

        //Click listeners
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab listener shows its own layout, hides the other two, and gives its
                // button the darker blue. The three listeners must change together to keep exactly
                // one tab highlighted.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //print History
        String setdata = helperUtils.getStringSharedPref(mainname, "n/a");
        // The history re-reads the stored string without the pro check, so free users also see
        // their history even though their charts are hidden.
        String data = "";
        if (setdata.equals("n/a") | setdata.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            data = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] setdataSplit = setdata.split(";");
            // Reversing puts the last stored entry first, so the listing runs from the end of the
            // string backwards.
            String[] setdataSplitReverse = new String[setdataSplit.length];
            for (int i = 0; i < setdataSplit.length; i++) {
                setdataSplitReverse[i] = setdataSplit[setdataSplit.length - 1 - i];
            }
            // The first reversed entry seeds only the date heading. Its set is added in the first
            // loop pass, which compares the entry with itself and so takes the same-date branch.
            String[] setdataSplitCurr = setdataSplitReverse[0].split(":");
            String prevDate = setdataSplitCurr[0];
            String sets = setdataSplitCurr[1];
            String weights = setdataSplitCurr[2];
            data += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)) + "</u></b></big><br /><br />";
            int counter = 0;
            String weightDisp = "kg";
            ArrayList<String> tset = new ArrayList<String>();
            // Consecutive entries whose readable date matches prevDate collect in tset. When the
            // date changes, the collected sets are printed under the previous heading and a new
            // heading starts with the current entry.
            for (int count = 0; count < setdataSplitReverse.length; count++) {
                // Entries are processed only while counter is below 120. The loop still runs to
                // the end but skips the rest, and the later notice depends on there being more
                // than 120 entries.
                if (counter < 120) {
                    String d = setdataSplitReverse[count];
                    //Get the correct metric for this date
                    String dateRan[] = d.split(":");
                    // The unit label is chosen per entry from the same per-date info the charts
                    // use, falling back to the app's current unit.
                    OverallDataWFloat dataWFloat = MainWorkouts.overAllWFloat.get(dateRan[0]);
                    if (dataWFloat != null) {
                        if (dataWFloat.getMetric()) {
                            weightDisp = "kg";
                        } else {
                            weightDisp = "lb";
                        }
                    } else {
                        weightDisp = helperUtils.getWeightUnit();
                    }
                    setdata = setdataSplitReverse[count];
                    setdataSplitCurr = setdata.split(":");
                    if (helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(setdataSplitCurr[0])))) {
                        sets = setdataSplitCurr[1];
                        weights = setdataSplitCurr[2];
                        tset.add("<big>" + sets + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(weights)) + "</big> <small>" + weightDisp + "</small><br />");
                        prevDate = setdataSplitCurr[0];
                    } else {
                        //print previous data
                        for (int i = 0; i < tset.size(); i++) {
                            // tset is printed from its end, which undoes the reversal, so sets
                            // within a day appear in stored order numbered from 1. Sets 1 to 9 are
                            // followed by R.string.tab2 and later sets by R.string.tab1.
                            if (i < 9)
                                data += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + tset.get(tset.size() - 1 - i);
                            else
                                data += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + tset.get(tset.size() - 1 - i);
                        }
                        tset.clear();
                        data += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(setdataSplitCurr[0])) + "</u></b></big><br /><br />";
                        // count and counter rise together while counter is below 120, so this
                        // index re-reads the current entry.
                        setdata = setdataSplitReverse[counter];
                        setdataSplitCurr = setdata.split(":");
                        sets = setdataSplitCurr[1];
                        weights = setdataSplitCurr[2];
                        tset.add("<big>" + sets + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(weights)) + "</big> <small>" + weightDisp + "</small><br />");
                        prevDate = setdataSplitCurr[0];
                    }
                    counter++;
                }
            }
            //print last set of data
            for (int i = 0; i < tset.size(); i++) {
                // The last open group has no following date change to flush it, so it is printed
                // here.
                if (i < 9)
                    data += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + tset.get(tset.size() - 1 - i);
                else
                    data += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + tset.get(tset.size() - 1 - i);
            }
            tset.clear();
            // The notice is added only when there are more than 120 entries, the same cap the loop
            // applies.
            if (setdataSplitReverse.length > 120) {
                data += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the markup into styled text. The &nbsp; runs give the indentation
        // because ordinary spaces would collapse.
        historyTV.setText(Html.fromHtml(data));

        // The back arrow calls onBackPressed, so it behaves like the system back key.
        final ImageView backBtn = (ImageView) findViewById(R.id.backArrowIV);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView mainnamet, primusclest, secmusclest, insdetailst, adddetailst;
        ImageView diffiiconiv;
        GifTextView droidonroidsgifiv;
        droidonroidsgifiv = findViewById(R.id.droidonroidsgif);
        droidonroidsgifiv.setBackgroundResource(droidonroidsgif);
        diffiiconiv = findViewById(R.id.diffiicon);
        mainnamet = findViewById(R.id.mainname);
        primusclest = findViewById(R.id.primuscles);
        secmusclest = findViewById(R.id.secmuscles);
        insdetailst = findViewById(R.id.insdetails);
        adddetailst = findViewById(R.id.adddetails);
        // Related-exercise tiles. The second tile opens this same activity, and with CLEAR_TOP and
        // SINGLE_TOP an instance already on top receives the intent through onNewIntent instead of
        // being recreated.
        ImageView relbut1img = findViewById(R.id.relbutone);
        relbut1img.setBackgroundResource(R.drawable.subcalvescalfpressonthelegpressmachine);
        relbut1img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wocalfpressonlegpressmachine.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView rel1Text = findViewById(R.id.reltextone);
        rel1Text.setText("Calf Press On Leg Press Machine");
        ImageView relbut2img = findViewById(R.id.relbuttwo);
        relbut2img.setBackgroundResource(R.drawable.subcalvesseatedbarbellcalfraise);
        relbut2img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woseatedbarbellcalfraise.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView rel2Text = findViewById(R.id.reltexttwo);
        rel2Text.setText("Seated Barbell Calf Raise");

        // Fills the info tab from the constant fields above.
        mainnamet.setText(mainname);
        primusclest.setText(primuscles);
        secmusclest.setText(secmuscles);
        insdetailst.setText(insdetails);
        adddetailst.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);
        // Assigned last, but before any click can open the dialog that reads it.
        context = this;
        //AddExerciseTOWorkout
        final ImageView addToWo = findViewById(R.id.addtowobtn);
        addToWo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, not only after creation, so the main menu and, for free users, the
        // ad are set up again each time the screen returns.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
            application.placeAd(adParentLayout);
        }
    }

    /**
     * Uses a single dialog with two inflated views. Step one lists custom workouts, and a list
     * click swaps the dialog content to the step-two set editor instead of opening another dialog.
     * The sets, reps and weight lists are local to one dialog call and shared by the adapter and
     * the listeners.
     */
    private void showAddExerciseToWorkoutDialog(final Context cont) {
        LayoutInflater inflater = LayoutInflater.from(cont);
        View dialogView1 = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(cont);
        // requestFeature has to be called before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView1);
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is "Custom" are offered. Their keys are kept whole, and a
        // ".custom" suffix is stripped only for the step-two title.
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        //Dialog stuff
        final Button closeBtn = dialogView1.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = dialogView1.findViewById(R.id.exerciseToWoHelperTv);
        ListView exerciseToWoListView = dialogView1.findViewById(R.id.exercisetowolistv);

        //Dialog stuff2
        LayoutInflater inflater1 = LayoutInflater.from(cont);
        View dialogView2 = inflater1.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightdisplaytv = dialogView2.findViewById(R.id.editExerciseWeightDisplayTv);
        weightdisplaytv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // The three lists hold one row per set at matching indexes. They start with one
        // placeholder row ("#", 0 reps, 0 weight), so the editor opens with one set.
        final ArrayList<String> sets = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = dialogView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = dialogView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = dialogView2.findViewById(R.id.exerciseNametv);
        final ListView editExListView = dialogView2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = dialogView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = dialogView2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = dialogView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = dialogView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditext = dialogView2.findViewById(R.id.supersetEditText);

        exerciseToWoListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text shows only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty())
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        else
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Free users are stopped once the workout already holds 12 or more exercises. The
                // limit hit is logged and the dialog stays on step one.
                woname = mycworkoutlist.get(position);
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                workoutnametextview.setText(mycworkoutlist.get(position).
                        replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subcalvesseatedbarbellcalfraisegif);
                exerciseNametv.setText(mainname);
                // A new adapter is built on each pick over the same shared lists, bound to the
                // chosen workout key.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position), sets, reps, weight);
                editExListView.setAdapter(editExerciseListAdapter);
                dialog.setContentView(dialogView2);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reps and weights are joined with ';' and the trailing separator is dropped. For
                // example, reps 10 and 8 with weights 60.0 and 65.0 become "10;8" and "60.0;65.0".
                // The set count passed on is the list size.
                if (sets.size() != 0) {
                    String rs = "", ws = "", ss = "";
                    int imgId = 0;
                    for (int i = 0; i < reps.size(); i++) {
                        rs += String.valueOf(reps.get(i)) + ";";
                    }
                    rs = rs.substring(0, rs.length() - 1);
                    for (int i = 0; i < weight.size(); i++) {
                        ws += String.valueOf(weight.get(i)) + ";";
                    }
                    ws = ws.substring(0, ws.length() - 1);
                    // Superset text is stored only when the box is checked; otherwise null is
                    // passed.
                    if (supersetcheckbox.isChecked())
                        ss = supersetEditext.getText().toString();
                    else
                        ss = null;
                    // The exercise's index in helperUtils.maintitle selects its image and class
                    // from the parallel imgid and exerciseClass arrays. If no title matches, index
                    // 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imgId = i;
                            break;
                        }
                    }
                    // The exercise is added in memory and the workout list adapter is refreshed if
                    // it exists. Only then is the whole map saved to file, so the file includes
                    // this change.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
                            mainname, sets.size(), rs, ws, helperUtils.imgid[imgId],
                            helperUtils.exerciseClass[imgId], null, null, ss);
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(cont);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), rs, ws, ss);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(cont, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(cont, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a placeholder row to all three lists together so their indexes stay
                // aligned. The adapter is already set because this button exists only on the
                // step-two view, which is reached after a pick.
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort, and any exception is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                    //do nothing
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking hides and clears the superset field, so checking it again starts from
                // empty text.
                if (b) {
                    supersetEditext.setVisibility(View.VISIBLE);
                    supersetEditext.requestFocus();
                } else {
                    supersetEditext.setVisibility(View.INVISIBLE);
                    supersetEditext.setText("");
                }
            }
        });
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
