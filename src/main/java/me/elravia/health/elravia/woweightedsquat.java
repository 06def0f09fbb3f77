/*
 * Shows the Weighted Squat exercise screen: fixed instructions and muscle text, a chart of
 * estimated one-rep max and a chart of total weight lifted per day, a text history of logged sets,
 * links to two related exercises, and a dialog that adds this exercise to a custom workout.
 * onCreate reads the exercise's stored history string once for the charts and once for the history
 * text, parsing entries of the form timestamp:reps:weight separated by semicolons. The dialog
 * shares the woname and editExerciseListAdapter fields between its list-tap handler and its save
 * and add-set handlers, so a workout must be picked before those buttons can do anything.
 * onPostResume rebuilds the menu and places an ad for non-pro users.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class woweightedsquat extends androidx.appcompat.app.AppCompatActivity {


/**
 * Set to this activity at the end of onCreate and passed as the adapter context inside the
 * add-to-workout dialog.
 */
private Activity context;
private final int droidonroidsgif;
/**
 * Besides being displayed, this is the key for the stored history lookup and the value matched
 * against helperUtils.maintitle when saving to a workout.
 */
private final String mainname;
private final int diffiicon;
private final String primuscles;
private final String secmuscles;
private final String insdetails;
private final String adddetails;

/**
 * Written when a workout is tapped in part one of the dialog and read by the save handler of part
 * two.
 */
private String woname;
/**
 * Built on each workout tap; the add-set handler calls notifyDataSetChanged on it, which depends
 * on a tap having happened first.
 */
private EditExerciseListAdapter editExerciseListAdapter;


/**
 * Every exercise-specific value lives here; the fields are final, so this is the only place to
 * change the text, difficulty icon or animation.
 */
