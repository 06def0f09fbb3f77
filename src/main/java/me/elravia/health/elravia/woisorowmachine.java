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

public class woisorowmachine extends androidx.appcompat.app.AppCompatActivity {

    private final String mainname = "ISO Row Machine";
    private final String primuscles = "Lats, Middle Back, Biceps";
    private final String secmuscles = "Shoulders";
    private final String insdetails = "1. Select the desired weight and position yourself onto the machine (Handles should be at chest level).\n" +
            "\n" +
            "2. Pull the handles towards your torso, retracting your shoulder blades as you flex the elbow.\n" +
            "\n" +
            "3. Pause at the bottom before you slowly begin to return the the initial position.\n" +
            "\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "Always keep tension on the muscle throughout the exercise.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subbackisorowmachinegif;
    private String woname;
    private Activity context;
    private EditExerciseListAdapter editExerciseListAdapter;
// onCreate runs once when activity is first created. This is where this
    // activity does anything that is needed when it is actually created (like
    // initialising things to their default values etc..)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// View... decide which XML layout to use for the activity...
        // pro users get the layout without upgrade buttons
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        // ////////////////////////////////////////////////////////////////////////////
        // //CHARTING AND GRAPHESLIB
        // ///////////////////////////////////////////////////////////////////////////
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LineChart chartONERM = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart chartVOLUME = (LineChart) findViewById(R.id.volumeGraph);

