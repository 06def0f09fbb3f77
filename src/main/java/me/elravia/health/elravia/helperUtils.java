/*
 * Static helper hub for the app: it keeps process-wide settings, purchase and onboarding flags and
 * constants in static fields, and holds three exercise tables that line up by position. It also
 * wraps one private SharedPreferences file through typed getters and setters, and serializes the
 * maps held in MainWorkouts to files in the app's private "data" directory and reads them back.
 * The rest formats durations, dates, rounded numbers and currency symbols, and wires the bottom
 * navigation menu and two dialogs. setupSharedPrefs must run before any preference call, because
 * every getter and setter uses the mPref and editor fields that it fills. The menu taps record
 * menuState, and the next setupMainMenu call reads it to choose which icon is highlighted.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Every member is static, so a value set here is seen by every caller in the process, and field
 * initial values come back only when the process starts again.
 */
public class helperUtils {

    /**
     * setupMainMenu reads this flag when it runs: only while it is false does the get-pro menu
     * button get a click listener.
     */
    public static boolean isPro=false;

    /**
     * The Boolean fields are boxed, so isMetric, isAm and isVibrate start as null. Any code that
     * unboxes one, as getWeightUnit does with isMetric, needs it assigned first or it throws a
     * NullPointerException.
     */
    public static Boolean isInSubscriptionMode=true; //subscription model flag
    public static Boolean isMetric;// generic flag to indicate current measurement system being used
    public static Boolean isAm; //in alarm
    public static Boolean isVibrate; //for alarms
    public static boolean sunAlarm, monAlarm, tueAlarm, wedAlarm, thuAlarm, friAlarm,satAlarm;

    /**
     * The default is kept apart from weightIncrement, which has no initializer and stays 0 until
     * some code assigns it.
     */
    public static final float weightIncrementDefault=1.0f;
    public static float weightIncrement;

    /**
     * Like weightIncrement, both rest times start at 0, and the matching constants further down
     * hold their defaults.
     */
    public static int restTimeBetweenSets;
    public static int restTimeBetweenExercises;

    public static String PRO_STATE = "NIL";
    public static Boolean PURCHASE_LOGGED=false;

    public static   int pricingPageSelection=0;
    public static   int GetPro_DispType=0; //for which get pro type - default
    public static   int Onboard_titleVariation=0; //default
    public static   int Onboard_descVariation=0; //default
    public static   int Onboard_ctaVariationz=0; //default
    public static   int Onboard_CTAType;
    public static   int Onboard_monthlyHidden;


    //ONBOARDING PRODID
    public static final String onboard_pp1="e.pp1.subscribe";
    public static final String onboard_pp2="e.pp2.subscribe";
    public static final String onboard_pp4_1mo="e.pp4.1mo";
    public static final String onboard_pp4_3mo="e.pp4.3mo";
    public static final String onboard_pp4_12mo="e.pp4.12mo";
    public static final String onboard_pp5="e.pp5.subscribe";
    public static final String onboard_pp6_annual="e.pp6.annual";
    public static final String onboard_pp6_threemonthly="e.pp6.3mo";
    public static final String fake_gainspro_onboarding="unreal.inf.price";

    public static final String complianceDate="2024-09-06";

    private static final String ADMOB_TESTID="ca-app-pub-3940256099942544/6300978111";
    private static final String ADMOB_PRODID="ca-app-pub-0000000000000000/0000000000";
        
    public static final String ADMOB_ID=ADMOB_PRODID;
    static final float alphaValue = .2f;
    public static boolean didFirebaseLogReachedOnboarding=false;
    public static String promotext="";

    //IAP
    public static final String IAP_BuyNow="9gains.upgrade";
    public static final String buypro_m="9gains.m";
    public static final String buypro_1mo="9gains.1mo";
    public static final String buypro_3mo="9gains.3mo";
    public static final String buypro_12mo="9gains.12mo";
    public static final String buypro_y="9gains.y";
    public static final String REF_ID="joze.elravia.buypro";

    public static final String gainspro_onboarding="gainspro.onboarding";


    public static final long approx8dec=1733700900551L; //timestamp in ms

    public static final int restTimeBetweenExercisesDefault=120;
    public static final int restTimeBetweenSetsDefault=60;

    /**
     * One editor is created in setupSharedPrefs and shared by every setter, and each setter
     * commits straight after its put.
     */
    private static SharedPreferences.Editor editor;


