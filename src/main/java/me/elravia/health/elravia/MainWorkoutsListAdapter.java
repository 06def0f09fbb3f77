/*
 * Backs a two-column list of recommended workouts: each row pairs the group A entry and the group
 * B entry at the same index, and getView fills both cards from twelve parallel lists. Tapping a
 * card's image either shows an upgrade prompt to a non-pro user or calls AddWorkoutFromA or
 * AddWorkoutFromB. Tapping the info icon opens a detail dialog whose button leads to those same
 * methods or to BuyPro. The add methods look up the workout name in the shared static
 * MainWorkouts.workoutsMap, build and save a fixed exercise list the first time that name is seen,
 * then start MyExercises for that name. helperUtils.isPro decides both how the cards look and
 * which path each tap takes.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for displaying lists of workouts.
 *
 * Adapter for the main workouts list. It keeps two groups of recommended workouts, A and B, each
 * held as six lists that run side by side.
 *
 * Each list row shows two workouts side by side, an A card and a B card, and all twelve lists are
 * read with the same row position. So every list must have at least as many entries as the adapter
 * reports rows, or get throws IndexOutOfBoundsException.
 *
 * Adapter over workout name strings. It also turns a recommended entry into a stored workout the
 * first time it is chosen, then opens it.
 */
public class MainWorkoutsListAdapter extends ArrayAdapter<String> {

    // various workout difficulty levels
    private final String easy = "Easy";
    private final String intermediate = "Intermediate";
    private final String advanced = "Advanced";
    private final String extreme = "Extreme";

    // array lists for displaying recommended workouts
    private ArrayList<String> recoWorkoutsNameA;
    /**
     * Read only by showWorkoutInfoDialogA, where it fills the details text; the card in the list
     * never shows it.
     */
    private ArrayList<String> recoWorkoutsDetailsA;
    /**
     * Drawable resource ids. getView puts them on the A card only when helperUtils.isPro is true;
     * a non-pro card instead gets a fixed image chosen by position in getView's switch, so
     * changing this list alone does not change what non-pro users see.
     */
    private ArrayList<Integer> recoWorkoutsImgA;
    /**
     * Shown on the card with " exercises" appended, so "5" becomes "5 exercises", but only when
     * the matching entry in recoWorkoutsToalWorkoutTimeA is not empty.
     */
    private ArrayList<String> recoWorkoutsTotalExercisesA;
    /**
     * Used only as dialog text in showWorkoutInfoDialogA.
     */
    private ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountA;
    /**
     * Used in two places: as the goal line in the dialog, and as fallback text on the card in
     * place of the exercise count whenever the time entry at the same index is empty.
     */
    private ArrayList<String> recoWorkoutsGoalA;
    /**
     * Dialog-only text, read at the same index as the name.
     */
    private ArrayList<String> recoWorkoutsTargetGroupA;
    /**
     * Dialog-only text. It is separate from recommendedWorkoutDifficultyA, so the skill level in
     * the dialog and the difficulty word on the card can differ.
     */
    private ArrayList<String> recoWorkoutsSkillLevelA;
    /**
     * An empty string here has a meaning in getView: it hides the time view and swaps the exercise
     * count for the goal text. A null entry makes the equals("") call throw NullPointerException.
     */
    private ArrayList<String> recoWorkoutsToalWorkoutTimeA;

    /**
     * Serves both as the difficulty word printed on the A card and as the key for its colour. Only
     * the exact upper-case strings "EASY", "INTERMEDIATE", "ADVANCED" and "EXTREME" get a colour.
     * A null entry throws NullPointerException in getView's switch.
     */
    private ArrayList<String> recommendedWorkoutDifficultyA;

    /**
     * Each B list plays the same role for the right-hand card and dialog B as the A list of the
     * same kind plays for the left-hand card. The B names are also the map keys used by
     * AddWorkoutFromB.
     */
    private ArrayList<String> recoWorkoutsNameB;
    private ArrayList<String> recoWorkoutsDetailsB;
    /**
     * Same rule as the A images: read only when helperUtils.isPro is true.
     */
    private ArrayList<Integer> recoWorkoutsImgB;
    private ArrayList<String> recoWorkoutsTotalExercisesB;
    private ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountB;
    private ArrayList<String> recoWorkoutsGoalB;
    private ArrayList<String> recoWorkoutsTargetGroupB;
    private ArrayList<String> recoWorkoutsSkillLevelB;
    /**
     * An empty string switches the B card to its goal fallback, as on the A side.
     */
    private ArrayList<String> recoWorkoutsToalWorkoutTimeB;

    /**
     * Colour key and label for the B card; uses the same upper-case set of strings as the A list.
     */
    private ArrayList<String> recommendedWorkoutDifficultyB;

    /**
     * Held as an Activity rather than a plain Context because startActivityForResult at the end of
     * AddWorkoutFromB exists only on Activity. The method's own Context parameter shadows this
     * field, so the launch must say this.context explicitly.
     * Kept as an Activity, not a plain Context, so it can start MyExercises for a result.
     */
    private final Activity context;

    /**
     * Stores references to the caller's lists, not copies, so later changes to those lists show up
     * on the next getView. The parameters alternate A then B for each kind. All but the two image
     * lists share one type, so passing them in the wrong order still compiles but puts data on the
     * wrong card. The id goes only to ArrayAdapter; getView here inflates its own row layout
     * instead.
     */
    public MainWorkoutsListAdapter(Activity context,
                               int id,
                               ArrayList<String> recoWorkoutsNameA,
                               ArrayList<String> recoWorkoutsNameB,
                               ArrayList<String> recoWorkoutsDetailsA,
                               ArrayList<String> recoWorkoutsDetailsB,
                               ArrayList<Integer> recoWorkoutsImgA,
                               ArrayList<Integer> recoWorkoutsImgB,
                               ArrayList<String> recoWorkoutsTotalExercisesA,
                               ArrayList<String> recoWorkoutsTotalExercisesB,
                               ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountA,
                               ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountB,
                               ArrayList<String> recoWorkoutsGoalA,
                               ArrayList<String> recoWorkoutsGoalB,
                               ArrayList<String> recoWorkoutsTargetGroupA,
                               ArrayList<String> recoWorkoutsTargetGroupB,
                               ArrayList<String> recoWorkoutsSkillLevelA,
                               ArrayList<String> recoWorkoutsSkillLevelB,
                               ArrayList<String> recoWorkoutsToalWorkoutTimeA,
                               ArrayList<String> recoWorkoutsToalWorkoutTimeB,
                               ArrayList<String> recommendedWorkoutDifficultyA,
                               ArrayList<String> recommendedWorkoutDifficultyB) {
        // assigning array list A workout details
        super(context, id, recoWorkoutsNameA);
        // Kept for inflating rows in getView and for launching MyExercises and BuyPro.
        this.context=context;
        // This is the same list handed to ArrayAdapter above. Its size therefore sets the row
        // count, and each entry is the key under which AddWorkoutFromA stores and opens that
        // workout.
        this.recoWorkoutsNameA=recoWorkoutsNameA;
        this.recoWorkoutsDetailsA=recoWorkoutsDetailsA;
        this.recoWorkoutsImgA=recoWorkoutsImgA;
        this.recoWorkoutsTotalExercisesA=recoWorkoutsTotalExercisesA;
        this.recoWorkoutsWorkoutsAndExerciseCountA=recoWorkoutsWorkoutsAndExerciseCountA;
        this.recoWorkoutsGoalA=recoWorkoutsGoalA;
        this.recoWorkoutsTargetGroupA=recoWorkoutsTargetGroupA;
        this.recoWorkoutsSkillLevelA=recoWorkoutsSkillLevelA;
        this.recoWorkoutsToalWorkoutTimeA=recoWorkoutsToalWorkoutTimeA;
        this.recommendedWorkoutDifficultyA=recommendedWorkoutDifficultyA;

        // assigning array list B workout details
        this.recoWorkoutsNameB=recoWorkoutsNameB;
        this.recoWorkoutsDetailsB=recoWorkoutsDetailsB;
        this.recoWorkoutsImgB=recoWorkoutsImgB;
        this.recoWorkoutsTotalExercisesB=recoWorkoutsTotalExercisesB;
        this.recoWorkoutsWorkoutsAndExerciseCountB=recoWorkoutsWorkoutsAndExerciseCountB;
        this.recoWorkoutsGoalB=recoWorkoutsGoalB;
        this.recoWorkoutsTargetGroupB=recoWorkoutsTargetGroupB;
        this.recoWorkoutsSkillLevelB=recoWorkoutsSkillLevelB;
        this.recoWorkoutsToalWorkoutTimeB=recoWorkoutsToalWorkoutTimeB;
        this.recommendedWorkoutDifficultyB=recommendedWorkoutDifficultyB;
    }

