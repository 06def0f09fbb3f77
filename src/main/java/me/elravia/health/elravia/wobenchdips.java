/*
 * Shows one exercise screen with instructions, a text history and two line charts, all built from
 * the same saved history string of "time:reps:weight" sessions separated by semicolons. onCreate
 * picks the pro or free layout, configures both charts, folds the sessions into one point per day,
 * renders the history as HTML, and wires the tab, related-exercise and add-to-workout buttons.
 * showAddExerciseToWorkoutDialog reuses one dialog for two steps, picking a custom workout and
 * then editing sets, and keeps the chosen workout in woname until save. onPostResume refreshes the
 * shared menu and places an ad for free users.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifTextView;

@SuppressWarnings("deprecation")
public class wobenchdips extends AppCompatActivity {

    private final String mainname = "Bench Dips";
    private final String primuscles = "Triceps, Chest, Shoulders";
    private final String secmuscles = "Forearms";
    /**
     * Step-by-step text shown in the info tab; the blank lines between steps come from the
     * embedded double newlines.
     */
    private final String insdetails = "1. Place a bench behind your back. Hold onto the bench with hands extended at shoulder width apart.\n\n" +
            "2. Your legs will be extended forward, bent at the waist and perpendicular to your torso.\n\n" +
            "3. Slowly lower your body until your butt almost touches the floor.\n\n" +
            "4. Using your triceps you will bring your torso up again, lifting yourself back up.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Keep your elbows as close as possible during the movement.\n\n" +
            "Forearms should always be pointing down.";
    /**
     * Drawable resource id shown as the difficulty icon in the info tab.
     */
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Drawable resource id shared by the info-tab animation and the exercise image in the second
     * dialog step.
     */
    private final int droidonroidsgif = R.drawable.subchestbenchdipsgif;
    /**
     * Created only when a workout is chosen in the dialog; the add-set handler calls it, which
     * works because that button sits in the second step, reached only after the adapter is set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Set to this activity in onCreate and passed to both dialog adapters.
     */
    private Activity context;
    /**
     * Name of the custom workout picked in the dialog; the picker writes it and the save handler
     * reads it to find the workout to change.
     */
    private String woname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every id looked up below must exist in whichever layout is chosen; upgrade1 and upgrade2
        // are only looked up on the free path.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);
        LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        LineChart volumeChart = findViewById(R.id.volumeGraph);

        //GRAPH OPTIONS
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().setEnabled(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        //X AXIS
        XAxis xAxis = oneRMChart.getXAxis();
        xAxis.setSpaceMin(3f);
        xAxis.setSpaceMax(3f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.rgb(155, 92, 156));
        xAxis.setDrawLabels(true);
        // Chart x values are whole hours since the epoch (see the hour conversion further down),
        // so the label turns hours back into milliseconds and prints day and short month in the
        // device time zone, for example 480000 hours becomes 480000 * 3600000 ms.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        //Y AXIS
        YAxis leftAxis = oneRMChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawZeroLine(true);
        // The axis starts at zero here; with several points and a narrow spread this minimum is
        // raised further down.
        leftAxis.setAxisMinimum(0);
        leftAxis.setSpaceBottom(0);
        leftAxis.setTextColor(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().setEnabled(false);

        //VOLUME
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().setEnabled(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        //X AXIS
        XAxis xAxisVolume = volumeChart.getXAxis();
        xAxisVolume.setSpaceMin(3f);
        xAxisVolume.setSpaceMax(3f);
        xAxisVolume.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisVolume.setTextSize(10f);
        xAxisVolume.setDrawGridLines(true);
        xAxisVolume.setDrawAxisLine(false);
        xAxisVolume.setTextColor(Color.rgb(155, 92, 156));
        xAxisVolume.setDrawLabels(true);
        // Same label conversion as the one-rep-max chart: the x value in hours is turned into
        // milliseconds and shown as day and short month.
        xAxisVolume.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        //Y AXIS
        YAxis leftAxisVolume = volumeChart.getAxisLeft();
        leftAxisVolume.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxisVolume.setDrawAxisLine(true);
        leftAxisVolume.setDrawZeroLine(true);
        leftAxisVolume.setAxisMinimum(0);
        leftAxisVolume.setSpaceBottom(0);
        leftAxisVolume.setTextColor(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().setEnabled(false);

        //GET DATA FOR GRAPH
        ArrayList<Entry> oneRMDataValues = new ArrayList<>();
        ArrayList<Entry> volumeValues = new ArrayList<>();
        // History is stored under the exercise name; the default "n/a" means nothing has been
        // saved yet.
        String totalhistory = helperUtils.getStringSharedPref("Bench Dips", "n/a");
        // For free users the history is blanked, so the graph-building block below is skipped, the
        // charts are hidden and only the upgrade buttons do anything.
        if (!helperUtils.isPro) {
            totalhistory = "";
            Button upgradeBtn1 = findViewById(R.id.upgrade1);
            Button upgradeBtn2 = findViewById(R.id.upgrade2);

            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP with SINGLE_TOP brings an existing purchase screen forward instead
                    // of stacking a second copy.
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }
        // Both "n/a" and an empty string mean there is nothing to plot, so the charts keep their
        // red no-data text.
        if (!(totalhistory.equals("n/a") | totalhistory.equals(""))) {
            String[] sessions = totalhistory.split(";");
            for (String session : sessions) {
                // Each session needs at least three colon-separated fields: epoch milliseconds,
                // reps and weight; fewer fields or non-numeric text make the index or parse throw.
                String[] data = session.split(":");
                Long dt = Long.valueOf(data[0]);
                int reps = Integer.valueOf(data[1]);
                Float weight = Float.valueOf(data[2]);
                //SEE IF WEIGHT NEEDS CONVERTING
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(data[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                // One-rep max is estimated as weight * (1 + reps / 30), so 10 reps at 50 gives 50
                // * 1.333 = 66.67; a single rep counts as the weight itself, and zero reps leave
                // the estimate at 0.
                Float oneRepMax = 0f;
                if (reps > 1) {
                    oneRepMax = (weight * (1 + ((float) reps / 30)));
                } else if (reps == 1) {
                    oneRepMax = weight;
                }
                // After the estimate is computed, both values are converted back into the display
                // unit when the app is not set to metric.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                //ADD TO GRAPH LIST IF MAX VALUE FOR THAT DAY
                //Calendar to move dt to end of the day (22:59 (23:00 is new day))
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(dt));
                // Pinning every session to the same clock time gives all sessions of one local day
                // the same timestamp, and therefore the same x position.
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long readjustedhoursDate = c.getTimeInMillis();
                // Milliseconds since the epoch are too large for a float Entry x to hold exactly,
                // while whole hours fit, so x is stored in hours; the integer division drops any
                // partial hour.
                long hoursinLowerForm = readjustedhoursDate / 1000 / 60 / 60;
                int size = oneRMDataValues.size();
                // The first session always starts the list; later ones are either merged into the
                // last point or appended.
                if (oneRMDataValues.size() == 0) {
                    oneRMDataValues.add(new Entry(hoursinLowerForm, oneRepMax));
                    volumeValues.add(new Entry(hoursinLowerForm, reps * weight));
                } else {
                    //GET CURRENTDATE
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    Date newDt = new Date(hoursinLowerForm * 60 * 60 * 1000);
                    String formattedDate = dateFormat.format(newDt);
                    //GET DATE IN LIST FOR END VALUE
                    Date oldDt = new Date((long) oneRMDataValues.get(size - 1).getX() * 60 * 60 * 1000);
                    String formattedoldDate = dateFormat.format(oldDt);
                    // On the same day, the point keeps the larger one-rep max and adds up volume;
                    // for example 10x50 and 8x60 give max(66.67, 76) = 76 and volume 500 + 480 =
                    // 980.
                    if (formattedDate.equals(formattedoldDate)) {
                        if (oneRMDataValues.get(size - 1).getY() < oneRepMax) {
                            //UPDATE EXISTING WITH NEW VALUE
                            oneRMDataValues.get(size - 1).setY(oneRepMax);
                        }
                        //UPDATE VOLUME THAT ALREADY EXISTS
                        volumeValues.get(size - 1).setY(volumeValues.get(size - 1).getY() + (reps * weight));
                    } else {
                        //ADD TO LIST
                        oneRMDataValues.add(new Entry(hoursinLowerForm, oneRepMax));
                        volumeValues.add(new Entry(hoursinLowerForm, reps * weight));
                    }
                }
            }
            int size = oneRMDataValues.size();
            // A granularity of 24 on an hour axis allows at most one label per day; with a single
            // point, exactly one label is forced so the date is not repeated.
            if (size == 1) {
                xAxis.setLabelCount(1, true);
                xAxis.setGranularity(24);
                xAxisVolume.setLabelCount(1, true);
                xAxisVolume.setGranularity(24);
            } else {
                xAxis.setGranularity(24);
                xAxisVolume.setGranularity(24);
            }
            // The list is never empty here because splitting a non-empty history yields at least
            // one session and the first one is always added.
            float minimumOneRM = oneRMDataValues.get(0).getY();
            float maximumOneRM = oneRMDataValues.get(0).getY();
            float minimumVolume = volumeValues.get(0).getY();
            float maximumVolume = volumeValues.get(0).getY();
            for (int i = 0; i < size; i++) {
                if (oneRMDataValues.get(i).getY() < minimumOneRM) {
                    minimumOneRM = oneRMDataValues.get(i).getY();
                }
                if (oneRMDataValues.get(i).getY() > maximumOneRM) {
                    maximumOneRM = oneRMDataValues.get(i).getY();
                }
                if (volumeValues.get(i).getY() < minimumVolume) {
                    minimumVolume = volumeValues.get(i).getY();
                }
                if (volumeValues.get(i).getY() > maximumVolume) {
                    maximumVolume = volumeValues.get(i).getY();
                }
            }
            // With several points and a spread under 30% of the maximum, the axis minimum becomes
            // minimum minus half the spread, clamped at zero; for example min 80, max 100 gives a
            // spread of 20, a ratio of 0.2 and an axis start of 70. Writing mAxisMinimum directly
            // replaces the zero set earlier.
            if (size != 1) {
                float oneRMDelta = maximumOneRM - minimumOneRM;
                float volDelta = maximumVolume - minimumVolume;
                if (oneRMDelta / maximumOneRM < 0.3) {
                    //STATIC - MAKES GRAPH LOOK BETTER
                    float minimumTemp = minimumOneRM - (oneRMDelta * 0.5f);
                    if (minimumTemp < 0) {
                        leftAxis.mAxisMinimum = 0;
                    } else {
                        leftAxis.mAxisMinimum = minimumTemp;
                    }
                }
                if (volDelta / maximumVolume < 0.3) {
                    //STATIC - MAKES GRAPH LOOK BETTER
                    float minimumTempVol = minimumVolume - (volDelta * 0.5f);
                    if (minimumTempVol < 0) {
                        leftAxisVolume.mAxisMinimum = 0;
                    } else {
                        leftAxisVolume.mAxisMinimum = minimumTempVol;
                    }
                }
            }
            // Dataset labels append the current weight unit, which is also the unit the values
            // were converted into above.
            LineDataSet ldsOneRM = new LineDataSet(oneRMDataValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            ldsOneRM.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            ldsOneRM.setValueTextColor(ContextCompat.getColor(this, R.color.Black));
            LineDataSet ldsVolume = new LineDataSet(volumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            ldsVolume.setColor(ContextCompat.getColor(this, R.color.holo_red_dark));
            ldsVolume.setValueTextColor(ContextCompat.getColor(this, R.color.Black));
            ldsOneRM.setDrawValues(true);
            ldsOneRM.setDrawCircles(true);
            ldsVolume.setDrawValues(true);
            ldsVolume.setDrawCircles(true);
            ldsOneRM.setCircleColor(ContextCompat.getColor(this, R.color.holo_blue_dark));
            ldsVolume.setCircleColor(ContextCompat.getColor(this, R.color.holo_red_dark));
            LineData ld1rm = new LineData(ldsOneRM);
            oneRMChart.setData(ld1rm);
            // MPAndroidChart stops drawing value labels once more than this many entries are
            // visible.
            oneRMChart.setMaxVisibleValueCount(10);
            LineData ldvol = new LineData(ldsVolume);
            volumeChart.setData(ldvol);
            volumeChart.setMaxVisibleValueCount(10);
            // invalidate redraws the charts with the data just attached.
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }
        // Each tab button shows only its own layout and gets the darker blue, while the other two
        // buttons go back to the light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                //COLOR BUTTONS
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

                //COLOR BUTTONS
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

                //COLOR BUTTONS
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        // History is read again here, not taken from the blanked graph copy, so free users still
        // see their text history.
        String totalhistoryText = helperUtils.getStringSharedPref("Bench Dips", "n/a");
        String toDisplay = "";
        // With no history, a centered placeholder is shown instead of a list.
        if (totalhistoryText.equals("n/a") | totalhistoryText.equals("")) {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            toDisplay = "<br /><br /><b>Exercise not completed.</b><br />" +
                    "<small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            String[] sessionHistory = totalhistoryText.split(";");
            String[] reverseSessionHistory = new String[sessionHistory.length];
            //REVERSE SO THE NEWEST SETS COME FIRST
            for (int i = 0; i < sessionHistory.length; i++) {
                reverseSessionHistory[i] = sessionHistory[sessionHistory.length - 1 - i];
            }
            // The newest session's timestamp gives the first date header; dateLastSet then tracks
            // the previous set's date as the loop goes on.
            String[] dateLastSplit = reverseSessionHistory[0].split(":");
            String dateLastSet = dateLastSplit[0] + "";
            //FORMAT TITLE DATE
            toDisplay = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dateLastSet)) + "</u></b></big><br /><br />";
            int c = 0;
            //ADD ALL SETS FOR A WORKOUT
            ArrayList<String> sets = new ArrayList<>();
            for (String s : reverseSessionHistory) {
                // Only sets with c from 0 to 119 are shown, which is at most 120 sets. Later sets
                // are still looped over but skipped. The note below shows only if there were more.
                if (c < 120) {
                    dateLastSplit = s.split(":");
                    String metString = "";
                    //ADD CORRECT METRIC - STITCHING
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(dateLastSplit[0]);
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            metString = "kg";
                        } else {
                            metString = "lb";
                        }
                    } else {
                        metString = helperUtils.getWeightUnit();
                    }
                    dateLastSplit = s.split(":");
                    String date = helperUtils.formatDateTimeReadable(Long.valueOf(dateLastSplit[0]));
                    // A change in readable date flushes the buffered day and opens a header for
                    // the new day. For example, newest-first A and B on day 2 and then C on day 1:
                    // the header for day 2 is already written, A and B are buffered, and C prints
                    // B as Set 1 and A as Set 2 before opening the day 1 header.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(dateLastSet)).equals(date)) {
                        //SHOW PREVIOUS DATES SETS
                        for (int i = 0; i < sets.size(); i++) {
                            // Reading the buffer from its end numbers the day's oldest set as Set
                            // 1; set numbers 10 and above use the tab1 string resource, and lower
                            // numbers use tab2.
                            if (i >= 9) {
                                toDisplay = toDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - i);
                            } else {
                                toDisplay = toDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - i);
                            }
                        }
                        //REMOVE PREVIOUS SETS FOR NEXT DATE
                        sets.clear();
                        toDisplay = toDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date + "</u></b></big><br /><br />";
                    }
                    // Each row shows reps, the weight rounded by round3toString and the unit found
                    // for that session.
                    sets.add("<big>" + dateLastSplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(dateLastSplit[2])) + "</big> <small>" + metString + "</small><br />");
                    //CHECK DATE
                    dateLastSet = dateLastSplit[0];
                    c++;
                }
            }
            //ADD NEWEST SETS
            for (int i = 0; i < sets.size(); i++) {
                if (i >= 9) {
                    toDisplay = toDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - i);
                } else {
                    toDisplay = toDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - i);
                }
            }
            sets.clear();
            // The note appears only when more sessions are stored than the 120 that can be shown.
            if (reverseSessionHistory.length > 120) {
                toDisplay = toDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the tags and the &nbsp; runs into the styled, indented text.
        historyTV.setText(Html.fromHtml(toDisplay));

        TextView name = findViewById(R.id.mainname);
        TextView primuscular = findViewById(R.id.primuscles);
        TextView secmuscular = findViewById(R.id.secmuscles);
        ImageView backBtn = findViewById(R.id.backArrowIV);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GifTextView droidimg = findViewById(R.id.droidonroidsgif);
        droidimg.setBackgroundResource(droidonroidsgif);
        ImageView diffi = findViewById(R.id.diffiicon);
        TextView insdet = findViewById(R.id.insdetails);
        TextView adddet = findViewById(R.id.adddetails);
        name.setText(mainname);
        primuscular.setText(primuscles);
        secmuscular.setText(secmuscles);
        // Related-exercise images open those exercises' screens; the flags reuse an existing
        // instance instead of stacking another.
        ImageView but1 = findViewById(R.id.relbutone);
        but1.setBackgroundResource(R.drawable.subtricepsdips);
        but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodips.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ImageView but2 = findViewById(R.id.relbuttwo);
        but2.setBackgroundResource(R.drawable.subtricepskullcrusher);
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woskullcrusher.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        /////SET BUTTON TEXT
        TextView reltxt1 = findViewById(R.id.reltextone);
        TextView reltxt2 = findViewById(R.id.reltexttwo);
        reltxt1.setText("Dips");
        reltxt2.setText("Skullcrusher");
        //////
        insdet.setText(insdetails);
        adddet.setText(adddetails);
        diffi.setImageResource(diffiicon);

        //////////ADD TO WORKOUT
        context = this;
        ImageView addtoWorkout = (ImageView) findViewById(R.id.addtowobtn);
        addtoWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Builds two views up front and shows the first, a list of custom workouts; picking one
     * switches the same dialog to the second view, where sets are edited in three parallel lists
     * and saved into the chosen workout, the workouts file and an analytics event.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated without a parent, so the window is later set to WRAP_CONTENT to size the dialog
        // to its content.
        final View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // The window feature has to be requested before content is set, so this call comes ahead
        // of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts with difficulty "Custom" are offered as targets.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        Button closeBtn = view.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView myworkout_lv1 = view.findViewById(R.id.exercisetowolistv);
        //SECOND PART OF DIALOG
        final View view2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = view2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        //DEFAULT ROW
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametv1 = view2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = view2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = view2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolv2 = view2.findViewById(R.id.exercisetowoListView);
        Button cancelExerciseToWorkoutBtn = view2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = view2.findViewById(R.id.editAddSetBtn);
        Button saveButtonToWorkoutBtn = view2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCheckbox = view2.findViewById(R.id.supersetcheckbox);
        final EditText supersetET = view2.findViewById(R.id.supersetEditText);
        //LIST OF CUSTOM WORKOUTS
        exercisetoworkoutlistadapter exercisetoworkout_la = new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        myworkout_lv1.setAdapter(exercisetoworkout_la);
        // The helper text is visible only when there are no custom workouts to pick.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        myworkout_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positionInner, long l) {
                woname = mycworkoutlist.get(positionInner);
                //CHECK WORKOUT LIMITS
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    //POSTION = POSITION IN LIST
                    workoutnametv1.setText(mycworkoutlist.get(positionInner).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(positionInner), editSets, editReps, editWeight);
                    exercisetowolv2.setAdapter(editExerciseListAdapter);
                    dialog.setContentView(view2);
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        /////SET TABLE - FINISH FOR ADD TO WORKOUT BUTTON
        saveButtonToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty set list shows a message and saves nothing.
                if (editSets.size() != 0) {
                    //REPS
                    String eReps = "";
                    // Reps are joined with semicolons and the trailing one is removed, so [8, 10]
                    // becomes "8;10"; weights are joined the same way from their float strings,
                    // for example "20.0;22.5".
                    for (int i = 0; i < editReps.size(); i++) {
                        eReps = eReps + editReps.get(i) + ";";
                    }
                    eReps = eReps.substring(0, eReps.length() - 1);
                    //WEIGHT
                    String eWeight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        eWeight = eWeight + editWeight.get(i) + ";";
                    }
                    eWeight = eWeight.substring(0, eWeight.length() - 1);
                    // Superset text stays null unless the checkbox is ticked.
                    String superSettext = null;
                    if (supersetCheckbox.isChecked()) {
                        superSettext = supersetET.getText().toString();
                    }
                    // The exercise's position in helperUtils.maintitle selects its image id and
                    // class from the matching arrays; if the name is not found, index 0 is used.
                    int index = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            index = i;
                            break;
                        }
                    }
                    //SAVE WHOLE TABLE
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,
                            editSets.size(),
                            eReps,
                            eWeight,
                            helperUtils.imgid[index],
                            helperUtils.exerciseClass[index],
                            null,
                            null,
                            superSettext);
                    //UPDATE CUSTOM WORKOUTS LIST IF SELECTED
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    //////SAVE TO FILE
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), eReps, eWeight, superSettext);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });
        //ADD SET BUTTON
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a default row identical to the initial one and notifies the adapter so
                // the new row shows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //CLOSE KEYBOARD
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });
        supersetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking hides the field and clears it, so text that is no longer shown is not
                // saved as a superset.
                if (isChecked) {
                    supersetET.setVisibility(View.VISIBLE);
                    supersetET.requestFocus();
                } else {
                    supersetET.setVisibility(View.INVISIBLE);
                    supersetET.setText("");
                }
            }
        });
        cancelExerciseToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPostResume() {
        // menuState is set before setupMainMenu runs; free users also get an ad placed in the
        // layout's ad container.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }

}