    /**
     * maintitle, imgid and exerciseClass are read together by position: index 0 is the hanging leg
     * raise title, its image and its activity class, and so on down the lists. Adding, removing or
     * reordering an exercise means changing all three arrays at the same index, or titles, images
     * and screens no longer match.
     */
    public static final String[] maintitle ={
            "Hanging Leg Raise", "Hanging Knee Raise", "Ab Roller", "Weighted Crunches","Crunches",
            "Situps","Scissor Kick","Cable Crunches","Reverse Crunches","Sitting Twists",
            "Knee-to-Elbow Crunches","Flutter Kicks","Side Leg Raise",
            "Elbow Plank","Climbers","Planks","Cross-Body Crunch", "Reverse Grip Bent-Over Rows",
            "Hyperextensions (Back Extensions)", "One-Arm Dumbbell Row","Bent Over One-Arm Long Bar Row",
            "Bent Over Two-Arm Long Bar Row","Dumbbell Incline Row","Bent Over Two-Dumbbell Row","Barbell Deadlift", "Wide-Grip Pullup","Wide-Grip Seated Cable Row","Reverse-Grip Smith Machine Row","Close-Grip Pulldown","Incline Hammer Curls",
            "Wide-Grip Standing Barbell Curl", "Spider Curl", "EZ-Bar Curl", "Hammer Curls", "Concentration Curls", "Barbell Curl", "Machine Bicep Curl", "Dumbbell Bicep Curl", "Close-Grip EZ Bar Curl","Standing Calf Raise", "Standing Dumbbell Calf Raise", "Seated Dumbbell Calf Raise", "Seated Barbell Calf Raise", "Calf Press On Leg Press Machine", "Standing Barbell Calf Raise", "Smith Machine Calf Raise", "Pushups", "Dumbbell Bench Press","Dumbbell Flyes", "Incline Dumbbell Press", "Low Cable Crossover", "Decline Dumbbell Flyes", "Barbell Bench Press", "Incline Cable Flyes", "Incline Pushups", "Decline Pushups", "Reverse-Grip Barbell Press", "Cable Fly", "Decline Dumbbell Bench Press", "Wrist Rotations with Straight Bar", "Palms-Down Wrist Curl Over Bench", "Palms-Up Wrist Curl Over Bench", "Farmers Walk", "Seated Dumbbell Wrist Curl", "Barbell Glute Bridge", "Barbell Hip Thrust", "One-Legged Cable Kickback", "Butt Lift (Bridge)", "Step-Up with Knee Raise", "Glute Kickback", "Squat","Weighted Squat", "Romanian Deadlift With Dumbbells", "Clean Deadlift", "Lying Leg Curls", "Ball Leg Curl", "Pullups", "Weighted Pullups", "Chinups", "V-Bar Pulldown", "Muscle Up", "Shotgun Row", "Close-Grip Front Lat Pulldown", "V-Bar Pullup", "Rope Straight-Arm Pulldown", "Rope Climb", "Wide-Grip Lat Pulldown", "Seated Row","Bent Over Row","Lying Plate Neck Resistance",
            "Side Neck Stretch", "Chin To Chest Stretch",
            "Bulgarian Split Squat",
            "BOSU Ball Squat",
            "Bodyweight Squat",
            "Barbell Front Squat",
            "Goblet Squat",
            "Leg Press",
            "Weighted Jump Squat",
            "Box Jump",
            "Kettlebell Pistol Squat",
            "Leg Extensions",
            "Barbell Back Squat",
            "Single-Leg Press",
            "Snatch",
            "Barbell Walking Lunge",
            "Bodyweight Lunge",
            "Dumbbell Squat",
            "Dumbbell Lunge",
            "Burpee",
            "Single-Arm Linear Jammer",
            "Side Laterals to Front Raise",
            "Standing One-Arm Dumbbell Press",
            "Clean and Press",
            "Standing Military Press",
            "One-Arm Kettlebell Push Press",
            "Seated Barbell Military Press",
            "One-Arm Side Laterals",
            "Dumbbell Lateral Raise",
            "Seated Dumbbell Press",
            "Reverse Flyes",
            "Face Pull",
            "Smith Machine Shrug",
            "Standing Dumbbell Upright Row",
            "Kettlebell Sumo High Pull",
            "Dumbbell Shrug",
            "Calf-Machine Shoulder Shrug",
            "Barbell Shrug",
            "Barbell Shrug Behind The Back",
            "Cable Shrug",
            "Dips",
            "Decline EZ Bar Tricep Extension",
            "Close-Grip Barbell Bench Press",
            "Tricep Pushdown",
            "Kneeling Cable Tricep Extension",
            "Dumbbell Tricep Extension",
            "Close-Grip Pushups",
            "Tricep Pushdown With Rope",
            "Seated Tricep Press",
            "Skullcrusher",
            "Pec Deck Flyes",
            "Incline Barbell Bench Press",
            "Dumbbell Front Raise",
            "Barbell Front Raise",
            "Leg Raise",
            "Low Cable Curl",
            "High Cable Curl",
            "Rowing Machine",
            "Smith Machine OHP",
            "Jumping Jacks",
            "Bench Dips",
            "Reverse Pec Deck Flyes",
            "Barbell Split Squat",
            "Single Leg Deadlift",
            "Seated Leg Curl",
            "Good Mornings",
            "Inverted Row", "Prone Leg Curl", "Seated Chest Press", "ISO Incline Press", "ISO Row Machine"
    };
    //img ids for my workouts
    public static final Integer[] imgid={R.drawable.subabhanginglegraise, R.drawable.subabhangingkneeraise, R.drawable.subababroller, R.drawable.subabweightedcrunches,R.drawable.subabcrunches,R.drawable.subabsitups,R.drawable.subabscissorkick,R.drawable.subabcablecrunches,R.drawable.subabreversecrunches,R.drawable.subabsittingtwist,
            R.drawable.subabkneetoelbowcrunches,R.drawable.subabflutterkicks,R.drawable.subabsidelegraise,R.drawable.subabelbowplank, R.drawable.subabclimbers, R.drawable.subabplanks,R.drawable.subabcrossbodycrunch, R.drawable.subbackreversegripbentoverrows, R.drawable.subbackhyperbackextensions, R.drawable.subbackonearmdumbellrow, R.drawable.subbackbentoveronearmlongbarrow, R.drawable.subbackbentovertwoarmlongbarrow, R.drawable.subbackbumbellinclinerow,
            R.drawable.subbackbentovertwodumbellrow, R.drawable.subbackbarbelldeadlift, R.drawable.subbackwidegrippullup, R.drawable.subbackwidegripseatedcablerow, R.drawable.subbackreversegripsmithmachinerow,R.drawable.subbackclosegrippulldown, R.drawable.subbicepinclinehammercurls, R.drawable.subbicepwidegripstandingbarbellcurl, R.drawable.subbicepspidercurl, R.drawable.subbicepezbarcurl,
            R.drawable.subbicephammercurls, R.drawable.subbicepconcentrationcurls, R.drawable.subbicepbarbellcurls, R.drawable.subbicepmachinebicepcurls, R.drawable.subbicepdumbellbicepcurls, R.drawable.subbicepclosegripezbarcurl, R.drawable.subcalvesstandingcalfraise, R.drawable.subcalvesstandingdumbellcalfraise, R.drawable.subcalvesseateddumbellcalfraise, R.drawable.subcalvesseatedbarbellcalfraise,
            R.drawable.subcalvescalfpressonthelegpressmachine, R.drawable.subcalvesstandingbarbellcalfraise, R.drawable.subcalvessmithmachinecalfraise, R.drawable.subchestpushups, R.drawable.subchestdumbellbenchpress, R.drawable.subchestdumbellflyes, R.drawable.subchestinclinedumbellpress, R.drawable.subchestlowcablecrossover, R.drawable.subchestdeclinedumbellflyes, R.drawable.subchestbarbellbenchpress,
            R.drawable.subchestinclinecableflyes, R.drawable.subchestinclinepushups, R.drawable.subchestdeclinepushups, R.drawable.subchestreversegripbarbellpress, R.drawable.subchestcableflyes, R.drawable.subchestdeclinedumbellbenchpress, R.drawable.subforearmswristroatationwithstraightbar, R.drawable.subforearmspalmdownwristcurloverbench, R.drawable.subforearmspalmupwristcurloverbench, R.drawable.subforearmsfarmerswalk,
            R.drawable.subforearmsseateddumbellwristcurl, R.drawable.subglutesbarbellglutebridge, R.drawable.subglutesbarbellhipthrusts, R.drawable.subglutesoneleggedcablekickback, R.drawable.subglutesbuttliftbridge, R.drawable.subglutesstepupkneeraise, R.drawable.subglutesglutekickback, R.drawable.subglutessquat, R.drawable.subglutesweightedsquat,R.drawable.subhamsromdeadliftswithdumbells, R.drawable.subhamscleandeadlifts, R.drawable.subhamslyinglegcurls, R.drawable.subhamsballlegcurl,
            R.drawable.sublatspullups, R.drawable.sublatsweightedpullups, R.drawable.sublatschinups, R.drawable.sublatsvbarpulldowns, R.drawable.sublatsmuscleups, R.drawable.sublatsshotgunrow, R.drawable.sublatsclosegriplatpulldowns, R.drawable.sublatsvbarpullup, R.drawable.sublatsropestraightarmpulldown, R.drawable.sublatsropeclimb, R.drawable.sublatswidegriplatpulldown, R.drawable.sublatsseatedrow, R.drawable.sublatsbentoverrow,
            R.drawable.subnecklyingplateneckresistance, R.drawable.subnecksideneckstretch, R.drawable.subneckchintocheststretch,
            R.drawable.subquadbulgariansplitsquat,
            R.drawable.subquadbosu,
            R.drawable.subquadbodyweightsquat,
            R.drawable.subquadbarbellfrontsquat,
            R.drawable.subquadgobletsquat,
            R.drawable.subquadlegpress,
            R.drawable.subquadweightedjumpsquat,
            R.drawable.subquadboxjump,
            R.drawable.subquadkettlebellpistalsquat,
            R.drawable.subquadlegextensions,
            R.drawable.subquadbarbellbacksquat,
            R.drawable.subquadsinglelegpress,
            R.drawable.subquadsnatch,
            R.drawable.subquadbarbellwalkinglunge,
            R.drawable.subquadbodyweightlunge,
            R.drawable.subquaddumbellsquat,
            R.drawable.subquaddumbelllunge,
            R.drawable.subquadburpee,
            R.drawable.subshouldersinglearmlinearjammer,
            R.drawable.subshouldersidelateraltofrontraise,
            R.drawable.subshoulderstandingpalminonearmdumbellpress,
            R.drawable.subshouldercleanandpress,
            R.drawable.subshoulderstandingmilitarypress,
            R.drawable.subshoulderonearmkettlebellpushpress,
            R.drawable.subshoulderseatedbarbellmilitarypress,
            R.drawable.subshoulderonearmsidelaterals,
            R.drawable.subshoulderdumbbelllateralraise,
            R.drawable.subshoulderseateddumbellpress,
            R.drawable.subshoulderreverseflyes,
            R.drawable.subshoulderfacepull,
            R.drawable.subtrapssmithmachineshrug,
            R.drawable.subtrapsstandingdumbelluprightrow,
            R.drawable.subtrapskettlebellsumo,
            R.drawable.subtrapsdumbellshrug,
            R.drawable.subtrapscalfmachineshouldershrug,
            R.drawable.subtrapsbarbellshrug,
            R.drawable.subtrapsbarbellshrugbehindtheback,
            R.drawable.subtrapscableshrug,
            R.drawable.subtricepsdips,
            R.drawable.subtricepsdeclineezbartripcepextension,
            R.drawable.subtricepsclosegripbarbellbenchpress,
            R.drawable.subtricepstriceppushdowns,
            R.drawable.subtricepskneelingtripepcablextensions,
            R.drawable.subtricepsstandingdumbelltricepextensions,
            R.drawable.subtricepspushupsclosetricepposistion,
            R.drawable.subtricepstriceppushdownsrope,
            R.drawable.subtricepseatedtriceppress,
            R.drawable.subtricepskullcrusher,
            R.drawable.subchestpecdeckflyes,
            R.drawable.subchestinclinebarbellpress,
            R.drawable.subshouldersdumbbellfrontraise,
            R.drawable.subshouldersbarbellfrontraise,
            R.drawable.subabslegraise,
            R.drawable.subbicepslowcablecurl,
            R.drawable.subbicepshighcablecurl,
            R.drawable.subquadsrowingmachine,
            R.drawable.subshoulderssmithmachineohp,
            R.drawable.subquadsjumpingjacks,
            R.drawable.subchestbenchdips,
            R.drawable.subshoulderreversepecdeckflyes,
            R.drawable.subglutesbarbellsplitsquat,
            R.drawable.subhamstringssingledeadlift,
            R.drawable.subhamstringseatedlegcurl,
            R.drawable.subhamstringgoodmornings,
            R.drawable.subbackinvertedrow, R.drawable.subhamstringpronelegcurl, R.drawable.subchestseatedchestpress, R.drawable.subchestisoinclinepress, R.drawable.subbackisorowmachine




    };