public woweightedsquat() {
	mainname = "Weighted Squat";
	primuscles = "Quads, Glutes";
	secmuscles = "Lower Back, Hamstrings, Calves, Hip Flexor";
	insdetails = "1."+"Place the barbell behind your head and support by your traps. Place you feet at about shoulder width apart with your toes pointed slightly outwards."+"\n\n"+"2."+"Lower yourself down by flexing at the knees and moving them forward. Try not to move the hips back too much. Exhale as you perform this movement."+"\n\n"+"3."+"Continue down as far as possible before you reverse the motion and stand up straight."+"\n\n"+"4."+"Repeat.";
	adddetails = "Try to keep your torso upright as possible."+"\n\n"+"Also known as the barbell squat."+"\n\n"+"Keep your head and chest up throughout the exercise.";
	diffiicon = R.drawable.harddif;
	droidonroidsgif = R.drawable.subglutesweightedsquatgif;
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Both layouts must contain every view id looked up below, except upgrade1 and upgrade2, which
	// are looked up only for non-pro users.
	if (helperUtils.isPro) {
		setContentView(R.layout.wogrouppro);
	} else {
		setContentView(R.layout.wogroupfree);
	}

	//Information, graph, History buttons
	Button informationBtn = (Button) findViewById(R.id.infoBtn);
	Button graphBtn = (Button) findViewById(R.id.graphBtn);
	Button historyBtn = (Button) findViewById(R.id.historyBtn);

	//information, graph, History mainlayout
	LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
	LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
	LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

	//History textbox
	TextView historyTextView = (TextView) findViewById(R.id.historyTV);

	//graphs
	LineChart weightBarGraph = (LineChart) findViewById(R.id.oneRMGraph);
	LineChart volumeLineGraph = (LineChart) findViewById(R.id.volumeGraph);

	//Configure one rep max graph
	weightBarGraph.setTouchEnabled(true);
	weightBarGraph.getDescription().g(false);
	weightBarGraph.setNoDataText("Not enough data - complete some more workouts.");
	weightBarGraph.setNoDataTextColor(Color.RED);
	weightBarGraph.setHighlightPerDragEnabled(true);
	// The two charts are configured with identical axis settings; keep both blocks in step when
	// changing one.
	h_2 xAxis = weightBarGraph.getXAxis();
	xAxis.N(3f);
	xAxis.M(3f);
	xAxis.S(h_2.a_2.BOTTOM);
	xAxis.i(10f);
	xAxis.G(true);
	xAxis.H(false);
	xAxis.h(Color.rgb(155, 92, 156));
	xAxis.F(true);
	// X values on these charts are whole hours since the epoch, so they are turned back into
	// milliseconds before being printed as day and short month in the default time zone.
	xAxis.O(new o1.d_2() {

		@Override
		public String getFormattedValue(float originalValue, m1.a_2 axis) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
			sdf.setTimeZone(TimeZone.getDefault());
			long hours = (long) originalValue;
			long millis = TimeUnit.HOURS.toMillis(hours);
			return sdf.format(new Date(millis));
		}
	});
	// The right axis is turned off, so the left axis created here carries the only y labels for
	// this chart.
	i_2 leftAxis = weightBarGraph.getAxisLeft();
	leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
	leftAxis.H(true);
	leftAxis.J(true);
	leftAxis.E(0f);
	leftAxis.j(0f);
	leftAxis.h(Color.rgb(155, 92, 116));
	i_2 rightAxis = weightBarGraph.getAxisRight();
	rightAxis.g(false);

	//Configure volume graph
	volumeLineGraph.setTouchEnabled(true);
	volumeLineGraph.getDescription().g(false);
	volumeLineGraph.setNoDataText("Not enough data - complete some more workouts.");
	volumeLineGraph.setNoDataTextColor(Color.RED);
	volumeLineGraph.setHighlightPerDragEnabled(true);
	h_2 xAxis_vol = volumeLineGraph.getXAxis();
	xAxis_vol.N(3f);
	xAxis_vol.M(3f);
	xAxis_vol.S(h_2.a_2.BOTTOM);
	xAxis_vol.i(10f);
	xAxis_vol.G(true);
	xAxis_vol.H(false);
	xAxis_vol.h(Color.rgb(155, 92, 156));
	xAxis_vol.F(true);
	xAxis_vol.O(new o1.d_2() {

		@Override
		public String getFormattedValue(float originalValue, m1.a_2 axis) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
			sdf.setTimeZone(TimeZone.getDefault());
			long hours = (long) originalValue;
			long millis = TimeUnit.HOURS.toMillis(hours);
			return sdf.format(new Date(millis));
		}
	});
	i_2 leftAxis_vol = volumeLineGraph.getAxisLeft();
	leftAxis_vol.e0(i_2.b_2.OUTSIDE_CHART);
	leftAxis_vol.H(true);
	leftAxis_vol.J(true);
	leftAxis_vol.E(0f);
	leftAxis_vol.j(0f);
	leftAxis_vol.h(Color.rgb(155, 92, 116));
	i_2 rightAxis_vol = volumeLineGraph.getAxisRight();
	rightAxis_vol.g(false);

	//Add data for the graphs, containing time stamp:reps:weight
	ArrayList<j_2> oneRepMaxArrayList = new ArrayList<j_2>();
	ArrayList<j_2> volumeArrayList = new ArrayList<j_2>();
	// Fetched with mainname as the key and "n/a" as the fallback; both "n/a" and the empty string
	// are treated below as having no data.
	String graphprefdata = helperUtils.getStringSharedPref(mainname, "n/a");

	// For non-pro users the charts are hidden and the data string is blanked, so the parsing block
	// below is skipped entirely.
	if (!helperUtils.isPro) {
		Button upgrade1 = (Button) findViewById(R.id.upgrade1);
		Button upgrade2 = (Button) findViewById(R.id.upgrade2);
		upgrade1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intentVar = new Intent(view.getContext(), BuyPro.class);
				intentVar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intentVar);
			}
		});
		upgrade2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intentVar = new Intent(view.getContext(), BuyPro.class);
				intentVar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intentVar);
			}
		});
		volumeLineGraph.setVisibility(View.INVISIBLE);
		weightBarGraph.setVisibility(View.INVISIBLE);
		graphprefdata = "";
	}
	;

	//if there is some data (the else method)
	if (!(graphprefdata.equals("n/a") | graphprefdata.equals(""))) {
		//Split all the timestamp:reps:weight entries
		String[] str = graphprefdata.split(";");
		//Loop through the entries timestamp:reps:weight
		for (String arraystr : str) {
			//split it up again so we can work out 1rm and volume
			String[] strsplit = arraystr.split(":");
			//Set up one rep max
			Long timedate = Long.valueOf(strsplit[0]);
			// Each entry must have at least three colon-separated fields with numeric values;
			// otherwise parsing throws and onCreate fails.
			int setVar = Integer.valueOf(strsplit[1]);
			Float weight = Float.valueOf(strsplit[2]);
			// Per-entry unit records are looked up by the raw timestamp string; with no record the
			// app-wide isMetric setting decides the entry's unit.
			OverallDataWFloat overalldatawf = MainWorkouts.overAllWFloat.get(strsplit[0]);
			// Weights logged in the non-metric unit are divided by metricConversion so the formula
			// below always works on one unit.
			if (overalldatawf != null ? ! overalldatawf.getMetric() : ! helperUtils.isMetric) {
				weight = weight / helperUtils.metricConversion;
			}
			//Calculate one rep max using Epley formula : 1RM = weight x (1 + reps / 30)
			Float oneRepMax;
			// Epley estimate: 100 x 5 reps gives 100 x (5/30 + 1) = 116.67; a single rep counts as
			// the weight itself, and zero or negative reps give 0.
			if (setVar > 1) {
				oneRepMax = weight * (setVar / 30f + 1f);
			} else if (setVar == 1) {
				oneRepMax = weight;
			} else {
				oneRepMax = 0f;
			}

			// When the app is not in metric mode, both values are multiplied back by
			// metricConversion so the charts show the user's chosen unit.
			if (helperUtils.isMetric != true) {
				oneRepMax = oneRepMax * helperUtils.metricConversion;
				weight = weight * helperUtils.metricConversion;
			}

			//normalising and working out 1rm and voulme
			Calendar calendarDay = Calendar.getInstance();
			calendarDay.setTimeZone(TimeZone.getDefault());
			calendarDay.setTime(new Date(timedate));
			calendarDay.set(Calendar.HOUR_OF_DAY, 22);    //move to 10pm
			calendarDay.set(Calendar.MINUTE, 59);    //move to 10pm
			calendarDay.set(Calendar.SECOND, 59);            //move to 10pm
			calendarDay.set(Calendar.MILLISECOND, 999);        //move to 10pm
			long millisecondsCalDay = calendarDay.getTimeInMillis();
			long milliseconds10pm = millisecondsCalDay / 1000 / 60 / 60;

			int arrayCounter = oneRepMaxArrayList.size();

			// The first parsed entry always starts a new point on both charts.
			if (oneRepMaxArrayList.size() == 0) {
				oneRepMaxArrayList.add(new j_2(milliseconds10pm, oneRepMax));
				volumeArrayList.add(new j_2(milliseconds10pm, weight * setVar));
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				sdf.setTimeZone(TimeZone.getDefault());
				// The stored hour value is turned back into milliseconds so its calendar date can
				// be compared with the previous point's date.
				String currentDate = sdf.format(new Date(milliseconds10pm * 60 * 60 * 1000));
				String previousDate = sdf.format(new Date((long) oneRepMaxArrayList
					.get(arrayCounter - 1)
					.f()
					* 60 * 60 * 1000));
				// Only the last point is compared, so sets from one day merge into one point only
				// when they sit next to each other in the stored string.
				if (currentDate.equals(previousDate)) {
					// Within a day the best estimated max is kept, while volume adds weight x
					// reps; for example, sets 100 x 5 and 100 x 3 on one day give a volume of 800.
					if (oneRepMaxArrayList.get(arrayCounter - 1).c() < oneRepMax) {
						oneRepMaxArrayList.get(arrayCounter - 1).e(oneRepMax);
					}
					volumeArrayList.get(arrayCounter - 1).e(
						volumeArrayList.get(arrayCounter - 1).c() + (weight * setVar));
				} else {
					oneRepMaxArrayList.add(new j_2(milliseconds10pm, oneRepMax));
					volumeArrayList.add(new j_2(milliseconds10pm, weight * setVar));
				}
			}
		}
		;

		//Add limits to axis
		m1.a_2 xA1 = xAxis;
		m1.a_2 iA1 = leftAxis_vol;
		m1.a_2 iA2 = leftAxis;
		// 24 is one day in the hour units used for x; the single-point case also calls L(1, true)
		// on both x axes.
		if (oneRepMaxArrayList.size() == 1) {
			xA1.L(1, true);
			xA1.I(1f * (24f));
			xAxis_vol.L(1, true);
			xAxis_vol.I(1f * (24f));
		} else {
			xA1.I(1f * (24f));
			xAxis_vol.I(1f * (24f));
		}
		;

		//normalise data
		int setNum = oneRepMaxArrayList.size();

		//initialise
		float leftaxisMin = oneRepMaxArrayList.get(0).c();
		float leftaxisMax = oneRepMaxArrayList.get(0).c();
		float rightaxis_vol_min = volumeArrayList.get(0).c();
		float rightaxis_vol_max = volumeArrayList.get(0).c();

		for (int i = 0; i < setNum; i++) {
			if (oneRepMaxArrayList.get(i).c() < leftaxisMin) {
				leftaxisMin = oneRepMaxArrayList.get(i).c();
			}
			;
			if (oneRepMaxArrayList.get(i).c() > leftaxisMax) {
				leftaxisMax = oneRepMaxArrayList.get(i).c();
			}
			;
			if (volumeArrayList.get(i).c() < rightaxis_vol_min) {
				rightaxis_vol_min = volumeArrayList.get(i).c();
			}
			;
			if (volumeArrayList.get(i).c() > rightaxis_vol_max) {
				rightaxis_vol_max = volumeArrayList.get(i).c();
			}
			;
		}
		;
		// The lower bound is only tuned with two or more points. If the spread is under 30% of the
		// maximum, the bound is the minimum less half the spread, never below 0: values 100 and
		// 120 give spread 20, ratio 0.167, bound 90.
		if (setNum != 1) {
			float margin = leftaxisMax - leftaxisMin;
			float margin_vol = rightaxis_vol_max - rightaxis_vol_min;
			// A zero maximum makes the ratio NaN or infinite, so the comparison is false and the
			// bound is left alone.
			if ((margin / leftaxisMax) < 0.3) {
				float leftAxisMinCal = leftaxisMin - (margin * 0.5f);
				if (leftAxisMinCal < 0f) {
					iA2.G = 0f;
				} else {
					iA2.G = leftAxisMinCal;
				}
			}
			;
			if ((margin_vol / rightaxis_vol_max) < 0.3) {
				float leftAxisMinCal = rightaxis_vol_min - (margin_vol * 0.5f);
				if (leftAxisMinCal < 0f) {
					iA1.G = 0f;
				} else {
					iA1.G = leftAxisMinCal;
				}
			}
			;
		}
		;
		;

		// Set the data and format it

		//1RM data
		l_2 lineDataSet1 = new l_2(oneRepMaxArrayList, "Estimated one rep max "
			+ helperUtils.getWeightUnitWithParenthesis());
		lineDataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
		lineDataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); //numbers
		//volume data
		l_2 lineDataSet2 = new l_2(volumeArrayList, "Total weight lifted "
			+ helperUtils.getWeightUnitWithParenthesis());
		lineDataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
		lineDataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); //numbers

		// The same H0, Q0 and P0 settings go to both data sets, with only the colours differing
		// between the two charts.
		lineDataSet1.H0(true);
		lineDataSet1.Q0(true);
		lineDataSet2.H0(true);
		lineDataSet2.Q0(true);

		lineDataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
		lineDataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

		//add to graph
		k_2 lineData = new k_2(lineDataSet1);
		weightBarGraph.setData(lineData);
		weightBarGraph.setMaxVisibleValueCount(10);

		//add to graph
		k_2 lineData_vol = new k_2(lineDataSet2);
		volumeLineGraph.setData(lineData_vol);
		volumeLineGraph.setMaxVisibleValueCount(10);

		// invalidate is called after setData so both charts redraw with the new points.
		weightBarGraph.invalidate(); // refresh
		volumeLineGraph.invalidate(); // refresh

	}
	;

	//on click listeners
	informationBtn.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			graphsLayout.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			informationBtn.setBackgroundColor(Color.rgb(109, 175, 255));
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
			informationBtn.setBackgroundColor(Color.rgb(173, 216, 230));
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
			informationBtn.setBackgroundColor(Color.rgb(173, 216, 230));
		}
	});

	// Read again for the history text; unlike the chart copy, this one is not blanked for non-pro
	// users, so history is shown to everyone.
	String prefdata = helperUtils.getStringSharedPref(mainname, "n/a");
	String htmldata = "";

	//if there is some data (the else method)
	if (prefdata.equals("n/a") | prefdata.equals("")) {
		//There is no data
		historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		htmldata =
			"<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
	} else {
		historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
		//Split all the dates:reps:weight into { }
		String[] str = prefdata.split(";");

		//Reverse the array BEFORE you split it
		String temp;
		// Reverses the entries so the newest comes first; for example, [a, b, c] becomes [c, b,
		// a].
		String[] str2 = new String[str.length];
		int j = 0;
		for (int i = 0; i < str.length; i++, j++) {
			temp = str[str.length - 1 - i];
			str2[j] = temp;
		}

		//Format the h1 date
		String h1date = str2[0].split(":")[0];
		htmldata = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
			+ helperUtils.formatDateTimeReadable(Long.valueOf(h1date))
			+ "</u></b></big>"
			+ "<br /><br />";

		//Set up the ones to compare the date to
		String tempstr = "";
		ArrayList<String> strholder = new ArrayList<String>();
		int timesLooped = 0;

		//Loop through the array
		for (int i = 0; i < str2.length; i++) {
			tempstr = str2[i];
			//Only look at the last 120
			if (timesLooped >= 120) {
			} else {
				String[] strsplit = tempstr.split(":");

				//Overall unit
				OverallDataWFloat overalldatawf = MainWorkouts.overAllWFloat.get(strsplit[0]);

				// The unit label comes from the entry's own unit record when one exists, otherwise
				// from the app-wide unit.
				String unitdata = (overalldatawf != null) ? overalldatawf.getMetric() ? "kg" : "lb" : helperUtils.getWeightUnit();

				String date2compared = helperUtils.formatDateTimeReadable(Long.valueOf(strsplit[0]));

				// When the readable date changes, the sets gathered for the previous date are
				// written out before the new date heading is added.
				if (!helperUtils.formatDateTimeReadable(Long.valueOf(h1date)).equals(date2compared)) {
					//Output the sets of the previous day in reverse order
					for (j = 0; j < strholder.size(); j++) {
						// strholder holds one day's sets newest first; reading it from the end
						// restores oldest-first order, numbered from 1. Set numbers 10 and up use
						// the tab1 string and lower numbers use tab2.
						if (j >= 9) {
							htmldata +=
								"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "Set "
									+ (j + 1) + getString(R.string.tab1) + strholder.get(strholder.size() - 1 - j);
						} else {
							htmldata +=
								"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "Set "
									+ (j + 1) + getString(R.string.tab2) + strholder.get(strholder.size() - 1 - j);
						}
						;
					}
					;
					strholder.clear();
					htmldata +=
						"<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
							+ date2compared + "</u></b></big>" + "<br /><br />";
				}
				;
				strholder.add("<big>"
					+ strsplit[1]
					+ "</big> x "
					+ "<big>"
					+ helperUtils.round3toString(Double.valueOf(strsplit[2]))
					+ "</big> <small>"
					+ unitdata
					+ "</small><br />");
				// h1date tracks the entry just handled, so the next comparison is always against
				// the date of the entry before it.
				h1date = strsplit[0];
				timesLooped++;
			}
		}

		//Reverse the values for the last time
		for (int i = 0; i < strholder.size(); i++) {
			if (i >= 9) {
				htmldata +=
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+ "Set " + (i + 1)
						+ getString(R.string.tab1) + strholder.get(strholder.size() - 1 - i);
			} else {
				htmldata +=
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+ "Set "
						+ (i + 1) + getString(R.string.tab2) + strholder.get(strholder.size() - 1 - i);
			}
			;
		}
		;
		strholder.clear();

		//If the number of results in the exercise is over 120
		if (str2.length > 120) {
			htmldata +=
				"<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
		}
		;

	}
	;

	// htmldata is markup (br, b, big, u, small, &nbsp;) and is rendered through Html.fromHtml.
	historyTextView.setText(android.text.Html.fromHtml(htmldata));

	ImageView backBtn = (ImageView) findViewById(R.id.backArrowIV);


	backBtn.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	});

	// The same drawable id is reused as the exercise image inside the add-to-workout dialog.
	GifTextView gifTextView = (GifTextView) findViewById(R.id.droidonroidsgif);
	gifTextView.setBackgroundResource(droidonroidsgif);

	ImageView diffiiconview = (ImageView) findViewById(R.id.diffiicon);
	TextView insdetailsview = (TextView) findViewById(R.id.insdetails);
	TextView adddetailsview = (TextView) findViewById(R.id.adddetails);

	TextView msview = (TextView) findViewById(R.id.mainname);
	msview.setText(mainname);
	TextView prmview = (TextView) findViewById(R.id.primuscles);
	prmview.setText(primuscles);
	TextView secview = (TextView) findViewById(R.id.secmuscles);
	secview.setText(secmuscles);

	// The two related-exercise buttons open their screens with CLEAR_TOP and SINGLE_TOP, so an
	// existing instance higher in the back stack is reused rather than stacked again.
	ImageView relony = (ImageView) findViewById(R.id.relbutone);
	relony.setBackgroundResource(R.drawable.subglutessquat);
	relony.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intentVar = new Intent(view.getContext(), wosquat.class);
			intentVar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentVar);
		}
	});
	TextView relonetxt = (TextView) findViewById(R.id.reltextone);
	relonetxt.setText("Squat");

	ImageView reltwoy = (ImageView) findViewById(R.id.relbuttwo);
	reltwoy.setBackgroundResource(R.drawable.subglutesglutekickback);
	reltwoy.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intentVar = new Intent(view.getContext(), woglutekickback.class);
			intentVar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentVar);
		}
	});
	TextView reltwotxt = (TextView) findViewById(R.id.reltexttwo);
	reltwotxt.setText("Glute Kickback");

	insdetailsview.setText(insdetails);
	adddetailsview.setText(adddetails);

	diffiiconview.setImageResource(diffiicon);

	// Assigned last, but before any button can be tapped, so the dialog always finds it set.
	context = woweightedsquat.this;

	ImageView addToWorkoutBtn = (ImageView) findViewById(R.id.addtowobtn);
	addToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			showAddExerciseToWorkoutDialog(view.getContext());
		}
	});

};

