/*
 * Shows one exercise's detail screen with three tabs: instructions, two progress charts and a text
 * history, all built in onCreate from one saved string of "date:reps:weight" records joined by
 * ";". The chart path parses each record, converts its weight unit, computes an estimated one-rep
 * max and a volume (weight × reps), and merges records from one local day into one point per
 * chart. Free users get an empty string there, so the charts stay hidden behind upgrade buttons.
 * The history path lists the same records newest first under date headings, and
 * showAddExerciseToWorkoutDialog adds this exercise to a custom workout in
 * MainWorkouts.workoutsMap and saves it.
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

import androidx.core.content.ContextCompat;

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

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class wocablefly extends androidx.appcompat.app.AppCompatActivity
{
	/**
	 * mainname is also the key of the saved history string and the name matched against
	 * helperUtils.maintitle when saving to a workout, so changing it affects both lookups.
	 */
	private final String mainname = "Cable Fly";
	private final String primuscles = "Chest";
	private final String secmuscles = "Shoulders, Triceps";
	private final String adddetails = "Also known as the cable crossover.\n\nYour shoulder joint should act as the pivot point so keep your arms stationary at all times.";
	/**
	 * Created only when a workout is picked in the dialog; the add-set button uses it, which works
	 * because that button sits on the second dialog page, shown only after a pick.
	 */
	private EditExerciseListAdapter editExerciseListAdapter;
	/**
	 * Key of the workout picked in the dialog, still carrying its ".custom" suffix, used to find
	 * the workout in MainWorkouts.workoutsMap when saving.
	 */
	private String woname;
	private final String insdetails = 	"1. Have the pulleys set up at a high position above your head.\n\n" +
			"2. Select an appropriate weight and grab the handles with each hand.\n\n" +
			"3. Take a step forward and you will begin to feel the tension. Bring your arms together in front of you.\n\n" +
			"4. Create a slight bend in your arms and then slowly bring your arms out to your sides. Breath in as you perform this movement.\n\n" +
			"5. Breath out as you squeeze your chest and bring your hands back out in front of you. Remember to keep your arms stationary throughout this exercise.\n\n" +
			"6. Repeat for the required number of repetitions.";

	private final int droidonroidsgif = R.drawable.subchestcableflyesgif;
	private final int diffiicon = R.drawable.easydif;
	/**
	 * Set to this activity at the end of onCreate; the dialog's adapters read it, which works
	 * because the dialog only opens from a click after onCreate has finished.
	 */
	private Activity context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Both layouts must hold the tab, chart, history and info ids used below, since every
		// findViewById result is used without a null check; the upgrade buttons are only looked up
		// for free users.
		if (helperUtils.isPro)
			setContentView(R.layout.wogrouppro);
		else
			setContentView(R.layout.wogroupfree);

		Button infoBtn = (Button) findViewById(R.id.infoBtn);
		final Button graphBtn = (Button) findViewById(R.id.graphBtn);
		final Button historyBtn = (Button) findViewById(R.id.historyBtn);

		final LineChart chartOnerepmax = (LineChart) findViewById(R.id.oneRMGraph);
		final LineChart chartVolume = (LineChart) findViewById(R.id.volumeGraph);
		final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
		final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
		final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
		final TextView historyTv = (TextView) findViewById(R.id.historyTV);

		// Both charts get the same setup here; only the data set colours and labels differ further
		// down.
		chartOnerepmax.setTouchEnabled(true);
		chartOnerepmax.getDescription().g(false);
		chartOnerepmax.setNoDataText("Not enough data - complete some more workouts.");
		chartOnerepmax.setNoDataTextColor(Color.RED);
		chartOnerepmax.setHighlightPerDragEnabled(true);

		h_2 x = chartOnerepmax.getXAxis();
		x.N(3f);
		x.M(3f);
		x.S(h_2.a_2.BOTTOM);
		x.i(10f);
		x.G(true);
		x.H(false);
		x.h(Color.rgb(155, 92, 156));
		x.F(true);
		// The x values handed to this formatter are hours since epoch, so it multiplies them back
		// to milliseconds (a value of 24 becomes 86,400,000 ms) and prints day and short month in
		// the device time zone.
		x.O(new d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				sdf.setTimeZone(TimeZone.getDefault());
				long millis = TimeUnit.HOURS.toMillis((long) value);
				return sdf.format(new Date(millis));
			}
		});

		i_2 leftAxis = chartOnerepmax.getAxisLeft();
		leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
		leftAxis.H(true);
		leftAxis.J(true);
		leftAxis.E(0f);
		leftAxis.j(0f);
		leftAxis.h(Color.rgb(155, 92, 116));

		i_2 rightAxis = chartOnerepmax.getAxisRight();
		rightAxis.g(false);

		chartVolume.setTouchEnabled(true);
		chartVolume.getDescription().g(false);
		chartVolume.setNoDataText("Not enough data - complete some more workouts.");
		chartVolume.setNoDataTextColor(Color.RED);
		chartVolume.setHighlightPerDragEnabled(true);

		h_2 x2 = chartVolume.getXAxis();
		x2.N(3f);
		x2.M(3f);
		x2.S(h_2.a_2.BOTTOM);
		x2.i(10f);
		x2.G(true);
		x2.H(false);
		x2.h(Color.rgb(155, 92, 156));
		x2.F(true);
		x2.O(new d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				sdf.setTimeZone(TimeZone.getDefault());
				long millis = TimeUnit.HOURS.toMillis((long) value);
				return sdf.format(new Date(millis));
			}
		});

		i_2 leftAxis2 = chartVolume.getAxisLeft();
		leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
		leftAxis2.H(true);
		leftAxis2.J(true);
		leftAxis2.E(0f);
		leftAxis2.j(0f);
		leftAxis2.h(Color.rgb(155, 92, 116));

		i_2 rightAxis2 = chartVolume.getAxisRight();
		rightAxis2.g(false);

		ArrayList<j_2> entries1 = new ArrayList<>();
		ArrayList<j_2> entries2 = new ArrayList<j_2>();

		// Returns "n/a" when nothing is saved; both "n/a" and an empty string mean there is no
		// data.
		String entry = helperUtils.getStringSharedPref(mainname, "n/a");

					// Free users get an empty entry, so the whole parsing and chart block below is
					// skipped and both charts stay invisible, while both upgrade buttons open
					// BuyPro.
					if (!helperUtils.isPro) {
						entry = "";
						Button upgrade1Btn = (Button) findViewById(R.id.upgrade1);
						Button upgrade2Btn = (Button) findViewById(R.id.upgrade2);
						upgrade1Btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent mainIntent = new Intent(v.getContext(), BuyPro.class);
								mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

								startActivity(mainIntent);
							}
						});

						upgrade2Btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent mainIntent = new Intent(v.getContext(), BuyPro.class);
								mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

								startActivity(mainIntent);
							}
						});

						chartVolume.setVisibility(View.INVISIBLE);
						chartOnerepmax.setVisibility(View.INVISIBLE);
		}

					// Everything up to the two invalidate calls runs only inside this branch, so
					// with no data the charts keep their no-data text.
					if (!(entry.equals ("n/a") | entry.equals("") ) ) {

						String[] dataall = entry.split(";");

						for (String d : dataall) {

		// date:reps:weight

							String[] json = d.split(":");

							// Each record must have three numeric fields; a shorter record or
							// non-numeric text makes these parse calls throw, ending onCreate.
							Long date = Long.valueOf(json[0]);
							int setnumber = Integer.valueOf(json[1]);
							Float weight = Float.valueOf(json[2]);

							float thereps = setnumber;

							// MainWorkouts.overAllWFloat, keyed by the same timestamp text, says
							// whether this record was stored metric; a non-metric weight is
							// divided by helperUtils.metricConversion. Without an entry the app's
							// current isMetric setting decides instead.
							OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(json[0]);
							if (overallDataWFloat != null){
								if (!overallDataWFloat.getMetric())
									weight /= helperUtils.metricConversion;
							} else
								// default
								if (!helperUtils.isMetric)
									weight /= helperUtils.metricConversion;

							// Zero or negative reps leave the estimate at 0 and one rep uses the
							// weight itself. Example: 60 at 10 reps gives 60 × (1 + 10/30) = 80.
							float theonerepmax = 0f;

							// Estimated one rep max: weight x (1 + reps / 30)

							if (thereps>1) {
								theonerepmax = weight * (1f + (thereps / 30f));

							} else if (thereps==1)
								theonerepmax = weight;

							// Both the estimate and the weight are multiplied back into the
							// display unit when the app isn't metric, so the volume below is in
							// the same unit as the legend.
							if (!helperUtils.isMetric) {
								theonerepmax = theonerepmax * helperUtils.metricConversion;
								weight *= helperUtils.metricConversion;
							}

				// Each record is moved from its full time to 22:59:59.999 local time on its own
				// day. This gives every record from one local day the same x value. Hours are
				// used because the x value reaches the formatter as a float. Hours since epoch
				// (about 480,000) are exact in a float; milliseconds (about 1.7e12) are not.

				Calendar reftime = Calendar.getInstance();
				reftime.setTimeZone(TimeZone.getDefault());

				reftime.setTime(new Date(date));
				reftime.set(Calendar.HOUR_OF_DAY, 22);
				reftime.set(Calendar.MINUTE, 59);
				reftime.set(Calendar.SECOND, 59);
				reftime.set(Calendar.MILLISECOND, 999);

				long toThrowIn = reftime.getTimeInMillis();

				// Example: records at 08:15 and at 19:40 on one local day both become 22:59:59.999
				// that day and so floor to the same hour value.
				long floored = toThrowIn/1000L/60L/60L;

				int size = entries1.size();

		// The first record always opens a point in both lists; entries1 and entries2 grow
		// together, so index size - 1 is the same day in each.
		if (entries1.size() == 0) {
			entries1.add(new j_2(floored, theonerepmax));
			entries2.add(new j_2(floored, (weight*thereps)));

		} else {

			// Both the new hour and the last point's hour are turned back into milliseconds and
			// formatted as yyyyMMdd in the device zone, so the test compares calendar days, not
			// raw hour values.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			sdf.setTimeZone(TimeZone.getDefault());
			long n = floored*60L*60L*1000L;
			Date retsN = new Date(n);
			String compareN = sdf.format(retsN);

						long p = (long) ((j_2) entries1.get(size - 1)).f()*60L*60L*1000L;
						Date retsP = new Date(p);
						String compareP = sdf.format(retsP);

			// entries on the same day are merged into one point
			if (compareN.equals(compareP)) {

				// Only the last point is compared, so records of one day are merged only when they
				// are adjacent in the saved string; otherwise the day gets a second point.
				if ( ((j_2) entries1.get(size - 1)).c() < theonerepmax ) {
					((j_2) entries1.get(size - 1)).e(theonerepmax);

				}
				((j_2) entries2.get(size - 1)).e((((j_2) entries2.get(size - 1)).c()) + (weight*thereps));

			} else {

				// A new day appends to both lists at once, keeping their indices aligned.
				entries1.add(new j_2(floored, theonerepmax));
				entries2.add(new j_2(floored, (weight*thereps)));

			}
		}
			}

			// These assignments give access to the same axis objects through m1.a_2 for the calls
			// and field writes below.
			m1.a_2 xAxis = x;
			m1.a_2 volleftAxis2 = leftAxis2;
			m1.a_2 oneleftAxis = leftAxis;

				// A single point takes an extra call on each x axis; both branches pass 24, the
				// number of x units in one day since x values are hours.
				if (entries1.size()==1) {
						xAxis.L(1, true);
						xAxis.I(24f);
						x2.L(1, true);
						x2.I(24f);
				} else {

					xAxis.I(24f);
					x2.I(24f);
				}

				// size here counts merged days, not records; the loop tracks the smallest (ags)
				// and largest (as) c() value of each list, seeded from element 0.
				int size = entries1.size();
				float ags1 = ((j_2)entries1.get(0)).c();
				float as1 = ((j_2)entries1.get(0)).c();
				float ags2 = ((j_2)entries2.get(0)).c();
				float as2 = ((j_2)entries2.get(0)).c();

				for (int zx=0; zx < size; zx++) {
					if ( ((j_2)entries1.get(zx)).c() < ags1)
						ags1 = ((j_2)entries1.get(zx)).c();
					if ( ((j_2)entries1.get(zx)).c() > as1)
						as1 = ((j_2)entries1.get(zx)).c();
					if ( ((j_2)entries2.get(zx)).c() < ags2)
						ags2 = ((j_2)entries2.get(zx)).c();
					if ( ((j_2)entries2.get(zx)).c() > as2)
						as2 = ((j_2)entries2.get(zx)).c();
				}

				// lift the axis minimum when the values lie close together
				if (size != 1) {

					// Spread divided by maximum decides: values 80 to 100 give 20/100 = 0.2, under
					// 0.3, so the field is set to 80 − 10 = 70; values 20 to 100 give 0.8 and
					// nothing changes. A result below 0 becomes 0. An all-zero list gives 0/0 =
					// NaN, the comparison is false and nothing changes.
					float num1 = as1 - ags1;
					float num2 = as2 - ags2;

					float val1 = num1 / as1;
					float val2 = num2 / as2;

						if (val1 < 0.3) {
							float bottom = ags1 - (num1*0.5f);
							if (bottom < 0)
								oneleftAxis.G = 0;
							else
								oneleftAxis.G = bottom;
						}

					// The same rule is applied independently to the volume list.
					if (val2 < 0.3) {
						float bottom2 = ags2 - (num2*0.5f);
						if (bottom2 < 0)
							volleftAxis2.G = 0;
						else
							volleftAxis2.G = bottom2;
					}

				}

				l_2 set1;

				// Both legends carry the unit text from helperUtils, matching the converted
				// weights above.
				set1 = new l_2(entries1, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
				set1.F0(ContextCompat.getColor(this, R.color.colorPrimary));
				set1.c0(ContextCompat.getColor(this, R.color.Black));

				l_2 set2;

				set2 = new l_2(entries2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
				set2.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
				set2.c0(ContextCompat.getColor(this, R.color.Black));

				set1.H0(true);
				set1.Q0(true);
				set2.H0(true);
				set2.Q0(true);

				set1.P0(ContextCompat.getColor(this, R.color.holo_blue_dark));
				set2.P0(ContextCompat.getColor(this, R.color.holo_red_dark));
				// Each chart gets its own data object wrapping one set; invalidate redraws with
				// the new data.
				k_2 data = new k_2(set1);

				chartOnerepmax.setData(data);
				chartOnerepmax.setMaxVisibleValueCount(10);

				k_2 data2 = new k_2(set2);

				chartVolume.setData(data2);
				chartVolume.setMaxVisibleValueCount(10);

				chartOnerepmax.invalidate();
				chartVolume.invalidate();
					}


		// Each of the three tab buttons shows its own layout, hides the other two, and colours
		// itself the darker blue while resetting the other two buttons to the light blue.
		infoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				graphsLayout.setVisibility(View.GONE);
				historyLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
				infoBtn.setBackgroundColor(Color.rgb(109, 175 ,255));
				graphBtn.setBackgroundColor(Color.rgb(173, 216 ,230));
				historyBtn.setBackgroundColor(Color.rgb(173, 216 ,230));
			}
		});

		graphBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				graphsLayout.setVisibility(View.VISIBLE);
				historyLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				graphBtn.setBackgroundColor(Color.rgb(109, 175 ,255));
				infoBtn.setBackgroundColor(Color.rgb(173, 216 ,230));
				historyBtn.setBackgroundColor(Color.rgb(173, 216 ,230));
			}
		});

		historyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				graphsLayout.setVisibility(View.GONE);
				historyLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				historyBtn.setBackgroundColor(Color.rgb(109, 175 ,255));
				graphBtn.setBackgroundColor(Color.rgb(173, 216 ,230));
				infoBtn.setBackgroundColor(Color.rgb(173, 216 ,230));
			}
		});


		// The history is read again here and, unlike the chart path, is not blanked for free
		// users, so the history tab is filled in both layouts.
		String entry2 = helperUtils.getStringSharedPref(mainname, "n/a");

		if (entry2.equals ("n/a") | entry2.equals("") ) {
			historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			String messageDetails = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
			historyTv.setText(Html.fromHtml(messageDetails));

		} else {

			historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

			String savedata = entry2;
			// ordereddata is the record list reversed; fromTheJsonkey starts as the newest
			// record's timestamp so the first heading shows its date.
			String preordereddata[] = savedata.split(";");

			String ordereddata[] = new String[preordereddata.length];

			// newest entries first
			for (int i=0; i<preordereddata.length; i++)
				ordereddata[i] =  preordereddata[preordereddata.length-1-i];

			String endResult;

			String fromTheJsonkey = ordereddata[0].split(":")[0];

			endResult = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;" + "<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(fromTheJsonkey)) + "</u>"+ "</b></big><br /><br />";

			List<String> masterResults = new ArrayList<String>();

			int mymaxlimit = 120; // max number of history entries shown

			int numberofmax = 0;
			// Records are grouped by the text formatDateTimeReadable returns: when a record's text
			// differs from the previous record's, the buffered sets are written under the previous
			// heading and a new heading starts. Two timestamps that format alike share one
			// heading.
			for (int i=0; i<ordereddata.length; i++) {

				if (numberofmax >= mymaxlimit)
					break;

				String data=ordereddata[i];

				String[] split = data.split(":");

				OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(split[0]);

				// The unit label follows the same lookup as the chart path, but the weight is
				// shown as stored, without conversion.
				String measuringUnitTem;
				if (overallDataWFloat != null)
					if (overallDataWFloat.getMetric())
						measuringUnitTem="kg";
					else
						measuringUnitTem="lb";
				else
					measuringUnitTem = helperUtils.getWeightUnit();

				String split0Temp = helperUtils.formatDateTimeReadable(Long.valueOf(split[0]));

				double resulting = Double.valueOf(split[2]);

				String sets = split[1];

				String display = helperUtils.round3toString(resulting); // round to 3 decimals

				String dateofstorahgeM1 = helperUtils.formatDateTimeReadable(Long.valueOf(fromTheJsonkey)); // start a new date heading when the date changes

				if (!dateofstorahgeM1.equals(split0Temp)) {

					int listSize = masterResults.size();
					// masterResults holds sets newest first, so reading it from the end numbers
					// them oldest first: buffered [A, B, C] with A newest prints C as Set 1 and A
					// as Set 3. From Set 10 on, a different string resource follows the label.
					for (int m=0; m<listSize; m++) {
						if (m>=9)
							endResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (1 + m) + getString(R.string.tab1) + masterResults.get(listSize-1-m);
						else
							endResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (1 + m) + getString(R.string.tab2) + masterResults.get(listSize-1-m);

					}
					masterResults.clear();
					endResult += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" +  ">" + "&nbsp;&nbsp;" +  "<u>" + split0Temp + "</u>"+ "</b></big><br /><br />";

				}

				masterResults.add(
						"<big>" + sets + "</big>" + " x " +
								"<big>" + display + "</big>" +
								" <small>" + measuringUnitTem + "</small>"
								+ "<br />"
				);

				// Remembering this timestamp lets the next record detect a date change.
				fromTheJsonkey = split[0];
				numberofmax++;

			}

			// After the loop the last group is still buffered and must be written here, or the
			// oldest shown date would have a heading with no sets.
			int listSize = masterResults.size();
			for (int m=0; m<listSize; m++) {
				if (m>=9)
					endResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (1 + m) + getString(R.string.tab1) + masterResults.get(listSize-1-m);
				else
					endResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (1 + m) + getString(R.string.tab2) + masterResults.get(listSize-1-m);

			}
			masterResults.clear();

			// The note is added only when records were left out at the 120 limit.
			if (ordereddata.length > mymaxlimit )
				endResult += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";

			historyTv.setText(Html.fromHtml(endResult));

		}

		ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);

		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		// The info tab is filled from the final fields; both related-exercise images open their
		// screens with SINGLE_TOP | CLEAR_TOP, which brings an existing instance in the task back
		// to the top and closes those above it.
		GifTextView gtv = (GifTextView) findViewById(R.id.droidonroidsgif);
		// Set the animated gif
		gtv.setBackgroundResource(droidonroidsgif);
		ImageView imagediffi = (ImageView) findViewById(R.id.diffiicon);
		TextView instructions = (TextView) findViewById(R.id.insdetails);

		TextView additionaldetails = (TextView) findViewById(R.id.adddetails);

		TextView txt = (TextView) findViewById(R.id.mainname);
		TextView primus = (TextView) findViewById(R.id.primuscles);
		TextView secmu = (TextView) findViewById(R.id.secmuscles);

		ImageView imgone = (ImageView) findViewById(R.id.relbutone);
		imgone.setBackgroundResource(R.drawable.subchestdeclinepushups);
		imgone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(v.getContext(), wodeclinepushup.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
			}
		});
		TextView texone = (TextView) findViewById(R.id.reltextone);
		texone.setText("Decline Pushups");

		ImageView imgtwo = (ImageView) findViewById(R.id.relbuttwo);
		imgtwo.setBackgroundResource(R.drawable.subchestinclinedumbellpress);
		imgtwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(v.getContext(), woinclinedumbbellpress.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
			}
		});
		TextView textwo = (TextView) findViewById(R.id.reltexttwo);
		textwo.setText("Incline Dumbbell Press");

		instructions.setText(insdetails);
		additionaldetails.setText(adddetails);

		imagediffi.setImageResource(diffiicon);
		txt.setText(mainname);
		primus.setText(primuscles);
		secmu.setText(secmuscles);

		context = this;

		ImageView addToWoButton = (ImageView) findViewById(R.id.addtowobtn);
		addToWoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddExerciseToWorkoutDialog(v.getContext());
			}
		});

	}

	/**
	 * Runs after every resume, so the main menu state and, for free users, the ad in
	 * adViewParentLayout are set up again each time the screen returns.
	 */
	@Override

	protected void onPostResume() {

		super.onPostResume();

		helperUtils.menuState = 2;
		helperUtils.setupMainMenu(this);

		if (!helperUtils.isPro) {
			LinearLayout adHost = (LinearLayout) findViewById(R.id.adViewParentLayout);
			ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
			app.placeAd(adHost);
		}
	}

	/**
	 * Two pages share one Dialog: page one lists workout keys whose difficulty is "Custom", and a
	 * pick swaps the content to page two, where sets are edited and saved. The context parameter
	 * shadows the field of the same name, so messages use the caller's context while adapters use
	 * the activity field.
	 */
	private void showAddExerciseToWorkoutDialog(final Context context) {

		final LayoutInflater factory = LayoutInflater.from(context);

		final View view = factory.inflate(R.layout.exercisetoworkoutpartone, null);
		final Dialog dialog = new Dialog(context);

		// requestFeature has to come before setContentView, which is why the title is removed
		// first.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.show();

		final ArrayList<String> mycworkoutlist = new ArrayList<String>();

		for (String o : MainWorkouts.workoutsMap.keySet()) {
			myworkoutsdata tempWo =  MainWorkouts.workoutsMap.get(o);
			if (tempWo.getDifficulty().equals("Custom")) {
				mycworkoutlist.add(o);
			}
		}

		Button closeButton = (Button) view.findViewById(R.id.closeBtn);
		final TextView exerciseToWoHelperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
		final ListView eTWoLV = (ListView) view.findViewById(R.id.exercisetowolistv);

		final View view2 = factory.inflate(R.layout.exercisetoworkoutparttwo, null);

		TextView editExerciseWeightDisplayTv = (TextView) view2.findViewById(R.id.editExerciseWeightDisplayTv);
		editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

		// sets, reps and weight are parallel lists, one row per set, seeded with one empty row;
		// they are given to EditExerciseListAdapter and read back at save time, and they are
		// created once per dialog, so rows stay when another workout is picked.
		final ArrayList<String> sets = new ArrayList<String>();
		final ArrayList<Integer> reps = new ArrayList<Integer>();
		final ArrayList<Float> weight = new ArrayList<Float>();

		sets.add("#");
		reps.add(0);
		weight.add(0f);

		final TextView workoutnametextview = (TextView) view2.findViewById(R.id.workoutnametextview);
		final GifTextView superSubImageView = (GifTextView) view2.findViewById(R.id.exerciseIV);
		final TextView superSubTV = (TextView) view2.findViewById(R.id.exerciseNametv);

		ListView exercisetowoListView = (ListView) view2.findViewById(R.id.exercisetowoListView);
		Button canceledit = (Button) view2.findViewById(R.id.cancelEditAddExerciseBtn);
		Button eAdd = (Button) view2.findViewById(R.id.editAddSetBtn);
		Button eSave = (Button) view2.findViewById(R.id.saveEditExerciseBtn);
		final CheckBox supersetCb = (CheckBox) view2.findViewById(R.id.supersetcheckbox);
		final EditText supersetET = (EditText) view2.findViewById(R.id.supersetEditText);

		ArrayAdapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(wocablefly.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist );
		eTWoLV.setAdapter(exercisetoworkoutlistadapter);

		// The helper text is shown only when no custom workout exists.
		if (mycworkoutlist.isEmpty())
			exerciseToWoHelperTv.setVisibility(View.VISIBLE);
		else
			exerciseToWoHelperTv.setVisibility(View.INVISIBLE);

		eTWoLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				woname = mycworkoutlist.get(position);

				// Free users are stopped at 12 exercises per custom workout: the upgrade dialog
				// shows, the event is logged, and the dialog stays on page one.
				if (!helperUtils.isPro) {

					myworkoutsdata tempWo = MainWorkouts.workoutsMap.get(woname);

					if (tempWo.getTotalExercisesForWorkout() >= 12) {
						helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
						ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

						return;
					}

				}

				// The ".custom" suffix is stripped for display only; woname keeps the full key.
				workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));

				superSubImageView.setBackgroundResource(droidonroidsgif);
				superSubTV.setText(mainname);
				editExerciseListAdapter = new EditExerciseListAdapter(wocablefly.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
				exercisetowoListView.setAdapter(editExerciseListAdapter);

				dialog.setContentView(view2);

			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		eSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (sets.size()==0) {

					helperUtils.showCustomMessage(context,"There are no sets in the exercise!");
					return;

				}

				// Reps and weights are joined with ";" and the trailing separator is cut off: reps
				// [8, 10] give "8;10", weights [20.0, 22.5] give "20.0;22.5".
				String romofeachset = "";
				for (int i=0; i < reps.size(); i++)
					romofeachset += String.valueOf(reps.get(i)) + ";";

				romofeachset=romofeachset.substring(0,romofeachset.length() - 1);

				String weightofeachset = "";
				for (int i=0; i<weight.size(); i++)
					weightofeachset += String.valueOf(weight.get(i))+";";

				weightofeachset =weightofeachset.substring(0,weightofeachset.length() - 1);

				// superset stays null unless the box is ticked; a ticked box with no text passes
				// an empty string.
				String superset = null;

				if (supersetCb.isChecked())
					superset = supersetET.getText().toString();

				// The position of this exercise in helperUtils.maintitle picks its image and class
				// from the parallel imgid and exerciseClass arrays; with no match, index 0 is
				// used.
				int tempPos = 0;


				for (int i=0; i<helperUtils.maintitle.length; i++) {
					if (helperUtils.maintitle[i].equals(mainname)) {
						tempPos = i;
						break;
					}
				}

				// The workout in the shared map is changed in place, the list adapter is refreshed
				// if one exists, and the whole map is written to file before logging and closing.
				MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets.size(),
						romofeachset, weightofeachset,
						helperUtils.imgid[tempPos], helperUtils.exerciseClass[tempPos], null,
						null,superset);

				if (MainWorkouts.mcwl!=null)
					MainWorkouts.mcwl.notifyDataSetChanged();
				helperUtils.saveWorkoutsMapToFile(context);
				ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), romofeachset, weightofeachset, superset);

				dialog.dismiss();

				helperUtils.showCustomMessage(context, "Added To Workout!");

			}
		});

		eAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sets.add("#");
				reps.add(0);
				weight.add(0f);
				editExerciseListAdapter.notifyDataSetChanged();
				// Hiding the keyboard is best effort; any exception is ignored.
				try {
					((InputMethodManager) v.getContext().getSystemService(
							Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
				} catch (Exception e) {
				}

			}
		});


		// Unticking hides the field and clears its text.
		supersetCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

		canceledit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

}