    //Activity classes for each exercise in my workouts
    public static final Class[] exerciseClass ={wohanginglegraise.class, wohangingkneeraise.class, woabroller.class,woweightedcrunches.class, wocrunches.class, wositups.class, woscissorkick.class, wocablecrunches.class, woreversecrunches.class, wosittingtwist.class, wokneetoelbowcrunches.class, woflutterkick.class, wosidelegraise.class, woelbowplank.class, woclimbers.class, woplanks.class, wocrossbodycrunch.class, woreversegripbentoverrows.class,
            wohyperextensions.class, woonearmdumbbellrow.class, wobentoveronearmlongbarrow.class, wobentovertwoarmlongbarrow.class, wodumbbellinclinerow.class, wobentovertwodumbbellrow.class, wobarbelldeadlift.class, wowidegrippullup.class, wowidegripseatedcablerow.class, woreversegripsmithmachinerow.class, woclosegrippulldown.class, woinclinehammercurl.class,
            wowidegripstandingbarbellcurl.class, wospidercurl.class, woezbarcurl.class, wohammercurls.class, woconcentrationcurls.class, wobarbellcurl.class, womachinebicepcurl.class, wodumbbellbicepcurl.class, woclosegripezbarcurl.class, wostandingcalfraise.class, wostandingdumbellcalfraise.class, woseateddumbellcalfraise.class, woseatedbarbellcalfraise.class,
            wocalfpressonlegpressmachine.class, wostandingbarbellcalfraise.class, wosmithmachinecalfraise.class, wopushups.class, wodumbellbenchpress.class, wodumbellflyes.class, woinclinedumbbellpress.class, wolowcablecrossover.class, wodeclinedumbbellflyes.class,
            wobarbellbenchpress.class, woinclinecableflyes.class, woinclinepushup.class, wodeclinepushup.class, woreversegripbarbellpress.class, wocablefly.class, wodeclinedumbbellbenchpress.class,
            wowristrotationswithstraightbar.class, wopalmsdownwristcurlsoverbench.class, wopalmsupwristcurloverbench.class, wofarmerswalk.class, woseateddumbbellwristcurl.class,
            wobarbellglutebridge.class, wobarbellhipthrust.class, wooneleggedcablekickback.class, wobuttliftbridge.class, wostepupwithkneeraise.class, woglutekickback.class,
            wosquat.class, woweightedsquat.class, woromandeadliftwithdumbbells.class, wocleandeadlift.class, wolyinglegcurl.class, woballlegcurl.class, wopullup.class,
            woweightedpullups.class, wochinup.class, wovbarpulldown.class, womuscleup.class, woshotgunrow.class, woclosegripfrontlatpulldown.class, wovbarpullup.class,
            woropestraightarmpulldown.class, woropeclimb.class, wowidegriplatpulldown.class, woseatedrow.class, wobentoverrow.class,wolyingplateneckresistance.class,wosideneckstretch.class, wochintocheststretch.class, wobulgariansplitsquat.class,
            wobosuballsquat.class, wobodyweightsquat.class, wobarbellfrontsquat.class, wogobletsquat.class, wolegpress.class, woweightedjumpsquat.class, woboxjump.class, wokettlebellpistolsquat.class, wolegextensions.class,
            wobarbellbacksquat.class, wosinglelegpress.class, wosnatch.class, wobarbellwalkinglunge.class, wobodyweightlunge.class, wodumbellsquat.class, wodumbbelllunge.class, woburpee.class, wosinglearmlinearjammer.class, wosidelateralstofrontraise.class,
            wostandingpalminonearmdumbellpress.class, wocleanandpress.class, wostandingmilitarypress.class, woonearmkettlebellpushpress.class, woseatedbarbellmilitarypress.class,
            woonearmsidelaterals.class, wodumbbelllateralraise.class, woseateddumbbellpress.class, woreverseflyes.class, wofacefulls.class, wosmithmachineshrug.class,
            wostandingdumbbelluprightrow.class, wokettlebellsumohighpull.class, wodumbbellshrug.class, wocalfmachineshouldershrug.class, wobarbellshrug.class, wobarbellshrugbehindtheback.class,
            wocableshrugs.class, wodips.class, wodeclineezbartricepextension.class, woclosegripbarbellbenchpress.class, wotriceppushdown.class, wokneelingcabletricepextension.class,
            wostandingdumbbelltricepextension.class, wopushupsclosetricepsposition.class, wotricepspushdownropeattachment.class, woseatedtriceppress.class, woskullcrusher.class,
            wopecdeckflyes.class, woinclinebarbellbenchpress.class, wodumbbellfrontraise.class, wobarbellfrontraise.class, wolegraise.class, wolowcablecurl.class, wohighcablecurl.class, worowmachine.class, wosmithmachineohp.class,wojumpingjacks.class, wobenchdips.class, woreversepecdeckflyes.class, wobarbellsplitsquat.class, wosinglelegdeadlift.class,
            woseatedlegcurl.class, wogoodmornings.class, woinvertedrow.class, wopronelegcurl.class, woseatedchestpress.class, woisoinclinepress.class, woisorowmachine.class,
    };

