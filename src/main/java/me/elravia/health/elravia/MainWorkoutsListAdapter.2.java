package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter over workout name strings. It also turns a recommended entry into a stored workout the
 * first time it is chosen, then opens it.
 */
public class MainWorkoutsListAdapter extends ArrayAdapter<String> {

	/**
	 * Kept as an Activity, not a plain Context, so it can start MyExercises for a result.
	 */
	private final Activity context;
	/**
	 * Index i here must name the workout that case i of AddWorkoutFromA builds; the two are tied
	 * only by position.
	 */
	private ArrayList<String> recoWorkoutsNameA;

	// Fills in a recommended workout by its position in the list, then opens the exercises screen for it.
	private void AddWorkoutFromA(final Context c, int position) {
		// ArrayList.get throws IndexOutOfBoundsException for a negative position or one at or past
		// the list size. That happens before the map or the file is touched and before any screen
		// opens.
		String workoutname = recoWorkoutsNameA.get(position);
		// The switch goes by position, not by name, so entry i of recoWorkoutsNameA is filled with
		// whatever case i builds. Reordering, inserting or removing names in that list silently
		// gives existing names other exercises. Positions with no case (48 and above) build
		// nothing, but the method still opens the screen below.
		switch (position) {
		// Four exercises, 2+2+2+2 = 8 values. This is the smallest of the cases marked Extreme.
		case 0:
			// An existing non-null entry under this name is left exactly as it is, whether it was
			// built here earlier or made some other way. Choosing the same entry again only
			// reopens it. Every case below repeats this guard.
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				// The new object is put into the map before it is filled. Each following
				// get(workoutname) returns that same object, so the calls build it in place.
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				// In every call here the count equals the number of ';'-separated values in both
				// strings. Example: 2 with "10;10" and "0;0" gives two values each. Change the
				// count and both strings together.
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 2, "10;10", "0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hammer Curls", 2, "10;10", "0;0",
						R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Concentration Curls", 2, "8;8", "0;0",
						R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Machine Bicep Curl", 2, "8;8", "0;0",
						R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);
				// Set after the exercises, on the object already in the map. Only "Easy",
				// "Intermediate", "Advanced" and "Extreme" are used in this switch, and each case
				// fixes its own tier rather than deriving it from the totals.
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				// Runs only after every exercise and the difficulty are set, so the map holds the
				// finished workout when it is written. Because it sits inside the guard, reopening
				// an existing workout writes nothing.
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 3+3+3+2 = 11 values, Intermediate.
		case 1:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;8;8", "0;0;0",
						R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "8;8;6", "0;0;0",
						R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Military Press", 3, "8;8;8", "0;0;0",
						R.drawable.subshoulderstandingmilitarypress, wostandingmilitarypress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Face Pull", 2, "10;10", "0;0",
						R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Three exercises, 3+3+3 = 9 values, Intermediate.
		case 2:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Skullcrusher", 3, "10;8;6", "0;0;0",
						R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dips", 3, "8;8;6", "0;0;0",
						R.drawable.subtricepsdips, wodips.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown", 3, "10;10;8", "0;0;0",
						R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 3+3+3+2+2+3 = 16 values, Advanced.
		case 3:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;10;8", "0;0;0",
						R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bent Over Row", 3, "10;10;8", "0;0;0",
						R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Back Squat", 3, "8;8;6", "0;0;0",
						R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Arm Kettlebell Push Press", 2, "10;8",
						"0;0", R.drawable.subshoulderonearmkettlebellpushpress, woonearmkettlebellpushpress.class,
						null, null, null);
				// Same name, drawable and class as in case 0. Across this switch each exercise
				// name is always paired with one fixed drawable and one fixed class, and a new
				// entry should keep that pairing.
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 2, "10;10", "0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Pullup", 3, "8;8;6", "0;0;0",
						R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 3+2+3+3+4+2 = 17 values, Advanced.
		case 4:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Decline Dumbbell Bench Press", 3, "8;8;6",
						"0;0;0", R.drawable.subchestdeclinedumbellbenchpress, wodeclinedumbbellbenchpress.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 2, "8;8", "0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Pullup", 3, "8;8;6", "0;0;0",
						R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Military Press", 3, "10;10;8",
						"0;0;0", R.drawable.subshoulderstandingmilitarypress, wostandingmilitarypress.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Machine Bicep Curl", 4, "10;10;8;8",
						"0;0;0;0", R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Skullcrusher", 2, "8;8", "0;0",
						R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+3+2+2+2 = 12 values, Easy.
		case 5:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 3, "8;8;6", "0;0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hammer Curls", 3, "10;8;8", "0;0;0",
						R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Spider Curl", 2, "8;8", "0;0",
						R.drawable.subbicepspidercurl, wospidercurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 2, "10;10", "0;0",
						R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Incline Hammer Curls", 2, "8;8", "0;0",
						R.drawable.subbicepinclinehammercurls, woinclinehammercurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 4+3+2+3+2 = 14 values, Easy.
		case 6:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 4, "8;8;6;6",
						"0;0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Barbell Military Press", 3, "8;8;6",
						"0;0;0", R.drawable.subshoulderseatedbarbellmilitarypress, woseatedbarbellmilitarypress.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "8;8", "0;0",
						R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown", 3, "10;10;8", "0;0;0",
						R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Dumbbell Upright Row", 2, "8;8",
						"0;0", R.drawable.subtrapsstandingdumbelluprightrow, wostandingdumbbelluprightrow.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+2+3+2+2 = 12 values, Easy.
		case 7:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 3, "10;8;8",
						"0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Reverse Grip Bent-Over Rows", 2, "6;6", "0;0",
						R.drawable.subbackreversegripbentoverrows, woreversegripbentoverrows.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 3, "10;8;6", "0;0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Palms-Up Wrist Curl Over Bench", 2, "8;8",
						"0;0", R.drawable.subforearmspalmupwristcurloverbench, wopalmsupwristcurloverbench.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hanging Leg Raise", 2, "8;8", "0;0",
						R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 2+1+1+1 = 5 values, Easy.
		case 8:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Burpee", 2, "10;8", "0;0",
						R.drawable.subquadburpee, woburpee.class, null, null, null);
				// A count of 1 goes with a single value and no ';' ("15" and "0").
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bodyweight Squat", 1, "15", "0",
						R.drawable.subquadbodyweightsquat, wobodyweightsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Side Leg Raise", 1, "12", "0",
						R.drawable.subabsidelegraise, wosidelegraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Climbers", 1, "15", "0",
						R.drawable.subabclimbers, woclimbers.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 2+2+2+1 = 7 values, Easy.
		case 9:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip Pulldown", 2, "10;8", "0;0",
						R.drawable.subbackclosegrippulldown, woclosegrippulldown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 2, "10;8", "0;0",
						R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bent Over Two-Dumbbell Row", 2, "10;10",
						"0;0", R.drawable.subbackbentovertwodumbellrow, wobentovertwodumbbellrow.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Incline Row", 1, "15", "0",
						R.drawable.subbackbumbellinclinerow, wodumbbellinclinerow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Three exercises, 2+2+2 = 6 values, Easy.
		case 10:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bodyweight Squat", 2, "8;8", "0;0",
						R.drawable.subquadbodyweightsquat, wobodyweightsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 2, "10;8", "0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Extensions", 2, "8;8", "0;0",
						R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 2+2+2+2 = 8 values, Easy.
		case 11:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 2, "10;10", "0;0",
						R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 2, "8;8", "0;0",
						R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Incline Hammer Curls", 2, "8;8", "0;0",
						R.drawable.subbicepinclinehammercurls, woinclinehammercurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Machine Bicep Curl", 2, "8;8", "0;0",
						R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+3+2+2+2 = 12 values, Easy.
		case 12:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "8;6;6", "0;0;0",
						R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3, "8;8;6",
						"0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Dumbbell Press", 2, "8;8", "0;0",
						R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 2, "8;8", "0;0",
						R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Machine Bicep Curl", 2, "8;8", "0;0",
						R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 2+2+2+2+2+1 = 11 values, Easy.
		case 13:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Concentration Curls", 2, "10;8", "0;0",
						R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "8;8", "0;0",
						R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip Pulldown", 2, "8;8", "0;0",
						R.drawable.subbackclosegrippulldown, woclosegrippulldown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "8;6", "0;0",
						R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 2, "6;6", "0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cable Crunches", 1, "10", "0",
						R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 2+2+1+2+2+2 = 11 values, Easy.
		case 14:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip EZ Bar Curl", 2, "8;8", "0;0",
						R.drawable.subbicepclosegripezbarcurl, woclosegripezbarcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 2, "8;8", "0;0",
						R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hyperextensions (Back Extensions)", 1, "6",
						"0", R.drawable.subbackhyperbackextensions, wohyperextensions.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Arm Side Laterals", 2, "6;6", "0;0",
						R.drawable.subshoulderonearmsidelaterals, woonearmsidelaterals.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Barbell Calf Raise", 2, "8;8",
						"0;0", R.drawable.subcalvesseatedbarbellcalfraise, woseatedbarbellcalfraise.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 2, "6;6", "0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 2+2+2+2+1 = 9 values, Easy.
		case 15:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Calf Raise", 2, "20;20", "0;0",
						R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Weighted Squat", 2, "6;6", "0;0",
						R.drawable.subglutesweightedsquat, woweightedsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Single-Leg Press", 2, "6;6", "0;0",
						R.drawable.subquadsinglelegpress, wosinglelegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "8;8", "0;0",
						R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Knee-to-Elbow Crunches", 1, "15", "0",
						R.drawable.subabkneetoelbowcrunches, wokneetoelbowcrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 3+2+2+2+2+2 = 13 values, Easy.
		case 16:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hammer Curls", 3, "8;8;8", "0;0;0",
						R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 2, "8;8", "0;0",
						R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Bench Press", 2, "8;8", "0;0",
						R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pullups", 2, "8;8", "0;0",
						R.drawable.sublatspullups, wopullup.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Dumbbell Press", 2, "10;8", "0;0",
						R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 2, "8;8", "0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 2+2+3+2+2+2 = 13 values, Easy.
		case 17:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip Barbell Bench Press", 2, "8;8",
						"0;0", R.drawable.subtricepsclosegripbarbellbenchpress, woclosegripbarbellbenchpress.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Concentration Curls", 2, "10;8", "0;0",
						R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 3, "8;8;8", "0;0;0",
						R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Barbell Military Press", 2, "8;8",
						"0;0", R.drawable.subshoulderseatedbarbellmilitarypress, woseatedbarbellmilitarypress.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Front Squat", 2, "8;8", "0;0",
						R.drawable.subquadbarbellfrontsquat, wobarbellfrontsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 2, "6;6", "0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 5+4+4+4+4+3 = 24 values. It is still marked Easy, which shows the tier is
		// not computed from size.
		case 18:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Barbell Bench Press", 5, "10;10;8;8;8", "0;0;0;0;0",
								R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 4, "8;8;8;8",
						"0;0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Seated Barbell Military Press", 4, "8;8;8;8", "0;0;0;0",
								R.drawable.subshoulderseatedbarbellmilitarypress, woseatedbarbellmilitarypress.class,
								null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 4, "8;8;8;8", "0;0;0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Back Squat", 4, "10;8;8;6",
						"0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cable Crunches", 3, "8;8;8", "0;0;0",
						R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+3+2+3+3 = 14 values, Easy.
		case 19:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown", 3, "8;8;6", "0;0;0",
						R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dips", 3, "6;6;6", "0;0;0",
						R.drawable.subtricepsdips, wodips.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Side Leg Raise", 2, "15;15", "0;0",
						R.drawable.subabsidelegraise, wosidelegraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Weighted Crunches", 3, "8;8;6", "0;0;0",
						R.drawable.subabweightedcrunches, woweightedcrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Kneeling Cable Tricep Extension", 3, "8;8;6", "0;0;0",
								R.drawable.subtricepskneelingtripepcablextensions,
								wokneelingcabletricepextension.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 2+2+2+2+2 = 10 values, Easy.
		case 20:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 2, "5;5", "0;0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Squat", 2, "6;6", "0;0",
						R.drawable.subglutessquat, wosquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Situps", 2, "10;10", "0;0",
						R.drawable.subabsitups, wositups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bodyweight Lunge", 2, "8;8", "0;0",
						R.drawable.subquadbodyweightlunge, wobodyweightlunge.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Butt Lift (Bridge)", 2, "8;8", "0;0",
						R.drawable.subglutesbuttliftbridge, wobuttliftbridge.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Seven exercises, 3+3+2+4+2+4+4 = 22 values, Intermediate.
		case 21:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "10;8;6", "0;0;0",
						R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dips", 3, "8;8;6", "0;0;0",
						R.drawable.subtricepsdips, wodips.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 2, "8;8", "0;0",
						R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 4, "10;8;8;6", "0;0;0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Shrug", 2, "10;8", "0;0",
						R.drawable.subtrapsdumbellshrug, wodumbbellshrug.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Dumbbell Wrist Curl", 4,
						"10;10;8;8", "0;0;0;0", R.drawable.subforearmsseateddumbellwristcurl,
						woseateddumbbellwristcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Military Press", 4, "8;8;6;6",
						"0;0;0;0", R.drawable.subshoulderstandingmilitarypress, wostandingmilitarypress.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 2+3+3+2+2+2 = 14 values, Intermediate.
		case 22:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Romanian Deadlift With Dumbbells", 2, "8;8",
						"0;0", R.drawable.subhamsromdeadliftswithdumbells, woromandeadliftwithdumbbells.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Hip Thrust", 3, "8;8;8", "0;0;0",
						R.drawable.subglutesbarbellhipthrusts, wobarbellhipthrust.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Barbell Calf Raise", 3, "10;10;10",
						"0;0;0", R.drawable.subcalvesseatedbarbellcalfraise, woseatedbarbellcalfraise.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Box Jump", 2, "12;12", "0;0",
						R.drawable.subquadboxjump, woboxjump.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Calf Press On Leg Press Machine", 2, "10;10",
						"0;0", R.drawable.subcalvescalfpressonthelegpressmachine, wocalfpressonlegpressmachine.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Clean Deadlift", 2, "8;8", "0;0",
						R.drawable.subhamscleandeadlifts, wocleandeadlift.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 2+2+1+2+1 = 8 values, Easy.
		case 23:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 2, "6;6", "0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Tricep Press", 2, "8;8", "0;0",
						R.drawable.subtricepseatedtriceppress, woseatedtriceppress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Machine Bicep Curl", 1, "10", "0",
						R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Kneeling Cable Tricep Extension", 2, "6;6", "0;0",
								R.drawable.subtricepskneelingtripepcablextensions,
								wokneelingcabletricepextension.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Concentration Curls", 1, "10", "0",
						R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Three exercises, 3+2+2 = 7 values, Intermediate.
		case 24:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Situps", 3, "18;15;15", "0;0;0",
						R.drawable.subabsitups, wositups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "15;15", "0;0",
						R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Crunches", 2, "30;30", "0;0",
						R.drawable.subabcrunches, wocrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 3+3+2+4+3+3 = 18 values, Advanced.
		case 25:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pullups", 3, "8;8;5", "0;0;0",
						R.drawable.sublatspullups, wopullup.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 3, "12;12;12", "0;0;0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Weighted Crunches", 2, "12;12", "0;0",
						R.drawable.subabweightedcrunches, woweightedcrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Seated Barbell Military Press", 4, "12;10;10;10",
								"0;0;0;0", R.drawable.subshoulderseatedbarbellmilitarypress,
								woseatedbarbellmilitarypress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Side Laterals to Front Raise", 3, "12;12;12",
						"0;0;0", R.drawable.subshouldersidelateraltofrontraise, wosidelateralstofrontraise.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Front Squat", 3, "12;12;12",
						"0;0;0", R.drawable.subquadbarbellfrontsquat, wobarbellfrontsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+3+3+3+4 = 16 values, Intermediate.
		case 26:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cross-Body Crunch", 3, "15;10;10",
						"0;0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 3, "10;10;10", "0;0;0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Incline Row", 3, "12;12;12",
						"0;0;0", R.drawable.subbackbumbellinclinerow, wodumbbellinclinerow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hammer Curls", 3, "12;12;8", "0;0;0",
						R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Step-Up with Knee Raise", 4, "15;15;12;12",
						"0;0;0;0", R.drawable.subglutesstepupkneeraise, wostepupwithkneeraise.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Seven exercises, 4+2+3+3+3+3+3 = 21 values, Extreme.
		case 27:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 4, "25;20;12;10", "0;0;0;0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Weighted Jump Squat", 2, "10;10", "0;0",
						R.drawable.subquadweightedjumpsquat, woweightedjumpsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hyperextensions (Back Extensions)", 3,
						"10;10;10", "0;0;0", R.drawable.subbackhyperbackextensions, wohyperextensions.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;10;8", "0;0;0",
						R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip EZ Bar Curl", 3, "12;12;12",
						"0;0;0", R.drawable.subbicepclosegripezbarcurl, woclosegripezbarcurl.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Skullcrusher", 3, "10;10;8", "0;0;0",
						R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Clean and Press", 3, "8;8;6", "0;0;0",
						R.drawable.subshouldercleanandpress, wocleanandpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+3+2+2+3 = 13 values, Advanced.
		case 28:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 3, "10;10;8", "0;0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "12;12;10",
						"0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 2, "12;12",
						"0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "12;12",
						"0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip Front Lat Pulldown", 3,
						"10;10;10", "0;0;0", R.drawable.sublatsclosegriplatpulldowns, woclosegripfrontlatpulldown.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+3+2+3+3 = 14 values, Intermediate.
		case 29:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Deadlift", 3, "5;5;5", "0;0;0",
						R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 3, "10;8;6",
						"0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Calf Raise", 2, "10;8", "0;0",
						R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "8;8;8",
						"0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Box Jump", 3, "10;10;10", "0;0;0",
						R.drawable.subquadboxjump, woboxjump.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 2+2+3+2+2 = 11 values, Intermediate.
		case 30:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 2, "10;10", "0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 2, "10;8",
						"0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "8;8;6", "0;0;0",
						R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Military Press", 2, "8;8", "0;0",
						R.drawable.subshoulderstandingmilitarypress, wostandingmilitarypress.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("EZ-Bar Curl", 2, "10;8", "0;0",
						R.drawable.subbicepezbarcurl, woezbarcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Three calls for one exercise, 1+1+1 = 3 values, Easy.
		case 31:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				// The same exercise is added three times with one value each ("15", "10", "8")
				// instead of once with a count of 3. These are three separate calls.
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 1, "15", "0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 1, "10", "0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 1, "8", "0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 2+3+3+3 = 11 values, Easy.
		case 32:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Squat", 2, "10;8", "0;0",
						R.drawable.subquaddumbellsquat, wodumbellsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;10;8",
						"0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bent Over Two-Dumbbell Row", 3, "10;8;6",
						"0;0;0", R.drawable.subbackbentovertwodumbellrow, wobentovertwodumbbellrow.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "8;8;6", "0;0;0",
						R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Three exercises, 3+3+3 = 9 values, Intermediate.
		case 33:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Shrug", 3, "8;8;8", "0;0;0",
						R.drawable.subtrapsdumbellshrug, wodumbbellshrug.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Smith Machine Shrug", 3, "8;8;6", "0;0;0",
						R.drawable.subtrapssmithmachineshrug, wosmithmachineshrug.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Dumbbell Upright Row", 3, "8;8;6",
						"0;0;0", R.drawable.subtrapsstandingdumbelluprightrow, wostandingdumbbelluprightrow.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 3+3+4+3 = 13 values, Advanced.
		case 34:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 3, "10;8;6", "0;0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Barbell Calf Raise", 3,
						"10;10;10", "0;0;0", R.drawable.subcalvesstandingbarbellcalfraise,
						wostandingbarbellcalfraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Box Jump", 4, "15;15;10;10",
						"0;0;0;0", R.drawable.subquadboxjump, woboxjump.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Snatch", 3, "6;6;6", "0;0;0",
						R.drawable.subquadsnatch, wosnatch.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 2+1+3+2+3 = 11 values, Intermediate.
		case 35:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Legged Cable Kickback", 2, "8;8",
						"0;0", R.drawable.subglutesoneleggedcablekickback, wooneleggedcablekickback.class, null,
						null, null);
				// Count 1 with the single value "1", still matching the one-value rule.
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Elbow Plank", 1, "1", "0",
						R.drawable.subabelbowplank, woelbowplank.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("V-Bar Pulldown", 3, "12;12;10",
						"0;0;0", R.drawable.sublatsvbarpulldowns, wovbarpulldown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Squat", 2, "15;15", "0;0",
						R.drawable.subglutessquat, wosquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Calf Raise", 3, "12;12;12",
						"0;0;0", R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 1+2+2+1 = 6 values, Easy.
		case 36:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Pushups", 1, "10", "0",
						R.drawable.subchestpushups, wopushups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 2, "6;6", "0;0",
						R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Flyes", 2, "6;6", "0;0",
						R.drawable.subchestdumbellflyes, wodumbellflyes.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Decline Dumbbell Bench Press", 1, "8",
						"0", R.drawable.subchestdeclinedumbellbenchpress, wodeclinedumbbellbenchpress.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 3+3+4+4+3 = 17 values, Advanced.
		case 37:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Deadlift", 3, "10;8;6", "0;0;0",
						R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Bent Over One-Arm Long Bar Row", 3, "10;8;6", "0;0;0",
								R.drawable.subbackbentoveronearmlongbarrow, wobentoveronearmlongbarrow.class, null,
								null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Pullup", 4, "8;8;6;6",
						"0;0;0;0", R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 4, "8;8;8;8",
						"0;0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3,
						"8;8;6", "0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Four exercises, 3+4+3+3 = 13 values, Easy.
		case 38:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Weighted Squat", 3, "10;8;6", "0;0;0",
						R.drawable.subglutesweightedsquat, woweightedsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Legged Cable Kickback", 4,
						"10;8;8;6", "0;0;0;0", R.drawable.subglutesoneleggedcablekickback,
						wooneleggedcablekickback.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Glute Bridge", 3, "8;8;6",
						"0;0;0", R.drawable.subglutesbarbellglutebridge, wobarbellglutebridge.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Glute Kickback", 3, "6;6;6", "0;0;0",
						R.drawable.subglutesglutekickback, woglutekickback.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Easy");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 4+3+4+2+3+3 = 19 values, Intermediate.
		case 39:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Military Press", 4, "8;8;6;6",
						"0;0;0;0", R.drawable.subshoulderstandingmilitarypress, wostandingmilitarypress.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Clean and Press", 3, "10;8;6", "0;0;0",
						R.drawable.subshouldercleanandpress, wocleanandpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 4, "8;8;6;6",
						"0;0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Standing One-Arm Dumbbell Press", 2, "6;6", "0;0",
								R.drawable.subshoulderstandingpalminonearmdumbellpress,
								wostandingpalminonearmdumbellpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Face Pull", 3, "10;10;8", "0;0;0",
						R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Reverse Flyes", 3, "10;8;6", "0;0;0",
						R.drawable.subshoulderreverseflyes, woreverseflyes.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Intermediate");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 5+5+5+4+5+5 = 29 values, Extreme.
		case 40:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Bench Press", 5,
						"12;10;10;8;6", "0;0;0;0;0", R.drawable.subchestbarbellbenchpress,
						wobarbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Incline Dumbbell Press", 5,
						"12;12;10;8;6", "0;0;0;0;0", R.drawable.subchestinclinedumbellpress,
						woinclinedumbbellpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Flyes", 5, "12;12;10;8;6",
						"0;0;0;0;0", R.drawable.subchestdumbellflyes, wodumbellflyes.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Chinups", 4, "8;8;8;8", "0;0;0;0",
								R.drawable.sublatschinups, wochinup.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bent Over Row", 5, "12;12;10;8;6",
						"0;0;0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hanging Leg Raise", 5, "15;15;10;10;10",
						"0;0;0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Seven exercises of 5 each, 7×5 = 35 values, Extreme.
		case 41:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Back Squat", 5, "12;12;10;8;8",
						"0;0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Deadlift", 5, "12;12;10;8;8",
						"0;0;0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Walking Lunge", 5, "12;12;8;6;6",
						"0;0;0;0;0", R.drawable.subquadbarbellwalkinglunge, wobarbellwalkinglunge.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Extensions", 5, "12;12;8;8;8",
						"0;0;0;0;0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Calf Raise", 5, "12;12;12;8;8",
						"0;0;0;0;0", R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname)
						.addExerciseAndDataToWorkout("Seated Barbell Calf Raise", 5, "25;25;25;20;20",
								"0;0;0;0;0", R.drawable.subcalvesseatedbarbellcalfraise, woseatedbarbellcalfraise.class,
								null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cable Crunches", 5, "12;12;12;8;8",
						"0;0;0;0;0", R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// The largest case: ten exercises of 5 each, 10×5 = 50 values, Extreme.
		case 42:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Dumbbell Press", 5, "5;5;5;5;5",
						"0;0;0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Side Laterals to Front Raise", 5,
						"12;10;10;8;8", "0;0;0;0;0", R.drawable.subshouldersidelateraltofrontraise,
						wosidelateralstofrontraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Reverse Flyes", 5, "12;10;10;8;8",
						"0;0;0;0;0", R.drawable.subshoulderreverseflyes, woreverseflyes.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Dumbbell Upright Row", 5,
						"12;12;8;8;8", "0;0;0;0;0", R.drawable.subtrapsstandingdumbelluprightrow,
						wostandingdumbbelluprightrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 5, "12;12;8;8;8",
						"0;0;0;0;0", R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Concentration Curls", 5, "12;12;8;8;8",
						"0;0;0;0;0", R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip Barbell Bench Press", 5,
						"12;12;8;8;8", "0;0;0;0;0", R.drawable.subtricepsclosegripbarbellbenchpress,
						woclosegripbarbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown", 5, "12;12;8;8;8",
						"0;0;0;0;0", R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Skullcrusher", 5, "12;12;8;8;8",
						"0;0;0;0;0", R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Palms-Down Wrist Curl Over Bench", 5,
						"12;12;8;8;8", "0;0;0;0;0", R.drawable.subforearmspalmdownwristcurloverbench,
						wopalmsdownwristcurlsoverbench.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Crunches", 5, "25;25;25;15;15",
						"0;0;0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 4+3+3+3+3 = 16 values, Advanced.
		case 43:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Weighted Squat", 4, "10;10;8;8",
						"0;0;0;0", R.drawable.subglutesweightedsquat, woweightedsquat.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Walking Lunge", 3, "10;10;8",
						"0;0;0", R.drawable.subquadbarbellwalkinglunge, wobarbellwalkinglunge.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Press", 3, "10;10;8", "0;0;0",
						R.drawable.subquadlegpress, wolegpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Leg Extensions", 3, "8;8;8", "0;0;0",
						R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Lying Leg Curls", 3, "10;10;8", "0;0;0",
						R.drawable.subhamslyinglegcurls, wolyinglegcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 4+3+3+3+4+3 = 20 values, Advanced.
		case 44:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Seated Dumbbell Press", 4, "10;10;8;8",
						"0;0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null,
						null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Standing Dumbbell Upright Row", 3,
						"10;10;8", "0;0;0", R.drawable.subtrapsstandingdumbelluprightrow,
						wostandingdumbbelluprightrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Side Laterals to Front Raise", 3,
						"10;10;8", "0;0;0", R.drawable.subshouldersidelateraltofrontraise,
						wosidelateralstofrontraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip Barbell Bench Press", 3,
						"8;8;8", "0;0;0", R.drawable.subtricepsclosegripbarbellbenchpress,
						woclosegripbarbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Tricep Pushdown", 4, "10;10;8;8",
						"0;0;0;0", R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Skullcrusher", 3, "10;10;8", "0;0;0",
						R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Five exercises, 2+3+4+3+2 = 14 values, Advanced.
		case 45:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "30;30",
						"0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "15;15;15",
						"0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Situps", 4, "30;20;20;20",
						"0;0;0;0", R.drawable.subabsitups, wositups.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Reverse Crunches", 3, "15;15;15",
						"0;0;0", R.drawable.subabreversecrunches, woreversecrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cable Crunches", 2, "8;8",
						"0;0", R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Six exercises, 4+3+2+3+3+3 = 18 values, Extreme.
		case 46:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 4, "12;10;8;8",
						"0;0;0;0", R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3,
						"10;10;10", "0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Concentration Curls", 2, "8;8",
						"0;0", R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Cable Crunches", 3, "8;8;6",
						"0;0;0", R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "8;8;8",
						"0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Crunches", 3, "10;10;10", "0;0;0",
						R.drawable.subabcrunches, wocrunches.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// The last case (47), so the list needs at least 48 names for every case to be reachable.
		// Six exercises, 4+3+2+3+2+2 = 16 values, Extreme.
		case 47:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Close-Grip Pulldown", 4,
						"12;10;8;8", "0;0;0;0", R.drawable.subbackclosegrippulldown,
						woclosegrippulldown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Rope Straight-Arm Pulldown", 3,
						"10;10;8", "0;0;0", R.drawable.sublatsropestraightarmpulldown,
						woropestraightarmpulldown.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 2, "8;8",
						"0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null,
						null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3,
						"10;10;10", "0;0;0", R.drawable.subbackwidegripseatedcablerow,
						wowidegripseatedcablerow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bent Over Row", 2, "10;8",
						"0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Deadlift", 2, "6;6",
						"0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		}
		// Reached for every position, including when the workout already existed and when no case
		// matched. MyExercises gets the name under the key "workoutname".
		Intent i = new Intent(context, MyExercises.class).putExtra("workoutname", workoutname);
		// If MyExercises is already in the task, CLEAR_TOP drops the activities above it.
		// SINGLE_TOP then hands this intent to that instance instead of stacking a second copy, so
		// repeated taps do not pile up exercise screens.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// startActivityForResult needs an Activity, which is why the Activity field is used here
		// and the Context parameter c is only used for saving. Any result comes back to that
		// activity with request code 0.
		context.startActivityForResult(i, 0);
	}
}