        chartONERM.setTouchEnabled(true);
        chartONERM.getDescription().g(false);
        chartONERM.setNoDataText("Not enough data - complete some more workouts.");
        chartONERM.setNoDataTextColor(android.graphics.Color.RED);
        chartONERM.setHighlightPerDragEnabled(true);
        h_2 xAxisONERM = chartONERM.getXAxis();
        xAxisONERM.N(3f);
        xAxisONERM.M(3f);
        xAxisONERM.S(h_2.a_2.BOTTOM);
        xAxisONERM.i(10f);
        xAxisONERM.G(true);
        xAxisONERM.H(false);
        xAxisONERM.h(Color.rgb(155, 92, 156));
        xAxisONERM.F(true);
        xAxisONERM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                //value is just the hours since 1970 UTC
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd MMM");
                simpleDateformat.setTimeZone(TimeZone.getDefault());
                // The x values are hour counts, not milliseconds, so they must be scaled back up
                // before formatting. Whole hour counts below 2^24 are held exactly in a float, so
                // the cast to long does not shift the day.
                long valueLong = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateformat.format(new Date(valueLong));
            }
        });

        i_2 leftAxisONERM = chartONERM.getAxisLeft();
        leftAxisONERM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisONERM.H(true);
        leftAxisONERM.J(true);
        leftAxisONERM.E(0);
        leftAxisONERM.j(0);
        leftAxisONERM.h(Color.rgb(155, 92, 116));

        chartONERM.getAxisRight().g(false);

        chartVOLUME.setTouchEnabled(true);
        chartVOLUME.getDescription().g(false);
        chartVOLUME.setNoDataText("Not enough data - complete some more workouts.");
        chartVOLUME.setNoDataTextColor(android.graphics.Color.RED);
        chartVOLUME.setHighlightPerDragEnabled(true);
        h_2 xAxisVOLUME = chartVOLUME.getXAxis();
        xAxisVOLUME.N(3f);
        xAxisVOLUME.M(3f);
        xAxisVOLUME.S(h_2.a_2.BOTTOM);
        xAxisVOLUME.i(10f);
        xAxisVOLUME.G(true);
        xAxisVOLUME.H(false);
        xAxisVOLUME.h(Color.rgb(155, 92, 156));
        xAxisVOLUME.F(true);
        xAxisVOLUME.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                //value is just the hours since 1970 UTC
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd MMM");
                simpleDateformat.setTimeZone(TimeZone.getDefault());
                long valueLong = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateformat.format(new Date(valueLong));
            }
        });

        i_2 leftAxisVOLUME = chartVOLUME.getAxisLeft();
        leftAxisVOLUME.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVOLUME.H(true);
        leftAxisVOLUME.J(true);
        leftAxisVOLUME.E(0);
        leftAxisVOLUME.j(0);
        leftAxisVOLUME.h(Color.rgb(155, 92, 116));

        chartVOLUME.getAxisRight().g(false);

        ArrayList<j_2> yVALSONERM = new ArrayList<j_2>();
        ArrayList<j_2> yVALSVOLUME = new ArrayList<j_2>();


        String exFromHM = helperUtils.getStringSharedPref(mainname, "n/a");


        if (!helperUtils.isPro) {

            // These buttons are looked up only on the free path, because only the free layout is
            // set up with upgrade buttons.
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an instance of the target activity already
                    // in the task and removes any activities above it, so repeated taps do not
                    // stack copies.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            chartVOLUME.setVisibility(View.INVISIBLE);
            chartONERM.setVisibility(View.INVISIBLE);
            exFromHM = "";
        }

        // The free version clears exFromHM, so the whole chart block is skipped. Stored history
        // defaults to "n/a", and both that and an empty string mean there is nothing to plot.
        if (!(exFromHM.equals("n/a") | exFromHM.equals(""))) {

            String[] exFromHMSplit = exFromHM.split(";");

            for (String s : exFromHMSplit) {
                String[] exFromHMSplitSUB = s.split(":");
                // get the date
                Long date = Long.valueOf(exFromHMSplitSUB[0]);
                // get the reps AND convert the reps to an int.
                int reps = Integer.valueOf(exFromHMSplitSUB[1]);
                // get the weight
                Float weight = Float.valueOf(exFromHMSplitSUB[2]);

                // date should reflect the whole days
                //food for thought... it doesnt really matter what the precise
                //timestamp is as long as it corresponds with the day
                //THE PLAN:
                //So we will take the timestamp, convert to days
                //put it back into a timestamp and set the time for 10pm the
                // same day. Then we will display this as the correct day but yet it
                //will all be consistent

                // get the metric info if it is there.
                OverallDataWFloat tsMap = MainWorkouts.overAllWFloat.get(exFromHMSplitSUB[0]);
                //default set value
                boolean isMetric = true;
                if (tsMap != null) {
                    isMetric = tsMap.getMetric();
                } else {
                    isMetric = helperUtils.isMetric;
                }

                // Each entry's weight is read in the unit it was saved with. That unit comes from
                // the per-timestamp flag when one exists, otherwise from the current setting.
                // Everything is brought to kg first so that sets saved in different units can be
                // compared.
                if (!isMetric) {
                    // convert weight to kg
                    weight = weight / helperUtils.metricConversion;
                }

                // calculate 1RM IN KG
                Float oneRM = 0.0f;
                if (reps > 1) {
                    // Estimated one rep max, with weight in kg at this point. For example, 60 kg
                    // for 10 reps gives 60 * (1 + 10/30) = 80. One rep uses the weight as it is,
                    // and zero or negative reps leave the estimate at 0.
                    oneRM = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    oneRM = weight;
                }

                // convert back in lb
                if (!helperUtils.isMetric) {
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }


                // Take the days and push the hour up to 10pm that same day
                Calendar tenpm = Calendar.getInstance();
                tenpm.setTimeZone(TimeZone.getDefault());
                tenpm.setTime(new Date(date));
                tenpm.set(Calendar.HOUR_OF_DAY, 22);
                tenpm.set(Calendar.MINUTE, 59);
                tenpm.set(Calendar.SECOND, 59);
                tenpm.set(Calendar.MILLISECOND, 999);
                // Dividing the 22:59:59.999 local time back down to whole hours puts every set
                // from one local day on the same x value. For example, pinning 1456960218326 ms
                // to 22:59:59.999 that day lands on the hour that starts
                // at 22:00 local. Later sets from the same day therefore line up with earlier
                // ones.
                long eveningTS = tenpm.getTimeInMillis() / 1000 / 60 / 60;

                //Now check if there are existing points, if there are NOT then put it in the first slot
                int size = yVALSONERM.size();
                // yVALSONERM and yVALSVOLUME are always added to or changed together, so they stay
                // the same length. The min/max loop below indexes both with one size.
                if (yVALSONERM.size() == 0) {
                    yVALSONERM.add(new j_2(eveningTS, oneRM));
                    yVALSVOLUME.add(new j_2(eveningTS, (weight * reps)));
                } else {
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
                    sdfDate.setTimeZone(TimeZone.getDefault());
                    // get the 2 dates.
                    String date1 = sdfDate.format(new Date(eveningTS * 60 * 60 * 1000));
                    String date2 = sdfDate.format(new Date((long) yVALSONERM.get(size - 1).f() * 60 * 60 * 1000));

                    // Only the newest point is checked, so same-day merging relies on the stored
                    // entries being in ascending time order. Both dates are local yyyyMMdd
                    // strings, so sets merge only when they fall on the same local calendar day.
                    // For example, sets of 10 x 50 and 8 x 60 on one day add 500 + 480 = 980 to
                    // that day's volume.
                    if (date1.equals(date2)) {
                        // check the ONERM
                        if (yVALSONERM.get(size - 1).c() < oneRM) {
                            yVALSONERM.get(size - 1).e(oneRM);
                        }
                        // now do the VOLUME
                        yVALSVOLUME.get(size - 1).e(yVALSVOLUME.get(size - 1).c() + (weight * reps));

                    } else {
                        yVALSONERM.add(new j_2(eveningTS, oneRM));
                        yVALSVOLUME.add(new j_2(eveningTS, (weight * reps)));
                    }

                }
            } // end for loop

            // If there is only one point... so we make it visible.
            // so it is not just a dot!
            if (yVALSONERM.size() == 1) {
                xAxisONERM.L(1, true);
                xAxisONERM.I(24);
                xAxisVOLUME.L(1, true);
                xAxisVOLUME.I(24);
            } else {
                xAxisONERM.I(24);
                xAxisVOLUME.I(24);
            }

            int size = yVALSONERM.size();
            //get the ONERM min and max
            float min = yVALSONERM.get(0).c();
            float max = yVALSONERM.get(0).c();
            //get the VOLUME min and max
            float vmin = yVALSVOLUME.get(0).c();
            float vmax = yVALSVOLUME.get(0).c();

            //loop through the arrays and find the lowest and BIGGEST
            for (int i = 0; i < size; i++) {
                if (yVALSONERM.get(i).c() < min) {
                    min = yVALSONERM.get(i).c();
                }
                if (yVALSONERM.get(i).c() > max) {
                    max = yVALSONERM.get(i).c();
                }

                //get bigs and lows of the volume
                if (yVALSVOLUME.get(i).c() < vmin) {
                    vmin = yVALSVOLUME.get(i).c();
                }
                if (yVALSVOLUME.get(i).c() > vmax) {
                    vmax = yVALSVOLUME.get(i).c();
                }
            }


            // With a single point the range is 0, so the lower bound is left alone.
            if (size != 1) {
                float range = max - min;
                float vrange = vmax - vmin;

                // when the range is small compared to the maximum, start the axis half a range below the minimum (never below 0)
                if ((range / max) < 0.3) {
                    float minT = (min - (range * 0.5f));
                    if (minT < 0f) {
                        leftAxisONERM.G = 0f;
                    } else {
                        leftAxisONERM.G = minT;
                    }
                }

                if ((vrange / vmax) < 0.3) {
                    float minT = (vmin - (vrange * 0.5f));
                    if (minT < 0f) {
                        leftAxisVOLUME.G = 0f;
                    } else {
                        leftAxisVOLUME.G = minT;
                    }
                }
            }

            l_2 set1 = new l_2(yVALSONERM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(yVALSVOLUME, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 dataONERM = new k_2(set1);
            chartONERM.setData(dataONERM);
            chartONERM.setMaxVisibleValueCount(10);

            k_2 dataVOLUME = new k_2(set2);
            chartVOLUME.setData(dataVOLUME);
            chartVOLUME.setMaxVisibleValueCount(10);


            //REFRESH THE CHART.
            chartONERM.invalidate();
            chartVOLUME.invalidate();

        } //end if has exercise in it.


/////////////THE INFO BUTTON////////////////////
// info button - shows details of the exercise.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                // highlight the selected button
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });// end info button