    /**
     * The four File fields are rebuilt from the context on every save or load call, so they hold
     * no state that lasts between calls.
     */
    private static File calLostFile;
    private static File overallDataFile;
    private static File workoutsMapFile;
    private static File overallDataFileWFloat;
    private static SharedPreferences mPref;
    /**
     * Shared alarm time fields with no initializer, so both start at 0.
     */
    public static int minute, hour;

    public static final int notificationCodeAlarm=100717;
    public static int alarmType=0;

    public static final int notificationRemindUser=130130;
    public static final int notificationCodeWorkoutInProgress=169169;

    /**
     * Every preference getter and setter goes through this one file name, and renaming it would
     * make earlier saved settings unreachable under the new name.
     */
    private static final String  MY_PREFS_NAME = "WorkoutInfoSharedPrefs";
    /**
     * Multiplying kilograms by this factor gives pounds, for example 10 kg becomes 22.0462 lb, and
     * dividing pounds by it goes the other way.
     */
    public static final Float metricConversion= 2.20462f;//pounds per kilogram
    public static long sumcallost=0; //keeps track of sumcallost over multiple sessions

    /**
     * setupMainMenu uses 0 home, 1 workouts, 2 exercises, 3 stats, 4 logs and 5 get pro. Any other
     * value leaves the icons as the layout set them.
     */
    public static int menuState=0; //menu state which icon is lit up which is default

    //initialize helper utils setup
    public static void setupSharedPrefs(Context context){

        // Must be called, with any Context, before any get or set method below, because they all
        // read mPref or editor and would throw a NullPointerException while these are still null.
        mPref=context.getSharedPreferences( MY_PREFS_NAME,context.MODE_PRIVATE);
        // Reusing this single editor means a put from one setter and the commit in another can mix
        // if the setters run on different threads at once.
        editor=mPref.edit();

        }

    //Boolean sharedprefs get and set
    public static Boolean getBooleanSharedPref(String prefkey, Boolean defaultOrDetected){
        // SharedPreferences returns the default when the key is missing, and throws a
        // ClassCastException when the key was stored under a different type. The same holds for
        // the string, int, float and long getters.
        return mPref.getBoolean(prefkey,defaultOrDetected);
    }
    /**
     * commit() writes to disk synchronously on the calling thread before returning, so each setter
     * call costs a disk write. Its boolean result is not looked at here.
     */
    public  static void setBooleanSharedPref(String prefkey, Boolean input){
        editor.putBoolean(prefkey, input);
        editor.commit();
    }


    //string preferences
    public static String getStringSharedPref(String prefkey, String defaultOrDetected){
        return mPref.getString(prefkey,defaultOrDetected);
    }
    public  static void setStringSharedPref(String prefkey, String input){
        editor.putString(prefkey,input);
        editor.commit();
    }

    //int preferences
    public static int getIntSharedPref(String prefkey, int defaultOrDetected){
        return mPref.getInt(prefkey,defaultOrDetected);
    }
    public  static void setIntSharedPref(String prefkey, int input){
        editor.putInt(prefkey,input);
        editor.commit();
    }

    //float prefs
    public static float getFloatSharedPref(String prefkey, float defaultOrDetected){
        return mPref.getFloat(prefkey,defaultOrDetected);
    }
    public  static void setFloatSharedPref(String prefkey, float input){
        editor.putFloat(prefkey,input);
        editor.commit();
    }

    //long uses
    public static long getLongSharedPref(String prefkey, long defaultOrDetected){
        return mPref.getLong(prefkey,defaultOrDetected);
    }
    public  static void setLongSharedPref(String prefkey, long input){
        editor.putLong(prefkey,input);
        editor.commit();
    }

    /**
     * Picks a power-of-two reduction factor, 1, 2, 4, 8 or 16, from a size after capping it at
     * bound.
     */
    public static int calculateMyinSampleSize(int starter, int bound){
        int toreturn = 1;//default

        // Clamping first means the larger of the two inputs never drives the result past what
        // bound allows, for example starter 3000 with bound 1200 is treated as 1200.
        if(starter>bound)
            starter=bound;

        // Thresholds are strict: 3000 gives 8, exactly 2000 gives 4, exactly 500 gives 1, and any
        // value at or below 500, zero or negative included, gives the default 1.
        if(starter>4000)
            toreturn=16;
        else if(starter>2000)
            toreturn=8;
        else if(starter>1000)
            toreturn=4;
        else if(starter>500)
            toreturn=2;


        return toreturn;
    }//cal my in sample size

