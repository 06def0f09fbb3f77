/*
 * Shows one exercise, Hammer Curls, in a screen with three panes (instructions, charts and
 * history), and lets the user add the exercise to one of their custom workouts. onCreate reads the
 * exercise's stored history string from shared preferences twice. It turns the first read into
 * daily points for a one-rep-max chart and a volume chart. It turns the second read into an HTML
 * list of sets grouped by day. The add-to-workout dialog writes into the shared
 * MainWorkouts.workoutsMap and then persists it through helperUtils. Free users get a different
 * layout, hidden charts, upgrade buttons and an ad placed on each resume.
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

import androidx.core.content.ContextCompat;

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
 * Activity for a single exercise; every exercise-specific value lives in the final fields below,
 * and the rest of the class only reads them.
 */
public class wohammercurls extends androidx.appcompat.app.AppCompatActivity {
	/**
	 * Serves as the shared-preference key for the history string, as the name searched for in
	 * helperUtils.maintitle, and as the name stored with the exercise when it is added to a
	 * workout, so changing it cuts off existing history.
	 */
	private final String mainname="Hammer Curls";
	private final String primuscles="Biceps";
	private final String secmuscles="Forearms";
	/**
	 * Step-by-step instructions shown unchanged in the info pane; the blank lines between steps
	 * come from the embedded double newlines.
	 */
	private final String insdetails="1. Hold a dumbbell in each hand and position your hands so that they are fully extended by your sides. Stand up straight, have your feet at about shoulder width apart and your palms should be facing inwards.\n\n2. Exhale while you curl the weight forward and up, contracting your biceps as you do this. Continue until the weight is around your shoulder area.\n\n3. Pause for a second and breath in as you slowly lower the weight down again.\n\n4. Repeat for the required number of repetitions.";
	private final String adddetails="Keep your elbows close to your torso as you perform this exercise.\n\nYou may perform this exercise while sitting on a bench with back support.\n\nYou may also alternate hands - left, then right etc...";
	private final int diffiicon=R.drawable.easydif;
	/**
	 * The same drawable is used as the background of the info-pane GIF view and of the exercise
	 * image in part two of the add dialog.
	 */
	private final int droidonroidsgif=R.drawable.subbicephammercurlsgif;
    /**
     * Set to this activity near the end of onCreate; the list adapters in the add dialog are built
     * with it rather than with the dialog's context.
     */
    private Activity context;
	/**
	 * Created when a workout is picked in part one of the dialog; the add-set button calls
	 * notifyDataSetChanged on it, which is reachable only after part two is shown.
	 */
	private EditExerciseListAdapter editExerciseListAdapter;
	/**
	 * Key of the chosen custom workout, written by the part-one item click and read by the save
	 * button, so both must run in that order.
	 */
	private String woname;


	/**
	 * Builds a dialog that starts with a list of custom workouts and, when one is tapped, swaps
	 * its content to a second layout for entering sets. Both layouts are inflated up front so
	 * their listeners can share the same set lists.
	 */
	private void showAddExerciseToWorkoutDialog(final Context ctx){
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View exerciseToWorkoutPartOne = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
		final Dialog dialog = new Dialog(ctx);
		// The no-title feature is requested before setContentView, because a window feature has to
		// be requested before content is added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(exerciseToWorkoutPartOne);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		//PART ONE ITEMS
		dialog.show();
		// Collects only the workouts whose difficulty is "Custom"; built-in workouts never appear
		// as targets.
		final ArrayList<String> mycworkoutlist=new ArrayList<>();
		//get the correct list
		for (String key : MainWorkouts.workoutsMap.keySet()) {
			if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
				mycworkoutlist.add(key);
			}
		}
		//get the buttons and listview from part one layout
		Button closeBtn =(Button)exerciseToWorkoutPartOne.findViewById(R.id.closeBtn);
		final TextView exerciseToWoHelperTv=(TextView)exerciseToWorkoutPartOne.findViewById(R.id.exerciseToWoHelperTv);
		final ListView listView=(ListView)exerciseToWorkoutPartOne.findViewById(R.id.exercisetowolistv);

