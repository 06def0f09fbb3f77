/*
 * Builds the chin-up exercise screen: instructions, two charts and a text history, all parsed from
 * the "Chinups" shared preference, plus a dialog that adds chin-ups to a custom workout. onCreate
 * parses the stored results twice. One pass makes per-day chart points (estimated one-rep max and
 * summed volume); the other makes an HTML history grouped by date. It then wires three tab buttons
 * that switch between the info, graph and history layouts. The dialog has two stages that share
 * the field woname and three set lists: picking a workout swaps in the set editor, and saving
 * writes the exercise into MainWorkouts.workoutsMap and persists it to file.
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

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wochinup extends androidx.appcompat.app.AppCompatActivity {

/**
 * Shown as the screen title and also used as the preference key when the history text is built.
 */
private final String mainname = "Chinups";
private final String primuscles = "Lats, Biceps";
private final String secmuscles = "Forearms";
private final String insdetails = "1. Hold on to the pull-up bar with hands placed at closer than shoulder width apart. Your palms should be facing your body.\n\n2. As your arms are fully extended out you should angle your torso back a slight amount and stick out your chest.\n\n3. Now exhale as you raise your torso up until your head is at about the same height as the bar. Keep the elbows tucked close to your body and focus on contracting the biceps during this movement.\n\n4. Pause for a second at the top position before you breath in and slowly lower your body back down.\n\n5. Repeat for the required number of repetitions.";
private final String adddetails = "You may use an assisted pull-up machine to perform this exercise if you are having difficulties.\n\nAdvanced lifters may add weights with a weight belt.";
private final int diffiicon = R.drawable.mediumdif;
private final int droidonroidsgif = R.drawable.sublatschinupsgif;
/**
 * Set when a workout is picked in the dialog and read later by the save handler, so a save always
 * targets the last picked workout.
 */
private String woname;
/**
 * Created only when a workout is picked; the add-set handler calls notifyDataSetChanged on it,
 * which is safe because that button lives in the view shown after the pick.
 */
private EditExerciseListAdapter editExerciseListAdapter;
/**
 * Assigned near the end of onCreate and passed to both list adapters built inside the dialog.
 */
private Activity context;