    /**
     * Maps an ISO-style currency code to a display symbol. The match is case-sensitive, so "usd"
     * falls through like any other code not listed.
     */
    public static String currenyCodeToSymbol(String currencycode){

        // The default for a code not listed is the code itself, so a caller always gets something
        // printable back.
        String ret=currencycode;

        // A switch on a String throws a NullPointerException when the string is null, so a null
        // code is not passed through.
        switch(currencycode){
            case "EUR":
                ret = "\u20AC";
                break;
            case "FKP":
            case "GBP":
                ret = "\u00A3";
                break;
            case "USD":
            // Many codes share one symbol, such as every code in this group giving "$", so the
            // symbol alone does not identify the currency.
            case "AUD":
            case "COP":
            case "CLP":
            case "MXN":
            case "DOP":
            case "NZD":
            case "SGD":
            case "TTD":
            case "FJD":
            case "LRD":
            case "XCD":
            case "NAD":
            case "TWD":
            case "SBD":
            case "KYD":
            case "JMD":
            case "UYU":
            case "ZWL":
            case "CAD":
            case "ARS":
                ret="$";
                break;
            case "ILS":
                ret="\u20AA";
                break;
            case "IDR":
                ret="Rp";
                break;
            case "TRY":
                ret="\u20A4";
                break;
            case "JPY":
            case "CNY":
                ret="\u00A5";
                break;
            case "CHF":
            case "XAF":
                ret="\u20A3";
                break;
            case "KRW":
                ret="\u20A9";
                break;
            case "TZS":
            case "KES":
                ret="Sh";
                break;
            case "ZAR":
                ret="R";
                break;
            case "MNT":
                ret="\u20AE";
                break;
            case "MYR":
                ret="RM";
                break;
            case "HKD":
                ret="HK$";
                break;
            case "THB":
                ret="\u0E3F"; //baht
                break;
            case "PLN":
                ret="zł";
                break;
            case "RON":
            case "MDL":
            case "LSL":
                ret="L";
                break;
            case "BRL":
                ret="R$";
                break;
            case "SEK":
            case "NOK":
            case "DKK":
                ret="kr"; //krona / krone
                break;
            case "HUF":
                ret="Ft"; //forints
                break;
            case "ZMW":
                ret="ZK";
                break;
            case "NGN":
                ret="\u20A6"; //naira
                 break;
            case "HTG":
                ret="G"; //gourde
                break;
            case "CRC":
                ret="\u20A1"; //Costa Rican colon
                break;
            case "PYG":
                ret="\u20B2"; // guarani
                break;
            case "PKR":
            case "NPR":
            case "MUR":
                ret="\u20A8"; // rupee
                break;
            case "LKR":
                ret="Rs"; // rupee
                break;
            case "HRK":
                ret="Kn"; // croatian kuna
                break;
            case "INR":
                ret="\u20B9"; //rupee
                break;
            case "MMK":
                ret="K"; //Kyat
                break;
            case "ISK":
                ret="Kr"; //icelandic krona
                break;
            case "NIO":
                ret="C$"; //Cordoba
                break;
            case "PHP":
                ret="\u20b1"; //Filipino peso
                break;
        }

        return ret;
    }//currenycodetoSymbol


    //Calendar based days between
    public static int daysBetween(Calendar date1, Calendar date2) {

        //Make sure user using working copies
        date1 = (Calendar) date1.clone();
        // The clones keep the callers' Calendars untouched, because the loop below moves date1
        // back a year at a time with add().
        date2 = (Calendar) date2.clone();
        //if the years are the same, get the difference
        if (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)) {
            // Within one year the answer is just the gap between day-of-year values, and the order
            // of the arguments does not matter.
            return Math.abs(date1.get(Calendar.DAY_OF_YEAR) - date2.get(Calendar.DAY_OF_YEAR));
        }
        //swap them so that date1 is always the later date
        //so we only go in one direction
        if (date2.get(Calendar.YEAR) > date1.get(Calendar.YEAR)) {
            Calendar swap = date1;
            date1 = date2;
            date2 = swap;
        }

        //the difference is the total days in the years before date1's year
        //down to date2's year, plus the day of year of date1
        int diff = date1.get(Calendar.DAY_OF_YEAR);
        // The running total starts from date1's day of year and adds the length of each whole
        // earlier year, so leap years count 366 through getActualMaximum.
        int y2D;
        // Each pass moves date1 back one year and adds that year's length, and it stops once date1
        // reaches date2's year.
        while (date1.get(Calendar.YEAR) > date2.get(Calendar.YEAR)) {
            //subract 1 from date year
            date1.add(Calendar.YEAR, -1);

            //grab the total days in that year
            y2D = date1.getActualMaximum(Calendar.DAY_OF_YEAR);

            //add to the difference in days.
            diff += y2D;
        }

        //subtract the difference in days.
        diff -= date2.get(Calendar.DAY_OF_YEAR);