	// Fills in a recommended workout by its position in the list, then opens the exercises screen for it.
	private void AddWorkoutFromA(final Context c, int position) {
		// The name is read before the switch so that one key serves the lookup, the storage and
		// the MyExercises extra. A position past the end of the list throws here, before anything
		// in the map changes.
		String workoutname = recoWorkoutsNameA.get(position);
		// Each case number must equal the index of the name in recoWorkoutsNameA; reordering that
		// list would attach another workout's exercises to a name. A position with no case adds
		// nothing here but still reaches the launch below.
		switch (position) {
		// Position 0 builds four curl variations. Each has count 2 with matching two-entry
		// strings, so counts total 8, and the entry is marked Extreme. All of it, the save
		// included, sits inside the null check, so a second tap on the same card only reaches the
		// launch at the end.
		case 0:
			// This check makes each name's build happen once. If the shared map already holds the
			// name, it is left untouched and nothing is saved. The entry may come from an earlier
			// tap, from a workout the user made under that name, or from the B list, since both
			// paths share one map.
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				// The entry is put first and then fetched again by name for every call below; each
				// of those gets returns this same new object.
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				// In each call the integer argument (the count) equals the number of ';'-separated
				// entries in each of the two strings that follow. Here count 2 goes with "10;10"
				// and "0;0". The drawable and class literal are picked by hand per exercise, and
				// nothing checks them against the name string.
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 2, "10;10", "0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Hammer Curls", 2, "10;10", "0;0",
						R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Concentration Curls", 2, "8;8", "0;0",
						R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Machine Bicep Curl", 2, "8;8", "0;0",
						R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);
				// The stored difficulty uses title case, such as "Extreme". The card's difficulty
				// word comes instead from recommendedWorkoutDifficultyA in upper case. The two are
				// never compared, so changing one does not change the other.
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Extreme");
				// Saving runs last inside the if, after every exercise and the difficulty are set.
				// The file is therefore written only when a new entry was built, and the map it
				// writes already holds the complete entry.
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Position 1 adds four exercises with counts 3, 3, 3 and 2, totalling 11, and stores
		// Intermediate. Face Pull passes wofacefulls.class, the same class literal every other
		// Face Pull call in this file uses.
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
		// Position 2 has three exercises with count 3 each, 9 in total, stored as Intermediate.
		// Each values string ("10;8;6", "8;8;6", "10;10;8") has three entries, matching the count.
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
		// Position 3 has six exercises with counts 3+3+3+2+2+3 = 16, stored as Advanced. Barbell
		// Curl also appears in positions 0, 5 and 7 among others. Each workout gets its own call
		// with its own literals, so editing one case leaves the others as they were.
		case 3:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;10;8", "0;0;0",
						R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Bent Over Row", 3, "10;10;8", "0;0;0",
						R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Back Squat", 3, "8;8;6", "0;0;0",
						R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
				// The arguments wrap over three lines, but their order is unchanged: name, count,
				// values string, zeros string, drawable, class, then three nulls.
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Arm Kettlebell Push Press", 2, "10;8",
						"0;0", R.drawable.subshoulderonearmkettlebellpushpress, woonearmkettlebellpushpress.class,
						null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Barbell Curl", 2, "10;10", "0;0",
						R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Wide-Grip Pullup", 3, "8;8;6", "0;0;0",
						R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
				MainWorkouts.workoutsMap.get(workoutname).setDifficulty("Advanced");
				helperUtils.saveWorkoutsMapToFile(c);
			}
			break;
		// Position 4 has six exercises with counts 3+2+3+3+4+2 = 17, stored as Advanced. Machine
		// Bicep Curl here has count 4, with four entries in both "10;10;8;8" and "0;0;0;0".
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
		// Position 5 has five curl variations with counts 3+3+2+2+2 = 12, stored as Easy. Hammer
		// Curls gets "10;8;8" here while position 0 uses "10;10" for the same exercise, since each
		// case carries its own literal values.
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
		// Position 6 has five exercises with counts 4+3+2+3+2 = 14, stored as Easy. It leads with
		// a count-4 bench press whose values string "8;8;6;6" has four entries.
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
		// Position 7 has five exercises with counts 3, 2, 3, 2 and 2, 12 in total, stored as Easy.
		// Its Barbell Curl uses "10;8;6", three entries for count 3.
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
		// Position 8 has four exercises; only Burpee has count 2, and the other three have count
		// 1, so counts total 5. A count-1 call uses strings with no ';' at all, such as "15" and
		// "0".
		case 8:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("Burpee", 2, "10;8", "0;0",
						R.drawable.subquadburpee, woburpee.class, null, null, null);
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
		// Position 9 has four exercises with counts 2+2+2+1 = 7, stored as Easy. The last one,
		// Dumbbell Incline Row, has the single value "15".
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
		// Position 10 has three exercises with count 2 each, 6 in total, stored as Easy.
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
		// Position 11 has four arm exercises, each with count 2 and either "10;10" or "8;8", 8 in
		// total, stored as Easy.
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
		// Position 12 has five exercises with counts 3+3+2+2+2 = 12, stored as Easy.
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
		// Position 13 has six exercises: five with count 2 and Cable Crunches with count 1 and the
		// single value "10", so 11 in total, stored as Easy.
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
		// Position 14 has six exercises with counts 2+2+1+2+2+2 = 11, stored as Easy.
		// Hyperextensions is the count-1 call, with "6" and "0".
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
		// Position 15 has five exercises with counts 2+2+2+2+1 = 9, stored as Easy. Standing Calf
		// Raise has "20;20", the largest values in this case.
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
		// Position 16 has six exercises with counts 3+2+2+2+2+2 = 13, stored as Easy.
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
		// Position 17 has six exercises with counts 2+2+3+2+2+2 = 13, stored as Easy. Wide-Grip
		// Lat Pulldown is the only count-3 call.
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
		// Position 18 has six exercises with counts 5, 4, 4, 4, 4 and 3, totalling 24, the highest
		// total among group A's Easy entries. The stored difficulty is whatever literal the case
		// passes to setDifficulty, not something derived from these numbers.
		case 18:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				// The chained call is split before .addExerciseAndDataToWorkout only for width. It
				// is the same lookup and add as the other lines, here with count 5 and five
				// entries in "10;10;8;8;8".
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
		// Position 19 has five exercises with counts 3+3+2+3+3 = 14, stored as Easy. Side Leg
		// Raise is the count-2 call, with "15;15".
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
		// Position 20 has five bodyweight exercises with count 2 each, 10 in total, stored as
		// Easy. Pushups starts it with "5;5".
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
		// Position 21 has seven exercises with counts 3+3+2+4+2+4+4 = 22, stored as Intermediate.
		// Three of them have count 4 with four-entry strings such as "10;8;8;6".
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
		// Position 22 has six exercises with counts 2+3+3+2+2+2 = 14, stored as Intermediate.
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
		// Position 23 has five arm exercises with counts 2+2+1+2+1 = 8, stored as Easy. The two
		// count-1 calls each use "10" and "0".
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
		// Position 24 has three abdominal exercises with counts 3+2+2 = 7, stored as Intermediate.
		// Crunches uses "30;30".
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
		// Position 25 has six exercises with counts 3+3+2+4+3+3 = 18, stored as Advanced. The
		// count-4 military press uses "12;10;10;10".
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
		// Position 26 has five exercises with counts 3+3+3+3+4 = 16, stored as Intermediate. The
		// last one, Step-Up with Knee Raise, has "15;15;12;12".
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
		// Position 27 has seven exercises with counts 4+2+3+3+3+3+3 = 21, stored as Extreme.
		// Pushups leads with "25;20;12;10".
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
		// Position 28 has five exercises with counts 3+3+2+2+3 = 13, stored as Advanced.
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
		// Position 29 has five exercises with counts 3+3+2+3+3 = 14, stored as Intermediate.
		// Barbell Deadlift uses "5;5;5".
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
		// Position 30 has five exercises with counts 2+2+3+2+2 = 11, stored as Intermediate.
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
		// Position 31 adds Pushups three times, each with count 1 and values 15, 10 and 8, rather
		// than one call with count 3. Whether these stay three separate items depends on how
		// addExerciseAndDataToWorkout treats a repeated name. The entry is stored as Easy.
		case 31:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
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
		// Position 32 has four exercises with counts 2+3+3+3 = 11, stored as Easy.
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
		// Position 33 has three exercises with count 3 each, 9 in total, stored as Intermediate.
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
		// Position 34 has four exercises with counts 3+3+4+3 = 13, stored as Advanced. Box Jump
		// has "15;15;10;10".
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
		// Position 35 has five exercises with counts 2+1+3+2+3 = 11, stored as Intermediate.
		case 35:
			if (MainWorkouts.workoutsMap.get(workoutname) == null) {
				MainWorkouts.workoutsMap.put(workoutname, new myworkoutsdata());
				MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout("One-Legged Cable Kickback", 2, "8;8",
						"0;0", R.drawable.subglutesoneleggedcablekickback, wooneleggedcablekickback.class, null,
						null, null);
				// Elbow Plank has count 1 and the values string "1". Like the other count-1 calls,
				// its strings contain no ';'.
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
		// Position 36 has four chest exercises with counts 1+2+2+1 = 6, stored as Easy.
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
		// Position 37 has five exercises with counts 3+3+4+4+3 = 17, stored as Advanced.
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
		// Position 38 has four exercises with counts 3+4+3+3 = 13, stored as Easy.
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
		// Position 39 has six exercises with counts 4+3+4+2+3+3 = 19, stored as Intermediate.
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
		// Position 40 has six exercises with counts 5+5+5+4+5+5 = 29, stored as Extreme. Only
		// Chinups drops to count 4, with "8;8;8;8".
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
		// Position 41 has seven exercises, each with count 5, so 35 in total, stored as Extreme.
		// Seated Barbell Calf Raise has "25;25;25;20;20".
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
		// Position 42 is the longest case in group A: eleven exercises, each with count 5 and
		// five-entry strings, 55 in total, stored as Extreme.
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
		// Position 43 has five exercises with counts 4+3+3+3+3 = 16, stored as Advanced.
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
		// Position 44 has six exercises with counts 4+3+3+3+4+3 = 20, stored as Advanced.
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
		// Position 45 has five abdominal exercises with counts 2+3+4+3+2 = 14, stored as Advanced.
		// Situps has "30;20;20;20".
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
		// Position 46 has six exercises with counts 4+3+2+3+3+3 = 18, stored as Extreme.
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
		// Position 47 has six exercises with counts 4+3+2+3+2+2 = 16, stored as Extreme. This is
		// the highest case, so recoWorkoutsNameA needs at least 48 names for every case to be
		// reachable.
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
		// The intent is built on the field context, an Activity, since this method's parameter is
		// named c. The name travels as the "workoutname" extra, the same string used as the map
		// key. The launch runs whether or not the entry was just built, so a repeat tap opens the
		// stored entry as it now stands.
		Intent i = new Intent(context, MyExercises.class).putExtra("workoutname", workoutname);
		// With both flags set, an existing MyExercises already in the task is brought to the top
		// and receives this intent, with any activities above it closed, instead of a second copy
		// being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The A and B launches both use request code 0, so a result handler cannot tell from the
		// code alone which group started it.
		context.startActivityForResult(i, 0);
	}