		//PART TWO ITEMS
		//get the part two layout items
		View exerciseToWorkoutPartTwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
		TextView editExerciseWeightDisplayTv=(TextView)exerciseToWorkoutPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
		editExerciseWeightDisplayTv.setText("Weight "+ helperUtils.getWeightUnitWithParenthesis());
		// Three parallel lists, one entry per set: a placeholder label, reps and weight. Index i
		// in each list describes the same set, and the edit adapter receives all three.
		final ArrayList<String> editSets=new ArrayList<>();
		final ArrayList<Integer> editReps=new ArrayList<>();
		final ArrayList<Float> editWeight=new ArrayList<>();
		// The dialog opens with one empty set (0 reps, 0.0 weight), so a save without edits still
		// stores one set.
		editSets.add("#");
		editReps.add(0);
		editWeight.add(0.0f);
		final TextView workoutnametextview=(TextView)exerciseToWorkoutPartTwo.findViewById(R.id.workoutnametextview);
		final GifTextView exerciseIV=(GifTextView)exerciseToWorkoutPartTwo.findViewById(R.id.exerciseIV);
		TextView exerciseNametv=(TextView)exerciseToWorkoutPartTwo.findViewById(R.id.exerciseNametv);
		final ListView exercisetowoListView=(ListView)exerciseToWorkoutPartTwo.findViewById(R.id.exercisetowoListView);
		final Button cancelEditAddExerciseBtn=(Button)exerciseToWorkoutPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
		final Button editAddSetBtn=(Button)exerciseToWorkoutPartTwo.findViewById(R.id.editAddSetBtn);
		final Button saveEditExerciseBtn=(Button)exerciseToWorkoutPartTwo.findViewById(R.id.saveEditExerciseBtn);
		final CheckBox supersetcheckbox=(CheckBox)exerciseToWorkoutPartTwo.findViewById(R.id.supersetcheckbox);
		final EditText supersetEditText=(EditText)exerciseToWorkoutPartTwo.findViewById(R.id.supersetEditText);

