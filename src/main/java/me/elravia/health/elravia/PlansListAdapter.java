/*
 * Builds each row of a list of workout plans, where one row holds up to five plan tiles taken from
 * parallel lists that share the row index. getView fills a row from those lists, hides any tile
 * whose title is empty, and wires each tile image to an AddWorkoutPlanN method and each info icon
 * to a showInfoDialogN method, with N naming the column. Each AddWorkoutPlanN looks up the tile
 * title in the static MainWorkouts.workoutsMap and, if no entry exists, builds one from a
 * hard-coded exercise list and calls the save helper. It then opens MyExercises for that title.
 * The static helperUtils.isPro flag is read at bind time and at click time to lock rows from index
 * 2 onward behind an upgrade prompt.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Extends ArrayAdapter over maintitle, so the row count is maintitle's size. Every other list here
 * must hold at least that many entries, because getView and the click handlers index all of them
 * with the same position.
 */
public class PlansListAdapter extends ArrayAdapter<String> {

    /**
     * Kept as an Activity rather than a plain Context because the plan methods call
     * startActivityForResult on it, which only an Activity offers. It is also what getView
     * inflates rows from.
     */
    private final Activity context;

    /**
     * Parallel per-row text lists: maintitle is the row heading, and each numbered list holds one
     * value per row for tile column N, so title3.get(4) and desc3.get(4) describe the same tile.
     * An empty string in a titleN entry hides that tile in getView, and titleN entries also serve
     * as workout map keys.
     */
    private ArrayList<String> maintitle, title1, title2, title3, title4, title5, subTitle1, subTitle2, subTitle3, subTitle4, subTitle5, desc1, desc2, desc3, desc4, desc5;
    /**
     * Further per-tile text, read only by the matching showInfoDialogN to fill the goal, target
     * group and skill level fields of the popup for column N.
     */
    private ArrayList<String> goal1, goal2, goal3, goal4, goal5, targetGroup1, targetGroup2, targetGroup3, targetGroup4, targetGroup5, skillLevel1, skillLevel2, skillLevel3, skillLevel4, skillLevel5;
    /**
     * Drawable resource ids for each tile's background image. Entries are unboxed when passed to
     * setImageResource, so any row that gets bound needs a non-null id in all five lists.
     */
    private ArrayList<Integer> backimage1, backimage2, backimage3, backimage4, backimage5;


    /**
     * The int l is handed straight to ArrayAdapter as its item resource. getView overrides row
     * creation with its own layout, so the row layout actually used comes from getView, not from
     * l.
     */
    public PlansListAdapter(Activity context, int l, ArrayList<String> maintitle, ArrayList<String> title1, ArrayList<String> title2, ArrayList<String> title3, ArrayList<String> title4, ArrayList<String> title5,
                            ArrayList<String> subTitle1, ArrayList<String> subTitle2, ArrayList<String> subTitle3, ArrayList<String> subTitle4, ArrayList<String> subTitle5,
                            ArrayList<Integer> backimage1, ArrayList<Integer> backimage2, ArrayList<Integer> backimage3, ArrayList<Integer> backimage4, ArrayList<Integer> backimage5,
                            ArrayList<String> desc1, ArrayList<String> desc2, ArrayList<String> desc3, ArrayList<String> desc4, ArrayList<String> desc5,
                            ArrayList<String> goal1, ArrayList<String> goal2, ArrayList<String> goal3, ArrayList<String> goal4, ArrayList<String> goal5,
                            ArrayList<String> targetGroup1, ArrayList<String> targetGroup2, ArrayList<String> targetGroup3, ArrayList<String> targetGroup4, ArrayList<String> targetGroup5,
                            ArrayList<String> skillLevel1, ArrayList<String> skillLevel2, ArrayList<String> skillLevel3, ArrayList<String> skillLevel4, ArrayList<String> skillLevel5) {

        // Passing maintitle to super makes the adapter's count follow that list. It has to run
        // first because a Java constructor must call super before any other statement.
        super(context, l, maintitle);

        // Stored separately from ArrayAdapter's own context so the Activity-only
        // startActivityForResult can be called on it later.
        this.context = context;

        // The lists are stored by reference, not copied, so the caller and this adapter share
        // them. A caller that adds or removes rows must change all the lists together to keep
        // their lengths equal to maintitle's.
        this.maintitle = maintitle;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;

        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
        this.subTitle3 = subTitle3;
        this.subTitle4 = subTitle4;
        this.subTitle5 = subTitle5;

        this.backimage1 = backimage1;
        this.backimage2 = backimage2;
        this.backimage3 = backimage3;
        this.backimage4 = backimage4;
        this.backimage5 = backimage5;

        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.desc4 = desc4;
        this.desc5 = desc5;

        this.goal1 = goal1;
        this.goal2 = goal2;
        this.goal3 = goal3;
        this.goal4 = goal4;
        this.goal5 = goal5;

        this.targetGroup1 = targetGroup1;
        this.targetGroup2 = targetGroup2;
        this.targetGroup3 = targetGroup3;
        this.targetGroup4 = targetGroup4;
        this.targetGroup5 = targetGroup5;

        this.skillLevel1 = skillLevel1;
        this.skillLevel2 = skillLevel2;
        this.skillLevel3 = skillLevel3;
        this.skillLevel4 = skillLevel4;
        this.skillLevel5 = skillLevel5;
    }