@Override
protected void onCreate (Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Every id looked up below comes from whichever layout is chosen here; the free path also
	// needs upgrade1, upgrade2 and adViewParentLayout.
	if (helperUtils.isPro)
		setContentView(R.layout.wogrouppro);
	else
		setContentView(R.layout.wogroupfree);
	Button infobtn = findViewById(R.id.infoBtn);
	final Button graphbtn = findViewById(R.id.graphBtn);
	final Button histbtn = findViewById(R.id.historyBtn);
	final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
	final LinearLayout hisLayout = findViewById(R.id.historyLayout);
	final LinearLayout insLayout = findViewById(R.id.infoLayout);
	// A final copy, so the anonymous tab listeners below can capture it.
	final Button infoBtn = infobtn;
	final TextView histv = findViewById(R.id.historyTV);
	LineChart rmChart = findViewById(R.id.oneRMGraph);
	LineChart volChart = findViewById(R.id.volumeGraph);
	// start rmChart setup
	rmChart.setTouchEnabled(true);
	rmChart.getDescription().g(false);
	rmChart.setNoDataText("Not enough data - complete some more workouts.");
	rmChart.setNoDataTextColor(Color.RED);
	rmChart.setHighlightPerDragEnabled(true);
	h_2 xAxis = rmChart.getXAxis();
	xAxis.N(3f);
	xAxis.M(3f);
	xAxis.S(h_2.a_2.BOTTOM);
	xAxis.i(10f);
	xAxis.G(true);
	xAxis.H(false);
	xAxis.h(Color.rgb(155,92,156));
	xAxis.F(true);
	// Chart x values are hours since the epoch (see the parsing loop), so the label turns them
	// back into milliseconds and prints day and month in the device time zone.
	xAxis.O(new o1.d_2() {
	    @Override
	    public String getFormattedValue(float value, m1.a_2 axis) {
	        SimpleDateFormat dateFormat = new SimpleDateFormat ("dd MMM");
	        dateFormat.setTimeZone(TimeZone.getDefault());
	        // For example, a value of 48.0 becomes 48 hours, or 172,800,000 ms; the long cast
	        // drops fractions, so 48.9 gets the same label.
	        long millis = TimeUnit.HOURS.toMillis((long) value);
	        return dateFormat.format(new Date(millis));
	    }
	});
	i_2 leftAxis = rmChart.getAxisLeft();
	leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
	leftAxis.H(true);
    leftAxis.J(true);
	leftAxis.E(0f);
	leftAxis.j(0f);
	leftAxis.h(Color.rgb(155,92,116));

	rmChart.getAxisRight().g(false);
	// end rm chart setup

	// start vol chart setup
	volChart.setTouchEnabled(true);
	volChart.getDescription().g(false);
	volChart.setNoDataText("Not enough data - complete some more workouts.");
	volChart.setNoDataTextColor(Color.RED);
	volChart.setHighlightPerDragEnabled(true);
	// The same local variable is reused for the volume chart, and every setting mirrors the rm
	// chart so both charts get the same x-axis setup.
	xAxis = volChart.getXAxis();
	xAxis.N(3f);
	xAxis.M(3f);
	xAxis.S(h_2.a_2.BOTTOM);
	xAxis.i(10f);
	xAxis.G(true);
	xAxis.H(false);
	xAxis.h(Color.rgb(155,92,156));
	xAxis.F(true);
	xAxis.O(new o1.d_2() {
	    @Override
	    public String getFormattedValue(float value, m1.a_2 axis) {
	        SimpleDateFormat dateFormat = new SimpleDateFormat ("dd MMM");
	        dateFormat.setTimeZone(TimeZone.getDefault());
	        long millis = TimeUnit.HOURS.toMillis((long) value);
	        return dateFormat.format(new Date(millis));
	    }
	});
	leftAxis = volChart.getAxisLeft();
	leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
	leftAxis.H(true);
    leftAxis.J(true);
	leftAxis.E(0f);
	leftAxis.j(0f);
	leftAxis.h(Color.rgb(155,92,116));

	volChart.getAxisRight().g(false);
    // end volChart setup

	ArrayList<j_2> valuesRM = new ArrayList<>();
	ArrayList<j_2> valuesVol = new ArrayList<>();
	// Entries are separated by ';' and each holds "timeMillis:reps:weight"; "n/a" comes back when
	// nothing is stored.
	String resultsList = helperUtils.getStringSharedPref("Chinups","n/a");
    // Free users get two upgrade buttons, hidden charts and an emptied result string, so the
    // chart-building block below is skipped for them.
    if (!helperUtils.isPro) {
    	Button infoBtn1 = findViewById(R.id.upgrade1);
    	Button infoBtn2 = findViewById(R.id.upgrade2);
    	infoBtn1.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			Intent intent = new Intent(view.getContext(), BuyPro.class);
    			// CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro activity on the back stack
    			// instead of stacking a new one.
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			startActivity(intent);
    		}
    	});
    	infoBtn2.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			Intent intent = new Intent(view.getContext(), BuyPro.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    			startActivity(intent);
    		}
    	});
    	rmChart.setVisibility(View.INVISIBLE);
    	volChart.setVisibility(View.INVISIBLE);
    	resultsList = "";
    }
    // Both "n/a" and "" skip chart building, which leaves both charts without data so they show
    // their no-data text.
    if (!(resultsList.equals("n/a") | resultsList.equals(""))) {
    	String[] resList = resultsList.split(";");
    	Long dttime; int trep; Float tkg = 0.0f;
		Float rm = 0.0f; Float vol;
        for (String singleRes : resList) {
        	String [] reslist2 = singleRes.split(":");
        	// The same timestamp string is also the key into MainWorkouts.overAllWFloat, which
        	// records whether that session was logged in metric.
        	dttime = Long.valueOf(reslist2[0]);
        	trep = Integer.valueOf(reslist2[1]);
        	tkg = Float.valueOf(reslist2[2]);
        	OverallDataWFloat woDat = MainWorkouts.overAllWFloat.get(reslist2[0]);
        	// After this branch and the multiplication further down, the weight ends up in the
        	// unit helperUtils.isMetric selects. A non-metric session is divided by
        	// metricConversion. The result is multiplied back when the display is not metric. So a
        	// non-metric session shown non-metric keeps its value, and a metric session shown
        	// non-metric is multiplied once.
        	if (woDat != null) {
                if (!woDat.getMetric().booleanValue())
                    tkg = tkg / helperUtils.metricConversion;
            } else {
                if (!helperUtils.isMetric)
                    tkg = tkg / helperUtils.metricConversion;
            }
			// Worked example: 20 at 10 reps gives 20 * (1 + 10/30) = 26.67; a single rep is taken
			// as the max itself, and zero or negative reps give 0.
			if (trep > 1)
				rm = tkg * (1 + (trep / 30f)); // training_weight*(1+(reps/30))
			else if (trep == 1)
				rm = tkg;
			else
				rm = 0.0f;
			if (!helperUtils.isMetric) {
				rm = rm * helperUtils.metricConversion;
				tkg = tkg * helperUtils.metricConversion;
			}
            // Volume for one entry is reps times the converted weight, e.g. 10 x 20 = 200.
            vol = trep * tkg;
            // Pinning the full time to 22:59:59.999 local time puts every
            // entry of one local day on the same x value, counted in hours since epoch.
            // set the time to 22:59:59.999 local time of that day
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getDefault());
            c.setTime(new Date(dttime));
            c.set(Calendar.HOUR_OF_DAY, 22);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            c.set(Calendar.MILLISECOND, 999);
            // Integer division keeps whole hours; the pinned time is the same for every entry of a
            // day, so they all share one x value.
            long hrsSinceEpochLocal = c.getTimeInMillis() / 1000 / 60 / 60;  // local time
            // Index of the last point; valuesRM and valuesVol always grow together, so it is valid
            // for both lists.
            int dataamount = valuesRM.size();
            // The first entry becomes a point directly, because there is no previous day to
            // compare it with.
            if (valuesRM.size() == 0) {
                valuesRM.add(new j_2(hrsSinceEpochLocal, rm));
                valuesVol.add(new j_2(hrsSinceEpochLocal, vol));
            } else {
            	// The new point's time and the last point's f() value, scaled back to
            	// milliseconds, are compared as local yyyyMMdd strings, so only a change of
            	// calendar day starts a new point.
            	SimpleDateFormat d1 = new SimpleDateFormat("yyyyMMdd");
            	d1.setTimeZone(TimeZone.getDefault());
            	String olddate = d1.format(new Date((hrsSinceEpochLocal * 60 * 60 * 1000)));
            	String lastdate = d1.format(new Date((long) valuesRM.get(dataamount - 1).f()* 60 * 60 * 1000));
            	if (!olddate.equals(lastdate)) {
                	valuesRM.add(new j_2(hrsSinceEpochLocal, rm));
                	valuesVol.add(new j_2(hrsSinceEpochLocal, vol));
                } else {
                	// Same day: the higher estimated max wins and volumes add up; entries of
                	// 26.7/200 and 30/180 on one day become 30 and 380.
                	if (valuesRM.get(dataamount - 1).c() < rm) {
                	    valuesRM.get(dataamount - 1).e(rm);
                    }
                	valuesVol.get(dataamount - 1).e(valuesVol.get(dataamount - 1).c() + vol);
                }
            }
		}
        int size;
        // With a single day point, both x axes also get L(1, true); I(24) is applied in both
        // branches.
        if (valuesRM.size() == 1) {
            rmChart.getXAxis().L(1, true);
            rmChart.getXAxis().I(24);
            volChart.getXAxis().L(1, true);
            volChart.getXAxis().I(24);
        } else {
            rmChart.getXAxis().I(24);
            volChart.getXAxis().I(24);
        }
        float maxPointFloatRM;
        float minPointFloatRM;
        float maxPointFloatVol;
        float minPointFloatVol;
        size = valuesRM.size();
        // Min and max start from the first point and are then widened by a scan over both lists,
        // which have equal length.
        minPointFloatRM = valuesRM.get(0).c();
        maxPointFloatRM = valuesRM.get(0).c();
        minPointFloatVol = valuesVol.get(0).c();
        maxPointFloatVol = valuesVol.get(0).c();
        for (int z = 0; z < size; z++) {
            if (valuesRM.get(z).c() < minPointFloatRM) {
                minPointFloatRM = valuesRM.get(z).c();
            }
            if (valuesRM.get(z).c() > maxPointFloatRM) {
                maxPointFloatRM = valuesRM.get(z).c();
            }
            if (valuesVol.get(z).c() < minPointFloatVol) {
                minPointFloatVol = valuesVol.get(z).c();
            }
            if (valuesVol.get(z).c() > maxPointFloatVol) {
                maxPointFloatVol = valuesVol.get(z).c();
            }
        }

        // With one point the spread is zero, so the y-axis floor adjustment applies only when
        // there are two or more days.
        if (size != 1) {
            float dayminmax;
            dayminmax = (maxPointFloatRM - minPointFloatRM);
            float vdayminmax;
            vdayminmax = (maxPointFloatVol - minPointFloatVol);
            // Check to see if y axis min number interferes with chart
            if (dayminmax / maxPointFloatRM < 0.30) {
                float new_min_y = minPointFloatRM - (0.50f * dayminmax);
                if (new_min_y < 0) {
                    rmChart.getAxisLeft().G = 0;
                } else {
                    rmChart.getAxisLeft().G = new_min_y;
                }
            }
            // Same rule for volume: totals 300 to 400 give spread 100, 100/400 = 0.25, so G
            // becomes 250.
            if (vdayminmax / maxPointFloatVol < 0.30) {
                float new_min_y = minPointFloatVol - (0.50f * vdayminmax);
                if (new_min_y < 0) {
                    volChart.getAxisLeft().G = 0;
                } else {
                    volChart.getAxisLeft().G = new_min_y;
                }
            }
        }
        l_2 orm; l_2 ovol;
        // Dataset labels carry the weight unit, matching the conversion done in the loop above.
        orm = new l_2(valuesRM, ("Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis()));
        orm.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        orm.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
        ovol = new l_2(valuesVol, ("Total weight lifted " + helperUtils.getWeightUnitWithParenthesis()));
        ovol.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
        ovol.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
        // linedataset orm
        orm.H0(true);
        orm.Q0(true);
        // linedataset ovol
        ovol.H0(true);
        ovol.Q0(true);
        // orm colors
        orm.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
        // ovol colors
        ovol.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
        // Each chart gets one dataset; invalidate makes both redraw with the new data.
        rmChart.setData(new k_2(orm));
        rmChart.setMaxVisibleValueCount(10);
        volChart.setData(new k_2(ovol));
        volChart.setMaxVisibleValueCount(10);
        rmChart.invalidate();
        volChart.invalidate();
    }
	// Each tab handler shows its own layout, hides the other two and highlights its own button in
	// the darker blue.
	infoBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphsLayout.setVisibility(View.GONE);
			hisLayout.setVisibility(View.GONE);
			insLayout.setVisibility(View.VISIBLE);
			infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
			graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
			histbtn.setBackgroundColor(Color.rgb(173, 216, 230));
		}
	});
	graphbtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphsLayout.setVisibility(View.VISIBLE);
			hisLayout.setVisibility(View.GONE);
			insLayout.setVisibility(View.GONE);
			graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
			infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
			histbtn.setBackgroundColor(Color.rgb(173, 216, 230));
		}
	});
	histbtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphsLayout.setVisibility(View.GONE);
			hisLayout.setVisibility(View.VISIBLE);
			insLayout.setVisibility(View.GONE);
			histbtn.setBackgroundColor(Color.rgb(109, 175, 255));
			graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
			infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
		}
	});

	// Reads the same preference as the chart block, since mainname holds "Chinups"; the history is
	// built for free users too.
	final String resultsList1 = helperUtils.getStringSharedPref(mainname,"n/a");
	if (!(resultsList1.equals("n/a") | resultsList1.equals(""))) {
		histv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
		String[] resList = resultsList1.split(";");
		int resListLength = resList.length;
		// Reversed copy, so the newest entry comes first and the history reads newest day first.
		String[] resList0 = new String[resListLength];
		for (int z = 0; z < resList.length; z++)
			resList0[z] = resList[(resList.length - 1) - z];
		// The newest entry's date opens the first heading before the loop starts.
		String [] firstDateSets = resList0[0].split(":");
		String oldddate = firstDateSets[0];
		String opener = "&nbsp;&nbsp;&nbsp;&nbsp;<big>" + "<b>" + ">" + "&nbsp;&nbsp;" + "<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(oldddate)) + "</u>" + "</b>" + "</big><br />";
		opener = opener + "<br />";
		ArrayList<String> reswsets = new ArrayList<>();
		int setSum = 0;
		// Entries are collected into reswsets until the readable date changes; the group is then
		// written out and a new date heading started.
		for (int z=0; z < resListLength; z++) {
			String oneset = resList0[z];
			// limit long histories
			if (setSum < 120) {
				String unit = "";
				String[] newLine = oneset.split(":");
				// The unit label follows how each session was recorded, falling back to the
				// current app unit when the session is unknown.
				OverallDataWFloat woDat = MainWorkouts.overAllWFloat.get(newLine[0]);
				if (woDat != null) {
					if (woDat.getMetric().booleanValue()) {
						unit = "kg";
					} else {
						unit = "lb";
					}
				} else {
					unit = helperUtils.getWeightUnit();
				}
				String newdate = helperUtils.formatDateTimeReadable(Long.valueOf(newLine[0]));
				// A change in the readable date flushes the collected lines. Reading from the end
				// of reswsets prints a day's oldest entry as Set 1.
				if (!(helperUtils.formatDateTimeReadable(Long.valueOf(oldddate)).equals(newdate))) {
					for (int x = 0; x < reswsets.size(); x++) {
						// From set 10 on, the R.string.tab1 separator is used; sets 1 to 9 use
						// tab2.
						if (x >= 9)
							opener = opener + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + ((x + 1)) + this.getString(R.string.tab1) + (reswsets.get(reswsets.size() - 1 - x));
						else
							opener = opener + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + ((x + 1)) + this.getString(R.string.tab2) + (reswsets.get(reswsets.size() - 1 - x));
					}
					reswsets.clear();
					opener = opener + "<br />";
					opener = opener + "&nbsp;&nbsp;&nbsp;&nbsp;<big>" + "<b>" + ">" + "&nbsp;&nbsp;" + "<u>" + newdate + "</u>" + "</b>" + "</big><br />";
					opener = opener + "<br />";
				}
				// Each line reads "reps x weight unit", with the weight passed through
				// round3toString.
				String newline = ("<big>" + newLine[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(newLine[2])) + "</big> <small>" + unit + "</small><br />");
				reswsets.add(newline);
				// Updated on every entry, so the next comparison is against the previous entry's
				// date.
				oldddate = newLine[0];
				setSum++;
			}
		}
		// The last group has no following date change to flush it, so it is written out here.
		for (int x=0; x < reswsets.size(); x++) {
			if (x >= 9)
				opener = opener + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + ((x+1)) + this.getString(R.string.tab1) + (reswsets.get(reswsets.size() - 1 - x));
			else
				opener = opener + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + ((x + 1)) + this.getString(R.string.tab2) + (reswsets.get(reswsets.size() - 1 - x));
		}
		reswsets.clear();
		// Shown only when there are more than 120 results.
		if (resListLength > 120) {
			opener = opener + "<br />";
			opener = opener + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(Showing last 120 results)" + "<br />";
		}
		histv.setText(Html.fromHtml(opener));
	} else {
		// Centered placeholder shown when no results are stored.
		histv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		String opener = "<br />";
		opener = opener + "<br />";
		opener = opener + "<b>" + "Exercise not completed." + "</b>" + "<br />";
		opener = opener + "<small>" + "Come back when you've performed this exercise" + "</small>.";
		histv.setText(Html.fromHtml(opener));
	}

    ImageView backArrowIV = findViewById(R.id.backArrowIV);
    backArrowIV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    });


    GifTextView droidonroidsgifView = findViewById(R.id.droidonroidsgif);
    droidonroidsgifView.setBackgroundResource(droidonroidsgif);

    ImageView diffiiconview = findViewById(R.id.diffiicon);
    TextView insdetailsView = findViewById(R.id.insdetails);
    TextView adddetailsView = findViewById(R.id.adddetails);

    TextView mainnamev = findViewById(R.id.mainname);
    mainnamev.setText(mainname);
    TextView primusclesv = findViewById(R.id.primuscles);
    primusclesv.setText(primuscles);
    TextView secmusclesv = findViewById(R.id.secmuscles);
    secmusclesv.setText(secmuscles);


    // Two fixed related exercises, each opening its own exercise screen with the same reuse flags
    // as the upgrade buttons.
    ImageView relone = findViewById(R.id.relbutone);
    relone.setBackgroundResource(R.drawable.sublatspullups);
    relone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), wopullup.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    });
    TextView reloneview = findViewById(R.id.reltextone);
    reloneview.setText("Pullups");
    ImageView reltwo = findViewById(R.id.relbuttwo);
    reltwo.setBackgroundResource(R.drawable.sublatsbentoverrow);
    reltwo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), wobentoverrow.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    });
    TextView reltwotextview = findViewById(R.id.reltexttwo);
    reltwotextview.setText("Bent Over Row");

    insdetailsView.setText(insdetails);
    adddetailsView.setText(adddetails);


    diffiiconview.setImageResource(diffiicon);
    // helper var for dialog
    this.context = this;

    // Opening the dialog relies on this.context already being set above, which onCreate does
    // before this listener can fire.
    ImageView addtowobtn = findViewById(R.id.addtowobtn);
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
        // menuState is set before setupMainMenu runs so the menu is built for this state on each
        // resume.
        helperUtils.menuState = 2 ;
        helperUtils.setupMainMenu(this);

        // Free users get an ad placed into adViewParentLayout by the application object on each
        // resume.
        if (!helperUtils.isPro) {
            LinearLayout lll = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(lll);
        }



    }

    /**
     * The first view lists custom workouts. Tapping one swaps the dialog content to the second
     * view, whose set lists are shared with the save and add-set handlers. Saving adds chin-ups
     * with those sets to the picked workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context context){

        LayoutInflater inflater = LayoutInflater.from(context);
        final View vTop = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(context);

        // The no-title feature has to be requested before setContentView on the dialog's window.
        dialog.getWindow().requestFeature (Window.FEATURE_NO_TITLE);
        dialog.setContentView(vTop);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is "Custom" can receive exercises.
        for (String myString : MainWorkouts.workoutsMap.keySet()) {
            if ((MainWorkouts.workoutsMap.get(myString).getDifficulty()).equals("Custom")) {
                mycworkoutlist.add(myString);
            }
        }
        Button closeBtn = vTop.findViewById(R.id.closeBtn);
        TextView texthelperexercisetowo = vTop.findViewById(R.id.exerciseToWoHelperTv);

        ListView customWorkoutsListView = vTop.findViewById(R.id.exercisetowolistv);

        // Inflated now so the handlers below can be attached, but it only becomes the dialog
        // content after a workout is picked.
        final View vBottom = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = vBottom.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The editor starts with one set of 0 reps at 0 weight.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);

        final TextView workoutnametextview = vBottom.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = vBottom.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = vBottom.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = vBottom.findViewById(R.id.exercisetowoListView);

        final Button cancelEditAddExerciseBtn = vBottom.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = vBottom.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = vBottom.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = vBottom.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = vBottom.findViewById(R.id.supersetEditText);

        ArrayAdapter<String> adapter = new exercisetoworkoutlistadapter(wochinup.this.context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        customWorkoutsListView.setAdapter(adapter);
        // The helper text is shown only when there are no custom workouts to pick.
        if (mycworkoutlist.isEmpty()){
            texthelperexercisetowo.setVisibility(View.VISIBLE);
        } else{
            texthelperexercisetowo.setVisibility(View.INVISIBLE);
        }
        customWorkoutsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname= mycworkoutlist.get(position);
                // Free users are stopped at 12 exercises per workout; the upgrade dialog appears,
                // the event is logged and the editor is never shown.
                if (!helperUtils.isPro) {
                    if ((MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()) >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }


                // The workout name is shown without its ".custom" suffix.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseIV.setBackgroundResource(R.drawable.sublatschinupsgif);
                exerciseNametv.setText("Chinups");
                // The adapter gets the shared set lists, and the save handler later reads those
                // same lists.
                editExerciseListAdapter = new EditExerciseListAdapter(wochinup.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position),editSets,editReps,editWeight);

                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Swapping the content view replaces the list of workouts with the set editor
                // inside the same dialog.
                dialog.setContentView(vBottom);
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
                // Only a non-empty set list is saved; otherwise a message is shown and the dialog
                // stays open.
                if (editSets.size() != 0) {
                    String releps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        releps = releps + String.valueOf(editReps.get(i)) + ";";
                    }
                    // Drops the trailing separator: reps [8, 6] become "8;6;" and then "8;6";
                    // weights are built the same way, e.g. "20.0;20.0".
                    releps = releps.substring(0, releps.length() - 1);

                    String relweights = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        relweights = relweights + String.valueOf(editWeight.get(i)) + ";";
                    }
                    relweights = relweights.substring(0, relweights.length() - 1);

                    // Stays null unless the superset box is checked, in which case the typed text
                    // is stored as is.
                    String supVal = null;
                    if (supersetcheckbox.isChecked()) {
                        supVal = supersetEditText.getText().toString();
                    }

                    // Finds the position of "Chinups" in helperUtils.maintitle so the matching
                    // image id and class can be passed; it stays 0 if no title matches.
                    int res = 0;
                    for (int i=0; i<helperUtils.maintitle.length; i++) {
                        if ((helperUtils.maintitle[i]).equals("Chinups")) {
                            res = i;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Chinups", editSets.size(),
                            releps, relweights, helperUtils.imgid[res], helperUtils.exerciseClass[res],null,null,supVal);
                    // The workout list adapter is refreshed only if it currently exists.
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    // Persists the whole workouts map after the change, before the event is logged
                    // and the dialog is closed.
                    helperUtils.saveWorkoutsMapToFile(context);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,
                            "Chinups", editSets.size(),
                            releps, relweights, supVal);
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
                // A new set uses the same initial values as the first one, and all three lists
                // grow together so their indexes stay aligned.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();     // call adapter is list changes
                // and we should call hide keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                } catch (Exception e){

                }
            }


        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the superset field and focuses it; unchecking hides it and clears
                // its text, so no old value lingers.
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
                // Closing here discards the set lists without touching the workout.
                dialog.dismiss();
            }
        });



    }

}
