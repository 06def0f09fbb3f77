/*
 * Shows one exercise screen with instructions, muscle names, an animation, a history list and two
 * charts, and offers a dialog that adds the exercise to a custom workout. onCreate reads the
 * stored history string under the exercise name twice. The first read builds per-day chart points
 * for estimated one-rep max and total volume. The second builds an HTML history grouped by day,
 * newest day first. Free users get upgrade buttons, hidden charts and ads. The add dialog first
 * lists custom workouts, then swaps to a set editor whose three parallel lists are joined with
 * ";", written into the chosen workout and saved to file.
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

/**
 * Everything specific to this exercise sits in the final fields below; onCreate and the dialog
 * read their text and drawables from them.
 */
public class wositups extends androidx.appcompat.app.AppCompatActivity {

	/**
	 * The exercise name serves three roles: the key for the stored history, the title text, and
	 * the value searched for in helperUtils.maintitle when saving to a workout.
	 */
	private final String mainname = "Situps";
	private final String primuscles = "Abdominals";
	private final String secmuscles = "Obliques";
	private final String insdetails = "1. Lie on your back placing your feet flat on the floor. Place your hands on the back of your head. Elbows pointed to the side.\n\n2. Gently raise your body by bending your hips and waist.\n\n3. Inhale while you control your return to the starting position.\n\n4. Repeat for the required number of repetitions.";
	private final String adddetails = "Try to keep your neck straight and do not tuck on your neck with your hands.\n\nKeep your feet planted on the ground as you lift up. You may ask someone to assist in keeping your feet on the ground.\n\nMove slowly and use the muscles rather than your bodies momentum.";
	private final int diffiicon = R.drawable.easydif;
	/**
	 * Animation drawable shown on the info tab and again on the second page of the add dialog.
	 */
	private final int droidonroidsgif = R.drawable.subabsitupsgif;
	/**
	 * Set to this activity near the end of onCreate. The dialog's list adapters are built with it,
	 * and the button that opens the dialog is wired only after that assignment.
	 */
	private Activity context;
	/**
	 * Key of the custom workout picked in the dialog: set on item click, read by the save button.
	 */
	private String woname;
	/**
	 * Created when a workout is picked. The add-set button calls notifyDataSetChanged on it, which
	 * works because that button sits on the second page, shown only after a pick.
	 */
	private EditExerciseListAdapter editExerciseListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The free layout also carries the upgrade buttons and the ad container looked up further
		// down; every id looked up later must exist in whichever layout is set here.
		if (helperUtils.isPro) {
			setContentView(R.layout.wogrouppro);
		} else {
			setContentView(R.layout.wogroupfree);
		}

		final Button infoBtn = (Button) findViewById(R.id.infoBtn);
		final Button graphBtn = (Button) findViewById(R.id.graphBtn);
		final Button historyBtn = (Button) findViewById(R.id.historyBtn);
		final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
		final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
		final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
		final TextView historyTv = (TextView) findViewById(R.id.historyTV);
		final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
		final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