/////////////THE GRAPH BUTTON////////////////////
// graph button - show graphs on the exercise.
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);

                // highlight the selected button
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }

        }); //end graph button


/////////////THE HISTORY BUTTON////////////////////
// History button - show recent exercise history.
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                // highlight the selected button
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }

        }); //end HISTORY button

        // first get the sharepref...
        String histlongstring = helperUtils.getStringSharedPref(mainname, "n/a");
        if (histlongstring.equals("n/a") | histlongstring.equals("")) {
            // center the message when there is no history
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            histlongstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // split into array - entries are stored in ascending order,
            // so reverse it before you continue.
            String[] splithist = histlongstring.split(";");
            String[] splithistrev = new String[splithist.length];
            for (int i = 0; i < splithist.length; i++) {
                // Reverses the entries so the newest comes first. For example, a;b;c becomes c, b,
                // a.
                splithistrev[i] = splithist[(splithist.length - 1) - i];
            }

            // need to get the first one to compare
            String[] check = splithistrev[0].split(":");
            // The newest entry's date seeds both the first header and the comparison value. That
            // way the first group is printed without the leading break that later headers carry.
            String dloop = check[0];

            // instantiate a variable string - we want to add more bits onto it
            String t = "";

            // by default we set it to:
            t = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dloop)) + "</u></b></big><br /><br />";
            ArrayList<String> subNew = new ArrayList<String>();
            String newDate = "";
            String outputBit = "";
            // Limit the history display on exercises.
            int maxHistC = 0;
            for (int i = 0; i < splithistrev.length; i++) {
                // Once the counter reaches 120 the loop keeps running but adds nothing more to the
                // text.
                if (maxHistC < 120) {
                    String[] sub2 = splithistrev[i].split(":");
                        /* ex sub2 is:
                        [0] 1456960218326
                        [1] 1
                        [2] 10
                         */

                    // get the weight metric for that day
                    OverallDataWFloat odwfTemp = MainWorkouts.overAllWFloat.get(sub2[0]);
                    //default set value
                    String weightMetric = "";
                    // History shows each weight exactly as it was stored, with no conversion. The
                    // label follows that entry's saved unit, or falls back to the current unit
                    // when no record exists for its timestamp.
                    if (odwfTemp != null) {
                        if (odwfTemp.getMetric()) {
                            weightMetric = "kg";
                        } else {
                            weightMetric = "lb";
                        }
                    } else {
                        weightMetric = helperUtils.getWeightUnit();
                    }

                    outputBit = "<big>" + sub2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(sub2[2])) + "</big> <small>" + weightMetric + "</small><br />";
                    newDate = sub2[0];

                    // Sets group together for as long as their formatted date text stays the same.
                    // A change in that text closes the group and starts a new header.
                    if (!(helperUtils.formatDateTimeReadable(Long.valueOf(dloop)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(newDate))))) {
                        // WHEN A NEW DATE COMES UP IN THE SEQUENCE WE OUTPUT
                        // THE STORED SETS OF THE PREVIOUS DATE IN REVERSE
                        for (int ii = 0; ii < subNew.size(); ii++) {
                            // From Set 10 onward a different spacing string is used, so two-digit
                            // set numbers get their own gap.
                            if (ii >= 9) {
                                t = t + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab1) + subNew.get(subNew.size() - 1 - ii);
                            } else {
                                t = t + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab2) + subNew.get(subNew.size() - 1 - ii);
                            }
                        }
                        // clear the subNew array
                        subNew.clear();

                        // put the date and the empty line at the end!
                        String pageHeader = "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(newDate)) + "</u></b></big><br /><br />";
                        t = t + pageHeader;
                    }
                    subNew.add(outputBit);

                    dloop = newDate;

                    maxHistC++;
                } // end limiting the history entries for for line
            }  // end limiting the entire for line

            // NOW WE BRING THE LAST SET OF ROWS THAT DIDNT GET MADE YET!
            for (int i = 0; i < subNew.size(); i++) {
                if (i >= 9) {
                    t = t + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + subNew.get(subNew.size() - 1 - i);
                } else {
                    t = t + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + subNew.get(subNew.size() - 1 - i);
                }
            }

            subNew.clear();
            histlongstring = t;

            // The note is added only when there are more entries than the limit.
            if (splithistrev.length > 120) {
                histlongstring = histlongstring + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
// SETTHE TEXT FIELD FOR THE HISTORY TO
        // WHATEVER YOU GOT!
        //HTML to make text bold
        historyTV.setText(Html.fromHtml(histlongstring));
// go back (previous screen) button
        ImageView bimgbackarrow = (ImageView) findViewById(R.id.backArrowIV);
        bimgbackarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        }); // end on click listener.

