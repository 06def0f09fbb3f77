/*
 * Shows one exercise's detail screen with three switchable panes: fixed instructions, two line
 * charts built from the exercise's logged sets, and an HTML history list. It also offers a dialog
 * for adding the exercise to a custom workout. onCreate reads one shared-preference string keyed
 * by the exercise name and parses its semicolon-separated "time:reps:weight" entries twice: once
 * into per-day chart points and once into a history grouped by date. The add dialog swaps from a
 * workout picker to a set editor inside the same Dialog, and its click handlers share the chosen
 * workout name and the edited set lists. Pro status decides the layout, whether the charts show,
 * the per-workout exercise limit and whether an ad is placed on resume.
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

public class woseatedtriceppress extends androidx.appcompat.app.AppCompatActivity {


	//General Data
	private static final String mainname 		= "Seated Tricep Press";
	/**
	 * These fixed texts and drawable ids are copied into the info pane by onCreate. The literal
	 * "Seated Tricep Press" is also repeated in the dialog, the save call, the image lookup and
	 * both preference reads, so all of these must stay identical.
	 */
	private static final String primuscles 		= "Triceps";
	private static final String secmuscles 		= "Shoulders";
	private static final String insdetails 		= "1. Sit down on a bench with back support and hold an appropriately weighted dumbbell in both hands. Position the dumbbell over your head and extend your arms, your palms should be facing upwards.\n\n2. Now breath in as you slowly lower the dumbbell behind your head. Keep your elbows in close to your head.\n\n3. Pause for a second before you slowly raise the dumbbell up until your arms are almost fully extended behind your head. Exhale as you do this.\n\n4. Repeat for the required number of repetitions.";
	private static final String adddetails 		= "This exercise may be performed standing up but it is not recommended for those that experience back pain.\n\nIf you are performing a difficult weight it is best to let a spotter hand you the dumbbell once you are seated in position.";
	private static final int diffiicon 			= R.drawable.easydif;
	private static final int droidonroidsgif	= R.drawable.subtricepseatedtriceppressgif;




	/////////////////////////////////////////////////////////////////
	// Java Objects to touch										/////
	/////////////////////////////////////////////////////////////////
	private Activity context;
	/**
	 * Set by the workout list click handler and read later by the save handler. The save button
	 * sits on the second dialog page, which appears only after a click, so a workout has always
	 * been picked before a save.
	 */
	private String woname;

	/**
	 * Created anew on each workout pick. The add-set handler refreshes it, and that handler is
	 * reachable only from the second page, so the adapter exists by then.
	 */
	private EditExerciseListAdapter editExerciseListAdapter;


	/////////////////////////////////////////////////////////////////
	// Method to add this exercise to a custom workout				/////
	/////////////////////////////////////////////////////////////////
	private void showAddExerciseToWorkoutDialog(final Context ctx) {

		// Builds a two-page dialog: page one lists custom workouts and page two edits the sets for
		// the chosen one. Both views are inflated up front, and page two replaces page one through
		// setContentView on the same Dialog, so a dismiss from either page closes everything. The
		// set lists are local to each call, so every opening starts fresh with a single empty set.
		LayoutInflater inflater = LayoutInflater.from(ctx);
		final View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

		// Create the Dialog
		final Dialog dialog = new Dialog(ctx);
		// The no-title feature has to be requested before content is set, which is why it comes
		// before setContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.getWindow()
				.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.show();

		//Find only custom workouts
		final ArrayList<String> workoutNames = new ArrayList<String>();
		// Only workouts whose difficulty is "Custom" are offered. Keys are kept as they are, and
		// the second page strips the ".custom" suffix only for display.
		for (String key:MainWorkouts.workoutsMap.keySet()){
			if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
				workoutNames.add(key);
			}
		}

		//Defining and initializing interface things before click on workout.
		Button closeButton = (Button)view.findViewById(R.id.closeBtn);
		TextView helperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
		ListView exerciseToWoListView = (ListView)view.findViewById(R.id.exercisetowolistv);

		//Defining and initializing interface things for edit exercise details dialog
		LayoutInflater inflater2 = LayoutInflater.from(ctx);
		final View view2 = inflater2.inflate(R.layout.exercisetoworkoutparttwo, null);

		// The label shows the user's current weight unit, so weights typed in the editor are read
		// in that unit.
		TextView editExerciseWeightDisplayTv = (TextView) view2.findViewById(R.id.editExerciseWeightDisplayTv);
		editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

		//Objects to touch
		final ArrayList<String> editSets = new ArrayList<String>();
		final ArrayList<Integer> editReps = new ArrayList<Integer>();
		final ArrayList<Float> editWeight = new ArrayList<Float>();

		// Seeds one placeholder set, so the editor opens with one row holding reps 0 and weight
		// 0.0.
		editSets.add("#");
		editReps.add(0);
		editWeight.add(0f);

		final TextView workoutnametextview = (TextView) view2.findViewById(R.id.workoutnametextview);
		final GifTextView exerciseIV = (GifTextView) view2.findViewById(R.id.exerciseIV);
		final TextView exerciseNametv = (TextView) view2.findViewById(R.id.exerciseNametv);
		final ListView exercisetowoListView = (ListView) view2.findViewById(R.id.exercisetowoListView);

		Button cancelEditAddExerciseBtn = (Button) view2.findViewById(R.id.cancelEditAddExerciseBtn);
		Button editAddSetBtn = (Button) view2.findViewById(R.id.editAddSetBtn);
		Button saveEditExerciseBtn = (Button) view2.findViewById(R.id.saveEditExerciseBtn);

		final CheckBox supersetcheckbox = (CheckBox) view2.findViewById(R.id.supersetcheckbox);
		final EditText supersetEditText = (EditText) view2.findViewById(R.id.supersetEditText);

		//Loading the first interface
		exerciseToWoListView.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout, workoutNames));
		// An empty list shows the helper text instead of leaving a blank picker.
		if (workoutNames.isEmpty()==true){
			helperTv.setVisibility(View.VISIBLE);
		}else{
			helperTv.setVisibility(View.INVISIBLE);
		}

		//When user clicks on the workout now display first set of info
		exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View v, int position, long id){
				// Stored in the field so that the save handler, registered once below, knows which
				// workout to write to.
				woname = workoutNames.get(position).toString();

				//Detect if number of exercises is higher than limit.
				if (helperUtils.isPro == false){
					if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
						helperUtils.showGeneralUpgradeDialog(v.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
						ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
						return;
					}
				}

				// The display name drops ".custom", so "Arms.custom" shows as "Arms".
				workoutnametextview.setText(workoutNames.get(position).toString().replace(".custom", ""));
				exerciseIV.setBackgroundResource(R.drawable.subtricepseatedtriceppressgif);
				exerciseNametv.setText("Seated Tricep Press");

				// The adapter gets the full workout key, with its suffix, plus the shared set
				// lists.
				editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, workoutNames.get(position).toString(), editSets,editReps,editWeight);
				exercisetowoListView.setAdapter(editExerciseListAdapter);
				// Replaces page one with the editor inside the same dialog window.
				dialog.setContentView(view2);
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The joins below strip a trailing separator with substring, so they need at least
				// one set to work on.
				if (editSets.size()!=0) {
					String tempRepString = "";
					String tempWeightString = "";
					int tempMainTitle = 0;
					String supersetsting = null;

					// Reps are joined with ';' and the trailing one is cut off, so [8, 10, 12]
					// becomes "8;10;12". Weights are joined the same way from their float strings,
					// so [20.0, 22.5] becomes "20.0;22.5".
					for (int i=0;i<editReps.size();i++){
						tempRepString=tempRepString+String.valueOf(editReps.get(i))+";";
					}
					tempRepString = tempRepString.substring(0,tempRepString.length()-1);

					for (int i=0;i<editWeight.size();i++){
						tempWeightString=tempWeightString+String.valueOf(editWeight.get(i))+";";
					}
					tempWeightString = tempWeightString.substring(0,tempWeightString.length()-1);

					// The superset text is taken only when the box is checked; otherwise null is
					// passed. Unchecking the box also clears the field.
					if (supersetcheckbox.isChecked()){
						supersetsting = supersetEditText.getText().toString();
					}

					//Find exercise image id and class
					for (int i=0;i<helperUtils.maintitle.length;i++){
						if (helperUtils.maintitle[i].equals("Seated Tricep Press")==true){
							tempMainTitle = i;
							break;
						}
					}

					//Add exercise to workout
					MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
							"Seated Tricep Press",
							editSets.size(),
							tempRepString,
							tempWeightString,
							helperUtils.imgid[tempMainTitle],
							helperUtils.exerciseClass[tempMainTitle],
							null,
							null,
							supersetsting
					);

					//Refresh the workout list UI
					if (MainWorkouts.mcwl!=null){
						MainWorkouts.mcwl.notifyDataSetChanged();
					}

					// The map is written to file after the in-memory change. The event is then
					// logged, the dialog closed and a confirmation message shown.
					helperUtils.saveWorkoutsMapToFile(ctx);
					ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Seated Tricep Press",editSets.size(),tempRepString,tempWeightString,supersetsting);
					dialog.dismiss();

					helperUtils.showCustomMessage(ctx,"Added To Workout!");
				} else {
					helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
				}
			}
		});

		editAddSetBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Appends a blank set to all three lists together so their indices stay aligned,
				// then refreshes the editor rows.
				editSets.add("#");
				editReps.add(0);
				editWeight.add(0f);

				editExerciseListAdapter.notifyDataSetChanged();

				//Hide the keyboard after adding a set
				try {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				} catch (Exception e) {
				}
			}
		});

		supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton checkboxv, boolean isChecked) {
				// Showing the field also focuses it for typing. Hiding it clears the text, so an
				// old superset name is not saved later.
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
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Picks the pro or free layout first, because every findViewById below depends on it. It then
	 * styles both charts the same way, fills them from the stored entries, builds the history
	 * text, and binds the fixed exercise info and navigation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (helperUtils.isPro){
			setContentView(R.layout.wogrouppro);
		}else{
			setContentView(R.layout.wogroupfree);
		}

		final Button infoBtn 			= (Button) findViewById(R.id.infoBtn);
		final Button graphBtn			= (Button) findViewById(R.id.graphBtn);
		final Button historyBtn 		= (Button) findViewById(R.id.historyBtn);
		final LinearLayout graphsLayout	= (LinearLayout) findViewById(R.id.graphsLayout);
		final LinearLayout historyLayout= (LinearLayout) findViewById(R.id.historyLayout);
		final LinearLayout infoLayout 	= (LinearLayout) findViewById(R.id.infoLayout);

		final TextView historyTV 		= (TextView) findViewById(R.id.historyTV);
		LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
		LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

		// Both charts use the same styling. Their x values are whole hours since the epoch, and
		// the label formatter below turns them back into dates.
		oneRMGraph.setTouchEnabled(true);
		oneRMGraph.getDescription().g(false);
		oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
		oneRMGraph.setNoDataTextColor(Color.RED);
		oneRMGraph.setHighlightPerDragEnabled(true);

		h_2 oneRmXAxis = oneRMGraph.getXAxis();
		oneRmXAxis.N(3f);
		oneRmXAxis.M(3f);
		oneRmXAxis.S(h_2.a_2.BOTTOM);
		oneRmXAxis.i(10f);
		oneRmXAxis.G(true);
		oneRmXAxis.H(false);
		oneRmXAxis.h(Color.rgb(155, 92, 156));
		oneRmXAxis.F(true);
		oneRmXAxis.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				// Converts the hour count back to milliseconds and formats it as day and short
				// month in the device time zone. For example, a value of 2 becomes 7,200,000 ms
				// before formatting.
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				sdf.setTimeZone(TimeZone.getDefault());
				long translatedDate = TimeUnit.HOURS.toMillis((long) value);
				return sdf.format(new Date(translatedDate));
			}
		});

		i_2 oneRmLeftAxis = oneRMGraph.getAxisLeft();
		oneRmLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
		oneRmLeftAxis.H(true);
		oneRmLeftAxis.J(true);
		oneRmLeftAxis.E(0f);
		oneRmLeftAxis.j(0f);
		oneRmLeftAxis.h(Color.rgb(155, 92, 116));

		i_2 oneRmRightAxis = oneRMGraph.getAxisRight();
		oneRmRightAxis.g(false);





		///////////////////////////////////////////////////////////
		// Volume Graph Setup									///
		///////////////////////////////////////////////////////////

		volumeGraph.setTouchEnabled(true);
		volumeGraph.getDescription().g(false);
		volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
		volumeGraph.setNoDataTextColor(Color.RED);
		volumeGraph.setHighlightPerDragEnabled(true);

		h_2 volumeXAxis = volumeGraph.getXAxis();
		volumeXAxis.N(3f);
		volumeXAxis.M(3f);
		volumeXAxis.S(h_2.a_2.BOTTOM);
		volumeXAxis.i(10f);
		volumeXAxis.G(true);
		volumeXAxis.H(false);
		volumeXAxis.h(Color.rgb(155, 92, 156));
		volumeXAxis.F(true);
		volumeXAxis.O(new o1.d_2() {
			@Override
			public String getFormattedValue(float value, m1.a_2 axis) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
				sdf.setTimeZone(TimeZone.getDefault());
				long translatedDate = TimeUnit.HOURS.toMillis((long) value);
				return sdf.format(new Date(translatedDate));
			}
		});

		i_2 volumeLeftAxis = volumeGraph.getAxisLeft();
		volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
		volumeLeftAxis.H(true);
		volumeLeftAxis.J(true);
		volumeLeftAxis.E(0f);
		volumeLeftAxis.j(0f);
		volumeLeftAxis.h(Color.rgb(155, 92, 116));

		i_2 volumeRightAxis = volumeGraph.getAxisRight();
		volumeRightAxis.g(false);

		//Prepare Data
		String AllEntriesString = "";
		ArrayList<j_2> dataOneRM = new ArrayList<j_2>();
		ArrayList<j_2> dataVolume = new ArrayList<j_2>();

		// The stored sets for this exercise, or "n/a" if none were ever saved.
		AllEntriesString = helperUtils.getStringSharedPref("Seated Tricep Press", "n/a");

		// Free users get upgrade buttons that open BuyPro, hidden charts, and an emptied entry
		// string so the chart parsing below is skipped. The history pane further down reads the
		// preference again and is still filled for them.
		if (!helperUtils.isPro){
			Button advancedstatstouprade1 = (Button) findViewById(R.id.upgrade1);
			Button advancedstatstouprade2 = (Button) findViewById(R.id.upgrade2);

			advancedstatstouprade1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Intent intent2 = new Intent(view.getContext(), BuyPro.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent2);
				}
			});

			advancedstatstouprade2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Intent intent2 = new Intent(view.getContext(), BuyPro.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent2);
				}
			});

			volumeGraph.setVisibility(View.INVISIBLE);
			oneRMGraph.setVisibility(View.INVISIBLE);

			AllEntriesString = "";
		}

		// Both "n/a" and an empty string mean there is no data, and the charts are then left
		// without data.
		if (!(AllEntriesString.equals("n/a") | AllEntriesString.equals(""))) {
			// Each entry has the form "T:reps:weight", where T is epoch milliseconds and is also
			// the key into overAllWFloat; an example is "T:10:60.0".
			String[] Entries = AllEntriesString.split(";");
			for (String entry : Entries) {
				String[] elements = entry.split(":");

				Long timeDone = Long.valueOf(elements[0]);
				int repsDone = (Integer.valueOf(elements[1]));
				Float weightDone = (Float.valueOf(elements[2]));

				// The unit an entry was logged in comes from the overAllWFloat record stored under
				// the same timestamp string. Without such a record, the current unit setting is
				// assumed.
				OverallDataWFloat getoverallwfloat = MainWorkouts.overAllWFloat.get(elements[0]);
				boolean entryIsMetric = false;
				if (getoverallwfloat!=null){
					if (getoverallwfloat.getMetric()==true){
						entryIsMetric = true;
					}
				} else {
					if (helperUtils.isMetric == true){
						entryIsMetric = true;
					}
				}

				//If the entry isn't metric, convert it to metric
				if (entryIsMetric==false){
					weightDone = weightDone/helperUtils.metricConversion;
				}
				// For more than one rep the estimate is weight times (1 + reps/30): 10 reps at 60
				// gives (1 + 10/30) * 60 = 80. A single rep counts as its own weight, and zero
				// reps give 0. The float cast keeps 10/30 from being 0 under integer division.
				Float oneRM = 0f;
				if (repsDone>1) {
					oneRM = (1 + (float) repsDone / 30) * weightDone;
				} else if (repsDone==1) {
					oneRM = 1 * weightDone;
				}

				//Check if user's measurement choice is metric
				if (helperUtils.isMetric == false){
					//Change to Imperial
					oneRM = oneRM * helperUtils.metricConversion;
					weightDone = weightDone * helperUtils.metricConversion;
				}

				long time1;

				//Set it to 22:59:59.999 of that day
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeZone(TimeZone.getDefault());
				Date timeD = new Date(timeDone);
				calendar.setTime(timeD);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				calendar.set(year,month,day,22,59,59);
				calendar.set(Calendar.MILLISECOND, 999);
				time1 = calendar.getTimeInMillis()/1000/60/60;

				float time = (float)(time1);

				//Check if there are any entries in the ArrayList and if it's the same day as the last entry - don't create a new one.
				boolean newdataentry = false;
				// A new chart point is started only when the list is empty or when this entry's
				// yyyyMMdd day, in the default zone, differs from that of the last point.
				// Otherwise the entry is merged into the last point.
				int dataOneRMSize = dataOneRM.size();
				if (dataOneRMSize==0){
					newdataentry = true;
				} else {
					//Check if these entries were done on the same day
					SimpleDateFormat oldEntry = new SimpleDateFormat("yyyyMMdd");
					oldEntry.setTimeZone(TimeZone.getDefault());

					String datenow = oldEntry.format(new Date(time1*60*60*1000)).toString();
					String datelastentry = oldEntry.format(new Date((long)dataOneRM.get(dataOneRMSize-1).f()*60*60*1000)).toString();

					if (datenow.equals(datelastentry)==false){
						newdataentry = true;
					}
				}

				// On a new day the volume point is weight times reps, so 60 x 10 gives 600. On the
				// same day, the entry updates the existing last points instead of adding new ones,
				// so both lists keep the same length and matching indices.
				if (newdataentry==true){ //Different day so create a new entry.
					dataOneRM.add(new j_2 (time, oneRM));
					dataVolume.add(new j_2 (time, weightDone*repsDone));

				} else { //Same day
					if (dataOneRM.get(dataOneRMSize-1).c()<oneRM){
						dataOneRM.get(dataOneRMSize-1).e(oneRM);
					}
					dataVolume.get(dataOneRMSize-1).e(dataVolume.get(dataOneRMSize-1).c()+(weightDone*repsDone));
				}
			}

			//Defining the limits of the graph
			if (dataOneRM.size()==1){
				oneRmXAxis.L(1, true);
				oneRmXAxis.I(24f);

				volumeXAxis.L(1, true);
				volumeXAxis.I(24f);
			} else {
				oneRmXAxis.I(24f);
				volumeXAxis.I(24f);
			}

			int dataArraySize = dataOneRM.size();
			float oneRmMin = 0f;
			float oneRmMax = 0f;
			float volumeMin = 0f;
			float volumeMax = 0f;

			// The minimum and maximum start from the first point, which exists because at least
			// one entry was parsed.
			oneRmMin = dataOneRM.get(0).c();
			oneRmMax = dataOneRM.get(0).c();
			volumeMin = dataVolume.get(0).c();
			volumeMax = dataVolume.get(0).c();

			for (int i = 0; i < dataArraySize; i++) {
				if (dataOneRM.get(i).c() < oneRmMin) {
					oneRmMin = dataOneRM.get(i).c();
				}

				if (dataOneRM.get(i).c() > oneRmMax) {
					oneRmMax = dataOneRM.get(i).c();
				}

				if (dataVolume.get(i).c() < volumeMin) {
					volumeMin = dataVolume.get(i).c();
				}

				if (dataVolume.get(i).c() > volumeMax) {
					volumeMax = dataVolume.get(i).c();
				}
			}

			//Check if there's only one data point or not.
			if (dataArraySize!=1){
				//Setting min and max scaling parameters - oneRM graph
				float findScale = 0f;
				findScale = oneRmMax-oneRmMin;
				float scaleRatio = findScale/oneRmMax;

				if (scaleRatio<0.3){
					findScale = (oneRmMin)-(findScale*0.5f);
					if (findScale<0){
						oneRmLeftAxis.G = 0;
					} else {
						oneRmLeftAxis.G = findScale;
					}
				}

				//Setting min and max scaling parameters - volume graph
				findScale = 0f;
				findScale = volumeMax-volumeMin;
				scaleRatio = findScale/volumeMax;

				if (scaleRatio<0.3){
					findScale = (volumeMin)-(findScale*0.5f);
					if (findScale<0){
						volumeLeftAxis.G = 0;
					} else {
						volumeLeftAxis.G = findScale;
					}
				}
			}

			//Setting up data sets
			l_2 setoneRM = new l_2(dataOneRM, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
			setoneRM.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
			setoneRM.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

			l_2 setVolume = new l_2(dataVolume, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
			setVolume.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
			setVolume.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

			setoneRM.H0(true);
			setoneRM.Q0(true);

			setVolume.H0(true);
			setVolume.Q0(true);

			//Filling the circles
			setoneRM.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));
			setVolume.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));

			//Set graph
			oneRMGraph.setData(new k_2(setoneRM));
			oneRMGraph.setMaxVisibleValueCount(10);

			volumeGraph.setData(new k_2(setVolume));
			volumeGraph.setMaxVisibleValueCount(10);

			oneRMGraph.invalidate();
			volumeGraph.invalidate();
		}




		// Creating listeners for button presses
		infoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tab button makes its own pane visible and hides the other two with GONE, so
				// hidden panes take no space. The active button gets the darker blue.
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



		// Reads the same preference again, this time for free users too.
		String temphistory = helperUtils.getStringSharedPref("Seated Tricep Press", "n/a");
		String Stringdisplayhist = "";

		// With no data, a centred placeholder message is shown instead.
		if (temphistory.equals("n/a") | temphistory.equals("")){
			historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			Stringdisplayhist =Stringdisplayhist+ "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
		} else {
			historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			String[] Entries = temphistory.split(";");
			int maxnumberofshowhistoryitems = 120;

			//Reverse order
			String temphist[] = new String[Entries.length];
			for (int i = 0; i < Entries.length; i++) {
				temphist[i] = Entries[Entries.length - 1 - i];
			}

			// The newest entry's date opens the first group. dateOk then tracks the timestamp of
			// the group being collected.
			String[] elements = temphist[0].split(":");
			//Date of the group currently being listed
			String dateOk = elements[0];

			String title = "&nbsp;&nbsp;&nbsp;&nbsp;"+ "<big><b>"+">"+"&nbsp;&nbsp;"+ "<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(elements[0]))+"</u></b></big><br /><br />";
			Stringdisplayhist = Stringdisplayhist + title;

			ArrayList<String> tempsethist = new ArrayList<String>();
			// Counts the entries taken so far; once 120 are taken, the rest are skipped.
			int setCounterToBeAdded = 0;
			for (int i = 0; i < temphist.length; i++) {
				// Once the counter reaches the limit, no further entries are added; the
				// "Showing last" note is appended after the loop when entries were left out.
				if (setCounterToBeAdded<maxnumberofshowhistoryitems){
					elements = temphist[i].split(":");

					//Determine if metric or imperial
					OverallDataWFloat getoverallwfloat = MainWorkouts.overAllWFloat.get(elements[0]);
					String measurementSystem = "";
					if (getoverallwfloat!=null){
						if (getoverallwfloat.getMetric()==true){
							measurementSystem = "kg";
						} else {
							measurementSystem = "lb";
						}
					} else {
						measurementSystem = helperUtils.getWeightUnit();
					}

					//New Date so display previous lines and display new date
					String displaynewdate = helperUtils.formatDateTimeReadable(Long.valueOf(elements[0]));
					if (helperUtils.formatDateTimeReadable(Long.valueOf(dateOk)).equals(displaynewdate)==false) {
						// tempsethist holds a group newest-first, so reading it from the end
						// prints the sets oldest-first. With three sets, h = 0 prints index 2 as
						// Set 1. From Set 10 onward (h >= 9), the tab1 string is used instead of
						// tab2.
						for (int h = 0; h < tempsethist.size(); h++) {
							if (h>=9){
								Stringdisplayhist = Stringdisplayhist+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+ (h + 1) + getString(R.string.tab1) + tempsethist.get((tempsethist.size()-1)-h);
							} else {
								Stringdisplayhist = Stringdisplayhist+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+ (h + 1) + getString(R.string.tab2) + tempsethist.get((tempsethist.size()-1)-h);
							}
						}
						dateOk = elements[0];
						tempsethist.clear();
						title = "<br />&nbsp;&nbsp;&nbsp;&nbsp;"+ "<big><b>"+">"+"&nbsp;&nbsp;"+ "<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(elements[0]))+"</u></b></big><br /><br />";
						Stringdisplayhist = Stringdisplayhist + title;
					}

					// Each set line shows the reps, the weight rounded by round3toString, and the
					// unit.
					String strdetails = "<big>"+elements[1]+"</big> x <big>"+helperUtils.round3toString(Double.valueOf(elements[2]))+"</big> <small>"+measurementSystem+"</small><br />";
					tempsethist.add(strdetails);
					setCounterToBeAdded++;
				}
			}

			// The last group never meets a date change inside the loop, so it is written out here
			// in the same order.
			for (int h = 0; h < tempsethist.size(); h++) {
				if (h>=9){
					Stringdisplayhist = Stringdisplayhist+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+ (h + 1) + getString(R.string.tab1) + tempsethist.get((tempsethist.size()-1)-h);
				} else {
					Stringdisplayhist = Stringdisplayhist+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+ (h + 1) + getString(R.string.tab2) + tempsethist.get((tempsethist.size()-1)-h);
				}
			}
			tempsethist.clear();

			// The note appears only when the 120 limit dropped some entries.
			if (temphist.length>maxnumberofshowhistoryitems){
				Stringdisplayhist = Stringdisplayhist+"<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last "+maxnumberofshowhistoryitems+" results)<br />";
			}
		}
		// The history is built as HTML and rendered through Html.fromHtml.
		historyTV.setText(Html.fromHtml(Stringdisplayhist));

		//A back button
		ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);
		backArrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onBackPressed();
			}
		});

		///////////////////////////////////////////////////////////////////////////////////////
		// Cross Table of all attributes in layout wogroup                              /////
		///////////////////////////////////////////////////////////////////////////////////////
		// Define the views                                                               /////
		///////////////////////////////////////////////////////////////////////////////////

		GifTextView exerciseGif = (GifTextView) findViewById(R.id.droidonroidsgif);
		ImageView diffiImage	= (ImageView) findViewById(R.id.diffiicon);


		TextView mainname_tv	= (TextView) findViewById(R.id.mainname);
		TextView insdetails_tv	= (TextView) findViewById(R.id.insdetails);
		TextView adddetails_tv	= (TextView) findViewById(R.id.adddetails);

		TextView primuscles_tv	= (TextView) findViewById(R.id.primuscles);
		TextView secmuscles_tv	= (TextView) findViewById(R.id.secmuscles);

		ImageView relimg_one	= (ImageView) findViewById(R.id.relbutone);
		TextView  reltext_one	= (TextView)  findViewById(R.id.reltextone);

		ImageView relimg_two	= (ImageView) findViewById(R.id.relbuttwo);
		TextView  reltext_two	= (TextView)  findViewById(R.id.reltexttwo);

		//////////////////////////////////////////////////////////////////////////////////
		// Assign Values to Views 		                                              /////
		//////////////////////////////////////////////////////////////////////////////////

		exerciseGif.setBackgroundResource(droidonroidsgif);

		mainname_tv.setText(mainname);
		primuscles_tv.setText(primuscles);
		secmuscles_tv.setText(secmuscles);

		// Related exercises open their own screens with CLEAR_TOP and SINGLE_TOP, so an instance
		// already in the back stack is reused instead of a new one being stacked.
		relimg_one.setBackgroundResource(R.drawable.subtricepskullcrusher);
		relimg_one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent2 = new Intent(view.getContext(), woskullcrusher.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent2);
			}
		});
		reltext_one.setText("Skullcrusher");

		relimg_two.setBackgroundResource(R.drawable.subtricepsclosegripbarbellbenchpress);
		relimg_two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent2 = new Intent(view.getContext(), woclosegripbarbellbenchpress.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent2);
			}
		});
		reltext_two.setText("Close-Grip Barbell Bench Press");

		insdetails_tv.setText(insdetails);
		adddetails_tv.setText(adddetails);
		diffiImage.setImageResource(diffiicon);

		// Stored for the dialog's list adapters. It is assigned before the add button's listener
		// exists, so it is set when that button is tapped.
		context = this;
		ImageView addtoworkoutButton = (ImageView) findViewById(R.id.addtowobtn);
		addtoworkoutButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showAddExerciseToWorkoutDialog(view.getContext());
			}
		});
	}

	/**
	 * Runs after every resume. It sets the menu state to 2 and rebuilds the main menu, and for
	 * free users it places an ad in adViewParentLayout through the application object.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		helperUtils.menuState = 2;
		helperUtils.setupMainMenu(this);

		if (!helperUtils.isPro){
			LinearLayout lLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
			((ApplicationOnCreateCode) this.getApplication()).placeAd(lLayout);
		}
	}
}