    /**
     * Creates the preset workout for the column-one tile of the given row if it is not already in
     * the map, then opens MyExercises on it. The workout is keyed by the tile's display title. The
     * getContext argument is used only for the save call, while the launch goes through the stored
     * Activity.
     */
    private void AddWorkoutPlan1(Context getContext, int position){

        // Read once, before the switch, so one string serves both as the map key and as the
        // "workoutname" extra. Tiles that share a title share one map entry, and whichever tile
        // builds it first decides its exercises.
        String workoutName = title1.get(position);
        // The row index alone picks the exercise list. Rows 0 through 9 each have a case here, and
        // any other row goes straight to the launch below.
        switch(position){
            // Row 0: five exercises whose counts add up to 4+4+3+4+2 = 17.
            case 0:
                // Only a missing entry is built. Tapping the same tile again leaves whatever entry
                // already sits under that name untouched, and the save call below is reached only
                // on this path.
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    // The new myworkoutsdata is put into the map first and then fetched back by
                    // name for each add call, so the exercises are attached to the object that is
                    // now stored under workoutName.
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    // Arguments per call are: display name, a count, a semicolon-separated string,
                    // a string of "0" entries, the drawable for the exercise, the activity class
                    // for that exercise, and three nulls. On each line both strings hold as many
                    // entries as the count; here 4 goes with "10;8;8;8" and "0;0;0;0".
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 4, "10;8;8;8", "0;0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 4, "12;12;10;10", "0;0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;8;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Squat", 4, "10;10;8;8", "0;0;0;0", R.drawable.subglutessquat, wosquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 2, "12;12", "0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);

                    // Runs after the last add, so the save helper is handed the map with this
                    // workout fully built rather than partly filled.
                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                // Without this break, row 0 would fall through and also append row 1's exercises
                // to the same workout.
                break;
            // Row 1: six exercises, counts 4+4+3+3+4+3 = 21. It repeats the first and third lines
            // of row 0 with different per-set strings.
            case 1:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 4, "10;10;8;8", "0;0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;8;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "10;10;10", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 3, "15;15;15", "0;0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 2: five exercises with three entries each, 15 in total.
            case 2:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "10;8;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 3, "10;10;10", "0;0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;8;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "12;12;10", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "12;12;10", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 3: four exercises of three entries each, 12 in total.
            case 3:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bench Dips", 3, "12;12;10", "0;0;0", R.drawable.subchestbenchdips, wobenchdips.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Tricep Extension", 3, "12;12;10", "0;0;0", R.drawable.subtricepsstandingdumbelltricepextensions, wostandingdumbbelltricepextension.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Pushups", 3, "12;10;10", "0;0;0", R.drawable.subchestinclinepushups, woinclinepushup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Wrist Curl", 3, "12;10;10", "0;0;0", R.drawable.subforearmsseateddumbellwristcurl, woseateddumbbellwristcurl.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 4: five exercises, counts 4+3+3+3+3 = 16.
            case 4:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Low Cable Crossover", 3, "12;12;10", "0;0;0", R.drawable.subchestlowcablecrossover, wolowcablecrossover.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 3, "12;12;10", "0;0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "12;10;10", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hammer Curls", 3, "12;10;10", "0;0;0", R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 5: seven exercises, counts 3+3+3+2+2+3+3 = 19. It is one of the two longest
            // lists in this column.
            case 5:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "10;8;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 3, "10;8;8", "0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;10;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "10;10", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("V-Bar Pulldown", 2, "10;10", "0;0", R.drawable.sublatsvbarpulldowns, wovbarpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "10;10;8", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "12;10;10", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 6: four exercises, each with count 3 and the same "12;12;12" string.
            case 6:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "12;12;12", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "12;12;12", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown", 3, "12;12;12", "0;0;0", R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "12;12;12", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 7: five exercises, counts 4+4+3+3+3 = 17.
            case 7:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 4, "12;12;10;10", "0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 4, "12;12;10;10", "0;0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "8;8;8", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "12;12;10", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "8;8;8", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 8: seven exercises, counts 4+3+3+3+2+4+3 = 22, the largest total in this column.
            case 8:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 4, "10;8;8;6", "0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 3, "10;8;8", "0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;10;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 3, "10;10;8", "0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "12;12", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 4, "12;12;12;10", "0;0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "12;12;12", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 9: six exercises, counts 4+4+3+3+3+2 = 19.
            case 9:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 4, "8;8;8;6", "0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cable Fly", 4, "10;8;8;8", "0;0;0;0", R.drawable.subchestcableflyes, wocablefly.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 3, "10;8;8", "0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Flyes", 3, "8;8;8", "0;0;0", R.drawable.subchestdumbellflyes, wodumbellflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Low Cable Crossover", 3, "10;8;8", "0;0;0", R.drawable.subchestlowcablecrossover, wolowcablecrossover.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pushups", 2, "10;10", "0;0", R.drawable.subchestpushups, wopushups.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;

            // Rows past 9 build nothing, yet the launch below still runs with that row's title.
            default:
                break;
        }

        // The title is the only data handed to MyExercises, and it is the same string used as the
        // map key above. A change to how one is derived must also be made to the other.
        Intent intentNext = new Intent(context, MyExercises.class).putExtra("workoutname", workoutName);
        // With CLEAR_TOP and SINGLE_TOP, if a MyExercises instance is already in the task, the
        // activities above it are finished and that instance receives this intent through
        // onNewIntent instead of a new one being created.
        intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Goes through the stored Activity because startActivityForResult belongs to Activity.
        // Request code 0 is what the host activity's onActivityResult receives when MyExercises
        // returns.
        context.startActivityForResult(intentNext, 0);
    }

    /**
     * Same create-if-missing then launch sequence as AddWorkoutPlan1, but for the second tile
     * column: it reads title2 and uses its own exercise lists per row.
     */
    private void AddWorkoutPlan2(Context getContext, int position){

        // The key comes from title2. A title equal to one in another column maps to the same
        // entry, so whichever column is tapped first fixes the exercise list.
        String workoutName = title2.get(position);
        // Rows 0 to 9 have cases here. Other rows skip to the launch with nothing added.
        switch(position){
            // Row 0: five exercises, counts 4+4+3+3+4 = 18.
            case 0:
                // The null check makes repeat taps cheap: no rebuild and no save once the name
                // exists.
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 4, "12;12;10;10", "0;0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 4, "12;12;10;10", "0;0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "12;12;10", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Romanian Deadlift With Dumbbells", 3, "10;10;8", "0;0;0", R.drawable.subhamsromdeadliftswithdumbells, woromandeadliftwithdumbbells.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 4, "12;12;10;8", "0;0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 1: seven exercises, counts 4+4+3+3+3+3+2 = 22, the longest list in this column.
            case 1:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 4, "10;10;8;8", "0;0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "10;10;8", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "12;12;12", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Squat", 3, "12;10;10", "0;0;0", R.drawable.subglutessquat, wosquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "15;15;15", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "15;15", "0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);

                    // Saved only after all seven lines above have run.
                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 2: five exercises of count 3 each, 15 in total.
            case 2:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3, "12;10;10", "0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Front Lat Pulldown", 3, "10;10;8", "0;0;0", R.drawable.sublatsclosegriplatpulldowns, woclosegripfrontlatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 3, "12;10;10", "0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "10;10;10", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hammer Curls", 3, "10;10;10", "0;0;0", R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 3: four exercises, counts 4+4+3+3 = 14.
            case 3:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Two-Dumbbell Row", 4, "10;10;8;8", "0;0;0;0", R.drawable.subbackbentovertwodumbellrow, wobentovertwodumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 4, "10;10;8;8", "0;0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "12;12;10", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hammer Curls", 3, "12;12;10", "0;0;0", R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 4: five exercises, counts 4+3+3+3+3 = 16.
            case 4:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 4, "10;10;8;8", "0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Clean Deadlift", 3, "10;8;8", "0;0;0", R.drawable.subhamscleandeadlifts, wocleandeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 3, "10;10;8", "0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 3, "10;10;8", "0;0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "15;15;15", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 5: six exercises, counts 3+3+2+3+3+2 = 16. The two count-2 lines use two-entry
            // strings such as "12;10".
            case 5:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 3, "10;8;8", "0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 3, "10;8;8", "0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 2, "12;10", "0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "12;12;10", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "12;12;12", "0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "15;12", "0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 6: four exercises of count 3, 12 in total.
            case 6:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Lunge", 3, "10;10;8", "0;0;0", R.drawable.subquadbodyweightlunge, wobodyweightlunge.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Hip Thrust", 3, "12;10;10", "0;0;0", R.drawable.subglutesbarbellhipthrusts, wobarbellhipthrust.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Goblet Squat", 3, "12;12;10", "0;0;0", R.drawable.subquadgobletsquat, wogobletsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Legged Cable Kickback", 3, "10;10;8", "0;0;0", R.drawable.subglutesoneleggedcablekickback, wooneleggedcablekickback.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 7: five exercises, counts 4+4+3+2+2 = 15.
            case 7:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 4, "12;12;10;8", "0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 4, "12;12;10;10", "0;0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 3, "10;8;8", "0;0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Raise", 2, "12;12", "0;0", R.drawable.subabslegraise, wolegraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "15;15", "0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 8: five exercises, counts 4+4+3+3+3 = 17.
            case 8:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 4, "10;10;8;8", "0;0;0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "15;15;12", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "10;8;8", "0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 3, "15;15;12", "0;0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 9: five exercises, counts 3+4+4+3+4 = 18.
            case 9:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 3, "10;8;8", "0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 4, "10;10;8;8", "0;0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 4, "10;10;8;8", "0;0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3, "10;8;8", "0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Pulldown", 4, "12;10;10;10", "0;0;0;0", R.drawable.subbackclosegrippulldown, woclosegrippulldown.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;

            // Unlisted rows add nothing, and control still reaches the MyExercises launch below.
            default:
                break;
        }

        // Passes the title2 value used as the map key above.
        Intent intentNext = new Intent(context, MyExercises.class).putExtra("workoutname", workoutName);
        // Flags match AddWorkoutPlan1, so tiles from any column reuse the same MyExercises
        // instance if one is on the stack.
        intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 is shared by all five columns, so the host cannot tell which column
        // started MyExercises from the code alone.
        context.startActivityForResult(intentNext, 0);
    }

