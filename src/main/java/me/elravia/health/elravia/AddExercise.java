/*
 * Lets the user build one exercise with a list of sets and adds it to the workout named by the
 * launching intent's "workoutname" extra. A radio group switches between two modes. In catalog
 * mode, a muscle-group spinner refills an exercise spinner, and the chosen position picks a class
 * and a drawable from parallel per-group arrays. In custom mode, a typed name is used with no
 * class and a camera drawable. Set rows are held in three static lists (sets, reps, weight) that
 * stay aligned by index, are shown through a static adapter, and are cleared only by the save and
 * cancel buttons. On save, the name is checked, reps and weights are joined with ';', the workout
 * in MainWorkouts.workoutsMap is updated and written to file, an analytics event is logged, and
 * the screen finishes.
 */
package me.elravia.health.elravia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * State is split between instance fields, which start over in each onCreate, and the static set
 * lists, which outlive any one instance, so each new screen shows whatever rows those lists still
 * hold.
 */
public class AddExercise extends AppCompatActivity {

    // We need to check if this is custom exercise or regular exercise
    private Boolean isCustom = false;  // Default is false
    /**
     * Static so other code can reach it; it is replaced in every onCreate and wraps only the sets
     * list, so code that grows the lists calls notifyDataSetChanged on it afterwards.
     */
    public static AddExerciseListAdapter adapter;
    /**
     * One entry per set row, holding the placeholder "-". The save handler takes the set count
     * from this list's size and reads reps and weight at the same index, so all three lists must
     * always grow and shrink together.
     */
    public static final ArrayList<String> sets = new ArrayList<>();
    /**
     * Reps per set, starting at 0 for each new row, and joined in index order with ';' when the
     * exercise is saved.
     */
    public static final ArrayList<Integer> reps = new ArrayList<>();
    /**
     * Weight per set as Float, starting at 0.0f; each value is saved as its String.valueOf text,
     * so 0.0f becomes "0.0".
     */
    public static final ArrayList<Float> weight = new ArrayList<>();

    // Selected muscle group index (-1 means unitialized state)
    private int selectedMuscleGroupIndex = -1;

    // Selected exercise index
    int selectedExerciseIndex = 0;

    // Class associated with the selected exercise
    private Class selectedAssociatedClass = null;
    // Drawable resource associated with the selected exercise
    private int selectedAssociatedDrawable = -1;

    /**
     * Shows the set rows; it is hidden and disabled until a catalog exercise is picked or custom
     * mode is chosen.
     */
    private ListView addExerciseListView;


    // Spinners

    private Spinner muscleGroupSpinner;
    /**
     * Its items come from exerciseList and exerciseGifs, which are refilled whenever the muscle
     * group changes. Position 0 is always the "Choose an exercise" prompt, and each later position
     * p maps to index p-1 in the per-group class and drawable arrays.
     */
    private Spinner exerciseSpinner;
    /**
     * Shown only in custom mode, but the save handler reads its selected text as the muscle group
     * in both modes.
     */
    private Spinner customMuscleGroupSpinner;
    /**
     * Assigned in onCreate after the radio listener is registered; the listener uses it only when
     * a radio button changes, by which point it is set.
     */
    private EditText customExerciseEditText;

    // Superset stuff
    private EditText supersetEditText;
    /**
     * Checking it reveals supersetEditText, and the superset text is saved only while it is
     * checked.
     */
    private CheckBox supersetCheckBox;

    // Others
    private Button addsetBtn;

    // Exercise list/muscle group list/exercise gifs
    private ArrayList<String> exerciseList;
    /**
     * The position of each group name is the key that the muscle-group switch and the exercise
     * lookup branch on (1 Abdominals through 14 Hamstrings), so reordering this list means
     * changing both listeners.
     */
    private ArrayList<String> muscleGroupList;
    /**
     * Drawable ids shown beside each exercise item, kept the same length as exerciseList: one icon
     * for the prompt plus one animation per title.
     */
    private ArrayList<Integer> exerciseGifs;
    /**
     * Same names as muscleGroupList with "Other" appended at the end; only the selected text is
     * ever used, never its position.
     */
    private ArrayList<String> customMuscleGroupList;

    // Our custom adapter
    private addexercisecustomitemadapter add_cusadapter;