		//graph starts here
		oneRMGraph.setTouchEnabled(true);
		oneRMGraph.getDescription().g(false);
		oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
		oneRMGraph.setNoDataTextColor(Color.RED);
		oneRMGraph.setHighlightPerDragEnabled(true);
		h_2 xAxisOne = oneRMGraph.getXAxis();
		xAxisOne.N(3f);
		xAxisOne.M(3f);
		xAxisOne.S(h_2.a_2.BOTTOM);
		xAxisOne.i(10f);
		xAxisOne.G(true);
		xAxisOne.H(false);
		xAxisOne.h(Color.rgb(155, 92, 156));
		xAxisOne.F(true);
		// Axis values are whole hours since the epoch (built in the loop below). The label turns
		// them back into milliseconds and prints day and month in the local zone, so a value built
		// from any time on a day prints that day.
		xAxisOne.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
				mFormat.setTimeZone(TimeZone.getDefault());
				long dv = TimeUnit.HOURS.toMillis((long) value);// convert hours to milliseconds
				Date df = new Date(dv);
				return mFormat.format(df);
			}
		});

		i_2 leftAxisOne = oneRMGraph.getAxisLeft();
		leftAxisOne.e0(i_2.b_2.OUTSIDE_CHART);
		leftAxisOne.H(true);
		leftAxisOne.J(true);
		leftAxisOne.E(0f);
		leftAxisOne.j(0f);
		leftAxisOne.h(Color.rgb(155, 92, 116));
		oneRMGraph.getAxisRight().g(false);

		volumeGraph.setTouchEnabled(true);
		volumeGraph.getDescription().g(false);
		volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
		volumeGraph.setNoDataTextColor(Color.RED);
		volumeGraph.setHighlightPerDragEnabled(true);
		h_2 xAxisTwo = volumeGraph.getXAxis();
		xAxisTwo.N(3f);
		xAxisTwo.M(3f);
		xAxisTwo.S(h_2.a_2.BOTTOM);
		xAxisTwo.i(10f);
		xAxisTwo.G(true);
		xAxisTwo.H(false);
		xAxisTwo.h(Color.rgb(155, 92, 156));
		xAxisTwo.F(true);
		// Same hour-to-date label as the first chart, so points on both charts line up by day.
		xAxisTwo.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
				mFormat.setTimeZone(TimeZone.getDefault());
				long dv = TimeUnit.HOURS.toMillis((long) value);// convert hours to milliseconds
				Date df = new Date(dv);
				return mFormat.format(df);
			}
		});

		i_2 leftAxisTwo = volumeGraph.getAxisLeft();
		leftAxisTwo.e0(i_2.b_2.OUTSIDE_CHART);
		leftAxisTwo.H(true);
		leftAxisTwo.J(true);
		leftAxisTwo.E(0f);
		leftAxisTwo.j(0f);
		leftAxisTwo.h(Color.rgb(155, 92, 116));
		volumeGraph.getAxisRight().g(false);

		// Parallel lists where index i in both holds the same day, because every branch below adds
		// to or updates both at the same index.
		ArrayList<j_2> estimatedOneRMValues = new ArrayList<>();
		ArrayList<j_2> totalVolumeValues = new ArrayList<>();

		//get main history 1, entries are "time:reps:weight" separated by ";"
		String readline = helperUtils.getStringSharedPref(mainname, "n/a");
		// Free users get working upgrade buttons, hidden charts, and an emptied history string so
		// the chart block below is skipped. The history text further down reads the preference
		// again and is still shown.
		if (!helperUtils.isPro) {
			Button upgradeBtn1 = (Button) findViewById(R.id.upgrade1);
			Button upgradeBtn2 = (Button) findViewById(R.id.upgrade2);
			upgradeBtn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(v.getContext(), BuyPro.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			upgradeBtn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(v.getContext(), BuyPro.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			volumeGraph.setVisibility(View.INVISIBLE);
			oneRMGraph.setVisibility(View.INVISIBLE);
			readline = "";
		}

		// Both sides of the non-short-circuit | are evaluated. The block runs only for a real
		// stored value. Each entry is split on ":" and its first three fields parsed, so an entry
		// with fewer fields or non-numeric text throws here.
		if (!(readline.equals("n/a") | readline.equals(""))) {  // only if there is any history

			String[] firstsplit = readline.split(";");

			for (String tempSplit : firstsplit) {

				String[] secondsplit = tempSplit.split(":");
				Long timeinmilli = Long.valueOf(secondsplit[0]);
				int reps = Integer.valueOf(secondsplit[1]);
				Float weight = Float.valueOf(secondsplit[2]);

				//this is metric or not...
				OverallDataWFloat exerciseDetailsInfo = MainWorkouts.overAllWFloat.get(secondsplit[0]);
				boolean savedMetric;
				if (exerciseDetailsInfo != null)
					savedMetric = !exerciseDetailsInfo.getMetric();
				else
					savedMetric = !helperUtils.isMetric;

				// Entries not flagged metric are divided by metricConversion so every weight
				// starts on the metric side. When the current setting is not metric, both the
				// estimate and the weight are multiplied back further down.
				if (savedMetric)
					weight = weight / helperUtils.metricConversion;

				// One-rep estimate: for more than one rep it is weight times (1 + reps/30); for
				// one rep it is the weight itself; for zero or negative reps it stays 0. Example:
				// 20 x 15 gives 20 * 1.5 = 30.
				Float estimated1RM = 0.0f;
				if (reps > 1) {
					estimated1RM = weight * (1.0f + (reps / 30.0f));
				} else if (reps == 1) {
					estimated1RM = weight;
				}

				if (!helperUtils.isMetric) {
					estimated1RM = estimated1RM * helperUtils.metricConversion;
					weight = weight * helperUtils.metricConversion;
				}

				// Moving every entry to 22:59:59.999 local time before truncating to hours gives
				// all entries of one local day the same hour value; sets at 08:10 and 19:40 both
				// become the 22:00 hour of that day.
				Calendar mCal = Calendar.getInstance();
				mCal.setTimeZone(TimeZone.getDefault());
				mCal.setTime(new Date(timeinmilli));
				mCal.set(Calendar.HOUR_OF_DAY, 22); //late in the day, incase of any weird time zone weirdness.
				mCal.set(Calendar.MINUTE, 59); //end of the hour
				mCal.set(Calendar.SECOND, 59); //end of the minute
				mCal.set(Calendar.MILLISECOND, 999); //end of the second

				timeinmilli = mCal.getTimeInMillis() / 1000 / 60 / 60; // hours

				// Only the last point is compared, so same-day entries merge only when they are
				// adjacent in stored order. The check turns hours back into milliseconds and
				// compares yyyyMMdd strings.
				int dataSize = estimatedOneRMValues.size();
				if (estimatedOneRMValues.size() == 0) {
					estimatedOneRMValues.add(new j_2((float) timeinmilli, estimated1RM));
					totalVolumeValues.add(new j_2(timeinmilli, weight * reps));
				} else { // there is at least one value in here:

					//is this day already in there? then update values
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
					simpleDateFormat.setTimeZone(TimeZone.getDefault());
					if (simpleDateFormat.format(new Date(timeinmilli * 60 * 60 * 1000L)).equals(simpleDateFormat.format(new Date((long) estimatedOneRMValues.get(dataSize - 1).f() * 60 * 60 * 1000L)))) {
						//same day, user data exists
						//update OneRM value
						if (estimatedOneRMValues.get(dataSize - 1).c() < estimated1RM) {
							estimatedOneRMValues.get(dataSize - 1).e(estimated1RM);
						}
						//update volume
						totalVolumeValues.get(dataSize - 1).e(totalVolumeValues.get(dataSize - 1).c() + (weight * reps));

					} else { // create a new datapoint and add to arrays.
						estimatedOneRMValues.add(new j_2((float) timeinmilli, estimated1RM));
						totalVolumeValues.add(new j_2(timeinmilli, weight * reps));
					}
				}
			}

			// x axis steps of one day (24 hours)
			if (estimatedOneRMValues.size() == 1) {
				xAxisOne.L(1, true);
				xAxisOne.I(24 * 1f);
				xAxisTwo.L(1, true);
				xAxisTwo.I(24 * 1f);
			} else {
				xAxisOne.I(24 * 1f);
				xAxisTwo.I(24 * 1f);
			}

			// The lists are non-empty here because at least one entry was parsed, so index 0 seeds
			// the min and max scan.
			int dataPoints = estimatedOneRMValues.size();
			float minOneRM = estimatedOneRMValues.get(0).c();
			float maxOneRM = estimatedOneRMValues.get(0).c();
			float minVolume = totalVolumeValues.get(0).c();
			float maxVolume = totalVolumeValues.get(0).c();

			for (int i = 0; i < dataPoints; i++) {
				if (estimatedOneRMValues.get(i).c() < minOneRM)
					minOneRM = estimatedOneRMValues.get(i).c();
				if (estimatedOneRMValues.get(i).c() > maxOneRM)
					maxOneRM = estimatedOneRMValues.get(i).c();
				if (totalVolumeValues.get(i).c() < minVolume)
					minVolume = totalVolumeValues.get(i).c();
				if (totalVolumeValues.get(i).c() > maxVolume)
					maxVolume = totalVolumeValues.get(i).c();
			}

			// A single point is skipped. When the spread is under 30% of the maximum, a floor half
			// a spread below the minimum (never below 0) is stored on the left axis. Example: max
			// 100 and min 90 give 10/100 = 0.1, so the floor is 90 - 5 = 85. All-zero values give
			// 0/0 = NaN, the test fails, and no floor is set.
			if (dataPoints != 1) {
				//added for compensation in flat data points.
				if (((maxOneRM - minOneRM) / maxOneRM) < 0.3) {
					float resultOfMinValue = minOneRM - (maxOneRM - minOneRM) * 0.5f;
					if (resultOfMinValue < 0) {
						resultOfMinValue = 0;
					}
					leftAxisOne.G = resultOfMinValue;
				}

				if (((maxVolume - minVolume) / maxVolume) < 0.3) {
					float resultOfMinValue = minVolume - (maxVolume - minVolume) * 0.5f;
					if (resultOfMinValue < 0) {
						resultOfMinValue = 0;
					}
					leftAxisTwo.G = resultOfMinValue;
				}
			}
			// Dataset labels carry the current weight unit; both sets get the same styling calls
			// with their own colours.
			l_2 estimated1RMSet = new l_2(estimatedOneRMValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
			estimated1RMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
			estimated1RMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

			l_2 totalVolumeSet = new l_2(totalVolumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
			totalVolumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
			totalVolumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

			estimated1RMSet.H0(true);
			estimated1RMSet.Q0(true);
			totalVolumeSet.H0(true);
			totalVolumeSet.Q0(true);
			estimated1RMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
			totalVolumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

			// Each chart gets one dataset, and invalidate makes it redraw with the new data.
			k_2 oneRMData = new k_2(estimated1RMSet);
			oneRMGraph.setData(oneRMData);
			oneRMGraph.setMaxVisibleValueCount(10);

			k_2 volumeData = new k_2(totalVolumeSet);
			volumeGraph.setData(volumeData);
			volumeGraph.setMaxVisibleValueCount(10);

			oneRMGraph.invalidate();
			volumeGraph.invalidate();
		}


		// BUTTON CLICKS:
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

		//HISTORY:
		String historyread = helperUtils.getStringSharedPref(mainname, "n/a");
		String displaytext;
		if (historyread.equals("n/a") | historyread.equals("")) {
			historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			displaytext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
		} else {
			// reverse the entries so the newest come first:
			historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			// Reversing puts the newest entry first. tempDateCheck starts at the newest entry's
			// time, so that day's heading is written before the loop.
			String[] firstsplit = historyread.split(";");
			String[] inversearray = new String[firstsplit.length];
			for (int i = 0; i < firstsplit.length; i++) {
				inversearray[i] = firstsplit[firstsplit.length - 1 - i];
			}

			//this is in a date and time format, but we want to display it without the time:
			String tempDateCheck = inversearray[0].split(":")[0];
			displaytext = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(tempDateCheck)) + "</u></b></big><br /><br />";

			//get maximum exercise history
			int maxAmountOfHistory = 120;
			ArrayList<String> setsArray = new ArrayList<>();

			// Walking newest first, each formatted line is held in setsArray until the readable
			// date changes; the held lines are then written out and a new heading begins. Days are
			// compared through formatDateTimeReadable strings, so entries group by whatever that
			// method prints.
			for (int i = 0; i < inversearray.length; i++) {
				// Entries at index 0 through 119 are shown and the rest are dropped.
				if (i >= maxAmountOfHistory) {
					break;
				}
				String temp = inversearray[i];
				String[] datsplit = temp.split(":");
				//work out if this is metric or not

				OverallDataWFloat exerciseDetailsInfo = MainWorkouts.overAllWFloat.get(datsplit[0]);
				String lblDisplay;
				if (exerciseDetailsInfo != null)
					if (exerciseDetailsInfo.getMetric())
						lblDisplay = "kg";
					else
						lblDisplay = "lb";
				else
					lblDisplay = helperUtils.getWeightUnit();

				//do this if the date isn't the same as the next one down
				String readabledate = helperUtils.formatDateTimeReadable(Long.valueOf(datsplit[0]));
				if (!helperUtils.formatDateTimeReadable(Long.valueOf(tempDateCheck)).equals(readabledate)) {
					//write out the sets of the previous date and start the next readabledate..
					for (int j = 0; j < setsArray.size(); j++) {
						if (j >= 9) {
							displaytext = displaytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + setsArray.get(setsArray.size() - 1 - j);
						} else {
							displaytext = displaytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + setsArray.get(setsArray.size() - 1 - j);
						}
					}
					setsArray.clear();
					displaytext = displaytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + readabledate + "</u></b></big><br /><br />";
				}

				// Each line shows reps x rounded weight, followed by the unit chosen for that
				// entry.
				String weighttext = "<big>" + datsplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(datsplit[2])) + "</big> <small>" + lblDisplay + "</small><br />";
				setsArray.add(weighttext);
				tempDateCheck = datsplit[0];
			}

			// The last day's sets are still held after the loop and are flushed here with the same
			// numbering.
			for (int k = 0; k < setsArray.size(); k++) {
				if (k >= 9) {
					displaytext = displaytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + setsArray.get(setsArray.size() - 1 - k);
				} else {
					displaytext = displaytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + setsArray.get(setsArray.size() - 1 - k);
				}
			}
			setsArray.clear();

			// The note appears only when more than 120 entries exist; entries beyond the newest
			// 120 are not shown.
			if (inversearray.length > maxAmountOfHistory) {
				displaytext = displaytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxAmountOfHistory + " results)<br />";
			}
		}
		// fromHtml renders the tags and &nbsp; spacing built above.
		historyTv.setText(Html.fromHtml(displaytext));

		((ImageView) findViewById(R.id.backArrowIV)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		//gifs the gifs:
		pl.droidsonroids.gif.GifTextView droidsonroidGif = (pl.droidsonroids.gif.GifTextView) findViewById(R.id.droidonroidsgif);
		droidsonroidGif.setBackgroundResource(droidonroidsgif);

		// set up the rest:
		ImageView diffiicontv = (ImageView) findViewById(R.id.diffiicon);
		TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
		TextView adddetailstv = (TextView) findViewById(R.id.adddetails);
		TextView mainnametv = (TextView) findViewById(R.id.mainname);
		TextView primuscledtv = (TextView) findViewById(R.id.primuscles);
		TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);

		mainnametv.setText(mainname);
		primuscledtv.setText(primuscles);
		secmusclestv.setText(secmuscles);

		// SINGLE_TOP with CLEAR_TOP brings an instance of the related screen already in the back
		// stack forward and closes the screens above it.
		ImageView rel1gif = (ImageView) findViewById(R.id.relbutone);
		rel1gif.setBackgroundResource(R.drawable.subabsittingtwist);
		rel1gif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), wosittingtwist.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		TextView rel1tv = (TextView) findViewById(R.id.reltextone);
		rel1tv.setText("Sitting Twists");
		ImageView rel2gif = (ImageView) findViewById(R.id.relbuttwo);
		rel2gif.setBackgroundResource(R.drawable.subababroller);
		rel2gif.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), woabroller.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		TextView rel2tv = (TextView) findViewById(R.id.reltexttwo);
		rel2tv.setText("Ab roller");

		insdetailstv.setText(insdetails);
		adddetailstv.setText(adddetails);
		diffiicontv.setImageResource(diffiicon);

		context = this;

		//Will open the dialog to add this exercise to the pre existing workouts.
		((ImageView) findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddExerciseToWorkoutDialog(v.getContext());
			}
		});
	}

	/**
	 * Runs on every return to the screen, so the menu and ad placement are redone each time;
	 * menuState is set before setupMainMenu uses it.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		//Set up menu etc.
		helperUtils.menuState = 2;
		helperUtils.setupMainMenu(this);

		//Set up ads:
		if (!helperUtils.isPro) {
			// Only free users get an ad, placed into this container through the application
			// object's placeAd.
			LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
			((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
		}
	}

	/**
	 * Both dialog pages are inflated up front so every listener can be attached before any pick.
	 * Page one lists custom workouts, and picking one replaces the content with page two, the set
	 * editor.
	 */
	private void showAddExerciseToWorkoutDialog(final Context mcontext) {

		LayoutInflater mInflater = LayoutInflater.from(mcontext);
		View dialogView = mInflater.inflate(R.layout.exercisetoworkoutpartone, null);
		final Dialog dialog = new Dialog(mcontext);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
		dialog.getWindow().setLayout(-2, -2);

		dialog.show();

		//Instantiating MyCustom workout data
		final ArrayList<String> mycworkoutlist = new ArrayList<String>();
		// Only workouts whose difficulty equals "Custom" are offered, in the map's key order.
		for (String key : MainWorkouts.workoutsMap.keySet()) {
			if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
				mycworkoutlist.add(key);
			}
		}

		Button closeBtn = (Button) dialogView.findViewById(R.id.closeBtn);
		TextView exerciseToWoHelperTv = (TextView) dialogView.findViewById(R.id.exerciseToWoHelperTv);
		ListView exerciseToWoListv = (ListView) dialogView.findViewById(R.id.exercisetowolistv);

		//sets up the layout 2, shown once a workout is picked:::
		final View dialogViewTwo = mInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

		final TextView exerciseWeightDisplay = (TextView) dialogViewTwo.findViewById(R.id.editExerciseWeightDisplayTv);
		exerciseWeightDisplay.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

		// Three parallel lists with one element per set, shared by the editor adapter and the save
		// button; they start with one blank set of 0 reps and 0 weight.
		final ArrayList<String> sets = new ArrayList<String>();
		final ArrayList<Integer> reps = new ArrayList<Integer>();
		final ArrayList<Float> weight = new ArrayList<Float>();

		//add a default set to the setup.
		sets.add("#");
		reps.add(0);
		weight.add(0f);

		final TextView workoutnametextview = (TextView) dialogViewTwo.findViewById(R.id.workoutnametextview);
		final pl.droidsonroids.gif.GifTextView exerciseIV = (pl.droidsonroids.gif.GifTextView) dialogViewTwo.findViewById(R.id.exerciseIV);
		final TextView exerciseNametv = (TextView) dialogViewTwo.findViewById(R.id.exerciseNametv);
		final ListView exercisetowoListView = (ListView) dialogViewTwo.findViewById(R.id.exercisetowoListView);
		final Button cancelEditAddExerciseBtn = (Button) dialogViewTwo.findViewById(R.id.cancelEditAddExerciseBtn);
		final Button editAddSetBtn = (Button) dialogViewTwo.findViewById(R.id.editAddSetBtn);
		final Button saveEditExerciseBtn = (Button) dialogViewTwo.findViewById(R.id.saveEditExerciseBtn);
		final CheckBox supersetcheckbox = (CheckBox) dialogViewTwo.findViewById(R.id.supersetcheckbox);
		final EditText supersetEditText = (EditText) dialogViewTwo.findViewById(R.id.supersetEditText);

		exerciseToWoListv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

		//set a quickhelper if the user hasn't set a custom workout yet.
		if (mycworkoutlist.isEmpty()) {
			exerciseToWoHelperTv.setVisibility(View.VISIBLE);
		} else {
			exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
		}

		//On selection of the workout to Add a set to
		exerciseToWoListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

				// For free users, a workout that already holds 12 or more exercises refuses the
				// pick, shows the upgrade dialog and logs the event, and the dialog stays on page
				// one.
				woname = mycworkoutlist.get(position);
				if (!helperUtils.isPro) {
					if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
						helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
						ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
						return;
					}
				}
				// The ".custom" suffix is removed from the shown workout name.
				workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
				exerciseIV.setBackgroundResource(droidonroidsgif);
				exerciseNametv.setText(mainname);

				editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
				exercisetowoListView.setAdapter(editExerciseListAdapter);
				// Swapping to page two makes the save, add-set and superset controls reachable.
				dialog.setContentView(dialogViewTwo);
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
				// The joins below need at least one set; with none, the user gets a message and
				// the dialog stays open.
				if (sets.size() != 0) {
					//String to save list to
					String repsReturn = "";
					String weightReturn = "";
					String supersetText = null;

					int exerciseNumberIndex = 0;
					// Example: reps 10 and 8 give "10;8;", then "10;8" once the last character is
					// cut. Weights join the same way, as "20.0;20.0", since Float text carries
					// ".0".
					for (int i = 0; i < reps.size(); i++)
						repsReturn += reps.get(i) + ";";
					repsReturn = repsReturn.substring(0, repsReturn.length() - 1); // take the ; off the string.

					for (int j = 0; j < weight.size(); j++)
						weightReturn += weight.get(j) + ";";
					weightReturn = weightReturn.substring(0, weightReturn.length() - 1); // take the ; off the string.

					//get the superset text, or set it as null
					if (supersetcheckbox.isChecked()) {
						supersetText = supersetEditText.getText().toString();
					}

					// exerciseNumberIndex stays 0 when the name is not found in maintitle, so
					// entry 0 of imgid and exerciseClass is used.
					for (int k = 0; k < helperUtils.maintitle.length; k++) {
						if (helperUtils.maintitle[k].equals(mainname)) {
							exerciseNumberIndex = k;
							break;
						}
					}

					// After the add, the workout list adapter is refreshed if it exists, the whole
					// map is written to file, the add is logged, and the dialog closes with a
					// confirmation.
					MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets.size(), repsReturn, weightReturn, helperUtils.imgid[exerciseNumberIndex], helperUtils.exerciseClass[exerciseNumberIndex], null, null, supersetText); //Add exercise to this workout.

					//notify our list adapter that the data has changed
					if (MainWorkouts.mcwl != null)
						MainWorkouts.mcwl.notifyDataSetChanged();

					//Save workout data
					helperUtils.saveWorkoutsMapToFile(mcontext);
					ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), repsReturn, weightReturn, supersetText);

					dialog.dismiss();
					helperUtils.showCustomMessage(mcontext, "Added To Workout!");

				} else {
					helperUtils.showCustomMessage(mcontext, "There are no sets in the exercise!");
				}
			}
		});

		editAddSetBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new set starts as "#", 0 reps and 0 weight, like the default one; any
				// exception from hiding the keyboard is ignored.
				sets.add("#");
				reps.add(0);
				weight.add(0.0f);
				editExerciseListAdapter.notifyDataSetChanged();
				try {
					//hide the keyboard if it is present
					InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				} catch (Exception e) {
				}
			}
		});

		supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking hides and clears the field, and save sends null as superset text
				// whenever the box is unchecked.
				if (isChecked) {
					supersetEditText.setVisibility(View.VISIBLE);
					supersetEditText.requestFocus();
				} else {
					supersetEditText.setVisibility(View.INVISIBLE);
					supersetEditText.setText("");
				}
			}
		});

		// Cancel dismisses without writing anything; the set lists are discarded with the dialog.
		cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
