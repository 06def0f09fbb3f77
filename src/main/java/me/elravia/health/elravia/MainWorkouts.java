/*
 * Runs the workouts screen, which switches between three lists: fixed multi-day plans, paired
 * recommended workouts and the user's own custom workouts. onCreate picks a layout, may trim the
 * tab selector, and starts loadDataForActivity on the thread pool. That task's background step
 * fills the parallel content lists through initRecoWorkouts, builds the three adapters and
 * rebuilds mycworkoutlist from the shared workoutsMap. onPostExecute then attaches the adapters,
 * shows the tab stored in radioState through showCorrectWorkoutView, and only after that wires the
 * tab, add-button and list-item listeners. The static maps, list and custom adapter outlive any
 * one instance, and onPostResume refreshes that adapter whenever the screen comes back.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Every view reference below is looked up in onCreate and stays null until then, so the inner task
 * and all listeners depend on onCreate having run first. The content lists are instance fields
 * filled off the main thread, while workoutsMap, mycworkoutlist and mcwl are static and are shared
 * by every instance of the screen.
 */
public class MainWorkouts extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate before the loader starts. doInBackground passes it to all
     * three adapter constructors, and the add handler uses it to get the input method service, so
     * it must be assigned before loadDataForActivity is executed.
     */
    private Activity ctx;
    /**
     * Two of the selector's radio buttons. onCreate keeps these references only to shorten their
     * labels when the selector is trimmed; checking and listening go through radioWorkoutSelector
     * by id instead.
     */
    private RadioButton plansWorkout,customWorkout;
    /**
     * Source of new custom workout names. The add handler reads and trims it, clears it after a
     * successful add, and it is shown only on the custom tab.
     */
    private EditText customworkoutEditText;
    /**
     * Tab selector whose checked id drives showCorrectWorkoutView through the change listener. It
     * is hidden while loading and may lose two children in onCreate.
     */
    private RadioGroup radioWorkoutSelector;
    /**
     * Loading image, visible only between onPreExecute and onPostExecute.
     */
    private ImageView loading;
    /**
     * The three lists share one area of the layout. For each of the three tab codes,
     * showCorrectWorkoutView makes exactly one of them visible. Each list gets its adapter only in
     * onPostExecute, so all three are empty while the loading image shows.
     */
    private ListView recommendedWorkoutListView,planslistView,customworkoutslistv;
    /**
     * Adapter for the recommended tab. It is built in doInBackground from the twenty A/B lists and
     * attached in onPostExecute.
     */
    private MainWorkoutsListAdapter adapter;
    /**
     * Adapter for the plans tab. It is built from maintitle and the 35 per-day slot lists right
     * after initRecoWorkouts fills them.
     */
    private PlansListAdapter plansAdapter;
    /**
     * Public and static, so it outlives this instance. It is recreated over mycworkoutlist on
     * every load and stays null until the first load's background step finishes. That is why
     * onPostResume and showCorrectWorkoutView test it before calling notifyDataSetChanged.
     */
    public static mycustomworkoutslistadapter mcwl;
    /**
     * Holds the add controls; it is visible only on the custom tab.
     */
    private RelativeLayout addCustomLayout;
    private Button addCustomWorkout;
    /**
     * Helper text shown on the custom tab only while mycworkoutlist is empty; it is hidden again
     * as soon as a workout is added.
     */
    private TextView customWoHelperTV;
    /**
     * Shared store of workouts keyed by name. Custom entries have keys ending in '.custom' and
     * difficulty 'Custom'. Because the instance is a LinkedHashMap, it iterates in insertion
     * order, so the custom list rebuilt in doInBackground shows workouts in the order they were
     * added. The add handler writes to this map and then saves it through helperUtils.
     */
    public static HashMap<String, myworkoutsdata> workoutsMap = new LinkedHashMap<>();
    public static HashMap<String, myworkoutsdata> tempworkoutsMapForRename = new LinkedHashMap<>();
    public static HashMap<String, OverallData> overAll = new HashMap<>();
    public static HashMap<String, OverallDataWFloat> overAllWFloat = new HashMap<>();
    public static HashMap<String, calLostClass> calLost = new HashMap<>();
    /**
     * Keys of the custom workouts, with their '.custom' suffix, in workoutsMap order. It backs
     * mcwl and is indexed directly by the item-click position, so it must change only together
     * with a notify on mcwl. Its size drives both the free-version limit of five and the helper
     * text shown when it is empty.
     */
    public static ArrayList<String> mycworkoutlist = new ArrayList<>();
    /**
     * Recommended workouts are kept as twenty parallel lists: ten fields for the A side and ten
     * for the B side. Index i of each A list describes one workout, and index i of each B list
     * describes the workout added on the same source line. One missed add would shift the fields
     * of every later entry. Example: index 0 is 'Bicep Destroyer' on the A side and 'Full Body
     * Workout' on the B side.
     */
    private final ArrayList<String> recoWorkoutsNameA=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsDetailsA=new ArrayList<>();
    private final ArrayList<Integer> recoWorkoutsImgA =new ArrayList<>();
    private final ArrayList<String> recoWorkoutsTotalExercisesA=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountA=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsGoalA=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsTargetGroupA=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsSkillLevelA=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsToalWorkoutTimeA=new ArrayList<>();
    private final ArrayList<String> recommendedWorkoutDifficultyA=new ArrayList<>();
    /**
     * B side, filled in the same statements as the A side. One pair is added per source line in
     * initRecoWorkouts, 48 pairs in all, so the A and B names end at equal length.
     */
    private final ArrayList<String> recoWorkoutsNameB=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsDetailsB=new ArrayList<>();
    private final ArrayList<Integer> recoWorkoutsImgB =new ArrayList<>();
    private final ArrayList<String> recoWorkoutsTotalExercisesB=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsWorkoutsAndExerciseCountB=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsGoalB=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsTargetGroupB=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsSkillLevelB=new ArrayList<>();
    private final ArrayList<String> recoWorkoutsToalWorkoutTimeB=new ArrayList<>();
    private final ArrayList<String> recommendedWorkoutDifficultyB=new ArrayList<>();
    /**
     * Plan headers, one per plan and ten in all. The position in this list is also the index into
     * every titleN, subtitleN, backimageN, descN, goalN, targetGroupN and skillLevelN list.
     * Several plans share a header (three entries read '3 Days a Week'), so the header alone does
     * not identify a plan.
     */
    private final ArrayList<String> maintitle = new ArrayList<>();
    /**
     * Per-day fields are split into five slot lists, one per possible training day; slot N of plan
     * i is element i of the list ending in N. Plans with fewer than five days still add to every
     * slot list, using an empty string or image id 0 for the days they lack. That keeps all 36
     * plan lists aligned.
     */
    private final ArrayList<String> title1 = new ArrayList<>();
    private final ArrayList<String> title2 = new ArrayList<>();
    private final ArrayList<String> title3 = new ArrayList<>();
    private final ArrayList<String> title4 = new ArrayList<>();
    private final ArrayList<String> title5 = new ArrayList<>();
    private final ArrayList<String> subtitle1 = new ArrayList<>();
    private final ArrayList<String> subtitle2 = new ArrayList<>();
    private final ArrayList<String> subtitle3 = new ArrayList<>();
    private final ArrayList<String> subtitle4 = new ArrayList<>();
    private final ArrayList<String> subtitle5 = new ArrayList<>();
    /**
     * Drawable resource ids per day slot. A 0 is added for any slot a plan does not use, matching
     * the empty title in the same slot.
     */
    private final ArrayList<Integer> backimage1 = new ArrayList<>();
    private final ArrayList<Integer> backimage2 = new ArrayList<>();
    private final ArrayList<Integer> backimage3 = new ArrayList<>();
    private final ArrayList<Integer> backimage4 = new ArrayList<>();
    private final ArrayList<Integer> backimage5 = new ArrayList<>();
    private final ArrayList<String> desc1 = new ArrayList<>();
    private final ArrayList<String> desc2 = new ArrayList<>();
    private final ArrayList<String> desc3 = new ArrayList<>();
    private final ArrayList<String> desc4 = new ArrayList<>();
    private final ArrayList<String> desc5 = new ArrayList<>();
    private final ArrayList<String> goal1 = new ArrayList<>();
    private final ArrayList<String> goal2 = new ArrayList<>();
    private final ArrayList<String> goal3 = new ArrayList<>();
    private final ArrayList<String> goal4 = new ArrayList<>();
    private final ArrayList<String> goal5 = new ArrayList<>();
    private final ArrayList<String> targetGroup1 = new ArrayList<>();
    private final ArrayList<String> targetGroup2 = new ArrayList<>();
    private final ArrayList<String> targetGroup3 = new ArrayList<>();
    private final ArrayList<String> targetGroup4 = new ArrayList<>();
    private final ArrayList<String> targetGroup5 = new ArrayList<>();
    private final ArrayList<String> skillLevel1 = new ArrayList<>();
    private final ArrayList<String> skillLevel2 = new ArrayList<>();
    private final ArrayList<String> skillLevel3 = new ArrayList<>();
    private final ArrayList<String> skillLevel4 = new ArrayList<>();
    private final ArrayList<String> skillLevel5 = new ArrayList<>();
    /**
     * Current tab code: 1 is plans, 2 recommended, 3 custom. These are the same codes
     * showCorrectWorkoutView switches on and that are stored under the 'radioState' preference. It
     * starts at 1 but is overwritten in onPreExecute before anything reads it.
     */
    private int radioState=1;
    /**
     * Fills every content list in a fixed order: first the ten plans, then the 48 recommended
     * pairs. It runs inside doInBackground, so it touches only plain lists and never a view. The
     * adapters are built from these lists right after it returns.
     */
    private void initRecoWorkouts(){
        // Empties all 56 lists first (20 recommended, maintitle and 35 slot lists). A second call
        // on the same instance then rebuilds the content instead of appending a duplicate set. Any
        // new list added later must be cleared here as well as filled below.
        recoWorkoutsNameA.clear();recoWorkoutsImgA.clear();recoWorkoutsTotalExercisesA.clear();recoWorkoutsToalWorkoutTimeA.clear();recommendedWorkoutDifficultyA.clear();recoWorkoutsDetailsA.clear();recoWorkoutsWorkoutsAndExerciseCountA.clear();recoWorkoutsGoalA.clear();recoWorkoutsTargetGroupA.clear();recoWorkoutsSkillLevelA.clear();recoWorkoutsNameB.clear();recoWorkoutsImgB.clear();recoWorkoutsTotalExercisesB.clear();recoWorkoutsToalWorkoutTimeB.clear();recommendedWorkoutDifficultyB.clear();recoWorkoutsDetailsB.clear();recoWorkoutsWorkoutsAndExerciseCountB.clear();recoWorkoutsGoalB.clear();recoWorkoutsTargetGroupB.clear();recoWorkoutsSkillLevelB.clear();maintitle.clear();title1.clear();title2.clear();title3.clear();title4.clear();title5.clear();subtitle1.clear();subtitle2.clear();subtitle3.clear();subtitle4.clear();subtitle5.clear();backimage1.clear();backimage2.clear();backimage3.clear();backimage4.clear();backimage5.clear();desc1.clear();desc2.clear();desc3.clear();desc4.clear();desc5.clear();goal1.clear();goal2.clear();goal3.clear();goal4.clear();goal5.clear();targetGroup1.clear();targetGroup2.clear();targetGroup3.clear();targetGroup4.clear();targetGroup5.clear();skillLevel1.clear();skillLevel2.clear();skillLevel3.clear();skillLevel4.clear();skillLevel5.clear();
        //plans
        //2 day alt split
        maintitle.add("2 Days a Week");
        // First plan, index 0, trains two days. Slots 1 and 2 get real titles, and slots 3 to 5
        // receive empty strings. Each plan block below makes one add to each of the 36 lists, so
        // after this block every plan list has size 1.
        title1.add("Day 1 - Get in shape");
        title2.add("Day 2 - Get in shape");
        // This empty add keeps title3 aligned with maintitle. Without it, title3 would hold only
        // nine entries at the end, and the second plan's day 3 would sit at index 0, beside the
        // first plan's header.
        title3.add("");
        title4.add("");
        title5.add("");
        subtitle1.add("Increase overall strength (Day 1 of 2)");
        subtitle2.add("Increase overall strength (Day 2 of 2)");
        subtitle3.add("");
        subtitle4.add("");
        subtitle5.add("");
        // Each plan block repeats a single drawable across all of its used slots; this plan uses
        // plan1 for both of its days.
        backimage1.add(R.drawable.plan1);
        backimage2.add(R.drawable.plan1);
        // Image id 0 marks slots three to five as unused for this two-day plan, in step with the
        // empty titles added for the same slots.
        backimage3.add(0);
        backimage4.add(0);
        backimage5.add(0);
        // The day 1 description holds the plan-wide notes, here including an example weekly
        // schedule, while later slots hold shorter day-specific text. The strings embed \n
        // sequences for line breaks.
        desc1.add("This program will have you in the gym for 2 days a week.\n\nYou will target all the major muscle groups and see increases in strength and muscle.\n\nRepeat weekly, for example:\n Mondays = Day 1 - Get in shape\n Thursdays = Day 2 - Get in shape");
        desc2.add("This is day 2 of this program.\n\nRepeat for 12-16 weeks and you will see visible results.");
        desc3.add("");
        desc4.add("");
        desc5.add("");
        // Goal, target group and skill level are stored per day rather than per plan. A plan whose
        // days share a goal therefore repeats the same string in each used slot, as here.
        goal1.add("Major muscle groups");
        goal2.add("Major muscle groups");
        goal3.add("");
        goal4.add("");
        goal5.add("");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("");
        targetGroup4.add("");
        targetGroup5.add("");
        // Skill levels are free text such as 'Beginner - Intermediate'. Like the other per-day
        // fields, they are repeated for each used slot.
        skillLevel1.add("Beginner - Intermediate");
        skillLevel2.add("Beginner - Intermediate");
        skillLevel3.add("");
        skillLevel4.add("");
        skillLevel5.add("");
        //3 day full body beginner
        maintitle.add("3 Days a Week");
        // Index 1 is a three-day plan, so slots 1 to 3 are filled and only slots 4 and 5 get empty
        // strings.
        title1.add("Day 1 - Beginner Full Body");
        title2.add("Day 2 - Beginner Full Body");
        title3.add("Day 3 - Beginner Full Body");
        title4.add("");
        title5.add("");
        subtitle1.add("Build muscle: full body workout (Day 1 of 3)");
        subtitle2.add("Build muscle: full body workout (Day 2 of 3)");
        subtitle3.add("Build muscle: full body workout (Day 3 of 3)");
        subtitle4.add("");
        subtitle5.add("");
        backimage1.add(R.drawable.plan2);
        backimage2.add(R.drawable.plan2);
        backimage3.add(R.drawable.plan2);
        backimage4.add(0);
        backimage5.add(0);
        desc1.add("This full body program is great for building muscle and requires you to workout 3 days a week.\n\nSelect a weight that will have you performing 8-15 reps for each set.\n\nRepeat weekly, for example:\n Mon = Day 1 - Beginner Full Body\n Wed = Day 2 - Beginner Full Body\n Fri = Day 3 - Beginner Full Body\n\nThis program is for both beginners and intermediate level lifters.");
        desc2.add("This is day 2 of this program.\n\nAim for 8-15 reps per set, as you get stronger over the weeks you will increase the weight to stay in this rep range.");
        desc3.add("This is day 3 of this program.\n\nAim for 8-15 reps per set, as you get stronger over the weeks you will increase the weight to stay in this rep range.");
        desc4.add("");
        desc5.add("");
        // All three days of this plan share one goal, repeated in each slot rather than stored
        // once.
        goal1.add("Build muscle and lose fat");
        goal2.add("Build muscle and lose fat");
        goal3.add("Build muscle and lose fat");
        goal4.add("");
        goal5.add("");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("");
        targetGroup5.add("");
        skillLevel1.add("Beginner - Intermediate");
        skillLevel2.add("Beginner - Intermediate");
        skillLevel3.add("Beginner - Intermediate");
        skillLevel4.add("");
        skillLevel5.add("");
        // reco plan 3
        maintitle.add("3 Days a Week");
        // Index 2 shares the '3 Days a Week' header with indexes 1 and 3; only the day titles and
        // subtitles set the three apart.
        title1.add("Day 1 - Chest, Shoulders & Triceps");
        title2.add("Day 2 - Back and Biceps");
        title3.add("Day 3 - Legs and Core");
        title4.add("");
        title5.add("");
        subtitle1.add("3 day PPL split (Push day) muscle gain (Day 1/3)");
        subtitle2.add("3 day PPL split (Pull day) muscle gain (Day 2/3)");
        subtitle3.add("3 day PPL split (Leg day) muscle gain (Day 3/3)");
        subtitle4.add("");
        subtitle5.add("");
        backimage1.add(R.drawable.plan3);
        backimage2.add(R.drawable.plan3);
        backimage3.add(R.drawable.plan3);
        backimage4.add(0);
        backimage5.add(0);
        desc1.add("This is a popular PPL (push/pull/legs) routine.\n\nThis workout is the push day workout.\n\nAim for 8-15 reps for each set.\n\nRepeat weekly, for example:\n Mon = Day 1 - Chest, Shoulders & Triceps\n Wed = Day 2 - Back and Biceps\n Fri = Day 3 - Legs and Core\n\nFor more advanced lifters you can do this routine 6 days a week (with 1 rest day), for example: PPLPPLR");
        desc2.add("This is day 2 of the PPL workout routine.\n\nWe will target the back and biceps, it is a good idea to warm up before you start the workout.\n\nRemember to increase the weight as you get stronger over the weeks to stay in the 8-15 rep range per set.");
        desc3.add("This is day 3 of the PPL workout routine.\n\nWe will target the legs and core, it is a good idea to warm up before you start the workout.\n\nRemember to increase the weight as you get stronger over the weeks to stay in the 8-15 rep range per set.");
        desc4.add("");
        desc5.add("");
        // Unlike the previous plans, each day here has its own goal string, so a goal has to be
        // read per slot rather than taken from slot 1.
        goal1.add("Push day");
        goal2.add("Pull day");
        goal3.add("Leg day");
        goal4.add("");
        goal5.add("");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("");
        targetGroup5.add("");
        // This plan's skill level spans 'Beginner - Advanced' while others use different ranges,
        // so the code assumes no fixed set of values for this field.
        skillLevel1.add("Beginner - Advanced");
        skillLevel2.add("Beginner - Advanced");
        skillLevel3.add("Beginner - Advanced");
        skillLevel4.add("");
        skillLevel5.add("");
        //3 day dumbbell only
        maintitle.add("3 Days a Week");
        // Index 3 is the last three-day plan. 'Any skill level' appears in each of its used skill
        // slots.
        title1.add("Day 1 - Dumbbell Routine");
        title2.add("Day 2 - Dumbbell Routine");
        title3.add("Day 3 - Dumbbell Routine");
        title4.add("");
        title5.add("");
        subtitle1.add("Minimal equipment: Chest, triceps, forearms (Day 1/3)");
        subtitle2.add("Minimal equipment: Back and biceps (Day 2/3)");
        subtitle3.add("Minimal equipment: Legs, shoulders & abs (Day 3/3)");
        subtitle4.add("");
        subtitle5.add("");
        backimage1.add(R.drawable.plan4);
        backimage2.add(R.drawable.plan4);
        backimage3.add(R.drawable.plan4);
        backimage4.add(0);
        backimage5.add(0);
        // The day 1 description again carries the plan-wide notes and the example schedule; days 2
        // and 3 hold only day-specific text.
        desc1.add("The main piece of equipment needed in this workout is a set of dumbbells. This workout routine is simple but an effective way to build muscle and lose fat.\n\nThis dumbbell routine requires 3 workouts a week and can be performed from home or the office.\n\nIncrease the reps or weight as you progress.\n\nExample schedule:\n Mon = Day 1 - Dumbbell Routine\n Wed = Day 2 - Dumbbell Routine\n Fri = Day 3 - Dumbbell Routine");
        desc2.add("In day 2 of this program we will focus on the back and bicep muscles.\n\nIncrease the reps or weight as you progress.");
        desc3.add("In day 3 of this program we will focus on the legs, shoulders and ab muscles.\n\nIncrease the reps or weight as you progress.");
        desc4.add("");
        desc5.add("");
        goal1.add("Chest, triceps, forearms");
        goal2.add("Back and biceps");
        goal3.add("Legs, shoulders, abs");
        goal4.add("");
        goal5.add("");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("");
        targetGroup5.add("");
        skillLevel1.add("Any skill level");
        skillLevel2.add("Any skill level");
        skillLevel3.add("Any skill level");
        skillLevel4.add("");
        skillLevel5.add("");
        //intermediate 4 day
        maintitle.add("4 Days a Week");
        // Index 4 starts the four-day plans, indexes 4 to 7. Slots 1 to 4 are used and only slot 5
        // stays empty.
        title1.add("Day 1 - Chest and Biceps");
        title2.add("Day 2 - Quads and Hamstrings");
        title3.add("Day 3 - Shoulders and Triceps");
        title4.add("Day 4 - Back, Calves and Abs");
        title5.add("");
        subtitle1.add("Gain power and muscle mass (Day 1/4)");
        subtitle2.add("Gain power and muscle mass (Day 2/4)");
        subtitle3.add("Gain power and muscle mass (Day 3/4)");
        subtitle4.add("Gain power and muscle mass (Day 4/4)");
        subtitle5.add("");
        backimage1.add(R.drawable.plan5);
        backimage2.add(R.drawable.plan5);
        backimage3.add(R.drawable.plan5);
        backimage4.add(R.drawable.plan5);
        backimage5.add(0);
        desc1.add("This workout routine will focus on building big power and muscle mass.\n\nAs always the last rep should be difficult to complete (If not increase the weight).\n\nRepeat weekly, for example:\n Mon = Day 1 - Chest and Biceps\n Wed = Day 2 - Quads and Hamstrings\n Fri = Day 3 - Shoulders and Triceps\n Sat = Day 4 - Back, Calves and Abs");
        desc2.add("This is workout day 2 of 4.\n\nRemember to increase the weight as you become a stronger lifter.");
        desc3.add("This is workout day 3 of 4.\n\nRemember to increase the weight as you become a stronger lifter.");
        desc4.add("This is workout day 4 of 4.\n\nRemember to increase the weight as you become a stronger lifter.");
        desc5.add("");
        goal1.add("Chest and Biceps");
        goal2.add("Quads and Hamstrings");
        goal3.add("Shoulders and Triceps");
        goal4.add("Back, Calves and Abs");
        goal5.add("");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("Men and women");
        targetGroup5.add("");
        // The four-day plans differ in skill range: this one is 'Intermediate - Advanced', and the
        // next is 'Beginner - Advanced'.
        skillLevel1.add("Intermediate - Advanced");
        skillLevel2.add("Intermediate - Advanced");
        skillLevel3.add("Intermediate - Advanced");
        skillLevel4.add("Intermediate - Advanced");
        skillLevel5.add("");
        //upper lower
        maintitle.add("4 Days a Week");
        // Index 5 alternates upper and lower days across slots 1 to 4. Days with matching content
        // still need their own add in every list of their slot.
        title1.add("Day 1 - Upper Body");
        title2.add("Day 2 - Lower Body");
        title3.add("Day 3 - Upper Body");
        title4.add("Day 4 - Lower Body");
        title5.add("");
        subtitle1.add("Gain muscle & lose fat: 4-day split (Day 1/4)");
        subtitle2.add("Gain muscle & lose fat: 4-day split (Day 2/4)");
        subtitle3.add("Gain muscle & lose fat: 4-day split (Day 3/4)");
        subtitle4.add("Gain muscle & lose fat: 4-day split (Day 4/4)");
        subtitle5.add("");
        backimage1.add(R.drawable.plan6);
        backimage2.add(R.drawable.plan6);
        backimage3.add(R.drawable.plan6);
        backimage4.add(R.drawable.plan6);
        backimage5.add(0);
        desc1.add("This upper/lower routine is a great style of workout. Four days a week in the gym and you will see amazing results.\n\nAim for 8-15 reps per set.\n\nRepeat weekly, for example:\n Mon = Day 1 - Upper Body\n Tue = Day 2 - Lower Body\n Thur = Day 3 - Upper Body\n Fri = Day 4 - Lower Body\n\nThis program is for any skill level from beginner, intermediate and even advanced lifters.");
        desc2.add("This workout will target the lower-body muscles.\n\nAim for 8-15 reps per set.");
        desc3.add("This workout will target the upper-body muscles.\n\nAim for 8-15 reps per set.");
        desc4.add("This workout will target the lower-body muscles.\n\nAim for 8-15 reps per set.");
        desc5.add("");
        goal1.add("Build muscle - Upper body");
        goal2.add("Build muscle - Lower body");
        goal3.add("Build muscle - Upper body");
        goal4.add("Build muscle - Lower body");
        goal5.add("");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("Men and women");
        targetGroup5.add("");
        skillLevel1.add("Beginner - Advanced");
        skillLevel2.add("Beginner - Advanced");
        skillLevel3.add("Beginner - Advanced");
        skillLevel4.add("Beginner - Advanced");
        skillLevel5.add("");
        //tone and sculpt 4 day
        maintitle.add("4 Days a Week");
        // Index 6 gives all four days the same title but different subtitles and goals, so the
        // subtitle is the field that tells its days apart.
        title1.add("Day 1 - Tone and Sculpt");
        title2.add("Day 2 - Tone and Sculpt");
        title3.add("Day 3 - Tone and Sculpt");
        title4.add("Day 4 - Tone and Sculpt");
        title5.add("");
        subtitle1.add("Arms and shoulders (female focused - day 1/4)");
        subtitle2.add("Glutes and thighs (female focused - day 2/4)");
        subtitle3.add("Back and chest (female focused - day 3/4)");
        subtitle4.add("Tone those legs (female focused - day 4/4)");
        subtitle5.add("");
        backimage1.add(R.drawable.plan7);
        backimage2.add(R.drawable.plan7);
        backimage3.add(R.drawable.plan7);
        backimage4.add(R.drawable.plan7);
        backimage5.add(0);
        desc1.add("A complete workout program that will tone and sculpt your entire body.\n\nWe will focus on high reps with a low weight to sculpt and achieve the toned look.\n\nRepeat weekly, for example:\n Mon = Day 1 - Tone and sculpt\n Wed = Day 2 - Tone and sculpt\n Fri = Day 3 - Tone and sculpt\n Sun = Day 4 - Tone and sculpt\n\nStick to this routine and you will see results in just 8 weeks.");
        desc2.add("This is day 2.\n\nFocus on mind-muscle connection and perform each rep with good form.");
        desc3.add("This is day 3.\n\nFocus on mind-muscle connection and perform each rep with good form.");
        desc4.add("This is day 4.\n\nFocus on mind-muscle connection and perform each rep with good form.");
        desc5.add("");
        goal1.add("Arms and shoulders");
        goal2.add("Glutes and thighs");
        goal3.add("Back and chest");
        goal4.add("Tone those legs");
        goal5.add("");
        // This plan alone uses 'Women' as the target group in its used slots; every other plan
        // uses 'Men and women'.
        targetGroup1.add("Women");
        targetGroup2.add("Women");
        targetGroup3.add("Women");
        targetGroup4.add("Women");
        targetGroup5.add("");
        skillLevel1.add("Any skill level");
        skillLevel2.add("Any skill level");
        skillLevel3.add("Any skill level");
        skillLevel4.add("Any skill level");
        skillLevel5.add("");
        //weight loss 4 day
        maintitle.add("4 Days a Week");
        // Index 7 is the last four-day plan. Like index 5, it alternates upper and lower body
        // across its four slots.
        title1.add("Day 1 - Weight Loss Routine");
        title2.add("Day 2 - Weight Loss Routine");
        title3.add("Day 3 - Weight Loss Routine");
        title4.add("Day 4 - Weight Loss Routine");
        title5.add("");
        subtitle1.add("Focused on fat loss: Upper body (Day 1/4)");
        subtitle2.add("Focused on fat loss: Lower body (Day 2/4)");
        subtitle3.add("Focused on fat loss: Upper body (Day 3/4)");
        subtitle4.add("Focused on fat loss: Lower body (Day 4/4)");
        subtitle5.add("");
        backimage1.add(R.drawable.plan8);
        backimage2.add(R.drawable.plan8);
        backimage3.add(R.drawable.plan8);
        backimage4.add(R.drawable.plan8);
        backimage5.add(0);
        // Unlike most plan openers, this day 1 description gives no example schedule, only the
        // split and the rep range.
        desc1.add("This workout routine is focused on fat loss, you will also see increases in muscle mass over time.\n\nThe routine requires you to hit the gym 4 days a week. The routine is split into upper and lower workouts.\n\nAim for 8-15 reps per set.\n\nVisible results after 8 weeks.");
        desc2.add("This fat loss focused workout will target the lower body.\n\nAim for 8-15 reps per set, which means as you get stronger over the weeks you will need to increase the weight to stay within the 8-15 rep range.");
        desc3.add("This fat loss focused workout will target the upper body.\n\nAim for 8-15 reps per set, which means as you get stronger over the weeks you will need to increase the weight to stay within the 8-15 rep range.");
        desc4.add("This fat loss focused workout will target the lower body.\n\nAim for 8-15 reps per set, which means as you get stronger over the weeks you will need to increase the weight to stay within the 8-15 rep range.");
        desc5.add("");
        goal1.add("Fat shred: Upper body");
        goal2.add("Fat shred: Lower body");
        goal3.add("Fat shred: Upper body");
        goal4.add("Fat shred: Lower body");
        goal5.add("");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("Men and women");
        targetGroup5.add("");
        skillLevel1.add("Beginner - Intermediate");
        skillLevel2.add("Beginner - Intermediate");
        skillLevel3.add("Beginner - Intermediate");
        skillLevel4.add("Beginner - Intermediate");
        skillLevel5.add("");
        //5 day split
        maintitle.add("5 Days a Week");
        // Indexes 8 and 9 are the five-day plans, the only ones that fill slot 5. title5,
        // backimage5 and the other fifth-slot lists get non-empty values only from these two
        // blocks.
        title1.add("Day 1 - Upper Body Focus");
        title2.add("Day 2 - Lower Body Focus");
        title3.add("Day 3 - Push Workout");
        title4.add("Day 4 - Pull Workout");
        title5.add("Day 5 - Target Legs");
        subtitle1.add("Ultimate muscle building split (Day 1/5)");
        subtitle2.add("Ultimate muscle building split (Day 2/5)");
        subtitle3.add("Ultimate muscle building split (Day 3/5)");
        subtitle4.add("Ultimate muscle building split (Day 4/5)");
        subtitle5.add("Ultimate muscle building split (Day 5/5)");
        // All five slots get the same drawable here, so backimage5 gets its first non-zero id in
        // this block.
        backimage1.add(R.drawable.plan9);
        backimage2.add(R.drawable.plan9);
        backimage3.add(R.drawable.plan9);
        backimage4.add(R.drawable.plan9);
        backimage5.add(R.drawable.plan9);
        // This day 1 description names the day order in one sentence instead of listing a weekly
        // schedule.
        desc1.add("This is one of the best workout programs for serious results. Hit the gym 5 days a week.\n\nYour days will be as such: upper, lower, push, pull and legs.\n\nRemember to increase the weight as you get stronger.\n\nYou will have 2 rest days per week, enjoy them :)");
        desc2.add("This is the lower body workout.\n\nFocus on performing each rep with good form.");
        desc3.add("This is the push-focused workout.\n\nFocus on performing each rep with good form.");
        desc4.add("This is the pull-focused workout.\n\nFocus on performing each rep with good form.");
        desc5.add("This workout will target the legs.\n\nFocus on performing each rep with good form.");
        goal1.add("Upper body");
        goal2.add("Lower body");
        goal3.add("Push exercises");
        goal4.add("Pull exercises");
        goal5.add("Legs");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("Men and women");
        targetGroup5.add("Men and women");
        skillLevel1.add("Intermediate - Advanced");
        skillLevel2.add("Intermediate - Advanced");
        skillLevel3.add("Intermediate - Advanced");
        skillLevel4.add("Intermediate - Advanced");
        skillLevel5.add("Intermediate - Advanced");
        //Bro split
        maintitle.add("5 Days a Week");
        // Index 9 is the last plan, with one muscle group per day. After this block, each of the
        // 36 plan lists holds exactly ten entries.
        title1.add("Day 1 - Chest");
        title2.add("Day 2 - Back");
        title3.add("Day 3 - Arms");
        title4.add("Day 4 - Legs");
        title5.add("Day 5 - Shoulders");
        subtitle1.add("It's chest day! (Day 1 of 5)");
        subtitle2.add("Work those back muscles (Day 2 of 5)");
        subtitle3.add("Hit those arms (Day 3 of 5)");
        subtitle4.add("Leg day workout (Day 4 of 5)");
        subtitle5.add("Hit those shoulders (Day 5 of 5)");
        backimage1.add(R.drawable.plan10);
        backimage2.add(R.drawable.plan10);
        backimage3.add(R.drawable.plan10);
        backimage4.add(R.drawable.plan10);
        backimage5.add(R.drawable.plan10);
        // The day 1 description lists a five-day example week; later slots give one-line notes per
        // muscle group.
        desc1.add("Hit the gym 5 days a week, each session you will focus on one specific muscle.\n\nThis is the chest day workout.\n\nRepeat weekly, for example:\n Mon = Day 1 - Chest\n Tue = Day 2 - Back\n Wed = Day 3 - Arms\n Thu = Day 4 - Legs\n Fri = Day 5 - Shoulders\n\nNot recommended for beginners.");
        desc2.add("This is the back day workout.\n\nRemember to increase the weight as you become a stronger lifter.");
        desc3.add("This workout is for the arms.\n\nRemember to increase the weight as you become a stronger lifter.");
        desc4.add("This is the leg day workout.\n\nRemember to increase the weight as you become a stronger lifter.");
        desc5.add("This is the shoulder day workout.\n\nRemember to increase the weight as you become a stronger lifter.");
        goal1.add("Build muscle: Chest");
        goal2.add("Build muscle: Back");
        goal3.add("Build muscle: Arms");
        goal4.add("Build muscle: Legs");
        goal5.add("Build muscle: Shoulders");
        targetGroup1.add("Men and women");
        targetGroup2.add("Men and women");
        targetGroup3.add("Men and women");
        targetGroup4.add("Men and women");
        targetGroup5.add("Men and women");
        skillLevel1.add("Intermediate - Advanced");
        skillLevel2.add("Intermediate - Advanced");
        skillLevel3.add("Intermediate - Advanced");
        skillLevel4.add("Intermediate - Advanced");
        skillLevel5.add("Intermediate - Advanced");
        //workouts
        recoWorkoutsNameA.add("Bicep Destroyer");recoWorkoutsImgA.add(R.drawable.addworkoutcjxbicepdestroyer);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This is an Intermediate level workout that can be performed by those at any fitness level. Spend your gym session focusing on only one thing - Biceps!\n\nAvoid performing this workout on consecutive days to allow the muscle to repair/heal.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Increase muscle mass");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Full Body Workout");recoWorkoutsImgB.add(R.drawable.addworkoutfullbodyworkout);recoWorkoutsTotalExercisesB.add("5");recoWorkoutsToalWorkoutTimeB.add("Approx 40 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This full body workout will target all major muscle groups. Record your lifts and gradually increase the weight as you progress.\n\nYou can perform this routine 2 or 3 times a week.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Build muscle mass and endurance");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        // Across these lines, difficulty is one of the upper-case words EASY, INTERMEDIATE,
        // ADVANCED or EXTREME, while target group and skill level are free text with varied
        // spelling.
        recoWorkoutsNameA.add("Massive shoulders");recoWorkoutsImgA.add(R.drawable.addworkoutmassiveshoulders);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 30 mins");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This shoulder workout is designed for building muscle. Focus on performing each rep with the correct form and less so on the weight used. Care needs to be taken to avoid shoulder injuries.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Build muscle mass");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Chest Workout");recoWorkoutsImgB.add(R.drawable.addworkoutcjxchestextreme);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("An easy chest workout for increased muscle mass. This workout will get your heart pumping and your muscles sore! Avoid performing this workout on consecutive days to allow the muscle to heal/recover.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Increased muscle mass");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Tricep Isolation");recoWorkoutsImgA.add(R.drawable.addworkouttricepisolator);recoWorkoutsTotalExercisesA.add("3");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This workout has a focus on your triceps - Triceps are an integral part of the arm muscle development. Your chest muscle will be targeted as a secondary/supporting muscle group in this workout- view the muscle analyzer for details.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 3 exercises");recoWorkoutsGoalA.add("Isolate the triceps and build muscle mass");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Big Chest Day");recoWorkoutsImgB.add(R.drawable.addworkoutbigchestday);recoWorkoutsTotalExercisesB.add("7");recoWorkoutsToalWorkoutTimeB.add("Approx 60 mins");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("This chest workout will have your heart pumping. You will sweat as you build muscle and strength. Use heavy weights but focus on performing each rep with the correct form! This workout should not be performed on consecutive days.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 7 exercises");recoWorkoutsGoalB.add("Increased strength and muscle mass");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        // Multi-part series such as this one store an empty string for the exercise total and the
        // time, while the count text still reads '1 workout - 6 exercises'. The fields are
        // independent, so an empty total here does not mean zero exercises.
        recoWorkoutsNameA.add("Skinny To Ripped 1/3");recoWorkoutsImgA.add(R.drawable.addworkouttwelveweeksskinnytoripped);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("Part 1 of a 3 part workout. This is designed for those who are skinny and want to be ripped. Perform all 3 workouts weekly over a 24 week period and you will see results!");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Skinny To Ripped");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Skinny To Ripped 2/3");recoWorkoutsImgB.add(R.drawable.addworkouttwelveweeksskinnytoripped);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("Part 2 of a 3 part workout. This is designed for those who are skinny and want to be ripped. Perform all 3 workouts weekly over a 24 week period and you will see results!");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Skinny To Ripped");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        // A series can run across lines. Parts 1 and 2 sat on the A and B sides of the previous
        // line, part 3 is on the A side here, and an unrelated workout fills the B side. So the
        // two halves of a line are not guaranteed to be related.
        recoWorkoutsNameA.add("Skinny To Ripped 3/3");recoWorkoutsImgA.add(R.drawable.addworkouttwelveweeksskinnytoripped);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("Part 3 of a 3 part workout. This is designed for those who are skinny and want to be ripped. Perform all 3 workouts weekly over a 24 week period and you will see results!");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workouts - 6 exercises");recoWorkoutsGoalA.add("Skinny To Ripped");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Swole Quads");recoWorkoutsImgB.add(R.drawable.addworkoutswolequads);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 35 mins");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("An advanced workout that will focus on building your quad muscles. This workout is sure to get your legs sore. Push yourself and use heavy weights for this workout.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Increase size and strength");recoWorkoutsTargetGroupB.add("Man and Women");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        recoWorkoutsNameA.add("Bigger Biceps");recoWorkoutsImgA.add(R.drawable.addworkoutbigbiceps);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 35 mins");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("This workout will build size in those biceps. Focus on performing each exercise with the correct form and lift heavy!");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Build bicep size");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Toned shoulders");recoWorkoutsImgB.add(R.drawable.addworkouttonedshoulders);recoWorkoutsTotalExercisesB.add("3");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("Tone those shoulder now! A relatively easy workout for the shoulders. This workout will get your heart rate into the fat burning zone. Use lighter weights and keep the focus on rep count and correct form.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 3 exercises");recoWorkoutsGoalB.add("Muscle and strength");recoWorkoutsTargetGroupB.add("Women");recoWorkoutsSkillLevelB.add("Any skill level");
        // Here both halves belong together as two push days, and both reference the same drawable
        // id.
        recoWorkoutsNameA.add("Push Day 1");recoWorkoutsImgA.add(R.drawable.addworkouttwodayppl);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 45 mins");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This workout will focus on push exercises and is sure to make you sweat. You will mostly build muscle in the following areas: shoulders, chest, triceps and traps.\n\nPerform over 18 weeks as you progressively increase the weight lifted.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Push Exercises");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Push Day 2");recoWorkoutsImgB.add(R.drawable.addworkouttwodayppl);recoWorkoutsTotalExercisesB.add("5");recoWorkoutsToalWorkoutTimeB.add("Approx 45 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This workout will focus on push exercises. The muscles targeted in this workout include shoulders, triceps, abdominals, chest and lower back.\n\nPerform over 18 weeks as you progressively increase the weight lifted.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Push Exercises");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        recoWorkoutsNameA.add("Pull Day 1");recoWorkoutsImgA.add(R.drawable.addworkoutthreedayppl);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 45 mins");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This workout will focus on pull exercises. Perform with consistency and you will gain muscle in the following areas: biceps, back, forearms, abdominals, and lats.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Pull Exercises");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Pull Day 2");recoWorkoutsImgB.add(R.drawable.addworkoutthreedayppl);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 45 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This workout will focus on pull exercises. The muscle groups activated by this workout are the lats, back, biceps, glutes, hamstrings and forearms.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Pull Exercises");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        // Two beginner entries with EASY difficulty sit side by side. Pairing is set only by the
        // line an entry is written on, not by difficulty or topic.
        recoWorkoutsNameA.add("Beginner bodyweight");recoWorkoutsImgA.add(R.drawable.addworkoutbeginnerbodyweight);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 15 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("This is a short beginner workout routine that can be performed without the use of weights - either at the gym or at home.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Full Body Workout");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Beginner fullbody");recoWorkoutsImgB.add(R.drawable.addworkoutbeginnerfullbody);recoWorkoutsTotalExercisesB.add("5");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("If you are just starting out and are new to lifting this is a good workout routine that will get you sweating. This will target all the major muscle groups.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Full Body Burn");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Beginner Back Day");recoWorkoutsImgA.add(R.drawable.addworkoutbeginnerbackday);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("This workout routine will hit the back muscles. Focus on performing each rep with the correct form. Designed for the beginner to intermediate lifter.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Back workout");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Beginner Chest Day");recoWorkoutsImgB.add(R.drawable.addworkoutbeginnerchestday);recoWorkoutsTotalExercisesB.add("3");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("Target those chest muscles in this beginner workout routine. Dont focus on lifting too heavy, concentrate and you will feel the burn for each and every rep you perform. Do not repeat this workout on consecutive days.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 3 exercises");recoWorkoutsGoalB.add("Chest workout");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Beginner Leg Day");recoWorkoutsImgA.add(R.drawable.addworkoutbeginnerlegday);recoWorkoutsTotalExercisesA.add("3");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Spend the gym session working those legs. This workout routine is designed for the beginner but can also be completed by an intermediate level lifter.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 3 exercises");recoWorkoutsGoalA.add("Leg workout");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Beginner Shoulder Day");recoWorkoutsImgB.add(R.drawable.addworkoutbeginnershoulderday);recoWorkoutsTotalExercisesB.add("3");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("Shoulders are very prone to injury so make sure you perform each rep with care. Do not use heavy weights for this workout.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 3 exercises");recoWorkoutsGoalB.add("Shoulder workout");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Beginner Arms Day");recoWorkoutsImgA.add(R.drawable.addworkoutbeginnerarmsday);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Get those arms pumped! This workout can be performed by the beginner or intermediate lifter.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Arm workout");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Beginner Abs Day");recoWorkoutsImgB.add(R.drawable.addworkoutbeginnerabsday);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 15 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("This workout routine will target the abdominal muscles. Perform three times a week and you will benefit from increased muscle and core strength.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Ab workout");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        // The A and B halves here are the two days of one split, with identical image, difficulty
        // and goal; only the name, details and goal wording tie them to their day.
        recoWorkoutsNameA.add("Day 1 - Beginner Plan");recoWorkoutsImgA.add(R.drawable.addworkouttwodaysawkeasy);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("This workout focuses on the upper-body muscles. Perform the workout weekly over 18 weeks. Make sure you complete the Day 2 workout plan which targets the lower body. Get ready for gains because that's exactly what you will get!");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("2 DAY SPLIT");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 2 - Beginner Plan");recoWorkoutsImgB.add(R.drawable.addworkouttwodaysawkeasy);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("This workout focuses on the lower-body muscles. Perform the workout weekly over 18 weeks. Make sure you complete the Day 1 workout plan which targets the upper body.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("2 DAY SPLIT");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        // A three-day series begins: days 1 and 2 are on this line, and day 3 opens the next
        // line's A side.
        recoWorkoutsNameA.add("Day 1 - Full Body A");recoWorkoutsImgA.add(R.drawable.addworkoutthreedaysawkeasy);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Full body focused workout. You will target all the major muscles groups. Perform over 16 weeks and you will see both muscle and strength improvements. Perform in conjunction with Day 2 and Day 3 workouts.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Day 1 of 3 - Weekly Workout");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 2 - Full Body A");recoWorkoutsImgB.add(R.drawable.addworkoutthreedaysawkeasy);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("Full body focused workout. You will target all the major muscles groups. Perform over 16 weeks and you will see both muscle and strength improvements. Perform in conjunction with Day 1 and Day 3 workouts.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Day 2 of 3 - Weekly Workout");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        // Day 3 of the previous series shares this line with day 1 of a different three-day series
        // on the B side, which continues onto the next line.
        recoWorkoutsNameA.add("Day 3 - Full Body A");recoWorkoutsImgA.add(R.drawable.addworkoutthreedaysawkeasy);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Full body focused workout. You will target all the major muscles groups. Perform over 16 weeks and you will see both muscle and strength improvements. Perform in conjunction with Day 1 and Day 2 workouts.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Day 3 of 3 - Weekly Workout");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 1 - Body Sculpt");recoWorkoutsImgB.add(R.drawable.addworkoutthreedaysawkinter);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Body Sculpt - Day 1/3. These 3 workouts are designed to target all the necessary muscle groups. Try to keep one rest day between each workout. Perform weekly for strength and muscle gains.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Weekly Workout - Day 1/3");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Day 2 - Body Sculpt");recoWorkoutsImgA.add(R.drawable.addworkoutthreedaysawkinter);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("Body Sculpt - Day 2/3. These 3 workouts are designed to target all the necessary muscle groups. Try to keep one rest day between each workout. Perform weekly for strength and muscle gains.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Weekly Workout - Day 2/3");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 3 - Body Sculpt");recoWorkoutsImgB.add(R.drawable.addworkoutthreedaysawkinter);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Body Sculpt - Day 3/3. These 3 workouts are designed to target all the necessary muscle groups. Try to keep one rest day between each workout. Perform weekly for strength and muscle gains.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Weekly Workout - Day 3/3");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Day 1 - Full Body TX");recoWorkoutsImgA.add(R.drawable.addworkoutfourdaysawkinter);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("Full body transformation: Workout day 1 of 4. A relatively difficult workout routine that consists of 4 different workouts. This workout will get your heart rate up and your muscles sore. Perform weekly over 18 weeks.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Weekly Workout - Day 1/4");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 2 - Full Body TX");recoWorkoutsImgB.add(R.drawable.addworkoutfourdaysawkinter);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Full body transformation: Workout day 2 of 4. A relatively difficult workout routine that consists of 4 different workouts. This workout will get your heart rate up and your muscles sore. Perform weekly over 18 weeks.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Weekly Workout - Day 2/4");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Day 3 - Full Body TX");recoWorkoutsImgA.add(R.drawable.addworkoutfourdaysawkinter);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("Full body transformation: Workout day 3 of 4. A relatively difficult workout routine that consists of 4 different workouts. This workout will get your heart rate up and your muscles sore. Perform weekly over 18 weeks.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Weekly Workout - Day 3/4");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 4 - Full Body TX");recoWorkoutsImgB.add(R.drawable.addworkoutfourdaysawkinter);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Full body transformation: Workout day 4 of 4. A relatively difficult workout routine that consists of 4 different workouts. This workout will get your heart rate up and your muscles sore. Perform weekly over 18 weeks.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Weekly Workout - Day 4/4");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        // Single workouts with a fixed total carry a numeric string such as '6' and an 'Approx'
        // time, unlike the empty fields of the multi-day series.
        recoWorkoutsNameA.add("Brutal Fullbody A");recoWorkoutsImgA.add(R.drawable.addworkoutbrutala);recoWorkoutsTotalExercisesA.add("6");recoWorkoutsToalWorkoutTimeA.add("Approx 60 mins");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("Designed for the advanced lifter. This workout will make your heart pump. Focus is on building muscle mass and will target all the major muscle groups. Have at least 1 rest day between workouts.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Fullbody Muscle Gains");recoWorkoutsTargetGroupA.add("Men and Woman");recoWorkoutsSkillLevelA.add("Advanced");recoWorkoutsNameB.add("Brutal Fullbody B");recoWorkoutsImgB.add(R.drawable.addworkoutbrutalb);recoWorkoutsTotalExercisesB.add("7");recoWorkoutsToalWorkoutTimeB.add("Approx 60 mins");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("Another brutal workout that targets all the major muscle groups. This is not for the unfit, this is for those that are already strong lifters and want a challenging workout. Do not perform on consecutive days.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 7 exercises");recoWorkoutsGoalB.add("Fullbody Muscle Gains");recoWorkoutsTargetGroupB.add("Men and Woman");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Tuff Triceps and Abs");recoWorkoutsImgA.add(R.drawable.addworkouttricepsandabs);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 40 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Work both your triceps and abs in this workout. You will build muscle mass and strength while working two major muscle groups. You will benefit from an elevated heart rate and will burn fat.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Strength and muscle mass");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Shoulders and Legs");recoWorkoutsImgB.add(R.drawable.addworkoutshouldersandlegs);recoWorkoutsTotalExercisesB.add("5");recoWorkoutsToalWorkoutTimeB.add("Approx 45 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("This workout routine will focus on the 2 muscle groups - Shoulders and Legs. You will see strength and muscle mass gains. Perform this workout 2 times a week and combine with a workout that targets the other muscle groups as well.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Increase strength and build muscle mass");recoWorkoutsTargetGroupB.add("Man and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Full Body at Home");recoWorkoutsImgA.add(R.drawable.addworkoutfullbodyhomeworkout);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 45 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("This workout routine uses only bodyweight exercises and there is no equipment needed. This well-rounded workout routine can be performed by anyone at home or at the gym.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Build muscle and lose weight");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Back & Chest Destroyer");recoWorkoutsImgB.add(R.drawable.addworkoutbackandchest);recoWorkoutsTotalExercisesB.add("6");recoWorkoutsToalWorkoutTimeB.add("Approx 60 mins");recommendedWorkoutDifficultyB.add("EXTREME");recoWorkoutsDetailsB.add("An extremely difficult back and chest workout to build muscle mass. Do not perform more than 3 times a week.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Increase muscle mass and strength");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Advanced");
        // Upper-body days 1 and 2 share a line and a drawable; the matching lower-body pair
        // follows on the next line.
        recoWorkoutsNameA.add("Day 1/2 Upper Body");recoWorkoutsImgA.add(R.drawable.addworkoutcjxuppers);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("Focus on building upper body muscle. Perform this workout 1 or 2 times a week. You will burn fat and build muscle. Concentrate on performing each rep in perfect form.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 7 exercises");recoWorkoutsGoalA.add("Upper Body Muscle Gains");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 2/2 Upper Body");recoWorkoutsImgB.add(R.drawable.addworkoutcjxuppers);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Focus on building upper body muscle. Can be perform in conjunction with Upper Body 1/2 on different days for a great upper body combination workout.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 7 exercises");recoWorkoutsGoalB.add("Upper Body Muscle Gains");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Day 1/2 Lower Body");recoWorkoutsImgA.add(R.drawable.addworkoutcjxlowers);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("Day 1 - Increases lower body muscle mass and builds strength. This workout will make you sore the next day but thats when you know the gains are coming!");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Lower Body Muscle Gains");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Day 2/2 Lower Body");recoWorkoutsImgB.add(R.drawable.addworkoutcjxlowers);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Day 2 - Increases lower body muscle mass and helps build strength. This workout will make you sweat, it will target major muscle groups for the lower body.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workouts - 6 exercises");recoWorkoutsGoalB.add("Lower Body Muscle Gains");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Biceps and Triceps");recoWorkoutsImgA.add(R.drawable.addworkoutbicepsandtriceps);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Work both your biceps and triceps - Both muscle groups are needed for strong arm development. You will feel the pump and your arms will be thick after this workout.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Build muscle mass");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Total Home Workout");recoWorkoutsImgB.add(R.drawable.addworkoutfullbodynoequipment);recoWorkoutsTotalExercisesB.add("5");recoWorkoutsToalWorkoutTimeB.add("Approx 35 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This workout routine does not require any workout equipment and uses only bodyweight exercises. Can be performed by anyone at home or at the gym for a well-rounded total body workout.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Weight loss and increased muscle mass");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("9 mins to Toned Abs");recoWorkoutsImgA.add(R.drawable.addworkoutnineminstotonedabs);recoWorkoutsTotalExercisesA.add("3");recoWorkoutsToalWorkoutTimeA.add("Approx 9 mins");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("Perform this workout 2 to 3 times a week and include a healthy meal plan to see results. You will gain core strength and will develop the abdominal muscles for a strong core.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 3 exercises");recoWorkoutsGoalA.add("Increase core strength and muscle");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Weight Loss");recoWorkoutsImgB.add(R.drawable.addworkouteasyweightlossworkout);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 35 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("In conjunction with a suitable diet plan - Perform this workout 2 or 3 times a week for weight loss, you will also see increased muscle mass. This workout will have your heart pumping and the fat melting.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Weight loss / Build Muscle");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        // The B side here starts a three-part series whose parts 2 and 3 fill both halves of the
        // next line.
        recoWorkoutsNameA.add("Fat Blaster");recoWorkoutsImgA.add(R.drawable.addworkoutfatblaster);recoWorkoutsTotalExercisesA.add("6");recoWorkoutsToalWorkoutTimeA.add("Approx 1 hour");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("A more advanced workout to make you sweat - This workout has a focus on weight loss. You will be in the optimum heart rate for fat burning. Perform this workout 3 to 4 times a week for 16 weeks and watch as your body transforms.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Weight loss");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Fast Weight Loss 1/3");recoWorkoutsImgB.add(R.drawable.addworkoutjeffweightloss);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This routine is designed with weight loss in mind. The workouts are split into 3 separate days. Perform all 3 parts weekly for 24 weeks and make sure to include a good diet plan for best results.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Fast Weight Loss");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Fast Weight Loss 2/3");recoWorkoutsImgA.add(R.drawable.addworkoutjeffweightloss);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This routine is designed with weight loss in mind. The workouts are split into 3 separate days. Perform all 3 parts weekly for 24 weeks and make sure to include a good diet plan for best results.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Fast Weight Loss");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Fast Weight Loss 3/3");recoWorkoutsImgB.add(R.drawable.addworkoutjeffweightloss);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This routine is designed with weight loss in mind. The workouts are split into 3 separate days. Perform all 3 parts weekly for 24 weeks and make sure to include a good diet plan for best results.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Fast Weight Loss");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Fat Burning Extreme");recoWorkoutsImgA.add(R.drawable.addworkoutfatburningextreme);recoWorkoutsTotalExercisesA.add("7");recoWorkoutsToalWorkoutTimeA.add("Approx 60 mins");recommendedWorkoutDifficultyA.add("EXTREME");recoWorkoutsDetailsA.add("This workout is not ideal for beginners. The workout routine will focus on weight loss and muscle gains. Do this workout 3 times a week for 18 weeks and you will see big results to how your body feels and looks!");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 7 exercises");recoWorkoutsGoalA.add("Lose Weight / Build Muscle");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Bulky Abs");recoWorkoutsImgB.add(R.drawable.addworkoutbulkyabs);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("An advanced ab workout with a focus on building muscle in the ab area. Perform 3 times a week with weights as the exercise shows to really get those abs popping.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Build muscle and core strength");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        recoWorkoutsNameA.add("Full Body 1/2");recoWorkoutsImgA.add(R.drawable.addworkoutjxxfullbody);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("Spend 2 days a week at the gym (Perform 1/2 and 2/2 on separate days) and you will cover the major muscle groups. Build Muscle and increase your strength. You will get your heart pumping in this all-rounded workout.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Full Body Workout");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Full Body 2/2");recoWorkoutsImgB.add(R.drawable.addworkoutjxxfullbody);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("Spend 2 days a week at the gym (Perform 1/2 and 2/2 on separate days) and you will cover the major muscle groups. Build Muscle and increase your strength. You will get your heart pumping in this all-rounded workout.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Full Body Workout");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        recoWorkoutsNameA.add("Fat Elimination 1/4");recoWorkoutsImgA.add(R.drawable.addworkoutfateliminator);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This workout is part 1 of 4 workouts, each should be performed once a week. Ideally you will perform this routine each week for 3 months and you will see your body sculpt itself. You will lose weight and build muscle. Increase the weight as you progress to becoming a stronger lifter.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Fat Elimination");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Fat Elimination 2/4");recoWorkoutsImgB.add(R.drawable.addworkoutfateliminator);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This workout is part 2 of 4 workouts, each should be performed once a week. Ideally you will perform this routine each week for 3 months and you will see your body sculpt itself. You will lose weight and build muscle. Increase the weight as you progress to becoming a stronger lifter.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Fat Elimination");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Fat Elimination 3/4");recoWorkoutsImgA.add(R.drawable.addworkoutfateliminator);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This workout is part 3 of 4 workouts, each should be performed once a week. Ideally you will perform this routine each week for 3 months and you will see your body sculpt itself. You will lose weight and build muscle. Increase the weight as you progress to becoming a stronger lifter.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Fat Elimination");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Fat Elimination 4/4");recoWorkoutsImgB.add(R.drawable.addworkoutfateliminator);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This workout is part 4 of 4 workouts, each should be performed once a week. Ideally you will perform this routine each week for 3 months and you will see your body sculpt itself. You will lose weight and build muscle. Increase the weight as you progress to becoming a stronger lifter.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Fat Elimination");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        // Both pushup entries replace the usual count text with 'Pushups Only', so the count field
        // is free text, not a fixed pattern.
        recoWorkoutsNameA.add("Pushup Challenge #1");recoWorkoutsImgA.add(R.drawable.addworkoutpushupchallenge);recoWorkoutsTotalExercisesA.add("3");recoWorkoutsToalWorkoutTimeA.add("Approx 15 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Easy mode pushup challenge - Can you do it?");recoWorkoutsWorkoutsAndExerciseCountA.add("Pushups Only");recoWorkoutsGoalA.add("Increased strength and muscle mass");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Pushup Challenge #2");recoWorkoutsImgB.add(R.drawable.addworkoutpushupchallenge);recoWorkoutsTotalExercisesB.add("5");recoWorkoutsToalWorkoutTimeB.add("Approx 30 mins");recommendedWorkoutDifficultyB.add("EXTREME");recoWorkoutsDetailsB.add("For more of a challenge - Can you do the beast mode pushup challenge?");recoWorkoutsWorkoutsAndExerciseCountB.add("Pushups Only");recoWorkoutsGoalB.add("Increased strength and muscle mass");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Advanced");
        recoWorkoutsNameA.add("Full Body Dumbbells");recoWorkoutsImgA.add(R.drawable.addworkoutdumbbellonlyfullbody);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 35 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("A full body workout for when you only have dumbbells available. This workout is ideal when you do not have access to a gym. This is a well-rounded workout that will have your heart elevated and major muscle groups worked!");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Increased muscle mass and endurance");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Thick Traps");recoWorkoutsImgB.add(R.drawable.addworkoutthicktraps);recoWorkoutsTotalExercisesB.add("3");recoWorkoutsToalWorkoutTimeB.add("Approx 25 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This workout routine will help build your trap muscles. Perform twice a week and your trap muscles will develop good muscle mass.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 3 exercises");recoWorkoutsGoalB.add("Build Muscle");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Trap Isolation");recoWorkoutsImgA.add(R.drawable.addworkouttrapisolation);recoWorkoutsTotalExercisesA.add("3");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("This workout will focus on building muscle for your traps.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 3 exercises");recoWorkoutsGoalA.add("Build Muscle");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Forearm Builder");recoWorkoutsImgB.add(R.drawable.addworkoutforearmbuilder);recoWorkoutsTotalExercisesB.add("3");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Remember to work those forearms. This workout will build forearm muscle.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 3 exercises");recoWorkoutsGoalB.add("Build Muscle");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Thick Legs");recoWorkoutsImgA.add(R.drawable.addworkoutthicklegs);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 35 mins");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("An advanced leg workout for building muscle mass and increasing strength - Should not be performed on consecutive days.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Build Muscle and Strength");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Toned Legs");recoWorkoutsImgB.add(R.drawable.addworkouttonedlegs);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 25 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("Time to get those legs toned! Perform 2 or 3 times a week.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Build muscle and tone");recoWorkoutsTargetGroupB.add("Women");recoWorkoutsSkillLevelB.add("Any skill level");
        // Both halves form one two-part series, with empty total and time fields like the other
        // series entries.
        recoWorkoutsNameA.add("Bikini Body 1/2");recoWorkoutsImgA.add(R.drawable.addworkoutbikinibody);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("INTERMEDIATE");recoWorkoutsDetailsA.add("Part 1/2. Perform for at least 18 weeks to see good results.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Bikini Body");recoWorkoutsTargetGroupA.add("Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Bikini Body 2/2");recoWorkoutsImgB.add(R.drawable.addworkoutbikinibody);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Part 2/2. Perform for at least 18 weeks to see good results.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Bikini Body");recoWorkoutsTargetGroupB.add("Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Easy Chest Workout");recoWorkoutsImgA.add(R.drawable.addworkoutchestworkout);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 20 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("This workout routine has a focus on chest-muscle development. This can be performed at any skill level.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Increased muscle mass");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Toned Back");recoWorkoutsImgB.add(R.drawable.addworkouttonedback);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 35 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("Workout for getting a toned back - Perform twice weekly.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Increase muscle and tone");recoWorkoutsTargetGroupB.add("Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Thick Back");recoWorkoutsImgA.add(R.drawable.addworkoutthickback);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 45 mins");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("An advanced back workout - Focusing on back-muscle development and increased strength gains.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Build strength and muscle mass");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Back Workout");recoWorkoutsImgB.add(R.drawable.addworkoutcjxbackworkout);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 35 mins");recommendedWorkoutDifficultyB.add("INTERMEDIATE");recoWorkoutsDetailsB.add("This workout will help in developing your back muscles. - Perform twice a week.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Increase strength and muscle");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Bigger Butt");recoWorkoutsImgA.add(R.drawable.addworkoutbiggerbutt);recoWorkoutsTotalExercisesA.add("4");recoWorkoutsToalWorkoutTimeA.add("Approx 35 mins");recommendedWorkoutDifficultyA.add("EASY");recoWorkoutsDetailsA.add("Bigger butt workout - Perform 2 to 3 times a week.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 4 exercises");recoWorkoutsGoalA.add("Bigger Butt");recoWorkoutsTargetGroupA.add("Women");recoWorkoutsSkillLevelA.add("Any skill level");recoWorkoutsNameB.add("Toned Butt");recoWorkoutsImgB.add(R.drawable.addworkouttonedbutt);recoWorkoutsTotalExercisesB.add("3");recoWorkoutsToalWorkoutTimeB.add("Approx 20 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("Perform 2 or 3 times a week for a toned butt.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 3 exercises");recoWorkoutsGoalB.add("Build muscular tone");recoWorkoutsTargetGroupB.add("Women");recoWorkoutsSkillLevelB.add("Any skill level");
        recoWorkoutsNameA.add("Shoulder Workout");recoWorkoutsImgA.add(R.drawable.addworkoutcjxshoulders);recoWorkoutsTotalExercisesA.add("6");recoWorkoutsToalWorkoutTimeA.add("Approx 60 mins");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("A shoulder workout that will build muscle and strength in your shoulders. Care should be taken as the shoulders are very injury prone.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Build muscle and strength");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Shredded Calves");recoWorkoutsImgB.add(R.drawable.addworkoutshreddedcalves);recoWorkoutsTotalExercisesB.add("4");recoWorkoutsToalWorkoutTimeB.add("Approx 35 mins");recommendedWorkoutDifficultyB.add("EASY");recoWorkoutsDetailsB.add("A relatively easy workout that will help in getting those calve muscles.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 4 exercises");recoWorkoutsGoalB.add("Build muscle mass");recoWorkoutsTargetGroupB.add("Men and Women");recoWorkoutsSkillLevelB.add("Any skill level");
        // From here, the A and B sides carry a five-part series: parts 1 and 2 on this line, parts
        // 3 and 4 on the next, and part 5 on the A side after that. Part 1 of a second five-part
        // series then starts on that line's B side.
        recoWorkoutsNameA.add("Strength & Mass 1/5");recoWorkoutsImgA.add(R.drawable.addworkoutarnoldchestbackabs);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EXTREME");recoWorkoutsDetailsA.add("Similar to Arnolds workout routine - This is an extremely difficult workout that requires time and dedication. You will spend 5 days a week in the gym. This workout is not affiliated or endorsed by Arnold.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workouts - 6 exercises");recoWorkoutsGoalA.add("Strength & Mass gains");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Advanced");recoWorkoutsNameB.add("Strength & Mass 2/5");recoWorkoutsImgB.add(R.drawable.addworkoutarnoldchestbackabs);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("EXTREME");recoWorkoutsDetailsB.add("Similar to Arnolds workout routine - This is an extremely difficult workout that requires time and dedication. You will spend 5 days a week in the gym. This workout is not affiliated or endorsed by Arnold.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 11 exercises");recoWorkoutsGoalB.add("Strength & Mass gains");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Advanced");
        recoWorkoutsNameA.add("Strength & Mass 3/5");recoWorkoutsImgA.add(R.drawable.addworkoutarnoldchestbackabs);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EXTREME");recoWorkoutsDetailsA.add("Similar to Arnolds workout routine - This is an extremely difficult workout that requires time and dedication. You will spend 5 days a week in the gym. This workout is not affiliated or endorsed by Arnold.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 7 exercises");recoWorkoutsGoalA.add("Strength & Mass gains");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Advanced");recoWorkoutsNameB.add("Strength & Mass 4/5");recoWorkoutsImgB.add(R.drawable.addworkoutarnoldchestbackabs);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("EXTREME");recoWorkoutsDetailsB.add("Similar to Arnolds workout routine - This is an extremely difficult workout that requires time and dedication. You will spend 5 days a week in the gym. This workout is not affiliated or endorsed by Arnold.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Strength & Mass gains");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Advanced");
        recoWorkoutsNameA.add("Strength & Mass 5/5");recoWorkoutsImgA.add(R.drawable.addworkoutarnoldchestbackabs);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EXTREME");recoWorkoutsDetailsA.add("Similar to Arnolds workout routine - This is an extremely difficult workout that requires time and dedication. You will spend 5 days a week in the gym. This workout is not affiliated or endorsed by Arnold.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workouts - 11 exercises");recoWorkoutsGoalA.add("Strength & Mass gains");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Advanced");recoWorkoutsNameB.add("Day 1/5 - Zyzz");recoWorkoutsImgB.add(R.drawable.addworkoutzyzz);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("Get that Zyzz look - This workout routine is designed and based around the exercises performed by Zyzz. This workout is not affiliated or endorsed by Zyzz.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Zyzz - Build Muscle & Strength");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        recoWorkoutsNameA.add("Day 2/5 - Zyzz");recoWorkoutsImgA.add(R.drawable.addworkoutzyzz);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("Get that Zyzz look - This workout routine is designed and based around the exercises performed by Zyzz. This workout is not affiliated or endorsed by Zyzz.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Zyzz - Build Muscle & Strength");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Day 3/5 - Zyzz");recoWorkoutsImgB.add(R.drawable.addworkoutzyzz);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("Get that Zyzz look - This workout routine is designed and based around the exercises performed by Zyzz. This workout is not affiliated or endorsed by Zyzz.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 5 exercises");recoWorkoutsGoalB.add("Zyzz - Build Muscle & Strength");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        recoWorkoutsNameA.add("Day 4/5 - Zyzz");recoWorkoutsImgA.add(R.drawable.addworkoutzyzz);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("Get that Zyzz look - This workout routine is designed and based around the exercises performed by Zyzz. This workout is not affiliated or endorsed by Zyzz.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Zyzz - Build Muscle & Strength");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Day 5/5 - Zyzz");recoWorkoutsImgB.add(R.drawable.addworkoutzyzz);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("ADVANCED");recoWorkoutsDetailsB.add("Get that Zyzz look - This workout routine is designed and based around the exercises performed by Zyzz. This workout is not affiliated or endorsed by Zyzz.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workouts - 4 exercises");recoWorkoutsGoalB.add("Zyzz - Build Muscle & Strength");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Intermediate - Advanced");
        // An A-side workout with a numeric total sits beside part 1 of another five-part series,
        // whose remaining four parts fill both halves of the last two lines.
        recoWorkoutsNameA.add("Bruce Lee Abs");recoWorkoutsImgA.add(R.drawable.addworkoutbruceeleeabs);recoWorkoutsTotalExercisesA.add("5");recoWorkoutsToalWorkoutTimeA.add("Approx 45 mins");recommendedWorkoutDifficultyA.add("ADVANCED");recoWorkoutsDetailsA.add("A workout routine similar to Bruce Lees' ab routine. You will develop your core muscles. This workout is not affiliated or endorsed by Bruce Lee");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 5 exercises");recoWorkoutsGoalA.add("Increase core strength");recoWorkoutsTargetGroupA.add("Men and Women");recoWorkoutsSkillLevelA.add("Intermediate - Advanced");recoWorkoutsNameB.add("Ripped Freak 1/5");recoWorkoutsImgB.add(R.drawable.addworkoutrippedfreak);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("EXTREME");recoWorkoutsDetailsB.add("Ripped Freak - This is an extremely difficult workout to build muscle mass - Dedicate 5 days of the week for a minimum of 16 weeks to perform this routine.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Ripped Freak - Build Mass");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Advanced");
        recoWorkoutsNameA.add("Ripped Freak 2/5");recoWorkoutsImgA.add(R.drawable.addworkoutrippedfreak);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EXTREME");recoWorkoutsDetailsA.add("Ripped Freak - This is an extremely difficult workout to build muscle mass - Dedicate 5 days of the week for a minimum of 16 weeks to perform this routine.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workout - 6 exercises");recoWorkoutsGoalA.add("Ripped Freak - Build Mass");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Advanced");recoWorkoutsNameB.add("Ripped Freak 3/5");recoWorkoutsImgB.add(R.drawable.addworkoutrippedfreak);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("EXTREME");recoWorkoutsDetailsB.add("Ripped Freak - This is an extremely difficult workout to build muscle mass - Dedicate 5 days of the week for a minimum of 16 weeks to perform this routine.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Ripped Freak - Build Mass");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Advanced");
        // This is the last recommended line. After it, each name list on both sides holds 48
        // entries, and the B side ends with the fifth part of that series.
        recoWorkoutsNameA.add("Ripped Freak 4/5");recoWorkoutsImgA.add(R.drawable.addworkoutrippedfreak);recoWorkoutsTotalExercisesA.add("");recoWorkoutsToalWorkoutTimeA.add("");recommendedWorkoutDifficultyA.add("EXTREME");recoWorkoutsDetailsA.add("Ripped Freak - This is an extremely difficult workout to build muscle mass - Dedicate 5 days of the week for a minimum of 16 weeks to perform this routine.");recoWorkoutsWorkoutsAndExerciseCountA.add("1 workouts - 6 exercises");recoWorkoutsGoalA.add("Ripped Freak - Build Mass");recoWorkoutsTargetGroupA.add("Men");recoWorkoutsSkillLevelA.add("Advanced");recoWorkoutsNameB.add("Ripped Freak 5/5");recoWorkoutsImgB.add(R.drawable.addworkoutrippedfreak);recoWorkoutsTotalExercisesB.add("");recoWorkoutsToalWorkoutTimeB.add("");recommendedWorkoutDifficultyB.add("EXTREME");recoWorkoutsDetailsB.add("Ripped Freak - This is an extremely difficult workout to build muscle mass - Dedicate 5 days of the week for a minimum of 16 weeks to perform this routine.");recoWorkoutsWorkoutsAndExerciseCountB.add("1 workout - 6 exercises");recoWorkoutsGoalB.add("Ripped Freak - Build Mass");recoWorkoutsTargetGroupB.add("Men");recoWorkoutsSkillLevelB.add("Advanced");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The pro flag picks between two layouts before any findViewById. Every id looked up below
        // must exist in both mainworkoutpro and mainworkoutfree; a missing id makes findViewById
        // return null, and the later calls on that view fail.
        if (helperUtils.isPro) {setContentView(R.layout.mainworkoutpro);}else{setContentView(R.layout.mainworkoutfree);}
        ctx=MainWorkouts.this;
        // All lookups must finish before the loader starts. onPreExecute runs on this thread
        // during executeOnExecutor and immediately sets visibility on these views.
        loading=findViewById(R.id.loading);
        radioWorkoutSelector=findViewById(R.id.radioWorkoutSelector);
        customworkoutEditText=findViewById(R.id.customworkoutEditText);
        recommendedWorkoutListView=findViewById(R.id.recommendedWorkoutListView);
        customworkoutslistv=findViewById(R.id.customworkoutslistv);
        planslistView=findViewById(R.id.planslistView);
        addCustomLayout=findViewById(R.id.addCustomLayout);
        addCustomWorkout=findViewById(R.id.addCustomWorkout);
        customWoHelperTV=findViewById(R.id.customWoHelperTV);
        plansWorkout=findViewById(R.id.plansWorkout);
        customWorkout=findViewById(R.id.customWorkout);
        // users who first launched after this time get a reduced selector
        if (helperUtils.getLongSharedPref("firstLaunchTime",System.currentTimeMillis())>=1733700900551L&&radioWorkoutSelector.getChildCount()==7){
            // Children are removed from the higher index down. With seven children (indexes 0 to
            // 6), removing 6 first leaves index 5 where it was. Removing 5 first would leave six
            // children numbered 0 to 5, and a following removeViewAt(6) would point past the end.
            radioWorkoutSelector.removeViewAt(6);
            radioWorkoutSelector.removeViewAt(5);
            // Shorter labels for the two remaining buttons, applied only in the trimmed case.
            plansWorkout.setText("Workout Plans");
            customWorkout.setText("Custom");
        }
        // A fresh task is created on each onCreate. executeOnExecutor with THREAD_POOL_EXECUTOR
        // lets it run alongside other AsyncTasks instead of queueing behind them on the default
        // serial executor.
        AsyncTask<Void,Void,Void> loadDataForActivity= new MainWorkouts.loadDataForActivity();
        loadDataForActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // menuState is set to 1 before setupMainMenu is called, so anything that call reads from
        // it sees this screen's value.
        helperUtils.menuState=1;
        helperUtils.setupMainMenu(this);
        // Refreshes the custom list each time the screen resumes, for example after the
        // MyExercises screen opened from an item click closes. mcwl is null until the first load
        // finishes, hence the check.
        if (mcwl!=null){
            mcwl.notifyDataSetChanged();
        }
    }
    /**
     * Maps a tab code to view visibility: 1 shows plans, 2 recommended, 3 custom. Each case sets
     * all six content views explicitly, so the result does not depend on which tab was shown
     * before. Any other code matches no case and leaves the views as they are. INVISIBLE rather
     * than GONE keeps hidden views in their place in the layout.
     */
    private void showCorrectWorkoutView(int timeId){
        switch (timeId){
            case 2://recommended
                customWoHelperTV.setVisibility(View.INVISIBLE);
                customworkoutslistv.setVisibility(View.INVISIBLE);
                addCustomLayout.setVisibility(View.INVISIBLE);
                customworkoutEditText.setVisibility(View.INVISIBLE);
                recommendedWorkoutListView.setVisibility(View.VISIBLE);
                planslistView.setVisibility(View.INVISIBLE);
                break;
            case 1://plans
                customWoHelperTV.setVisibility(View.INVISIBLE);
                customworkoutslistv.setVisibility(View.INVISIBLE);
                addCustomLayout.setVisibility(View.INVISIBLE);
                customworkoutEditText.setVisibility(View.INVISIBLE);
                recommendedWorkoutListView.setVisibility(View.INVISIBLE);
                planslistView.setVisibility(View.VISIBLE);
                break;
            // The custom tab refreshes mcwl first, because the add handler or another screen may
            // have changed mycworkoutlist while the tab was hidden.
            case 3://custom
                if (mcwl!=null){mcwl.notifyDataSetChanged();}
                // The helper text appears only when there are no custom workouts; with one or
                // more, the list is shown without it.
                if (mycworkoutlist.size()==0){customWoHelperTV.setVisibility(View.VISIBLE);}else{customWoHelperTV.setVisibility(View.INVISIBLE);}
                customworkoutslistv.setVisibility(View.VISIBLE);
                customworkoutEditText.setVisibility(View.VISIBLE);
                recommendedWorkoutListView.setVisibility(View.INVISIBLE);
                addCustomLayout.setVisibility(View.VISIBLE);
                planslistView.setVisibility(View.INVISIBLE);
                break;
        }
    }
    /**
     * Loads the screen's content in three steps. onPreExecute hides the content and shows the
     * loading image on the main thread. doInBackground fills the lists and builds the adapters on
     * a pool thread. onPostExecute attaches them and wires the listeners, again on the main
     * thread. As a non-static inner class, it reads and writes the activity's fields directly.
     */
    private class loadDataForActivity extends AsyncTask<Void,Void,Void>{
        /**
         * Random tab code, 1 or 3, handed to the preference read in onPreExecute.
         */
        private int defaultState;
        /**
         * Runs on the main thread during the executeOnExecutor call itself, before the background
         * step begins.
         */
        protected void onPreExecute(){
            // Everything is hidden while loading, so no tab can be picked and no empty list is
            // seen before the adapters exist.
            radioWorkoutSelector.setVisibility(View.INVISIBLE);
            recommendedWorkoutListView.setVisibility(View.INVISIBLE);
            planslistView.setVisibility(View.INVISIBLE);
            addCustomLayout.setVisibility(View.INVISIBLE);
            customworkoutslistv.setVisibility(View.INVISIBLE);
            customWoHelperTV.setVisibility(View.INVISIBLE);
            customworkoutEditText.setVisibility(View.INVISIBLE);
            Random random = new Random();
            // default tab: custom with 1 in 4 chance, otherwise plans
            defaultState=(random.nextInt(4)==0)?3:1;
            // The random value is passed as the second argument of the read. Recommended (2) is
            // never drawn, so that tab comes up only when it is read back from the stored
            // preference.
            radioState=helperUtils.getIntSharedPref("radioState",defaultState);
            // Each case checks the matching button and writes its code back, so a randomly drawn
            // default is stored and the same tab comes up on later visits. check() triggers no tab
            // switch here because the change listener is attached only in onPostExecute. A value
            // outside 1 to 3 matches no case, so no button is checked and nothing is stored.
            switch (radioState){
                case 3:
                    radioWorkoutSelector.check(R.id.customWorkout);
                    helperUtils.setIntSharedPref("radioState",3);break;
                case 2:
                    radioWorkoutSelector.check(R.id.recommendedWorkout);
                    helperUtils.setIntSharedPref("radioState",2);break;
                case 1:
                    radioWorkoutSelector.check(R.id.plansWorkout);
                    helperUtils.setIntSharedPref("radioState",1);break;
            }
            // The loading image is the only visible content until onPostExecute hides it.
            loading.setVisibility(View.VISIBLE);
        }
        /**
         * Runs on a pool thread, so nothing here may touch a view; it only fills lists and
         * constructs adapters.
         */
        protected Void doInBackground(Void... voids){
            // The lists must be filled before the adapter constructors below, which receive them.
            initRecoWorkouts();
            // The argument order pairs each A list with its B list. Most of these are String
            // lists, so swapping two of them still compiles but would show the wrong field.
            adapter=new MainWorkoutsListAdapter(ctx, R.layout.mainworkoutlistadapter,recoWorkoutsNameA,recoWorkoutsNameB,recoWorkoutsDetailsA,recoWorkoutsDetailsB,recoWorkoutsImgA,recoWorkoutsImgB,recoWorkoutsTotalExercisesA,recoWorkoutsTotalExercisesB,recoWorkoutsWorkoutsAndExerciseCountA,recoWorkoutsWorkoutsAndExerciseCountB,recoWorkoutsGoalA,recoWorkoutsGoalB,recoWorkoutsTargetGroupA,recoWorkoutsTargetGroupB,recoWorkoutsSkillLevelA,recoWorkoutsSkillLevelB,recoWorkoutsToalWorkoutTimeA,recoWorkoutsToalWorkoutTimeB,recommendedWorkoutDifficultyA,recommendedWorkoutDifficultyB);
            // Same rule for the plans: maintitle first, then each field's five slot lists in order
            // 1 to 5. A misplaced list of the same element type compiles but would show another
            // day's data.
            plansAdapter=new PlansListAdapter(ctx, R.layout.planslistadapter, maintitle,title1,title2,title3,title4,title5,subtitle1,subtitle2,subtitle3,subtitle4,subtitle5,backimage1,backimage2,backimage3,backimage4,backimage5,desc1,desc2,desc3,desc4,desc5,goal1,goal2,goal3,goal4,goal5,targetGroup1,targetGroup2,targetGroup3,targetGroup4,targetGroup5,skillLevel1,skillLevel2,skillLevel3,skillLevel4,skillLevel5);
            //custom workout list load from workoutsMap
            mycworkoutlist.clear();
            // Only entries whose difficulty equals 'Custom' are listed, which is how the add
            // handler tags new workouts. The LinkedHashMap keeps insertion order, so the list
            // shows workouts in the order they were added. mycworkoutlist is cleared just before
            // because it is static and still holds the previous load's names.
            for (String workoutName : workoutsMap.keySet()){
                // Each map value needs a non-null difficulty here, since equals is called on it.
                if (workoutsMap.get(workoutName).getDifficulty().equals("Custom")){
                    mycworkoutlist.add(workoutName);
                }
            }
            // Built last so it wraps the just-refilled list. Because the field is static,
            // onPostResume and showCorrectWorkoutView pick up this new instance.
            mcwl=new mycustomworkoutslistadapter(ctx,R.layout.maincustomworkoutslistlayout,mycworkoutlist);
            return null;
        }
        /**
         * Back on the main thread. The visibility set in these first lines is provisional, because
         * showCorrectWorkoutView then applies the stored tab. For radioState 3, for example, it
         * shows the custom views and hides the plans list made visible here.
         */
        protected void onPostExecute(Void param){
            radioWorkoutSelector.setVisibility(View.VISIBLE);
            recommendedWorkoutListView.setVisibility(View.INVISIBLE);
            planslistView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
            addCustomLayout.setVisibility(View.INVISIBLE);
            customworkoutslistv.setVisibility(View.INVISIBLE);
            customWoHelperTV.setVisibility(View.INVISIBLE);
            // Moves the helper text to the top of its parent's drawing order, so the custom list
            // does not cover it when both are visible.
            customWoHelperTV.bringToFront();
            // Adapters are attached only now, on the main thread, after doInBackground has built
            // them.
            recommendedWorkoutListView.setAdapter(adapter);
            customworkoutslistv.setAdapter(mcwl);
            planslistView.setAdapter(plansAdapter);
            // Applies the tab chosen in onPreExecute. The matching radio button was already
            // checked there, so the views and the selector now agree.
            showCorrectWorkoutView(radioState);
            // Listeners are wired last, after the adapters and views are ready, so no tap can
            // reach an unfilled list or a null mcwl.
            radioWorkoutSimpleListener();
            addCustomWorkoutForStatsPlot();
            customWorkoutsListViewListener();
        }
        /**
         * Each selection switches the visible list and stores its code, so the next visit restores
         * that tab through onPreExecute.
         */
        private void radioWorkoutSimpleListener(){
            radioWorkoutSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.recommendedWorkout:
                            // When no view has focus, getCurrentFocus() returns null. The empty
                            // catch ignores that and any other exception, so the tab switch that
                            // follows on the same line still happens.
                            try{InputMethodManager imm = (InputMethodManager) MainWorkouts.this.getSystemService(INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(MainWorkouts.this.getCurrentFocus().getWindowToken(), 0);}catch (Exception ignored){}//hide soft keyboard if shown
                            showCorrectWorkoutView(2);helperUtils.setIntSharedPref("radioState",2);break;
                        case R.id.plansWorkout:
                            try{InputMethodManager imm = (InputMethodManager) MainWorkouts.this.getSystemService(INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(MainWorkouts.this.getCurrentFocus().getWindowToken(), 0);}catch (Exception ignored){}//hide soft keyboard if shown
                            showCorrectWorkoutView(1);helperUtils.setIntSharedPref("radioState",1);break;
                        case R.id.customWorkout:
                            // The custom tab leaves the keyboard alone, since it holds the name
                            // field that may be typed into next.
                            showCorrectWorkoutView(3);helperUtils.setIntSharedPref("radioState",3);break;
                    }
                }
            });
        }
        /**
         * Handles the add button with a fixed priority: the unlock text first, then the
         * free-version limit, then an empty name. So an empty name on a free install that already
         * has five workouts gets the limit dialog, not the request for a name.
         */
        private void addCustomWorkoutForStatsPlot(){
            addCustomWorkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimming keeps leading and trailing spaces out of the name and out of the
                    // emptiness test. For example, '  Legs  ' becomes 'Legs', and a field of only
                    // spaces becomes empty.
                    String workoutName=customworkoutEditText.getText().toString().trim();
                    // Matches only when the app is not already pro. It then sets the in-memory
                    // flag and the stored preference and restarts MainMenu with justPurchasedPro
                    // set to true. Nothing is added to the workout list in this branch.
                    if (workoutName.equals("777")&&!helperUtils.isPro){//unlock code, enables pro version
                        ApplicationOnCreateCode.logFireBaseCoffeeUnlock();
                        helperUtils.isPro=true;
                        helperUtils.setBooleanSharedPref("isPro",true);
                        Intent intent = new Intent(getApplicationContext(), MainMenu.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of
                        // the back stack, so screens opened afterwards are created fresh with
                        // isPro already true.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("justPurchasedPro",true);
                        startActivity(intent);
                    }else if (!helperUtils.isPro&&mycworkoutlist.size()>=5){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade to pro for more workouts","Limit of 5 custom workouts in the free version, delete some workouts or upgrade to pro.\n");
                        ApplicationOnCreateCode.logFireBaseAddedCustomWorkoutEvent("wolimit_of_5");
                    }else if (!workoutName.isEmpty()){
                        ApplicationOnCreateCode.logFireBaseAddedCustomWorkoutEvent(workoutName);
                        // The suffix separates custom keys from other workouts in the shared map.
                        // For example, 'Legs' is stored and listed as 'Legs.custom', and that
                        // suffixed key is what the item click passes on.
                        workoutName=workoutName+".custom";
                        // The duplicate check compares exact suffixed keys, so names that differ
                        // only in case, such as 'legs' and 'Legs', are both accepted.
                        if (workoutsMap.get(workoutName)==null){
                            workoutsMap.put(workoutName, new myworkoutsdata());
                            // Tagging the difficulty as 'Custom' is what lets doInBackground find
                            // this entry again on the next load.
                            workoutsMap.get(workoutName).setDifficulty("Custom");
                            // Saves the whole map right after the insert, before the list and the
                            // views change.
                            helperUtils.saveWorkoutsMapToFile(getApplicationContext());
                            mycworkoutlist.add(workoutName);
                            // After this notify, the new key is in both workoutsMap and
                            // mycworkoutlist and the list view redraws.
                            mcwl.notifyDataSetChanged();
                            customWoHelperTV.setVisibility(View.INVISIBLE);
                            // New names are appended at the end, so selecting the last index
                            // scrolls to the workout just added. With three existing workouts, the
                            // size becomes 4 and the selection is index 3.
                            customworkoutslistv.setSelection(mycworkoutlist.size()-1);
                            helperUtils.showCustomMessage(MainWorkouts.this,"Workout added!");
                            customworkoutEditText.setText("");
                            customworkoutEditText.clearFocus();
                            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(INPUT_METHOD_SERVICE);
                            // Closes the keyboard using the clicked view's window token. If view
                            // were null, a newly created View takes its place in the call.
                            imm.hideSoftInputFromWindow(((view==null)?new View(MainWorkouts.this.ctx):view).getWindowToken(), 0);
                        }else{
                            // An existing key leaves the map, the list and the text field
                            // unchanged, so the typed name can be edited and tried again.
                            helperUtils.showCustomMessage(MainWorkouts.this,"Workout already exists!");
                        }
                    }else{
                        // Reached only with an empty trimmed name, on a pro install or on a free
                        // install below the limit.
                        helperUtils.showCustomMessage(MainWorkouts.this,"Please enter a workout name!");
                        ApplicationOnCreateCode.logFireBaseAddedCustomWorkoutEvent("TriedToAddEmptyName");
                    }
                }
            });
        }
        /**
         * Opens the exercises screen for the tapped custom workout. The position indexes
         * mycworkoutlist directly, which lines up with the rows because mcwl is built over that
         * same list.
         */
        private void customWorkoutsListViewListener(){
            customworkoutslistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //open the exercises of the clicked custom workout
                    Intent intent=new Intent(view.getContext(),MyExercises.class).putExtra("workoutname", mycworkoutlist.get(position));
                    // With CLEAR_TOP and SINGLE_TOP, a MyExercises instance already in the task is
                    // brought forward and the activities above it are cleared, instead of another
                    // copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Started for a result with request code 0. When it closes, onPostResume
                    // refreshes mcwl.
                    startActivityForResult(intent,0);
                }
            });
        }
    }
}