    // Our associated drawables array
    private final int[] abDrawables={R.drawable.subabhanginglegraise,R.drawable.subabhangingkneeraise,R.drawable.subababroller,R.drawable.subabweightedcrunches,R.drawable.subabcrunches,R.drawable.subabsitups,R.drawable.subabscissorkick,R.drawable.subabcablecrunches,R.drawable.subabreversecrunches,R.drawable.subabsittingtwist,R.drawable.subabkneetoelbowcrunches,R.drawable.subabflutterkicks,R.drawable.subabsidelegraise,R.drawable.subabelbowplank,R.drawable.subabclimbers,R.drawable.subabplanks,R.drawable.subabcrossbodycrunch,R.drawable.subabslegraise,R.drawable.subquadsrowingmachine,R.drawable.subbackinvertedrow};
    /**
     * Each drawables array is indexed like the matching classes array and like that group's
     * titles, offset by the prompt. For example, Back position 3 reads backDrawables[2]; a
     * position past the array's end would throw ArrayIndexOutOfBoundsException.
     */
    private final int[] backDrawables={R.drawable.subbackreversegripbentoverrows,R.drawable.subbackhyperbackextensions,R.drawable.subbackonearmdumbellrow,R.drawable.subbackbentoveronearmlongbarrow,R.drawable.subbackbentovertwoarmlongbarrow,R.drawable.subbackbumbellinclinerow,R.drawable.subbackbentovertwodumbellrow,R.drawable.subbackbarbelldeadlift,R.drawable.subbackwidegrippullup,R.drawable.subbackwidegripseatedcablerow,R.drawable.subbackreversegripsmithmachinerow,R.drawable.subbackclosegrippulldown,R.drawable.subhamscleandeadlifts,R.drawable.subshoulderreverseflyes,R.drawable.subquadsrowingmachine,R.drawable.subshoulderreversepecdeckflyes,R.drawable.subhamstringgoodmornings,R.drawable.subbackinvertedrow,R.drawable.subbackisorowmachine};
    private final int[] bicepDrawables={R.drawable.subbicepinclinehammercurls,R.drawable.subbicepwidegripstandingbarbellcurl,R.drawable.subbicepspidercurl,R.drawable.subbicepezbarcurl,R.drawable.subbicephammercurls,R.drawable.subbicepconcentrationcurls,R.drawable.subbicepbarbellcurls,R.drawable.subbicepmachinebicepcurls,R.drawable.subbicepdumbellbicepcurls,R.drawable.subbicepclosegripezbarcurl,R.drawable.sublatschinups,R.drawable.subbicepslowcablecurl,R.drawable.subbicepshighcablecurl,R.drawable.subbackinvertedrow,R.drawable.subbackisorowmachine};
    /**
     * Calves has eight entries, so only exercise positions 1 to 8 resolve for that group.
     */
    private final int[] calvesDrawables={R.drawable.subcalvesstandingcalfraise,R.drawable.subcalvesstandingdumbellcalfraise,R.drawable.subcalvesseateddumbellcalfraise,R.drawable.subcalvesseatedbarbellcalfraise,R.drawable.subcalvescalfpressonthelegpressmachine,R.drawable.subcalvesstandingbarbellcalfraise,R.drawable.subcalvessmithmachinecalfraise,R.drawable.subquadsjumpingjacks};
    private final int[] chestDrawables={R.drawable.subchestpushups,R.drawable.subchestdumbellbenchpress,R.drawable.subchestdumbellflyes,R.drawable.subchestinclinedumbellpress,R.drawable.subchestlowcablecrossover,R.drawable.subchestdeclinedumbellflyes,R.drawable.subchestbarbellbenchpress,R.drawable.subchestinclinecableflyes,R.drawable.subchestinclinepushups,R.drawable.subchestdeclinepushups,R.drawable.subchestreversegripbarbellpress,R.drawable.subchestcableflyes,R.drawable.subchestdeclinedumbellbenchpress,R.drawable.subtricepsdips,R.drawable.subtricepspushupsclosetricepposistion,R.drawable.subchestpecdeckflyes,R.drawable.subchestinclinebarbellpress,R.drawable.subchestbenchdips,R.drawable.subchestseatedchestpress,R.drawable.subchestisoinclinepress};
    private final int[] forearmsDrawables={R.drawable.subforearmswristroatationwithstraightbar,R.drawable.subforearmspalmdownwristcurloverbench,R.drawable.subforearmspalmupwristcurloverbench,R.drawable.subforearmsfarmerswalk,R.drawable.subforearmsseateddumbellwristcurl};
    private final int[] glutesDrawables={R.drawable.subglutesbarbellglutebridge,R.drawable.subglutesbarbellhipthrusts,R.drawable.subglutesoneleggedcablekickback,R.drawable.subglutesbuttliftbridge,R.drawable.subglutesstepupkneeraise,R.drawable.subglutesglutekickback,R.drawable.subglutessquat,R.drawable.subglutesweightedsquat,R.drawable.subabclimbers,R.drawable.subquadbosu,R.drawable.subquadbodyweightsquat,R.drawable.subquadbarbellfrontsquat,R.drawable.subquadgobletsquat,R.drawable.subquadweightedjumpsquat,R.drawable.subquadboxjump,R.drawable.subquadkettlebellpistalsquat,R.drawable.subquadbarbellbacksquat,R.drawable.subquadsnatch,R.drawable.subquadbarbellwalkinglunge,R.drawable.subquadbodyweightlunge,R.drawable.subquaddumbellsquat,R.drawable.subquaddumbelllunge,R.drawable.subquadburpee,R.drawable.subhamscleandeadlifts,R.drawable.subglutesbarbellsplitsquat,R.drawable.subhamstringssingledeadlift,R.drawable.subhamstringgoodmornings,R.drawable.subhamsromdeadliftswithdumbells};
    private final int[] hamsDrawables={R.drawable.subhamsromdeadliftswithdumbells,R.drawable.subhamscleandeadlifts,R.drawable.subhamslyinglegcurls,R.drawable.subhamsballlegcurl,R.drawable.subglutesbarbellsplitsquat,R.drawable.subhamstringssingledeadlift,R.drawable.subhamstringseatedlegcurl,R.drawable.subhamstringgoodmornings,R.drawable.subhamstringpronelegcurl};
    private final int[] latsDrawables={R.drawable.sublatspullups,R.drawable.sublatsweightedpullups,R.drawable.sublatschinups,R.drawable.sublatsvbarpulldowns,R.drawable.sublatsmuscleups,R.drawable.sublatsshotgunrow,R.drawable.sublatsclosegriplatpulldowns,R.drawable.sublatsvbarpullup,R.drawable.sublatsropestraightarmpulldown,R.drawable.sublatsropeclimb,R.drawable.sublatswidegriplatpulldown,R.drawable.sublatsseatedrow,R.drawable.sublatsbentoverrow,R.drawable.subquadsrowingmachine,R.drawable.subbackinvertedrow,R.drawable.subbackisorowmachine};
    /**
     * Neck has three entries, matching the three neck animations loaded in its switch case.
     */
    private final int[] neckDrawables={R.drawable.subnecklyingplateneckresistance,R.drawable.subnecksideneckstretch,R.drawable.subneckchintocheststretch};
    private final int[] quadDrawables={R.drawable.subquadbulgariansplitsquat,R.drawable.subquadbosu,R.drawable.subquadbodyweightsquat,R.drawable.subquadbarbellfrontsquat,R.drawable.subquadgobletsquat,R.drawable.subquadlegpress,R.drawable.subquadweightedjumpsquat,R.drawable.subquadboxjump,R.drawable.subquadkettlebellpistalsquat,R.drawable.subquadlegextensions,R.drawable.subquadbarbellbacksquat,R.drawable.subquadsinglelegpress,R.drawable.subquadsnatch,R.drawable.subquadbarbellwalkinglunge,R.drawable.subquadbodyweightlunge,R.drawable.subquaddumbellsquat,R.drawable.subquaddumbelllunge,R.drawable.subquadburpee,R.drawable.subabclimbers,R.drawable.subhamscleandeadlifts,R.drawable.subquadsrowingmachine,R.drawable.subquadsjumpingjacks,R.drawable.subglutesbarbellsplitsquat};
    private final int[] shoulderDrawables={R.drawable.subshouldersinglearmlinearjammer,R.drawable.subshouldersidelateraltofrontraise,R.drawable.subshoulderstandingpalminonearmdumbellpress,R.drawable.subshouldercleanandpress,R.drawable.subshoulderstandingmilitarypress,R.drawable.subshoulderonearmkettlebellpushpress,R.drawable.subshoulderseatedbarbellmilitarypress,R.drawable.subshoulderonearmsidelaterals,R.drawable.subshoulderdumbbelllateralraise,R.drawable.subshoulderseateddumbellpress,R.drawable.subshoulderreverseflyes,R.drawable.subshoulderfacepull,R.drawable.subforearmsfarmerswalk,R.drawable.subtrapsstandingdumbelluprightrow,R.drawable.subtrapskettlebellsumo,R.drawable.subshouldersdumbbellfrontraise,R.drawable.subshouldersbarbellfrontraise,R.drawable.subshoulderssmithmachineohp,R.drawable.subchestbenchdips,R.drawable.subshoulderreversepecdeckflyes,R.drawable.subbackinvertedrow,R.drawable.subchestisoinclinepress};
    private final int[] trapsDrawables={R.drawable.subtrapssmithmachineshrug,R.drawable.subtrapsstandingdumbelluprightrow,R.drawable.subtrapskettlebellsumo,R.drawable.subtrapsdumbellshrug,R.drawable.subtrapscalfmachineshouldershrug,R.drawable.subtrapsbarbellshrug,R.drawable.subtrapsbarbellshrugbehindtheback,R.drawable.subtrapscableshrug,R.drawable.subbackinvertedrow};
    private final int[] tricepsDrawables={R.drawable.subtricepsdips,R.drawable.subtricepsdeclineezbartripcepextension,R.drawable.subtricepsclosegripbarbellbenchpress,R.drawable.subtricepstriceppushdowns,R.drawable.subtricepskneelingtripepcablextensions,R.drawable.subtricepsstandingdumbelltricepextensions,R.drawable.subtricepspushupsclosetricepposistion,R.drawable.subtricepstriceppushdownsrope,R.drawable.subtricepseatedtriceppress,R.drawable.subtricepskullcrusher,R.drawable.subchestreversegripbarbellpress,R.drawable.subchestbenchdips,R.drawable.subchestseatedchestpress,R.drawable.subchestisoinclinepress};