/**
 * Builds a two-step dialog: part one lists custom workouts, and tapping one swaps the dialog
 * content to part two, where sets are edited and saved. The context parameter shadows the field,
 * so the handlers below use the view's context, while the adapters receive the activity field.
 */
private void showAddExerciseToWorkoutDialog (final Context context) {
	LayoutInflater inflater = LayoutInflater.from(context);
	View importToNavigationDrawerListV = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

	final Dialog importToNavigationDrawerDialog = new Dialog(context);
	importToNavigationDrawerDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	importToNavigationDrawerDialog.setContentView(importToNavigationDrawerListV);
	importToNavigationDrawerDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	importToNavigationDrawerDialog.show();

	//list of custom workouts
	final ArrayList<String> mycworkoutlist = new ArrayList<String>();

	//Add the custom workouts to the list
	for (String key : MainWorkouts.workoutsMap.keySet()) {
		if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
			mycworkoutlist.add(key);
		}
		;
	}
	;

	//close button (appears in both views)
	Button closeDialogBtn = (Button) importToNavigationDrawerListV.findViewById(R.id.closeBtn);

	//help textview (in the XML layout exercisetoworkoutpartone)
	final TextView exerciseToWoHelperTextView = (TextView) importToNavigationDrawerListV.findViewById(R.id.exerciseToWoHelperTv);

	//list view (in the XML layout exercisetoworkoutpartone)
	final ListView exerciseToWoListView = (ListView) importToNavigationDrawerListV.findViewById(R.id.exercisetowolistv);

	//////////////////////////////////////////////////////////////
	//Part two of dialog
	//////////////////////////////////////////////////////////////