// now show the gif once everything else is complete
        GifTextView droidgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        // PASS THE BACKGROUND GIF IMAGE FOR THAT EXERCISE
        droidgif.setBackgroundResource(droidonroidsgif);

// now get reference to other various UI dude things.
        ImageView diffi = (ImageView) findViewById(R.id.diffiicon);
        TextView insdet = (TextView)

                findViewById(R.id.insdetails);
        TextView adddet = (TextView)

                findViewById(R.id.adddetails);

        // set the mainname etc...
        TextView mainnameID = (TextView) findViewById(R.id.mainname);
        mainnameID.setText(mainname);
        TextView primusclesID = (TextView) findViewById(R.id.primuscles);
        primusclesID.setText(primuscles);
        TextView secmusclesID = (TextView) findViewById(R.id.secmuscles);
        secmusclesID.setText(secmuscles);

// /////////////////////RELATED EXERCISES/////////////////////////////////////
        // related exercise buton ONE...
        ImageView rBTNone = (ImageView) findViewById(R.id.relbutone);
        rBTNone.setBackgroundResource(R.drawable.subbackreversegripbentoverrows);
        rBTNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rel ex one is:
                // Reverse grip bent over rows

                Intent i = new Intent(view.getContext(), woreversegripbentoverrows.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }

        }); // end onCLicklisten )

        // related exercise buton TWO...
        ImageView rBTNtwo = (ImageView) findViewById(R.id.relbuttwo);
        rBTNtwo.setBackgroundResource(R.drawable.subbackinvertedrow);
        rBTNtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rel ex two is:
                // inverted row

                Intent i = new Intent(view.getContext(), woinvertedrow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }

        }); // end onCLicklisten )

        // now set the text for the related i.e.
        TextView rTXTone = (TextView) findViewById(R.id.reltextone);
        rTXTone.setText("Reverse Grip Bent-Over Rows");
        TextView rTXTtwo = (TextView) findViewById(R.id.reltexttwo);
        rTXTtwo.setText("Inverted Row");

        //Now change the text on the main screen
        insdet.setText(insdetails);
        adddet.setText(adddetails);
