/*
 * Shows one exercise's detail screen: instruction text, links to related exercises, a set history
 * and, in the pro layout, two line charts built from the exercise's saved set records. onCreate
 * picks a layout from helperUtils.isPro and reads the record string stored under the exercise
 * name. It parses that string once into chart points and once more into HTML history text, then
 * wires three tab buttons that switch between the info, graph and history panes. The
 * add-to-workout button opens a two-step dialog: it picks a custom workout from
 * MainWorkouts.workoutsMap, collects sets in three parallel lists, and writes them into that
 * workout and to file. onPostResume refreshes the main menu and places an ad for free users.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Almost all screen state lives in locals of onCreate and of the dialog method; the fields keep
 * only what dialog callbacks need between separate clicks.
 */
public class wodeclinedumbbellbenchpress extends androidx.appcompat.app.AppCompatActivity
{

    /**
     * Key of the custom workout picked in the dialog's first step. It is set on item click and
     * read by the save button, which can only be reached after a pick because the save button
     * lives in the second dialog layout.
     */
    private String woname;
    private Activity context;
    /**
     * Built anew on each workout pick. The add-set button calls notifyDataSetChanged on it, which
     * works because that button is only on screen after a pick has assigned it.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Serves both as the shared-preference key for this exercise's records and as the title text,
     * so changing it would detach the screen from its saved history.
     */
    private final String mainname =
            "Decline Dumbbell Bench Press";
    private final String primuscles =
            "Chest";
    private final String secmuscles =
            "Shoulders, Triceps";
    private final String insdetails =
            "1. Position your legs securely onto the decline bench. Lie down with a dumbbell in each hand and placed on to your thigh.\n" +
                    "Your palms should be facing each other.\n\n" +
                    "2. Move the dumbbells in front of you with arms fully extended. Position the dumbbells at about shoulder width apart and rotate your wrists so that your palms are facing away from you.\n\n" +
                    "3. Exhale as you slowly lower the dumbbells out to your side, always keep your forearms at 90 degrees to the floor.\n\n" +
                    "4. Squeeze your chest and breath out as you bring the dumbells back up.\n\n" +
                    "5. Repeat for the required number of repetitions.";

    private final String adddetails =
            "For a heavy lift it is best to have someone pass you the dumbbells after you get into position on the bench.\n\n" +
                    "You may perform this exercise with a barbell.";

    /**
     * Drawable ids applied to the difficulty icon and the animated image near the end of onCreate.
     */
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif =
            R.drawable.subchestdeclinedumbellbenchpressgif;