    /**
     * Populates the workouts map with exercises for the selected predefined workout 'B' if it doesn't already exist.
     * Each case handles a different predefined workout, adding specific exercises, reps, sets,
     * associated images, and the workout's difficulty level.
     * After adding, it saves the updated workouts map and launches the 'MyExercises' activity for the workout.
     *
     * @param context Context used for saving the workouts map.
     * @param index   The index of the 'B' workout (corresponds to its position in the switch and in the `recoWorkoutsNameB` list).
     */
    private void AddWorkoutFromB(Context context, int index){
        // Same lookup as the A path, but against recoWorkoutsNameB. Both paths share
        // MainWorkouts.workoutsMap, so an A and a B workout with the same name would share one
        // entry, and whichever is opened first sets its exercises.
        String workoutName = recoWorkoutsNameB.get(index);
        // As with group A, each case number must equal the index of the name in recoWorkoutsNameB.
        // Indexes with no case skip straight to the launch.
        switch (index) {
            // Position 0 of group B has five exercises with counts 4+3+3+3+3 = 16, stored as
            // Intermediate. As in group A, each B case builds and saves only when the name is
            // absent from the map.
            case 0:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    // The arguments follow the same order as the A calls. Count 4 matches the four
                    // entries in "10;10;10;8" and in "0;0;0;0".
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 4, "10;10;10;8", "0;0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 3, "10;10;8", "0;0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 3, "10;8;6", "0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 3, "10;10;8", "0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 3, "15;12;12", "0;0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);

                    // Set after every exercise is added, so the entry already carries its
                    // difficulty when it is saved below.
                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    // The save uses the context parameter, which is the tapped view's context, not
                    // the adapter's Activity field.
                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 1 has four chest exercises with counts 3+3+2+2 = 10, stored as
            // Intermediate.
            case 1:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;8;8", "0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 3, "10;10;8", "0;0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Low Cable Crossover", 2, "8;8", "0;0", R.drawable.subchestlowcablecrossover, wolowcablecrossover.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "10;10", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 2 has seven chest exercises with counts 3+3+3+3+3+2+2 = 19, stored as
            // Advanced.
            case 2:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "8;8;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 3, "10;8;8", "0;0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Decline Dumbbell Bench Press", 3, "8;8;6", "0;0;0", R.drawable.subchestdeclinedumbellbenchpress, wodeclinedumbbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 3, "15;15;15", "0;0;0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Flyes", 3, "8;8;8", "0;0;0", R.drawable.subchestdumbellflyes, wodumbellflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Low Cable Crossover", 2, "10;8", "0;0", R.drawable.subchestlowcablecrossover, wolowcablecrossover.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 2, "8;8", "0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 3 has six exercises with counts 3+3+2+3+3+2 = 16, stored as Advanced.
            case 3:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dips", 3, "8;8;6", "0;0;0", R.drawable.subtricepsdips, wodips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hammer Curls", 3, "10;10;8", "0;0;0", R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Farmers Walk", 2, "6;6", "0;0", R.drawable.subforearmsfarmerswalk, wofarmerswalk.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Crunches", 3, "8;8;8", "0;0;0", R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Goblet Squat", 3, "10;10;8", "0;0;0", R.drawable.subquadgobletsquat, wogobletsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "10;8", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 4 has four exercises with counts 4+4+2+2 = 12, stored as Advanced.
            case 4:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Single-Leg Press", 4, "10;8;8;6", "0;0;0;0", R.drawable.subquadsinglelegpress, wosinglelegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 4, "8;8;8;6", "0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Extensions", 2, "8;8", "0;0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Burpee", 2, "12;12", "0;0", R.drawable.subquadburpee, woburpee.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 5 has three shoulder exercises with counts 2+3+3 = 8, stored as Easy.
            case 5:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Side Laterals to Front Raise", 2, "10;8", "0;0", R.drawable.subshouldersidelateraltofrontraise, wosidelateralstofrontraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 3, "10;10;10", "0;0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;10;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 6 has five exercises with counts 3+1+2+2+3 = 11, stored as Intermediate.
            // Dips is the count-1 call, with the single value "6".
            case 6:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "8;6;6", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dips", 1, "6", "0", R.drawable.subtricepsdips, wodips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Barbell Military Press", 2, "6;6", "0;0", R.drawable.subshoulderseatedbarbellmilitarypress, woseatedbarbellmilitarypress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "8;8", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Crunches", 3, "8;8;6", "0;0;0", R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 7 has four exercises with counts 2+3+3+3 = 11, stored as Intermediate.
            case 7:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 2, "8;8", "0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 3, "8;8;8", "0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Chinups", 3, "8;6;6", "0;0;0", R.drawable.sublatschinups, wochinup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 3, "8;8;6", "0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 8 has five exercises with count 2 each, 10 in total, stored as
            // Intermediate.
            case 8:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 2, "10;8", "0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Step-Up with Knee Raise", 2, "10;8", "0;0", R.drawable.subglutesstepupkneeraise, wostepupwithkneeraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "6;6", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 2, "8;8", "0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 2, "6;6", "0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 9 has three chest exercises with count 2 each, 6 in total, stored as
            // Intermediate.
            case 9:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "10;8", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 2, "8;8", "0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 2, "10;8", "0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 10 has three shoulder exercises with count 2 each, 6 in total, stored as
            // Intermediate.
            case 10:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 2, "8;8", "0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 2, "10;8", "0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "8;8", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 11 has four abdominal exercises with counts 1+2+2+1 = 6, stored as
            // Intermediate. Crunches opens it with the single value "20".
            case 11:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 1, "20", "0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "10;10", "0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Sitting Twists", 2, "8;8", "0;0", R.drawable.subabsittingtwist, wosittingtwist.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Reverse Crunches", 1, "15", "0", R.drawable.subabreversecrunches, woreversecrunches.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 12 has five exercises with counts 3+2+1+2+2 = 10, stored as Easy. Standing
            // Calf Raise is the count-1 call, with "25".
            case 12:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 3, "8;6;6", "0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Extensions", 2, "8;8", "0;0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Calf Raise", 1, "25", "0", R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 2, "10;10", "0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Knee-to-Elbow Crunches", 2, "8;8", "0;0", R.drawable.subabkneetoelbowcrunches, wokneetoelbowcrunches.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 13 has six exercises with counts 2+2+2+2+1+1 = 10, stored as Easy.
            case 13:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 2, "10;8", "0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 2, "10;8", "0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Low Cable Crossover", 2, "8;8", "0;0", R.drawable.subchestlowcablecrossover, wolowcablecrossover.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 2, "8;8", "0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Extensions", 1, "8", "0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 1, "16", "0", R.drawable.subabcrunches, wocrunches.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 14 has five exercises, each with count 2 and "8;8", 10 in total, stored as
            // Easy.
            case 14:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dips", 2, "8;8", "0;0", R.drawable.subtricepsdips, wodips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Curl", 2, "8;8", "0;0", R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 2, "8;8", "0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 2, "8;8", "0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 2, "8;8", "0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 15 has five exercises with count 2 each, 10 in total, stored as Easy.
            case 15:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Barbell Military Press", 2, "8;8", "0;0", R.drawable.subshoulderseatedbarbellmilitarypress, woseatedbarbellmilitarypress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Chinups", 2, "8;8", "0;0", R.drawable.sublatschinups, wochinup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "10;8", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pullups", 2, "8;8", "0;0", R.drawable.sublatspullups, wopullup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 2, "8;8", "0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 16 has six exercises with counts 3+2+3+3+2+1 = 14, stored as Easy.
            case 16:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Curl", 3, "10;10;8", "0;0;0", R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Row", 2, "8;8", "0;0", R.drawable.sublatsseatedrow, woseatedrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Pulldown", 3, "10;10;8", "0;0;0", R.drawable.subbackclosegrippulldown, woclosegrippulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 3, "8;8;6", "0;0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 2, "8;8", "0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Situps", 1, "15", "0", R.drawable.subabsitups, wositups.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 17 has six exercises with counts 2+2+2+2+3+2 = 13, stored as Easy.
            case 17:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "10;8", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Chinups", 2, "8;8", "0;0", R.drawable.sublatschinups, wochinup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pullups", 2, "8;8", "0;0", R.drawable.sublatspullups, wopullup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Shrug", 2, "10;10", "0;0", R.drawable.subtrapsdumbellshrug, wodumbbellshrug.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Barbell Calf Raise", 3, "10;10;8", "0;0;0", R.drawable.subcalvesseatedbarbellcalfraise, woseatedbarbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 2, "8;8", "0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 18 has seven exercises with counts 4+4+4+3+3+4+3 = 25, stored as
            // Intermediate.
            case 18:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 4, "8;8;8;8", "0;0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 4, "10;10;8;8", "0;0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Concentration Curls", 4, "8;8;8;8", "0;0;0;0", R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 3, "8;8;8", "0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dips", 3, "10;10;8", "0;0;0", R.drawable.subtricepsdips, wodips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Single-Leg Press", 4, "10;8;8;6", "0;0;0;0", R.drawable.subquadsinglelegpress, wosinglelegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "15;15;12", "0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 19 has five exercises with count 2 each, 10 in total, stored as Easy.
            case 19:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Kettlebell Push Press", 2, "8;8", "0;0", R.drawable.subshoulderonearmkettlebellpushpress, woonearmkettlebellpushpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 2, "8;8", "0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Burpee", 2, "8;8", "0;0", R.drawable.subquadburpee, woburpee.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "10;8", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 2, "8;8", "0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 20 has six exercises with counts 3+3+4+3+2+3 = 18, stored as Extreme.
            case 20:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 3, "15;15;15", "0;0;0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Pullup", 3, "10;10;8", "0;0;0", R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 4, "10;8;8;6", "0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 3, "10;8;8", "0;0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 2, "8;8", "0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 3, "8;8;6", "0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 21 has seven exercises with counts 3+2+3+3+3+3+2 = 19, stored as
            // Intermediate.
            case 21:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 3, "8;8;8", "0;0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Concentration Curls", 2, "8;8", "0;0", R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Skullcrusher", 3, "8;8;6", "0;0;0", R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "8;8;6", "0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Kettlebell Sumo High Pull", 3, "8;8;6", "0;0;0", R.drawable.subtrapskettlebellsumo, wokettlebellsumohighpull.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Pullup", 3, "10;8;6", "0;0;0", R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Palms-Up Wrist Curl Over Bench", 2, "10;8", "0;0", R.drawable.subforearmspalmupwristcurloverbench, wopalmsupwristcurloverbench.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 22 has six exercises with counts 3+3+3+2+2+2 = 15, stored as Intermediate.
            case 22:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Squat", 3, "10;10;8", "0;0;0", R.drawable.subglutessquat, wosquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Smith Machine Calf Raise", 3, "10;8;6", "0;0;0", R.drawable.subcalvessmithmachinecalfraise, wosmithmachinecalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 3, "10;8;6", "0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Lying Leg Curls", 2, "10;10", "0;0", R.drawable.subhamslyinglegcurls, wolyinglegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Calf Raise", 2, "15;15", "0;0", R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Glute Kickback", 2, "8;8", "0;0", R.drawable.subglutesglutekickback, woglutekickback.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 23 has five exercises with counts 2+3+3+3+2 = 13, stored as Intermediate.
            case 23:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Lunge", 2, "6;6", "0;0", R.drawable.subquadbodyweightlunge, wobodyweightlunge.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 3, "10;10;10", "0;0;0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Climbers", 3, "12;10;10", "0;0;0", R.drawable.subabclimbers, woclimbers.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 3, "15;15;15", "0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Calf Raise", 2, "15;15", "0;0", R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 24 has four exercises with counts 4+4+3+4 = 15, stored as Easy. Crunches
            // has "25;20;15;15".
            case 24:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Box Jump", 4, "15;15;15;10", "0;0;0;0", R.drawable.subquadboxjump, woboxjump.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 4, "25;20;15;15", "0;0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Situps", 3, "25;25;15", "0;0;0", R.drawable.subabsitups, wositups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Squat", 4, "12;12;12;12", "0;0;0;0", R.drawable.subquadbodyweightsquat, wobodyweightsquat.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 25 has five exercises with counts 3+3+3+3+2 = 14, stored as Intermediate.
            case 25:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Box Jump", 3, "15;15;15", "0;0;0", R.drawable.subquadboxjump, woboxjump.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 3, "15;15;15", "0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Squat", 3, "15;15;15", "0;0;0", R.drawable.subquadbodyweightsquat, wobodyweightsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 3, "12;10;10", "0;0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 2, "8;8", "0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 26 has five exercises with counts 2+3+3+3+3 = 14, stored as Intermediate.
            case 26:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Tricep Press", 2, "10;10", "0;0", R.drawable.subtricepseatedtriceppress, woseatedtriceppress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hammer Curls", 3, "10;10;8", "0;0;0", R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Two-Arm Long Bar Row", 3, "12;10;10", "0;0;0", R.drawable.subbackbentovertwoarmlongbarrow, wobentovertwoarmlongbarrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 3, "15;15;15", "0;0;0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Pullup", 3, "10;8;6", "0;0;0", R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 27 has four abdominal exercises with counts 4+3+3+4 = 14, stored as
            // Advanced.
            case 27:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Weighted Crunches", 4, "10;8;8;6", "0;0;0;0", R.drawable.subabweightedcrunches, woweightedcrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "8;8;6", "0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Ab Roller", 3, "10;8;6", "0;0;0", R.drawable.subababroller, woabroller.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Situps", 4, "15;15;10;10", "0;0;0;0", R.drawable.subabsitups, wositups.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 28 has five exercises with counts 3+3+2+2+2 = 12, stored as Advanced.
            case 28:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 3, "10;8;6", "0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "8;8;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Kettlebell Push Press", 2, "10;8", "0;0", R.drawable.subshoulderonearmkettlebellpushpress, woonearmkettlebellpushpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 2, "15;15", "0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown", 2, "10;8", "0;0", R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 29 has five exercises with counts 3+3+2+3+2 = 13, stored as Intermediate.
            case 29:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Goblet Squat", 3, "10;8;6", "0;0;0", R.drawable.subquadgobletsquat, wogobletsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "8;8;6", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "10;10", "0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 3, "10;8;6", "0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Side Laterals to Front Raise", 2, "8;8", "0;0", R.drawable.subshouldersidelateraltofrontraise, wosidelateralstofrontraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 30 has five exercises with counts 2+3+2+2+2 = 11, stored as Intermediate.
            case 30:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Lunge", 2, "10;10", "0;0", R.drawable.subquadbodyweightlunge, wobodyweightlunge.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Concentration Curls", 3, "10;10;8", "0;0;0", R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Situps", 2, "15;15", "0;0", R.drawable.subabsitups, wositups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 2, "10;10", "0;0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Pullup", 2, "8;8", "0;0", R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 31 follows the pattern of A position 31, with five count-1 Pushups calls
            // with values 45, 40, 25, 15 and 10 (135 in all), stored as Extreme.
            case 31:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "45", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "40", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "25", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "15", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "10", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 32 has three shrug exercises with count 3 each, 9 in total, stored as
            // Intermediate.
            case 32:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Shrug", 3, "8;8;6", "0;0;0", R.drawable.subtrapsbarbellshrug, wobarbellshrug.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Calf-Machine Shoulder Shrug", 3, "10;10;8", "0;0;0", R.drawable.subtrapscalfmachineshouldershrug, wocalfmachineshouldershrug.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Shrug", 3, "10;10;8", "0;0;0", R.drawable.subtrapscableshrug, wocableshrugs.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 33 has three forearm exercises with counts 3+2+3 = 8, stored as
            // Intermediate.
            case 33:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wrist Rotations with Straight Bar", 3, "10;8;6", "0;0;0", R.drawable.subforearmswristroatationwithstraightbar, wowristrotationswithstraightbar.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Farmers Walk", 2, "6;6", "0;0", R.drawable.subforearmsfarmerswalk, wofarmerswalk.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Palms-Down Wrist Curl Over Bench", 3, "8;8;6", "0;0;0", R.drawable.subforearmspalmdownwristcurloverbench, wopalmsdownwristcurlsoverbench.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 34 has four exercises with count 3 each, 12 in total, stored as Easy.
            case 34:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Calf Raise", 3, "12;12;12", "0;0;0", R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Lunge", 3, "10;10;10", "0;0;0", R.drawable.subquadbodyweightlunge, wobodyweightlunge.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Ball Leg Curl", 3, "10;10;8", "0;0;0", R.drawable.subhamsballlegcurl, woballlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Smith Machine Calf Raise", 3, "15;15;12", "0;0;0", R.drawable.subcalvessmithmachinecalfraise, wosmithmachinecalfraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 35 has five exercises with counts 2+3+3+3+1 = 12, stored as Intermediate.
            // V-Bar Pullup is the count-1 call, with "5".
            case 35:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "10;10", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 3, "15;15;15", "0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Squat", 3, "10;10;10", "0;0;0", R.drawable.subglutessquat, wosquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Ball Leg Curl", 3, "10;10;10", "0;0;0", R.drawable.subhamsballlegcurl, woballlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("V-Bar Pullup", 1, "5", "0", R.drawable.sublatsvbarpullup, wovbarpullup.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 36 has four exercises with counts 2+2+3+3 = 10, stored as Intermediate.
            case 36:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Pullup", 2, "8;8", "0;0", R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hyperextensions (Back Extensions)", 2, "10;10", "0;0", R.drawable.subbackhyperbackextensions, wohyperextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Incline Row", 3, "10;10;8", "0;0;0", R.drawable.subbackbumbellinclinerow, wodumbbellinclinerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3, "10;10;10", "0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 37 has four exercises with counts 2+3+3+3 = 11, stored as Intermediate.
            case 37:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hyperextensions (Back Extensions)", 2, "6;6", "0;0", R.drawable.subbackhyperbackextensions, wohyperextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Incline Row", 3, "10;8;6", "0;0;0", R.drawable.subbackbumbellinclinerow, wodumbbellinclinerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Pulldown", 3, "10;8;6", "0;0;0", R.drawable.subbackclosegrippulldown, woclosegrippulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Reverse Grip Bent-Over Rows", 3, "8;8;6", "0;0;0", R.drawable.subbackreversegripbentoverrows, woreversegripbentoverrows.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 38 has three exercises with count 3 each, 9 in total, stored as Easy.
            case 38:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Step-Up with Knee Raise", 3, "10;10;10", "0;0;0", R.drawable.subglutesstepupkneeraise, wostepupwithkneeraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Squat", 3, "8;6;6", "0;0;0", R.drawable.subglutessquat, wosquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Legged Cable Kickback", 3, "10;10;8", "0;0;0", R.drawable.subglutesoneleggedcablekickback, wooneleggedcablekickback.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 39 has four calf exercises with counts 2+3+2+3 = 10, stored as Easy.
            case 39:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Barbell Calf Raise", 2, "8;8", "0;0", R.drawable.subcalvesstandingbarbellcalfraise, wostandingbarbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Smith Machine Calf Raise", 3, "8;8;6", "0;0;0", R.drawable.subcalvessmithmachinecalfraise, wosmithmachinecalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Calf Press On Leg Press Machine", 2, "8;8", "0;0", R.drawable.subcalvescalfpressonthelegpressmachine, wocalfpressonlegpressmachine.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Calf Raise", 3, "8;8;6", "0;0;0", R.drawable.subcalvesseateddumbellcalfraise, woseateddumbellcalfraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 40 has eleven exercises with count 5 each, 55 in total, stored as Extreme,
            // the same size as A position 42. Crunches uses "25;25;25;25;25".
            case 40:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Clean and Press", 5, "12;12;10;10;10", "0;0;0;0;0", R.drawable.subshouldercleanandpress, wocleanandpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Side Laterals to Front Raise", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subshouldersidelateraltofrontraise, wosidelateralstofrontraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 5, "12;10;10;8;8", "0;0;0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Upright Row", 5, "12;10;10;8;8", "0;0;0;0;0", R.drawable.subtrapsstandingdumbelluprightrow, wostandingdumbbelluprightrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Curl", 5, "12;10;10;8;8", "0;0;0;0;0", R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Concentration Curls", 5, "15;15;15;8;8", "0;0;0;0;0", R.drawable.subbicepconcentrationcurls, woconcentrationcurls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Barbell Bench Press", 5, "12;10;10;8;8", "0;0;0;0;0", R.drawable.subtricepsclosegripbarbellbenchpress, woclosegripbarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Skullcrusher", 5, "12;12;10;8;6", "0;0;0;0;0", R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Palms-Up Wrist Curl Over Bench", 5, "12;12;10;8;6", "0;0;0;0;0", R.drawable.subforearmspalmupwristcurloverbench, wopalmsupwristcurloverbench.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 5, "25;25;25;25;25", "0;0;0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 41 has six exercises with counts 5+5+5+4+5+5 = 29, stored as Extreme. It
            // has the same exercise names and counts as A position 40, but different values
            // strings, for example "12;12;8;8;8" against "12;10;10;8;6" for the bench press.
            case 41:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Flyes", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subchestdumbellflyes, wodumbellflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Chinups", 4, "8;8;8;8", "0;0;0;0", R.drawable.sublatschinups, wochinup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 5, "12;12;10;8;6", "0;0;0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 5, "15;15;15;8;8", "0;0;0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 42 has six exercises with counts 4+3+3+3+3+3 = 19, stored as Advanced.
            case 42:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "10;10;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Cable Flyes", 3, "10;10;8", "0;0;0", R.drawable.subchestinclinecableflyes, woinclinecableflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dips", 3, "8;8;8", "0;0;0", R.drawable.subtricepsdips, wodips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Curl", 3, "10;10;8", "0;0;0", R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("EZ-Bar Curl", 3, "10;10;8", "0;0;0", R.drawable.subbicepezbarcurl, woezbarcurl.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 43 has five exercises with counts 3+4+3+3+3 = 16, stored as Advanced.
            case 43:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 3, "10;10;8", "0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 4, "10;10;8;8", "0;0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 3, "10;10;8", "0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 3, "8;8;8", "0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hyperextensions (Back Extensions)", 3, "10;10;8", "0;0;0", R.drawable.subbackhyperbackextensions, wohyperextensions.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 44 has four exercises, each with count 3 and "10;10;8", 12 in total, stored
            // as Advanced.
            case 44:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 3, "10;10;8", "0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Weighted Squat", 3, "10;10;8", "0;0;0", R.drawable.subglutesweightedsquat, woweightedsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Clean and Press", 3, "10;10;8", "0;0;0", R.drawable.subshouldercleanandpress, wocleanandpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Weighted Pullups", 3, "10;10;8", "0;0;0", R.drawable.sublatsweightedpullups, woweightedpullups.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 45 has six exercises with counts 4+3+2+3+3+2 = 17, stored as Extreme.
            case 45:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 4, "10;8;8;6", "0;0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "10;10;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 2, "15;15", "0;0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dips", 3, "10;10;8", "0;0;0", R.drawable.subtricepsdips, wodips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Barbell Bench Press", 3, "10;10;8", "0;0;0", R.drawable.subtricepsclosegripbarbellbenchpress, woclosegripbarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Shrug", 2, "10;8", "0;0", R.drawable.subtrapsbarbellshrug, wobarbellshrug.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 46 has six exercises with counts 4+3+2+3+3+2 = 17, stored as Extreme.
            case 46:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 4, "12;10;8;8", "0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lunge", 3, "10;10;10", "0;0;0", R.drawable.subquaddumbelllunge, wodumbbelllunge.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Extensions", 2, "8;8", "0;0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Squat", 3, "8;8;8", "0;0;0", R.drawable.subquaddumbellsquat, wodumbellsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Lying Leg Curls", 3, "10;10;10", "0;0;0", R.drawable.subhamslyinglegcurls, wolyinglegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hyperextensions (Back Extensions)", 2, "8;8", "0;0", R.drawable.subbackhyperbackextensions, wohyperextensions.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Position 47 has six exercises with counts 4+3+2+2+3+3 = 17, stored as Extreme. As in
            // group A, 47 is the last case, so recoWorkoutsNameB needs 48 names for every case to
            // be reachable.
            case 47:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Barbell Military Press", 4, "10;8;8;6", "0;0;0;0", R.drawable.subshoulderseatedbarbellmilitarypress, woseatedbarbellmilitarypress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Side Laterals", 3, "10;10;8", "0;0;0", R.drawable.subshoulderonearmsidelaterals, woonearmsidelaterals.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Reverse Flyes", 2, "8;8", "0;0", R.drawable.subshoulderreverseflyes, woreverseflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Upright Row", 2, "8;8", "0;0", R.drawable.subtrapsstandingdumbelluprightrow, wostandingdumbbelluprightrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Weighted Crunches", 3, "10;10;10", "0;0;0", R.drawable.subabweightedcrunches, woweightedcrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "8;8;8", "0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
        }

        // After adding the workout exercises, start the MyExercises activity for this workout
        Intent Intent1 = new Intent(this.context, MyExercises.class).putExtra("workoutname", workoutName);
        // Reuse an existing MyExercises instance on top of the stack, clearing anything above it.
        Intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Runs whether or not the switch built a new entry, so tapping an existing workout simply
        // reopens the stored entry as it now stands.
        this.context.startActivityForResult(Intent1, 0);
    }

    /**
     * Builds a dialog from the shared info layout and fills it with the A-list entries at this
     * position. The button's label both shows and decides what a tap on it will do.
     */
    private void showWorkoutInfoDialogA(final Context context, final int position) {

        // Uses the tapped view's context passed in by getView's listener, not the adapter's
        // Activity field.
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with no parent; the dialog takes the view through setContentView, and its size
        // is then set to wrap content below.
        View resultsDialogView = li.inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog myDialog = new Dialog(context);
        // requestFeature must come before setContentView, because a window rejects feature
        // requests once content is added. The catch lets the dialog still open, with its title
        // area, if the request is refused.
        try {
            myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        myDialog.setContentView(resultsDialogView);
        // Applied after setContentView so the window sizes itself to the inflated content rather
        // than a default width.
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Shown before the fields are filled; the setText calls below update the visible dialog.
        myDialog.show();

        // Holds the pro-only notice; each branch below sets its visibility explicitly.
        TextView textViewProfDiag = (TextView) resultsDialogView.findViewById(R.id.thisWorkoutIsAvailableInPro);
        TextView textViewName = (TextView) resultsDialogView.findViewById(R.id.workoutName);
        TextView textViewDetails = (TextView) resultsDialogView.findViewById(R.id.workoutDetails);
        TextView textViewWorkoutsCount = (TextView) resultsDialogView.findViewById(R.id.workoutsAndExerciseCount);
        TextView textViewGoal = (TextView) resultsDialogView.findViewById(R.id.goal);
        TextView textViewTargetGroup = (TextView) resultsDialogView.findViewById(R.id.targetGroup);
        TextView textViewSkillLevel = (TextView) resultsDialogView.findViewById(R.id.skillLevel);

        final Button functionButton = (Button) resultsDialogView.findViewById(R.id.functionButton);
        ImageView closeButton = (ImageView) resultsDialogView.findViewById(R.id.closeBtn);

        // All six A lists are read at the same position. A shorter list throws here, after the
        // dialog is already on screen.
        textViewName.setText(recoWorkoutsNameA.get(position));
        textViewDetails.setText(recoWorkoutsDetailsA.get(position));
        textViewWorkoutsCount.setText(recoWorkoutsWorkoutsAndExerciseCountA.get(position));
        textViewGoal.setText(recoWorkoutsGoalA.get(position));
        textViewTargetGroup.setText(recoWorkoutsTargetGroupA.get(position));
        textViewSkillLevel.setText(recoWorkoutsSkillLevelA.get(position));

        // The label text set in each branch is the state the click handler reads, so every branch
        // must use one of the two exact strings it compares against.
        if(helperUtils.isPro){
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }else if(position >= 0){
            // A non-pro user reaches this branch for any row, since list positions start at 0. The
            // notice shows and the button switches to the upgrade label in yellow.
            textViewProfDiag.setVisibility(View.VISIBLE);
            functionButton.setText("UPGRADE TO PRO");
            functionButton.setTextColor(Color.YELLOW);
        }else{
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }

        //set click event on go to workouts button
        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current label picks the action. Editing "GO TO WORKOUT ->" in one
                // place without the others would send pro users to BuyPro instead.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    // Dismissed first in both branches, so the dialog is gone whichever screen
                    // comes next.
                    myDialog.dismiss();
                    // The view's context is used only for saving; AddWorkoutFromA launches through
                    // the Activity field.
                    AddWorkoutFromA(view.getContext(), position);
                }else{
                    myDialog.dismiss();
                    // BuyPro is started with the same top-of-stack flags as MyExercises, so an
                    // existing instance is brought forward rather than stacked again.
                    Intent ii = new Intent(view.getContext(), BuyPro.class);
                    ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Started through the adapter's Activity field, since startActivity on an
                    // Activity needs no new-task flag.
                    MainWorkoutsListAdapter.this.context.startActivity(ii);
                }
            }
        });

        //set click event on close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses the dialog; nothing is added or saved.
                myDialog.dismiss();
            }
        });
    }

    /**
     * Mirrors showWorkoutInfoDialogA but reads the B lists and calls AddWorkoutFromB. The two
     * share the layout ids and the button label strings, so a change to one usually needs the same
     * change in the other.
     */
    private void showWorkoutInfoDialogB(final Context context, final int position) {

        LayoutInflater li = LayoutInflater.from(context);
        View resultsDialogView = li.inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog myDialog = new Dialog(context);
        try {
            // Must precede setContentView for the same reason as in dialog A; a refusal is ignored
            // and the dialog still opens.
            myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        myDialog.setContentView(resultsDialogView);
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        TextView textViewProfDiag = (TextView) resultsDialogView.findViewById(R.id.thisWorkoutIsAvailableInPro);
        TextView textViewName = (TextView) resultsDialogView.findViewById(R.id.workoutName);
        TextView textViewDetails = (TextView) resultsDialogView.findViewById(R.id.workoutDetails);
        TextView textViewWorkoutsCount = (TextView) resultsDialogView.findViewById(R.id.workoutsAndExerciseCount);
        TextView textViewGoal = (TextView) resultsDialogView.findViewById(R.id.goal);
        TextView textViewTargetGroup = (TextView) resultsDialogView.findViewById(R.id.targetGroup);
        TextView textViewSkillLevel = (TextView) resultsDialogView.findViewById(R.id.skillLevel);

        final Button functionButton = (Button) resultsDialogView.findViewById(R.id.functionButton);
        ImageView closeButton = (ImageView) resultsDialogView.findViewById(R.id.closeBtn);

        // Reads the six B lists at this position. Any B list shorter than the row count throws
        // here after show().
        textViewName.setText(recoWorkoutsNameB.get(position));
        textViewDetails.setText(recoWorkoutsDetailsB.get(position));
        textViewWorkoutsCount.setText(recoWorkoutsWorkoutsAndExerciseCountB.get(position));
        textViewGoal.setText(recoWorkoutsGoalB.get(position));
        textViewTargetGroup.setText(recoWorkoutsTargetGroupB.get(position));
        textViewSkillLevel.setText(recoWorkoutsSkillLevelB.get(position));

        // Same three-way choice as dialog A; for a non-pro user at any row, the upgrade branch is
        // the one taken.
        if(helperUtils.isPro){
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }else if(position >= 0){
            textViewProfDiag.setVisibility(View.VISIBLE);
            functionButton.setText("UPGRADE TO PRO");
            functionButton.setTextColor(Color.YELLOW);
        }else{
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }

        //set click event on go to workouts button
        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the same literal set above; the label is the only state that
                // links the two.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    myDialog.dismiss();
                    // AddWorkoutFromB receives the view's context, which it uses only for saving;
                    // its launch goes through this.context.
                    AddWorkoutFromB(view.getContext(), position);
                }else{
                    myDialog.dismiss();
                    Intent ii = new Intent(view.getContext(), BuyPro.class);
                    ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Starts BuyPro through the Activity field, as dialog A does.
                    MainWorkoutsListAdapter.this.context.startActivity(ii);
                }
            }
        });

        //set click event on close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Called once per visible row. It fills both cards from the twelve lists at one position,
     * styles them as unlocked or locked from helperUtils.isPro, and attaches four click listeners
     * that capture that position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Holds the row's child views so a recycled row skips the findViewById calls.
        ViewHolder viewHolder;

        // The list passes null when it has no recycled row to reuse; only then is a new row
        // inflated and its holder created.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates this adapter's own row layout, not the id given to the constructor. The
            // null parent means layout params on the row's root are not applied from a parent.
            view = inflater.inflate(R.layout.mainworkoutlistadapter, null);
            viewHolder = new ViewHolder(view);
            // The tag is how a recycled row hands its holder back in the else branch.
            view.setTag(viewHolder);
        } else {
            // A recycled row still shows the previous position's data until the calls below
            // overwrite it, so each property that varies between rows must be set on every pass.
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both names are set on every pass, so a recycled row never keeps an old name.
        viewHolder.recommendedWorkoutNameTVA.setText(recoWorkoutsNameA.get(position));
        viewHolder.recommendedWorkoutNameTVB.setText(recoWorkoutsNameB.get(position));

        // The pro branch sets the image, info icon, time visibility and alpha on both cards. This
        // also undoes the locked look a recycled row may carry from an earlier non-pro pass.
        if(helperUtils.isPro) {
            viewHolder.backgroundImgA.setImageResource(recoWorkoutsImgA.get(position));
            viewHolder.backgroundImgB.setImageResource(recoWorkoutsImgB.get(position));
            viewHolder.addWorkoutInfoA.setBackgroundResource(R.drawable.icinfo);
            viewHolder.addWorkoutInfoB.setBackgroundResource(R.drawable.icinfo);
            viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.VISIBLE);
            viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.VISIBLE);
            // Alpha 1f is fully opaque, undoing the 0.85 dimming the locked path applies.
            viewHolder.ExtraInfoA.setAlpha(1f);
            viewHolder.ExtraInfoB.setAlpha(1f);
        } else {
            if(position < 0) {
                // these are the free workouts available and visible
                viewHolder.backgroundImgA.setImageResource(recoWorkoutsImgA.get(position));
                viewHolder.addWorkoutInfoA.setBackgroundResource(R.drawable.icinfo);
                viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.VISIBLE);
                viewHolder.ExtraInfoA.setAlpha(1f);
            } else { // when the position is kept for PRO only workouts, a photo is still added since seeing that photo is fine
                // Locked look for the A card: time hidden, info icon swapped for ic_getpro, and
                // the info strip dimmed to alpha 0.85.
                viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.GONE);
                viewHolder.addWorkoutInfoA.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.ExtraInfoA.setAlpha(0.85f);

                // The locked image comes from this switch, not from recoWorkoutsImgA, so it
                // follows the position number even if the list is reordered. A position above 47
                // gets no image here and keeps whatever image the view already had.
                switch (position) {
                    case 0:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxbicepdestroyerpro);
                        break;
                    case 1:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutmassiveshoulderspro);
                        break;
                    case 2:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttricepisolatorpro);
                        break;
                    case 3:
                        // Positions 3 and 4 show the same locked image.
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwelveweeksskinnytorippedpro);
                        break;
                    case 4:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwelveweeksskinnytorippedpro);
                        break;
                    case 5:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbigbicepspro);
                        break;
                    case 6:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwodaypplpro);
                        break;
                    case 7:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaypplpro);
                        break;


                    case 8:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerbodyweightpro);
                        break;
                    case 9:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerbackdaypro);
                        break;
                    case 10:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerlegdaypro);
                        break;
                    case 11:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerarmsdaypro);
                        break;


                    case 12:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwodaysawkeasypro);
                        break;
                    case 13:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaysawkeasypro);
                        break;
                    case 14:
                        // Positions 13 and 14 share one image, and 16 and 17 share another below,
                        // so locked cards in those pairs look alike.
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaysawkeasypro);
                        break;
                    case 15:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaysawkinterpro);
                        break;
                    case 16:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;
                    case 17:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;



                    case 18:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbrutalbpro);
                        break;
                    case 19:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttricepsandabspro);
                        break;
                    case 20:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfullbodyhomeworkoutpro);
                        break;
                    case 21:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxupperspro);
                        break;
                    case 22:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxlowerspro);
                        break;
                    case 23:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbicepsandtricepspro);
                        break;

                    case 24:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutnineminstotonedabspro);
                        break;
                    case 25:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfatblasterpro);
                        break;
                    case 26:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutjeffweightlosspro);
                        break;
                    case 27:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfatburningextremepro);
                        break;

                    case 28:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutjxxfullbodypro);
                        break;
                    case 29:
                        // Positions 29 and 30 show the same locked image.
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 30:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 31:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutpushupchallengepro);
                        break;
                    case 32:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutdumbbellonlyfullbodypro);
                        break;
                    case 33:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttrapisolationpro);
                        break;


                    case 34:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthicklegspro);
                        break;
                    case 35:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbikinibodypro);
                        break;
                    case 36:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutchestworkoutpro);
                        break;
                    case 37:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthickbackpro);
                        break;
                    case 38:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbiggerbuttpro);
                        break;
                    case 39:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxshoulderspro);
                        break;
                    case 40:
                        // Positions 40, 41 and 42 all use one drawable, and 43 with 44 and 46 with
                        // 47 pair up further down.
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 41:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 42:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 43:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 44:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 45:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbruceeleeabspro);
                        break;
                    case 46:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                    case 47:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                }
            }



            if(position < 0) {
                // these are the free workouts available and visible
                viewHolder.backgroundImgB.setImageResource(recoWorkoutsImgB.get(position));
                viewHolder.addWorkoutInfoB.setBackgroundResource(R.drawable.icinfo);
                viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.VISIBLE);
                viewHolder.ExtraInfoB.setAlpha(1f);
            } else { // when the position is kept for PRO only workouts, a photo is still added since seeing that photo is fine
                // Locked look for the B card, set independently of the A card with the same three
                // changes.
                viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.GONE);
                viewHolder.addWorkoutInfoB.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.ExtraInfoB.setAlpha(0.85f);
                // Same rule as the A switch: images follow position numbers, and positions above
                // 47 set nothing.
                switch (position) {
                    case 0:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfullbodyworkoutpro);
                        break;
                    case 1:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxchestextremepro);
                        break;
                    case 2:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbigchestdaypro);
                        break;
                    case 3:
                        // B position 3 reuses the image that A positions 3 and 4 show.
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttwelveweeksskinnytorippedpro);
                        break;
                    case 4:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutswolequadspro);
                        break;
                    case 5:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedshoulderspro);
                        break;
                    case 6:
                        // Positions 6 and 7 show the same drawables here as on the A side.
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttwodaypplpro);
                        break;
                    case 7:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaypplpro);
                        break;


                    case 8:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnerfullbodypro);
                        break;
                    case 9:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnerchestdaypro);
                        break;
                    case 10:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnershoulderdaypro);
                        break;
                    case 11:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnerabsdaypro);
                        break;

                    case 12:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttwodaysawkeasypro);
                        break;
                    case 13:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaysawkeasypro);
                        break;
                    case 14:
                        // Positions 14 and 15 share an image, as do 16 and 17 just below.
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaysawkinterpro);
                        break;
                    case 15:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaysawkinterpro);
                        break;
                    case 16:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;
                    case 17:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;


                    case 18:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbrutalbpro);
                        break;
                    case 19:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutshouldersandlegspro);
                        break;
                    case 20:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbackandchestpro);
                        break;
                    case 21:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxupperspro);
                        break;
                    case 22:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxlowerspro);
                        break;
                    case 23:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfullbodynoequipmentpro);
                        break;


                    case 24:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouteasyweightlossworkoutpro);
                        break;
                    case 25:
                        // Positions 25 and 26 share one image.
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutjeffweightlosspro);
                        break;
                    case 26:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutjeffweightlosspro);
                        break;
                    case 27:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbulkyabspro);
                        break;


                    case 28:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutjxxfullbodypro);
                        break;
                    case 29:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 30:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 31:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutpushupchallengepro);
                        break;
                    case 32:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthicktrapspro);
                        break;
                    case 33:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutforearmbuilderpro);
                        break;


                    case 34:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedlegspro);
                        break;
                    case 35:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbikinibodypro);
                        break;
                    case 36:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedbackpro);
                        break;
                    case 37:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxbackworkoutpro);
                        break;
                    case 38:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedbuttpro);
                        break;
                    case 39:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutshreddedcalvespro);
                        break;
                    case 40:
                        // Positions 40 and 41 share an image, 42 to 44 share another, and 45 to 47
                        // a third.
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 41:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 42:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 43:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 44:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 45:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                    case 46:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                    case 47:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                }
            }
     
        }
        
        // Runs after the pro and non-pro block, so an empty time hides the time view even for a
        // pro user, overriding the VISIBLE set above. The else branch changes only text, so
        // visibility stays as that block chose: shown for pro, hidden for non-pro.
        if (recoWorkoutsToalWorkoutTimeA.get(position).equals("")) {
            viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.GONE);
            // With no time, the goal text takes the exercise count's place in the same view.
            viewHolder.recommendedWorkoutTotalExercisesTVA.setText(recoWorkoutsGoalA.get(position));
        } else {
            viewHolder.recommendedWorkoutTotalTimeTVA.setText(recoWorkoutsToalWorkoutTimeA.get(position));
            // Plain string concatenation: a total of "6" shows as "6 exercises".
            viewHolder.recommendedWorkoutTotalExercisesTVA.setText(recoWorkoutsTotalExercisesA.get(position) + " exercises");
        }

        // Same rule for the B card, read from the B lists at the same position.
        if (recoWorkoutsToalWorkoutTimeB.get(position).equals("")) {
            viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.GONE);
            viewHolder.recommendedWorkoutTotalExercisesTVB.setText(recoWorkoutsGoalB.get(position));
        } else {
            viewHolder.recommendedWorkoutTotalTimeTVB.setText(recoWorkoutsToalWorkoutTimeB.get(position));
            viewHolder.recommendedWorkoutTotalExercisesTVB.setText(recoWorkoutsTotalExercisesB.get(position) + " exercises");
        }

        // A switch on a String matches with equals, so only the exact upper-case words pick a
        // colour. A value that matches none keeps whatever colour the view already had, which on a
        // recycled row is the previous position's.
        switch (recommendedWorkoutDifficultyA.get(position)) {
            case "EASY":
                // Color.parseColor turns a "#RRGGBB" string into an opaque colour int.
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#1EE70D"));
                break;
            case "INTERMEDIATE":
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#EFC862"));
                break;
            case "ADVANCED":
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#FF2930"));
                break;
            case "EXTREME":
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#A0140D"));
                break;
        }

        // The B card's colour follows the same four keys and the same fall-through rule.
        switch (recommendedWorkoutDifficultyB.get(position)) {
            case "EASY":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#1EE70D"));
                break;
            case "INTERMEDIATE":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#EFC862"));
                break;
            case "ADVANCED":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#FF2930"));
                break;
            case "EXTREME":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#A0140D"));
                break;
        }
        
        // Set after the colour, from the same string, so the word shown is the key itself.
        viewHolder.recommendedWorkoutDifficultyTVA.setText(recommendedWorkoutDifficultyA.get(position));
        viewHolder.recommendedWorkoutDifficultyTVB.setText(recommendedWorkoutDifficultyB.get(position));
        
        // Listeners are replaced on every pass, so a recycled row's taps use the current position
        // captured by the final parameter rather than an old one.
        viewHolder.addWorkoutInfoA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the tapped view's context into the dialog.
                showWorkoutInfoDialogA(v.getContext(), position);
            }
        });


        viewHolder.addWorkoutInfoB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWorkoutInfoDialogB(v.getContext(), position);
            }
        });

        // For a non-pro user the condition is true at any row, since positions start at 0, so the
        // image tap shows the upgrade prompt. A pro user's tap skips the dialog and goes straight
        // to building and opening the workout.
        viewHolder.backgroundImgA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!helperUtils.isPro && position >= 0) {
                    // Shows the general upgrade dialog with this title and message. Unlike dialog
                    // A's upgrade button, it does not launch BuyPro from this code.
                    helperUtils.showGeneralUpgradeDialog(v.getContext(),
                            "Available in Pro.", "This is available in the PRO version.");
                } else {
                    // Direct path for a pro user: build the workout if new, then open MyExercises.
                    AddWorkoutFromA(v.getContext(), position);
                }
            }
        });

        viewHolder.backgroundImgB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same gate as the A image, applied to the B card.
                if (!helperUtils.isPro && position >= 0) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(),
                            "Available in Pro.", "This is available in the PRO version.");
                } else {
                    AddWorkoutFromB(v.getContext(), position);
                }
            }
        });

        // Returns the same row object that came in when it was recycled, now refilled.
        return view;
    }

    
    /**
     * Caches the fourteen child views of one row, so findViewById runs once per inflated row and
     * not on every getView pass.
     */
    static class ViewHolder {

        /**
         * The name fields set on every getView pass.
         */
        TextView recommendedWorkoutNameTVA, recommendedWorkoutNameTVB;
        /**
         * Clickable card images; getView attaches the add or upgrade listeners to these.
         */
        ImageView backgroundImgA, backgroundImgB;
        TextView recommendedWorkoutTotalExercisesTVA;
        /**
         * Shown or hidden by both the pro check and the empty-time check in getView.
         */
        TextView recommendedWorkoutTotalTimeTVA;
        TextView recommendedWorkoutDifficultyTVA;
        TextView recommendedWorkoutTotalExercisesTVB;
        TextView recommendedWorkoutTotalTimeTVB;
        TextView recommendedWorkoutDifficultyTVB;
        /**
         * The info icons: their background switches between icinfo and ic_getpro, and a tap opens
         * the detail dialog.
         */
        ImageView addWorkoutInfoA;
        ImageView addWorkoutInfoB;
        /**
         * The info strips whose alpha marks a card as locked (0.85) or open (1).
         */
        LinearLayout ExtraInfoA, ExtraInfoB;

        /**
         * Runs once per inflated row. Each cast must match the view type in the row layout, or it
         * throws ClassCastException.
         */
        ViewHolder(View view) {
            recommendedWorkoutNameTVA = (TextView) view.findViewById(R.id.recommendedWorkoutNameTVA);
            recommendedWorkoutNameTVB = (TextView) view.findViewById(R.id.recommendedWorkoutNameTVB);
            backgroundImgA = (ImageView) view.findViewById(R.id.backgroundImgA);
            backgroundImgB = (ImageView) view.findViewById(R.id.backgroundImgB);
            recommendedWorkoutTotalExercisesTVA = (TextView) view.findViewById(R.id.recommendedWorkoutTotalExercisesTVA);
            // The id is spelled recommendedWorkoutToalTimeTVA in the row layout, and this lookup
            // must use that exact spelling.
            recommendedWorkoutTotalTimeTVA = (TextView) view.findViewById(R.id.recommendedWorkoutToalTimeTVA);
            recommendedWorkoutDifficultyTVA = (TextView) view.findViewById(R.id.recommendedWorkoutDifficultyTVA);
            recommendedWorkoutTotalExercisesTVB = (TextView) view.findViewById(R.id.recommendedWorkoutTotalExercisesTVB);
            recommendedWorkoutTotalTimeTVB = (TextView) view.findViewById(R.id.recommendedWorkoutToalTimeTVB);
            recommendedWorkoutDifficultyTVB = (TextView) view.findViewById(R.id.recommendedWorkoutDifficultyTVB);
            addWorkoutInfoA = (ImageView) view.findViewById(R.id.addWorkoutInfoA);
            addWorkoutInfoB = (ImageView) view.findViewById(R.id.addWorkoutInfoB);
            ExtraInfoA = (LinearLayout) view.findViewById(R.id.ExtraInfoA);
            ExtraInfoB = (LinearLayout) view.findViewById(R.id.ExtraInfoB);
        }
    }

}