		//populate listview from PREVIOS part one layout
		exercisetoworkoutlistadapter mycworkoutlistadapter=new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
		listView.setAdapter(mycworkoutlistadapter);
		// An empty list shows the helper text. INVISIBLE is used instead of GONE, so the helper
		// view still takes up its space when hidden.
		if(mycworkoutlist.isEmpty()){
			exerciseToWoHelperTv.setVisibility(View.VISIBLE);
		}else{
			exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
		}
		//setonclick listeners for part one
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The workout name is stored in the field before the limit check, so a blocked
				// pick still overwrites woname, but the dialog stays on part one.
				woname=mycworkoutlist.get(i);
				// For free users, a workout that already holds 12 or more exercises is rejected
				// with an upgrade prompt and an analytics event, and part two is never shown.
				if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
					helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
					//fb
					ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
					return;
				}
				//update the PREVIOS part two layout with data
				workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
				exerciseIV.setBackgroundResource(droidonroidsgif);
				exerciseNametv.setText("Hammer Curls");
				// A new adapter is created on each pick but reuses the same three set lists, so
				// sets entered before switching workouts are kept.
				editExerciseListAdapter=new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets,editReps,editWeight);
				exercisetowoListView.setAdapter(editExerciseListAdapter);
				// Replacing the dialog's content view is what moves the user from part one to part
				// two; the dialog itself stays the same.
				dialog.setContentView(exerciseToWorkoutPartTwo);
			}
		});
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		//setonclick listeners for part two
		saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The sets list only ever grows here, so this branch guards against an empty list
				// before the joins below trim a trailing separator.
				if(editSets.size()==0){
					helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
				}else{
					// Reps are joined with ";" and the trailing separator is cut off. For example,
					// reps [10, 8] become "10;8", and weights [20.0, 22.5] become "20.0;22.5"
					// below.
					String tempreps="";
					int foundex=0;
					for(int x=0; x<editReps.size();x++){
						tempreps+=editReps.get(x)+";";
					}
					tempreps=tempreps.substring(0, tempreps.length()-1);
					String tempweight="";
					for(int x=0; x<editWeight.size();x++){
						tempweight+=editWeight.get(x)+";";
					}
					tempweight=tempweight.substring(0, tempweight.length()-1);
					// The superset name stays null unless the checkbox is ticked, and then it
					// takes whatever text was typed, which may be empty.
					String superset_name=null;
					if(supersetcheckbox.isChecked()){
						superset_name=supersetEditText.getText().toString();
					}
					//get the exercise whos name is mainname
					for(int x=0;x< helperUtils.maintitle.length;x++){
						// Looks up this exercise's index in helperUtils.maintitle to pick the
						// matching entries of imgid and exerciseClass; if no name matches, foundex
						// keeps its initial 0.
						if(helperUtils.maintitle[x].equals(mainname)){
							foundex=x;
							break;
						}
					}
					// The set count comes from editSets.size(), and reps and weights go in as the
					// joined strings built above.
					MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), tempreps, tempweight, helperUtils.imgid[foundex], helperUtils.exerciseClass[foundex], null, null, superset_name);
					// The workouts list adapter in MainWorkouts may not exist when that screen has
					// not been built, so it is refreshed only when present.
					if(MainWorkouts.mcwl!=null) {
						MainWorkouts.mcwl.notifyDataSetChanged();
					}
					// Persists the whole workouts map after the change, before the dialog closes
					// and the confirmation is shown.
					helperUtils.saveWorkoutsMapToFile(ctx);
					//fb
					ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(),tempreps, tempweight, superset_name);
					//eof fb
					dialog.dismiss();
					helperUtils.showCustomMessage(ctx, "Added To Workout!");
				}
			}
		});
		editAddSetBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Appends one blank set to all three lists together, keeping them the same length
				// for the adapter.
				editSets.add("#");
				editReps.add(0);
				editWeight.add(0.0f);
				//Update adapter
				editExerciseListAdapter.notifyDataSetChanged();
				// Hides the soft keyboard after adding a set; any exception from the input method
				// lookup is swallowed.
				try{
					InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(),0);      }catch (Exception e){
				}
			}
		});
		supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Checking the box reveals the superset name field and focuses it; unchecking
				// hides it and clears the text, so a stale name is never saved.
				if(b){
					supersetEditText.setVisibility(View.VISIBLE);
					supersetEditText.requestFocus();
				}else{
					supersetEditText.setVisibility(View.INVISIBLE);
					supersetEditText.setText("");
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


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pro and free users get different layouts; the free layout is the one expected to contain
		// the upgrade buttons and the ad container used later.
		if(helperUtils.isPro) {
			setContentView(R.layout.wogrouppro);
		}else{
			setContentView(R.layout.wogroupfree);
		}
		final Button infoBtn=(Button)findViewById(R.id.infoBtn);
		final Button graphBtn=(Button)findViewById(R.id.graphBtn);
		final Button historyBtn=(Button)findViewById(R.id.historyBtn);
		final LinearLayout graphsLayout=(LinearLayout)findViewById(R.id.graphsLayout);
		final LinearLayout historyLayout=(LinearLayout)findViewById(R.id.historyLayout);
		final LinearLayout infoLayout=(LinearLayout)findViewById(R.id.infoLayout);
		final TextView historyTV=(TextView)findViewById(R.id.historyTV);

		//GRAPHS
		//1rmgraph
		final LineChart maxGraph=(LineChart) findViewById(R.id.oneRMGraph);
		maxGraph.setTouchEnabled(true);
		maxGraph.getDescription().g(false);
		maxGraph.setNoDataText("Not enough data - complete some more workouts.");
		maxGraph.setNoDataTextColor(Color.RED);
		maxGraph.setHighlightPerDragEnabled(true);
		// X values in both charts are hours since the epoch, as computed from the history
		// timestamps further down.
		h_2 xAxis = maxGraph.getXAxis();
		xAxis.N(3f);
		xAxis.M(3f);
		xAxis.S(h_2.a_2.BOTTOM);
		xAxis.i(10f);
		xAxis.G(true);
		xAxis.H(false);
		xAxis.h(Color.rgb(155, 92, 156));
		xAxis.F(true);
		// Turns an x value in hours back into milliseconds and prints it as day and short month in
		// the device's default time zone.
		xAxis.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				sdf.setTimeZone(TimeZone.getDefault());
				long time = TimeUnit.HOURS.toMillis((long)value);
				String format = sdf.format(new Date(time));
				return format;
			}
		});
		i_2 left = maxGraph.getAxisLeft();
		left.e0(i_2.b_2.OUTSIDE_CHART);
		left.H(true);
		left.J(true);
		left.E(0f);
		left.j(0f);
		left.h(Color.rgb(155, 92, 116));
		// The right axis of each chart is switched off through g(false), leaving a single left
		// axis.
		i_2 rightAxis = maxGraph.getAxisRight();
		rightAxis.g(false);

		//volume graph
		final LineChart volumeGraph=(LineChart) findViewById(R.id.volumeGraph);
		// Configured the same way as the one-rep-max chart, with its own formatter instance and
		// axes.
		volumeGraph.setTouchEnabled(true);
		volumeGraph.getDescription().g(false);
		volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
		volumeGraph.setNoDataTextColor(Color.RED);
		volumeGraph.setHighlightPerDragEnabled(true);
		h_2 xAxis1 = volumeGraph.getXAxis();
		xAxis1.N(3f);
		xAxis1.M(3f);
		xAxis1.S(h_2.a_2.BOTTOM);
		xAxis1.i(10f);
		xAxis1.G(true);
		xAxis1.H(false);
		xAxis1.h(Color.rgb(155, 92, 156));
		xAxis1.F(true);
		xAxis1.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				sdf.setTimeZone(TimeZone.getDefault());
				long time = TimeUnit.HOURS.toMillis((long)value);
				String format = sdf.format(new Date(time));
				return format;
			}
		});
		i_2 left1 = volumeGraph.getAxisLeft();
		left1.e0(i_2.b_2.OUTSIDE_CHART);
		left1.H(true);
		left1.J(true);
		left1.E(0f);
		left1.j(0f);
		left1.h(Color.rgb(155, 92, 116));
		i_2 rightAxis1 = volumeGraph.getAxisRight();
		rightAxis1.g(false);

		// yVals holds one point per day for the estimated one-rep max, and yVals1 holds the same
		// days' total volume; the two lists are always grown together, so their indexes line up.
		ArrayList<j_2> yVals = new ArrayList<>();
		ArrayList<j_2> yVals1 = new ArrayList<>();

		//get the previous history string
		String hisString=helperUtils.getStringSharedPref(mainname, "n/a");
		// For free users the history string is replaced with "", so the chart-building block below
		// is skipped and both charts stay hidden.
		if(!helperUtils.isPro){
			final Button buyProBtn=(Button)findViewById(R.id.upgrade1);
			final Button buyProBtn1=(Button)findViewById(R.id.upgrade2);
			buyProBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent i3=new Intent(view.getContext(), BuyPro.class);
					i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i3);
				}
			});
			buyProBtn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent i3=new Intent(view.getContext(), BuyPro.class);
					i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i3);
				}
			});
			hisString="";
			volumeGraph.setVisibility(View.INVISIBLE);
			maxGraph.setVisibility(View.INVISIBLE);
		}
		// Charts are built only when a stored history exists; "n/a" is the default returned when
		// the key is missing.
		if(!(hisString.equals("n/a") | hisString.equals(""))){

			//string format is timestamp:rep:weight;timestamp:rep:weight;timestamp:rep:weight
			String[] abc=hisString.split(";");
			for(String s:abc){
				String[] splitted=s.split(":");
				// Each record is split on ":" into timestamp, reps and weight; the timestamp
				// string is also the key into MainWorkouts.overAllWFloat.
				Long timeStamp=Long.valueOf(splitted[0]);
				int reps=Integer.valueOf(splitted[1]);
				Float weight=Float.valueOf(splitted[2]);
				//formula for 1rm is: weight x (1 + reps/30) - if more than one rep
				Float metric=0.0f;
				// Weights are first brought to one common unit: a record with a stored entry
				// follows that entry's own getMetric flag, and a record without one falls back to
				// the user's current unit setting.
				OverallDataWFloat odwf=MainWorkouts.overAllWFloat.get(splitted[0]);
				if(odwf!=null){
					if(!odwf.getMetric()){
						weight=weight/ helperUtils.metricConversion;
					}
				}else{
					if(!helperUtils.isMetric){
						weight=weight/ helperUtils.metricConversion;
					}
				}
				// Records with 0 reps leave the estimated max at 0. For example, 30 at 10 reps
				// gives 30 × (1 + 10/30) = 40.
				if(reps>1){
					//more than 1 rep, so apply the formula
					metric=weight*(1+(reps/30f));
				}else{
					//if there is only 1 rep then no real calculation is needed.
					if(reps==1){
						metric=weight;
					}
				}
				//now convert to user specified metric
				if(!helperUtils.isMetric){
					// Both the estimate and the raw weight are converted back to pounds-style
					// units for non-metric users, so the charts use the user's unit.
					metric=metric* helperUtils.metricConversion;
					weight=weight* helperUtils.metricConversion;
				}
				// The timestamp is moved to 22:59:59.999 local time on
				// that day. Example: a set at 10:30 and another at 18:05 on the same day both end
				// up on that day's 22:00 hour after the integer division on 378, so they share one
				// x value.
				Calendar c=Calendar.getInstance();
				// The calendar is set to the default time zone so that moving to the last hour of
				// the day uses the local date rather than UTC.
				c.setTimeZone(TimeZone.getDefault());
				Date d=new Date(timeStamp);
				c.setTime(d);
				//move the time to 22:59:59.999 so all records of the same date fall on one point
				c.set(Calendar.HOUR_OF_DAY,22);
				c.set(Calendar.MINUTE,59);
				c.set(Calendar.SECOND,59);
				c.set(Calendar.MILLISECOND,999);
				// Converts to whole hours since the epoch, the x unit that the axis formatter
				// expects.
				long timeassecstasms = c.getTimeInMillis() / 1000 / 60 / 60;
				int yValsSize = yVals.size();
				// The first record always starts a new point: its estimate goes to yVals, and
				// weight × reps goes to yVals1.
				if (yVals.size() == 0) {
					//no values yet
					yVals.add(new j_2(timeassecstasms, metric));
					yVals1.add(new j_2(timeassecstasms, weight * reps));
				} else {
					//values exist, check them and see whether to replace or add.
					SimpleDateFormat sdfFromDBU = new SimpleDateFormat("yyyyMMdd");
					sdfFromDBU.setTimeZone(TimeZone.getDefault());
					Date dateFormattedDBU = new Date(timeassecstasms * 60 * 60 * 1000);
					String justDateFormattedOnly = sdfFromDBU.format(dateFormattedDBU);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					sdf.setTimeZone(TimeZone.getDefault());
					// The last existing point's x value, in hours, is turned back into a local
					// yyyyMMdd string to compare with the new record's day.
					Date dateFormattedY = new Date((long) yVals.get(yVals.size() - 1).f() * 60 * 60 * 1000);
					String justDateFormattedOnlyFormattedY = sdf.format(dateFormattedY);
					// Only the most recent point is compared, so records of one day merge only
					// when they are next to each other in the stored string.
					if (justDateFormattedOnly.equals(justDateFormattedOnlyFormattedY)) {
						//same date, so keep the higher 1rm and add to the volume.
						if (yVals.get(yVals.size() - 1).c() < metric) {
							// On the same day the larger estimate wins. For example, 40 then 45
							// keeps 45, while volume adds up: 300 + 270 gives 570.
							yVals.get(yVals.size() - 1).e(metric);
						}
						//else do nothing, keep previous data.
						yVals1.get(yVals1.size() - 1).e(yVals1.get(yVals1.size() - 1).c() + (weight * reps));
					} else {
						//dates not matching
						yVals.add(new j_2(timeassecstasms, metric));
						yVals1.add(new j_2(timeassecstasms, weight * reps));

					}
				}
			}
			// With a single day of data, label settings are changed so one label is shown; in both
			// branches the 24 matches one day in the hour-based x units.
			if(yVals.size()==1){
				//dynamic granularity if empty/low data
				xAxis.L(1, true);
				xAxis.I(24*1f);
				xAxis1.L(1, true);
				xAxis1.I(24*1f);
			}else{
				xAxis.I(24f);
				xAxis1.I(24f);
			}
			//get highest and lowest readings for graphs
			int yValsHigh=yVals.size();
			// Minimum and maximum start from the first point and are scanned over every day for
			// both series; this is reached only with at least one point, since yVals is non-empty
			// here.
			float yAxisMinimumReading=yVals.get(0).c();
			float y1AxisMinimumReading=yVals1.get(0).c();
			float yAxisMaximumReading=yVals.get(0).c();
			float y1AxisMaximumReading=yVals1.get(0).c();
			for(int x=0;x<yValsHigh;x++){
				if(yVals.get(x).c() < yAxisMinimumReading){ yAxisMinimumReading=yVals.get(x).c();}
				if(yVals.get(x).c() > yAxisMaximumReading){yAxisMaximumReading=yVals.get(x).c();}
				if(yVals1.get(x).c() < y1AxisMinimumReading){ y1AxisMinimumReading=yVals1.get(x).c();}
				if(yVals1.get(x).c() > y1AxisMaximumReading){y1AxisMaximumReading=yVals1.get(x).c();}
			}
			//algorithm to work out position of minimum vertical is: work out maximumreading() minus minimumreading() and divide by maximumreading(). if this value is 0.3 or above then no need as not same scale. if less than 0.3 then subtract half of the range from minimumreading(). if below 0 then just set to 0
			if(yValsHigh!=1){
				// When the spread is under 30% of the maximum, a lowered floor is written to
				// left.G. For example, a minimum of 80 and a maximum of 100 give 20/100 = 0.2, so
				// the floor is 80 − 10 = 70.
				float range=yAxisMaximumReading-yAxisMinimumReading;
				float range1=y1AxisMaximumReading-y1AxisMinimumReading;
				if(range/yAxisMaximumReading<0.3){
					float firstPerc2=yAxisMinimumReading-(range*0.5f);
					// A computed floor below zero is clamped to 0.
					if(firstPerc2<0){
						left.G=(0);
					}else{
						left.G=(firstPerc2);
					}
				}
				// The same floor rule is applied to the volume series, with its own range and
				// maximum, and the result is written to left1.G.
				if(range1/y1AxisMaximumReading<0.3){
					float firstPerc21=y1AxisMinimumReading-(range1*0.5f);
					if(firstPerc21<0){
						left1.G=(0);
					}else{
						left1.G=(firstPerc21);
					}
				}
			}
			//now set the data
			l_2 set1;
			l_2 set2;
			// The unit suffix in each legend label comes from the same helper used in the dialog's
			// weight heading, so both match the user's setting.
			set1 = new l_2(yVals, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
			set1.F0(ContextCompat.getColor(this, R.color.colorPrimary));
			set1.c0(ContextCompat.getColor(this, R.color.Black));
			set2 = new l_2(yVals1, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
			set2.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
			set2.c0(ContextCompat.getColor(this, R.color.Black));
			set1.H0(true);
			set1.Q0(true);
			set2.H0(true);
			set2.Q0(true);
			set1.P0(ContextCompat.getColor(this, R.color.holo_blue_dark));
			set2.P0(ContextCompat.getColor(this, R.color.holo_red_dark));
			// Each chart receives its own data object with a single set; invalidate below triggers
			// the redraw once the data is in place.
			k_2 data = new k_2(set1);
			maxGraph.setData(data);
			maxGraph.setMaxVisibleValueCount(10);
			k_2 data1 = new k_2(set2);
			volumeGraph.setData(data1);
			volumeGraph.setMaxVisibleValueCount(10);
			maxGraph.invalidate();
			volumeGraph.invalidate();
		}

		//helper generic listeners.
		infoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The three buttons act as tabs: exactly one pane is made visible, and the
				// matching button is given the darker blue.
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
		//historyTV text
		String historyString=helperUtils.getStringSharedPref(mainname, "n/a");
		// History is read again here without the free-user blanking, so the history pane is filled
		// for all users even when the charts are hidden.
		String historyText="";
		// A missing or empty history shows a centred "not completed" note instead of the list.
		if(historyString.equals("n/a") | historyString.equals("")){
			historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			historyText="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
		}else{
			historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			// Records are reversed so that the newest comes first; the newest record's date
			// becomes the first heading.
			String[] temp=historyString.split(";");;
			String[] reversed=new String[temp.length];
			for(int x=0;x<temp.length;x++){
				reversed[x]=temp[temp.length-1-x];
			}
			// dateBefore starts at the newest record, so the first loop pass does not add a second
			// heading for the same date.
			String[] t99=reversed[0].split(":");
			String dateBefore=t99[0];
			historyText="&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(dateBefore))+"</u></b></big><br /><br />";
			ArrayList<String> sets=new ArrayList<String>();
			int resultCounter=0;
			for(int x=0; x<reversed.length;x++){
				String temp55=reversed[x];
				//limiter if too many.
				if(resultCounter<120){
					//code to display data here
					String[] temp1=temp55.split(":");
					// The unit label follows the record's own stored unit flag when present,
					// otherwise the user's current unit, matching the conversion rule used for the
					// charts.
					OverallDataWFloat odwf=MainWorkouts.overAllWFloat.get(temp1[0]);
					String abc="";
					if(odwf!=null){
						if(odwf.getMetric()){
							abc="kg";
						}else{
							abc="lb";
						}
					}else{
						abc= helperUtils.getWeightUnit();
					}
					// Records are grouped by the readable date-time string, so two records fall in
					// one group only when formatDateTimeReadable returns the same text for both.
					String d= helperUtils.formatDateTimeReadable(Long.valueOf(temp1[0]));
					String e= helperUtils.formatDateTimeReadable(Long.valueOf(dateBefore));
					// When the date changes, the sets collected so far are written out, and then a
					// heading for the new date is added.
					if(!e.equals(d)){
						//date has changed, so display previous date stuff
						//sets are collected newest first, so they are printed in reverse
						for(int x1=0; x1<sets.size();x1++){
							// Sets were collected newest first, so sets.size()-1-x1 prints them
							// oldest first; set numbers from 10 up use the tab1 spacer instead of
							// tab2.
							if(x1>=9){
								historyText+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(x1+1)+getString(R.string.tab1)+sets.get(sets.size()-1-x1);
							}else{
								historyText+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(x1+1)+getString(R.string.tab2)+sets.get(sets.size()-1-x1);
							}
						}
						// Clearing the buffer here starts the new date's group empty; the current
						// record is then added after the heading.
						sets.clear();
						historyText+="<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+d+"</u></b></big><br /><br />";
					}
					// Each entry shows reps × weight rounded by round3toString, with the unit in
					// small text; the weight is shown as stored, without unit conversion.
					sets.add("<big>"+temp1[1]+"</big> x <big>"+ helperUtils.round3toString(Double.valueOf(temp1[2]))+"</big> <small>"+abc+"</small><br />");
					dateBefore=temp1[0];
					resultCounter++;
				}
			}
			// Writes out the last date's group, which the loop never writes itself because no
			// later date change follows it.
			for(int x1=0; x1<sets.size();x1++){
				if(x1>=9){
					historyText+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(x1+1)+getString(R.string.tab1)+sets.get(sets.size()-1-x1);
				}else{
					historyText+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(x1+1)+getString(R.string.tab2)+sets.get(sets.size()-1-x1);
				}
			}
			sets.clear();
			// Only the newest 120 records are shown, counted by resultCounter; when more exist, a
			// note says so.
			if(reversed.length>120){
				historyText+="<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
			}
		}
		// The built markup is rendered through Html.fromHtml, so the &nbsp; runs, <big>, <small>,
		// <b> and <u> tags in historyText take effect.
		historyTV.setText(Html.fromHtml(historyText));

		//backArrowIV
		ImageView backbtn=(ImageView)findViewById(R.id.backArrowIV);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// Fills the info pane from the final fields; the same GIF drawable is used here as in the
		// add dialog.
		GifTextView abc=(GifTextView) findViewById(R.id.droidonroidsgif);
		abc.setBackgroundResource(droidonroidsgif);
		ImageView diffiiconiv=(ImageView)findViewById(R.id.diffiicon);
		TextView insdetailstv=(TextView)findViewById(R.id.insdetails);
		TextView adddetailstv=(TextView)findViewById(R.id.adddetails);
		TextView mainnametv=(TextView)findViewById(R.id.mainname);
		mainnametv.setText(mainname);
		TextView primusclestv=(TextView)findViewById(R.id.primuscles);
		primusclestv.setText(primuscles);
		TextView secmusclestv=(TextView)findViewById(R.id.secmuscles);
		secmusclestv.setText(secmuscles);
		// Two related-exercise tiles each open their own activity with CLEAR_TOP and SINGLE_TOP,
		// so an instance already in the back stack is brought forward.
		ImageView relbutone=(ImageView)findViewById(R.id.relbutone);
		relbutone.setBackgroundResource(R.drawable.subbicepinclinehammercurls);
		relbutone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i1=new Intent(view.getContext(), woinclinehammercurl.class);
				i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i1);
			}
		});
		TextView reltextone=(TextView)findViewById(R.id.reltextone);
		reltextone.setText("Incline Hammer Curl");
		ImageView relbuttwo=(ImageView)findViewById(R.id.relbuttwo);
		relbuttwo.setBackgroundResource(R.drawable.subbicepclosegripezbarcurl);
		relbuttwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i1=new Intent(view.getContext(), woclosegripezbarcurl.class);
				i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i1);
			}
		});
		TextView reltexttwo=(TextView)findViewById(R.id.reltexttwo);
		reltexttwo.setText("Close-Grip EZ Bar Curl");
		//set text
		insdetailstv.setText(insdetails);
		adddetailstv.setText(adddetails);
		//set background
		diffiiconiv.setImageResource(diffiicon);
		//set context for alert dialog
		context=this;
		// The add-to-workout button opens the dialog with the view's context, while the dialog's
		// list adapters use the context field set just above.
		ImageView addToWorkoutbtn=(ImageView)findViewById(R.id.addtowobtn);
		addToWorkoutbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showAddExerciseToWorkoutDialog(view.getContext());
			}
		});
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Runs on every resume, not just the first: it marks the menu state and rebuilds the main
		// menu for this screen.
		helperUtils.menuState =2;
		helperUtils.setupMainMenu(this);
		// Free users get an ad placed into the ad container on each resume, through the
		// application object.
		if(!helperUtils.isPro){
			LinearLayout mAdViewParent = (LinearLayout) findViewById(R.id.adViewParentLayout);
			ApplicationOnCreateCode a= (ApplicationOnCreateCode) getApplication();
			a.placeAd(mAdViewParent);

		}
	}

}
