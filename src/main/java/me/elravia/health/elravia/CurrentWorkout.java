/*
 * Runs a live workout session. initExerciseActivityData flattens a workout from
 * MainWorkouts.workoutsMap into parallel per-set lists, and exerciseIndex moves through them as
 * the user completes, skips or goes back over sets. updateDisplay redraws the screen for the set
 * at exerciseIndex. Between sets the rest overlay (showRestTimer, restTicker, hideRestTimer)
 * pauses active time, while mainTask counts session seconds on a Timer thread. Changes to reps,
 * weights and set counts are written back to the workout and saved at once. endWorkout logs
 * completed sets to shared preferences, stores the session totals and opens MyWorkoutComplete;
 * finishWorkoutObjects and onDestroy stop the timers, wake lock and CurrentWorkoutService.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import j1.f_2;
import j1.g_2;
import j1.h_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifTextView;

/**
 * Several fields are static: exerciseIndex, pauseActiveSession, isRunning, cwl and the
 * sets/reps/weight lists. Their values outlive one instance and can be read by other code, so
 * initViews resets exerciseIndex to 0 for each new session.
 */
public class CurrentWorkout  extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Built in onCreate with an empty purchases-updated callback. Only its setup callback and the
     * two purchase queries are used, and they only change helperUtils.PRO_STATE.
     */
    private b_2 billingClient;

    /**
     * Position of the shown set in the per-set lists, not an exercise number. A workout with
     * exercises of 3 and 2 sets has positions 0 to 4, and the second exercise starts at 3. Every
     * handler reads or moves it, and updateDisplay clamps negative values to 0.
     */
    public static int exerciseIndex;
    
    /**
     * A new Timer is made each time a rest starts, from the completed button or moreRest. It is
     * cancelled by restTicker when the countdown ends or by doneRestBtn; finishWorkoutObjects and
     * onDestroy also cancel it if it is still set.
     */
    private Timer restTimer;

    private TextView timerTv;

    private TextView setCountTv;

    private EditText currentWorkoutRepsEditText, currentWorkoutWeightEditText;

    private ImageButton currentWorkoutsNotesBtn,fitnessHelperBtn;

    private Button completedExerciseBtn,addfifteenToRestTimeBtn,addthirtyToRestTimeBtn,addsixtyToRestTimeBtn, backexerciseBtn,skipexerciseBtn,exitBtn;

    private ImageView exerciseImgImageView,restTimerInfo;

    private ImageButton exitWorkout;

    Button currentWorkoutsAddBtn;

    private Button currentWorkoutRepsMinusButton,currentWorkoutRepsPlusButton, currentWorkoutWeightMinusButton,currentWorkoutWeightPlusButton,changeSetButton,doneRestBtn;

    private TextView restTimeTv,nextExerciseTv,weightHeadingTv, prevSetTv,  bestSetTv;

    private TextView superSetTv;

    private TextView exerciseNameTv;

    private ProgressBar restTimerProgressBar;

    /**
     * Set to this activity in onCreate. Used as the Context for saving the workouts map and for
     * messages shown from callbacks.
     */
    private Activity act;

    /**
     * Holds the last full-size custom photo dialog so the click listener on its image can dismiss
     * it.
     */
    private Dialog dialog;

    private File imageFile;

    private ListView currentWorkoutSummaryListView;

    private int activeTimeCount=0;//excludes time spent in the rest timer
    /**
     * Seconds since the session timer's first tick, counted whether paused or not. mainTask adds
     * one per tick, and the value is passed on as the total session time.
     */
    private int sessionTimeCount=0;
    /**
     * Points at the most recently started sound. Each play method replaces it, and each completion
     * listener releases its own player.
     */
    private MediaPlayer mediaPlayer;

    private PowerManager.WakeLock wakeLock;

    /**
     * Alpha given to controls that are disabled while the rest overlay is up, and to the back
     * button on the first set.
     */
    private final float midAlpha = 0.25F;


    /**
     * The per-set parallel lists hold one entry per set of every exercise, in workout order, with
     * all sets of an exercise next to each other. Every insert or removal must touch every list at
     * the same position, or the indexes drift apart. This list holds the exercise name, repeated
     * for each of its sets.
     */
    private final ArrayList<String> exerciseActivityNames = new ArrayList<>();

    /**
     * Number of sets of the exercise, repeated on each of its sets. The add-set and remove-set
     * handlers rewrite every entry of the exercise when the count changes.
     */
    private final ArrayList<Integer> exerciseActivityTotalSet = new ArrayList<>();

    /**
     * 1-based number of the set within its exercise. A value of 1 marks the first set of an
     * exercise, which the code uses to find exercise boundaries and to count exercises (d).
     */
    private final ArrayList<Integer> exerciseActivityCurrentSet = new ArrayList<>();

    /**
     * Reps of each set. The reps edit text and plus/minus buttons change it, and endWorkout logs
     * it.
     */
    private final ArrayList<Integer> exerciseActivityRepCount = new ArrayList<>();

    /**
     * Weight of each set in the current weight unit. The weight edit text and plus/minus buttons
     * change it, and endWorkout logs it.
     */
    private final ArrayList<Double> exerciseActivityWeightCount = new ArrayList<>();

    private final ArrayList<String> exerciseActivityCustomMuscleGroup = new ArrayList<>();

    /**
     * Exercise class for built-in exercises, read by reflection for muscles and help text. Null
     * marks a custom exercise, which uses the custom muscle group and photo lists instead.
     */
    private final ArrayList<Class> exerciseActivityClasses = new ArrayList<>();

    /**
     * Custom photo URI string per set. It is null when there is no photo and for built-in
     * exercises loaded at start.
     */
    private final ArrayList<String> customExerciseDrawable = new ArrayList<>();

    /**
     * Name of the exercise this one is supersetted with, or null for none. updateDisplay shows it
     * only when it is not null.
     */
    private final ArrayList<String> superset = new ArrayList<String>();

    /**
     * Maps each set position to whether it counts as skipped. Every position starts true, and only
     * the completed button sets it to false. Adding or removing sets rebuilds the map with keys 0
     * to size-1 from its values.
     */
    private final HashMap<Integer,Boolean> exerciseSkipped = new HashMap<Integer,Boolean>();

    /**
     * Adapter for the summary list. It is static and stays null until onCreate builds it, which is
     * why hideRestTimerInit, run before that, checks for null.
     */
    private static currentworkoutlistadapter cwl;

    /**
     * Static lists to which the add button appends one entry each before opening
     * AddExerciseCurrentWorkout.
     */
    public static ArrayList<String> sets = new ArrayList<String>();
    public static ArrayList<Integer> reps = new ArrayList<Integer>();
    public static ArrayList<Float> weight = new ArrayList<Float>();

    /**
     * Remaining rest seconds. updateDisplay sets it from the settings, the add-time buttons raise
     * it and restTicker lowers it by 1 each tick.
     */
    private int restTime;//in seconds

    /**
     * Static flag read by mainTask on the Timer thread. It is true while the rest overlay is up,
     * so rest seconds count toward sessionTimeCount but not activeTimeCount.
     */
    public static boolean pauseActiveSession;

    /**
     * Sets per muscle group, summed in endWorkout: 1 for each primary muscle or custom group and
     * 0.1 for each secondary muscle. The map is stored in the saved overall data.
     */
    private HashMap<String,Float> musclesWorked = new HashMap<String,Float>();

    /**
     * Only a confirm button in an end-of-workout dialog sets this to true. The completed and skip
     * handlers read it right after showing that dialog.
     */
    private boolean requestEnd = false;

    /**
     * Key into MainWorkouts.workoutsMap, taken from the launching intent. Every save and lookup
     * uses it. It may end in '.custom', which is stripped only for display.
     */
    private String workoutname;

    /**
     * Static. True from onCreate until finishWorkoutObjects.
     */
    static boolean isRunning;

    /**
     * Runs mainTask every second from onCreate until finishWorkoutObjects or onDestroy cancels it.
     */
    private Timer mainTimer;

    public CurrentWorkout() {
    }

    /**
     * Moves the cursor of both edit texts to the end of their text, so typing continues after a
     * value that code has set.
     */
    private void updateEditTextSelectionIndex(){
        currentWorkoutRepsEditText.setSelection(currentWorkoutRepsEditText.length());
        currentWorkoutWeightEditText.setSelection(currentWorkoutWeightEditText.length());
    }


    /**
     * Looks up all views. It must run after setContentView and before any method that uses the
     * view fields. It also resets the static exerciseIndex, which may still hold the previous
     * session's value.
     */
    private void initViews(){
        //Get references to all the buttons and textviews.
        exerciseIndex =0;
        restTimerProgressBar = findViewById(R.id.restTimerProgressBar);

        completedExerciseBtn = findViewById(R.id.completedExerciseBtn);
        backexerciseBtn = findViewById(R.id.backexerciseBtn);
        exitBtn = findViewById(R.id.exitBtn);
        skipexerciseBtn = findViewById(R.id.skipexerciseBtn);
        exerciseNameTv = findViewById(R.id.exerciseNameTv);

        exerciseImgImageView = findViewById(R.id.exerciseImgImageView);
        fitnessHelperBtn = findViewById(R.id.fitnessHelperBtn);
        setCountTv = findViewById(R.id.setCountTv);
        timerTv = findViewById(R.id.timerTv);
        // Shows zero time until mainTask's first tick, which comes 1.5 seconds after the timer
        // starts in onCreate.
        timerTv.setText(helperUtils.formatTime(0));


        doneRestBtn = findViewById(R.id.doneRestBtn);
        addfifteenToRestTimeBtn = findViewById(R.id.addfifteenToRestTimeBtn);

        addthirtyToRestTimeBtn = findViewById(R.id.addthirtyToRestTimeBtn);

        addsixtyToRestTimeBtn = findViewById(R.id.addsixtyToRestTimeBtn);
        restTimeTv = findViewById(R.id.restTimeTv);

        currentWorkoutRepsEditText = findViewById(R.id.currentWorkoutRepsEditText);
        currentWorkoutWeightEditText = findViewById(R.id.currentWorkoutWeightEditText);

        updateEditTextSelectionIndex();

        currentWorkoutRepsMinusButton = findViewById(R.id.currentWorkoutRepsMinusButton);
        currentWorkoutRepsPlusButton = findViewById(R.id.currentWorkoutRepsPlusButton);
        currentWorkoutWeightMinusButton = findViewById(R.id.currentWorkoutWeightMinusButton);
        currentWorkoutWeightPlusButton = findViewById(R.id.currentWorkoutWeightPlusButton);
        changeSetButton = findViewById(R.id.changeSetButton);
        weightHeadingTv = findViewById(R.id.weightHeadingTv);
        // The heading shows the current weight unit, which every weight on this screen uses.
        weightHeadingTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        nextExerciseTv = findViewById(R.id.nextExerciseTv);
        currentWorkoutSummaryListView = findViewById(R.id.currentWorkoutSummaryListView);
        restTimerInfo = findViewById(R.id.restTimerInfo);
        exitWorkout = findViewById(R.id.exitWorkout);
        currentWorkoutsAddBtn = findViewById(R.id.currentWorkoutsAddBtn);
        currentWorkoutsNotesBtn = findViewById(R.id.currentWorkoutsNotesBtn);
        superSetTv = findViewById(R.id.superSetTv);

        prevSetTv = findViewById(R.id.prevSetTv);

        bestSetTv = findViewById(R.id.bestSetTv);

        moreRest = findViewById(R.id.moreRest);

    }
    /**
     * Starts another rest between sets. showRestTimer disables it while the rest overlay is shown.
     */
    private Button moreRest;

    /**
     * Redraws the whole screen for the set at exerciseIndex: name, superset, previous and best
     * lift, image, set count, reps, weight, next-step text, rest time for the coming rest and the
     * back button state. It is called after every change of index or set data. Setting the edit
     * texts here also fires their text watchers once they are registered, and the watchers store
     * the shown values back into the lists.
     */
    private void updateDisplay(){
        if(exerciseIndex<0){
            exerciseIndex =0;//to prevent -1 on quick taps.
        }
        //No exercises in the workout:
        if (exerciseActivityNames.size()==0){
            // With no sets there is nothing to index. The fields are cleared, the edit texts
            // disabled, and the method returns before any list access. The handlers also return
            // early on an empty list.
            exerciseNameTv.setText("");
            superSetTv.setText("");
            prevSetTv.setText("");
            bestSetTv.setText("");

            exerciseImgImageView.setVisibility(View.INVISIBLE);
            setCountTv.setText("Click + to add exercise");
            // Setting '-' fires the text watchers, but they return at once because the list is
            // empty.
            currentWorkoutRepsEditText.setText("-");
            currentWorkoutWeightEditText.setText("-");
            currentWorkoutRepsEditText.setEnabled(false);
            currentWorkoutWeightEditText.setEnabled(false);
            return;
        }

        currentWorkoutRepsEditText.setEnabled(true);
        currentWorkoutWeightEditText.setEnabled(true);

        exerciseImgImageView.setVisibility(View.VISIBLE);

        exerciseNameTv.setText(exerciseActivityNames.get(exerciseIndex));

        // Read from the same position of the parallel superset list; null means the set is not in
        // a superset.
        String supers= superset.get(exerciseIndex);
        if(supers!=null){
            supers="Superset with "+supers;
            superSetTv.setText(supers);
            superSetTv.setVisibility(View.VISIBLE);
        }else {
            superSetTv.setText("");
            superSetTv.setVisibility(View.GONE);
        }

        //Previously logged sets, stored as "timestamp:reps:weight;..."
        String mylog = helperUtils.getStringSharedPref(exerciseActivityNames.get(exerciseIndex),"n/a");
        // A missing key reads as 'n/a'. Both 'n/a' and an empty string mean there is no history,
        // so the previous and best lines are cleared.
        if(mylog.equals("n/a")|mylog.equals("")){
            prevSetTv.setText("");
            bestSetTv.setText("");
        }else{
            // Only the last entry is the previous set, because endWorkout appends entries.
            // Example: 'a:8:50;b:10:52.5;' splits into two entries, and the last gives 10 reps at
            // 52.5. The trailing ';' adds no empty element, because split drops trailing empty
            // strings.
            String[] splitLog = mylog.split(";");

            String[] result = splitLog[splitLog.length-1].split(":");

            // The first field is the millisecond timestamp written by endWorkout from
            // System.currentTimeMillis.
            Long timeStamp = Long.valueOf(result[0]);

            int reps = Integer.valueOf(result[1]);

            Float weight = Float.valueOf(result[2]);


            // The timestamp is also the key of the session's saved overall data, whose metric flag
            // tells which unit the set was logged in. When there is no such entry, the current
            // unit is assumed.
            OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(result[0]);
            boolean metric;
            if(overallDataWFloat!=null){
                if (overallDataWFloat.getMetric()==true){
                    metric = true;
                }else{
                    metric = false;
                }
            }else{
                metric = helperUtils.isMetric;
            }

            //Convert the logged weight to the current unit
            if(helperUtils.isMetric==true){
                // A set logged in non-metric while the screen is metric is divided by
                // metricConversion. The other branch multiplies for the reverse case, and equal
                // units leave the value as it is.
                if(metric==false){
                    weight = weight/helperUtils.metricConversion;
                }
            }else{
                if(metric==true){
                    weight = weight*helperUtils.metricConversion;
                }
            }

            //Time ago
            long time = System.currentTimeMillis()-timeStamp;
            String msg="";
            // Each unit comes from integer division of the elapsed milliseconds, and the first
            // unit below its limit is chosen. For 7,200,000 ms: seconds 7200, minutes 120, hours
            // 2, so the text reads '(2 hours ago)'. The singular word is used only for exactly 1.
            int seconds = (int) (time / 1000);
            int minute = (int) (time / 1000)/60;
            int hour =(int) ((time / 1000)/60)/60;
            int day = (((int) (time / 1000)/60)/60)/24;



            if(seconds<60){
                msg = "("+seconds+" seconds ago)";
            }else if(minute<60){
                if(minute==1){
                    msg = "("+minute+" minute ago)";
                }else{
                    msg = "("+minute+" minutes ago)";
                }
            }else if (hour<24){
                if(hour==1){
                    msg = "("+hour+" hour ago)";
                }else{
                    msg = "("+hour+" hours ago)";
                }
            }else{
                if(day==1){
                    msg = "("+day+" day ago)";
                }else{
                    msg = "("+day+" days ago)";
                }

            }


            if(exerciseActivityCurrentSet.get(exerciseIndex)==1){//first set of the exercise

                // The previous and best lines appear only on the first set of an exercise; on
                // other sets the else branch clears them.
                prevSetTv.setText("Previously: "+reps+" x "+helperUtils.round2FloatToString(weight)+" "+helperUtils.getWeightUnit()+" "+msg);

                // Reads the same log again and scans every entry to find the heaviest set.
                String mylog_ = helperUtils.getStringSharedPref(exerciseActivityNames.get(exerciseIndex),"n/a");
                if(mylog_.equals("n/a")|mylog_.equals("")){

                }else{
                    double highestWeight=0;
                    double highestEst=0;
                    double totalVolume=0;

                    String sets[] = mylog_.split(";");
                    int reps_=0;
                    int bestReps=0;
                    // Each 'timestamp:reps:weight' entry is brought to the metric scale by
                    // dividing non-metric weights by metricConversion, so sets logged in either
                    // unit are compared on one scale.
                    for(String s:sets){
                        String parts[]= s.split(":");
                        OverallDataWFloat overallDataWFloat_ = MainWorkouts.overAllWFloat.get(parts[0]);
                        boolean metric_;
                        if(overallDataWFloat_!=null){
                            metric_ = overallDataWFloat_.getMetric();
                        }else{
                            metric_ = helperUtils.isMetric;
                        }

                        reps_ = Integer.valueOf(parts[1]);
                        double weight_ = Double.valueOf(parts[2]);

                        if(metric_==false){
                            weight_ = weight_/helperUtils.metricConversion;
                        }

                        // The heaviest weight with more than 0 reps wins, and a tie keeps the
                        // higher reps. Example: for entries 8@50, 5@60, 6@60 the best becomes
                        // 8@50, then 5@60, then 6@60. A heavier entry with 0 reps does not count.
                        if(weight_>highestWeight){
                            if(reps_>0){//exclude set on skipped exercise.
                                highestWeight = weight_;
                                bestReps = reps_;
                            }
                        }else if(weight_==highestWeight){
                            if(reps_>bestReps){
                                bestReps = reps_;
                            }
                        }

                        // Tracks the highest estimated one-rep maximum, weight*(1+reps/30), for
                        // sets of more than one rep, and the plain weight for single reps.
                        // Example: 10 reps at 60 gives 60*(1+10/30)=80.
                        if(reps_>1){
                            double est = weight_ * (1+((double)reps_/30));
                            if(est>highestEst){
                                highestEst = est;
                            }
                        }else if(reps_==1){
                            if(weight_>highestEst){
                                highestEst = weight_;
                            }
                        }
                        // Adds weight times reps of every logged set.
                        totalVolume =totalVolume+( weight_ * reps_);
                    }
                    // The totals were kept on the metric scale, so they are multiplied back when
                    // the screen uses non-metric units.
                    if(helperUtils.isMetric==false){
                        highestWeight = highestWeight*helperUtils.metricConversion;
                        highestEst = highestEst*helperUtils.metricConversion;
                        totalVolume = totalVolume*helperUtils.metricConversion;
                    }

                    bestSetTv.setText("Best lift: "+bestReps+" x "+ helperUtils.round2toString(highestWeight)+" "+helperUtils.getWeightUnit());
                }
            }else{
                prevSetTv.setText("");
                bestSetTv.setText("");
            }
        }

        if(exerciseActivityClasses.get(exerciseIndex)==null){//custom exercise:
            // Custom photo URI for this set; FilePath.getPath turns it into a file path before
            // loading.
            String customPhoto = customExerciseDrawable.get(exerciseIndex);
            if(customPhoto!=null){
                //Photo selected
                String path = FilePath.getPath(this, Uri.parse(customPhoto));
                try{
                    File imgFile = new  File(path);

                    if(imgFile.exists()){

                        // Decoded bitmaps are cached by path in MyExercises.customCachedBitmap,
                        // which other screens use too, so each photo is decoded only once.
                        Bitmap cached = MyExercises.customCachedBitmap.get(path);
                        if(cached!=null){
                            exerciseImgImageView.setBackgroundColor(Color.TRANSPARENT);
                            exerciseImgImageView.setImageBitmap(cached);
                        }else{
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first decode, with inJustDecodeBounds set, only fills outWidth
                            // and outHeight without loading pixels. These values feed
                            // helperUtils.calculateMyinSampleSize before the real, downsampled
                            // decode.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(
                                    path, options);

                            // Calculate inSampleSize
                            options.inSampleSize = helperUtils.calculateMyinSampleSize(options.outWidth, options.outHeight);

                            // Decode bitmap with inSampleSize set
                            options.inJustDecodeBounds = false;
                            Bitmap bitmap=BitmapFactory.decodeFile(
                                    path, options);


                            // The decoded bitmap goes through ExifUtils.rotateBitmap with its
                            // path, and the result is both shown and cached.
                            Bitmap myBitmap = ExifUtils.rotateBitmap(path, bitmap);
                            exerciseImgImageView.setBackgroundColor(Color.TRANSPARENT);
                            exerciseImgImageView.setImageBitmap(myBitmap);
                            MyExercises.customCachedBitmap.put(path,myBitmap);
                        }
                    }else{
                        exerciseImgImageView.setImageResource(R.drawable.ic_add_a_photo);//default image
                    }
                }catch (Exception e){ }
            }else{
                //No photo, set default photo:
                exerciseImgImageView.setImageResource(R.drawable.ic_add_a_photo);
            }
        }else{
            //Standard Exercise: search for the image id, falling back to the first one
            int imgIndex = 0;
            // helperUtils.maintitle and helperUtils.imgid are parallel arrays matched by index.
            for(int i = 0;i<helperUtils.maintitle.length;i++){
                if(helperUtils.maintitle[i].equals(exerciseActivityNames.get(exerciseIndex))){
                    imgIndex = i;
                    break;
                }
            }
            exerciseImgImageView.setImageResource(helperUtils.imgid[imgIndex]);
        }

        // Example: a position that is set 2 of 3 shows 'Perform set: 2 of 3'.
        setCountTv.setText("Perform set: "+Integer.toString(exerciseActivityCurrentSet.get(exerciseIndex))+" of "+Integer.toString(exerciseActivityTotalSet.get(exerciseIndex)));
        currentWorkoutRepsEditText.setText(Integer.toString(exerciseActivityRepCount.get(exerciseIndex)));

        // A zero weight is shown as plain '0' and not passed through round3toString.
        if(exerciseActivityWeightCount.get(exerciseIndex)!=0){
            currentWorkoutWeightEditText.setText(  helperUtils.round3toString(exerciseActivityWeightCount.get(exerciseIndex))  );
        }else{
            currentWorkoutWeightEditText.setText("0");
        }


        //If it is last exercise:
        if((exerciseActivityNames.size()-exerciseIndex) ==1 ){
            // exerciseActivityNames.size()-exerciseIndex equals 1 only at the last position.
            // Otherwise the last set of an exercise shows the next exercise's name, and any other
            // set shows the next position's set number and total, such as 'Up next: Set 3/3' while
            // on set 2 of 3.
            nextExerciseTv.setText("Up next: End of workout");
        }else  if(exerciseActivityCurrentSet.get(exerciseIndex)  == exerciseActivityTotalSet.get(exerciseIndex)){
            nextExerciseTv.setText("Up next: "+exerciseActivityNames.get(exerciseIndex+1));
        }else{
            nextExerciseTv.setText("Up next: Set "+Integer.toString(exerciseActivityCurrentSet.get(exerciseIndex+1))+"/"+Integer.toString(exerciseActivityTotalSet.get(exerciseIndex+1)));
        }

        //Rest timer

        if(exerciseActivityCurrentSet.get(exerciseIndex)==1){
            // updateDisplay runs after exerciseIndex has moved on, so set 1 means the coming rest
            // follows a different exercise. Later sets use the between-sets time. The value is
            // only prepared here; it counts down only if a rest actually starts.
            restTime = helperUtils.restTimeBetweenExercises;
        }else{
            restTime = helperUtils.restTimeBetweenSets;
        }

        // Progress and max are both the full rest time, so the bar starts full and restTicker
        // lowers it.
        restTimerProgressBar.setProgress(restTime);
        restTimerProgressBar.setMax(restTime);

        //Back Button:

        if(exerciseIndex==0){
            // There is no earlier set at position 0, so back is disabled and dimmed.
            backexerciseBtn.setEnabled(false);
            backexerciseBtn.setAlpha(midAlpha);
        }else{
            backexerciseBtn.setEnabled(true);
            backexerciseBtn.setAlpha(1);
        }
    }

    /**
     * Startup variant of hideRestTimer. It undoes the dimming and re-enables every control, but
     * plays the end sound and vibration only when exerciseIndex is not 0. onCreate calls it right
     * after initViews has set the index to 0, so the session starts silently with the overlay
     * hidden.
     */
    private void hideRestTimerInit(){
        LinearLayout myElement;
        myElement = findViewById(R.id.mainLayoutBg);
        myElement.setAlpha(1f);

        if(exerciseIndex!=0){
            vibrateNow(350);
            playRestEndSound(this);
        }

        // Clearing the static flag lets mainTask count active seconds again.
        pauseActiveSession = false;

        // cwl is still null when onCreate calls this, because the adapter is built later.
        if(cwl!=null ){
            cwl.notifyDataSetChanged();
        }

        myElement = findViewById(R.id.restTimerParent);
        myElement.setVisibility(View.INVISIBLE);

        completedExerciseBtn.setEnabled(true);
        completedExerciseBtn.setAlpha(1f);

        // Back stays disabled on the first set, the same as in updateDisplay.
        if(exerciseIndex!=0){
            backexerciseBtn.setEnabled(true);
            backexerciseBtn.setAlpha(1f);
        }else{
            backexerciseBtn.setEnabled(false);
            backexerciseBtn.setAlpha(midAlpha);
        }

        exerciseImgImageView.setEnabled(true);
        exerciseImgImageView.setAlpha(1f);

        skipexerciseBtn.setEnabled(true);
        skipexerciseBtn.setAlpha(1f);

        changeSetButton.setEnabled(true);
        changeSetButton.setAlpha(1f);

        currentWorkoutRepsPlusButton.setEnabled(true);
        currentWorkoutRepsPlusButton.setAlpha(1f);

        currentWorkoutWeightPlusButton.setEnabled(true);
        currentWorkoutWeightPlusButton.setAlpha(1f);

        currentWorkoutRepsMinusButton.setEnabled(true);
        currentWorkoutRepsMinusButton.setAlpha(1f);

        currentWorkoutWeightMinusButton.setEnabled(true);
        currentWorkoutWeightMinusButton.setAlpha(1f);

        currentWorkoutRepsEditText.setEnabled(true);
        currentWorkoutRepsEditText.setAlpha(1f);

        currentWorkoutWeightEditText.setEnabled(true);
        currentWorkoutWeightEditText.setAlpha(1f);

        moreRest.setEnabled(true);

    }

    /**
     * Ends a rest. It restores full opacity, vibrates for 350 ms, plays the rest-end sound,
     * resumes active time and re-enables the controls that showRestTimer disabled. Callers cancel
     * restTimer themselves: restTicker when the time reaches zero, or doneRestBtn.
     */
    private void hideRestTimer(){
        LinearLayout myElement;
        myElement = findViewById(R.id.mainLayoutBg);
        myElement.setAlpha(1f);

        vibrateNow(350);
        playRestEndSound(this);

        pauseActiveSession = false;

        if (cwl!=null){
            cwl.notifyDataSetChanged();
        }

        myElement = findViewById(R.id.restTimerParent);
        myElement.setVisibility(View.INVISIBLE);

        completedExerciseBtn.setEnabled(true);
        completedExerciseBtn.setAlpha(1f);

        if(exerciseIndex!=0){
            backexerciseBtn.setEnabled(true);
            backexerciseBtn.setAlpha(1f);
        }else{
            backexerciseBtn.setEnabled(false);
            backexerciseBtn.setAlpha(midAlpha);
        }

        exerciseImgImageView.setEnabled(true);
        exerciseImgImageView.setAlpha(1f);

        skipexerciseBtn.setEnabled(true);
        skipexerciseBtn.setAlpha(1f);

        changeSetButton.setEnabled(true);
        changeSetButton.setAlpha(1f);

        currentWorkoutRepsPlusButton.setEnabled(true);
        currentWorkoutRepsPlusButton.setAlpha(1f);

        currentWorkoutWeightPlusButton.setEnabled(true);
        currentWorkoutWeightPlusButton.setAlpha(1f);

        currentWorkoutRepsMinusButton.setEnabled(true);
        currentWorkoutRepsMinusButton.setAlpha(1f);

        currentWorkoutWeightMinusButton.setEnabled(true);
        currentWorkoutWeightMinusButton.setAlpha(1f);

        currentWorkoutRepsEditText.setEnabled(true);
        currentWorkoutRepsEditText.setAlpha(1f);

        currentWorkoutWeightEditText.setEnabled(true);
        currentWorkoutWeightEditText.setAlpha(1f);

        moreRest.setEnabled(true);
    }

    /**
     * Sets the views for a rest. It dims the main layout to half opacity and sets the pause flag
     * so mainTask stops counting active time. It shows the rest panel and disables the completed,
     * back, skip, set-change, plus/minus, edit text and moreRest controls. The countdown is a
     * separate restTicker timer that callers schedule.
     */
    private void showRestTimer(){
        LinearLayout myElement;
        myElement = findViewById(R.id.mainLayoutBg);
        myElement.setAlpha(0.5f);

        pauseActiveSession = true;

        myElement = findViewById(R.id.restTimerParent);
        myElement.setVisibility(View.VISIBLE);

        completedExerciseBtn.setEnabled(false);

        backexerciseBtn.setEnabled(false);
        skipexerciseBtn.setEnabled(false);
        backexerciseBtn.setAlpha(midAlpha);
        skipexerciseBtn.setAlpha(midAlpha);

        changeSetButton.setEnabled(false);
        changeSetButton.setAlpha(midAlpha);

        currentWorkoutRepsPlusButton.setEnabled(false);
        currentWorkoutRepsPlusButton.setAlpha(midAlpha);

        currentWorkoutWeightPlusButton.setEnabled(false);
        currentWorkoutWeightPlusButton.setAlpha(midAlpha);

        currentWorkoutRepsMinusButton.setEnabled(false);
        currentWorkoutRepsMinusButton.setAlpha(midAlpha);

        currentWorkoutWeightMinusButton.setEnabled(false);
        currentWorkoutWeightMinusButton.setAlpha(midAlpha);

        currentWorkoutRepsEditText.setEnabled(false);
        currentWorkoutRepsEditText.setAlpha(midAlpha);

        currentWorkoutWeightEditText.setEnabled(false);
        currentWorkoutWeightEditText.setAlpha(midAlpha);

        moreRest.setEnabled(false);
    }

    /**
     * Handles two results. Request code 2, from AddExerciseCurrentWorkout, adds an exercise to the
     * end of the session. Request code 4222, from choosePhoto, sets a custom photo for the current
     * exercise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode==2){//ADDING exercise to the current active workout.
            if (resultCode == Activity.RESULT_OK){
                // The new exercise's sets are appended, so the index is moved to the first of them
                // before the lists grow. updateDisplay then shows its set 1.
                exerciseIndex = exerciseActivityNames.size();

                //1. UPDATE MAIN ARRAYS
                String exerciseName = intent.getStringExtra("exerciseName");
                // Reps and weights arrive as ';'-separated strings with one entry per set. The
                // number of reps entries sets the set count; '10;10;8' gives 3 sets.
                String repsString = intent.getStringExtra("repsString");
                String weightString = intent.getStringExtra("weightString");
                int selectedAssociatedDrawable = intent.getIntExtra("selectedAssociatedDrawable",-1);
                String selectedAssociatedClass = intent.getStringExtra("selectedAssociatedClass");
                String customMuscleGroupName = intent.getStringExtra("customMuscleGroupName");
                String superset = intent.getStringExtra("superset");

                int sets = repsString.split(";").length;

                //Backup SKIPPED EXERCISE ARRAY MAP DATA, so we don't destroy data when modifying current exercises:
                final ArrayList<Boolean> skipped = new ArrayList<Boolean>();

                // The skip values are copied to a list, one true is appended per new set, and the
                // map is rebuilt with keys 0 to size-1 so it covers the new positions.
                for (Boolean value : exerciseSkipped.values()) {
                    skipped.add(value);
                }

                for(int i=0;i<sets;i++){
                    //Add Main Data:
                    exerciseActivityNames.add(exerciseName);
                    exerciseActivityTotalSet.add(sets);
                    exerciseActivityCurrentSet.add(i+1);


                    // Each set takes the reps and weight at index i of the split strings, so the
                    // weights string needs at least as many entries as the reps string.
                    exerciseActivityRepCount.add(Integer.parseInt(repsString.split(";")[i]));
                    exerciseActivityWeightCount.add(Double.parseDouble(weightString.split(";")[i]));
                    try{
                        // The class is read from the extras as a Serializable. A missing extra
                        // adds null, which marks a custom exercise.
                        Class selectedAssociatedClass_ = (Class) intent.getExtras().getSerializable("selectedAssociatedClass");
                        exerciseActivityClasses.add(selectedAssociatedClass_);
                    }catch (Exception e){
                    }
                    // New sets start without a custom photo.
                    customExerciseDrawable.add(null);
                    exerciseActivityCustomMuscleGroup.add(customMuscleGroupName);
                    this.superset.add(superset);

                    skipped.add(true);

                }

                //Rebuild the skipped map with the new sets appended:
                exerciseSkipped.clear();
                for(int i = 0;i<skipped.size();i++){
                    exerciseSkipped.put(i,skipped.get(i));
                }

                //2. UPDATE UI
                cwl.notifyDataSetChanged();

                // Scrolls the summary so the row before the current set is at the top.
                scrollTheListView();

                updateDisplay();

            }
        }else if (requestCode==4222){//choose image

            // For a picked photo, the content is copied into the app's external files directory
            // 'myImgs' under a name with a random number from 100000 to 199999. The stored URI
            // therefore points to a file in the app's own directory.
            if (resultCode == Activity.RESULT_OK){
                if (intent == null) {
                    return;
                }
                Uri imageUri = intent.getData();

                //Copy the selected image into the app's own directory
                Random crandom = new Random();int cran = crandom.nextInt(100000)+100000; String fileName = "GALLERY_IMG_"+ Integer.toString(cran)+".jpg";

                final File outFile = new File(getExternalFilesDir("myImgs"), fileName);

                InputStream inputStream = null;
                OutputStream output = null;
                try {
                    inputStream = getContentResolver().openInputStream(imageUri);

                    output = new FileOutputStream(outFile);

                    // Copies in 1024-byte chunks until read returns 0 or less. The streams are
                    // closed here, and again in the finally block if they are still set.
                    byte[] buf = new byte[1024];int len;while ((len = inputStream.read(buf)) > 0) {output.write(buf, 0, len);}output.close(); inputStream.close();

                    //Set the photo for all sets of the current exercise
                    int totalSets = exerciseActivityTotalSet.get(exerciseIndex);

                    // The current exercise's sets run from exerciseIndex-currentSet+1 to
                    // exerciseIndex-currentSet+totalSets. Example: index 5 on set 3 of 4 gives
                    // positions 3 to 6.
                    int startIndex = exerciseIndex -exerciseActivityCurrentSet.get(exerciseIndex)+1 ;
                    int endIndex = exerciseIndex -exerciseActivityCurrentSet.get(exerciseIndex)+totalSets;

                    for(int i= startIndex;i<=endIndex;i++){
                        customExerciseDrawable.set(i,Uri.fromFile(outFile).toString());
                    }

                    updateDisplay();

                    //Index of the exercise within the workout
                    int d = 0;
                    // Counts the positions up to exerciseIndex whose set number is 1, which gives
                    // the 1-based exercise number; d-1 is then the exercise's index in the
                    // workout's own per-exercise lists. With exercises of 3 and 2 sets, index 4
                    // gives d=2.
                    for(int i=0;i<=exerciseIndex;i++){
                        if(exerciseActivityCurrentSet.get(i)==1){
                            d++;
                        }
                    }

                    // The photo path is also saved on the workout, so initExerciseActivityData
                    // loads it in later sessions.
                    MainWorkouts.workoutsMap.get(workoutname).setCustomExercisePhotoPath(d-1,Uri.fromFile(outFile).toString());
                    helperUtils.saveWorkoutsMapToFile(act);

                    if(MyExercises.mel!=null){
                        MyExercises.mel.notifyDataSetChanged();
                    }
                } catch (final Exception e) {
                    // If the output stream had been opened, the partly written file is deleted,
                    // and the user sees a message.
                    if (output != null) outFile.delete();
                    helperUtils.showCustomMessage(act, "Could not add the photo.");
                } finally {
                    try { if (inputStream != null) inputStream.close(); } catch (Exception ignored) {}
                    try { if (output != null) output.close(); } catch (Exception ignored) {}
                }
            }
        }
    }

    /**
     * Keeps the current set near the top of the summary list by scrolling over 300 ms to the row
     * before it, or to row 0 on the first set.
     */
    private void scrollTheListView(){
        if(exerciseIndex>0){
            currentWorkoutSummaryListView.smoothScrollToPositionFromTop(exerciseIndex-1,0,300);
        }else{
            currentWorkoutSummaryListView.smoothScrollToPositionFromTop(0,0,300);
        }
    }



    /**
     * Timer task that runs every second on mainTimer's background thread. Every tick counts into
     * sessionTimeCount, and into activeTimeCount unless the static pause flag is set. The text
     * view is updated through runOnUiThread, because views may only be touched on the UI thread.
     * Both branches show the total session time.
     */
    class mainTask extends TimerTask{
        @Override
        public void run() {
            sessionTimeCount++;

            if (pauseActiveSession==false){//is not paused, active time.
                activeTimeCount++;
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                timerTv.setText(helperUtils.formatTime(sessionTimeCount));
                            }
                        }
                );
            }else{//is paused
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                timerTv.setText(helperUtils.formatTime(sessionTimeCount));
                            }
                        }
                );
            }
        }
    }

    /**
     * Rest countdown task, scheduled every second with no delay. Its whole body runs on the UI
     * thread, so restTime and the views change only there. Each tick shows restTime and then
     * lowers it; the tick that finds it below 1 hides the overlay and cancels the timer. With
     * restTime 60, ticks show 60 down to 0, and the overlay closes on the tick that shows 0, about
     * 60 seconds after the start.
     */
    class restTicker extends TimerTask{

        @Override
        public void run() {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (restTime<1){ //when time is up, we cancel the timer so it is not repeatedly called.
                                hideRestTimer();
                                restTimer.cancel();
                            }

                            // These lines still run on the final tick, so the text shows 0 and
                            // restTime is left at -1 until the next rest resets it.
                            restTimeTv.setText(Integer.toString(restTime));

                            restTimerProgressBar.setProgress(restTime);

                            restTime--;


                        }
                    }
            );
        }
    }

    /**
     * Finishes a session. It writes each completed set to its exercise's log in shared preferences
     * and totals sets, reps, weight, calories and muscles. It counts exercises as completed or
     * skipped and stores the session under the current time as key. It updates the workout's
     * last-completed time and opens MyWorkoutComplete with the totals. If no set was completed, it
     * only tears down and finishes.
     */
    private void endWorkout(){

        // One timestamp is used for every log entry and as the key of the overall data and calorie
        // maps. This lets updateDisplay match a logged set to the unit of its session.
        long timeStamp = System.currentTimeMillis();//key of the overall data

        //Prevent clicking while the calculation is happening.
        completedExerciseBtn.setEnabled(false);
        skipexerciseBtn.setEnabled(false);

        // Counters for skipped and completed exercises and sets, total weight times reps, total
        // reps and the calorie estimate.
        int skipExerEx=0; int skipExerSets = 0; int comExerEx = 0; int comExerSets = 0; double totalWeightLifted=0; int totalRepsCompleted=0; double caloriesLost=0;
        for(int i =0;i<exerciseActivityNames.size();i++){
            // Only positions marked as not skipped, which the completed button sets, are logged
            // and counted. Every other position adds one skipped set.
            if(exerciseSkipped.get(i)==false){
                //LOG EACH COMPLETED SET OF AN EXERCISE.
                String existingValue = helperUtils.getStringSharedPref(exerciseActivityNames.get(i),"");
                // Appends 'timestamp:reps:weight;' to the exercise's log, the format updateDisplay
                // parses. Example: 10 reps at 50.0 appends '<timestamp>:10:50.0;'.
                String log = existingValue+ timeStamp+":"+ exerciseActivityRepCount.get(i) +":"+ exerciseActivityWeightCount.get(i) +";";
                helperUtils.setStringSharedPref(exerciseActivityNames.get(i),log);

                //Keep the list of logged exercise names unique:
                String loggedExercises = helperUtils.getStringSharedPref("loggedExercises","");
                // The 'loggedExercises' preference is a ';'-separated list of names; a name is
                // appended only when no entry matches it exactly.
                String[] loggedExercisesArray = loggedExercises.split(";");

                boolean logException=true;
                for (String loggedExercise:loggedExercisesArray){
                    if(loggedExercise.equals(exerciseActivityNames.get(i))){
                        logException = false;
                    }
                }



                if(logException){
                    String existingValue2 = helperUtils.getStringSharedPref("loggedExercises","");
                    String log2 = existingValue2+ exerciseActivityNames.get(i)+";";
                    helperUtils.setStringSharedPref("loggedExercises",log2);
                }
                //WEIGHT LIFTED:
                totalWeightLifted = totalWeightLifted + (exerciseActivityWeightCount.get(i)*exerciseActivityRepCount.get(i));
                comExerSets++;
                totalRepsCompleted = totalRepsCompleted+exerciseActivityRepCount.get(i);

                //CALORIES LOST ESTIMATE
                if (helperUtils.isMetric==true){
                    // The per-set estimate is reps*(0.00345*weight+0.7) in metric and
                    // reps*(0.00157*weight+0.7) otherwise. Example: 10 reps at 100 adds
                    // 10*(0.345+0.7)=10.45.
                    caloriesLost = caloriesLost + (exerciseActivityRepCount.get(i)*( (0.00345*exerciseActivityWeightCount.get(i))+0.7)  );
                }else{
                    caloriesLost = caloriesLost + (exerciseActivityRepCount.get(i)*( (0.00157*exerciseActivityWeightCount.get(i))+0.7) );
                }

                //Muscles Worked:
                Class cls = exerciseActivityClasses.get(i);

                // A custom exercise adds one set to its own muscle group; a missing key starts at
                // 0.
                if(cls==null){//Custom exercise, get the custom primary muscle group
                    String customMuscleGroup  = exerciseActivityCustomMuscleGroup.get(i);

                    Float existing =0f;
                    if(musclesWorked.containsKey(customMuscleGroup)){existing=musclesWorked.get(customMuscleGroup);}
                    musclesWorked.put(customMuscleGroup,existing+1);
                } else{
                    try{
                        // A built-in exercise is instantiated by reflection, and its 'primuscles'
                        // and 'secmuscles' string fields are read and split on commas. Each
                        // trimmed primary name gets +1 and each non-empty secondary name +0.1.
                        // Example: primuscles 'Chest, Triceps' adds 1 to 'Chest' and 1 to
                        // 'Triceps'. A reflection failure skips the muscles of that set only.
                        Object exerciseObj = cls.newInstance();
                        String primuscles[] = null;
                        Field field = cls.getDeclaredField("primuscles");
                        // to disable Access checks, to make private fields accessible via Reflection
                        field.setAccessible(true);
                        // get value of primuscles in the object.
                        String primuscles_ = (String) field.get(exerciseObj);
                        primuscles = primuscles_.split(",");

                        String secmuscles[] = null;
                        Field field2 = cls.getDeclaredField("secmuscles");
                        field2.setAccessible(true);
                        // get value of secmuscles in the object.
                        String secmuscles_ = (String) field2.get(exerciseObj);
                        secmuscles = secmuscles_.split(",");

                        for(String s :primuscles){
                            //Primary muscles count 1 per set.
                            String trim = s.trim();
                            Float existing =0f;
                            if (musclesWorked.containsKey(trim)){
                                existing = musclesWorked.get(trim);
                            }
                            musclesWorked.put(trim,existing+1f);
                        }
                        for(String s :secmuscles){
                            //Secondary muscles count 0.1 per set.
                            String trim = s.trim();
                            // Empty secondary entries are skipped, so an empty secmuscles string
                            // adds nothing.
                            if (trim.equals("")){
                                continue;
                            }
                            Float existing =0f;
                            if (musclesWorked.containsKey(trim)){
                                existing = musclesWorked.get(trim);
                            }
                            musclesWorked.put(trim,existing+0.1f);
                        }

                    }catch (Exception e){
                    }
                }
            }else{
                skipExerSets = skipExerSets +1;
            }
        }

        // A session with no completed set saves nothing and leaves the screen.
        if (comExerSets==0){
            //skipped whole workout, without doing anything:
            finishWorkoutObjects();
            return;
        }

        //An exercise counts as skipped only if all of its sets were skipped:
        for(int i =0;i<exerciseActivityNames.size();i++){

            // Positions with set number 1 start an exercise, and positions i to i+totalSets-1 are
            // checked. A single completed set makes the exercise count as completed. Example: sets
            // at 3, 4 and 5 with only 4 completed count as 1 completed exercise.
            if(exerciseActivityCurrentSet.get(i)==1){
                Boolean exerciseSkippedCheck = true;
                for(int m =0;m<exerciseActivityTotalSet.get(i);m++){
                    int a = i+m;
                    if(exerciseSkipped.get(a)==false){
                        exerciseSkippedCheck=false;
                        break;
                    }
                }

                if(exerciseSkippedCheck){
                    skipExerEx++;
                }else{
                    comExerEx++;
                }
            }
        }

        //1. Update the latest workout metric:
        MainWorkouts.workoutsMap.get(workoutname).setLastTimeWorkoutCompleted(Calendar.getInstance().getTimeInMillis());
        //2. Save this in the map so it is not lost on completed.
        helperUtils.saveWorkoutsMapToFile(getApplicationContext());

        // The session summary, with the current unit flag, is stored in MainWorkouts.overAllWFloat
        // under the timestamp string and saved to file. Calories go to MainWorkouts.calLost under
        // the same key.
        OverallDataWFloat overallDataWFloat = new OverallDataWFloat(workoutname,workoutname, sessionTimeCount,activeTimeCount,  comExerEx,  skipExerEx,  comExerSets,  skipExerSets,   totalWeightLifted,   musclesWorked,   helperUtils.isMetric);
        MainWorkouts.overAllWFloat.put(Long.toString(timeStamp),overallDataWFloat);
        helperUtils.saveOverallDataWFloatToFile(getApplicationContext());
        MainWorkouts.calLost.put(Long.toString(timeStamp),new calLostClass( Math.round(caloriesLost)));
        helperUtils.saveCalLostToFile(getApplicationContext());
        // sumcallost is a running total across sessions, and the fat text below is built from it,
        // not from this session alone.
        helperUtils.sumcallost += Math.round(caloriesLost);

        //Calories conversion to fat:
        String calToKgFat;
        if(helperUtils.isMetric==true){
            // sumcallost*0.1296 is treated as grams. Below 100, the kilogram figure gets three
            // decimals plus the gram figure; otherwise it gets two decimals. Example: 500 gives
            // 64.8, so the three-decimal form with grams is used; 1000 gives 129.6, so the
            // two-decimal form is used.
            if((helperUtils.sumcallost*0.1296)<100){
                calToKgFat = helperUtils.round3toString(((double)helperUtils.sumcallost*0.1296)/1000)+" kg ("+ helperUtils.round0toString(helperUtils.sumcallost*0.1296)+" grams) of fat";
            }else{
                calToKgFat = helperUtils.round2toString(((double)helperUtils.sumcallost*0.1296)/1000)+" kg of fat";
            }

        }else{
            // Uses the same gram thresholds, but the kilogram figure is multiplied by 2.204623 to
            // print pounds.
            if((helperUtils.sumcallost*0.1296)<100){
                calToKgFat = helperUtils.round3toString((  ((double)helperUtils.sumcallost*0.1296)/1000  )*2.204623)+" lb ("+ helperUtils.round0toString(helperUtils.sumcallost*0.1296)+" grams) of fat";
            }else{
                calToKgFat = helperUtils.round2toString((  ((double)helperUtils.sumcallost*0.1296)/1000  )*2.204623)+" lb of fat";
            }

        }

        // Sends the session figures and the current PRO_STATE string to
        // ApplicationOnCreateCode.logFireBaseWorkoutComplete.
        ApplicationOnCreateCode.logFireBaseWorkoutComplete(workoutname,sessionTimeCount,comExerEx, totalWeightLifted, helperUtils.isMetric,helperUtils.isPro,comExerSets,caloriesLost,helperUtils.weightIncrement,helperUtils.PRO_STATE,calToKgFat);

        if(helperUtils.isPro==true){
            // PRO_STATE equals exactly 'READY' only when setup in onCreate finished with code 0
            // and neither purchase query had appended '|SUBS' or '|ONCE' by now. In that case the
            // pro flag is cleared in memory and in shared preferences, and the completion screen
            // receives revokedPRO true.
            if (helperUtils.PRO_STATE.equals("READY")){//billing ready but no purchase found

                ApplicationOnCreateCode.logFireBaseRevokePRO();
                helperUtils.isPro = false;
                helperUtils.setBooleanSharedPref("isPro",false);

                Intent myworkoutcomplete = new Intent(CurrentWorkout.this,MyWorkoutComplete.class ).putExtra("totalSessionTime",sessionTimeCount).putExtra("totalActualWorkoutTime",activeTimeCount).putExtra("totalExercisesCompleted",comExerEx).putExtra("totalExercisesSkipped",skipExerEx).putExtra("totalSetsCompleted",comExerSets).putExtra("totalSetsSkipped",skipExerSets).putExtra("totalRepsCompleted",totalRepsCompleted).putExtra("totalWeightLifted",totalWeightLifted).putExtra("workoutname",workoutname).putExtra("key",Long.toString(timeStamp)).putExtra("calorieslost", Math.round(caloriesLost)).putExtra("revokedPRO",true);
                // This path clears the whole task before starting the completion screen; the other
                // two paths use CLEAR_TOP and SINGLE_TOP.
                myworkoutcomplete.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // finishWorkoutObjects stops the timers and service and calls finish(), but
                // finish() does not end this method, so the completion intent is still started
                // afterwards.
                finishWorkoutObjects();
                startActivity(myworkoutcomplete);
            }else{

                Intent myworkoutcomplete = new Intent(CurrentWorkout.this,MyWorkoutComplete.class ).putExtra("totalSessionTime",sessionTimeCount).putExtra("totalActualWorkoutTime",activeTimeCount).putExtra("totalExercisesCompleted",comExerEx).putExtra("totalExercisesSkipped",skipExerEx).putExtra("totalSetsCompleted",comExerSets).putExtra("totalSetsSkipped",skipExerSets).putExtra("totalRepsCompleted",totalRepsCompleted).putExtra("totalWeightLifted",totalWeightLifted).putExtra("workoutname",workoutname).putExtra("key",Long.toString(timeStamp)).putExtra("calorieslost", Math.round(caloriesLost)).putExtra("revokedPRO",false);
                myworkoutcomplete.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finishWorkoutObjects();
                startActivity(myworkoutcomplete);
            }
        }else{
            Intent myworkoutcomplete = new Intent(CurrentWorkout.this,MyWorkoutComplete.class ).putExtra("totalSessionTime",sessionTimeCount).putExtra("totalActualWorkoutTime",activeTimeCount).putExtra("totalExercisesCompleted",comExerEx).putExtra("totalExercisesSkipped",skipExerEx).putExtra("totalSetsCompleted",comExerSets).putExtra("totalSetsSkipped",skipExerSets).putExtra("totalRepsCompleted",totalRepsCompleted).putExtra("totalWeightLifted",totalWeightLifted).putExtra("workoutname",workoutname).putExtra("key",Long.toString(timeStamp)).putExtra("calorieslost", Math.round(caloriesLost)).putExtra("revokedPRO",false);
            myworkoutcomplete.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finishWorkoutObjects();
            startActivity(myworkoutcomplete);
        }
    }

    /**
     * Opens a system picker for any openable image; the result comes back to onActivityResult with
     * request code 4222.
     */
    private void choosePhoto(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 4222);
    }

    /**
     * Back does not leave directly. A dialog offers three choices: end and save through
     * endWorkout, cancel, or exit without saving through finishWorkoutObjects. super.onBackPressed
     * is not called.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this).setTitle("Leaving workout.").setMessage("Do you want to mark this workout as complete?").setPositiveButton("Yes, workout complete!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                endWorkout();
            }}
        ).setNeutralButton("Cancel",null).setNegativeButton("Exit without saving", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finishWorkoutObjects();
            }}).show();

    }

    /**
     * Sets up the session in a fixed order: layout by pro status, screen kept on, wake lock,
     * CurrentWorkoutService, views, hidden rest overlay, per-set data, first display, start sound,
     * summary adapter, session timer, purchase queries, then all listeners. initViews must come
     * before everything that uses view fields. The text watchers are added after the first
     * updateDisplay, so its setText calls do not reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(helperUtils.isPro){
            setContentView(R.layout.currentworkoutpro);
        }else{
            setContentView(R.layout.currentworkoutfree);
        }

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        act = CurrentWorkout.this;

        workoutname = getIntent().getStringExtra("workoutname");

        TextView tv = findViewById(R.id.workoutNameTv);
        // workoutname must be present in the intent. The '.custom' suffix stays in the key used
        // for every lookup.
        tv.setText(workoutname.replace(".custom", ""));//not displaying the custom marker.

        isRunning = true;

        PowerManager powerManager =(PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running, not the screen, so the Timer tasks keep
        // counting. It is released in finishWorkoutObjects or onDestroy if still held.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"My Workout In Progress:Workout");

        wakeLock.acquire();

        startService(new Intent(this, CurrentWorkoutService.class));

        initViews();

        hideRestTimerInit();

        initExerciseActivityData();

        updateDisplay();

        playAlarmingSound(act);


        // The adapter receives the per-set lists and the skip map; handlers call
        // notifyDataSetChanged after changing them so the summary list redraws.
        cwl = new currentworkoutlistadapter(this, R.layout.currentworkoutlistadapter,exerciseActivityNames, exerciseActivityCurrentSet, exerciseActivityTotalSet,exerciseActivityRepCount, exerciseActivityWeightCount, exerciseSkipped);

        currentWorkoutSummaryListView.setAdapter(cwl);


        //Session timer, time is in milliseconds
        mainTimer = new Timer();

        // The first tick comes after 1500 ms and then every 1000 ms at a fixed rate, so each tick
        // counts as one second.
        mainTimer.scheduleAtFixedRate(new mainTask(), 1500,1000);

        // The purchases-updated callback is empty; this client is used only for the setup and
        // purchase queries below.
        billingClient = b_2.c(act).b().c(new g_2() {
            @Override
            public void onPurchasesUpdated(com.android.billingclient.api.e_2 e, List<Purchase> list) { }
        }).a();

        //query whether the user has purchases
        billingClient.f(new j1.d_2() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.e_2 e) {
                // If e.b() returns 0, PRO_STATE becomes 'READY'; any other value sets 'ERROR'. The
                // two queries then run with 'subs' and 'inapp' and append '|SUBS' or '|ONCE' when
                // their list is not empty, in the order the callbacks arrive. endWorkout later
                // compares the result with 'READY'.
                if (e.b()== 0){

                    helperUtils.PRO_STATE = "READY";

                    billingClient.e(h_2.a().b("subs").a(), new f_2() {
                        @Override
                        public void onQueryPurchasesResponse(com.android.billingclient.api.e_2 e, List<Purchase> list) {
                            if(list.size()>0){
                                helperUtils.PRO_STATE = helperUtils.PRO_STATE+"|SUBS";
                            }
                        }
                    });

                    billingClient.e(h_2.a().b("inapp").a(), new f_2() {
                        @Override
                        public void onQueryPurchasesResponse(com.android.billingclient.api.e_2 e, List<Purchase> list) {
                            if(list.size()>0){
                                helperUtils.PRO_STATE = helperUtils.PRO_STATE+"|ONCE";
                            }
                        }
                    });

                }else{
                    helperUtils.PRO_STATE = "ERROR";
                }
            }
            @Override
            public void onBillingServiceDisconnected() { }
        });

        // Tapping the exercise image opens the help dialog for a built-in exercise. For a custom
        // exercise it shows the photo full size when the file exists; otherwise pro users pick a
        // photo and free users see the upgrade dialog. The image is invisible when the list is
        // empty, so this index lookup only runs when sets exist.
        exerciseImgImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Class cls = exerciseActivityClasses.get(exerciseIndex);

                if(cls!=null){
                    showinflateHelperDialog(v.getContext(),cls);


                }else{
                    //custom exercise: show its photo if there is one
                    String customPhoto  = customExerciseDrawable.get(exerciseIndex);

                    if(customPhoto!=null){
                        String path = FilePath.getPath(getApplicationContext(), Uri.parse(customPhoto));
                        try{
                            File imgFile = new  File(path);
                            if(imgFile.exists()){

                                LayoutInflater inflater2 = LayoutInflater.from(v.getContext());
                                View subView2 = inflater2.inflate(R.layout.customimageviewinflator, null);

                                // Kept in the field so the image's click listener can dismiss it.
                                dialog = new Dialog(v.getContext());
                                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); //before
                                dialog.setContentView(subView2);
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                dialog.show();

                                ImageView dialog_img = subView2.findViewById(R.id.dialog_imageview);

                                Bitmap cached = MyExercises.customCachedBitmap.get(path);

                                if(cached!=null){
                                    dialog_img.setBackgroundColor(Color.TRANSPARENT);
                                    dialog_img.setImageBitmap(cached);
                                }else{
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(
                                            path, options);

                                    // Calculate inSampleSize
                                    options.inSampleSize = helperUtils.calculateMyinSampleSize(options.outWidth, options.outHeight);

                                    // Decode bitmap with inSampleSize set
                                    options.inJustDecodeBounds = false;
                                    Bitmap bitmap=BitmapFactory.decodeFile(
                                            path, options);


                                    Bitmap myBitmap = ExifUtils.rotateBitmap(path, bitmap);

                                    dialog_img.setBackgroundColor(Color.TRANSPARENT);
                                    dialog_img.setImageBitmap(myBitmap);
                                    MyExercises.customCachedBitmap.put(path,myBitmap);
                                }

                                dialog_img.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }

                                });
                                return;
                            }
                        }catch (Exception ignored){}
                    }
                    //no photo path or any exception means put photo here:
                    if (helperUtils.isPro==false){
                        String baitText="This feature is available in the pro version. Upgrade to pro to add your own photos to custom exercises.";
                        helperUtils.showGeneralUpgradeDialog(v.getContext(),"",baitText);
                    }else{
                        choosePhoto();
                    }
                }
            }
        });

        fitnessHelperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns on an empty session, because there is no index to read.
                if(exerciseActivityNames.size()==0){
                    return;
                }

                Class cls = exerciseActivityClasses.get(exerciseIndex);

                if(cls!=null){
                    showinflateHelperDialog(v.getContext(),cls);


                }else{
                    helperUtils.showCustomMessage(v.getContext(),"This is a custom exercise.");
                }
            }
        });

        // Completing a set marks the position as not skipped and saves the exercise's current reps
        // and weights back to the workout. It then moves to the next position and starts a rest,
        // or, on the last position, asks whether to end the workout.
        completedExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(exerciseActivityNames.size()==0){
                    return;
                }

                playShortTapSound(v.getContext());
                vibrateNow(150);

                editTextClearFocus();

                try{
                    // Hiding the keyboard needs the focused view's window token. If nothing has
                    // focus, getCurrentFocus returns null and the catch absorbs the exception.
                    View view = CurrentWorkout.this.getCurrentFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}

                // Only this handler sets false, and endWorkout logs only positions marked false.
                exerciseSkipped.put(exerciseIndex,false);

                //Index of the exercise within the workout
                int d = 0;
                for(int i=0;i<=exerciseIndex;i++){
                    if(exerciseActivityCurrentSet.get(i)==1){
                        d++;
                    }
                }

                int totalSet =  exerciseActivityTotalSet.get(exerciseIndex);

                int currentSet =  exerciseActivityCurrentSet.get(exerciseIndex);

                // Collects the reps and weights of every set of this exercise into ';'-separated
                // strings, such as '10;10;8' and '50.0;50.0;52.5', the same form
                // initExerciseActivityData splits. The trailing ';' is cut off next.
                int startIndex = exerciseIndex -currentSet+1 ;
                int endIndex = exerciseIndex -currentSet+totalSet;

                String reps="";String weight="";
                for(int i= startIndex;i<=endIndex;i++){
                    reps = reps+exerciseActivityRepCount.get(i)+";";
                    weight = weight+exerciseActivityWeightCount.get(i)+";";
                }

                reps = reps.substring(0,reps.length()-1);
                weight = weight.substring(0,weight.length()-1);

                String superset= CurrentWorkout.this.superset.get(exerciseIndex);

                //Save the exercise's current reps and weights to the workout:
                MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout(exerciseActivityNames.get(exerciseIndex),totalSet,reps,weight,MainWorkouts.workoutsMap.get(workoutname).getExerciseDrawables().get(d-1),MainWorkouts.workoutsMap.get(workoutname).getExerciseClasses().get(d-1),exerciseActivityCustomMuscleGroup.get(exerciseIndex),customExerciseDrawable.get(exerciseIndex),superset);

                // The removal happens after the append, so the copy sits at
                // getTotalExercisesForWorkout()-1 when reOrganiseAll is called with d-1.
                MainWorkouts.workoutsMap.get(workoutname).removeExerciseAndDataFromWorkout(d-1);

                //Move the re-added exercise back to its original position:
                MainWorkouts.workoutsMap.get(workoutname).reOrganiseAll(MainWorkouts.workoutsMap.get(workoutname).getTotalExercisesForWorkout()-1,d-1);

                helperUtils.saveWorkoutsMapToFile(act);

                // MyExercises.mel is a static adapter from another screen; it is refreshed only
                // when it exists.
                ArrayAdapter mel = MyExercises.mel;
                if(mel!=null){
                    mel.notifyDataSetChanged();
                }


                // A rest starts only when a next set exists. updateDisplay first sets restTime for
                // that set, then the ticker counts it down, and showRestTimer locks the controls.
                exerciseIndex =exerciseIndex +1;
                if(exerciseIndex <exerciseActivityNames.size()){
                    updateDisplay();
                    restTimer = new Timer();
                    restTimer.scheduleAtFixedRate(new restTicker(), 0, 1000);
                    showRestTimer();
                }else{
                    // Reset before the dialog is shown, so only a confirm in this dialog can set
                    // it.
                    requestEnd = false;

                    new AlertDialog.Builder(CurrentWorkout.this).setTitle("End of workout.").setMessage("Mark this workout as complete?").setPositiveButton("Workout complete!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            requestEnd = true;

                            endWorkout();
                        }}
                    ).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }}).show();

                    //incase of cancel:
                    if (requestEnd==false){
                        // show() returns before any button is pressed, so requestEnd is still
                        // false here. The index goes back to the last position, which keeps it in
                        // range while the dialog is open; the confirm button then calls
                        // endWorkout.
                        exerciseIndex =exerciseIndex -1;
                    }
                }
            }
        });



        // Skip moves to the next position without marking it completed or starting a rest, and the
        // position keeps its current skip value. On the last position it asks whether to end the
        // workout, with the same index step-back as the completed handler.
        skipexerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editTextClearFocus();
                try{
                    View view = CurrentWorkout.this.getCurrentFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}

                exerciseIndex =exerciseIndex +1;
                if(exerciseIndex <exerciseActivityNames.size()){
                    updateDisplay();
                }else{
                    requestEnd = false;
                    new AlertDialog.Builder(CurrentWorkout.this).setTitle("End of workout.").setMessage("Mark this workout as complete?").setPositiveButton(" Workout Complete!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            requestEnd = true;
                            endWorkout();
                        }}
                    ).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }}).show();

                    //incase of cancel:
                    if (requestEnd==false){
                        exerciseIndex =exerciseIndex -1;
                    }
                }
            }
        });

        // updateDisplay and hideRestTimer disable the button at position 0, and updateDisplay also
        // clamps a negative index.
        backexerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextClearFocus();
                try{
                    View view = CurrentWorkout.this.getCurrentFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}
                exerciseIndex =exerciseIndex -1;
                updateDisplay();

            }
        });


        // Asks whether to end and save through endWorkout; Cancel changes nothing.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextClearFocus();

                try{
                    View view = CurrentWorkout.this.getCurrentFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}

                new AlertDialog.Builder(CurrentWorkout.this).setTitle("End of workout.").setMessage("Mark this workout as complete?").setPositiveButton(" Workout Complete!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        endWorkout();
                    }}
                ).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }}).show();
            }
        });



        // Ends the rest early. The ticker is cancelled first so it cannot call hideRestTimer
        // again.
        doneRestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restTimer.cancel();
                hideRestTimer();
            }
        });

        // Adds 15 seconds and sets the bar maximum to the new remaining time, so the bar refills.
        // Example: 45 seconds left becomes 60, with a full bar at max 60.
        addfifteenToRestTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playShortTapSound(v.getContext());
                restTime = restTime+15;

                restTimerProgressBar.setMax(restTime);
                restTimeTv.setText(Integer.toString(restTime));
                restTimerProgressBar.setProgress(restTime);
            }
        });

        // Same as the 15-second button, with 30 seconds.
        addthirtyToRestTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playShortTapSound(v.getContext());
                restTime = restTime+30;

                restTimerProgressBar.setMax(restTime);
                restTimeTv.setText(Integer.toString(restTime));
                restTimerProgressBar.setProgress(restTime);
            }
        });

        // Same as the 15-second button, with 60 seconds.
        addsixtyToRestTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playShortTapSound(v.getContext());
                restTime = restTime+60;

                restTimerProgressBar.setMax(restTime);
                restTimeTv.setText(Integer.toString(restTime));
                restTimerProgressBar.setProgress(restTime);
            }
        });

        restTimerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.showGeneralDialog(v.getContext(),"Rest timer","Default rest times can be changed in the settings.");
            }
        });

        // Leaves without saving: only the teardown runs, and nothing is logged.
        exitWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CurrentWorkout.this).setTitle("Leaving workout." ).setMessage("This will end the workout, your progress will not be saved!").setPositiveButton("Exit workout" , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finishWorkoutObjects();
                    }}).setNegativeButton("Cancel",null).show();

            }
        });

        currentWorkoutsNotesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkoutNotesDialog(v.getContext());
            }
        });



        currentWorkoutRepsMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reps never go below 1 through this button; a value of 0 or 1 stays as it is.
                if (exerciseActivityNames.size()==0){
                    return;
                }

                int reps = exerciseActivityRepCount.get(exerciseIndex);

                if (reps>1){
                    reps = reps-1;
                    // Removing and then adding at the same index replaces the entry. With an int
                    // argument, List.remove takes the by-position overload, not removal by value.
                    exerciseActivityRepCount.remove(exerciseIndex);
                    exerciseActivityRepCount.add(exerciseIndex,reps);

                    updateEditTextSelectionIndex();

                    // updateDisplay writes the new count into the edit text and refreshes the rest
                    // of the screen.
                    updateDisplay();
                    editTextClearFocus();
                    try{
                        View view = CurrentWorkout.this.getCurrentFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }catch (Exception ignored){}
                    cwl.notifyDataSetChanged();
                    scrollTheListView();

                }
            }
        });

        currentWorkoutRepsPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (exerciseActivityNames.size()==0){
                    return;
                }

                int reps = exerciseActivityRepCount.get(exerciseIndex)+1;
                exerciseActivityRepCount.remove(exerciseIndex);
                exerciseActivityRepCount.add(exerciseIndex,reps);

                updateEditTextSelectionIndex();

                updateDisplay();
                editTextClearFocus();
                try{
                    View view = CurrentWorkout.this.getCurrentFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}
                cwl.notifyDataSetChanged();
                scrollTheListView();
            }
        });

        currentWorkoutWeightMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (exerciseActivityNames.size()==0){
                    return;
                }
                // Subtracts weightIncrement but stops at 0. With an increment of 2.5, 5.0 becomes
                // 2.5 and 1.0 becomes 0.0.
                Double weight = exerciseActivityWeightCount.get(exerciseIndex);

                if(weight>= helperUtils.weightIncrement){
                    weight = weight- helperUtils.weightIncrement;
                }else{
                    weight = 0.0;//minimum 0.
                }

                exerciseActivityWeightCount.remove(exerciseIndex);
                exerciseActivityWeightCount.add(exerciseIndex,helperUtils.round3(weight));

                updateEditTextSelectionIndex();

                updateDisplay();
                //hide the keyboard
                editTextClearFocus();
                try{
                    View view = CurrentWorkout.this.getCurrentFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}
                cwl.notifyDataSetChanged();
                scrollTheListView();
            }
        });

        currentWorkoutWeightPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exerciseActivityNames.size()==0){
                    return;
                }

                Double weight = exerciseActivityWeightCount.get(exerciseIndex);
                // There is no upper limit; each tap adds weightIncrement.
                weight = weight+ helperUtils.weightIncrement;
                exerciseActivityWeightCount.remove(exerciseIndex);
                exerciseActivityWeightCount.add(exerciseIndex,helperUtils.round3(weight));

                updateEditTextSelectionIndex();

                updateDisplay();
                editTextClearFocus();
                try{
                    View view = CurrentWorkout.this.getCurrentFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}
                cwl.notifyDataSetChanged();
                scrollTheListView();
            }
        });



        // Typed reps are stored as the user types. Text of 1 to 4 characters is parsed into the
        // current position; empty or longer text leaves the stored value as it is. updateDisplay's
        // setText calls also pass through here.
        currentWorkoutRepsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (exerciseActivityNames.size()==0){
                    return;
                }

                String repValueEditText = currentWorkoutRepsEditText.getText().toString();

                if(repValueEditText.length()<5 && !repValueEditText.equals("")){
                    exerciseActivityRepCount.remove(exerciseIndex);

                    exerciseActivityRepCount.add(exerciseIndex,Integer.parseInt(repValueEditText));

                    updateEditTextSelectionIndex();

                    cwl.notifyDataSetChanged();
                    scrollTheListView();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        currentWorkoutWeightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (exerciseActivityNames.size()==0){
                    return;
                }

                String weightValueEditText = currentWorkoutWeightEditText.getText().toString();
                // Typed weights of 1 to 8 characters are parsed with Double.parseDouble. Text that
                // fails to parse, such as '.', is absorbed by the catch, and the stored weight
                // stays.
                if(weightValueEditText.length()<9 && !weightValueEditText.equals("")){
                    try{
                        exerciseActivityWeightCount.set(exerciseIndex,Double.parseDouble(weightValueEditText));

                        updateEditTextSelectionIndex();

                        cwl.notifyDataSetChanged();
                        scrollTheListView();
                    }catch (Exception ignored){}

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Free users are stopped at 12 or more exercises in the stored workout and get an upgrade
        // dialog and a logged event; pro users have no limit. The new exercise comes back in
        // onActivityResult with request code 2.
        currentWorkoutsAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(helperUtils.isPro){

                }else{
                    if(MainWorkouts.workoutsMap.get(workoutname).getDifficulty().equals("Custom")){//its a custom workout type:
                        if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size()>= 12){
                            helperUtils.showGeneralUpgradeDialog(v.getContext(),"Available in PRO","Limit of 12 exercises per custom workout, delete some exercises or upgrade to pro.\n");
                            ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(workoutname,12);
                            return;
                        }
                    }else{
                        if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size()>= 12){
                            helperUtils.showGeneralUpgradeDialog(v.getContext(),"Available in PRO","Limit of 12 exercises per workout, delete some exercises or upgrade to pro.\n");
                            ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(workoutname,12);
                            return;
                        }
                    }

                }

                // Appends one entry to each static list before the add screen opens.
                sets.add("-");
                reps.add(0);
                weight.add(0f);

                final Intent intent = new Intent(v.getContext(), AddExerciseCurrentWorkout.class).putExtra("workoutname",workoutname);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivityForResult(intent, 2);

            }
        });

        // Changes the set count of the current exercise: add an empty set after its last set, or
        // remove its last set. Both choices update the parallel lists, rebuild the skip map,
        // redraw, and write the exercise back to the workout using the same append, remove and
        // reOrganiseAll steps as the completed button.
        changeSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (exerciseActivityNames.size()==0){
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                String message = "Total sets: "+String.valueOf(exerciseActivityTotalSet.get(exerciseIndex))+"\n\n"+"What would you like to do?";
                builder.setTitle(exerciseActivityNames.get(exerciseIndex));
                builder.setMessage(message);

                builder.setPositiveButton("(+) Add new empty set", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //We add a new set after the last set of the current exercise:
                        int totalSet =  exerciseActivityTotalSet.get(exerciseIndex);

                        int currentSet =  exerciseActivityCurrentSet.get(exerciseIndex);

                        // Position just after the exercise's last set. Example: sets at 4, 5 and
                        // 6, with index 5 on set 2 of 3, gives 5+(3+1-2)=7.
                        int index = exerciseIndex +(totalSet+1-currentSet);

                        // The new set gets set number and total totalSet+1. The loop then rewrites
                        // the total at index, index-1 and so on for all totalSet+1 sets; for
                        // example, positions 7 down to 4 become 4.
                        exerciseActivityTotalSet.add(index,totalSet+1);
                        exerciseActivityCurrentSet.add(index,totalSet+1);
                        //update the total of all sets of this exercise
                        for(int i = 0;i<totalSet+1;i++){
                            exerciseActivityTotalSet.remove(index-i);
                            exerciseActivityTotalSet.add(index-i,totalSet+1);
                        }

                        // The other lists copy name, class, photo, muscle group and superset from
                        // the current set, and the new set starts with 0 reps and 0 weight.
                        exerciseActivityNames.add(index,exerciseActivityNames.get(exerciseIndex));
                        exerciseActivityRepCount.add(index,0);

                        exerciseActivityWeightCount.add(index, (double) 0);

                        exerciseActivityClasses.add(index,exerciseActivityClasses.get(exerciseIndex));

                        customExerciseDrawable.add(index,customExerciseDrawable.get(exerciseIndex));

                        exerciseActivityCustomMuscleGroup.add(index,exerciseActivityCustomMuscleGroup.get(exerciseIndex));

                        superset.add(index, superset.get(exerciseIndex));

                        //Backup SKIPPED EXERCISE ARRAY MAP DATA, so we don't destroy data when modifying current exercises:
                        final ArrayList<Boolean> skipped = new ArrayList<Boolean>();

                        for (Boolean value : exerciseSkipped.values()) {
                            skipped.add(value);
                        }

                        // The new position starts as skipped. Inserting at index shifts later
                        // values up by one before the map is rebuilt.
                        skipped.add(index,true);

                        exerciseSkipped.clear();

                        for(int i = 0;i<skipped.size();i++){
                            exerciseSkipped.put(i,skipped.get(i));
                        }

                        // The display moves one position forward; when the current set was the
                        // exercise's last, that position is the new empty set.
                        exerciseIndex++;

                        cwl.notifyDataSetChanged();

                        updateDisplay();

                        //Index of the exercise within the workout
                        int d = 0;
                        for(int i=0;i<=exerciseIndex;i++){
                            if(exerciseActivityCurrentSet.get(i)==1){
                                d++;
                            }
                        }

                        int totalSet_ =  exerciseActivityTotalSet.get(exerciseIndex);

                        int currentSet_ =  exerciseActivityCurrentSet.get(exerciseIndex);

                        int startIndex = exerciseIndex -currentSet_+1 ;
                        int endIndex = exerciseIndex -currentSet_+totalSet_;

                        String reps="";String weight="";
                        for(int i= startIndex;i<=endIndex;i++){
                            reps = reps+exerciseActivityRepCount.get(i)+";";
                            weight = weight+exerciseActivityWeightCount.get(i)+";";
                        }

                        reps = reps.substring(0,reps.length()-1);
                        weight = weight.substring(0,weight.length()-1);

                        String superset= CurrentWorkout.this.superset.get(exerciseIndex);



                        MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout(exerciseActivityNames.get(exerciseIndex),totalSet_,reps,weight,MainWorkouts.workoutsMap.get(workoutname).getExerciseDrawables().get(d-1),MainWorkouts.workoutsMap.get(workoutname).getExerciseClasses().get(d-1),exerciseActivityCustomMuscleGroup.get(exerciseIndex),customExerciseDrawable.get(exerciseIndex),superset);

                        MainWorkouts.workoutsMap.get(workoutname).removeExerciseAndDataFromWorkout(d-1);

                        MainWorkouts.workoutsMap.get(workoutname).reOrganiseAll(MainWorkouts.workoutsMap.get(workoutname).getTotalExercisesForWorkout()-1,d-1);

                        helperUtils.saveWorkoutsMapToFile(act);

                        ArrayAdapter mel = MyExercises.mel;
                        if(mel!=null){
                            mel.notifyDataSetChanged();
                        }



                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("(-) Remove Last Set", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        //We remove the last set of the current exercise:
                        int totalSet =  exerciseActivityTotalSet.get(exerciseIndex);

                        int currentSet =  exerciseActivityCurrentSet.get(exerciseIndex);

                        // Position of the exercise's last set. Example: sets at 4, 5 and 6, with
                        // index 5 on set 2, gives 5+(3-2)=6.
                        int index = exerciseIndex +(totalSet-currentSet);

                        //Index of the exercise within the workout
                        int d = 0;
                        // d is counted before anything is removed, so it still refers to this
                        // exercise even when its only set is removed.
                        for(int i=0;i<=exerciseIndex;i++){
                            if(exerciseActivityCurrentSet.get(i)==1){
                                d++;
                            }
                        }

                        exerciseActivityTotalSet.remove(index);

                        exerciseActivityCurrentSet.remove(index);

                        // Rewrites the total of the remaining totalSet-1 sets, from index-1 down
                        // to index-(totalSet-1). For sets at 4, 5 and 6 with 6 removed, positions
                        // 5 and 4 become 2. With a single set the loop does not run.
                        for(int i = 1;i<totalSet-1+1;i++){
                            exerciseActivityTotalSet.remove(index-i);
                            exerciseActivityTotalSet.add(index-i,totalSet-1);
                        }

                        exerciseActivityNames.remove(index);
                        exerciseActivityRepCount.remove(index);
                        exerciseActivityWeightCount.remove(index);

                        exerciseActivityClasses.remove(index);
                        customExerciseDrawable.remove(index);
                        exerciseActivityCustomMuscleGroup.remove(index);
                        superset.remove(index);


                        //Backup SKIPPED EXERCISE ARRAY MAP DATA, so we don't destroy data when modifying current exercises:
                        final ArrayList<Boolean> skipped = new ArrayList<Boolean>();

                        for (Boolean value : exerciseSkipped.values()) {
                            skipped.add(value);
                        }

                        skipped.remove(index);

                        exerciseSkipped.clear();

                        for(int i = 0;i<skipped.size();i++){
                            exerciseSkipped.put(i,skipped.get(i));
                        }

                        // When the removed set was the current one, the index steps back one
                        // position. From position 0 this gives -1, which updateDisplay clamps to
                        // 0.
                        if(totalSet==currentSet){
                            exerciseIndex--;//the removed set was the current one
                        }

                        cwl.notifyDataSetChanged();

                        updateDisplay();

                        // Removing the last set of the whole session also removes the workout's
                        // first stored exercise and returns, because no set is left to read below.
                        if(exerciseActivityNames.size()==0){

                            MainWorkouts.workoutsMap.get(workoutname).removeExerciseAndDataFromWorkout(0);
                            helperUtils.saveWorkoutsMapToFile(act);
                            ArrayAdapter mel = MyExercises.mel;
                            if(mel!=null){
                                mel.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                            return;
                        }

                        int totalSet_ =  exerciseActivityTotalSet.get(exerciseIndex);

                        int currentSet_ =  exerciseActivityCurrentSet.get(exerciseIndex);

                        int startIndex = exerciseIndex -currentSet_+1 ;
                        int endIndex = exerciseIndex -currentSet_+totalSet_;

                        String reps="";String weight="";
                        for(int i= startIndex;i<=endIndex;i++){
                            reps = reps+exerciseActivityRepCount.get(i)+";";
                            weight = weight+exerciseActivityWeightCount.get(i)+";";
                        }

                        reps = reps.substring(0,reps.length()-1);
                        weight = weight.substring(0,weight.length()-1);

                        String superset= CurrentWorkout.this.superset.get(exerciseIndex);
                        // With sets left, the exercise is appended with its reduced reps and
                        // weights and moved back to d-1, as in the completed handler.
                        if(totalSet-1==0){//there are no sets left, remove the exercise
                            MainWorkouts.workoutsMap.get(workoutname).removeExerciseAndDataFromWorkout(d-1);
                        }else{
                            MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout(exerciseActivityNames.get(exerciseIndex),totalSet_,reps,weight,MainWorkouts.workoutsMap.get(workoutname).getExerciseDrawables().get(d-1),MainWorkouts.workoutsMap.get(workoutname).getExerciseClasses().get(d-1),exerciseActivityCustomMuscleGroup.get(exerciseIndex),customExerciseDrawable.get(exerciseIndex),superset);
                            MainWorkouts.workoutsMap.get(workoutname).removeExerciseAndDataFromWorkout(d-1);

                            MainWorkouts.workoutsMap.get(workoutname).reOrganiseAll(MainWorkouts.workoutsMap.get(workoutname).getTotalExercisesForWorkout()-1,d-1);
                        }

                        helperUtils.saveWorkoutsMapToFile(act);

                        ArrayAdapter mel = MyExercises.mel;
                        if(mel!=null){
                            mel.notifyDataSetChanged();
                        }



                        dialog.dismiss();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        // Starts another rest of restTimeBetweenSets seconds. The button is disabled while a rest
        // is showing, so the previous ticker was already cancelled when that rest ended and a new
        // Timer can replace it.
        moreRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrateNow(150);
                restTime = helperUtils.restTimeBetweenSets;
                restTimerProgressBar.setProgress(restTime);
                restTimerProgressBar.setMax(restTime);
                restTimer = new Timer();
                restTimer.scheduleAtFixedRate(new restTicker(), 0, 1000);
                showRestTimer();

            }
        });


    }

    private void initExerciseActivityData(){

        int totalExercisesForWorkout = MainWorkouts.workoutsMap.get(workoutname).getTotalExercisesForWorkout();

        for(int i =0;i <totalExercisesForWorkout;i++){

            String exerciseName = MainWorkouts.workoutsMap.get(workoutname).getExercises().get(i);
            Class selectedAssociatedClass = MainWorkouts.workoutsMap.get(workoutname).getExerciseClasses().get(i);

            String customPhotoPath = null;

            if(selectedAssociatedClass==null){//custom exercise
                customPhotoPath = MainWorkouts.workoutsMap.get(workoutname).getCustomExercisePhotoPath().get(i);
            }
            String customMuscleGroup  = MainWorkouts.workoutsMap.get(workoutname).getCustomExerciseMuscleGroup().get(i);
            String superset = MainWorkouts.workoutsMap.get(workoutname).getSuperSet().get(i);

            //Our lists are sliced to sets:
            int sets = MainWorkouts.workoutsMap.get(workoutname).getSets().get(i);
            //"8;8;8;8;8"
            String repsArray[] = MainWorkouts.workoutsMap.get(workoutname).getReps().get(i).split(";");
            String weightArray[] = MainWorkouts.workoutsMap.get(workoutname).getWeights().get(i).split(";");

            for(int m =0;m <sets;m++){
                exerciseActivityNames.add(exerciseName);
                exerciseActivityTotalSet.add(sets);
                exerciseActivityCurrentSet.add(m+1);

                exerciseActivityRepCount.add(Integer.parseInt(repsArray[m]) );
                exerciseActivityWeightCount.add(Double.parseDouble(weightArray[m]) );

                exerciseActivityClasses.add(selectedAssociatedClass);
                customExerciseDrawable.add(customPhotoPath);

                exerciseActivityCustomMuscleGroup.add(customMuscleGroup);
                this.superset.add(superset);
            }
        }

        //Initial Skip values:
        for(int i =0;i <exerciseActivityNames.size();i++){
            exerciseSkipped.put(i,true);
        }

    }

    /**
     * Notes dialog. It shows the workout's saved notes with the cursor at the end. Save writes the
     * text back to the workout and saves the workouts map to file; Cancel drops any edits.
     */
    private void showWorkoutNotesDialog(Context context){

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.workoutnoteslayout, null);
        final Dialog dialog = new Dialog(context);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); //before
        dialog.setContentView(viewGroup);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        final EditText workoutsNotesEditText = viewGroup.findViewById(R.id.workoutsNotesEditText);
        workoutsNotesEditText.setText(MainWorkouts.workoutsMap.get(workoutname).getWorkoutNotes() );
        workoutsNotesEditText.setSelection(workoutsNotesEditText.length());

        Button cancelNotesBtn = viewGroup.findViewById(R.id.cancelNotesBtn);
        cancelNotesBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button saveNotesBtn = viewGroup.findViewById(R.id.saveNotesBtn);
        saveNotesBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainWorkouts.workoutsMap.get(workoutname).setWorkoutNotes(workoutsNotesEditText.getText().toString());

                helperUtils.saveWorkoutsMapToFile(v.getContext());
                helperUtils.showCustomMessage(v.getContext(),"Workout notes saved!");

                dialog.dismiss();
            }
        });
    }

    /**
     * Help dialog for a built-in exercise. A new instance of cls is made by reflection, and its
     * fields mainname, primuscles, secmuscles, insdetails, adddetails, droidonroidsgif and
     * diffiicon are read into the views in that order. If a field is missing or has another type,
     * the catch stops there: the views before it are filled and the rest stay as inflated.
     */
    private void showinflateHelperDialog(Context context,Class cls){

        final LayoutInflater inflater2 = LayoutInflater.from(context);

        final ViewGroup subView2 = (ViewGroup) inflater2.inflate(R.layout.wogroupinflated, null);
        final Dialog helperDialog = new Dialog(context);

        helperDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); //before
        helperDialog.setContentView(subView2);
        helperDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        helperDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        helperDialog.show();

        TextView mainname = subView2.findViewById(R.id.mainname);
        TextView primuscles = subView2.findViewById(R.id.primuscles);
        TextView secmuscles = subView2.findViewById(R.id.secmuscles);
        TextView insdetails = subView2.findViewById(R.id.insdetails);
        TextView adddetails = subView2.findViewById(R.id.adddetails);
        GifTextView droidonroidsgif = subView2.findViewById(R.id.droidonroidsgif);
        ImageView diffiicon = subView2.findViewById(R.id.diffiicon);

        //Read the exercise details from the exercise class via reflection
        try{
            Object exerciseObj = cls.newInstance();

            Field field = cls.getDeclaredField("mainname");
            // to disable Access checks, to make private fields accessible via Reflection
            field.setAccessible(true);
            String mainname_ = (String) field.get(exerciseObj);
            mainname.setText(mainname_);

            field = cls.getDeclaredField("primuscles");
            field.setAccessible(true);
            String primuscles_ = (String) field.get(exerciseObj);
            primuscles.setText(primuscles_);

            field = cls.getDeclaredField("secmuscles");
            field.setAccessible(true);
            String secmuscles_ = (String) field.get(exerciseObj);
            secmuscles.setText(secmuscles_);

            field = cls.getDeclaredField("insdetails");
            field.setAccessible(true);
            String insdetails_ = (String) field.get(exerciseObj);
            insdetails.setText(insdetails_);

            field = cls.getDeclaredField("adddetails");
            field.setAccessible(true);
            String adddetails_ = (String) field.get(exerciseObj);
            adddetails.setText(adddetails_);

            field = cls.getDeclaredField("droidonroidsgif");
            field.setAccessible(true);
            // droidonroidsgif and diffiicon hold resource ids, unboxed from the field values.
            int droidonroidsgif_ = (int) field.get(exerciseObj);
            droidonroidsgif.setBackgroundResource(droidonroidsgif_);

            field = cls.getDeclaredField("diffiicon");
            field.setAccessible(true);
            int diffiicon_ = (int) field.get(exerciseObj);
            diffiicon.setImageResource(diffiicon_);

        }catch (Exception ignored){

        }

        //close image button:
        Button closeinflatedbtn = subView2.findViewById(R.id.closeInflatedBtn);
        closeinflatedbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                helperDialog.dismiss();
            }
        });

    }

    /**
     * Plays the start sound from onCreate. MediaPlayer.create returns null when the sound cannot
     * be loaded, and the catch absorbs the resulting exception, so a failed sound does not stop
     * the session.
     */
    private void playAlarmingSound(Context context) {
        try {
            // Each sound puts a new player in mediaPlayer, and the completion listener releases
            // its own player and clears the field only if it still holds that player.
            mediaPlayer = MediaPlayer.create(context, R.raw.alarming);
            mediaPlayer.start();
            // Setup listener so we can tell when the song is over.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    if (mediaPlayer == player) {
                        mediaPlayer= null;
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Short tap sound for the completed and add-time buttons, with the same player handling as
     * playAlarmingSound. A new tap replaces the field, while earlier players still release
     * themselves when they finish.
     */
    private void playShortTapSound(Context context){
        try {
            mediaPlayer = MediaPlayer.create(context, R.raw.shorttap);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    if (mediaPlayer == player) {
                        mediaPlayer= null;
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Sound at the end of a rest, played from hideRestTimer and hideRestTimerInit, with the same
     * player handling.
     */
    private void playRestEndSound(Context context) {
        try {
            mediaPlayer = MediaPlayer.create(context, R.raw.louderding);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    if (mediaPlayer == player) {
                        mediaPlayer= null;
                    }
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Vibrates only when helperUtils.isVibrate is on. API 26 and later use a one-shot
     * VibrationEffect at default amplitude; older versions use the duration-only call.
     */
    private void vibrateNow(long duration){
        if (helperUtils.isVibrate){
            Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            }else{
                vibrator.vibrate(duration);
            }
        }
    }


    /**
     * Ends the session without saving anything itself. It cancels and drops both timers, clears
     * isRunning, releases the wake lock if held, stops CurrentWorkoutService and finishes the
     * activity. endWorkout calls it after saving, and the exit paths call it directly.
     */
    private void finishWorkoutObjects(){

        // The timers are set to null after cancelling, so onDestroy, which follows finish(), skips
        // them.
        if(mainTimer!=null){
            mainTimer.cancel();
            mainTimer.purge();//clean it up
            mainTimer = null;
        }

        if(restTimer!=null){
            restTimer.cancel();
            restTimer.purge();//clean it up
            restTimer = null;
        }

        isRunning = false;



        // isHeld is checked so a lock that is already released is not released again; any
        // exception is ignored.
        try{
            if(wakeLock.isHeld()){
                wakeLock.release();
            }
        }catch (Exception ignored){}

        Intent myIntent = new Intent(this, CurrentWorkoutService.class);
        stopService(myIntent);

        finish();
    }

    /**
     * Clears focus from both edit texts so typing ends and the keyboard can be hidden before a
     * button changes the values.
     */
    private void editTextClearFocus(){
        currentWorkoutRepsEditText.clearFocus();
        currentWorkoutWeightEditText.clearFocus();
    }


    /**
     * Runs the same cleanup as finishWorkoutObjects for when the activity is destroyed without it,
     * such as by the system. After finishWorkoutObjects, the null fields and the isHeld check
     * leave only stopService to run again. isRunning is not cleared here.
     */
    @Override
    protected void onDestroy() {

        if(mainTimer!=null){
            mainTimer.cancel();
            mainTimer.purge();//clean it up
            mainTimer = null;
        }

        if(restTimer!=null){
            restTimer.cancel();
            restTimer.purge();//clean it up
            restTimer = null;
        }



        try{
            if(wakeLock.isHeld()){
                wakeLock.release();
            }
        }catch (Exception ignored){}

        Intent myIntent = new Intent(this, CurrentWorkoutService.class);
        stopService(myIntent);

        super.onDestroy();
    }

}