    /**
     * Third-column variant of the create-if-missing then launch sequence, keyed by title3.
     */
    private void AddWorkoutPlan3(Context getContext, int position){

        // Read before the switch, so row 0, which has no case, still gets a title for the launch.
        String workoutName = title3.get(position);
        // There is no case for row 0 here, so a tap on row 0 only launches MyExercises with
        // title3.get(0); this method puts nothing into the map for that name.
        switch(position){
            // Row 1: seven exercises, counts 3+3+3+3+4+3+2 = 21.
            case 1:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3, "10;8;8", "0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 3, "10;8;8", "0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;8;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "10;10;8", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "15;15;15", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Raise", 2, "12;12", "0;0", R.drawable.subabslegraise, wolegraise.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 2: six exercises, counts 3+3+3+2+2+2 = 15.
            case 2:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 3, "10;8;8", "0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 3, "10;10;8", "0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Extensions", 3, "10;8;8", "0;0;0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 2, "15;15", "0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 2, "12;12", "0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Raise", 2, "10;10", "0;0", R.drawable.subabslegraise, wolegraise.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 3: five exercises, counts 3+3+3+3+2 = 14.
            case 3:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Squat", 3, "10;10;8", "0;0;0", R.drawable.subquaddumbellsquat, wodumbellsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;10;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "12;12;10", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "15;15;15", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Crunches", 2, "15;15", "0;0", R.drawable.subabcrunches, wocrunches.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 4: five exercises, counts 4+4+3+2+4 = 17.
            case 4:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 4, "12;12;10;8", "0;0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 4, "12;10;10;10", "0;0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 3, "12;12;12", "0;0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Barbell Bench Press", 2, "10;10", "0;0", R.drawable.subtricepsclosegripbarbellbenchpress, woclosegripbarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 4, "12;12;10;10", "0;0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 5: six exercises, counts 3+2+3+2+3+3 = 16. The count-2 lines pair with strings
            // such as "6;6" and "10;8".
            case 5:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 3, "10;10;10", "0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Pullup", 2, "6;6", "0;0", R.drawable.subbackwidegrippullup, wowidegrippullup.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "10;8;8", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Chest Press", 2, "10;8", "0;0", R.drawable.subchestseatedchestpress, woseatedchestpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 3, "12;12;10", "0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "10;8;8", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 6: four exercises, counts 3+2+3+2 = 10, the smallest total in this column.
            case 6:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;10;10", "0;0;0", R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bent Over Row", 2, "10;10", "0;0", R.drawable.sublatsbentoverrow, wobentoverrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 3, "12;10;10", "0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Pec Deck Flyes", 2, "10;10", "0;0", R.drawable.subchestpecdeckflyes, wopecdeckflyes.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 7: five exercises, counts 4+4+4+3+3 = 18.
            case 7:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 4, "12;12;10;10", "0;0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 4, "12;12;10;10", "0;0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 4, "12;10;10;8", "0;0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Machine Bicep Curl", 3, "10;10;8", "0;0;0", R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "10;10;10", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 8: six exercises, counts 3+3+3+3+2+3 = 17.
            case 8:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 3, "10;8;8", "0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Dumbbell Press", 3, "10;10;10", "0;0;0", R.drawable.subchestinclinedumbellpress, woinclinedumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Bench Press", 3, "10;8;8", "0;0;0", R.drawable.subchestbarbellbenchpress, wobarbellbenchpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 3, "12;12;12", "0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Flyes", 2, "12;12", "0;0", R.drawable.subchestdumbellflyes, wodumbellflyes.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown", 3, "10;8;8", "0;0;0", R.drawable.subtricepstriceppushdowns, wotriceppushdown.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 9: five exercises, counts 4+3+3+3+3 = 16.
            case 9:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 4, "10;10;10;8", "0;0;0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Tricep Pushdown With Rope", 3, "10;8;8", "0;0;0", R.drawable.subtricepstriceppushdownsrope, wotricepspushdownropeattachment.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Incline Hammer Curls", 3, "10;10;8", "0;0;0", R.drawable.subbicepinclinehammercurls, woinclinehammercurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Skullcrusher", 3, "10;10;10", "0;0;0", R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Machine Bicep Curl", 3, "10;8;8", "0;0;0", R.drawable.subbicepmachinebicepcurls, womachinebicepcurl.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;

            // Catches row 0 and anything past 9. Both fall through to the launch without adding an
            // entry.
            default:
                break;
        }

        // Launches with the title3 key, whether or not the switch above built an entry for it.
        Intent intentNext = new Intent(context, MyExercises.class).putExtra("workoutname", workoutName);
        intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Stored Activity again, since the Context passed in is used only for saving.
        context.startActivityForResult(intentNext, 0);
    }