// decide which icon
        diffi.setImageResource(diffiicon);
        // Set before the add button's listener is attached, because the dialog's adapters use this
        // field.
        context = this;

//// button - for adding exercise to workout//////

        ImageView addbtn = (ImageView) findViewById(R.id.addtowobtn);
        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }

        });
    } //end on create
// function to show the "add exercise to Workout"
// PART ONE
    //Show a dialog to add the EXERCISE to a WORKOUT
    private void showAddExerciseToWorkoutDialog(Context ctx) {

        final LayoutInflater inflater = LayoutInflater.from(ctx);
        //first inflate the PART_1 layout, when you get done with it,
        //we will inflate PART_2!
        final View v = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Android only accepts window features requested before content is added, so this call
        // must come before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // BUILD A LIST OF THE NAMES OF THE CUSTOM WORKOUTS
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // Only workouts marked "Custom" can receive exercises, and their keys double as the list
        // labels.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            //put into stringarray
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }


        final Button btnClose = (Button) v.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTV = (TextView) v.findViewById(R.id.exerciseToWoHelperTv);
        final ListView lv = (ListView) v.findViewById(R.id.exercisetowolistv);


        final View d2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView title = (TextView) d2.findViewById(R.id.editExerciseWeightDisplayTv);

        title.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());


        //AND FOR Part two Exercise info.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        // The dialog starts with one empty set. The same list instances are handed to the adapter
        // and later read on save.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametv = (TextView) d2.findViewById(R.id.workoutnametextview);
        final GifTextView exIV = (GifTextView) d2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) d2.findViewById(R.id.exerciseNametv);
        final ListView editLv = (ListView) d2.findViewById(R.id.exercisetowoListView);

        final Button cancelEditBtn = (Button) d2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSet = (Button) d2.findViewById(R.id.editAddSetBtn);
        final Button editSaveBtn = (Button) d2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superset = (CheckBox) d2.findViewById(R.id.supersetcheckbox);
        final EditText supersetET = (EditText) d2.findViewById(R.id.supersetEditText);

        // initialise the listview with the TITLE of the CUSTOM workouts...
        lv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // now decide on the message for the top of the LISTVIEW
        // title2 textview message
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTV.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTV.setVisibility(View.INVISIBLE);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                woname = mycworkoutlist.get(position);
                // free users are limited to 12 exercises per custom workout
                String FreeUserMessage = "";
                // At 12 exercises the free version blocks the add, so a free custom workout can
                // never go past 12.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    FreeUserMessage = "Limit of 12 exercises per custom workout, " +
                            "delete some exercises or upgrade to PRO.\n";
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", FreeUserMessage);
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                } else {

                    // Workout keys carry a ".custom" suffix, which is removed only for display.
                    workoutnametv.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exIV.setBackgroundResource(R.drawable.subbackisorowmachinegif);
                    exerciseNametv.setText("ISO Row Machine");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    editLv.setAdapter(editExerciseListAdapter);
                    // Part two replaces part one inside the same dialog, so cancel and save
                    // dismiss everything at once.
                    dialog.setContentView(d2);
                }
            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        editSaveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                //must have at least 1 set...
                if (editSets.size() != 0) {

                    String eReps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        eReps = eReps + editReps.get(i) + ";";
                    }
                    eReps = eReps.substring(0, eReps.length() - 1);
                    //convert editWeight to STRING
                    String eWeight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        eWeight = eWeight + editWeight.get(i) + ";";
                    }
                    eWeight = eWeight.substring(0, eWeight.length() - 1);

                    // The superset text is null when the box is unchecked, and may be an empty
                    // string when it is checked but left blank.
                    String ssCheck = null;
                    if (superset.isChecked()) {
                        ssCheck = supersetET.getText().toString();
                    }

                    //find the index of this exercise in the built-in exercise names
                    int j = 0;
                    for (int tracker = 0; tracker < helperUtils.maintitle.length; tracker++) {
                        if (helperUtils.maintitle[tracker].equals("ISO Row Machine")) {
                            j = tracker;
                            break;
                        }
                    }


                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("ISO Row Machine", editSets.size(), eReps, eWeight, helperUtils.imgid[j], helperUtils.exerciseClass[j], null, null, ssCheck);
                    if (MainWorkouts.mcwl != null) {
                        //refresh the workout list
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // save the workouts...
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    // LOG FIREBASE
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "ISO Row Machine", editSets.size(), eReps, eWeight, ssCheck);
                    // dismmiss the dialog since it iS added!
                    dialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");


                } else {

                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");

                }

            }

        });

        editAddSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);

                // The adapter is created only when a workout is picked, and this button sits in
                // the part-two view that is shown only after that. So the adapter is never null
                // here.
                editExerciseListAdapter.notifyDataSetChanged();
                //hide the keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A failure to hide the keyboard is ignored, so adding a set still succeeds.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });


        superset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetET.setVisibility(View.VISIBLE);
                    supersetET.requestFocus();
                } else {
                    supersetET.setVisibility(View.INVISIBLE);
                    supersetET.setText("");
                }
            }
        });

        cancelEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }

        });
    }

    //need it for BANNER ADS
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            // Ads are placed only in the free version, on every resume.
            final LinearLayout myAdContainer = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(myAdContainer);
        }
    }

}