    @Override
    protected void onCreate
            (
                    Bundle savedInstanceState
            )
    {

        super.onCreate(savedInstanceState);

        // Both layouts must contain every id looked up below. The upgrade buttons are looked up
        // only on the free path.
        if (helperUtils.isPro)
        {
            setContentView(R.layout.wogrouppro);
        } else
        {
            setContentView(R.layout.wogroupfree);
        }

        Button infobtn = (Button) findViewById(R.id.infoBtn);
        Button graphbtn = (Button) findViewById(R.id.graphBtn);
        Button historybtn = (Button) findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same configuration so they look alike. The no-data text appears
        // whenever setData is never called, which happens for free users and for empty records.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xl1 = oneRMGraph.getXAxis();

        xl1.N(3.0f);
        xl1.M(3.0f);
        xl1.S(h_2.a_2.BOTTOM);
        xl1.i(10.0f);
        xl1.G(true);
        xl1.H(false);
        xl1.h(Color.rgb(155, 92, 156));
        xl1.F(true);


        // X values are hours since the epoch; show them as day and month
        xl1.O(new o1.d_2()
        {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis)
            {

                // A new formatter is built on each call. X values are whole hours, so a value of
                // 24 becomes 86,400,000 ms before formatting in the default zone, the same zone
                // used to group entries by day below.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis(((long) value));
                return sdf.format(new Date(millis));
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

        volGraph.setTouchEnabled(true);
        volGraph.getDescription().g(false);
        volGraph.setNoDataText("Not enough data - complete some more workouts.");
        volGraph.setNoDataTextColor(Color.RED);
        volGraph.setHighlightPerDragEnabled(true);
        h_2 xl2 = volGraph.getXAxis();

        xl2.N(3.0f);
        xl2.M(3.0f);
        xl2.S(h_2.a_2.BOTTOM);
        xl2.i(10.0f);
        xl2.G(true);
        xl2.H(false);
        xl2.h(Color.rgb(155, 92, 156));
        xl2.F(true);


        // Same hours-to-day label formatter as the one-rep-max chart, so both x axes read alike.
        xl2.O(new o1.d_2()
        {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis)
            {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis(((long) value));
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis2 = volGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        i_2 rightAxis2 = volGraph.getAxisRight();
        rightAxis2.g(false);


        // Kept parallel: points are appended and merged in both lists together, so index i refers
        // to the same day in each. The min/max loop below depends on this.
        List<j_2> values = new ArrayList<>();
        List<j_2> valuesVol = new ArrayList<>();
        // The "n/a" default marks an exercise with no saved records.
        String dataString =
                helperUtils.getStringSharedPref(mainname,
                        "n/a");

        Button upgrade1;
        Button upgrade2;
        // On the free path, the upgrade buttons open BuyPro, both charts are hidden, and
        // dataString is cleared so the parsing block below is skipped.
        if (!helperUtils.isPro)
        {
            upgrade1 = (Button) findViewById(R.id.upgrade1);
            upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a BuyPro instance already in the task and
                    // drops activities above it, rather than stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            dataString = "";
        }
        // Parses only when a non-empty record exists. Entries are separated by ";".
        if (!(dataString.equals("n/a") | dataString.equals("")))
        {
            String rawData[] = dataString.split(";");

            for (String ind : rawData)
            {
                // Each entry is "timestamp:reps:weight"
                String subData[] = ind.split(":");
                // An entry with fewer than three fields or non-numeric text throws here, and that
                // ends onCreate.
                Long date = (Long.valueOf(subData[0]));
                Integer reps = (Integer.valueOf(subData[1]));
                Float weightFloat = Float.valueOf(subData[2]);
                // The unit is looked up per entry by its timestamp string. Entries with no stored
                // data fall back to the current global unit setting.
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(subData[0]);
                if ((od != null ? !od.getMetric() : !helperUtils.isMetric))
                {
                    weightFloat = (weightFloat / helperUtils.metricConversion);
                }

                // Estimated one rep max (Epley formula)
                float oneReps;
                // Worked example: 100 × 10 reps gives 100 × (1 + 10/30) ≈ 133.33. A single rep
                // uses the weight as is, and zero or negative reps give 0.
                if (reps > 1)
                    oneReps = (weightFloat * (1 + ((float) reps / 30f)));
                else if (reps == 1)
                    oneReps = (weightFloat);
                else
                    oneReps = 0f;

                // Scales both values back when the app is not set to metric. Every point then ends
                // up in the current display unit, whatever unit the entry was saved in.
                if (!helperUtils.isMetric)
                {
                    oneReps = (oneReps * helperUtils.metricConversion);
                    weightFloat = (weightFloat * helperUtils.metricConversion);
                }

                // Moves each entry to 22:59:59.999 local time on its own calendar day and then to
                // whole hours since the epoch by integer division. All entries from one day
                // therefore share the same x value.
                Calendar tempc = Calendar.getInstance();
                Calendar sourcec = Calendar.getInstance();
                sourcec.setTimeZone(TimeZone.getDefault());
                sourcec.setTime(new Date(date));

                tempc.set(Calendar.YEAR, sourcec.get(Calendar.YEAR));
                tempc.set(Calendar.MONTH, sourcec.get(Calendar.MONTH));
                tempc.set(Calendar.DAY_OF_MONTH, sourcec.get(Calendar.DAY_OF_MONTH));

                tempc.set(Calendar.HOUR_OF_DAY, 22);
                tempc.set(Calendar.MINUTE, 59);
                tempc.set(Calendar.SECOND, 59);
                tempc.set(Calendar.MILLISECOND, 999);
                long calender2Hours = ((tempc.getTimeInMillis())) / 1000 / 60 / 60;


                // Entries of the same day are merged into one point
                int temp_index = values.size();
                if (values.size() == 0)
                {
                    values.add(new j_2(calender2Hours, oneReps));
                    valuesVol.add(new j_2(calender2Hours, weightFloat * reps));
                } else
                {
                    // Only the newest point is compared, using yyyyMMdd strings. Records must be
                    // in chronological order for same-day entries to merge; a day that reappears
                    // after a different day starts a new point.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String sourceDate = sdf.format(new Date((calender2Hours * 60 * 60 * 1000)));
                    String lastDateInTempFormatted = sdf.format(new Date((((long) values.get(temp_index - 1).f()) * 60 * 60 * 1000)));

                    if (sourceDate.equals(lastDateInTempFormatted))
                    {
                        // Worked example for one day: 50 × 10 and then 50 × 8. The one-rep max
                        // keeps the larger of 66.67 and 63.33, and the volume becomes 500 + 400 =
                        // 900.
                        if (values.get(temp_index - 1).c() < oneReps)
                            values.get(temp_index - 1).e(oneReps);

                        valuesVol.get(temp_index - 1).e(valuesVol.get(temp_index - 1).c() + (weightFloat * reps));
                    } else
                    {
                        values.add(new j_2(calender2Hours, oneReps));
                        valuesVol.add(new j_2(calender2Hours, weightFloat * reps));
                    }
                }
            }

            if (values.size() == 1)
            {
                oneRMGraph.getXAxis().L(1, true);
                volGraph.getXAxis().L(1, true);
            }
            oneRMGraph.getXAxis().I(24f);
            volGraph.getXAxis().I(24f);

            // A single loop scans both lists, which relies on their equal sizes. Both lists hold
            // at least one point here because a non-empty record yields at least one entry.
            int valuesSize = values.size();
            float minY = values.get(0).c();
            float maxY = values.get(0).c();
            float minY2 = valuesVol.get(0).c();
            float maxY2 = valuesVol.get(0).c();

            for (int i = 0; i < valuesSize; i++)
            {
                if (values.get(i).c() < minY)
                    minY = values.get(i).c();
                if (values.get(i).c() > maxY)
                    maxY = values.get(i).c();
                if (valuesVol.get(i).c() < minY2)
                    minY2 = valuesVol.get(i).c();
                if (valuesVol.get(i).c() > maxY2)
                    maxY2 = valuesVol.get(i).c();
            }

            if (valuesSize != 1)
            {

                // Worked example: one-rep-max points of 100 and 120 give differenceOne 20. Since
                // 20/120 ≈ 0.17 is below 0.3, leftAxis.G becomes 100 − 10 = 90. A result below
                // zero is clamped to 0, and a spread of 0.3 or more leaves it untouched.
                float differenceOne = (maxY - minY);
                float differenceTwo = (maxY2 - minY2);

                // Raise the axis minimum when the values lie close together
                if (differenceOne / maxY < 0.3)
                {
                    if (minY - (differenceOne * 0.5f) < 0)
                        leftAxis.G = 0;
                    else
                        leftAxis.G = minY - (differenceOne * 0.5f);
                }

                if (differenceTwo / maxY2 < 0.3)
                {
                    if (minY2 - (differenceTwo * 0.5f) < 0)
                        leftAxis2.G = 0;
                    else
                        leftAxis2.G = minY2 - (differenceTwo * 0.5f);
                }
            }

            // Legend labels carry the current weight unit, which matches the conversion applied
            // above.
            l_2 oneRepMaxSet = new l_2(values,
                    "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepMaxSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRepMaxSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeSet = new l_2(valuesVol,
                    "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRepMaxSet.H0(true);
            oneRepMaxSet.Q0(true);
            volumeSet.H0(true);
            volumeSet.Q0(true);

            oneRepMaxSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets a single data set. invalidate forces a redraw with the new data.
            k_2 oneRMdata = new k_2(oneRepMaxSet);
            oneRMGraph.setData(oneRMdata);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 voludata = new k_2(volumeSet);
            volGraph.setData(voludata);
            volGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volGraph.invalidate();
        }

        // Each tab shows its own pane, hides the other two, and marks its button darker blue while
        // resetting the other two to light blue.
        infobtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historybtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

//Readying the history
        String historyDataString =
                helperUtils.getStringSharedPref(mainname,
                        "n/a");

        int n;
        String formattedHistory = "";
        // With no record, a centred placeholder message replaces the history.
        if (historyDataString.equals("n/a") | historyDataString.equals(""))
        {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            formattedHistory =
                    "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else
        {
            String lastDate;
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reverses the entries so the newest comes first: ["a","b","c"] becomes ["c","b","a"].
            // The loop variable serves only to count iterations.
            String days[] = historyDataString.split(";");
            // Newest entries first
            String temp3[] = new String[days.length];
            n = 0;
            for (String i : temp3)
            {
                temp3[n] = days[(days.length - 1) - n];
                n++;
            }

            // Seeding lastDate with the newest entry emits the first day header before the loop,
            // so the loop's first iteration does not flush an empty group.
            String D[] = temp3[0].split(":");
            lastDate = D[0];
            formattedHistory = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                    helperUtils.formatDateTimeReadable(Long.valueOf(lastDate))
                    + "</u></b></big><br /><br />";

            String unit;
            int counter = 0;
            ArrayList<String> temp2ArrList = new ArrayList<String>();
            // Groups consecutive entries that share a readable date header. temp2ArrList gathers
            // one day's set lines until the header changes.
            for (String d : temp3)
            {
                // Entries are taken newest first, and the loop stops once counter reaches 120.
                if (counter >= 120)
                    break;
                String temp2[] = d.split(":");

                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(temp2[0]);
                if (od != null)
                {
                    if (od.getMetric())
                        unit = ("kg");
                    else
                        unit = ("lb");
                } else
                {
                    unit = (helperUtils.getWeightUnit());
                }

                // Grouping compares the formatted header strings rather than raw timestamps, so
                // entries are grouped by whatever formatDateTimeReadable outputs.
                String tHeader = helperUtils.formatDateTimeReadable(Long.valueOf(temp2[0]));
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)).equals(tHeader))
                {
                    // The day's lines were collected newest first, so reading from the end numbers
                    // the oldest set as Set 1. For example, [c,b,a] prints a as Set 1. Set numbers
                    // 10 and up use the tab1 spacing string; the rest use tab2.
                    for (int k = 0; k < temp2ArrList.size(); k++)
                    {
                        if (k >= 9)
                            formattedHistory += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab1) + temp2ArrList.get(temp2ArrList.size() - 1 - k));
                        else
                            formattedHistory += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab2) + temp2ArrList.get(temp2ArrList.size() - 1 - k));
                    }
                    temp2ArrList.clear();

                    formattedHistory += ("<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + tHeader + "</u></b></big><br /><br />");
                }

                // Each line shows reps × weight, with the weight passed through round3toString and
                // followed by the entry's own unit.
                temp2ArrList.add("<big>" + temp2[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(temp2[2])) + "</big>" + " <small>" + unit + "</small><br />");
                counter++;
                lastDate = temp2[0];
            }

            // Flushes the last group, which the loop never flushes because no header change
            // follows it.
            for (int k = 0; k < temp2ArrList.size(); k++)
            {
                if (k >= 9)
                    formattedHistory += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab1) + temp2ArrList.get(temp2ArrList.size() - 1 - k));
                else
                    formattedHistory += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab2) + temp2ArrList.get(temp2ArrList.size() - 1 - k));
            }
            temp2ArrList.clear();
            // The note is added only when more than 120 entries are stored.
            if (temp3.length > 120)
            {
                formattedHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the built markup (breaks, bold, sizes, spaces) into styled text.
        historyTV.setText(Html.fromHtml(formattedHistory));


        ImageView backarrowIV =
                (ImageView) findViewById(R.id.backArrowIV);

        // The back arrow behaves like the system back button.
        backarrowIV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        // The local variable shadows the field, so the field is reached through this.
        GifTextView droidonroidsgif = ((GifTextView) findViewById(R.id.droidonroidsgif));
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);

        ((TextView) findViewById(R.id.mainname)).setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);

        // Two related-exercise tiles, each opening its exercise screen with the same reuse flags
        // as the upgrade buttons.
        ImageView relbut1 = (ImageView) findViewById(R.id.relbutone);
        relbut1.setBackgroundResource(R.drawable.subchestreversegripbarbellpress);
        relbut1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent
                        = new Intent(v.getContext(),
                        woreversegripbarbellpress.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Reverse-Grip Barbell Press");

        ImageView relbut2 = (ImageView) findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subchestpushups);
        relbut2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent
                        = new Intent(v.getContext(), wopushups.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Pushups");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);

        diffiicon.setImageResource(this.diffiicon);

        // Set only once the views are wired.
        context = this;

        // The dialog gets the view's context, which belongs to this activity.
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    /**
     * Builds a two-step dialog. The first view lists custom workouts, and a pick replaces the
     * content with a set editor. Each call creates fresh set lists, but they are shared across
     * picks within one dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx)
    {
        final LayoutInflater li = LayoutInflater.from(ctx);
        final View prompt_LinLayout = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog secondCustomDialog = new Dialog(ctx);
        // Window features must be requested before content is set; Android throws if
        // requestFeature follows setContentView.
        secondCustomDialog.getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);

        secondCustomDialog.setContentView(prompt_LinLayout);
        secondCustomDialog.getWindow().setLayout(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The dialog is shown before the list is filled. Its adapter is attached below, so the
        // list appears populated.
        secondCustomDialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is "Custom" can receive exercises.
        for (String key : MainWorkouts.workoutsMap.keySet())
        {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom"))
            {
                mycworkoutlist.add(key);
            }

        }

        Button closeBtn =
                (Button) prompt_LinLayout.findViewById(R.id.closeBtn);
        final TextView exercisetoWoHelperTV = (TextView)
                prompt_LinLayout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) prompt_LinLayout.findViewById(R.id.exercisetowolistv);
        // The second step's layout is inflated up front and swapped in when a workout is picked.
        final View prompt1_LinLayout = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        ((TextView) prompt1_LinLayout.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel lists, one element per set, starting with a single default set of "#", 0 reps
        // and 0 weight. The save button uses their size as the set count.
        final ArrayList<String> edits1Ls = new ArrayList<>();
        final ArrayList<Integer> edits2Ls = new ArrayList<>();
        final ArrayList<Float> edits3Ls = new ArrayList<>();
        edits1Ls.add("#");
        edits2Ls.add(0);
        edits3Ls.add(0f);

        final TextView workoutnametextview = (TextView) prompt1_LinLayout.findViewById(R.id.workoutnametextview);
        final GifTextView exerigv = (GifTextView) prompt1_LinLayout.findViewById(R.id.exerciseIV);
        final TextView exercisenametv = (TextView) prompt1_LinLayout.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolv = (ListView) prompt1_LinLayout.findViewById(R.id.exercisetowoListView);
        Button cancelbtn = (Button) prompt1_LinLayout.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addsetbtn = (Button) prompt1_LinLayout.findViewById(R.id.editAddSetBtn);
        Button savebtn = (Button) prompt1_LinLayout.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) prompt1_LinLayout.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) prompt1_LinLayout.findViewById(R.id.supersetEditText);


        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(wodeclinedumbbellbenchpress.this, R.layout.exercisetoworkoutlistlayout,
                mycworkoutlist));


        // The helper text appears only when no custom workout exists.
        if (mycworkoutlist.isEmpty())
        {
            exercisetoWoHelperTV.setVisibility(View.VISIBLE);
        } else
        {
            exercisetoWoHelperTV.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(
                new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int i, long l)
                    {
                        // Free users are blocked once the workout holds 12 or more exercises. The
                        // limit hit is logged and the dialog stays on the first step.
                        woname = mycworkoutlist.get(i);
                        if (!helperUtils.isPro)
                            if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)
                            {
                                helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                                ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                                return;
                            }

                        // The ".custom" suffix is stripped only for display; woname keeps the full
                        // key.
                        workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                        exerigv.setBackgroundResource(R.drawable.subchestdeclinedumbellbenchpressgif);
                        exercisenametv.setText("Decline Dumbbell Bench Press");
                        // The adapter is handed the three set lists and the workout key. Save
                        // later reads the same lists.
                        editExerciseListAdapter = new
                                EditExerciseListAdapter(
                                wodeclinedumbbellbenchpress.this,
                                R.layout.editexerciselistadapter,
                                mycworkoutlist.get(i),
                                edits1Ls,
                                edits2Ls, edits3Ls);
                        exercisetowolv.setAdapter(
                                editExerciseListAdapter
                        );
                        secondCustomDialog.setContentView(prompt1_LinLayout);
                    }
                });

        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                secondCustomDialog.dismiss();
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Worked example: reps [10, 8] and weights [50.0, 45.0] become "10;8" and
                // "50.0;45.0". Trimming the last character removes the trailing ";".
                if (!(edits1Ls.size() == 0))
                {
                    String repString = "";
                    for (int i = 0; i < edits2Ls.size(); i++)
                    {
                        repString = repString + String.valueOf(edits2Ls.get(i)) + ";";
                    }
                    repString = repString.substring(0, repString.length() - 1);

                    String wString = "";
                    for (int i = 0; i < edits3Ls.size(); i++)
                    {
                        wString = wString + String.valueOf(edits3Ls.get(i)) + ";";
                    }
                    wString = wString.substring(0, wString.length() - 1);

                    String supersetString = null;
                    // The superset text is sent only when the box is checked; otherwise null is
                    // passed.
                    if (supersetcheckbox.isChecked())
                    {
                        supersetString = supersetEditText.getText().toString();
                    }

                    // Falls back to the first exercise if the title is not found
                    int index = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++)
                    {
                        if (helperUtils.maintitle[i].equals("Decline Dumbbell Bench Press"))
                        {
                            index = i;
                            break;
                        }
                    }

                    // The image and class are taken at the index found for this exercise's title
                    // in helperUtils.maintitle.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout
                            ("Decline Dumbbell Bench Press", edits1Ls.size(), repString,
                                    wString, helperUtils.imgid[index], helperUtils.exerciseClass[index],
                                    null, null, supersetString);

                    // The workout list adapter may not exist yet, so it is refreshed only when
                    // present.
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    // Persists the whole workouts map so the new exercise survives a restart, then
                    // records the addition through ApplicationOnCreateCode.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Decline Dumbbell Bench Press", edits1Ls.size(), repString,
                            wString, supersetString);
                    secondCustomDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else
                {
                    // With no sets, nothing is saved and the dialog stays open.
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");

                }
            }
        });

        addsetbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // All three lists grow together so their sizes stay equal, which the save loops
                // rely on.
                edits1Ls.add("#");
                edits2Ls.add(0);
                edits3Ls.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after adding a set; any failure is ignored.
                try
                {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e)
                {
                }

            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Unchecking hides the field and clears its text, so a later check starts empty.
                if (isChecked)
                {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else
                {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                secondCustomDialog.dismiss();
            }
        });
    }

    /**
     * Runs after every resume, so the menu state and the ad are set again each time the screen
     * returns.
     */
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // menuState is set before setupMainMenu runs.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        // Ads are placed only for free users, in the layout's ad container.
        if (!helperUtils.isPro)
        {
            LinearLayout parentLayout = ((LinearLayout) findViewById(R.id.adViewParentLayout));
            ((ApplicationOnCreateCode) getApplication()).placeAd(parentLayout);
        }
    }

}