        // Worked case: date2 is the last day of a 365-day year (day 365) and date1 is the first
        // day of the next year (day 1). diff starts at 1, the loop adds 365 to reach 366, and
        // subtracting 365 gives 1.
        return diff;
    }//calendar - based dayes between

    //sort map descending order
    static <K,V extends Comparable<? super V>>
    SortedSet<Map.Entry<K,V>> entriesSortedByValues(Map<K,V> map) {

        //returns a sorted set that has key, values sorted by values
        SortedSet<Map.Entry<K,V>> sortedEntries = new TreeSet<Map.Entry<K,V>>(
                new Comparator<Map.Entry<K,V>>() {
                    // The comparator orders entries by value only, and keys never take part in the
                    // comparison.
                    @Override
                    public int compare(Map.Entry<K,V> e1, Map.Entry<K,V> e2) {

                        // Comparing e2 to e1, the reverse of natural order, sorts the largest
                        // value first, for example values 5, 9 and 2 iterate as 9, 5, 2.
                        int res = e2.getValue().compareTo(e1.getValue());
                        // Returning 1 instead of 0 on a tie means the TreeSet never treats two
                        // entries as the same one, so every entry with an equal value is kept
                        // rather than all but one being dropped.
                        return res != 0 ? res : 1; // Special fix to preserve items with equal values
                    }
                }
        );
        // Each entry is placed by calling compareTo on its value, so a null value in the map
        // throws a NullPointerException here.
        sortedEntries.addAll(map.entrySet());
        return sortedEntries;
    }//entries sorted by Values

    //formatDateTimeReadable
    public static String formatDateTimeReadable(Long in){

        // A new SimpleDateFormat is built on each call, so no instance is shared between threads.
        // The pattern uses the default locale and time zone, giving the full weekday, full month
        // name, two-digit day and four-digit year.
        String ret="";

        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM dd yyyy");

        // The Long is read as epoch milliseconds and unboxed by new Date, so a null argument
        // throws a NullPointerException.
        String mStartTime =sdf.format(new Date(in));

        ret=mStartTime;
        return ret;

    }//format date time readable

    //formatDateTimeReadableFull
    public static String formatDateTimeReadableFull(Long in){

        String ret="";

        // Short month name, two-digit day, year, then 12-hour clock time with an AM/PM marker in
        // the default locale and time zone. As above, a null Long fails on unboxing.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy h:mm a");

        String mStartTime =sdf.format(new Date(in));

        ret=mStartTime;
        return ret;

    }//format date time readable



    /**
     * Turns a count of seconds into a zero-padded "hh:mm:ss" string, for example 3725 becomes
     * "01:02:05".
     */
    public static String formatTime(int inputTime){//returns a string

        int hours,mins, secs;//put into Hr format

        String hours_str,mins_str,secs_str;
        String ret=""; //return

        // Hours are not wrapped at 24, so 90000 seconds gives "25:00:00", and three or more hour
        // digits simply widen the first field.
        secs=inputTime%60;
        mins=(inputTime/60)%60; //rounds down
        hours=inputTime/3600; //rounds down

        //let formatter take care of this so we need to format them
        secs_str= String.format("%02d",secs);


        mins_str=String.format("%02d",mins);

        hours_str=String.format("%02d",hours);

        // The %02d padding is a minimum width only, so minutes and seconds, which are always below
        // 60, stay two digits while hours can grow.
        ret=hours_str+":"+mins_str+":"+secs_str;

        return ret;
    }


    //formatTimeReadable
    public static String fotmatTimeReadable(int inputTime){
        // Inputs below a minute, zero and negatives included, return straight away as plain
        // seconds, for example 45 gives "45 s".
        if(inputTime<60)
            return inputTime+" s";

        int hours,mins, secs;//put into Hr format
        String ret=""; //return

        secs=inputTime%60;
        mins=(inputTime/60)%60; //rounds down
        hours=inputTime/3600; //rounds downs

        // Below an hour the result shows minutes and seconds, so 125 gives "2 m, 5 s". From an
        // hour up, seconds are dropped, so 3725 gives "1 h, 2 m".
        if(hours==0)
            ret=mins+" m, "+secs+" s";
        else ret=hours+" h, "+mins+" m";

        return ret;
    }//fotmatTimeReadable

    //formatTimeReadable
    public static String fotmatTimeReadableLonger(int inputTime){
        // Same split as fotmatTimeReadable with longer unit words, for example 125 gives "2 min 5
        // sec" and 3725 gives "1 hr 2 min".
        if(inputTime<60)
            return inputTime+" sec";

        int hours,mins, secs;//put into Hr format
        String ret=""; //return

        secs=inputTime%60;
        mins=(inputTime/60)%60; //rounds down
        hours=inputTime/3600; //rounds downs

        if(hours==0)
            ret=mins+" min "+secs+" sec";
        else ret=hours+" hr "+mins+" min";

        return ret;
    }//fotmatTimeReadableLonger


    //Enhanced straight to days and hours
    public static String fotmatTimeReadableExtendedOne(int inputTime){
        // Adds a days level above the others: under a minute gives seconds, under a day gives
        // minutes and seconds or hours and minutes, and a day or more gives days and hours.
        if(inputTime<60)
            return inputTime+" seconds";

        int hours,mins, secs;//put into Hr format
        String ret=""; //return

        secs=inputTime%60;
        mins=(inputTime/60)%60; //rounds down
        // Hours are taken modulo 24 here because whole days are reported separately. For 90061
        // seconds, days is 1 and hours is 1, and the minute and second parts are not shown.
        hours=(inputTime/3600)%24; //rounds downs
        int days=inputTime/86400;

        // With no whole day, 7500 seconds gives "2 hrs, 5 min" and 300 seconds gives "5 min, 0
        // sec".
        if(days<1) {
            if (hours == 0)
                ret = mins + " min, " + secs + " sec";
            else ret = hours + " hrs, " + mins + " min";
        }
        else{
            // The unit words stay plural even for 1, so 86400 seconds reads "1 days, 0 hours".
            ret=days+" days, "+hours+ " hours";
        }
        return ret;
    }//fotmatTimeReadableExtended



    //####FILE OPERATIONS
    public static void saveCalLostToFile(Context context){
        // getDir returns the app's private "data" directory, creating it if needed. The file name
        // must match the one getCalLostFromFile opens.
        calLostFile = new File(context.getDir("data", Context.MODE_PRIVATE), "calLostFile");
        // Writes whatever MainWorkouts.calLost holds at call time, so the in-memory map must be up
        // to date before this runs.
        saveObjectToFile(calLostFile, MainWorkouts.calLost);
    }//savecatlosttofile

    /**
     * Java serialization of the whole object into a ".tmp" file beside the target, which then
     * replaces the target. A failed save leaves the last saved file as it was. Any exception is
     * swallowed, so the caller gets no sign that the save failed.
     */
    private static void saveObjectToFile(File file, Object object) {
        // The temporary file sits beside the target, so the rename below stays in the same
        // directory.
        File tmpFile = new File(file.getPath() + ".tmp");
        try {
            // try-with-resources closes both streams before the rename, so the whole object is
            // written and flushed to the file before the rename happens.
            try (FileOutputStream fos = new FileOutputStream(tmpFile);
                 ObjectOutputStream output = new ObjectOutputStream(fos)) {
                output.writeObject(object);
                output.flush();
            }
            // On a successful rename the new data takes the target's name. If the rename fails,
            // only the temporary file is removed.
            if (!tmpFile.renameTo(file))
                tmpFile.delete();
        } catch (Exception e) {
            // Any failure during writing, for example an object that is not Serializable, also
            // removes the partial temporary file.
            tmpFile.delete();
        }
    }

    //####FILE OPERATIONS
    public static void saveOverallDataToFile(Context context){
        // Pairs with getOverallDataFromFile through the file name "overallDataFile".
        overallDataFile = new File(context.getDir("data", Context.MODE_PRIVATE), "overallDataFile");
        saveObjectToFile(overallDataFile, MainWorkouts.overAll);
    }//saveoverallTo file

    //####FILE OPERATIONS
    public static void saveOverallDataWFloatToFile(Context context){
        // Pairs with getOverallDataWFloatFromFile through the file name "overallDataFileWFloat".
        overallDataFileWFloat = new File(context.getDir("data", Context.MODE_PRIVATE), "overallDataFileWFloat");
        saveObjectToFile(overallDataFileWFloat, MainWorkouts.overAllWFloat);
    }//save overall WFloat To file


    //####FILE OPERATIONS
    public static void saveWorkoutsMapToFile(Context context){

       // Pairs with getWorkoutsMapFromFile through the file name "workoutsMap", which has no
       // "File" suffix, unlike the other three.
       workoutsMapFile = new File(context.getDir("data", Context.MODE_PRIVATE), "workoutsMap");
        saveObjectToFile(workoutsMapFile, MainWorkouts.workoutsMap);
    }//save workouts map to file

    //####FILE OPERATIONS
    public static void getCalLostFromFile(Context context){
        // Opens the file name that saveCalLostToFile writes.
        calLostFile = new File(context.getDir("data", Context.MODE_PRIVATE), "calLostFile");
        try (FileInputStream fis = new FileInputStream(calLostFile);
             ObjectInputStream input = new ObjectInputStream(fis)) {
            // The cast is to a raw HashMap, so the stored keys and values are not checked against
            // MainWorkouts' declared types here. Any failure, such as a missing file on first run
            // or a stream that cannot be read, is caught and leaves MainWorkouts.calLost as it
            // was.
            MainWorkouts.calLost = (HashMap) input.readObject();
        } catch (Exception e) {
            // failed to read;
        }
    }//getCalLostFromFile

    //####FILE OPERATIONS
    public static void getOverallDataFromFile(Context context){
        overallDataFile = new File(context.getDir("data", Context.MODE_PRIVATE), "overallDataFile");
        try (FileInputStream fis = new FileInputStream(overallDataFile);
             ObjectInputStream input = new ObjectInputStream(fis)) {
            // As with calLost, a failed read keeps the current MainWorkouts.overAll, so whatever
            // it held before the call is still in place.
            MainWorkouts.overAll = (HashMap) input.readObject();
        } catch (Exception e) {
            // failed to read;
        }
    }//getOverallDataFromFile


    //####FILE OPERATIONS
    public static void getOverallDataWFloatFromFile(Context context){
        overallDataFileWFloat = new File(context.getDir("data", Context.MODE_PRIVATE), "overallDataFileWFloat");
        try (FileInputStream fis = new FileInputStream(overallDataFileWFloat);
             ObjectInputStream input = new ObjectInputStream(fis)) {
            // A failed read keeps the current MainWorkouts.overAllWFloat.
            MainWorkouts.overAllWFloat = (HashMap) input.readObject();
        } catch (Exception e) {
            // failed to read;
        }
    }//getOverallDataWFloatFromFile


    //####FILE OPERATIONS
    public static void getWorkoutsMapFromFile(Context context){
        workoutsMapFile = new File(context.getDir("data", Context.MODE_PRIVATE), "workoutsMap");
        try (FileInputStream fis = new FileInputStream(workoutsMapFile);
             ObjectInputStream input = new ObjectInputStream(fis)) {
            // A failed read keeps the current MainWorkouts.workoutsMap.
            MainWorkouts.workoutsMap = (HashMap) input.readObject();
        } catch (Exception e) {
            // failed to read;
        }
    }//getWorkoutsMapFromFile
    //rounds a float to two dec
    public static String round2FloatToString(float input){
        // new BigDecimal(float) takes the exact binary value of the float, and a NaN or infinite
        // input throws a NumberFormatException here.
        BigDecimal bd = new BigDecimal(input);
        // HALF_UP rounds ties away from zero, for example 2.25f, which is exact in binary, becomes
        // 2.3 at one place and stays 2.25 here at two.
        bd = bd.setScale(2, RoundingMode.HALF_UP); //half rounds up/.5 rounds up
        // new DecimalFormat() takes the default locale's symbols, so the decimal separator can be
        // a comma in some locales.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0); //no trailing zeros
        df.setGroupingUsed(false); //no ,s for thousands
        // Once scaled, the value goes back through a double only for formatting, and at most two
        // fraction digits are printed, so 3.10 shows as "3.1" and 4.00 as "4".
        double returnVald=bd.doubleValue();

        return df.format(returnVald); //returns formatted
    }//round2FloatToString

    //rounds a double to two dec
    public static String round2toString(double input){
        // Starting from the exact binary value means 2.675, whose double lies just below 2.675,
        // rounds to "2.67" rather than "2.68".
        BigDecimal bd = new BigDecimal(input);
        bd = bd.setScale(2, RoundingMode.HALF_UP); //half rounds up/.5 rounds up
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0); //no trailing zeros
        df.setGroupingUsed(false); //no ,s for thousands
        double returnVald=bd.doubleValue();

        return df.format(returnVald); //returns formatted
    }//round2toString


    //rounds a double to three dec
    public static String round3toString(double input){
        // Same steps as round2toString at three places, for example 1.23456 gives "1.235" and 2.5
        // gives "2.5".
        BigDecimal bd = new BigDecimal(input);
        bd = bd.setScale(3, RoundingMode.HALF_UP); //half rounds up/.5 rounds up
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(3);
        df.setMinimumFractionDigits(0); //no trailing zeros
        df.setGroupingUsed(false); //no ,s for thousands
        double returnVald=bd.doubleValue();

        return df.format(returnVald); //returns formatted
    }//round3toString

    //rounds a double to 3 decimals
    public static double round3(double input){
        // Returns a double, so the result is the nearest binary value to the rounded decimal and
        // can print with more digits if passed to plain string concatenation.
        BigDecimal bd = new BigDecimal(input);
        bd = bd.setScale(3, RoundingMode.HALF_UP); //half rounds up/.5 rounds up
        double returnVald=bd.doubleValue();

        return returnVald;
    }//round3


    //rounds a float to one dec
    public static String round1FloatToString(float input){
        // One-place float rounding, for example 7.25f gives "7.3" and 7.0f gives "7".
        BigDecimal bd = new BigDecimal(input);
        bd = bd.setScale(1, RoundingMode.HALF_UP); //half rounds up/.5 rounds up
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
        df.setMinimumFractionDigits(0); //no trailing zeros
        df.setGroupingUsed(false); //no ,s for thousands
        double returnVald=bd.doubleValue();
        return df.format(returnVald); //returns formatted

    }//round 1Float To String

    //rounds a double to one dec
    public static String round1toString(double input){
        // One-place double rounding, for example 9.96 gives "10" because the trailing zero is not
        // printed.
        BigDecimal bd = new BigDecimal(input);
        bd = bd.setScale(1, RoundingMode.HALF_UP); //half rounds up/.5 rounds up
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
        df.setMinimumFractionDigits(0); //no trailing zeros
        df.setGroupingUsed(false); //no ,s for thousands
        double returnVald=bd.doubleValue();
        return df.format(returnVald); //returns formatted

    }//round1toString

    //rounds through double  to 0 dec
    public static String round0toString(double input){
        // Whole-number rounding with ties away from zero: 2.5 gives "3", -2.5 gives "-3" and
        // 1234.4 gives "1234", with no grouping separator.
        BigDecimal bd = new BigDecimal(input);
        bd = bd.setScale(0, RoundingMode.HALF_UP); //half rounds up/.5 rounds up
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0); //always has 0 decimal
        df.setGroupingUsed(false); //no ,s for thousands
        double returnVald=bd.doubleValue();
        return df.format(returnVald); //returns formatted

    }//round0toString

    //setupMenu
    public static void setupMainMenu(Activity act){
        // The anonymous listeners below start activities from this captured Activity. Every button
        // ID looked up must exist in act's layout, or setOnClickListener is called on null and
        // throws.
        final Activity mact=act;
        //home
        ImageView homeMenuBtn=(ImageView)act.findViewById(R.id.homeMenuBtn);
        // Each tap records the new menuState, shows the selected icon at once, and starts the
        // target screen.
        homeMenuBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Setting menuState before startActivity lets the next screen's own setupMainMenu
                // call highlight this tab.
                helperUtils.menuState=0;
                homeMenuBtn.setImageResource(R.drawable.ichomeselected);
                Intent intent = new Intent(arg0.getContext(), MainMenu.class);
                // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target
                // activity and finishes those above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mact.startActivity(intent);
            }
        });


        //workouts
        ImageView myWorkoutsMenuBtn = (ImageView) act.findViewById(R.id.myWorkoutsMenuBtn);
        myWorkoutsMenuBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                helperUtils.menuState = 1;
                myWorkoutsMenuBtn.setImageResource(R.drawable.icworkoutsselected);

                Intent intent = new Intent(arg0.getContext(), MainWorkouts.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mact.startActivity(intent);
            }
        });

        ImageView exercisesMenuBtn = (ImageView) act.findViewById(R.id.exercisesMenuBtn);
        exercisesMenuBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                helperUtils.menuState = 2;
                exercisesMenuBtn.setImageResource(R.drawable.icexercisesselected);

                Intent intent = new Intent(arg0.getContext(), SearchByMuscleGroup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mact.startActivity(intent);
            }
        });

        ImageView statsMenuBtn = (ImageView) act.findViewById(R.id.statsMenuBtn);
        statsMenuBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                helperUtils.menuState = 3;
                statsMenuBtn.setImageResource(R.drawable.icchartselected);

                Intent intent = new Intent(arg0.getContext(), MyWorkoutStats.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mact.startActivity(intent);
            }
        });

        ImageView logsMenuBtn = (ImageView) act.findViewById(R.id.logsMenuBtn);
        logsMenuBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                helperUtils.menuState = 4;
                logsMenuBtn.setImageResource(R.drawable.iclogsselected);

                Intent intent = new Intent(arg0.getContext(), MyWorkoutLogs.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mact.startActivity(intent);
            }
        });

        //getpro
        if (!isPro) {
            // The get-pro button is looked up and wired only when isPro is false, so for pro users
            // the button needs no listener and is never touched here.
            ImageView getProMenuBtn = (ImageView) act.findViewById(R.id.getProMenuBtn);
            getProMenuBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    helperUtils.menuState = 5;

                    Intent intent = new Intent(arg0.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mact.startActivity(intent);
                }
            });
        }

        // Runs once on setup and reflects the last stored menuState, so exactly one of the five
        // tab icons shows as selected for states 0 to 4.
        switch(helperUtils.menuState){

            case 0: //home menu
                homeMenuBtn.setImageResource(R.drawable.ichomeselected);
                myWorkoutsMenuBtn.setImageResource(R.drawable.icworkouts);
                statsMenuBtn.setImageResource(R.drawable.icchart);
                logsMenuBtn.setImageResource(R.drawable.iclogs);
                exercisesMenuBtn.setImageResource(R.drawable.icexercises);
            break;
            case 1: //workouts
                homeMenuBtn.setImageResource(R.drawable.ichome);
                myWorkoutsMenuBtn.setImageResource(R.drawable.icworkoutsselected);
                statsMenuBtn.setImageResource(R.drawable.icchart);
                logsMenuBtn.setImageResource(R.drawable.iclogs);
                exercisesMenuBtn.setImageResource(R.drawable.icexercises);
            break;
            case 2: //exercises
                homeMenuBtn.setImageResource(R.drawable.ichome);
                myWorkoutsMenuBtn.setImageResource(R.drawable.icworkouts);
                statsMenuBtn.setImageResource(R.drawable.icchart);
                logsMenuBtn.setImageResource(R.drawable.iclogs);
                exercisesMenuBtn.setImageResource(R.drawable.icexercisesselected);
            break;
            case 3: //stats
                homeMenuBtn.setImageResource(R.drawable.ichome);
                myWorkoutsMenuBtn.setImageResource(R.drawable.icworkouts);
                statsMenuBtn.setImageResource(R.drawable.icchartselected);
                logsMenuBtn.setImageResource(R.drawable.iclogs);
                exercisesMenuBtn.setImageResource(R.drawable.icexercises);
            break;
            case 4: //logs
                homeMenuBtn.setImageResource(R.drawable.ichome);
                myWorkoutsMenuBtn.setImageResource(R.drawable.icworkouts);
                statsMenuBtn.setImageResource(R.drawable.icchart);
                logsMenuBtn.setImageResource(R.drawable.iclogsselected);
                exercisesMenuBtn.setImageResource(R.drawable.icexercises);
            break;
            // In state 5 all five icons use their plain image, since the get-pro button's image is
            // not set by this switch.
            case 5: //get pro
                homeMenuBtn.setImageResource(R.drawable.ichome);
                myWorkoutsMenuBtn.setImageResource(R.drawable.icworkouts);
                statsMenuBtn.setImageResource(R.drawable.icchart);
                logsMenuBtn.setImageResource(R.drawable.iclogs);
                exercisesMenuBtn.setImageResource(R.drawable.icexercises);
            break;

        }

    }//setup main menu


    //####GUI
    public static void showCustomMessage(Context context, String text){
        // The spaces on both sides pad the text inside the toast, and LENGTH_SHORT keeps it
        // briefly on screen.
        Toast.makeText(context, " "+text+" ", Toast.LENGTH_SHORT).show();
    }

    //GENERAL DIALOG
    public static void showGeneralDialog(Context ctx,String title, String body){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setTitle(title);
        alertDialog.setMessage(body);
        // A null listener on the neutral button makes it only close the dialog.
        alertDialog.setNeutralButton("Done", null);

        alertDialog.show();

    }//showGeneralDialog

    //GENERAL DIALOG
    public static void showGeneralUpgradeDialog(final Context ctx,String title, String body){
        // Inflating with a null parent means the layout's root layout parameters are not applied,
        // and the window size is set explicitly below instead.
        View bringUpgradeMeDialog=LayoutInflater.from(ctx).inflate(R.layout.upgrademe, null);

        final Dialog upgradeMeElraViaDialog=new Dialog(ctx);
        // requestFeature must come before setContentView, since Android rejects window feature
        // requests once content has been set.
        upgradeMeElraViaDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        upgradeMeElraViaDialog.setContentView(bringUpgradeMeDialog);
        // Sizing after setContentView makes the window wrap its content instead of using the
        // dialog's default width.
        upgradeMeElraViaDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

        upgradeMeElraViaDialog.show();

        // The buttons and body text are found on the inflated view, which is the dialog's content,
        // so they are wired after show() as well.
        Button upgradeMeNoThanks=(Button)bringUpgradeMeDialog.findViewById(R.id.upgradeMeNoThanks);
        Button upgradeMeNow=(Button)bringUpgradeMeDialog.findViewById(R.id.upgradeMeNow);

        TextView body_TV=(TextView)bringUpgradeMeDialog.findViewById(R.id.upgradeMeBody);

        // Only the body is placed in the layout, and the title argument is not shown in this
        // dialog.
        body_TV.setText(body);
        upgradeMeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check avoids dismissing a dialog that has already been closed
                // before the purchase screen opens.
                if(upgradeMeElraViaDialog.isShowing())
                    upgradeMeElraViaDialog.dismiss();
                // Uses the same back-stack flags as the menu so an existing purchase screen is
                // reused.
                Intent intent = new Intent(ctx, BuyPro.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ctx.startActivity(intent);
            }
        });//upgrade now

        upgradeMeNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining only closes the dialog, with no state change.
                if(upgradeMeElraViaDialog.isShowing())
                    upgradeMeElraViaDialog.dismiss();
            }
        });//upgrade NO Thanks

    }//showGeneralUpgradeDialog

    public static String getWeightUnit(){
        // Unboxes isMetric, so it throws a NullPointerException if isMetric has not been assigned.
        // Note the capital "Kg" here against the lowercase "(kg)" in the next method.
        if(helperUtils.isMetric) //if it is metric
            return "Kg";
        else return "lb"; //Imperial

    }//getWeight Unit

    /**
     * Same isMetric rule as getWeightUnit, returning the unit wrapped in parentheses and in
     * lowercase.
     */
    public static String getWeightUnitWithParenthesis(){
        if(helperUtils.isMetric) //if it is metric
            return "(kg)";
        else return "(lb)";

    }//getWeight Unit



}