//setting up view
	final View importToNavigationDrawerListXMood2Folder = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

	//Change to show weight unit
	TextView exerciseWeightDisplayTv = (TextView) importToNavigationDrawerListXMood2Folder.findViewById(R.id.editExerciseWeightDisplayTv);
	// Part two is inflated up front so the list-tap handler can swap it into the dialog without
	// rebuilding it.
	exerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

	//set up the normal details
	final ArrayList<String> settemplist = new ArrayList<String>();
	final ArrayList<Integer> repstemplist = new ArrayList<Integer>();
	final ArrayList<Float> weighttemplist = new ArrayList<Float>();
	settemplist.add("#");
	repstemplist.add(0);
	weighttemplist.add(0f);

	//initialise ui elements in part two of dialog in custom workout
	final TextView exerciseWorkoutNameTextView = (TextView) importToNavigationDrawerListXMood2Folder.findViewById(R.id.workoutnametextview);
	final GifTextView exerciseIconImageView = (GifTextView) importToNavigationDrawerListXMood2Folder.findViewById(R.id.exerciseIV);
	final TextView exerciseNameTextView = (TextView) importToNavigationDrawerListXMood2Folder.findViewById(R.id.exerciseNametv);
	final ListView exerciseToWoListViewSets = (ListView) importToNavigationDrawerListXMood2Folder.findViewById(R.id.exercisetowoListView);
	Button cancelBtnT2 = (Button) importToNavigationDrawerListXMood2Folder.findViewById(R.id.cancelEditAddExerciseBtn);
	Button addSetBtnT2 = (Button) importToNavigationDrawerListXMood2Folder.findViewById(R.id.editAddSetBtn);
	Button saveBtnT2 = (Button) importToNavigationDrawerListXMood2Folder.findViewById(R.id.saveEditExerciseBtn);
	final CheckBox supersetCheckBox = (CheckBox) importToNavigationDrawerListXMood2Folder.findViewById(R.id.supersetcheckbox);
	final EditText supersetEditText = (EditText) importToNavigationDrawerListXMood2Folder.findViewById(R.id.supersetEditText);

	//Set adpater
	exerciseToWoListView.setAdapter(new exercisetoworkoutlistadapter(
		woweightedsquat.this.context,
		R.layout.exercisetoworkoutlistlayout,
		mycworkoutlist));

	//set text or remove helper text
	if (mycworkoutlist.isEmpty()) {
		exerciseToWoHelperTextView.setVisibility(View.VISIBLE);
	} else {
		exerciseToWoHelperTextView.setVisibility(View.INVISIBLE);
	}

	;

	//when user taps a list item
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			woname = mycworkoutlist.get(position);

			//limit number of exercises
			if ((! helperUtils.isPro)
				&& (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)) {
				helperUtils.showGeneralUpgradeDialog(
					v.getContext(),
					"Upgrade To Pro.",
					"Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
				ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
			} else {

				// The ".custom" suffix is stripped only for display; woname keeps the full key
				// used for the map lookup on save.
				exerciseWorkoutNameTextView.setText(mycworkoutlist.get(position).replace(".custom", ""));
				exerciseIconImageView.setBackgroundResource(droidonroidsgif);
				exerciseNameTextView.setText(mainname);

				//initialise adapter workedout and not workedout exercise
				editExerciseListAdapter = new EditExerciseListAdapter(
					woweightedsquat.this.context,
					R.layout.editexerciselistadapter,
					mycworkoutlist.get(position),
					settemplist,
					repstemplist,
					weighttemplist);

				//Sets adepter so that it shows each set the user has performed
				exerciseToWoListViewSets.setAdapter(editExerciseListAdapter);

				//change the dialog from part 1 to partt 2
				importToNavigationDrawerDialog.setContentView(importToNavigationDrawerListXMood2Folder);
			}
			;

		}
	};
	exerciseToWoListView.setOnItemClickListener(listener);

	closeDialogBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			importToNavigationDrawerDialog.dismiss();
		}
	});

	//When user taps save on adding exercise
	saveBtnT2.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The size check keeps substring below from running on an empty string; the reps and
			// weight lists are assumed to be the same length as settemplist.
			if (settemplist.size() != 0) {
				String repsSingleString = "";
				String weightSingleString = "";
				//REPS
				for (int i = 0; i < repstemplist.size(); i++) {
					repsSingleString += String.valueOf(repstemplist.get(i)) + ";";
				}
				;
				// Drops the trailing separator: reps [0, 8] build "0;8;" and end as "0;8".
				repsSingleString = repsSingleString.substring(0, repsSingleString.length() - 1);

				//Weight
				for (int i = 0; i < weighttemplist.size(); i++) {
					weightSingleString += String.valueOf(weighttemplist.get(i)) + ";";
				}
				;
				//Remove the last character
				weightSingleString = weightSingleString.substring(0, weightSingleString.length() - 1);

				//Superset
				String superset = null;
				if (supersetCheckBox.isChecked()) {
					superset = supersetEditText.getText().toString();
				}
				;

				// Finds this exercise's index in maintitle to pick its image and class; if no
				// title matches, index 0 is used.
				int jj = 0;
				for (int i = 0; i < helperUtils.maintitle.length; i++) {
					if (helperUtils.maintitle[i].equals(mainname)) {
						jj = i;
						break;
					}
					;
				}
				;

				MainWorkouts.workoutsMap
					.get(woname)
					.addExerciseAndDataToWorkout(
						mainname,
						settemplist.size(),
						repsSingleString,
						weightSingleString,
						helperUtils.imgid[jj],
						helperUtils.exerciseClass[jj],
						null,
						null,
						superset);
				//Call adapter if inside workout
				if (MainWorkouts.mcwl != null) {
					MainWorkouts.mcwl.notifyDataSetChanged();
				}
				;
				helperUtils.saveWorkoutsMapToFile(context);

				//log to fireebase the add exercise to workout
				ApplicationOnCreateCode.logFireBaseAddExercise(
					woname,
					mainname,
					settemplist.size(),
					repsSingleString,
					weightSingleString,
					superset);

				// The dialog is dismissed only after a successful save; with no sets it stays open
				// and shows a message.
				importToNavigationDrawerDialog.dismiss();
				helperUtils.showCustomMessage(context, "Added To Workout!");
			} else {
				helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
			}
			;
		}
	});

	addSetBtnT2.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each new set starts as a placeholder of 0 reps at 0 weight, added to all three lists
			// so they keep the same length.
			settemplist.add("#");
			repstemplist.add(0);
			weighttemplist.add(0f);

			//notify adapter
			editExerciseListAdapter.notifyDataSetChanged();

			//Try to hide the keyboard
			try {
				InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} catch (Exception e) {
				//if it fails simply ignore it

			}
			;
		}
	});

	supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecking clears the text, so a superset name typed earlier is not saved by
			// accident.
			if (isChecked == true) {
				supersetEditText.setVisibility(View.VISIBLE);
				supersetEditText.requestFocus();
			} else {
				supersetEditText.setVisibility(View.INVISIBLE);
				supersetEditText.setText("");
			}
			;
		}
	});

	//When user taps cancel on adding exercise
	cancelBtnT2.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			importToNavigationDrawerDialog.dismiss();
		}
	});

}
;

@Override
protected void onPostResume() {
	super.onPostResume();

	// The menu state is set before setupMainMenu so the menu is rebuilt for this screen each time
	// the activity resumes.
	helperUtils.menuState = 2;
	helperUtils.setupMainMenu(this);

	// The ad is placed only for non-pro users, inside the adViewParentLayout container.
	if (!helperUtils.isPro) {
		LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
		ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
		application.placeAd(adViewParentLayout);

	}
	;
}
;
}