    // Our associated classes array
    private final Class[] abClasses={wohanginglegraise.class,wohangingkneeraise.class,woabroller.class,woweightedcrunches.class,wocrunches.class,wositups.class,woscissorkick.class,wocablecrunches.class,woreversecrunches.class,wosittingtwist.class,wokneetoelbowcrunches.class,woflutterkick.class,wosidelegraise.class,woelbowplank.class,woclimbers.class,woplanks.class,wocrossbodycrunch.class,wolegraise.class,worowmachine.class,woinvertedrow.class};
    /**
     * Classes are chosen per exercise and passed uninstantiated to addExerciseAndDataToWorkout.
     * The same class can sit in several groups; worowmachine.class, for instance, appears in the
     * abs, back, lats and quads arrays at different indexes.
     */
    private final Class[] backClasses={woreversegripbentoverrows.class, wohyperextensions.class, woonearmdumbbellrow.class, wobentoveronearmlongbarrow.class, wobentovertwoarmlongbarrow.class, wodumbbellinclinerow.class, wobentovertwodumbbellrow.class, wobarbelldeadlift.class, wowidegrippullup.class, wowidegripseatedcablerow.class, woreversegripsmithmachinerow.class, woclosegrippulldown.class, wocleandeadlift.class, woreverseflyes.class, worowmachine.class, woreversepecdeckflyes.class, wogoodmornings.class, woinvertedrow.class, woisorowmachine.class};
    private final Class[] bicepClasses={woinclinehammercurl.class,wowidegripstandingbarbellcurl.class,wospidercurl.class,woezbarcurl.class,wohammercurls.class,woconcentrationcurls.class,wobarbellcurl.class,womachinebicepcurl.class,wodumbbellbicepcurl.class,woclosegripezbarcurl.class,wochinup.class,wolowcablecurl.class,wohighcablecurl.class,woinvertedrow.class,woisorowmachine.class};
    private final Class[] calvesClasses={wostandingcalfraise.class,wostandingdumbellcalfraise.class,woseateddumbellcalfraise.class,woseatedbarbellcalfraise.class,wocalfpressonlegpressmachine.class,wostandingbarbellcalfraise.class,wosmithmachinecalfraise.class,wojumpingjacks.class};
    private final Class[] chestClasses={wopushups.class,wodumbellbenchpress.class,wodumbellflyes.class,woinclinedumbbellpress.class,wolowcablecrossover.class,wodeclinedumbbellflyes.class,wobarbellbenchpress.class,woinclinecableflyes.class,woinclinepushup.class,wodeclinepushup.class,woreversegripbarbellpress.class,wocablefly.class,wodeclinedumbbellbenchpress.class,wodips.class,wopushupsclosetricepsposition.class,wopecdeckflyes.class,woinclinebarbellbenchpress.class,wobenchdips.class,woseatedchestpress.class,woisoinclinepress.class};
    private final Class[] forearmsClasses={wowristrotationswithstraightbar.class, wopalmsdownwristcurlsoverbench.class, wopalmsupwristcurloverbench.class, wofarmerswalk.class, woseateddumbbellwristcurl.class};
    private final Class[] glutesClasses={wobarbellglutebridge.class,wobarbellhipthrust.class,wooneleggedcablekickback.class,wobuttliftbridge.class,wostepupwithkneeraise.class,woglutekickback.class,wosquat.class,woweightedsquat.class,woclimbers.class,wobosuballsquat.class,wobodyweightsquat.class,wobarbellfrontsquat.class,wogobletsquat.class,woweightedjumpsquat.class,woboxjump.class,wokettlebellpistolsquat.class,wobarbellbacksquat.class,wosnatch.class,wobarbellwalkinglunge.class,wobodyweightlunge.class,wodumbellsquat.class,wodumbbelllunge.class,woburpee.class,wocleandeadlift.class,wobarbellsplitsquat.class,wosinglelegdeadlift.class,wogoodmornings.class,woromandeadliftwithdumbbells.class};
    private final Class[] hamsClasses={woromandeadliftwithdumbbells.class,wocleandeadlift.class,wolyinglegcurl.class,woballlegcurl.class,wobarbellsplitsquat.class,wosinglelegdeadlift.class,woseatedlegcurl.class,wogoodmornings.class,wopronelegcurl.class};
    private final Class[] latsClasses={wopullup.class,woweightedpullups.class,wochinup.class,wovbarpulldown.class,womuscleup.class,woshotgunrow.class,woclosegripfrontlatpulldown.class,wovbarpullup.class,woropestraightarmpulldown.class,woropeclimb.class,wowidegriplatpulldown.class,woseatedrow.class,wobentoverrow.class,worowmachine.class,woinvertedrow.class,woisorowmachine.class};
    /**
     * Three entries, so positions 1 to 3 map to indexes 0 to 2 when Neck (group 13) is selected.
     */
    private final Class[] neckClasses={wolyingplateneckresistance.class,wosideneckstretch.class,wochintocheststretch.class};
    private final Class[] quadClasses={wobulgariansplitsquat.class,wobosuballsquat.class,wobodyweightsquat.class,wobarbellfrontsquat.class,wogobletsquat.class,wolegpress.class,woweightedjumpsquat.class,woboxjump.class,wokettlebellpistolsquat.class,wolegextensions.class,wobarbellbacksquat.class,wosinglelegpress.class,wosnatch.class,wobarbellwalkinglunge.class,wobodyweightlunge.class,wodumbellsquat.class,wodumbbelllunge.class,woburpee.class,woclimbers.class,wocleandeadlift.class,worowmachine.class,wojumpingjacks.class,wobarbellsplitsquat.class};
    private final Class[] shoulderClasses={wosinglearmlinearjammer.class, wosidelateralstofrontraise.class, wostandingpalminonearmdumbellpress.class, wocleanandpress.class, wostandingmilitarypress.class, woonearmkettlebellpushpress.class, woseatedbarbellmilitarypress.class, woonearmsidelaterals.class, wodumbbelllateralraise.class, woseateddumbbellpress.class, woreverseflyes.class, wofacefulls.class, wofarmerswalk.class, wostandingdumbbelluprightrow.class, wokettlebellsumohighpull.class, wodumbbellfrontraise.class, wobarbellfrontraise.class, wosmithmachineohp.class, wobenchdips.class, woreversepecdeckflyes.class, woinvertedrow.class, woisoinclinepress.class};
    private final Class[] trapsClasses={wosmithmachineshrug.class, wostandingdumbbelluprightrow.class, wokettlebellsumohighpull.class, wodumbbellshrug.class, wocalfmachineshouldershrug.class, wobarbellshrug.class, wobarbellshrugbehindtheback.class, wocableshrugs.class, woinvertedrow.class};
    private final Class[] tricepsClasses={wodips.class, wodeclineezbartricepextension.class, woclosegripbarbellbenchpress.class, wotriceppushdown.class, wokneelingcabletricepextension.class, wostandingdumbbelltricepextension.class, wopushupsclosetricepsposition.class, wotricepspushdownropeattachment.class, woseatedtriceppress.class, woskullcrusher.class, woreversegripbarbellpress.class, wobenchdips.class, woseatedchestpress.class, woisoinclinepress.class};

