/*
 * Lets the user add one exercise to a named workout, either picked from fourteen muscle-group
 * lists or typed in as a custom name, along with rows of sets that each hold reps and a weight.
 * Choosing a muscle group fills the exercise spinner's names and gifs. Choosing an exercise then
 * takes its screen class and picture from position-aligned arrays, and a radio group switches
 * between picked and custom modes. Set rows live in the static CurrentWorkout.sets, reps and
 * weight lists, which this screen seeds, extends and clears. Saving joins the rows into
 * ';'-separated strings, stores the exercise in MainWorkouts.workoutsMap, writes that map to file
 * and returns the same data as the activity result.
 */
package me.elravia.health.elravia;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The screen's state is the current mode (picked or custom), the chosen muscle-group position, the
 * chosen exercise position, and the class and drawable tied to that exercise. The spinner and
 * radio callbacks set that state and the save handler reads it. The set rows are not held here:
 * they sit in CurrentWorkout's static lists, so they survive between openings of this screen
 * unless save or cancel clears them.
 */
public class AddExerciseCurrentWorkout extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Adds a row to the static set lists. It is shown by enableSetsRepsWeightInputs and removed
     * from layout by disableSetsRepsWeightInputs, so it only appears once an exercise or custom
     * mode is chosen.
     */
    private Button addsetBtn;
    private Spinner muscleGroupSpinner;
    private Spinner exerciseSpinner;
    private Spinner customMuscleGroupSpinner;
    /**
     * Holds the placeholder "Choose a muscle group" at position 0 and then the fourteen groups.
     * The positions 1 to 14 are the numbers that both spinner listeners switch on.
     */
    private ArrayList<String> muscleGroupList;
    /**
     * Same order as muscleGroupList, with "Other" added at position 15. Its selected text is what
     * the save handler stores as the exercise's muscle group.
     */
    private ArrayList<String> customMuscleGroupList;
    /**
     * Names shown by the exercise spinner. Position 0 always holds "Choose an exercise" once a
     * group is chosen, and the list is refilled in place, so add_cusadapter keeps pointing at the
     * same object.
     */
    private ArrayList<String> exerciseList;
    /**
     * Gif drawable ids kept position for position with exerciseList. Position 0 holds the ic_input
     * placeholder, and entry p is the animation for exerciseList.get(p).
     */
    private ArrayList<Integer> exerciseGifs;
    /**
     * Public and static so code outside this activity can reach it. It is rebuilt on every
     * onCreate over CurrentWorkout.sets, so adding to that list and calling notifyDataSetChanged
     * is enough to show a new row.
     */
    public static AddExerciseCurrentWorkoutListAdapter adapter;
    private ListView addExerciseListView;
    /**
     * The exercise spinner's position, where 0 is the placeholder. The save handler reads any
     * other value as an index into exerciseList, and the arrays below are read at this value minus
     * one.
     */
    int selectedExerciseIndex = 0;
    private EditText customExerciseEditText;
    /**
     * True while the custom-name radio option is active. getExerciseName then reads the text field
     * instead of the spinner.
     */
    private Boolean isCustom = false;
    private addexercisecustomitemadapter add_cusadapter;

    /**
     * Muscle-group spinner position, 1 to 14 once a group is picked. At -1 or 0 no branch of the
     * exercise listener's chain matches, so the class and drawable below keep their old values.
     */
    private int selectedMuscleGroupIndex = -1;
    /**
     * Screen class tied to the chosen exercise. It is passed to the workout model and put in the
     * result intent. In custom mode it is set to null.
     */
    private Class selectedAssociatedClass = null;
    /**
     * Drawable id tied to the chosen exercise. It starts at -1 until an exercise is picked, and in
     * custom mode it is set to the ic_add_a_photo icon.
     */
    private int selectedAssociatedDrawable = -1;
    private EditText supersetEditText;
    private CheckBox supersetCheckBox;

    /*****************************************Associate exercise with Class************************/
    private final int[] abDrawables = { R.drawable.subabhanginglegraise, R.drawable.subabhangingkneeraise,
            R.drawable.subababroller, R.drawable.subabweightedcrunches, R.drawable.subabcrunches,
            R.drawable.subabsitups, R.drawable.subabscissorkick, R.drawable.subabcablecrunches,
            R.drawable.subabreversecrunches, R.drawable.subabsittingtwist, R.drawable.subabkneetoelbowcrunches,
            R.drawable.subabflutterkicks, R.drawable.subabsidelegraise, R.drawable.subabelbowplank,
            R.drawable.subabclimbers, R.drawable.subabplanks, R.drawable.subabcrossbodycrunch,
            R.drawable.subabslegraise, R.drawable.subquadsrowingmachine, R.drawable.subbackinvertedrow
    } ;

    /**
     * Each muscle group has a drawable array and a class array that are read with the same index,
     * exercise spinner position minus one. That same position also picks the group's gif and
     * maintitle entry. Entries must therefore stay in identical order and count across all four
     * lists, or a pick would show one exercise but attach another's screen. Example: in
     * Abdominals, spinner position 19 reads index 18, which gives worowmachine.class with
     * subquadsrowingmachine.
     */
    private final Class[] abClasses = { wohanginglegraise.class, wohangingkneeraise.class,
            woabroller.class, woweightedcrunches.class, wocrunches.class,
            wositups.class, woscissorkick.class, wocablecrunches.class,
            woreversecrunches.class, wosittingtwist.class, wokneetoelbowcrunches.class,
            woflutterkick.class, wosidelegraise.class, woelbowplank.class,
            woclimbers.class, woplanks.class, wocrossbodycrunch.class,
            wolegraise.class, worowmachine.class, woinvertedrow.class
    } ;

    /**
     * Back group, muscle-group position 2. Exercises shared with other groups reuse the same
     * drawable and class. For example, index 14 here is the rowing machine pair that also appears
     * at index 18 of the abdominal arrays.
     */
    private final int[] backDrawables = { R.drawable.subbackreversegripbentoverrows, R.drawable.subbackhyperbackextensions,
            R.drawable.subbackonearmdumbellrow, R.drawable.subbackbentoveronearmlongbarrow,
            R.drawable.subbackbentovertwoarmlongbarrow, R.drawable.subbackbumbellinclinerow,
            R.drawable.subbackbentovertwodumbellrow, R.drawable.subbackbarbelldeadlift,
            R.drawable.subbackwidegrippullup, R.drawable.subbackwidegripseatedcablerow,
            R.drawable.subbackreversegripsmithmachinerow, R.drawable.subbackclosegrippulldown,
            R.drawable.subhamscleandeadlifts, R.drawable.subshoulderreverseflyes,
            R.drawable.subquadsrowingmachine, R.drawable.subshoulderreversepecdeckflyes,
            R.drawable.subhamstringgoodmornings, R.drawable.subbackinvertedrow, R.drawable.subbackisorowmachine
    } ;
    /**
     * Must line up with backDrawables entry for entry. Spinner position 15 reads index 14, which
     * gives worowmachine.class.
     */
    private final Class[] backClasses = { woreversegripbentoverrows.class, wohyperextensions.class,
            woonearmdumbbellrow.class, wobentoveronearmlongbarrow.class,
            wobentovertwoarmlongbarrow.class, wodumbbellinclinerow.class,
            wobentovertwodumbbellrow.class, wobarbelldeadlift.class,
            wowidegrippullup.class, wowidegripseatedcablerow.class,
            woreversegripsmithmachinerow.class, woclosegrippulldown.class,
            wocleandeadlift.class, woreverseflyes.class,
            worowmachine.class, woreversepecdeckflyes.class,
            wogoodmornings.class, woinvertedrow.class, woisorowmachine.class
    } ;

    /**
     * Biceps group, muscle-group position 3. It includes entries that also appear in other groups,
     * such as the chin-up and the inverted row.
     */
    private final int[] bicepDrawables = { R.drawable.subbicepinclinehammercurls, R.drawable.subbicepwidegripstandingbarbellcurl,
            R.drawable.subbicepspidercurl, R.drawable.subbicepezbarcurl,
            R.drawable.subbicephammercurls, R.drawable.subbicepconcentrationcurls,
            R.drawable.subbicepbarbellcurls, R.drawable.subbicepmachinebicepcurls,
            R.drawable.subbicepdumbellbicepcurls, R.drawable.subbicepclosegripezbarcurl,
            R.drawable.sublatschinups, R.drawable.subbicepslowcablecurl,
            R.drawable.subbicepshighcablecurl, R.drawable.subbackinvertedrow, R.drawable.subbackisorowmachine
    } ;
    /**
     * Must line up with bicepDrawables. For example, index 10 pairs wochinup.class with
     * sublatschinups.
     */
    private final Class[] bicepClasses = { woinclinehammercurl.class, wowidegripstandingbarbellcurl.class,
            wospidercurl.class, woezbarcurl.class,
            wohammercurls.class, woconcentrationcurls.class,
            wobarbellcurl.class, womachinebicepcurl.class,
            wodumbbellbicepcurl.class, woclosegripezbarcurl.class,
            wochinup.class, wolowcablecurl.class,
            wohighcablecurl.class, woinvertedrow.class, woisorowmachine.class
    } ;

    /**
     * Calves group, muscle-group position 4. The last entry is shared with the quads group.
     */
    private final int[] calvesDrawables = { R.drawable.subcalvesstandingcalfraise,
            R.drawable.subcalvesstandingdumbellcalfraise, R.drawable.subcalvesseateddumbellcalfraise,
            R.drawable.subcalvesseatedbarbellcalfraise, R.drawable.subcalvescalfpressonthelegpressmachine,
            R.drawable.subcalvesstandingbarbellcalfraise, R.drawable.subcalvessmithmachinecalfraise,
            R.drawable.subquadsjumpingjacks
    } ;
    private final Class[] calvesClasses = { wostandingcalfraise.class,
            wostandingdumbellcalfraise.class, woseateddumbellcalfraise.class,
            woseatedbarbellcalfraise.class, wocalfpressonlegpressmachine.class,
            wostandingbarbellcalfraise.class, wosmithmachinecalfraise.class,
            wojumpingjacks.class
    } ;

    /**
     * Chest group, muscle-group position 5. Example: spinner position 14 reads index 13, which is
     * subtricepsdips here and wodips.class in chestClasses.
     */
    private final int[] chestDrawables = { R.drawable.subchestpushups, R.drawable.subchestdumbellbenchpress,
            R.drawable.subchestdumbellflyes, R.drawable.subchestinclinedumbellpress,
            R.drawable.subchestlowcablecrossover, R.drawable.subchestdeclinedumbellflyes,
            R.drawable.subchestbarbellbenchpress, R.drawable.subchestinclinecableflyes,
            R.drawable.subchestinclinepushups, R.drawable.subchestdeclinepushups,
            R.drawable.subchestreversegripbarbellpress, R.drawable.subchestcableflyes,
            R.drawable.subchestdeclinedumbellbenchpress, R.drawable.subtricepsdips,
            R.drawable.subtricepspushupsclosetricepposistion, R.drawable.subchestpecdeckflyes,
            R.drawable.subchestinclinebarbellpress, R.drawable.subchestbenchdips,
            R.drawable.subchestseatedchestpress, R.drawable.subchestisoinclinepress
    };
    /**
     * Must line up with chestDrawables. Index 13 is wodips.class, the same pair the triceps arrays
     * hold at index 0.
     */
    private final Class[] chestClasses = {  wopushups.class, wodumbellbenchpress.class,
        wodumbellflyes.class, woinclinedumbbellpress.class, wolowcablecrossover.class,
        wodeclinedumbbellflyes.class, wobarbellbenchpress.class,
        woinclinecableflyes.class, woinclinepushup.class,
        wodeclinepushup.class, woreversegripbarbellpress.class,
        wocablefly.class, wodeclinedumbbellbenchpress.class, wodips.class,
        wopushupsclosetricepsposition.class, wopecdeckflyes.class,
        woinclinebarbellbenchpress.class, wobenchdips.class,
        woseatedchestpress.class, woisoinclinepress.class
    };

    /**
     * Forearms group. It sits at muscle-group position 12, although it is declared here in
     * alphabetical order. The five entries mean only spinner positions 1 to 5 are valid.
     */
    private final int[] forearmsDrawables = { R.drawable.subforearmswristroatationwithstraightbar,
            R.drawable.subforearmspalmdownwristcurloverbench, R.drawable.subforearmspalmupwristcurloverbench,
            R.drawable.subforearmsfarmerswalk, R.drawable.subforearmsseateddumbellwristcurl
    };

    private final Class[] forearmsClasses = { wowristrotationswithstraightbar.class,
            wopalmsdownwristcurlsoverbench.class, wopalmsupwristcurloverbench.class,
            wofarmerswalk.class, woseateddumbbellwristcurl.class
    } ;

    /**
     * Glutes group, muscle-group position 6. It reuses many squat, lunge and deadlift entries from
     * the quads and hamstrings arrays, in its own order.
     */
    private final int[] glutesDrawables = { R.drawable.subglutesbarbellglutebridge,
            R.drawable.subglutesbarbellhipthrusts, R.drawable.subglutesoneleggedcablekickback,
            R.drawable.subglutesbuttliftbridge, R.drawable.subglutesstepupkneeraise,
            R.drawable.subglutesglutekickback, R.drawable.subglutessquat, R.drawable.subglutesweightedsquat,
            R.drawable.subabclimbers, R.drawable.subquadbosu,
            R.drawable.subquadbodyweightsquat, R.drawable.subquadbarbellfrontsquat,
            R.drawable.subquadgobletsquat, R.drawable.subquadweightedjumpsquat,
            R.drawable.subquadboxjump, R.drawable.subquadkettlebellpistalsquat,
            R.drawable.subquadbarbellbacksquat, R.drawable.subquadsnatch,
            R.drawable.subquadbarbellwalkinglunge, R.drawable.subquadbodyweightlunge,
            R.drawable.subquaddumbellsquat, R.drawable.subquaddumbelllunge,
            R.drawable.subquadburpee, R.drawable.subhamscleandeadlifts,
            R.drawable.subglutesbarbellsplitsquat, R.drawable.subhamstringssingledeadlift,
            R.drawable.subhamstringgoodmornings, R.drawable.subhamsromdeadliftswithdumbells
    };
    private final Class[] glutesClasses = { wobarbellglutebridge.class,
            wobarbellhipthrust.class, wooneleggedcablekickback.class,
            wobuttliftbridge.class, wostepupwithkneeraise.class,
            woglutekickback.class, wosquat.class,
            woweightedsquat.class, woclimbers.class,
            wobosuballsquat.class, wobodyweightsquat.class,
            wobarbellfrontsquat.class, wogobletsquat.class,
            woweightedjumpsquat.class, woboxjump.class,
            wokettlebellpistolsquat.class, wobarbellbacksquat.class,
            wosnatch.class, wobarbellwalkinglunge.class,
            wobodyweightlunge.class, wodumbellsquat.class,
            wodumbbelllunge.class, woburpee.class,
            wocleandeadlift.class, wobarbellsplitsquat.class,
            wosinglelegdeadlift.class, wogoodmornings.class,
            woromandeadliftwithdumbbells.class
    };

    /**
     * Hamstrings group, muscle-group position 14.
     */
    private final int[] hamsDrawables = { R.drawable.subhamsromdeadliftswithdumbells,
            R.drawable.subhamscleandeadlifts, R.drawable.subhamslyinglegcurls,
            R.drawable.subhamsballlegcurl, R.drawable.subglutesbarbellsplitsquat,
            R.drawable.subhamstringssingledeadlift, R.drawable.subhamstringseatedlegcurl,
            R.drawable.subhamstringgoodmornings, R.drawable.subhamstringpronelegcurl
    } ;
    private final Class[] hamsClasses = { woromandeadliftwithdumbbells.class, wocleandeadlift.class,
            wolyinglegcurl.class, woballlegcurl.class,
            wobarbellsplitsquat.class, wosinglelegdeadlift.class,
            woseatedlegcurl.class, wogoodmornings.class, wopronelegcurl.class
    } ;

    /**
     * Lats group, muscle-group position 7.
     */
    private final int[] latsDrawables = { R.drawable.sublatspullups, R.drawable.sublatsweightedpullups,
            R.drawable.sublatschinups, R.drawable.sublatsvbarpulldowns,
            R.drawable.sublatsmuscleups, R.drawable.sublatsshotgunrow,
            R.drawable.sublatsclosegriplatpulldowns, R.drawable.sublatsvbarpullup,
            R.drawable.sublatsropestraightarmpulldown, R.drawable.sublatsropeclimb,
            R.drawable.sublatswidegriplatpulldown, R.drawable.sublatsseatedrow,
            R.drawable.sublatsbentoverrow, R.drawable.subquadsrowingmachine,
            R.drawable.subbackinvertedrow, R.drawable.subbackisorowmachine
    };
    private final Class[] latsClasses = { wopullup.class, woweightedpullups.class,
            wochinup.class, wovbarpulldown.class,
            womuscleup.class, woshotgunrow.class,
            woclosegripfrontlatpulldown.class, wovbarpullup.class,
            woropestraightarmpulldown.class, woropeclimb.class,
            wowidegriplatpulldown.class, woseatedrow.class,
            wobentoverrow.class, worowmachine.class,
            woinvertedrow.class, woisorowmachine.class
    } ;

    /**
     * Neck group, muscle-group position 13. With three entries, only exercise spinner positions 1
     * to 3 are valid.
     */
    private final int[] neckDrawables = { R.drawable.subnecklyingplateneckresistance,
            R.drawable.subnecksideneckstretch, R.drawable.subneckchintocheststretch
    };
    private final Class[] neckClasses = {
            wolyingplateneckresistance.class, wosideneckstretch.class,
            wochintocheststretch.class
    } ;

    /**
     * Quads group, muscle-group position 8.
     */
    private final int[] quadDrawables = { R.drawable.subquadbulgariansplitsquat, R.drawable.subquadbosu,
            R.drawable.subquadbodyweightsquat, R.drawable.subquadbarbellfrontsquat,
            R.drawable.subquadgobletsquat, R.drawable.subquadlegpress,
            R.drawable.subquadweightedjumpsquat, R.drawable.subquadboxjump,
            R.drawable.subquadkettlebellpistalsquat, R.drawable.subquadlegextensions,
            R.drawable.subquadbarbellbacksquat, R.drawable.subquadsinglelegpress,
            R.drawable.subquadsnatch, R.drawable.subquadbarbellwalkinglunge,
            R.drawable.subquadbodyweightlunge, R.drawable.subquaddumbellsquat,
            R.drawable.subquaddumbelllunge, R.drawable.subquadburpee,
            R.drawable.subabclimbers, R.drawable.subhamscleandeadlifts,
            R.drawable.subquadsrowingmachine, R.drawable.subquadsjumpingjacks,
            R.drawable.subglutesbarbellsplitsquat
    };
    private final Class[] quadClasses = { wobulgariansplitsquat.class,
            wobosuballsquat.class, wobodyweightsquat.class,
            wobarbellfrontsquat.class, wogobletsquat.class,
            wolegpress.class, woweightedjumpsquat.class,
            woboxjump.class, wokettlebellpistolsquat.class,
            wolegextensions.class, wobarbellbacksquat.class,
            wosinglelegpress.class, wosnatch.class,
            wobarbellwalkinglunge.class, wobodyweightlunge.class,
            wodumbellsquat.class, wodumbbelllunge.class,
            woburpee.class, woclimbers.class,
            wocleandeadlift.class, worowmachine.class,
            wojumpingjacks.class, wobarbellsplitsquat.class
    } ;

    /**
     * Shoulder group, muscle-group position 9.
     */
    private final int[] shoulderDrawables = { R.drawable.subshouldersinglearmlinearjammer,
            R.drawable.subshouldersidelateraltofrontraise, R.drawable.subshoulderstandingpalminonearmdumbellpress,
            R.drawable.subshouldercleanandpress, R.drawable.subshoulderstandingmilitarypress,
            R.drawable.subshoulderonearmkettlebellpushpress, R.drawable.subshoulderseatedbarbellmilitarypress,
            R.drawable.subshoulderonearmsidelaterals, R.drawable.subshoulderdumbbelllateralraise,
            R.drawable.subshoulderseateddumbellpress, R.drawable.subshoulderreverseflyes,
            R.drawable.subshoulderfacepull, R.drawable.subforearmsfarmerswalk,
            R.drawable.subtrapsstandingdumbelluprightrow, R.drawable.subtrapskettlebellsumo,
            R.drawable.subshouldersdumbbellfrontraise, R.drawable.subshouldersbarbellfrontraise,
            R.drawable.subshoulderssmithmachineohp, R.drawable.subchestbenchdips,
            R.drawable.subshoulderreversepecdeckflyes, R.drawable.subbackinvertedrow,
            R.drawable.subchestisoinclinepress
    };
    private final Class[] shoulderClasses = { wosinglearmlinearjammer.class,
            wosidelateralstofrontraise.class, wostandingpalminonearmdumbellpress.class,
            wocleanandpress.class, wostandingmilitarypress.class,
            woonearmkettlebellpushpress.class, woseatedbarbellmilitarypress.class,
            woonearmsidelaterals.class, wodumbbelllateralraise.class,
            woseateddumbbellpress.class, woreverseflyes.class,
            wofacefulls.class, wofarmerswalk.class,
            wostandingdumbbelluprightrow.class, wokettlebellsumohighpull.class,
            wodumbbellfrontraise.class, wobarbellfrontraise.class,
            wosmithmachineohp.class, wobenchdips.class,
            woreversepecdeckflyes.class, woinvertedrow.class, woisoinclinepress.class
    } ;

    /**
     * Traps group, muscle-group position 11.
     */
    private final int[] trapsDrawables = { R.drawable.subtrapssmithmachineshrug,
            R.drawable.subtrapsstandingdumbelluprightrow, R.drawable.subtrapskettlebellsumo,
            R.drawable.subtrapsdumbellshrug, R.drawable.subtrapscalfmachineshouldershrug,
            R.drawable.subtrapsbarbellshrug, R.drawable.subtrapsbarbellshrugbehindtheback,
            R.drawable.subtrapscableshrug, R.drawable.subbackinvertedrow
    };
    private final Class[] trapsClasses = { wosmithmachineshrug.class,
            wostandingdumbbelluprightrow.class, wokettlebellsumohighpull.class,
            wodumbbellshrug.class, wocalfmachineshouldershrug.class,
            wobarbellshrug.class, wobarbellshrugbehindtheback.class,
            wocableshrugs.class, woinvertedrow.class
    } ;

    /**
     * Triceps group, muscle-group position 10.
     */
    private final int[] tricepsDrawables = { R.drawable.subtricepsdips, R.drawable.subtricepsdeclineezbartripcepextension,
            R.drawable.subtricepsclosegripbarbellbenchpress, R.drawable.subtricepstriceppushdowns,
            R.drawable.subtricepskneelingtripepcablextensions, R.drawable.subtricepsstandingdumbelltricepextensions,
            R.drawable.subtricepspushupsclosetricepposistion, R.drawable.subtricepstriceppushdownsrope,
            R.drawable.subtricepseatedtriceppress, R.drawable.subtricepskullcrusher,
            R.drawable.subchestreversegripbarbellpress, R.drawable.subchestbenchdips,
            R.drawable.subchestseatedchestpress, R.drawable.subchestisoinclinepress
    };
    private final Class[] tricepsClasses = {
            wodips.class, wodeclineezbartricepextension.class,
            woclosegripbarbellbenchpress.class, wotriceppushdown.class,
            wokneelingcabletricepextension.class, wostandingdumbbelltricepextension.class,
            wopushupsclosetricepsposition.class, wotricepspushdownropeattachment.class,
            woseatedtriceppress.class, woskullcrusher.class,
            woreversegripbarbellpress.class, wobenchdips.class,
            woseatedchestpress.class, woisoinclinepress.class
    };

    /*****************************************Hide the list view and Sets, Reps, Weight Inputs ************************/
    private void disableSetsRepsWeightInputs() {

        // INVISIBLE hides the list and the inputs but keeps their space in the layout. The add-set
        // button uses GONE, so it leaves the layout entirely. The list is also disabled so hidden
        // rows cannot take input. addExerciseListView and addsetBtn must already be assigned,
        // which is why onCreate calls this only at its end.
        addExerciseListView.setVisibility(ListView.INVISIBLE);
        addExerciseListView.setEnabled(false);
        // The layout is looked up on each call rather than cached in a field.
        LinearLayout setsRepsWeightLayout = findViewById(R.id.setsRepsWeightLayout);
        setsRepsWeightLayout.setVisibility(View.INVISIBLE);
        addsetBtn.setVisibility(View.GONE);

    }

    /*****************************************Show the list view and Sets, Reps, Weight Inputs************************/
    private void enableSetsRepsWeightInputs() {
        // The mirror of disableSetsRepsWeightInputs. It is called when a real exercise is chosen
        // or custom mode starts, so sets can be edited only once there is something to attach them
        // to.
        addExerciseListView.setVisibility(ListView.VISIBLE);
        addExerciseListView.setEnabled(true);
        LinearLayout setsRepsWeightLayout = findViewById(R.id.setsRepsWeightLayout);
        setsRepsWeightLayout.setVisibility(View.VISIBLE);
        addsetBtn.setVisibility(View.VISIBLE);
    }

    /*****************************************Get the exercise name to add to the workout************************/
    private String getExerciseName() {
        // The result does double duty. It returns either the name to save, one of two fixed
        // "ERROR: ..." strings, or null. The save handler tells these apart by exact string match,
        // so the texts here and there must stay identical.
        String customExerciseName;
        if (isCustom){
            customExerciseName = customExerciseEditText.getText().toString().trim();

            // The name is trimmed first. Example: "  Bench; press " becomes "Bench; press" and is
            // rejected for its ';', which is also the separator the save handler uses to join reps
            // and weights. "   " trims to "" and gets the empty-name error.
            if (customExerciseName.contains(";")) {
                return ("ERROR: Exercise name contains illegal character ';'");
            }
            else if (!customExerciseName.equals("")) {
                return customExerciseName;

            } else
                return("ERROR: Please enter an exercise name!");

        } else {
            // In picked mode the spinner position indexes exerciseList directly, because both
            // share the placeholder at position 0. Position 0 falls through to null.
            if (this.selectedExerciseIndex != 0)
                return this.exerciseList.get(selectedExerciseIndex);
        }
        // Reached only in picked mode with the placeholder still selected. The save handler shows
        // "Please choose an exercise!" for this.
        return null;
    }

    /*****************************************Initialize the Sets, Reps, Weight arrays ************************/
    private void initSetsRepsWeight() {
        // Seeds one blank row only when the shared lists are empty. Rows left from an earlier
        // visit that was neither saved nor cancelled are therefore kept. All three lists are
        // appended together so that index i stays one set across sets, reps and weight. The
        // adapter must exist before this runs.
        if (CurrentWorkout.sets.isEmpty()) {
            CurrentWorkout.sets.add("-");
            CurrentWorkout.reps.add(0);
            CurrentWorkout.weight.add(0.00f);
            adapter.notifyDataSetChanged();
        }

    }
    /*****************************************Populate the custom muscle group list, used for marking custom exercise** ************************/
    private void populateCustomMuscleGroupList() {
        // Rebuilt on each call. The spinner adapter in onCreate is built over this new list, so
        // the list is not refilled later.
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
    /*****************************************Populate the muscle group list, used for dropdown list of available exercises for current workout** ************************/
    private void populateMuscleGroupList() {
        // The order fixes the numbers used in both listeners. Abdominals is 1, Back 2, Biceps 3,
        // Calves 4, Chest 5, Glutes 6, Lats 7, Quads 8, Shoulder 9, Triceps 10, Traps 11, Forearms
        // 12, Neck 13, Hamstrings 14. Inserting or reordering an entry shifts every case.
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
    /*****************************************Main onCreate Method ************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below. Otherwise those lookups
        // return null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.addexercisecurrentworkoutlayout);
        Intent i = getIntent();
        // The key used in the save handler to find the target workout in MainWorkouts.workoutsMap.
        String workoutname = i.getStringExtra("workoutname");

        /**** Display the weight unit *****/
        TextView addExerciseWeightDisplayTv = (TextView) findViewById(R.id.addExerciseWeightDisplayTv);
        // The label shows the user's weight unit in parentheses as returned by helperUtils, so
        // entered weights are read in that unit.
        addExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        /** Adapter for Sets, Reps, Weight list **/
        adapter = new AddExerciseCurrentWorkoutListAdapter(AddExerciseCurrentWorkout.this, R.layout.addexercisecurrentworkoutlistadapter, CurrentWorkout.sets);

        // The list rows are backed directly by CurrentWorkout.sets. The reps and weight lists are
        // read by index alongside it.
        addExerciseListView = (ListView) findViewById(R.id.addExerciseListView);
        addExerciseListView.setAdapter(adapter);
        /** end adapter for list **/

        muscleGroupSpinner = (Spinner) findViewById(R.id.muscleGroupSpinner);
        exerciseSpinner = (Spinner) findViewById(R.id.exerciseSpinner);
        customMuscleGroupSpinner = (Spinner) findViewById(R.id.customMuscleGroupSpinner);
        supersetEditText = (EditText) findViewById(R.id.supersetEditText);
        supersetCheckBox = (CheckBox) findViewById(R.id.supersetcheckbox);
        // These two lists are created once and only cleared and refilled afterwards.
        // add_cusadapter keeps references to these exact objects.
        exerciseList = new ArrayList<>();
        exerciseGifs = new ArrayList<>();

        /*****ArrayList for all the muscle groups***************************/

        populateMuscleGroupList();
        // Both lists must be filled before the ArrayAdapters below are built over them.
        populateCustomMuscleGroupList();

        /***** Set them to the dropdown spinners**********************************/
        ArrayAdapter muscleGroupDataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_dropdown_item_layout, muscleGroupList);
        ArrayAdapter muscleCustomGroupDataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_dropdown_item_layout, customMuscleGroupList);

        // The custom adapter is given the parallel name and gif lists, so each exercise spinner
        // row can show its animation next to its name.
        add_cusadapter = new addexercisecustomitemadapter(AddExerciseCurrentWorkout.this, exerciseList, exerciseGifs);
        exerciseSpinner.setAdapter(add_cusadapter);
        muscleGroupSpinner.setAdapter(muscleGroupDataAdapter);
        customMuscleGroupSpinner.setAdapter(muscleCustomGroupDataAdapter);

        // Fires when the user picks an exercise, and also when a muscle-group change resets the
        // spinner to position 0. A real pick shows the set inputs and copies the matching class
        // and drawable for the current muscle group. The placeholder hides the inputs again.
        exerciseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored before anything else because getExerciseName reads this field at save
                // time.
                selectedExerciseIndex = i;

                if (selectedExerciseIndex != 0) {

                    enableSetsRepsWeightInputs(); //show the sets, reps, weight inputs
                    /* Pick the Class and drawable of the exercise from the selected muscle group */
                    if (selectedMuscleGroupIndex == 1) {
                        // The arrays have no placeholder slot, so the spinner position is shifted
                        // down by one. Example: in Abdominals, position 1 reads abClasses[0],
                        // wohanginglegraise.class. The branch order below does not matter because
                        // each branch tests a distinct group number.
                        selectedAssociatedClass = abClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = abDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 2) {
                        selectedAssociatedClass = backClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = backDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 3) {
                        selectedAssociatedClass = bicepClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = bicepDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 4) {
                        selectedAssociatedClass = calvesClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = calvesDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 5) {
                        selectedAssociatedClass = chestClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = chestDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 12) {
                        selectedAssociatedClass = forearmsClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = forearmsDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 6) {
                        selectedAssociatedClass = glutesClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = glutesDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 14) {
                        selectedAssociatedClass = hamsClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = hamsDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 7) {
                        selectedAssociatedClass = latsClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = latsDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 13) {
                        selectedAssociatedClass = neckClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = neckDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 8) {
                        selectedAssociatedClass = quadClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = quadDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 9) {
                        selectedAssociatedClass = shoulderClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = shoulderDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 11) {
                        selectedAssociatedClass = trapsClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = trapsDrawables[selectedExerciseIndex - 1];
                    }
                    else if (selectedMuscleGroupIndex == 10) {
                        selectedAssociatedClass = tricepsClasses[selectedExerciseIndex - 1];
                        selectedAssociatedDrawable = tricepsDrawables[selectedExerciseIndex - 1];
                    }
                }
                else { //Choose exercise is selected -> hide the inputs
                    // Position 0 is the "Choose an exercise" placeholder, so nothing can be saved
                    // and the set inputs are hidden. The class and drawable from an earlier pick
                    // are left as they are.
                    disableSetsRepsWeightInputs();

                }

            }

            // No action is needed here. The same reset is handled when position 0 is selected.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Refills the exercise spinner for the chosen group. Each case from 1 to 14 clears both
        // lists, puts the placeholder name and the ic_input gif at position 0, then appends the
        // group's maintitle names and the matching gif ids. After that it resets the selection to
        // 0 and notifies the adapter.
        muscleGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int index = position;
                // The placeholder image paired with "Choose an exercise" at position 0 of every
                // group, so the gif list stays exactly as long as the name list.
                Integer gifDefault = R.drawable.ic_input;
                // Stored before the switch so that the exercise listener, when it next fires,
                // picks the arrays for this group.
                selectedMuscleGroupIndex = index;

                switch (index){
                    // The placeholder group leaves nothing to choose. Both lists are emptied, the
                    // exercise spinner is hidden, and the exercise index returns to 0 so a later
                    // save yields null.
                    case 0:
                        exerciseList.clear();
                        exerciseGifs.clear();
                        exerciseSpinner.setVisibility(View.INVISIBLE);
                        disableSetsRepsWeightInputs();
                        // Must follow the clears so the spinner redraws from the now empty lists.
                        add_cusadapter.notifyDataSetChanged();
                        selectedExerciseIndex = 0;
                        break;
                    case 1:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        // The placeholder goes in first. This is what makes spinner position p
                        // line up with abClasses[p - 1] and abDrawables[p - 1].
                        exerciseList.add("Choose an exercise");
                        // The names come from AbGroup.maintitle. Their order must match ab_gifs
                        // and the abDrawables and abClasses arrays.
                        Collections.addAll(exerciseList, AbGroup.maintitle);
                        exerciseGifs.clear();
                        // Matches the placeholder name added above, so the gif list and the name
                        // list stay the same length.
                        exerciseGifs.add(gifDefault);
                        Integer ab_gifs[] = {R.drawable.subabhanginglegraisegif, R.drawable.subabhangingkneeraisegif,
                                R.drawable.subababrollergif, R.drawable.subabweightedcrunchesgif,
                                R.drawable.subabcrunchesgif, R.drawable.subabsitupsgif,
                                R.drawable.subabscissorkickgif, R.drawable.subabcablecrunchesgif,
                                R.drawable.subabreversecrunchesgif, R.drawable.subabsittingtwistgif,
                                R.drawable.subabkneetoelbowcrunchesgif, R.drawable.subabflutterkicksgif,
                                R.drawable.subabsidelegraisegif, R.drawable.subabelbowplankgif,
                                R.drawable.subabclimbersgif, R.drawable.subabplanksgif,
                                R.drawable.subabcrossbodycrunchgif, R.drawable.subabslegraisegif,
                                R.drawable.subquadsrowingmachinegif, R.drawable.subbackinvertedrowgif};
                        // Arrays.asList wraps the boxed array so addAll can append it after the
                        // placeholder.
                        exerciseGifs.addAll(Arrays.asList(ab_gifs));

                        // Moves the spinner back to the placeholder so no exercise from the
                        // previous group stays selected.
                        exerciseSpinner.setSelection(0);
                        // Set directly as well as through setSelection. Otherwise the save handler
                        // could read a stale index from the previous group. Example: position 15
                        // picked in Abdominals, then Neck chosen, where only positions 0 to 3
                        // exist.
                        selectedExerciseIndex = 0;
                        // Called last, after both lists are final, so the spinner shows the new
                        // group's names and gifs together.
                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Back group, following the same steps as case 1. BackGroup.maintitle and
                    // back_gifs must follow the order of backDrawables and backClasses.
                    case 2:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, BackGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer back_gifs[] = {R.drawable.subbackreversegripbentoverrowsgif, R.drawable.subbackhyperbackextensionsgif,
                                R.drawable.subbackonearmdumbellrowgif, R.drawable.subbackbentoveronearmlongbarrowgif,
                                R.drawable.subbackbentovertwoarmlongbarrowgif, R.drawable.subbackbumbellinclinerowgif,
                                R.drawable.subbackbentovertwodumbellrowgif, R.drawable.subbackbarbelldeadliftgif,
                                R.drawable.subbackwidegrippullupgif, R.drawable.subbackwidegripseatedcablerowgif,
                                R.drawable.subbackreversegripsmithmachinerowgif, R.drawable.subbackclosegrippulldowngif,
                                R.drawable.subhamscleandeadliftsgif, R.drawable.subshoulderreverseflyesgif,
                                R.drawable.subquadsrowingmachinegif, R.drawable.subshoulderreversepecdeckflyesgif,
                                R.drawable.subhamstringgoodmorningsgif, R.drawable.subbackinvertedrowgif,
                                R.drawable.subbackisorowmachinegif};
                        exerciseGifs.addAll(Arrays.asList(back_gifs));

                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Biceps group. The gif order must match bicepDrawables and bicepClasses
                    // position for position.
                    case 3:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, BicepGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer bicep_gifs[] = {R.drawable.subbicepinclinehammercurlsgif, R.drawable.subbicepwidegripstandingbarbellcurlgif,
                                R.drawable.subbicepspidercurlgif, R.drawable.subbicepezbarcurlgif,
                                R.drawable.subbicephammercurlsgif, R.drawable.subbicepconcentrationcurlsgif,
                                R.drawable.subbicepbarbellcurlsgif, R.drawable.subbicepmachinebicepcurlsgif,
                                R.drawable.subbicepdumbellbicepcurlsgif, R.drawable.subbicepclosegripezbarcurlgif,
                                R.drawable.sublatschinupsgif, R.drawable.subbicepslowcablecurlgif,
                                R.drawable.subbicepshighcablecurlgif, R.drawable.subbackinvertedrowgif,
                                R.drawable.subbackisorowmachinegif
                        };
                        exerciseGifs.addAll(Arrays.asList(bicep_gifs));

                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Calves group. It has eight exercises, so valid picks are positions 1 to 8.
                    case 4:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, CalvesGroup.maintitle);
                        exerciseGifs.clear();

                        exerciseGifs.add(gifDefault);
                        Integer calves_gifs[] = {R.drawable.subcalvesstandingcalfraisegif, R.drawable.subcalvesstandingdumbellcalfraisegif,
                                R.drawable.subcalvesseateddumbellcalfraisegif, R.drawable.subcalvesseatedbarbellcalfraisegif,
                                R.drawable.subcalvescalfpressonthelegpressmachinegif, R.drawable.subcalvesstandingbarbellcalfraisegif,
                                R.drawable.subcalvessmithmachinecalfraisegif, R.drawable.subquadsjumpingjacksgif
                        };
                        exerciseGifs.addAll(Arrays.asList(calves_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Chest group. Example: position 14 shows subtricepsdipsgif, and the exercise
                    // listener then takes chestClasses[13].
                    case 5:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, ChestGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer chest_gifs[] = {R.drawable.subchestpushupsgif, R.drawable.subchestdumbellbenchpressgif,
                                R.drawable.subchestdumbellflyesgif, R.drawable.subchestinclinedumbellpressgif,
                                R.drawable.subchestlowcablecrossovergif, R.drawable.subchestdeclinedumbellflyesgif,
                                R.drawable.subchestbarbellbenchpressgif, R.drawable.subchestinclinecableflyesgif,
                                R.drawable.subchestinclinepushupsgif, R.drawable.subchestdeclinepushupsgif,
                                R.drawable.subchestreversegripbarbellpressgif, R.drawable.subchestcableflyesgif,
                                R.drawable.subchestdeclinedumbellbenchpressgif, R.drawable.subtricepsdipsgif,
                                R.drawable.subtricepspushupsclosetricepposistiongif, R.drawable.subchestpecdeckflyesgif,
                                R.drawable.subchestinclinebarbellpressgif, R.drawable.subchestbenchdipsgif,
                                R.drawable.subchestseatedchestpressgif, R.drawable.subchestisoinclinepressgif
                        };

                        exerciseGifs.addAll(Arrays.asList(chest_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Glutes group. With twenty-eight exercises it is the longest list, and every
                    // entry's position must agree with glutesDrawables and glutesClasses.
                    case 6:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, GlutesGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer glutes_gifs[] = {R.drawable.subglutesbarbellglutebridgegif, R.drawable.subglutesbarbellhipthrustsgif,
                                R.drawable.subglutesoneleggedcablekickbackgif, R.drawable.subglutesbuttliftbridgegif,
                                R.drawable.subglutesstepupkneeraisegif, R.drawable.subglutesglutekickbackgif,
                                R.drawable.subglutessquatgif, R.drawable.subglutesweightedsquatgif,
                                R.drawable.subabclimbersgif, R.drawable.subquadbosugif,
                                R.drawable.subquadbodyweightsquatgif, R.drawable.subquadbarbellfrontsquatgif,
                                R.drawable.subquadgobletsquatgif, R.drawable.subquadweightedjumpsquatgif,
                                R.drawable.subquadboxjumpgif, R.drawable.subquadkettlebellpistalsquatgif,
                                R.drawable.subquadbarbellbacksquatgif, R.drawable.subquadsnatchgif,
                                R.drawable.subquadbarbellwalkinglungegif, R.drawable.subquadbodyweightlungegif,
                                R.drawable.subquaddumbellsquatgif, R.drawable.subquaddumbelllungegif,
                                R.drawable.subquadburpeegif, R.drawable.subhamscleandeadliftsgif,
                                R.drawable.subglutesbarbellsplitsquatgif, R.drawable.subhamstringssingledeadliftgif,
                                R.drawable.subhamstringgoodmorningsgif, R.drawable.subhamsromdeadliftswithdumbellsgif
                        };

                        exerciseGifs.addAll(Arrays.asList(glutes_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Lats group, sixteen exercises.
                    case 7:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, LatsGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer lats_gifs[] = {R.drawable.sublatspullupsgif, R.drawable.sublatsweightedpullupsgif,
                                R.drawable.sublatschinupsgif, R.drawable.sublatsvbarpulldownsgif,
                                R.drawable.sublatsmuscleupsgif, R.drawable.sublatsshotgunrowgif,
                                R.drawable.sublatsclosegriplatpulldownsgif, R.drawable.sublatsvbarpullupgif,
                                R.drawable.sublatsropestraightarmpulldowngif, R.drawable.sublatsropeclimbgif,
                                R.drawable.sublatswidegriplatpulldowngif, R.drawable.sublatsseatedrowgif,
                                R.drawable.sublatsbentoverrowgif, R.drawable.subquadsrowingmachinegif,
                                R.drawable.subbackinvertedrowgif, R.drawable.subbackisorowmachinegif
                        };

                        exerciseGifs.addAll(Arrays.asList(lats_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;

                    // Quads group, twenty-three exercises.
                    case 8:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, QuadGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer quad_gifs[] = {R.drawable.subquadbulgariansplitsquatgif, R.drawable.subquadbosugif,
                                R.drawable.subquadbodyweightsquatgif, R.drawable.subquadbarbellfrontsquatgif,
                                R.drawable.subquadgobletsquatgif, R.drawable.subquadlegpressgif,
                                R.drawable.subquadweightedjumpsquatgif, R.drawable.subquadboxjumpgif,
                                R.drawable.subquadkettlebellpistalsquatgif, R.drawable.subquadlegextensionsgif,
                                R.drawable.subquadbarbellbacksquatgif, R.drawable.subquadsinglelegpressgif,
                                R.drawable.subquadsnatchgif, R.drawable.subquadbarbellwalkinglungegif,
                                R.drawable.subquadbodyweightlungegif, R.drawable.subquaddumbellsquatgif,
                                R.drawable.subquaddumbelllungegif, R.drawable.subquadburpeegif,
                                R.drawable.subabclimbersgif, R.drawable.subhamscleandeadliftsgif,
                                R.drawable.subquadsrowingmachinegif, R.drawable.subquadsjumpingjacksgif,
                                R.drawable.subglutesbarbellsplitsquatgif
                        };

                        exerciseGifs.addAll(Arrays.asList(quad_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;

                    // Shoulder group, twenty-two exercises.
                    case 9:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, ShoulderGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer shoulder_gifs[] = {R.drawable.subshouldersinglearmlinearjammergif, R.drawable.subshouldersidelateraltofrontraisegif,
                                R.drawable.subshoulderstandingpalminonearmdumbellpressgif, R.drawable.subshouldercleanandpressgif,
                                R.drawable.subshoulderstandingmilitarypressgif, R.drawable.subshoulderonearmkettlebellpushpressgif,
                                R.drawable.subshoulderseatedbarbellmilitarypressgif, R.drawable.subshoulderonearmsidelateralsgif,
                                R.drawable.subshoulderdumbbelllateralraisegif, R.drawable.subshoulderseateddumbellpressgif,
                                R.drawable.subshoulderreverseflyesgif, R.drawable.subshoulderfacepullgif,
                                R.drawable.subforearmsfarmerswalkgif, R.drawable.subtrapsstandingdumbelluprightrowgif,
                                R.drawable.subtrapskettlebellsumogif, R.drawable.subshouldersdumbbellfrontraisegif,
                                R.drawable.subshouldersbarbellfrontraisegif, R.drawable.subshoulderssmithmachineohpgif,
                                R.drawable.subchestbenchdipsgif, R.drawable.subshoulderreversepecdeckflyesgif,
                                R.drawable.subbackinvertedrowgif, R.drawable.subchestisoinclinepressgif
                        };

                        exerciseGifs.addAll(Arrays.asList(shoulder_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Triceps group, fourteen exercises.
                    case 10:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, TricepGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer tricep_gifs[] = {R.drawable.subtricepsdipsgif, R.drawable.subtricepsdeclineezbartripcepextensiongif,
                                R.drawable.subtricepsclosegripbarbellbenchpressgif, R.drawable.subtricepstriceppushdownsgif,
                                R.drawable.subtricepskneelingtripepcablextensionsgif, R.drawable.subtricepsstandingdumbelltricepextensionsgif,
                                R.drawable.subtricepspushupsclosetricepposistiongif, R.drawable.subtricepstriceppushdownsropegif,
                                R.drawable.subtricepseatedtriceppressgif, R.drawable.subtricepskullcrushergif,
                                R.drawable.subchestreversegripbarbellpressgif, R.drawable.subchestbenchdipsgif,
                                R.drawable.subchestseatedchestpressgif, R.drawable.subchestisoinclinepressgif
                        };

                        exerciseGifs.addAll(Arrays.asList(tricep_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Traps group, nine exercises.
                    case 11:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, TrapGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer trap_gifs[] = {R.drawable.subtrapssmithmachineshruggif, R.drawable.subtrapsstandingdumbelluprightrowgif,
                                R.drawable.subtrapskettlebellsumogif, R.drawable.subtrapsdumbellshruggif,
                                R.drawable.subtrapscalfmachineshouldershruggif, R.drawable.subtrapsbarbellshruggif,
                                R.drawable.subtrapsbarbellshrugbehindthebackgif, R.drawable.subtrapscableshruggif,
                                R.drawable.subbackinvertedrowgif
                        };

                        exerciseGifs.addAll(Arrays.asList(trap_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Forearms group, five exercises. Position 12 in the muscle list matches the
                    // branch that reads the forearms arrays.
                    case 12:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, ForearmGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer forearm_gifs[] = {R.drawable.subforearmswristroatationwithstraightbargif, R.drawable.subforearmspalmdownwristcurloverbenchgif,
                                R.drawable.subforearmspalmupwristcurloverbenchgif, R.drawable.subforearmsfarmerswalkgif,
                                R.drawable.subforearmsseateddumbellwristcurlgif
                        };

                        exerciseGifs.addAll(Arrays.asList(forearm_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;

                    // Neck group, three exercises.
                    case 13:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, NeckGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer neck_gifs[] = {R.drawable.subnecklyingplateneckresistancegif, R.drawable.subnecksideneckstretchgif,
                                R.drawable.subneckchintocheststretchgif
                        };

                        exerciseGifs.addAll(Arrays.asList(neck_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                    // Hamstrings group, nine exercises, position 14 and the last entry of
                    // muscleGroupList.
                    case 14:
                        exerciseList.clear();
                        exerciseSpinner.setVisibility(View.VISIBLE);
                        exerciseList.add("Choose an exercise");
                        Collections.addAll(exerciseList, HamstringGroup.maintitle);
                        exerciseGifs.clear();
                        exerciseGifs.add(gifDefault);
                        Integer ham_gifs[] = {R.drawable.subhamsromdeadliftswithdumbellsgif, R.drawable.subhamscleandeadliftsgif,
                                R.drawable.subhamslyinglegcurlsgif, R.drawable.subhamsballlegcurlgif,
                                R.drawable.subglutesbarbellsplitsquatgif, R.drawable.subhamstringssingledeadliftgif,
                                R.drawable.subhamstringseatedlegcurlgif, R.drawable.subhamstringgoodmorningsgif,
                                R.drawable.subhamstringpronelegcurlgif
                        };

                        exerciseGifs.addAll(Arrays.asList(ham_gifs));
                        exerciseSpinner.setSelection(0);
                        selectedExerciseIndex = 0;

                        add_cusadapter.notifyDataSetChanged();
                        break;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioSelector);


        // Switches between typing a custom exercise and picking one from a muscle group. Each
        // branch shows one set of controls and hides the other, then sets isCustom so
        // getExerciseName reads the right source.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int optionSelected) {
                switch (optionSelected) {
                    // The exercise lists are emptied so no stale picked exercise remains. The set
                    // inputs are shown at once, because a custom name needs no spinner pick first.
                    case R.id.selectCustomExerciseName:
                        exerciseList.clear();
                        exerciseGifs.clear();
                        isCustom = true;  //selected custom
                        customMuscleGroupSpinner.setVisibility(View.VISIBLE);
                        // customExerciseEditText is assigned later in onCreate. This is fine
                        // because this callback only runs on a user change after onCreate has
                        // finished.
                        customExerciseEditText.setVisibility(View.VISIBLE);
                        muscleGroupSpinner.setVisibility(View.INVISIBLE);
                        exerciseSpinner.setVisibility(View.INVISIBLE);

                        enableSetsRepsWeightInputs();
                        customExerciseEditText.requestFocus();

                        // A custom exercise has no screen class. The add-photo icon stands in as
                        // its picture, and both values go to the workout model and the result
                        // intent.
                        selectedAssociatedClass = null;
                        selectedAssociatedDrawable = R.drawable.ic_add_a_photo;
                        break;
                    // Returning to picked mode resets the muscle group to its placeholder and
                    // hides the exercise spinner and set inputs. The user must then choose a group
                    // and an exercise again before saving.
                    case R.id.selectMuscleGroup:
                        isCustom = false; // selected choose an existing exercise
                        //hide the keyboard
                        try {
                            // getCurrentFocus() can return null when no view has focus. The empty
                            // catch absorbs that exception, so the mode switch goes ahead whether
                            // or not a keyboard was open.
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {

                        }
                        customMuscleGroupSpinner.setVisibility(View.INVISIBLE);
                        customExerciseEditText.setVisibility(View.INVISIBLE);
                        // Selecting position 0 runs the muscle listener's case 0 when the position
                        // changes. The explicit visibility calls and disableSetsRepsWeightInputs
                        // below apply the same hidden state directly.
                        muscleGroupSpinner.setSelection(0);
                        muscleGroupSpinner.setVisibility(View.VISIBLE);
                        exerciseSpinner.setVisibility(View.INVISIBLE);
                        disableSetsRepsWeightInputs();
                        break;
                }
            }
        });

        customExerciseEditText = (EditText) findViewById(R.id.customExerciseEditText);
        // Hidden at start together with the custom group spinner and the exercise spinner, so only
        // the radio choice and the muscle-group spinner are visible until the user acts.
        customExerciseEditText.setVisibility(View.INVISIBLE); //hidden until custom exercise is selected
        customMuscleGroupSpinner.setVisibility(View.INVISIBLE);
        exerciseSpinner.setVisibility(View.INVISIBLE);

        /**** Logic for addset button - add another set for the exercise *****/
        addsetBtn = (Button) findViewById(R.id.addsetBtn);

        // Appends one blank set. The three lists grow together so index i keeps the same set
        // across sets, reps and weight.
        addsetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Add a new set to the Sets, Reps, Weight
                CurrentWorkout.sets.add("-");
                CurrentWorkout.reps.add(0);
                CurrentWorkout.weight.add(0.00f);

                // The adapter is backed by CurrentWorkout.sets, so notifying it is enough to show
                // the new row.
                adapter.notifyDataSetChanged();

                // Scrolls to the new last row. Example: three sets become four, so
                // setSelection(3).
                addExerciseListView.setSelection(CurrentWorkout.sets.size() - 1);

            }
        });

        /**** Logic for save button - add the exercise to the workout *****/
        final Button saveAddExerciseBtn = (Button) findViewById(R.id.saveAddExerciseBtn);

        // Validates the name and the rows, then builds the reps and weight strings. It stores the
        // exercise in the workout, persists the map, logs it, refreshes the other lists, clears
        // the shared rows, and returns the data to the caller. Each failed check shows a message
        // and returns before anything is stored.
        saveAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null result or one of the exact "ERROR: ..." strings from getExerciseName is
                // turned into a user message below. Any other string is taken as the exercise
                // name.
                String exerciseName = getExerciseName();
                if (exerciseName == null) {
                    helperUtils.showCustomMessage(getApplicationContext(), "Please choose an exercise!");
                    return;
                }
                else if (exerciseName.equals("Choose an exercise")) {
                    helperUtils.showCustomMessage(getApplicationContext(), "Please choose an exercise!");
                    return;
                }
                else if (exerciseName.equals("ERROR: Please enter an exercise name!")) {
                    helperUtils.showCustomMessage(getApplicationContext(), "Please enter an exercise name!");
                    return;
                }
                else if (exerciseName.equals("ERROR: Exercise name contains illegal character ';'")) {
                    helperUtils.showCustomMessage(getApplicationContext(), "ERROR: Exercise name contains illegal character ';'");
                    return;
                }

                else if (CurrentWorkout.sets.size() == 0) {
                    helperUtils.showCustomMessage(getApplicationContext(), "Error - no sets in exercise!");
                    return;
                }

                String repsText = "";

                // Appends each set's reps followed by ';'. The loop runs to sets.size(), so reps
                // must have at least as many entries as sets.
                for (int sets = 0; sets < CurrentWorkout.sets.size(); sets++)
                    repsText = repsText + String.valueOf(CurrentWorkout.reps.get(sets)) + ";";

                // Drops the trailing ';'. Example: reps 10, 8 and 6 give "10;8;6;", then "10;8;6".
                repsText = repsText.substring(0, repsText.length() - 1);

                String weightText = "";

                // Weights are floats, so String.valueOf writes them with a decimal point. Example:
                // 20 and 22.5 give "20.0;22.5".
                for (int rep = 0; rep < CurrentWorkout.sets.size(); rep++)
                    weightText = weightText + String.valueOf(CurrentWorkout.weight.get(rep)) + ";";

                weightText = weightText.substring(0, weightText.length() - 1);

                // Read from the custom group spinner in both modes. Outside custom mode that
                // spinner keeps whatever it last showed, normally the placeholder.
                String temp_group = customMuscleGroupSpinner.getSelectedItem().toString();

                // An unchosen group is stored as "Other", the extra last entry of
                // customMuscleGroupList.
                if (temp_group.equals("Choose a muscle group"))
                    temp_group = "Other";

                // Stays null unless the box is checked. A checked box with an empty field passes
                // "" instead.
                String superSet = null;
                if (supersetCheckBox.isChecked())
                    superSet = supersetEditText.getText().toString();

                // The entry is looked up by the workout name from the launching intent. The set
                // count is the size of the sets list, matching the number of values joined into
                // repsText and weightText.
                MainWorkouts.workoutsMap.get(workoutname).addExerciseAndDataToWorkout(exerciseName,CurrentWorkout.sets.size(),repsText,
                        weightText,selectedAssociatedDrawable,selectedAssociatedClass,temp_group,null,superSet);

                // Persists the map right after the change, so the new exercise is written to
                // storage before the screen closes.
                helperUtils.saveWorkoutsMapToFile(getApplicationContext());

                // Logs the same values that were just stored.
                ApplicationOnCreateCode.logFireBaseAddExercise(workoutname,exerciseName,CurrentWorkout.sets.size(),repsText,
                        weightText,superSet);

                // Each shared list adapter is refreshed only if it has been created, so the views
                // bound to it show the new exercise.
                if (MyExercises.mel != null)
                    MyExercises.mel.notifyDataSetChanged();

                if (MainWorkouts.mcwl != null)
                    MainWorkouts.mcwl.notifyDataSetChanged();

                //after adding exercise...scroll the myExercises list view to bottom
                MyExercises.myExercisesListView.setSelection(MainWorkouts.workoutsMap.get(workoutname).getTotalExercisesForWorkout()-1);

                //clear the sets/reps/weight arrays
                CurrentWorkout.sets.clear();
                // Emptying all three shared lists means the next visit starts clean, and
                // initSetsRepsWeight then seeds a single blank row.
                CurrentWorkout.reps.clear();
                CurrentWorkout.weight.clear();

                // The result repeats everything passed to the workout model, so the caller can
                // read the new exercise without rereading the map.
                Intent i = new Intent();
                i.putExtra("exerciseName",exerciseName);
                i.putExtra("repsString",repsText);
                i.putExtra("weightString",weightText);
                i.putExtra("selectedAssociatedDrawable",selectedAssociatedDrawable);
                // A Class is Serializable, so it goes into the intent as a Serializable extra. It
                // is null for a custom exercise.
                i.putExtra("selectedAssociatedClass", selectedAssociatedClass);
                i.putExtra("customMuscleGroupName", temp_group);
                i.putExtra("superset", superSet);
                // RESULT_OK tells the caller to read the extras. finish() then returns to the
                // caller.
                setResult(RESULT_OK,i);
                finish();

            }
        });

        /**** Logic for cancel button **/
        Button cancelAddExerciseBtn = (Button) findViewById(R.id.cancelAddExerciseBtn);

        // Discards the entered rows by clearing all three shared lists, then reports
        // RESULT_CANCELED with no data. Without the clears, the rows would reappear the next time
        // this screen opens.
        cancelAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentWorkout.sets.clear();
                CurrentWorkout.reps.clear();
                CurrentWorkout.weight.clear();
                setResult(RESULT_CANCELED);
                finish();

            }
        });

        // Shows the superset name field only while the box is checked, and focuses it for typing.
        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else {
                    // Clearing the text on uncheck means a re-check starts empty. The save handler
                    // ignores the field while the box is unchecked anyway.
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });

        // Runs last, because it needs addsetBtn, assigned above, and the list view. The screen
        // therefore opens with set inputs hidden until an exercise or custom mode is chosen.
        disableSetsRepsWeightInputs();
        // The shared lists get at least one row before the first save. When the lists are empty,
        // this is also the blank row the user sees once the inputs are shown.
        initSetsRepsWeight();
    }


}
