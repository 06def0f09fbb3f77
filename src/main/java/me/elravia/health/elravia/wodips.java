/*
 * Shows the detail screen for the dips exercise: fixed instructions, muscles, a GIF and links to
 * two related exercises, plus two charts and a text history built from results saved under the
 * exercise name, and a dialog that adds the exercise to a custom workout. onCreate reads a
 * ';'-separated list of "time:reps:weight" records from shared preferences twice: once to build
 * per-day estimated one rep max and volume chart points, once to render an HTML history grouped by
 * date, newest first. When helperUtils.isPro is false the charts are hidden behind upgrade buttons
 * and an ad is placed on resume, but the history is still shown. The add-to-workout dialog shares
 * the fields woname and editExerciseListadapter between its listeners, and needs context to be set
 * in onCreate before it opens.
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

public class wodips extends androidx.appcompat.app.AppCompatActivity {
	// *****************
	// *General
	// *************************************************************************************
	private final String mainname = "Dips";
	private final String primuscles = "Triceps, Chest";
	private final String secmuscles = "Forearms";
	/**
	 * The same GIF resource is shown on the main screen and in part two of the add-to-workout
	 * dialog.
	 */
	private final int droidonroidsgif = R.drawable.subtricepsdipsgif;
	private final String insdetails = "1. Hold your body up with your arms fully extended above the bars.\n\n"
			+ "2. Breath in as you slowly lower your body. Your elbows should remain close to your body, "
			+ "keep your torso upright. Lower yourself until your arms create a 90 degree angle.\n\n"
			+ "3. Now begin to exhale while you push your body back up using your triceps.\n\n"
			+ "4. Repeat for the required number of repetitions.";
	private final String adddetails = "You may use a dip machine if you don't have the strength to "
			+ "perform this exercise.\n\n"
			+ "To make this exercise even more difficult you may add weights through the use of a weight belt.";
	private final int diffiicon = R.drawable.harddif;
	/**
	 * Set to this near the end of onCreate and passed to both dialog adapters; the dialog only
	 * opens from the add button's listener, which is registered after that assignment, so it is
	 * non-null by then.
	 */
	private Activity context;

	// ****************************************************************************************

	// ************Func*****************

	/*
	 * ********Function that creates a dialog that displays a list of custom
	 * workouts that the user has created. Provides helper text if the user has
	 * yet to create a single custom workout. The function also initializes the
	 * sets, reps and weights array and the adapters for the custom workouts
	 * list and sets list. Picking a workout opens the sets editor, and saving
	 * adds this exercise with its sets to the chosen workout.
	 */

	private void showAddExerciseToWorkoutDialog(Context ctx) {

		// Both layouts are inflated up front, and the same Dialog moves from the workout list to
		// the sets editor by calling setContentView again; no second dialog is created.
		LayoutInflater li = LayoutInflater.from(ctx);
		View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);

		final Dialog dialog = new Dialog(ctx);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(promptsView);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.show();

		// Generate listview of workout names with .custom postfix

		final ArrayList<String> mycworkoutlist = new ArrayList<>();

		// Only workouts whose difficulty is "Custom" are offered, in the key set's iteration order
		// of workoutsMap.
		for (String woname : MainWorkouts.workoutsMap.keySet()) {
			if (MainWorkouts.workoutsMap.get(woname).getDifficulty().equals("Custom")) {
				mycworkoutlist.add(woname);
			}
		}

		// Defining UI elements
		Button closetobtn = (Button) promptsView.findViewById(R.id.closeBtn);
		final TextView exercisetowohelperText = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
		ListView exercisetowolistv = (ListView) promptsView.findViewById(R.id.exercisetowolistv);

		// Defining part two of edit exercise dialog
		final View promptsView1;
		promptsView1 = li.inflate(R.layout.exercisetoworkoutparttwo, null);

		TextView editexerciseweightdisptv = (TextView) promptsView1.findViewById(R.id.editExerciseWeightDisplayTv);

		editexerciseweightdisptv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
		// sets, reps and weight are parallel lists that start with one blank row ("#", 0, 0f) and
		// grow together in the add-set listener, so save can count on reps and weight being
		// non-empty whenever sets is.
		final ArrayList<String> sets = new ArrayList<>();
		final ArrayList<Integer> reps = new ArrayList<>();
		final ArrayList<Float> weight = new ArrayList<>();
		sets.add("#");
		reps.add(0);
		weight.add(0f);

		// Defining UI elements

		final TextView workoutnametextview = (TextView) promptsView1.findViewById(R.id.workoutnametextview);
		final GifTextView exerciseIV = (GifTextView) promptsView1.findViewById(R.id.exerciseIV);
		final TextView exerciseNametv = (TextView) promptsView1.findViewById(R.id.exerciseNametv);
		final ListView exercisetowoListView = (ListView) promptsView1.findViewById(R.id.exercisetowoListView);
		Button cancelbtn = (Button) promptsView1.findViewById(R.id.cancelEditAddExerciseBtn);
		Button addsetbtn = (Button) promptsView1.findViewById(R.id.editAddSetBtn);
		Button savebtn = (Button) promptsView1.findViewById(R.id.saveEditExerciseBtn);

		final CheckBox supersetcheckbox = (CheckBox) promptsView1.findViewById(R.id.supersetcheckbox);

		final EditText supersetEditText = (EditText) promptsView1.findViewById(R.id.supersetEditText);

		// Sets adapter for listview
		exercisetoworkoutlistadapter exercisetowolistadapter = new exercisetoworkoutlistadapter(context,
				R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
		exercisetowolistv.setAdapter(exercisetowolistadapter);

		// The helper text shows only when there is no custom workout to pick.
		if (mycworkoutlist.isEmpty()) {
			exercisetowohelperText.setVisibility(View.VISIBLE);
		} else {
			exercisetowohelperText.setVisibility(View.INVISIBLE);
		}

		// Defining when the listview is clicked
		exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Kept in a field so the save listener, which runs later, writes to the workout
				// picked here.
				woname = mycworkoutlist.get(position);

				// For non-pro users a workout with 12 or more exercises is refused; returning
				// leaves the dialog on the workout list so another can be picked.
				if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
					helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
					ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
					return;
				} else {
					// Only the displayed name drops the ".custom" suffix, e.g. "Legs.custom" shows
					// as "Legs"; woname keeps the full map key.
					workoutnametextview.setText((mycworkoutlist.get(position)).replace(".custom", ""));
					exerciseIV.setBackgroundResource(droidonroidsgif);
					exerciseNametv.setText("Dips");
					// Stored in a field so the add-set listener can refresh it; it wraps the same
					// sets, reps and weight lists that save later reads.
					editExerciseListadapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
							mycworkoutlist.get(position), sets, reps, weight);
					exercisetowoListView.setAdapter(editExerciseListadapter);
					// Switching content here is the only path to part two, so save and add-set can
					// only run after woname and the adapter are set.
					dialog.setContentView(promptsView1);
				}
			}
		});

		// Defining dialog box close button
		closetobtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		// Defining edit exercise save button
		savebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the stored strings, e.g. reps [8, 6] and weights [20.0, 22.5] give "8;6"
				// and "20.0;22.5"; substring drops the trailing ';', which would throw on an empty
				// string, hence the size check.
				if (sets.size() != 0) {
					String allreps = "";
					String allweights = "";
					for (int i = 0; i < reps.size(); i++) {
						allreps = allreps + reps.get(i) + ";";
					}
					allreps = allreps.substring(0, allreps.length() - 1);
					for (int i = 0; i < weight.size(); i++) {
						allweights = allweights + weight.get(i) + ";";
					}
					allweights = allweights.substring(0, allweights.length() - 1);
					// Stays null unless the box is checked, so an unchecked superset reaches the
					// workout as null, not an empty string.
					String superset = null;
					if (supersetcheckbox.isChecked()) {
						superset = supersetEditText.getText().toString();
					}
					// Finds "Dips" in maintitle to read the image id and exercise class at the
					// same index in imgid and exerciseClass; with no match, index 0 is used.
					int indexOfExercise = 0;
					for (int j = 0; j < helperUtils.maintitle.length; j++) {
						if (helperUtils.maintitle[j].equals("Dips")) {
							indexOfExercise = j;
							break;
						}
					}
					MainWorkouts.workoutsMap.get(woname)
							.addExerciseAndDataToWorkout("Dips", sets.size(), allreps, allweights, helperUtils.imgid[indexOfExercise],
									helperUtils.exerciseClass[indexOfExercise], null, null, superset);
					// The workout list adapter is refreshed only when one exists.
					if(null != MainWorkouts.mcwl) {
						MainWorkouts.mcwl.notifyDataSetChanged();
					}
					// Saved after the in-memory change so the file holds the new exercise.
					helperUtils.saveWorkoutsMapToFile(ctx);
					ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Dips", sets.size(), allreps, allweights, superset);
					dialog.dismiss();
					helperUtils.showCustomMessage(ctx, "Added To Workout!");

				} else{
					helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
				}
			}
		});

		// Defining edit exercise add set button
		addsetbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new row matches the initial blank row, keeping the three lists the same
				// length.
				sets.add("#");
				reps.add(0);
				weight.add(0f);
				editExerciseListadapter.notifyDataSetChanged();
				// Hides the keyboard after adding a row; any exception from the service lookup or
				// the call is dropped, and the row stays added.
				try {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				} catch (Exception ignored) {
				}
			}
		});

		// Defining superset checkbox
		supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking also empties the field, so re-checking starts from a blank superset
				// name.
				if (isChecked) {
					supersetEditText.setVisibility(View.VISIBLE);
					supersetEditText.requestFocus();
				} else {
					supersetEditText.setVisibility(View.INVISIBLE);
					supersetEditText.setText("");
				}
			}
		});

		// Defining cancel button in part two of editexercise dialog box
		cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private String woname;
	private EditExerciseListAdapter editExerciseListadapter;

	// ******************************************************************************************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The chosen layout decides which views exist; upgrade1 and upgrade2 are looked up only in
		// the non-pro branch below.
		super.onCreate(savedInstanceState);
		if (helperUtils.isPro) {
			setContentView(R.layout.wogrouppro);
		} else {
			setContentView(R.layout.wogroupfree);
		}

		// Defining UI elements
		Button infoBtn = (Button) findViewById(R.id.infoBtn);
		final Button graphBtn = (Button) findViewById(R.id.graphBtn);
		final Button historyBtn = (Button) findViewById(R.id.historyBtn);
		final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
		final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
		final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
		TextView historyTV = (TextView) findViewById(R.id.historyTV);

		// Stats code
		LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
		LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

		// oneRMGraph styling
		oneRMGraph.setTouchEnabled(true);
		oneRMGraph.getDescription().g(false);
		oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
		oneRMGraph.setNoDataTextColor(Color.RED);

		// enable / disable highlight indicators (the lines that indicate the
		// x-value or y-value when touching the chart)
		oneRMGraph.setHighlightPerDragEnabled(true);

		final h_2 xAxis = oneRMGraph.getXAxis();
		xAxis.N(3f);
		xAxis.M(3f);
		xAxis.S(h_2.a_2.BOTTOM);
		xAxis.i(10f);
		xAxis.G(true);
		xAxis.H(false);
		xAxis.h(Color.rgb(155,
				92,
				156));
		xAxis.F(true);

		// x values are hours since the epoch (see massiveDate below), so the label turns them back
		// into milliseconds and prints day and short month in the device time zone, e.g. 48
		// becomes 172,800,000 ms.
		xAxis.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM");
				dateFormatter.setTimeZone(TimeZone.getDefault());
				long millisValueDate = TimeUnit.HOURS.toMillis((long) value);
				return dateFormatter.format(new Date(millisValueDate));
			}
		});

		i_2 yAxis = oneRMGraph.getAxisLeft();
		yAxis.e0(i_2.b_2.OUTSIDE_CHART);
		yAxis.H(true);
		yAxis.J(true);
		yAxis.E(0f);
		yAxis.j(0f);

		yAxis.h(Color.rgb(155,
				92,
				116));

		oneRMGraph.getAxisRight().g(false);

		// volumeGraph styling
		volumeGraph.setTouchEnabled(true);
		volumeGraph.getDescription().g(false);
		volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
		volumeGraph.setNoDataTextColor(Color.RED);

		// enable / disable highlight indicators (the lines that indicate the
		// x-value or y-value when touching the chart)
		volumeGraph.setHighlightPerDragEnabled(true);

		final h_2 xAxis2 = volumeGraph.getXAxis();
		xAxis2.N(3f);
		xAxis2.M(3f);
		xAxis2.S(h_2.a_2.BOTTOM);
		xAxis2.i(10f);
		xAxis2.G(true);
		xAxis2.H(false);
		xAxis2.h(Color.rgb(155,
				92,
				156));
		xAxis2.F(true);

		// Same label logic as the one rep max chart; a change to one should be mirrored in the
		// other.
		xAxis2.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM");
				dateFormatter.setTimeZone(TimeZone.getDefault());
				long millisValueDate = TimeUnit.HOURS.toMillis((long) value);
				return dateFormatter.format(new Date(millisValueDate));
			}
		});

		i_2 yAxis2 = volumeGraph.getAxisLeft();
		yAxis2.e0(i_2.b_2.OUTSIDE_CHART);
		yAxis2.H(true);
		yAxis2.J(true);
		yAxis2.E(0f);
		yAxis2.j(0f);

		yAxis2.h(Color.rgb(155,
				92,
				116));

		volumeGraph.getAxisRight().g(false);

		// Parallel point lists: index i in both refers to the same day, since every add or merge
		// below touches both at the same index.
		ArrayList<j_2> oneRMValues = new ArrayList<>();
		ArrayList<j_2> volumeValues = new ArrayList<>();

		// Data on graph code

		String completeStringData = helperUtils.getStringSharedPref(mainname, "n/a");

		// Premium feature section
		if (!helperUtils.isPro) {
			Button Upgrade1 = (Button) findViewById(R.id.upgrade1);
			Button Upgrade2 = (Button) findViewById(R.id.upgrade2);
			Upgrade1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro instance in the back
					// stack instead of stacking another.
					Intent i = new Intent(v.getContext(), BuyPro.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				}
			});
			Upgrade2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(v.getContext(), BuyPro.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				}
			});
			// Blanking the string makes the check below skip all chart building for non-pro users;
			// the history reads preferences again later, so it still fills.
			completeStringData = "";
			volumeGraph.setVisibility(View.INVISIBLE);
			oneRMGraph.setVisibility(View.INVISIBLE);
		}

		// The non-short-circuit | evaluates both equals calls; either marker leaves the charts
		// showing their no-data text.
		if (!(completeStringData.equals("n/a") | completeStringData.equals(""))) {
			String[] all_data = completeStringData.split(";");

			for (String single_result : all_data) {

				// Each record needs three ':' fields with a long, an int and a float; a malformed
				// record throws while parsing here.
				String[] result_temp = single_result.split(":");
				long datetime_completed = Long.valueOf(result_temp[0]);

				int reps = Integer.valueOf(result_temp[1]);
				Float weight = Float.valueOf(result_temp[2]);

				// Bring weights stored in imperial units to metric
				OverallDataWFloat current_overallData = MainWorkouts.overAllWFloat.get(result_temp[0]);
				if (null != current_overallData	? (!current_overallData.getMetric()) : !helperUtils.isMetric) {
					weight = weight / helperUtils.metricConversion;
				}

				// Now calculate estimated one rep max
				Float oneRepMax;
				// Estimate is weight × (1 + reps / 30), e.g. 100 for 6 reps gives 100 × 1.2 = 120;
				// one rep gives the weight itself and 0 reps gives 0.
				if (reps > 1) {
					oneRepMax = weight * (1 + (((float) reps / 30)));
				} else if (reps == 1) {
					oneRepMax = weight;
				} else {
					oneRepMax = 0f;
				}

				// Lastly, convert to imperial for display in graph if the
				// user uses imperial. The graph title shows the units used.
				if (!helperUtils.isMetric) {
					oneRepMax *= helperUtils.metricConversion;
					weight *= helperUtils.metricConversion;
				}

				// Move to a fixed late time of the same day and convert to
				// hours so that results from one day land on the same point.
				Calendar now = Calendar.getInstance();
				now.setTimeZone(TimeZone.getDefault());
				now.setTime(new Date(datetime_completed));
				now.set(Calendar.HOUR_OF_DAY, 22);
				now.set(Calendar.MINUTE, 59);
				now.set(Calendar.SECOND, 59);
				now.set(Calendar.MILLISECOND, 999);
				// Hour counts stay below 2^24, so they fit the float x value exactly, where
				// millisecond counts would be rounded.
				long massiveDate = now.getTimeInMillis() / 1000 / 60 / 60; // Convert
																			// back
																			// to
																			// hours

				int size = oneRMValues.size();

				// The first record starts both series.
				if (oneRMValues.size() == 0) {
					oneRMValues.add(new j_2(massiveDate, oneRepMax));
					volumeValues.add(new j_2(massiveDate, weight * reps));
				} else {
					// Only the last point added is compared, so merging a day relies on records
					// being stored in time order; a day that returns after another day gets a new
					// point.
					SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd"); // Merge
																						// by
																						// day
					dateFormatter.setTimeZone(TimeZone.getDefault());
					// Both the current record's day and the last point's day come from hour counts
					// multiplied back to milliseconds and formatted as yyyyMMdd in local time.
					String previousDateStr = (String) dateFormatter.format(new Date(massiveDate * 60 * 60 * 1000));
					String lastDateStr = (String) dateFormatter.format(new Date((long) (oneRMValues.get(size - 1).f()) * 60
							* 60 * 1000));
					if (previousDateStr.equals(lastDateStr)) {
						// Equals, so only add highest RM value for valueseries.
						// For volume combine all values for day.
						if (oneRMValues.get(size - 1).c() < oneRepMax) {
							oneRMValues.get(size - 1).e(oneRepMax);
						}
						volumeValues.get(size - 1).e(volumeValues.get(size - 1).c() + weight * reps);
					} else {
						// Not same date, so add
						oneRMValues.add(new j_2(massiveDate, oneRepMax));
						volumeValues.add(new j_2(massiveDate, (weight * reps)));
					}
				}
			}

			// Set up the x axes of the one RM and volume graph the same way
			// so they look consistent
			m1.a_2 temprepxAxis;
			// These m1.a_2 variables refer to the same axis objects as xAxis, xAxis2, yAxis and
			// yAxis2, so settings made through them change the charts.
			temprepxAxis = xAxis;
			m1.a_2 tempvolxAxis;
			tempvolxAxis = xAxis2;
			m1.a_2 tempRepyAxis;
			tempRepyAxis = yAxis;
			m1.a_2 tempVolyAxis;
			tempVolyAxis = yAxis2;

			// Single data point code
			if (oneRMValues.size() == 1) {
				// A single point gets its own x axis setup, and the gap logic below is skipped for
				// it.
				temprepxAxis.L(1, true);
				temprepxAxis.I(24f);
				tempvolxAxis.L(1, true);
				tempvolxAxis.I(24f);
			} else {
				temprepxAxis.I(24f);
				tempvolxAxis.I(24f);
			}

			// get Y max value and min value for the 2 value series
			int size = oneRMValues.size();
			// Seeding from index 0 needs at least one point; both lists have the same size, so one
			// loop covers min and max of both.
			float minRepValue = oneRMValues.get(0).c();
			float maxRepValue = oneRMValues.get(0).c();

			float minVolumeValue = volumeValues.get(0).c();
			float maxVolumeValue = volumeValues.get(0).c();

			for (int i = 0; i < size; i++) {
				if (oneRMValues.get(i).c() < minRepValue) {
					minRepValue = oneRMValues.get(i).c();
				}
				if (oneRMValues.get(i).c() > maxRepValue) {
					maxRepValue = oneRMValues.get(i).c();
				}

				if (volumeValues.get(i).c() < minVolumeValue) {
					minVolumeValue = volumeValues.get(i).c();
				}
				if (volumeValues.get(i).c() > maxVolumeValue) {
					maxVolumeValue = volumeValues.get(i).c();
				}
			}

			// When the values lie close together, set the lowest line of the
			// left axis half the value range below the lowest value, but not
			// below 0
			if (size != 1) {
				// Worked case: values 100 and 120 give gap 20 and ratio about 0.17, so G becomes
				// 100 − 10 = 90; values 10 and 40 give ratio 0.75 and G is left alone. If every
				// value is 0 the ratio is NaN, the test fails and nothing changes.
				float repGap = (maxRepValue - minRepValue);
				float volGap = (maxVolumeValue - minVolumeValue);
				if ((repGap / maxRepValue) < 0.3) {
					float newMinReps = minRepValue - (0.5f * repGap);
					if (newMinReps < 0) {
						tempRepyAxis.G = 0;
					} else {
						tempRepyAxis.G = newMinReps;
					}
				}
				if ((volGap / maxVolumeValue) < 0.3) {
					float newMinReps = minVolumeValue - (0.5f * volGap);
					if (newMinReps < 0) {
						tempVolyAxis.G = 0;
					} else {
						tempVolyAxis.G = newMinReps;
					}
				}
			}

			l_2 oneRMSet;

			// The unit in the label matches the conversion above, which puts every point in the
			// user's current unit.
			oneRMSet = new l_2(oneRMValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
			oneRMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
			oneRMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

			l_2 volumeSet;

			volumeSet = new l_2(volumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
			volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
			volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

			oneRMSet.H0(true);
			oneRMSet.Q0(true);
			volumeSet.H0(true);
			volumeSet.Q0(true);

			oneRMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
			volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

			// Each chart gets its own data object; invalidate redraws with it.
			k_2 oneRMData = new k_2(oneRMSet);
			oneRMGraph.setData(oneRMData);
			oneRMGraph.setMaxVisibleValueCount(10);
			k_2 volumeData = new k_2(volumeSet);
			volumeGraph.setData(volumeData);
			volumeGraph.setMaxVisibleValueCount(10);

			oneRMGraph.invalidate();
			volumeGraph.invalidate();
		}

		// On click listeners for graph layout pro stats
		infoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab button shows its own layout and hides the other two; the chosen button
				// turns rgb(109, 175, 255), the others rgb(173, 216, 230).
				graphsLayout.setVisibility(View.GONE);
				historyLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
				infoBtn.setBackgroundColor(Color.rgb(109,
						175,
						255));
				graphBtn.setBackgroundColor(Color.rgb(173,
						216,
						230));
				historyBtn.setBackgroundColor(Color.rgb(173,
						216,
						230));
			}
		});
		graphBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				graphsLayout.setVisibility(View.VISIBLE);
				historyLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				graphBtn.setBackgroundColor(Color.rgb(109,
						175,
						255));
				infoBtn.setBackgroundColor(Color.rgb(173,
						216,
						230));
				historyBtn.setBackgroundColor(Color.rgb(173,
						216,
						230));
			}
		});
		historyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				graphsLayout.setVisibility(View.GONE);
				historyLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				historyBtn.setBackgroundColor(Color.rgb(109,
						175,
						255));
				graphBtn.setBackgroundColor(Color.rgb(173,
						216,
						230));
				infoBtn.setBackgroundColor(Color.rgb(173,
						216,
						230));
			}
		});

		// Setup historytv
		String histtvstring = "";

		// Read again here, so the non-pro blanking of the chart string above does not reach the
		// history.
		String fulldataString = helperUtils.getStringSharedPref(mainname, "n/a");

		if (fulldataString.equals("n/a") | fulldataString.equals("")) {
			historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			histtvstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
		} else {
			historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			String[] result_array = fulldataString.split(";");

			// Reversed copy puts the newest record first, e.g. "a;b;c" becomes c, b, a.
			String[] result_array_new = new String[result_array.length];
			for (int i = 0; i < result_array.length; i++) {
				result_array_new[i] = result_array[result_array.length - 1 - i];
			}

			// The newest record's date header is written before the loop, so the first record
			// always matches olddate and joins stronglist.
			String[] result = result_array_new[0].split(":");
			String olddate = result[0];
			// Display date
			histtvstring += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
					+ helperUtils.formatDateTimeReadable(Long.valueOf(olddate)) + "</u></b></big><br /><br />";

			// Sets up the arraylist used to output the string
			ArrayList<String> stronglist = new ArrayList<>();

			// Number of results shown so far
			int counter = 0;
			int size = result_array_new.length;

			for (int i = 0; i < size; i++) {
				String current_result_string = result_array_new[i];

				// counter counts every record handled, so only the newest 120 are shown; the loop
				// still runs over the rest without output.
				if (counter < 120) { // Limits string to number of resultgs
										// that it displays
					String[] result_element = current_result_string.split(":");

					// Check if weight is KG or LB
					String weightUnit;
					// The unit label comes from the record's overAllWFloat metric flag, or the
					// current setting when there is none; the weight itself is printed as stored,
					// only rounded.
					OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(result_element[0]);
					if (null == overallData) {
						weightUnit = helperUtils.getWeightUnit();
					} else {
						weightUnit = overallData.getMetric() ? "kg" : "lb";
					}

					// Records whose formatDateTimeReadable strings match the current group's date
					// are grouped; a new string closes the group and starts another.
					if (helperUtils.formatDateTimeReadable(Long.valueOf(olddate)).equals(
							helperUtils.formatDateTimeReadable(Long.valueOf(result_element[0])))) {

						stronglist.add("<big>" + result_element[1] + "</big> x <big>"
								+ helperUtils.round3toString(Double.valueOf(result_element[2])) + "</big>" + " " + "<small>"
								+ weightUnit + "</small><br />");

					} else { // New date found

						// First output previous string
						for (int j = 0; j < stronglist.size(); j++) {
							// stronglist holds a group newest first, so reading from its end
							// numbers the oldest set as Set 1, e.g. [c, b, a] prints a, b, c as
							// sets 1 to 3; from the tenth set on, R.string.tab1 is used instead of
							// tab2.
							if (j >= 9) {
								histtvstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
										+ (j + 1) + getString(R.string.tab1) + stronglist.get(stronglist.size() - 1 - j);
							} else {
								histtvstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
										+ (j + 1) + getString(R.string.tab2) + stronglist.get(stronglist.size() - 1 - j);
							}
						}

						// Clear stronglist
						stronglist.clear();

						histtvstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
								+ helperUtils.formatDateTimeReadable(Long.valueOf(result_element[0])) + "</u></b></big><br /><br />";
						stronglist.add("<big>" + result_element[1] + "</big> x <big>"
								+ helperUtils.round3toString(Double.valueOf(result_element[2])) + "</big>" + " " + "<small>"
								+ weightUnit + "</small><br />");

						// Set olddate to new date
						olddate = result_element[0];
					}

					counter += 1;
				}

			}

			// Output last notes
			for (int i = 0; i < stronglist.size(); i++) {
				// The last group never reaches the else branch above, so it is written here with
				// the same numbering.
				if (i >= 9) {
					histtvstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
							+ (i + 1) + getString(R.string.tab1) + stronglist.get(stronglist.size() - 1 - i);
				} else {
					histtvstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
							+ (i + 1) + getString(R.string.tab2) + stronglist.get(stronglist.size() - 1 - i);
				}
			}

			// Clear stronglist
			stronglist.clear();

			// The note appears only when more than 120 records are stored, matching the cap in the
			// loop.
			if (size > 120) {
				histtvstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
			}

		}

		// Html.fromHtml renders the tags and &nbsp; entities built above.
		historyTV.setText(Html.fromHtml(histtvstring));
		// End setup historytv

		// *********************
		// *click listener for
		// *back arrow********
		// **************************************************************************
		ImageView bkarrow = (ImageView) findViewById(R.id.backArrowIV);
		bkarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		// ************************************************************************************************************

		// ***************************************
		// *General
		// *************************************************************************
		// Defining GIF
		GifTextView droidonroidsgif_temp = (GifTextView) findViewById(R.id.droidonroidsgif);
		droidonroidsgif_temp.setBackgroundResource(droidonroidsgif);

		// Defining images and the textviews in the top section on wod
		ImageView diffiicontemp = (ImageView) findViewById(R.id.diffiicon);
		TextView instructiontemp = (TextView) findViewById(R.id.insdetails);
		TextView additionaltemp = (TextView) findViewById(R.id.adddetails);

		// Define mainname, primuscles and secmuscles for each exercise
		// textviews
		TextView mainnametemp = (TextView) findViewById(R.id.mainname);
		mainnametemp.setText(mainname);
		TextView primusclestemp = (TextView) findViewById(R.id.primuscles);
		primusclestemp.setText(primuscles);
		TextView secmusclestemp = (TextView) findViewById(R.id.secmuscles);
		secmusclestemp.setText(secmuscles);
		// ****************************************************************************************************************

		// ***************************
		// *related exercise code***
		// **********************************************************************
		ImageView relbuttemp = (ImageView) findViewById(R.id.relbutone);
		// Each related exercise opens its own screen with CLEAR_TOP and SINGLE_TOP, reusing an
		// instance already in the back stack.
		relbuttemp.setBackgroundResource(R.drawable.subtricepskullcrusher);
		relbuttemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), woskullcrusher.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		TextView reltexttemp = (TextView) findViewById(R.id.reltextone);
		reltexttemp.setText("Skullcrusher");

		ImageView relbuttemp2 = (ImageView) findViewById(R.id.relbuttwo);
		relbuttemp2.setBackgroundResource(R.drawable.subtricepstriceppushdowns);
		relbuttemp2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), wotriceppushdown.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
			}
		});
		TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
		reltexttwo.setText("Tricep Pushdowns");

		// ****************************************************************************************************

		// ************************************
		// *Instruction/example details******
		// *************************************************************************************
		instructiontemp.setText(insdetails);
		additionaltemp.setText(adddetails);
		diffiicontemp.setImageResource(diffiicon);
		// ******************************************************************************************************

		// Context for the add to workout dialog adapters
		context = this;

		// *********************************************
		// *Add to workout button click listener******
		// ******************************************************************************************
		ImageView addtowotemp = (ImageView) findViewById(R.id.addtowobtn);

		addtowotemp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The clicked view's context hosts the dialog, while the adapters use the context
				// field set above.
				showAddExerciseToWorkoutDialog(v.getContext());
			}
		});

		// *******************************************************************************************************

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// menuState is set before setupMainMenu runs; both run on every resume, not only once in
		// onCreate.
		helperUtils.menuState = 2;
		helperUtils.setupMainMenu(this);

		// For non-pro users an ad is placed into adViewParentLayout on each resume.
		if (!helperUtils.isPro) { // Ad here
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
			((ApplicationOnCreateCode) getApplication()).placeAd(adLayout);
		}
	}

}