    /**
     * Called whenever no exercise is chosen. It hides the set list, the setsRepsWeightLayout row
     * and the add-set button. The button uses GONE, which frees its space; the other two use
     * INVISIBLE and keep theirs.
     */
    private void disableSetsRepsWeightInputs(){
        addExerciseListView.setVisibility(View.INVISIBLE);
        addExerciseListView.setEnabled(false);
        LinearLayout llLayout = findViewById(R.id.setsRepsWeightLayout);
        llLayout.setVisibility(View.INVISIBLE);
        addsetBtn.setVisibility(View.GONE);
    }

    /**
     * Restores visibility and the enabled state that disableSetsRepsWeightInputs removed; called
     * when a catalog exercise is picked and right away in custom mode.
     */
    private void enableSetsRepsWeightInputs(){
        addExerciseListView.setVisibility(View.VISIBLE);
        addExerciseListView.setEnabled(true);
        LinearLayout llLayout = findViewById(R.id.setsRepsWeightLayout);
        llLayout.setVisibility(View.VISIBLE);
        addsetBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the name to save, an "ERROR: ..." message string, or null when no catalog exercise
     * is chosen. The save handler tells these apart by exact string equality, so changing a
     * message text here means changing it there too.
     */
    private String getExerciseName(){
        if(isCustom){
            String name = customExerciseEditText.getText().toString().trim();
            // ';' is also the separator the save path places between reps and between weights.
            if(name.contains(";")){
                return "ERROR: Exercise name contains illegal character ';'";
            }
            else if(!name.equals("")){
                return name;
            }else{
                return "ERROR: Please enter an exercise name!";
            }
        }else{
            // Index 0 is the prompt, so a catalog name is returned only after a real pick, using
            // the same position the spinner reported.
            if(selectedExerciseIndex != 0){
                return exerciseList.get(selectedExerciseIndex);
            }
        }
        // Reached only in catalog mode with nothing chosen; the save handler reports it as "Please
        // choose an exercise!".
        return null;
    }

    // Init sets,reps,weight objects (each init with default data)
    private void initSetsRepsWeight(){
        // Adds one default row only when the static lists are empty, so rows left from an earlier
        // visit are not doubled. It calls the adapter, so it must run after onCreate has created
        // it.
        if(sets.isEmpty()){
            sets.add("-");
            reps.add(0);
            weight.add(0.0f);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Built fresh on each onCreate and bound to customMuscleGroupSpinner; its entries only feed
     * the text stored as the muscle group.
     */
    private void populateCustomMuscleGroupList(){
        customMuscleGroupList = new ArrayList<>();
        customMuscleGroupList.add("Choose a muscle group");
        customMuscleGroupList.add("Abdominals");
        customMuscleGroupList.add("Back");
        customMuscleGroupList.add("Biceps");
        customMuscleGroupList.add("Calves");
        customMuscleGroupList.add("Chest");
        customMuscleGroupList.add("Glutes");
        customMuscleGroupList.add("Lats");
        customMuscleGroupList.add("Quads");
        customMuscleGroupList.add("Shoulder");
        customMuscleGroupList.add("Triceps");
        customMuscleGroupList.add("Traps");
        customMuscleGroupList.add("Forearms");
        customMuscleGroupList.add("Neck");
        customMuscleGroupList.add("Hamstrings");
        customMuscleGroupList.add("Other");
    }

    // Add the muscle groups names into the muscle group list
    private void populateMuscleGroupList(){
        // Position 0 is a prompt; choosing it empties the exercise list instead of loading one.
        muscleGroupList = new ArrayList<>();
        muscleGroupList.add("Choose a muscle group");
        muscleGroupList.add("Abdominals");
        muscleGroupList.add("Back");
        muscleGroupList.add("Biceps");
        muscleGroupList.add("Calves");
        muscleGroupList.add("Chest");
        muscleGroupList.add("Glutes");
        muscleGroupList.add("Lats");
        muscleGroupList.add("Quads");
        muscleGroupList.add("Shoulder");
        muscleGroupList.add("Triceps");
        muscleGroupList.add("Traps");
        muscleGroupList.add("Forearms");
        muscleGroupList.add("Neck");
        muscleGroupList.add("Hamstrings");
    }

    /**
     * Inflates one of two layouts and wires every spinner, button and listener. The screen then
     * starts with the set inputs hidden and, when the lists are empty, a single default set row.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must provide every id looked up below, because each findViewById result is
        // used without a null check.
        if(helperUtils.isPro){
            setContentView(R.layout.addexercisepro);
        }else{
            setContentView(R.layout.addexercisefree);
        }

        // Get the workoutname from the previous intent
        final String workoutname = getIntent().getStringExtra("workoutname");

        // The weight column heading adds the unit text from
        // helperUtils.getWeightUnitWithParenthesis.
        TextView tvWeight = findViewById(R.id.addExerciseWeightDisplayTv);
        tvWeight.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Init the adapter/listview/add exercise objects
        adapter = new AddExerciseListAdapter(AddExercise.this, R.layout.addexerciselistadapter, sets);
        addExerciseListView = findViewById(R.id.addExerciseListView);
        // The list shows rows from the static sets list through the adapter created just above.
        addExerciseListView.setAdapter(adapter);
        muscleGroupSpinner = findViewById(R.id.muscleGroupSpinner);
        exerciseSpinner = findViewById(R.id.exerciseSpinner);
        customMuscleGroupSpinner = findViewById(R.id.customMuscleGroupSpinner);
        supersetEditText = findViewById(R.id.supersetEditText);
        supersetCheckBox = findViewById(R.id.supersetcheckbox);

        // Init the exercise list and gifs list
        exerciseList = new ArrayList<>();
        // Both lists are created empty and handed by reference to add_cusadapter below. The
        // listeners clear and refill these same objects and then notify, so they must never be
        // replaced with new list instances.
        exerciseGifs = new ArrayList<>();

        // Populate the muscle group list
        populateMuscleGroupList();
        populateCustomMuscleGroupList();
        // Plain string adapters over the two fixed group lists.
        ArrayAdapter<String> muscleGroupAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item_layout, muscleGroupList);
        ArrayAdapter<String> customMuscleGroupAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item_layout, customMuscleGroupList);
        // Pairs each exerciseList title with the exerciseGifs id at the same index, which is why
        // every refill adds a prompt icon alongside the prompt text.
        add_cusadapter = new addexercisecustomitemadapter(this, exerciseList, exerciseGifs);
        exerciseSpinner.setAdapter(add_cusadapter);
        muscleGroupSpinner.setAdapter(muscleGroupAdapter);
        customMuscleGroupSpinner.setAdapter(customMuscleGroupAdapter);

        // Maps a picked exercise to its class and drawable, relying on selectedMuscleGroupIndex
        // having been set by the muscle-group listener.
        exerciseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored even for the prompt, so getExerciseName returns null once the user goes
                // back to position 0.
                selectedExerciseIndex = position;
                // Only real exercise positions enable the set inputs and resolve a class and
                // drawable.
                if(position != 0){
                    enableSetsRepsWeightInputs();
                    // Assuming user selected an exercise and didn't select "Choose an exercise" item
                    // -1 because we used index 0 in array to denote muscles group
                    if(selectedMuscleGroupIndex == 1){ // Abdominals
                        // Example: Abdominals at position 1 reads abClasses[0] and abDrawables[0].
                        // The branch order does not matter because each branch tests a distinct
                        // group index; with index -1 or 0, no branch runs and the previous values
                        // stay.
                        selectedAssociatedClass = abClasses[position-1];
                        selectedAssociatedDrawable = abDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 2){ // Back
                        selectedAssociatedClass = backClasses[position-1];
                        selectedAssociatedDrawable = backDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 3){ // Biceps
                        selectedAssociatedClass = bicepClasses[position-1];
                        selectedAssociatedDrawable = bicepDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 4){ // Calves
                        selectedAssociatedClass = calvesClasses[position-1];
                        selectedAssociatedDrawable = calvesDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 5){ // Chest
                        selectedAssociatedClass = chestClasses[position-1];
                        selectedAssociatedDrawable = chestDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 12){ // Forearms
                        // Forearms is position 12 in muscleGroupList, so this branch tests 12 even
                        // though it sits between the Chest and Glutes branches.
                        selectedAssociatedClass = forearmsClasses[position-1];
                        selectedAssociatedDrawable = forearmsDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 6){ // Glutes
                        selectedAssociatedClass = glutesClasses[position-1];
                        selectedAssociatedDrawable = glutesDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 14){ // Hamstrings
                        // Hamstrings is the last group, at position 14.
                        selectedAssociatedClass = hamsClasses[position-1];
                        selectedAssociatedDrawable = hamsDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 7){ // Lats
                        selectedAssociatedClass = latsClasses[position-1];
                        selectedAssociatedDrawable = latsDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 13){ // Neck
                        selectedAssociatedClass = neckClasses[position-1];
                        selectedAssociatedDrawable = neckDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 8){ // Quads
                        selectedAssociatedClass = quadClasses[position-1];
                        // Quads, group 8, reads quadClasses and quadDrawables, which each list the
                        // same 23 exercises in the same order.
                        selectedAssociatedDrawable = quadDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 9){ // Shoulders
                        selectedAssociatedClass = shoulderClasses[position-1];
                        selectedAssociatedDrawable = shoulderDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 11){ // Traps
                        selectedAssociatedClass = trapsClasses[position-1];
                        selectedAssociatedDrawable = trapsDrawables[position-1];
                    }else if(selectedMuscleGroupIndex == 10){ // Triceps
                        selectedAssociatedClass = tricepsClasses[position-1];
                        // Triceps is group 10 and Traps group 11, matching their order in
                        // muscleGroupList.
                        selectedAssociatedDrawable = tricepsDrawables[position-1];
                    }
                }else{
                    // Picking the prompt again hides the set inputs but leaves the class and
                    // drawable as they were; they are not saved because getExerciseName then
                    // returns null.
                    disableSetsRepsWeightInputs();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Refills the exercise spinner for the chosen group. It stores the group index first, so
        // the exercise listener reads the new group.
        muscleGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMuscleGroupIndex = position;
                // Each non-zero case follows the same steps: refill exerciseList with the prompt
                // plus the group's titles, refill exerciseGifs with ic_input plus one animation
                // per title, reset the exercise spinner to 0, zero selectedExerciseIndex, then
                // notify the adapter.
                switch (position){
                    // Default index -- nothing is selected
                    case 0: {
                        // Back at the group prompt, both lists are emptied and the exercise
                        // spinner and set inputs are hidden, so no title from the previous group
                        // stays selectable.
                        exerciseList.clear();
                        exerciseGifs.clear();
                        exerciseSpinner.setVisibility(Spinner.INVISIBLE);
                        disableSetsRepsWeightInputs();
                        add_cusadapter.notifyDataSetChanged();
                        // Zeroed so getExerciseName returns null until a new pick is made.
                        selectedExerciseIndex = 0;
                        break;
                    }
                    // Abdominals
                    case 1: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        // Putting the prompt at index 0 makes title i land at position i+1, which
                        // is why the exercise listener subtracts one.
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, AbGroup.maintitle);

                        exerciseGifs.clear();
                        // ic_input pairs with the prompt so the animation list stays index-aligned
                        // with exerciseList.
                        exerciseGifs.add(R.drawable.ic_input);
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subabhanginglegraisegif,R.drawable.subabhangingkneeraisegif,R.drawable.subababrollergif,R.drawable.subabweightedcrunchesgif,R.drawable.subabcrunchesgif,R.drawable.subabsitupsgif,R.drawable.subabscissorkickgif,R.drawable.subabcablecrunchesgif,R.drawable.subabreversecrunchesgif,R.drawable.subabsittingtwistgif,R.drawable.subabkneetoelbowcrunchesgif,R.drawable.subabflutterkicksgif,R.drawable.subabsidelegraisegif,R.drawable.subabelbowplankgif,R.drawable.subabclimbersgif,R.drawable.subabplanksgif,R.drawable.subabcrossbodycrunchgif,R.drawable.subabslegraisegif,R.drawable.subquadsrowingmachinegif,R.drawable.subbackinvertedrowgif));
                        // Resets the exercise spinner so a position picked under the previous
                        // group is not carried over onto this group's different titles.
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        // Notified once both lists are rebuilt, so the spinner redraws titles and
                        // animations at matching lengths.
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Back
                    case 2: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        // Back titles come from BackGroup.maintitle and must follow the order of
                        // backClasses and backDrawables.
                        Collections.addAll(exerciseList, BackGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subbackreversegripbentoverrowsgif,R.drawable.subbackhyperbackextensionsgif,R.drawable.subbackonearmdumbellrowgif,R.drawable.subbackbentoveronearmlongbarrowgif,R.drawable.subbackbentovertwoarmlongbarrowgif,R.drawable.subbackbumbellinclinerowgif,R.drawable.subbackbentovertwodumbellrowgif,R.drawable.subbackbarbelldeadliftgif,R.drawable.subbackwidegrippullupgif,R.drawable.subbackwidegripseatedcablerowgif,R.drawable.subbackreversegripsmithmachinerowgif,R.drawable.subbackclosegrippulldowngif,R.drawable.subhamscleandeadliftsgif,R.drawable.subshoulderreverseflyesgif,R.drawable.subquadsrowingmachinegif,R.drawable.subshoulderreversepecdeckflyesgif,R.drawable.subhamstringgoodmorningsgif,R.drawable.subbackinvertedrowgif,R.drawable.subbackisorowmachinegif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Biceps
                    case 3: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, BicepGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // The Biceps animations include the chin-up and row entries, in the same
                        // order as bicepClasses.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subbicepinclinehammercurlsgif,R.drawable.subbicepwidegripstandingbarbellcurlgif,R.drawable.subbicepspidercurlgif,R.drawable.subbicepezbarcurlgif,R.drawable.subbicephammercurlsgif,R.drawable.subbicepconcentrationcurlsgif,R.drawable.subbicepbarbellcurlsgif,R.drawable.subbicepmachinebicepcurlsgif,R.drawable.subbicepdumbellbicepcurlsgif,R.drawable.subbicepclosegripezbarcurlgif,R.drawable.sublatschinupsgif,R.drawable.subbicepslowcablecurlgif,R.drawable.subbicepshighcablecurlgif,R.drawable.subbackinvertedrowgif,R.drawable.subbackisorowmachinegif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Calves
                    case 4: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, CalvesGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // Eight animations, one for each entry in calvesClasses.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subcalvesstandingcalfraisegif,R.drawable.subcalvesstandingdumbellcalfraisegif,R.drawable.subcalvesseateddumbellcalfraisegif,R.drawable.subcalvesseatedbarbellcalfraisegif,R.drawable.subcalvescalfpressonthelegpressmachinegif,R.drawable.subcalvesstandingbarbellcalfraisegif,R.drawable.subcalvessmithmachinecalfraisegif,R.drawable.subquadsjumpingjacksgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Chest
                    case 5: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, ChestGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subchestpushupsgif,R.drawable.subchestdumbellbenchpressgif,R.drawable.subchestdumbellflyesgif,R.drawable.subchestinclinedumbellpressgif,R.drawable.subchestlowcablecrossovergif,R.drawable.subchestdeclinedumbellflyesgif,R.drawable.subchestbarbellbenchpressgif,R.drawable.subchestinclinecableflyesgif,R.drawable.subchestinclinepushupsgif,R.drawable.subchestdeclinepushupsgif,R.drawable.subchestreversegripbarbellpressgif,R.drawable.subchestcableflyesgif,R.drawable.subchestdeclinedumbellbenchpressgif,R.drawable.subtricepsdipsgif,R.drawable.subtricepspushupsclosetricepposistiongif,R.drawable.subchestpecdeckflyesgif,R.drawable.subchestinclinebarbellpressgif,R.drawable.subchestbenchdipsgif,R.drawable.subchestseatedchestpressgif,R.drawable.subchestisoinclinepressgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Glutes
                    case 6: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, GlutesGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // 28 animations, one for each entry in glutesClasses, in the same order.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subglutesbarbellglutebridgegif,R.drawable.subglutesbarbellhipthrustsgif,R.drawable.subglutesoneleggedcablekickbackgif,R.drawable.subglutesbuttliftbridgegif,R.drawable.subglutesstepupkneeraisegif,R.drawable.subglutesglutekickbackgif,R.drawable.subglutessquatgif,R.drawable.subglutesweightedsquatgif,R.drawable.subabclimbersgif,R.drawable.subquadbosugif,R.drawable.subquadbodyweightsquatgif,R.drawable.subquadbarbellfrontsquatgif,R.drawable.subquadgobletsquatgif,R.drawable.subquadweightedjumpsquatgif,R.drawable.subquadboxjumpgif,R.drawable.subquadkettlebellpistalsquatgif,R.drawable.subquadbarbellbacksquatgif,R.drawable.subquadsnatchgif,R.drawable.subquadbarbellwalkinglungegif,R.drawable.subquadbodyweightlungegif,R.drawable.subquaddumbellsquatgif,R.drawable.subquaddumbelllungegif,R.drawable.subquadburpeegif,R.drawable.subhamscleandeadliftsgif,R.drawable.subglutesbarbellsplitsquatgif,R.drawable.subhamstringssingledeadliftgif,R.drawable.subhamstringgoodmorningsgif,R.drawable.subhamsromdeadliftswithdumbellsgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Lats
                    case 7: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, LatsGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // The Lats list ends with the rowing machine, inverted row and iso row
                        // entries, as latsClasses does.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.sublatspullupsgif,R.drawable.sublatsweightedpullupsgif,R.drawable.sublatschinupsgif,R.drawable.sublatsvbarpulldownsgif,R.drawable.sublatsmuscleupsgif,R.drawable.sublatsshotgunrowgif,R.drawable.sublatsclosegriplatpulldownsgif,R.drawable.sublatsvbarpullupgif,R.drawable.sublatsropestraightarmpulldowngif,R.drawable.sublatsropeclimbgif,R.drawable.sublatswidegriplatpulldowngif,R.drawable.sublatsseatedrowgif,R.drawable.sublatsbentoverrowgif,R.drawable.subquadsrowingmachinegif,R.drawable.subbackinvertedrowgif,R.drawable.subbackisorowmachinegif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Quads
                    case 8: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, QuadGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // Same steps as the other groups, for Quads at position 8.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subquadbulgariansplitsquatgif,R.drawable.subquadbosugif,R.drawable.subquadbodyweightsquatgif,R.drawable.subquadbarbellfrontsquatgif,R.drawable.subquadgobletsquatgif,R.drawable.subquadlegpressgif,R.drawable.subquadweightedjumpsquatgif,R.drawable.subquadboxjumpgif,R.drawable.subquadkettlebellpistalsquatgif,R.drawable.subquadlegextensionsgif,R.drawable.subquadbarbellbacksquatgif,R.drawable.subquadsinglelegpressgif,R.drawable.subquadsnatchgif,R.drawable.subquadbarbellwalkinglungegif,R.drawable.subquadbodyweightlungegif,R.drawable.subquaddumbellsquatgif,R.drawable.subquaddumbelllungegif,R.drawable.subquadburpeegif,R.drawable.subabclimbersgif,R.drawable.subhamscleandeadliftsgif,R.drawable.subquadsrowingmachinegif,R.drawable.subquadsjumpingjacksgif,R.drawable.subglutesbarbellsplitsquatgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Shoulders
                    case 9: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, ShoulderGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // The Shoulders order must stay in step with shoulderClasses, which
                        // borrows entries from the chest, traps and back groups.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subshouldersinglearmlinearjammergif,R.drawable.subshouldersidelateraltofrontraisegif,R.drawable.subshoulderstandingpalminonearmdumbellpressgif,R.drawable.subshouldercleanandpressgif,R.drawable.subshoulderstandingmilitarypressgif,R.drawable.subshoulderonearmkettlebellpushpressgif,R.drawable.subshoulderseatedbarbellmilitarypressgif,R.drawable.subshoulderonearmsidelateralsgif,R.drawable.subshoulderdumbbelllateralraisegif,R.drawable.subshoulderseateddumbellpressgif,R.drawable.subshoulderreverseflyesgif,R.drawable.subshoulderfacepullgif,R.drawable.subforearmsfarmerswalkgif,R.drawable.subtrapsstandingdumbelluprightrowgif,R.drawable.subtrapskettlebellsumogif,R.drawable.subshouldersdumbbellfrontraisegif,R.drawable.subshouldersbarbellfrontraisegif,R.drawable.subshoulderssmithmachineohpgif,R.drawable.subchestbenchdipsgif,R.drawable.subshoulderreversepecdeckflyesgif,R.drawable.subbackinvertedrowgif,R.drawable.subchestisoinclinepressgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Triceps
                    case 10: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, TricepGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // Triceps at position 10 loads TricepGroup titles.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subtricepsdipsgif,R.drawable.subtricepsdeclineezbartripcepextensiongif,R.drawable.subtricepsclosegripbarbellbenchpressgif,R.drawable.subtricepstriceppushdownsgif,R.drawable.subtricepskneelingtripepcablextensionsgif,R.drawable.subtricepsstandingdumbelltricepextensionsgif,R.drawable.subtricepspushupsclosetricepposistiongif,R.drawable.subtricepstriceppushdownsropegif,R.drawable.subtricepseatedtriceppressgif,R.drawable.subtricepskullcrushergif,R.drawable.subchestreversegripbarbellpressgif,R.drawable.subchestbenchdipsgif,R.drawable.subchestseatedchestpressgif,R.drawable.subchestisoinclinepressgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Traps
                    case 11: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, TrapGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // Traps at position 11 loads TrapGroup titles.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subtrapssmithmachineshruggif,R.drawable.subtrapsstandingdumbelluprightrowgif,R.drawable.subtrapskettlebellsumogif,R.drawable.subtrapsdumbellshruggif,R.drawable.subtrapscalfmachineshouldershruggif,R.drawable.subtrapsbarbellshruggif,R.drawable.subtrapsbarbellshrugbehindthebackgif,R.drawable.subtrapscableshruggif,R.drawable.subbackinvertedrowgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Forearms
                    case 12: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, ForearmGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // Five animations, one for each forearmsClasses entry.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subforearmswristroatationwithstraightbargif,R.drawable.subforearmspalmdownwristcurloverbenchgif,R.drawable.subforearmspalmupwristcurloverbenchgif,R.drawable.subforearmsfarmerswalkgif,R.drawable.subforearmsseateddumbellwristcurlgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Neck
                    case 13: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, NeckGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // Three animations, matching the three neck classes.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subnecklyingplateneckresistancegif,R.drawable.subnecksideneckstretchgif,R.drawable.subneckchintocheststretchgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                    // Hamstrings
                    case 14: {
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, HamstringGroup.maintitle);

                        exerciseGifs.clear();
                        exerciseGifs.add(R.drawable.ic_input);
                        // Hamstrings at position 14 ends the switch; any other position leaves
                        // both lists unchanged.
                        exerciseGifs.addAll(Arrays.asList(R.drawable.subhamsromdeadliftswithdumbellsgif,R.drawable.subhamscleandeadliftsgif,R.drawable.subhamslyinglegcurlsgif,R.drawable.subhamsballlegcurlgif,R.drawable.subglutesbarbellsplitsquatgif,R.drawable.subhamstringssingledeadliftgif,R.drawable.subhamstringseatedlegcurlgif,R.drawable.subhamstringgoodmorningsgif,R.drawable.subhamstringpronelegcurlgif));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ((RadioGroup)findViewById(R.id.radioSelector)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Switches between catalog mode and custom mode, showing one set of widgets and hiding
            // the other.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.selectMuscleGroup: {
                        isCustom = false;
                        // getCurrentFocus can return null when no view has focus, which makes
                        // getWindowToken throw; the empty catch ignores that, so hiding the
                        // keyboard is best effort.
                        try{
                            // Hide keyboard if user was in add edit text before choosing from drop down
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(AddExercise.this.getCurrentFocus().getWindowToken(), 0);
                        }catch(Exception e){

                        }

                        customMuscleGroupSpinner.setVisibility(Spinner.INVISIBLE);
                        customExerciseEditText.setVisibility(EditText.INVISIBLE);
                        // Returns the group spinner to its prompt. When the position actually
                        // changes, its listener runs the case 0 branch. The class and drawable
                        // left by custom mode stay until a catalog exercise is picked, and saving
                        // requires such a pick.
                        muscleGroupSpinner.setSelection(0);
                        muscleGroupSpinner.setVisibility(Spinner.VISIBLE);
                        exerciseSpinner.setVisibility(Spinner.INVISIBLE);
                        disableSetsRepsWeightInputs();
                        break;
                    }
                    case R.id.selectCustomExerciseName: {
                        // Catalog titles are cleared, so nothing from that mode remains behind the
                        // hidden exercise spinner.
                        exerciseList.clear();
                        exerciseGifs.clear();
                        isCustom = true;
                        customMuscleGroupSpinner.setVisibility(Spinner.VISIBLE);
                        customExerciseEditText.setVisibility(EditText.VISIBLE);
                        muscleGroupSpinner.setVisibility(Spinner.INVISIBLE);
                        exerciseSpinner.setVisibility(Spinner.INVISIBLE);
                        // The inputs open right away because the name is typed rather than picked.
                        enableSetsRepsWeightInputs();
                        customExerciseEditText.requestFocus();
                        // Set a default of null for custom exercises (we can't retrieve class for custom ones)
                        selectedAssociatedClass = null;
                        // Set default drawable to a pic-camera icon if its custom
                        selectedAssociatedDrawable = R.drawable.ic_add_a_photo;
                        break;
                    }
                }
            }
        });

        // Initialize the customexercise editText
        customExerciseEditText = findViewById(R.id.customExerciseEditText);
        // Both custom-mode widgets start hidden, and the radio listener shows them.
        customExerciseEditText.setVisibility(EditText.INVISIBLE);

        customMuscleGroupSpinner.setVisibility(Spinner.INVISIBLE);
        // Hidden until a muscle group is chosen.
        exerciseSpinner.setVisibility(Spinner.INVISIBLE);

        addsetBtn = findViewById(R.id.addsetBtn);
        // Adds one more set row, defaulted, to the end of the list.
        addsetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists get a new entry in the same step, so index i keeps describing
                // one set.
                sets.add("-");
                reps.add(0);
                weight.add(0.0f);
                // The adapter is notified before scrolling so the list knows the new last row at
                // sets.size()-1.
                adapter.notifyDataSetChanged();
                // Make ListView item selected
                addExerciseListView.setSelection(sets.size()-1);
            }
        });

        // Save this exercise and return to previous activity and show the user the new exercise
        Button saveAddExerciseButton = findViewById(R.id.saveAddExerciseBtn);
        // Checks run first and return early with a message, so nothing is written unless both the
        // name and the set list pass.
        saveAddExerciseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // Check for errors
                String exercisename = getExerciseName();
                // null means catalog mode with no exercise chosen.
                if(exercisename == null){
                    helperUtils.showCustomMessage(getApplicationContext(),"Please choose an exercise!");
                    return;
                }else if(exercisename.equals("Choose an exercise")){
                    // The catalog prompt text is treated as no choice as well.
                    helperUtils.showCustomMessage(getApplicationContext(),"Please choose an exercise!");
                    return;
                }else if(exercisename.equals("ERROR: Please enter an exercise name!")){
                    // Shows the message without its "ERROR: " prefix.
                    helperUtils.showCustomMessage(getApplicationContext(),"Please enter an exercise name!");
                    return;
                }else if(exercisename.equals("ERROR: Exercise name contains illegal character ';'")){
                    // The ';' error is shown exactly as getExerciseName returned it.
                    helperUtils.showCustomMessage(getApplicationContext(),exercisename);
                    return;
                }
                else if(sets.size() == 0){
                    // This guard protects the joins below: with no sets, the built strings would
                    // be empty and substring(0, -1) would throw StringIndexOutOfBoundsException.
                    helperUtils.showCustomMessage(getApplicationContext(),"Error - no sets in exercise!");
                    return;
                }
                // Reps are joined in set order, and the loop is bounded by sets.size(), so it
                // relies on reps being the same length. For example, 8, 10, 12 build "8;10;12;".
                String tempReps = "";
                for(int i = 0;i < sets.size();i++){
                    tempReps += String.valueOf(reps.get(i)) + ";";
                }

                // Remove last added ";" like so 3;4;5 instead of 3;4;5;
                tempReps = tempReps.substring(0,tempReps.length()-1);
                // Weights are joined the same way using the Float text, so 20.0f and 22.5f give
                // "20.0;22.5" once the trailing separator is cut.
                String tempWeight = "";
                for(int i = 0;i < sets.size();i++){
                    tempWeight += String.valueOf(weight.get(i)) + ";";
                }

                // Remove last added ";" like so 3;4;5 instead of 3;4;5;
                tempWeight = tempWeight.substring(0,tempWeight.length()-1);
                // Read from the custom-mode spinner in either mode; if it is still at its prompt,
                // the group is saved as "Other".
                String musclegroup = customMuscleGroupSpinner.getSelectedItem().toString();
                // If user didn't choose a muscle group -- set it to "Other" as default
                if(musclegroup.equals("Choose a muscle group")){
                    musclegroup = "Other";
                }
                // Null when the box is unchecked. When checked, the typed text is used as is,
                // which may be an empty string.
                String superset = null;
                if(supersetCheckBox.isChecked()){
                    superset = supersetEditText.getText().toString();
                }else{
                    superset = null;
                }
                (MainWorkouts.workoutsMap.get(workoutname)).addExerciseAndDataToWorkout(exercisename,sets.size(),tempReps,tempWeight,selectedAssociatedDrawable,selectedAssociatedClass, musclegroup, null, superset);
                // The workout is looked up by the intent's name and updated in memory first, so
                // writing the whole map afterwards includes the new exercise. The map lookup is
                // used without a null check, so the name must be a key.
                helperUtils.saveWorkoutsMapToFile(getApplicationContext());
                // Log a firebase event for adding an exercise
                ApplicationOnCreateCode.logFireBaseAddExercise(workoutname,exercisename, sets.size(),tempReps,tempWeight, superset);
                // Update the myexercises listview for new exercise
                if(MyExercises.mel != null){
                    // These list adapters are static and may be null when their screens have not
                    // created them, so each is refreshed only when present.
                    MyExercises.mel.notifyDataSetChanged();
                }
                // Update the mainworkouts for latest workout changes (for the latest exercises added to workouts)
                if(MainWorkouts.mcwl != null){
                    // Refreshes the main workouts list so it reflects the exercise just added.
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                // Scroll to the bottom of the listview
                MyExercises.myExercisesListView.setSelection((MainWorkouts.workoutsMap.get(workoutname)).getTotalExercisesForWorkout()-1);
                // Clear all the sets,reps,weight data and return to previous window
                sets.clear();
                // Clearing the shared lists after saving leaves them empty for the next visit,
                // where initSetsRepsWeight adds one fresh default row.
                reps.clear();
                weight.clear();
                // Finish the activity in order to goto previous activity
                finish();
            }
        });

        // Cancel the creation of a new exercise and return to previous activity
        Button cancelAddExerciseButton = findViewById(R.id.cancelAddExerciseBtn);
        // Leaves without writing anything and discards the set rows built so far.
        cancelAddExerciseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){

                // finish only schedules the activity's end, so the clears below still run within
                // this click.
                finish();
                sets.clear();
                reps.clear();
                weight.clear();

            }
        });

        // Shows the superset text box while checked and hides it otherwise.
        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    supersetEditText.setVisibility(EditText.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(EditText.INVISIBLE);
                    // Clearing the text on uncheck means checking again starts from a blank field.
                    supersetEditText.setText("");
                }
            }
        });

        // Disable the sets add - reps - weight list view on creation
        disableSetsRepsWeightInputs();

        // Runs after the adapter exists and the inputs are hidden. If rows remain from a visit
        // that ended without save or cancel, they are kept and shown as they are, and no default
        // row is added.
        initSetsRepsWeight();

    }

    /**
     * Runs each time the activity resumes: it sets helperUtils.menuState to 1, then calls
     * helperUtils.setupMainMenu with this activity.
     */
    protected void onPostResume(){
        super.onPostResume();
        // make this menu the main selected item
        helperUtils.menuState = 1;

        helperUtils.setupMainMenu(this);
    }



}
