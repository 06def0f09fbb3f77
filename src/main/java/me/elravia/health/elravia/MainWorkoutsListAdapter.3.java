package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter for displaying lists of workouts.
 */
public class MainWorkoutsListAdapter extends ArrayAdapter<String> {

    /**
     * Held as an Activity rather than a plain Context because startActivityForResult at the end of
     * AddWorkoutFromB exists only on Activity. The method's own Context parameter shadows this
     * field, so the launch must say this.context explicitly.
     */
    private final Activity context;
    /**
     * Names of the predefined 'B' workouts. Position N in this list must match case N of the
     * switch in AddWorkoutFromB: the name at that position becomes the workoutsMap key for the
     * exercises listed under that case. Reordering, inserting or removing an entry here moves
     * every later name onto a different exercise set. The switch covers positions 0 to 47.
     */
    private ArrayList<String> recoWorkoutsNameB;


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
        // The lookup runs before the switch. An index outside the list throws
        // IndexOutOfBoundsException before the map is touched or anything is saved. An index
        // inside the list with no matching case adds nothing, but still falls through to the
        // launch below with that name.
        String workoutName = recoWorkoutsNameB.get(index);
        // Each case builds one workout from scratch. The exercise list, set counts, reps and
        // difficulty are fixed in code and are never derived from each other. The case number is
        // the only link between a name and its contents.
        switch (index) {
            case 0:
                // Only a workout missing from the map is built. If the key already exists, whether
                // from an earlier tap or loaded from the saved file, it is left untouched and is
                // not re-saved. Any changes the user made to that workout survive a second
                // selection. Changes made here do not reach users who already have the workout.
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    // The new myworkoutsdata must be in the map before the calls below, because
                    // each of them fetches it again by name. Each add goes to the object stored
                    // under workoutName, and the add order is the order the exercises are given
                    // in.
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    // Arguments in every call: display name, set count, reps per set, starting
                    // weight per set, picture, and the exercise screen class, then three nulls.
                    // Reps and weights are ';'-separated with one entry per set, and throughout
                    // this switch the entry count equals the set count. Here 4 sets give
                    // "10;10;10;8" (38 reps) and "0;0;0;0". The picture and class are paired per
                    // exercise and repeat unchanged wherever the same exercise reappears.
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 4, "10;10;10;8", "0;0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 3, "10;10;8", "0;0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 3, "10;8;6", "0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 3, "10;10;8", "0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 3, "15;12;12", "0;0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);

                    // Difficulty is a fixed label chosen per case from "Easy", "Intermediate",
                    // "Advanced" and "Extreme", spelled exactly so. It is set after the exercises
                    // and before saving, so the file written below already carries it.
                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    // Writes the whole shared map, not just this workout, and does so only on the
                    // branch that created something. The Context parameter is used for the file
                    // access; the Activity field is used only for the launch.
                    helperUtils.saveWorkoutsMapToFile(context);
                }
                // Every case ends in break. A case that fell into the next one would find
                // workoutName already present and skip it, so a missing break would go unnoticed
                // rather than fail.
                break;
            // Four exercises, 10 sets in all (3+3+2+2), Intermediate.
            case 1:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;8;8", "0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 3, "10;10;8", "0;0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);
                    // Two-set entries use two ';'-separated values in both the reps and the
                    // weights string: "8;8" and "0;0".
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Low Cable Crossover", 2, "8;8", "0;0", R.drawable.subchestlowcablecrossover, wolowcablecrossover.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "10;10", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Seven exercises, 19 sets (3+3+3+3+3+2+2), Advanced. This is the largest chest-only
            // case in the switch.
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
            // Six exercises, 16 sets (3+3+2+3+3+2), Advanced.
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
            // Four exercises, 12 sets (4+4+2+2), Advanced.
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
            // Three exercises, 8 sets (2+3+3), Easy.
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
            // Five exercises, 11 sets (3+1+2+2+3), Intermediate.
            case 6:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "8;6;6", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    // A single set is written as one value with no separator: "6" for reps and "0"
                    // for weight, with a count of 1.
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dips", 1, "6", "0", R.drawable.subtricepsdips, wodips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Barbell Military Press", 2, "6;6", "0;0", R.drawable.subshoulderseatedbarbellmilitarypress, woseatedbarbellmilitarypress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "8;8", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Crunches", 3, "8;8;6", "0;0;0", R.drawable.subabcablecrunches, wocablecrunches.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Four exercises, 11 sets (2+3+3+3), Intermediate.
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
            // Five exercises of two sets each, 10 sets in all, Intermediate.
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
            // Three exercises, 6 sets (2+2+2), Intermediate. Case 24 has 15 sets and is labelled
            // Easy, so the label does not follow set count.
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
            // Three exercises of two sets each, 6 sets, Intermediate.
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
            // Four exercises, 6 sets (1+2+2+1), Intermediate. Two of the entries are single sets.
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
            // Five exercises, 10 sets (3+2+1+2+2), Easy.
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
            // Six exercises, 10 sets (2+2+2+2+1+1), Easy.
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
            // Five exercises of two sets each, 10 sets, Easy.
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
            // Five exercises of two sets each, 10 sets, Easy.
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
            // Six exercises, 14 sets (3+2+3+3+2+1), Easy.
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
            // Six exercises, 13 sets (2+2+2+2+3+2), Easy.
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
            // Seven exercises, 25 sets (4+4+4+3+3+4+3), Intermediate. This has more sets than
            // several Advanced and Extreme cases.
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
            // Five exercises of two sets each, 10 sets, Easy.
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
            // Six exercises, 18 sets (3+3+4+3+2+3), Extreme.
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
            // Seven exercises, 19 sets (3+2+3+3+3+3+2), Intermediate.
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
            // Six exercises, 15 sets (3+3+3+2+2+2), Intermediate.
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
            // Five exercises, 13 sets (2+3+3+3+2), Intermediate.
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
            // Four exercises, 15 sets (4+4+3+4), Easy.
            case 24:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Box Jump", 4, "15;15;15;10", "0;0;0;0", R.drawable.subquadboxjump, woboxjump.class, null, null, null);
                    // Four sets of 25, 20, 15 and 15 reps, 75 in all. The weights string still has
                    // four entries.
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 4, "25;20;15;15", "0;0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Situps", 3, "25;25;15", "0;0;0", R.drawable.subabsitups, wositups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Squat", 4, "12;12;12;12", "0;0;0;0", R.drawable.subquadbodyweightsquat, wobodyweightsquat.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Easy");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Five exercises, 14 sets (3+3+3+3+2), Intermediate.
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
            // Five exercises, 14 sets (2+3+3+3+3), Intermediate.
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
            // Four exercises, 14 sets (4+3+3+4), Advanced.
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
            // Five exercises, 12 sets (3+3+2+2+2), Advanced.
            case 28:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 3, "10;8;6", "0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "8;8;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Kettlebell Push Press", 2, "10;8", "0;0", R.drawable.subshoulderonearmkettlebellpushpress, woonearmkettlebellpushpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 2, "15;15", "0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown", 2, "10;8", "0;0", R.drawable.subtricepstriceppushdownsrope, wotriceppushdown.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Advanced");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Five exercises, 13 sets (3+3+2+3+2), Intermediate.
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
            // Five exercises, 11 sets (2+3+2+2+2), Intermediate.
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
            // Five entries, 5 sets, Extreme.
            case 31:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    // Pushups is added five times as separate one-set entries with 45, 40, 25, 15
                    // and 10 reps (125 in all) rather than as one five-set entry. The display
                    // name, picture and class are identical in all five calls.
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "45", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "40", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "25", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "15", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 1, "10", "0", R.drawable.subchestpushups, wopushups.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Three exercises, 9 sets (3+3+3), Intermediate.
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
            // Three exercises, 8 sets (3+2+3), Intermediate.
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
            // Four exercises, 12 sets (3+3+3+3), Easy.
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
            // Five exercises, 12 sets (2+3+3+3+1), Intermediate.
            case 35:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 2, "10;10", "0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 3, "15;15;15", "0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Squat", 3, "10;10;10", "0;0;0", R.drawable.subglutessquat, wosquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Ball Leg Curl", 3, "10;10;10", "0;0;0", R.drawable.subhamsballlegcurl, woballlegcurl.class, null, null, null);
                    // The only entry in the switch with 5 reps. It is a single set, weight string
                    // "0".
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("V-Bar Pullup", 1, "5", "0", R.drawable.sublatsvbarpullup, wovbarpullup.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Intermediate");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Four exercises, 10 sets (2+2+3+3), Intermediate.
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
            // Four exercises, 11 sets (2+3+3+3), Intermediate.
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
            // Three exercises, 9 sets (3+3+3), Easy.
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
            // Four exercises, 10 sets (2+3+2+3), Easy.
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
            // The longest case: eleven exercises at five sets each, 55 sets, Extreme. Every reps
            // and weights string here has five entries.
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
                    // Five sets of 25 make 125 reps, the same total as the five Pushups entries in
                    // case 31.
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 5, "25;25;25;25;25", "0;0;0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Six exercises, 29 sets (5+5+5+4+5+5), Extreme.
            case 41:
                if (MainWorkouts.workoutsMap.get(workoutName) == null) {
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Flyes", 5, "12;12;8;8;8", "0;0;0;0;0", R.drawable.subchestdumbellflyes, wodumbellflyes.class, null, null, null);
                    // The one four-set entry in this case. Its reps and weights strings have four
                    // values, not five.
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Chinups", 4, "8;8;8;8", "0;0;0;0", R.drawable.sublatschinups, wochinup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 5, "12;12;10;8;6", "0;0;0;0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 5, "15;15;15;8;8", "0;0;0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);

                    MainWorkouts.workoutsMap.get(workoutName).setDifficulty("Extreme");

                    helperUtils.saveWorkoutsMapToFile(context);
                }
                break;
            // Six exercises, 19 sets (4+3+3+3+3+3), Advanced.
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
            // Five exercises, 16 sets (3+4+3+3+3), Advanced.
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
            // Four exercises of three sets each, 12 sets, Advanced.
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
            // Six exercises, 17 sets (4+3+2+3+3+2), Extreme.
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
            // Six exercises, 17 sets (4+3+2+3+3+2), Extreme.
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
            // Six exercises, 17 sets (4+3+2+2+3+3), Extreme.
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
        // Runs for every index that got past the lookup: after a new workout is built, when the
        // workout already existed, and when no case matched. The "workoutname" extra carries the
        // same string used as the workoutsMap key. Request code 0 goes back to the hosting
        // Activity's onActivityResult, not to this adapter.
        this.context.startActivityForResult(Intent1, 0);
    }

}