    /**
     * Fourth-column variant, keyed by title4. It has presets only for rows 4 through 9.
     */
    private void AddWorkoutPlan4(Context getContext, int position){

        // Taken from title4 at this row. The launch below uses this string even for rows without a
        // preset.
        String workoutName = title4.get(position);
        // Rows 0 to 3 have no case here. A tap on them opens MyExercises with that title without
        // adding anything to the map in this method.
        switch(position){
            // Row 4: six exercises, counts 3+4+3+3+3+3 = 19.
            case 4:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 3, "10;8;8", "0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 4, "12;10;10;8", "0;0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Close-Grip Pulldown", 3, "12;10;10", "0;0;0", R.drawable.subbackclosegrippulldown, woclosegrippulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "15;15;15", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "12;12;10", "0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Cross-Body Crunch", 3, "12;12;10", "0;0;0", R.drawable.subabcrossbodycrunch, wocrossbodycrunch.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 5: five exercises of count 3, 15 in total.
            case 5:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 3, "12;12;10", "0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 3, "10;8;8", "0;0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "12;12;12", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hanging Leg Raise", 3, "10;8;8", "0;0;0", R.drawable.subabhanginglegraise, wohanginglegraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Weighted Crunches", 3, "8;8;8", "0;0;0", R.drawable.subabweightedcrunches, woweightedcrunches.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 6: five exercises, counts 2+3+3+3+3 = 14. The last line's string "18;15;15" has
            // three entries to match its count of 3.
            case 6:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Bodyweight Lunge", 2, "12;12", "0;0", R.drawable.subquadbodyweightlunge, wobodyweightlunge.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Squat", 3, "12;12;10", "0;0;0", R.drawable.subglutessquat, wosquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Step-Up with Knee Raise", 3, "10;10;10", "0;0;0", R.drawable.subglutesstepupkneeraise, wostepupwithkneeraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Prone Leg Curl", 3, "12;12;10", "0;0;0", R.drawable.subhamstringpronelegcurl, wopronelegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Calf Raise", 3, "18;15;15", "0;0;0", R.drawable.subcalvesstandingcalfraise, wostandingcalfraise.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 7: five exercises, counts 4+3+4+3+2 = 16.
            case 7:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Deadlift", 4, "12;12;10;10", "0;0;0;0", R.drawable.subbackbarbelldeadlift, wobarbelldeadlift.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Front Squat", 3, "10;8;8", "0;0;0", R.drawable.subquadbarbellfrontsquat, wobarbellfrontsquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 4, "12;12;10;10", "0;0;0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "15;15;12", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Raise", 2, "15;12", "0;0", R.drawable.subabslegraise, wolegraise.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 8: six exercises, counts 3+3+2+3+2+2 = 15.
            case 8:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Lat Pulldown", 3, "10;10;10", "0;0;0", R.drawable.sublatswidegriplatpulldown, wowidegriplatpulldown.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("One-Arm Dumbbell Row", 3, "10;10;8", "0;0;0", R.drawable.subbackonearmdumbellrow, woonearmdumbbellrow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 2, "12;12", "0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Wide-Grip Seated Cable Row", 3, "12;12;10", "0;0;0", R.drawable.subbackwidegripseatedcablerow, wowidegripseatedcablerow.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Bicep Curl", 2, "12;12", "0;0", R.drawable.subbicepdumbellbicepcurls, wodumbbellbicepcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Hammer Curls", 2, "12;12", "0;0", R.drawable.subbicephammercurls, wohammercurls.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 9: five exercises, counts 4+2+4+4+3 = 17.
            case 9:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 4, "12;10;8;8", "0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Romanian Deadlift With Dumbbells", 2, "10;8", "0;0", R.drawable.subhamsromdeadliftswithdumbells, woromandeadliftwithdumbbells.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subquadlegpress, wolegpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Extensions", 4, "10;10;8;8", "0;0;0;0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Barbell Calf Raise", 3, "15;15;15", "0;0;0", R.drawable.subcalvesstandingbarbellcalfraise, wostandingbarbellcalfraise.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;

            // Rows 0 to 3 and rows past 9 land here with nothing added.
            default:
                break;
        }

        // Same extra name as the other columns, so MyExercises receives the title in the same way
        // regardless of column.
        Intent intentNext = new Intent(context, MyExercises.class).putExtra("workoutname", workoutName);
        intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intentNext, 0);
    }

    /**
     * Fifth-column variant, keyed by title5. It has presets only for rows 8 and 9.
     */
    private void AddWorkoutPlan5(Context getContext, int position){

        // Read before the switch so rows 0 to 7 still have a name for the launch.
        String workoutName = title5.get(position);
        // Only rows 8 and 9 add anything. Every other row goes straight to the launch.
        switch(position){
            // Row 8: four exercises, counts 4+3+2+3 = 12.
            case 8:
                // As in the other columns, an existing entry under this title is left as it is and
                // no save happens.
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Barbell Back Squat", 4, "10;10;8;8", "0;0;0;0", R.drawable.subquadbarbellbacksquat, wobarbellbacksquat.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Leg Extensions", 3, "12;10;10", "0;0;0", R.drawable.subquadlegextensions, wolegextensions.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Leg Curl", 2, "12;10", "0;0", R.drawable.subhamstringseatedlegcurl, woseatedlegcurl.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Calf Raise", 3, "12;12;12", "0;0;0", R.drawable.subcalvesstandingdumbellcalfraise, wostandingdumbellcalfraise.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;
            // Row 9: five exercises, counts 3+4+4+3+3 = 17.
            case 9:
                if(MainWorkouts.workoutsMap.get(workoutName) == null){
                    MainWorkouts.workoutsMap.put(workoutName, new myworkoutsdata());

                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Side Laterals to Front Raise", 3, "12;12;10", "0;0;0", R.drawable.subshouldersidelateraltofrontraise, wosidelateralstofrontraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", 4, "10;10;8;8", "0;0;0;0", R.drawable.subshoulderdumbbelllateralraise, wodumbbelllateralraise.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Seated Dumbbell Press", 4, "10;10;8;8", "0;0;0;0", R.drawable.subshoulderseateddumbellpress, woseateddumbbellpress.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Face Pull", 3, "12;10;10", "0;0;0", R.drawable.subshoulderfacepull, wofacefulls.class, null, null, null);
                    MainWorkouts.workoutsMap.get(workoutName).addExerciseAndDataToWorkout("Standing Dumbbell Upright Row", 3, "10;10;8", "0;0;0", R.drawable.subtrapsstandingdumbelluprightrow, wostandingdumbbelluprightrow.class, null, null, null);

                    helperUtils.saveWorkoutsMapToFile(getContext);
                }
                break;

            // Reached by rows 0 to 7 and by any row past 9.
            default:
                break;
        }

        // Launches MyExercises with title5, built above or not.
        Intent intentNext = new Intent(context, MyExercises.class).putExtra("workoutname", workoutName);
        intentNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intentNext, 0);
    }

    /**
     * Opens a popup describing the column-one tile of a row. Its single action button either runs
     * AddWorkoutPlan1 or opens BuyPro, depending on the same pro and row test that getView uses.
     * The getContext argument is the tapped icon's context and is used for inflating and for the
     * dialog.
     */
    private void showInfoDialog1(Context getContext, int position) {
        // Inflated with a null parent, so layout_ attributes on the root of
        // mainworkoutinflatedinfo are not applied. The window size is set in code a few lines
        // below instead.
        View view = LayoutInflater.from(getContext).inflate(R.layout.mainworkoutinflatedinfo, null);
        // Declared final so the button listeners below can dismiss this same dialog.
        final Dialog dialog = new Dialog(getContext);
        try{
            // requestFeature must run before setContentView, which is why it comes first. Any
            // exception it throws is caught and ignored, so the dialog still opens.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }catch(Exception e)
        {

        }
        // The content view is set before setLayout because the size applies to the window that now
        // holds it.
        dialog.setContentView(view);
        // Both dimensions wrap the content, so the popup is as large as the inflated layout needs.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Shown before the fields are filled. The texts set below still appear because they change
        // views that already belong to the shown content.
        dialog.show();

        // Looked up on the inflated view rather than on the dialog, which finds the same children.
        // They are declared final so the click listener can read functionButton's label.
        final TextView thisWorkoutIsAvailableInPro = (TextView) view.findViewById(R.id.thisWorkoutIsAvailableInPro);
        final TextView workoutName = (TextView) view.findViewById(R.id.workoutName);
        final TextView workoutDetails = (TextView) view.findViewById(R.id.workoutDetails);
        final TextView workoutsAndExerciseCount = (TextView) view.findViewById(R.id.workoutsAndExerciseCount);
        final TextView goal = (TextView) view.findViewById(R.id.goal);
        final TextView targetGroup = (TextView) view.findViewById(R.id.targetGroup);
        final TextView skillLevel = (TextView) view.findViewById(R.id.skillLevel);
        final Button functionButton = (Button) view.findViewById(R.id.functionButton);
        final ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        // Name and description come from the column-one lists at this row.
        workoutName.setText(title1.get(position));
        workoutDetails.setText(desc1.get(position));
        // Built from the first five characters of the title plus " of " plus the first character
        // of the row heading. A title beginning "Day 3" under a heading beginning "4" would read
        // "Day 3 of 4". A title under five characters or an empty heading throws
        // StringIndexOutOfBoundsException here.
        workoutsAndExerciseCount.setText(title1.get(position).substring(0, 5) + " of " + maintitle.get(position).substring(0, 1));
        // Goal, target group and skill level come from the column-one lists at the same row index.
        goal.setText(goal1.get(position));
        targetGroup.setText(targetGroup1.get(position));
        skillLevel.setText(skillLevel1.get(position));

        // Pro users get every row unlocked. Otherwise rows 0 and 1 are free, and rows from 2 on
        // show the pro notice and an upgrade button. getView applies the same test to the icons
        // and tile taps, so changing the number of free rows means changing every copy of it.
        if(helperUtils.isPro){
            thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }
        else{
            // Row 2 is the first locked row: position 1 stays open, position 2 shows "UPGRADE TO
            // PRO".
            if(position >= 2){
                thisWorkoutIsAvailableInPro.setVisibility(View.VISIBLE);
                functionButton.setText("UPGRADE TO PRO");
                functionButton.setTextColor(Color.YELLOW);
            } else {
                // The notice is hidden again here, explicitly, because the layout's own default
                // visibility for it is not relied on.
                thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
                functionButton.setText("GO TO WORKOUT ->");
                functionButton.setTextColor(Color.WHITE);
            }
        }

        // The click handler decides what to do by reading the label that was set above, rather
        // than by re-checking isPro.
        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label string must match the one set above exactly. Any other text, including
                // a reworded open label, sends the tap to the upgrade branch.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    // Dismissed in both branches before any activity starts, so the popup does not
                    // stay open over the list.
                    dialog.dismiss();
                    // Uses the tapped button's context for the save, then the same
                    // create-if-missing and launch path as tapping the tile image.
                    AddWorkoutPlan1(v.getContext(), position);
                }
                else{
                    dialog.dismiss();
                    // BuyPro is started with plain startActivity, so no result returns to this
                    // list. The flags reuse an existing BuyPro instance in the task instead of
                    // stacking another.
                    Intent proIntent = new Intent(v.getContext(), BuyPro.class);
                    proIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Started through the stored Activity, not the dialog's context.
                    context.startActivity(proIntent);
                }
            }
        });
        // Closing only dismisses the popup. Nothing is created, saved or launched.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Second-column popup: same layout and gating as showInfoDialog1, but filled from the *2 lists
     * and acting through AddWorkoutPlan2.
     */
    private void showInfoDialog2(Context getContext, int position) {
        View view = LayoutInflater.from(getContext).inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog dialog = new Dialog(getContext);
        try{
            // Must precede setContentView as in the first dialog. A failure is ignored.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }catch(Exception e)
        {

        }
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Shown first and then populated, as in showInfoDialog1.
        dialog.show();

        final TextView thisWorkoutIsAvailableInPro = (TextView) view.findViewById(R.id.thisWorkoutIsAvailableInPro);
        final TextView workoutName = (TextView) view.findViewById(R.id.workoutName);
        final TextView workoutDetails = (TextView) view.findViewById(R.id.workoutDetails);
        final TextView workoutsAndExerciseCount = (TextView) view.findViewById(R.id.workoutsAndExerciseCount);
        final TextView goal = (TextView) view.findViewById(R.id.goal);
        final TextView targetGroup = (TextView) view.findViewById(R.id.targetGroup);
        final TextView skillLevel = (TextView) view.findViewById(R.id.skillLevel);
        final Button functionButton = (Button) view.findViewById(R.id.functionButton);
        final ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        // Name and description for the tile in column two of this row.
        workoutName.setText(title2.get(position));
        workoutDetails.setText(desc2.get(position));
        // The " of " part still comes from maintitle at the same row, so the same five-character
        // and one-character limits apply as in column one.
        workoutsAndExerciseCount.setText(title2.get(position).substring(0, 5) + " of " + maintitle.get(position).substring(0, 1));
        // The detail lines read the *2 lists, keeping this popup aligned with tile two.
        goal.setText(goal2.get(position));
        targetGroup.setText(targetGroup2.get(position));
        skillLevel.setText(skillLevel2.get(position));

        // Same unlock rule as the other popups: pro, or a row index below 2.
        if(helperUtils.isPro){
            thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }
        else{
            // Rows 2 and above are locked for non-pro users in every column, not only in column
            // one.
            if(position >= 2){
                thisWorkoutIsAvailableInPro.setVisibility(View.VISIBLE);
                functionButton.setText("UPGRADE TO PRO");
                functionButton.setTextColor(Color.YELLOW);
            } else {
                thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
                functionButton.setText("GO TO WORKOUT ->");
                functionButton.setTextColor(Color.WHITE);
            }
        }

        // The listener branches on the label, so the two label strings in this method must stay in
        // step.
        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact match on "GO TO WORKOUT ->" chooses the workout path, and anything else
                // chooses the upgrade path.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    dialog.dismiss();
                    // Builds, if missing, and opens the column-two preset for this row.
                    AddWorkoutPlan2(v.getContext(), position);
                }
                else{
                    dialog.dismiss();
                    // Same BuyPro launch as the other popups.
                    Intent proIntent = new Intent(v.getContext(), BuyPro.class);
                    proIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(proIntent);
                }
            }
        });
        // The close icon only dismisses the popup.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Third-column popup. Its open action goes to AddWorkoutPlan3, which has no preset for row 0,
     * so opening row 0 from here only launches MyExercises with title3.get(0).
     */
    private void showInfoDialog3(Context getContext, int position) {
        View view = LayoutInflater.from(getContext).inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog dialog = new Dialog(getContext);
        try{
            // Same ordering constraint: the feature request has to come before the content view.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }catch(Exception e)
        {

        }
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The window is sized before it is shown, and the fields are filled after.
        dialog.show();

        final TextView thisWorkoutIsAvailableInPro = (TextView) view.findViewById(R.id.thisWorkoutIsAvailableInPro);
        final TextView workoutName = (TextView) view.findViewById(R.id.workoutName);
        final TextView workoutDetails = (TextView) view.findViewById(R.id.workoutDetails);
        final TextView workoutsAndExerciseCount = (TextView) view.findViewById(R.id.workoutsAndExerciseCount);
        final TextView goal = (TextView) view.findViewById(R.id.goal);
        final TextView targetGroup = (TextView) view.findViewById(R.id.targetGroup);
        final TextView skillLevel = (TextView) view.findViewById(R.id.skillLevel);
        final Button functionButton = (Button) view.findViewById(R.id.functionButton);
        final ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        // Reads title3 and desc3 at this row.
        workoutName.setText(title3.get(position));
        workoutDetails.setText(desc3.get(position));
        // The label combines title3's first five characters with the row heading's first
        // character, for example "Day 3" and "4" give "Day 3 of 4".
        workoutsAndExerciseCount.setText(title3.get(position).substring(0, 5) + " of " + maintitle.get(position).substring(0, 1));
        // Goal, target group and skill level for tile three.
        goal.setText(goal3.get(position));
        targetGroup.setText(targetGroup3.get(position));
        skillLevel.setText(skillLevel3.get(position));

        // Pro check first: with isPro set, the row index is ignored.
        if(helperUtils.isPro){
            thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }
        else{
            // Locks rows 2 and up for non-pro users, matching the ic_getpro icon that getView
            // shows on those rows.
            if(position >= 2){
                thisWorkoutIsAvailableInPro.setVisibility(View.VISIBLE);
                functionButton.setText("UPGRADE TO PRO");
                functionButton.setTextColor(Color.YELLOW);
            } else {
                thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
                functionButton.setText("GO TO WORKOUT ->");
                functionButton.setTextColor(Color.WHITE);
            }
        }

        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label-driven branching again. Keep this string identical to the one set above.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    dialog.dismiss();
                    // Goes through AddWorkoutPlan3, which decides per row whether there is
                    // anything to build.
                    AddWorkoutPlan3(v.getContext(), position);
                }
                else{
                    dialog.dismiss();
                    // Same BuyPro intent as in the other columns.
                    Intent proIntent = new Intent(v.getContext(), BuyPro.class);
                    proIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(proIntent);
                }
            }
        });
        // Dismiss only, with no other effect.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Fourth-column popup. AddWorkoutPlan4 has presets only for rows 4 to 9, so opening rows 0 or
     * 1 from here leads straight to MyExercises without adding an entry.
     */
    private void showInfoDialog4(Context getContext, int position) {
        View view = LayoutInflater.from(getContext).inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog dialog = new Dialog(getContext);
        try{
            // Feature request before setContentView, with any exception ignored.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }catch(Exception e)
        {

        }
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Shown before the view fields are set, as in the other popups.
        dialog.show();

        final TextView thisWorkoutIsAvailableInPro = (TextView) view.findViewById(R.id.thisWorkoutIsAvailableInPro);
        final TextView workoutName = (TextView) view.findViewById(R.id.workoutName);
        final TextView workoutDetails = (TextView) view.findViewById(R.id.workoutDetails);
        final TextView workoutsAndExerciseCount = (TextView) view.findViewById(R.id.workoutsAndExerciseCount);
        final TextView goal = (TextView) view.findViewById(R.id.goal);
        final TextView targetGroup = (TextView) view.findViewById(R.id.targetGroup);
        final TextView skillLevel = (TextView) view.findViewById(R.id.skillLevel);
        final Button functionButton = (Button) view.findViewById(R.id.functionButton);
        final ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        // Reads title4 and desc4 for this row.
        workoutName.setText(title4.get(position));
        workoutDetails.setText(desc4.get(position));
        // Throws if title4 at this row is under five characters or the heading is empty, as in the
        // other columns.
        workoutsAndExerciseCount.setText(title4.get(position).substring(0, 5) + " of " + maintitle.get(position).substring(0, 1));
        // Detail lines come from the *4 lists.
        goal.setText(goal4.get(position));
        targetGroup.setText(targetGroup4.get(position));
        skillLevel.setText(skillLevel4.get(position));

        // The same isPro branch as the other popups.
        if(helperUtils.isPro){
            thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }
        else{
            // Rows from 2 on are locked when not pro.
            if(position >= 2){
                thisWorkoutIsAvailableInPro.setVisibility(View.VISIBLE);
                functionButton.setText("UPGRADE TO PRO");
                functionButton.setTextColor(Color.YELLOW);
            } else {
                thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
                functionButton.setText("GO TO WORKOUT ->");
                functionButton.setTextColor(Color.WHITE);
            }
        }

        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the workout path only when the label matches exactly.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    dialog.dismiss();
                    // Dismissal has already happened, and this runs the column-four
                    // create-and-launch path.
                    AddWorkoutPlan4(v.getContext(), position);
                }
                else{
                    dialog.dismiss();
                    // Upgrade path, identical to the other popups.
                    Intent proIntent = new Intent(v.getContext(), BuyPro.class);
                    proIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(proIntent);
                }
            }
        });
        // The close icon just dismisses.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Fifth-column popup. AddWorkoutPlan5 builds presets only for rows 8 and 9, so for non-pro
     * users, who can open only rows 0 and 1, the open action never adds an entry here.
     */
    private void showInfoDialog5(Context getContext, int position) {
        View view = LayoutInflater.from(getContext).inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog dialog = new Dialog(getContext);
        try{
            // Same guarded feature request as the other popups.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }catch(Exception e)
        {

        }
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Shown, then filled below.
        dialog.show();

        final TextView thisWorkoutIsAvailableInPro = (TextView) view.findViewById(R.id.thisWorkoutIsAvailableInPro);
        final TextView workoutName = (TextView) view.findViewById(R.id.workoutName);
        final TextView workoutDetails = (TextView) view.findViewById(R.id.workoutDetails);
        final TextView workoutsAndExerciseCount = (TextView) view.findViewById(R.id.workoutsAndExerciseCount);
        final TextView goal = (TextView) view.findViewById(R.id.goal);
        final TextView targetGroup = (TextView) view.findViewById(R.id.targetGroup);
        final TextView skillLevel = (TextView) view.findViewById(R.id.skillLevel);
        final Button functionButton = (Button) view.findViewById(R.id.functionButton);
        final ImageView closeBtn = (ImageView) view.findViewById(R.id.closeBtn);

        // Reads title5 and desc5 for this row.
        workoutName.setText(title5.get(position));
        workoutDetails.setText(desc5.get(position));
        // The same substring limits apply: at least five characters of title5 and one of the
        // heading.
        workoutsAndExerciseCount.setText(title5.get(position).substring(0, 5) + " of " + maintitle.get(position).substring(0, 1));
        // Detail lines come from the *5 lists.
        goal.setText(goal5.get(position));
        targetGroup.setText(targetGroup5.get(position));
        skillLevel.setText(skillLevel5.get(position));

        // Pro bypasses the row test.
        if(helperUtils.isPro){
            thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }
        else{
            // Non-pro lock for row 2 and above.
            if(position >= 2){
                thisWorkoutIsAvailableInPro.setVisibility(View.VISIBLE);
                functionButton.setText("UPGRADE TO PRO");
                functionButton.setTextColor(Color.YELLOW);
            } else {
                thisWorkoutIsAvailableInPro.setVisibility(View.GONE);
                functionButton.setText("GO TO WORKOUT ->");
                functionButton.setTextColor(Color.WHITE);
            }
        }

        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label comparison picks the workout path.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    dialog.dismiss();
                    // Runs the column-five create-and-launch path for this row.
                    AddWorkoutPlan5(v.getContext(), position);
                }
                else{
                    dialog.dismiss();
                    // Upgrade path as in the other columns.
                    Intent proIntent = new Intent(v.getContext(), BuyPro.class);
                    proIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(proIntent);
                }
            }
        });
        // The close icon only dismisses.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds one list row. It reuses or inflates the row view, sets visibility, texts, shadows,
     * icons and images for the five tiles from the lists at this position, then reattaches all ten
     * click listeners so they capture the current position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Holds cached child views so recycled rows skip findViewById.
        ViewHolder viewHolder;

        // A null view means there is no row to recycle. The layout is inflated and its children
        // are looked up once and cached in a ViewHolder stored as the view's tag. A recycled row
        // takes the holder back from its tag instead.
        if(view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the list supplies default layout params when it adds
            // the row.
            view = inflater.inflate(R.layout.planslistadapter, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else{

            // Assumes every recycled view came from this method and so carries a ViewHolder tag.
            // Any other view passed in would fail this cast.
            viewHolder = (ViewHolder) view.getTag();
        }

        // Row heading, also the item ArrayAdapter holds for this position.
        viewHolder.maintitleTV.setText(maintitle.get(position));

        // Each tile's visibility is set in both directions because a recycled row may still show
        // or hide tiles according to an earlier position. An empty title hides the tile's whole
        // container. Tiles are checked from five down to one, and the order does not change the
        // result.
        if(title5.get(position).equals(""))
            viewHolder.layout5.setVisibility(View.GONE);
        else
            viewHolder.layout5.setVisibility(View.VISIBLE);

        if(title4.get(position).equals(""))
            viewHolder.layout4.setVisibility(View.GONE);
        else
            viewHolder.layout4.setVisibility(View.VISIBLE);

        if(title3.get(position).equals(""))
            viewHolder.layout3.setVisibility(View.GONE);
        else
            viewHolder.layout3.setVisibility(View.VISIBLE);

        if(title2.get(position).equals(""))
            viewHolder.layout2.setVisibility(View.GONE);
        else
            viewHolder.layout2.setVisibility(View.VISIBLE);

        // Column one is checked the same way, so a row whose title1 is empty shows no first tile.
        if(title1.get(position).equals(""))
            viewHolder.layout1.setVisibility(View.GONE);
        else
            viewHolder.layout1.setVisibility(View.VISIBLE);

        // The title shadow colour depends only on the row index. Row 1 also uses a radius of 3
        // where the others use 5. Rows past 9 match no case, so their shadow is whatever the
        // recycled view last had.
        switch(position){
            case 0:
                // setShadowLayer takes radius, x offset, y offset and colour. Here each title gets
                // a 5-pixel blur shifted 1 pixel right and down.
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.RED);
                break;
            case 1:
                // Row 1 differs from the other rows in both colour and the smaller blur radius of
                // 3.
                viewHolder.titleTV1.setShadowLayer(3, 1, 1, Color.GREEN);
                viewHolder.titleTV2.setShadowLayer(3, 1, 1, Color.GREEN);
                viewHolder.titleTV3.setShadowLayer(3, 1, 1, Color.GREEN);
                viewHolder.titleTV4.setShadowLayer(3, 1, 1, Color.GREEN);
                viewHolder.titleTV5.setShadowLayer(3, 1, 1, Color.GREEN);
                break;
            case 2:
                // Row 2 uses gray.
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.GRAY);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.GRAY);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.GRAY);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.GRAY);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.GRAY);
                break;
            case 3:
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.RED);
                break;
            case 4:
                // Row 4 uses blue.
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.BLUE);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.BLUE);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.BLUE);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.BLUE);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.BLUE);
                break;
            case 5:
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.RED);
                break;
            case 6:
                // Row 6 uses cyan.
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.CYAN);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.CYAN);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.CYAN);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.CYAN);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.CYAN);
                break;
            case 7:
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.RED);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.RED);
                break;
            case 8:
                // Rows 8 and 9 share black.
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.BLACK);
                break;
            case 9:
                viewHolder.titleTV1.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV2.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV3.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV4.setShadowLayer(5, 1, 1, Color.BLACK);
                viewHolder.titleTV5.setShadowLayer(5, 1, 1, Color.BLACK);
                break;
        }

        // Titles are set even on hidden tiles. An empty title just leaves the hidden text view
        // empty.
        viewHolder.titleTV1.setText(title1.get(position));
        viewHolder.titleTV2.setText(title2.get(position));
        viewHolder.titleTV3.setText(title3.get(position));
        viewHolder.titleTV4.setText(title4.get(position));
        viewHolder.titleTV5.setText(title5.get(position));

        // Subtitle text for each tile from the parallel subTitle lists.
        viewHolder.subtitleTV1.setText(subTitle1.get(position));
        viewHolder.subtitleTV2.setText(subTitle2.get(position));
        viewHolder.subtitleTV3.setText(subTitle3.get(position));
        viewHolder.subtitleTV4.setText(subTitle4.get(position));
        viewHolder.subtitleTV5.setText(subTitle5.get(position));

        // The icon signals what the info popup will offer. It mirrors the pro and row test in
        // showInfoDialogN, so a row with the ic_getpro icon opens a popup with the upgrade button.
        if(helperUtils.isPro){
            viewHolder.info1.setBackgroundResource(R.drawable.icinfo);
            viewHolder.info2.setBackgroundResource(R.drawable.icinfo);
            viewHolder.info3.setBackgroundResource(R.drawable.icinfo);
            viewHolder.info4.setBackgroundResource(R.drawable.icinfo);
            viewHolder.info5.setBackgroundResource(R.drawable.icinfo);
        }
        else{
            // Both branches set all five icons, because a recycled view from a locked row would
            // otherwise keep ic_getpro on an unlocked row.
            if(position >= 2){
                viewHolder.info1.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.info2.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.info3.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.info4.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.info5.setBackgroundResource(R.drawable.ic_getpro);
            } else {
                viewHolder.info1.setBackgroundResource(R.drawable.icinfo);
                viewHolder.info2.setBackgroundResource(R.drawable.icinfo);
                viewHolder.info3.setBackgroundResource(R.drawable.icinfo);
                viewHolder.info4.setBackgroundResource(R.drawable.icinfo);
                viewHolder.info5.setBackgroundResource(R.drawable.icinfo);
            }
        }

        // Each background entry is unboxed to an int resource id, so a null entry here throws
        // NullPointerException.
        viewHolder.backgroundImg1.setImageResource(backimage1.get(position));
        viewHolder.backgroundImg2.setImageResource(backimage2.get(position));
        viewHolder.backgroundImg3.setImageResource(backimage3.get(position));
        viewHolder.backgroundImg4.setImageResource(backimage4.get(position));
        viewHolder.backgroundImg5.setImageResource(backimage5.get(position));

        // Listeners are replaced on every bind, so a recycled view's click always uses the
        // position it now shows, not the one it was first built for.
        viewHolder.backgroundImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked rows show the general upgrade dialog and return before AddWorkoutPlan1,
                // so nothing is added to the map or launched for them.
                if(!helperUtils.isPro) {
                    if (position >= 2) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Available in Pro.", "This is available in the PRO version.");
                        return;
                    }
                }
                // Unlocked path: build if missing, then open MyExercises.
                AddWorkoutPlan1(v.getContext(), position);
            }
        });
        // Same gate for column two, checked at click time, so a change to isPro after binding
        // takes effect without rebinding.
        viewHolder.backgroundImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!helperUtils.isPro) {
                    if (position >= 2) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Available in Pro.", "This is available in the PRO version.");
                        return;
                    }
                }
                // Column-two create-and-launch for this row.
                AddWorkoutPlan2(v.getContext(), position);
            }
        });
        // Column-three gate. Unlocked row 0 reaches AddWorkoutPlan3, which has no preset for it.
        viewHolder.backgroundImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!helperUtils.isPro) {
                    if (position >= 2) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Available in Pro.", "This is available in the PRO version.");
                        return;
                    }
                }
                AddWorkoutPlan3(v.getContext(), position);
            }
        });
        // Column-four gate. Rows 0 and 1, the only free ones, have no preset in AddWorkoutPlan4.
        viewHolder.backgroundImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!helperUtils.isPro) {
                    if (position >= 2) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Available in Pro.", "This is available in the PRO version.");
                        return;
                    }
                }
                AddWorkoutPlan4(v.getContext(), position);
            }
        });
        // Column-five gate. Rows 0 and 1 have no preset in AddWorkoutPlan5 either, so the launch
        // happens without an entry being built.
        viewHolder.backgroundImg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!helperUtils.isPro) {
                    if (position >= 2) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Available in Pro.", "This is available in the PRO version.");
                        return;
                    }
                }
                AddWorkoutPlan5(v.getContext(), position);
            }
        });

        // Info taps are not gated here. showInfoDialog1 itself decides between offering the
        // workout and offering the upgrade.
        viewHolder.info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the icon's context so the dialog is created from the same window as the
                // list.
                showInfoDialog1(v.getContext(), position);
            }
        });
        // Column-two info popup for this row.
        viewHolder.info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog2(v.getContext(), position);
            }
        });
        // Column-three info popup for this row.
        viewHolder.info3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog3(v.getContext(), position);
            }
        });
        // Column-four info popup for this row.
        viewHolder.info4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog4(v.getContext(), position);
            }
        });
        // Column-five info popup for this row.
        viewHolder.info5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog5(v.getContext(), position);
            }
        });

        // Returns the possibly recycled view, now fully rebound for this position.
        return view;
    }

    /**
     * Static, so it holds no reference to the adapter or its Activity, only to the row's child
     * views.
     */
    static class ViewHolder{

        TextView maintitleTV;
        /**
         * Index N in these names lines up with list N and method N in the adapter, for example
         * titleTV3 shows title3 and its tile opens AddWorkoutPlan3.
         */
        TextView titleTV1, titleTV2, titleTV3, titleTV4, titleTV5;
        TextView subtitleTV1, subtitleTV2, subtitleTV3, subtitleTV4, subtitleTV5;
        /**
         * Info icons. Their background switches between icinfo and ic_getpro in getView.
         */
        ImageView info1, info2, info3, info4, info5;

        /**
         * Tile images. They carry both the backimage drawable and the tap-to-open listener.
         */
        ImageView backgroundImg1, backgroundImg2, backgroundImg3, backgroundImg4, backgroundImg5;

        /**
         * Tile containers. getView hides one whenever its title is an empty string.
         */
        RelativeLayout layout1, layout2, layout3, layout4, layout5;

        /**
         * Looks up every child once per inflated row. An id missing from planslistadapter leaves
         * its field null, and the first bind that touches that field throws NullPointerException.
         */
        ViewHolder(View view) {
            // Row heading view, filled from maintitle.
            maintitleTV = (TextView) view.findViewById(R.id.maintitleTV);

            titleTV1 = (TextView) view.findViewById(R.id.titleTV1);
            titleTV2 = (TextView) view.findViewById(R.id.titleTV2);
            titleTV3 = (TextView) view.findViewById(R.id.titleTV3);
            titleTV4 = (TextView) view.findViewById(R.id.titleTV4);
            titleTV5 = (TextView) view.findViewById(R.id.titleTV5);

            subtitleTV1 = (TextView) view.findViewById(R.id.subtitleTV1);
            subtitleTV2 = (TextView) view.findViewById(R.id.subtitleTV2);
            subtitleTV3 = (TextView) view.findViewById(R.id.subtitleTV3);
            subtitleTV4 = (TextView) view.findViewById(R.id.subtitleTV4);
            subtitleTV5 = (TextView) view.findViewById(R.id.subtitleTV5);

            info1 = (ImageView) view.findViewById(R.id.info1);
            info2 = (ImageView) view.findViewById(R.id.info2);
            info3 = (ImageView) view.findViewById(R.id.info3);
            info4 = (ImageView) view.findViewById(R.id.info4);
            info5 = (ImageView) view.findViewById(R.id.info5);

            backgroundImg1 = (ImageView) view.findViewById(R.id.backgroundImg1);
            backgroundImg2 = (ImageView) view.findViewById(R.id.backgroundImg2);
            backgroundImg3 = (ImageView) view.findViewById(R.id.backgroundImg3);
            backgroundImg4 = (ImageView) view.findViewById(R.id.backgroundImg4);
            backgroundImg5 = (ImageView) view.findViewById(R.id.backgroundImg5);

            // Containers are looked up last. Only their visibility is ever changed.
            layout1 = (RelativeLayout) view.findViewById(R.id.layout1);
            layout2 = (RelativeLayout) view.findViewById(R.id.layout2);
            layout3 = (RelativeLayout) view.findViewById(R.id.layout3);
            layout4 = (RelativeLayout) view.findViewById(R.id.layout4);
            layout5 = (RelativeLayout) view.findViewById(R.id.layout5);
        }
    }
}
