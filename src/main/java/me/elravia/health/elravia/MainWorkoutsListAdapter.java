package me.elravia.health.elravia;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class MainWorkoutsListAdapter extends ArrayAdapter<String> {

    // various workout difficulty levels
    private final String easy = "Easy";
    private final String intermediate = "Intermediate";
    private final String advanced = "Advanced";
    private final String extreme = "Extreme";

    // array lists for displaying recommended workouts
    private ArrayList<String> recoWorkoutsNameA;
    private ArrayList<String> recoWorkoutsDetailsA;
    private ArrayList<Integer> recoWorkoutsImgA;
    private ArrayList<String> recoWorkoutsTotalExercisesA;
    private ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountA;
    private ArrayList<String> recoWorkoutsGoalA;
    private ArrayList<String> recoWorkoutsTargetGroupA;
    private ArrayList<String> recoWorkoutsSkillLevelA;
    private ArrayList<String> recoWorkoutsToalWorkoutTimeA;

    private ArrayList<String> recommendedWorkoutDifficultyA;

    private ArrayList<String> recoWorkoutsNameB;
    private ArrayList<String> recoWorkoutsDetailsB;
    private ArrayList<Integer> recoWorkoutsImgB;
    private ArrayList<String> recoWorkoutsTotalExercisesB;
    private ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountB;
    private ArrayList<String> recoWorkoutsGoalB;
    private ArrayList<String> recoWorkoutsTargetGroupB;
    private ArrayList<String> recoWorkoutsSkillLevelB;
    private ArrayList<String> recoWorkoutsToalWorkoutTimeB;

    private ArrayList<String> recommendedWorkoutDifficultyB;

    private final Activity context;

    /**
     * Only recoWorkoutsNameA is handed to ArrayAdapter, so the adapter's item count and getItem
     * follow that list alone; id is passed on as the row layout resource.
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
        // Nothing here checks for null lists or that the A and B lists match in size; a null list
        // is stored as is and only fails when it is first used.
        this.context=context;
        // Each list is stored by reference, not copied, so later changes the caller makes to any
        // of these lists are visible through these fields.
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

}
