/*
 * Shows a searchable list of exercises and opens the matching exercise screen when a row is
 * tapped. Three arrays hold the titles, the muscle-group subtitles and the drawable ids. A
 * background task copies the titles into a list and builds a GroupAdapterSearchable from all three
 * arrays. When the task finishes, the main thread attaches the adapter, reveals the list and
 * search box, and registers the click and text listeners. Typing filters the adapter, and a tap
 * reads the row's text from the adapter's filtered list and matches it against the titles to
 * choose which activity to start. Ad placement and menu setup depend on helperUtils.isPro and on
 * whether the screen has been paused before.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The fields are filled in onCreate before the loader task starts. That order matters because
 * onPreExecute and onPostExecute use list, inputSearch and loading, and doInBackground reads ctx.
 */
public class AllExercises extends AppCompatActivity {
    /**
     * Holds the Intent for the latest tap. Each branch of the click handler replaces it before
     * starting the activity, so it carries nothing from one tap to the next.
     */
    private Intent mi;
    private EditText inputSearch;
    /**
     * Starts false, so the first onPostResume after creation skips ad placement and leaves it to
     * onPostExecute. onPause sets it to true, and after that every resume places the ad again for
     * free users.
     */
    private Boolean fromPaused = false;
    /**
     * Built in doInBackground as a copy of maintitle's entries in array order. It is the full list
     * handed to the adapter; searching works through the adapter's filtered list, which the click
     * handler reads.
     */
    private ArrayList<String> items;
    /**
     * Set to this in onCreate, so the adapter constructor inside the nested task has the activity
     * as its context.
     */
    private Activity ctx;
    private ListView list;
    private ImageView loading;
    /**
     * Created on the background thread and read only from onPostExecute onward. The click listener
     * and the search listener both dereference it, so neither may run before the task completes.
     * Hiding the list and search box during loading enforces this.
     */
    private GroupAdapterSearchable adapter;

    /**
     * Exercise titles, 161 in all, in the same order as subtitle and imgid. Each title is also the
     * key the click handler compares the tapped text against, by index from 0 to 160. Inserting or
     * reordering a title therefore changes which branch it reaches, and the same change is needed
     * in the click chain and in both other arrays. Titles must stay distinct, because with a
     * duplicate only the first matching branch could ever run.
     */
    private final String[] maintitle ={
            //abs
            "Hanging Leg Raise","Hanging Knee Raise","Ab Roller","Weighted Crunches","Crunches","Situps","Scissor Kick",
            "Cable Crunches","Reverse Crunches","Sitting Twists","Knee-to-Elbow Crunches","Flutter Kicks","Side Leg Raise",
            "Elbow Plank","Climbers","Planks","Cross-Body Crunch",
            //back
            "Reverse Grip Bent-Over Rows","Hyperextensions (Back Extensions)","One-Arm Dumbbell Row","Bent Over One-Arm Long Bar Row",
            "Bent Over Two-Arm Long Bar Row","Dumbbell Incline Row","Bent Over Two-Dumbbell Row","Barbell Deadlift",
            //back and lats
            "Wide-Grip Pullup","Wide-Grip Seated Cable Row",
            "Reverse-Grip Smith Machine Row","Close-Grip Pulldown",
            //bicep
            "Incline Hammer Curls","Wide-Grip Standing Barbell Curl","Spider Curl","EZ-Bar Curl",
            "Hammer Curls","Concentration Curls","Barbell Curl","Machine Bicep Curl",
            "Dumbbell Bicep Curl","Close-Grip EZ Bar Curl",
            //calves
            "Standing Calf Raise","Standing Dumbbell Calf Raise","Seated Dumbbell Calf Raise",
            "Seated Barbell Calf Raise","Calf Press On Leg Press Machine","Standing Barbell Calf Raise",
            "Smith Machine Calf Raise",
            //chest
            "Pushups","Dumbbell Bench Press","Dumbbell Flyes","Incline Dumbbell Press",
            "Low Cable Crossover","Decline Dumbbell Flyes","Barbell Bench Press","Incline Cable Flyes",
            "Incline Pushups","Decline Pushups","Reverse-Grip Barbell Press","Cable Fly","Decline Dumbbell Bench Press",
            //forearm
            "Wrist Rotations with Straight Bar","Palms-Down Wrist Curl Over Bench","Palms-Up Wrist Curl Over Bench",
            "Farmers Walk","Seated Dumbbell Wrist Curl",
            //glutes
            "Barbell Glute Bridge","Barbell Hip Thrust","One-Legged Cable Kickback","Butt Lift (Bridge)",
            "Step-Up with Knee Raise","Glute Kickback","Squat","Weighted Squat",
            //hamstrings
            "Romanian Deadlift With Dumbbells","Clean Deadlift",
            "Lying Leg Curls","Ball Leg Curl",
            //lats
            "Pullups","Weighted Pullups","Chinups","V-Bar Pulldown","Muscle Up",
            "Shotgun Row","Close-Grip Front Lat Pulldown","V-Bar Pullup","Rope Straight-Arm Pulldown",
            "Rope Climb","Wide-Grip Lat Pulldown","Seated Row","Bent Over Row",
            //neck
            "Lying Plate Neck Resistance","Side Neck Stretch","Chin To Chest Stretch",
            //quads
            "Bulgarian Split Squat","BOSU Ball Squat","Bodyweight Squat","Barbell Front Squat",
            "Goblet Squat","Leg Press","Weighted Jump Squat","Box Jump","Kettlebell Pistol Squat","Leg Extensions",
            "Barbell Back Squat","Single-Leg Press","Snatch","Barbell Walking Lunge",
            "Bodyweight Lunge",
            "Dumbbell Squat","Dumbbell Lunge",
            //quads and glutes
            "Burpee",
            //shoulders
            "Single-Arm Linear Jammer",
            "Side Laterals to Front Raise",
            "Standing One-Arm Dumbbell Press",
            "Clean and Press",
            "Standing Military Press",
            "One-Arm Kettlebell Push Press",
            "Seated Barbell Military Press",
            "One-Arm Side Laterals","Dumbbell Lateral Raise",
            "Seated Dumbbell Press",
            "Reverse Flyes",
            "Face Pull",
            //traps
            "Smith Machine Shrug",
            "Standing Dumbbell Upright Row",
            "Kettlebell Sumo High Pull",
            "Dumbbell Shrug",
            "Calf-Machine Shoulder Shrug",
            "Barbell Shrug","Barbell Shrug Behind The Back",
            "Cable Shrug",
            //triceps
            "Dips","Decline EZ Bar Tricep Extension",
            "Close-Grip Barbell Bench Press",
            "Tricep Pushdown","Kneeling Cable Tricep Extension",
            "Dumbbell Tricep Extension","Close-Grip Pushups",
            "Tricep Pushdown With Rope","Seated Tricep Press",
            "Skullcrusher",
            //chest
            "Pec Deck Flyes","Incline Barbell Bench Press",
            //shoulders
            "Dumbbell Front Raise","Barbell Front Raise",
            //abs
            "Leg Raise",
            //biceps
            "Low Cable Curl","High Cable Curl",
            //machines and cardio
            "Rowing Machine","Smith Machine OHP","Jumping Jacks",

            "Bench Dips",
            "Reverse Pec Deck Flyes",
            "Barbell Split Squat",
            "Single Leg Deadlift",
            "Seated Leg Curl",
            "Good Mornings",
            "Inverted Row",
            "Prone Leg Curl",
            "Seated Chest Press",
            "ISO Incline Press",
            "ISO Row Machine"

    };

    /**
     * Muscle groups for each exercise, one string per title, also 161 entries long. Several groups
     * are joined with "/" inside a single string. The section comments here sit in slightly
     * different places than in maintitle, but the counts still line up. For example, index 109 is
     * "Quads/Glutes" for "Burpee", and index 147 is the five-group string for "Rowing Machine".
     */
    private final String[] subtitle ={
            //abs
            "Abdominals","Abdominals","Abdominals","Abdominals","Abdominals","Abdominals","Abdominals/Hip Flexor",
            "Abdominals","Abdominals","Abdominals/Obliques","Abdominals/Obliques","Abdominals/Hip Flexor","Abdominals",
            "Abdominals","Abdominals/Glutes/Hip Flexor/Quads","Abdominals","Abdominals/Obliques",
            //back
            "Middle Back","Lower Back","Middle Back/Lats","Middle Back/Lats",
            "Middle Back/Lats","Middle Back/Lats","Middle Back/Lats","Lower Back/Glutes/Hamstrings",
            //back and lats
            "Middle Back/Lats","Middle Back/Lats",
            "Lower/Upper/Middle Back","Middle Back/Lats",
            //biceps
            "Biceps","Biceps","Biceps","Biceps","Biceps","Biceps","Biceps",
            "Biceps","Biceps","Biceps",
            //calves
            "Calves","Calves","Calves","Calves","Calves","Calves","Calves",
            //chest
            "Chest","Chest","Chest","Chest","Chest","Chest","Chest",
            "Chest","Chest","Chest","Chest/Triceps","Chest","Chest",
            //forearm
            "Forearms","Forearms","Forearms","Forearms/Shoulders","Forearms",
            //glutes
            "Glutes","Glutes","Glutes","Glutes","Glutes/Quads","Glutes","Glutes/Quads","Glutes/Quads",
            //hamstrings
            "Hamstrings","Glutes/Hamstrings/Lower Back/Quads","Hamstrings","Hamstrings",
            //lats
            "Lats/Middle Back","Lats/Middle Back","Lats/Biceps","Lats/Middle Back",
            "Lats/Middle Back/Shoulders/Triceps/Chest","Lats/Middle Back","Lats/Middle Back",
            "Lats/Middle Back","Lats","Lats/Middle Back",
            "Lats/Middle Back","Lats/Middle Back","Lats/Middle Back",
            //neck
            "Neck","Neck","Neck",
            //quads
            "Quads","Quads/Glutes","Quads/Glutes","Quads/Glutes",
            "Quads/Glutes","Quads","Quads/Glutes","Quads/Glutes",
            "Quads/Glutes","Quads","Quads/Glutes","Quads",
            "Quads/Glutes","Quads/Glutes","Quads/Glutes",
            //quads/glutes
            "Quads/Glutes",
            "Quads/Glutes",
            //quads and glutes
            "Quads/Glutes",
            //shoulders
            "Shoulders",
            "Shoulders",
            "Shoulders",
            "Shoulders",
            "Shoulders",
            "Shoulders",
            "Shoulders",
            "Shoulders","Shoulders",
            "Shoulders",
            "Shoulders/Middle Back",
            "Shoulders",
            //traps
            "Traps",
            "Traps/Shoulders",
            "Traps/Shoulders",
            "Traps",
            "Traps",
            "Traps","Traps",
            "Traps",
            //triceps
            "Triceps/Chest","Triceps",
            "Triceps",
            "Triceps","Triceps",
            "Triceps","Triceps/Chest",
            "Triceps","Triceps",
            "Triceps", "Chest", "Chest", "Shoulders", "Shoulders", "Abdominals", "Biceps", "Biceps",
            "Lats/Middle Back/Lower Back/Quads/Abdominals",
            "Shoulders",
            "Quads/Calves",
            "Triceps/Chest/Shoulders",
            "Middle Back/Lower Back/Shoulders",
            "Quads/Glutes/Hamstrings",
            "Glutes/Hamstrings",
            "Hamstrings",
            "Glutes/Hamstrings/Lower Back",
            "Lats/Shoulders/Biceps/Traps/Middle Back/Abdominals",
            "Hamstrings",
            "Chest/Triceps",
            "Chest/Triceps/Shoulders",
            "Lats/Middle Back/Biceps"

    };

    /**
     * Drawable resource ids held as Integer objects, 161 entries, in the same order as maintitle.
     * A new exercise needs its drawable added at the same index as its title and subtitle, or the
     * later rows shift against their pictures.
     */
    private final Integer[] imgid={
            //abs
            R.drawable.subabhanginglegraisegif,R.drawable.subabhangingkneeraisegif,R.drawable.subababrollergif,
            R.drawable.subabweightedcrunchesgif,R.drawable.subabcrunchesgif,R.drawable.subabsitupsgif,
            R.drawable.subabscissorkickgif,R.drawable.subabcablecrunchesgif,R.drawable.subabreversecrunchesgif,
            R.drawable.subabsittingtwistgif,R.drawable.subabkneetoelbowcrunchesgif,R.drawable.subabflutterkicksgif,
            R.drawable.subabsidelegraisegif,R.drawable.subabelbowplankgif,R.drawable.subabclimbersgif,
            R.drawable.subabplanksgif,R.drawable.subabcrossbodycrunchgif,
            //back
            R.drawable.subbackreversegripbentoverrowsgif,R.drawable.subbackhyperbackextensionsgif,
            R.drawable.subbackonearmdumbellrowgif,R.drawable.subbackbentoveronearmlongbarrowgif,
            R.drawable.subbackbentovertwoarmlongbarrowgif,R.drawable.subbackbumbellinclinerowgif,
            R.drawable.subbackbentovertwodumbellrowgif,R.drawable.subbackbarbelldeadliftgif,
            //back and lats
            R.drawable.subbackwidegrippullupgif,R.drawable.subbackwidegripseatedcablerowgif,
            R.drawable.subbackreversegripsmithmachinerowgif,R.drawable.subbackclosegrippulldowngif,
            //biceps
            R.drawable.subbicepinclinehammercurlsgif,R.drawable.subbicepwidegripstandingbarbellcurlgif,
            R.drawable.subbicepspidercurlgif,R.drawable.subbicepezbarcurlgif,
            R.drawable.subbicephammercurlsgif,R.drawable.subbicepconcentrationcurlsgif,
            R.drawable.subbicepbarbellcurlsgif,R.drawable.subbicepmachinebicepcurlsgif,
            R.drawable.subbicepdumbellbicepcurlsgif,R.drawable.subbicepclosegripezbarcurlgif,
            //calves
            R.drawable.subcalvesstandingcalfraisegif,R.drawable.subcalvesstandingdumbellcalfraisegif,
            R.drawable.subcalvesseateddumbellcalfraisegif,R.drawable.subcalvesseatedbarbellcalfraisegif,
            R.drawable.subcalvescalfpressonthelegpressmachinegif,R.drawable.subcalvesstandingbarbellcalfraisegif,
            R.drawable.subcalvessmithmachinecalfraisegif,
            //chest
            R.drawable.subchestpushupsgif,R.drawable.subchestdumbellbenchpressgif,
            R.drawable.subchestdumbellflyesgif,R.drawable.subchestinclinedumbellpressgif,
            R.drawable.subchestlowcablecrossovergif,R.drawable.subchestdeclinedumbellflyesgif,
            R.drawable.subchestbarbellbenchpressgif,R.drawable.subchestinclinecableflyesgif,
            R.drawable.subchestinclinepushupsgif,R.drawable.subchestdeclinepushupsgif,
            R.drawable.subchestreversegripbarbellpressgif,R.drawable.subchestcableflyesgif,
            R.drawable.subchestdeclinedumbellbenchpressgif,
            //forearm
            R.drawable.subforearmswristroatationwithstraightbargif,R.drawable.subforearmspalmdownwristcurloverbenchgif,
            R.drawable.subforearmspalmupwristcurloverbenchgif,R.drawable.subforearmsfarmerswalkgif,
            R.drawable.subforearmsseateddumbellwristcurlgif,
            //glutes
            R.drawable.subglutesbarbellglutebridgegif,R.drawable.subglutesbarbellhipthrustsgif,
            R.drawable.subglutesoneleggedcablekickbackgif,R.drawable.subglutesbuttliftbridgegif,
            R.drawable.subglutesstepupkneeraisegif,R.drawable.subglutesglutekickbackgif,
            R.drawable.subglutessquatgif,R.drawable.subglutesweightedsquatgif,
            //hamstrings
            R.drawable.subhamsromdeadliftswithdumbellsgif,R.drawable.subhamscleandeadliftsgif,
            R.drawable.subhamslyinglegcurlsgif,R.drawable.subhamsballlegcurlgif,
            //lats
            R.drawable.sublatspullupsgif,R.drawable.sublatsweightedpullupsgif,
            R.drawable.sublatschinupsgif,R.drawable.sublatsvbarpulldownsgif,
            R.drawable.sublatsmuscleupsgif,R.drawable.sublatsshotgunrowgif,
            R.drawable.sublatsclosegriplatpulldownsgif,R.drawable.sublatsvbarpullupgif,
            R.drawable.sublatsropestraightarmpulldowngif,R.drawable.sublatsropeclimbgif,
            R.drawable.sublatswidegriplatpulldowngif,R.drawable.sublatsseatedrowgif,
            R.drawable.sublatsbentoverrowgif,
            //neck
            R.drawable.subnecklyingplateneckresistancegif,R.drawable.subnecksideneckstretchgif,
            R.drawable.subneckchintocheststretchgif,
            //quads
            R.drawable.subquadbulgariansplitsquatgif,R.drawable.subquadbosugif,
            R.drawable.subquadbodyweightsquatgif,R.drawable.subquadbarbellfrontsquatgif,
            R.drawable.subquadgobletsquatgif,R.drawable.subquadlegpressgif,
            R.drawable.subquadweightedjumpsquatgif,R.drawable.subquadboxjumpgif,
            R.drawable.subquadkettlebellpistalsquatgif,R.drawable.subquadlegextensionsgif,
            R.drawable.subquadbarbellbacksquatgif,R.drawable.subquadsinglelegpressgif,
            R.drawable.subquadsnatchgif,R.drawable.subquadbarbellwalkinglungegif,
            R.drawable.subquadbodyweightlungegif,
            R.drawable.subquaddumbellsquatgif,R.drawable.subquaddumbelllungegif,
            //quads and glutes
            R.drawable.subquadburpeegif,
            //shoulders
            R.drawable.subshouldersinglearmlinearjammergif,
            R.drawable.subshouldersidelateraltofrontraisegif,
            R.drawable.subshoulderstandingpalminonearmdumbellpressgif,
            R.drawable.subshouldercleanandpressgif,
            R.drawable.subshoulderstandingmilitarypressgif,
            R.drawable.subshoulderonearmkettlebellpushpressgif,
            R.drawable.subshoulderseatedbarbellmilitarypressgif,
            R.drawable.subshoulderonearmsidelateralsgif,R.drawable.subshoulderdumbbelllateralraisegif,
            R.drawable.subshoulderseateddumbellpressgif,
            R.drawable.subshoulderreverseflyesgif,
            R.drawable.subshoulderfacepullgif,
            //traps
            R.drawable.subtrapssmithmachineshruggif,
            R.drawable.subtrapsstandingdumbelluprightrowgif,
            R.drawable.subtrapskettlebellsumogif,
            R.drawable.subtrapsdumbellshruggif,
            R.drawable.subtrapscalfmachineshouldershruggif,
            R.drawable.subtrapsbarbellshruggif,R.drawable.subtrapsbarbellshrugbehindthebackgif,
            R.drawable.subtrapscableshruggif,
            //triceps
            R.drawable.subtricepsdipsgif,R.drawable.subtricepsdeclineezbartripcepextensiongif,
            R.drawable.subtricepsclosegripbarbellbenchpressgif,
            R.drawable.subtricepstriceppushdownsgif,R.drawable.subtricepskneelingtripepcablextensionsgif,
            R.drawable.subtricepsstandingdumbelltricepextensionsgif,R.drawable.subtricepspushupsclosetricepposistiongif,
            R.drawable.subtricepstriceppushdownsropegif,R.drawable.subtricepseatedtriceppressgif,
            R.drawable.subtricepskullcrushergif,
            //chest
            R.drawable.subchestpecdeckflyesgif,R.drawable.subchestinclinebarbellpressgif,
            //shoulders
            R.drawable.subshouldersdumbbellfrontraisegif,R.drawable.subshouldersbarbellfrontraisegif,
            //abs
            R.drawable.subabslegraisegif,
            //biceps
            R.drawable.subbicepslowcablecurlgif,R.drawable.subbicepshighcablecurlgif,
            //machines and cardio
            R.drawable.subquadsrowingmachinegif,R.drawable.subshoulderssmithmachineohpgif,
            R.drawable.subquadsjumpingjacksgif,

            R.drawable.subchestbenchdipsgif,
            R.drawable.subshoulderreversepecdeckflyesgif,
            R.drawable.subglutesbarbellsplitsquatgif,
            R.drawable.subhamstringssingledeadliftgif,
            R.drawable.subhamstringseatedlegcurlgif,
            R.drawable.subhamstringgoodmorningsgif,
            R.drawable.subbackinvertedrowgif,
            R.drawable.subhamstringpronelegcurlgif,
            R.drawable.subchestseatedchestpressgif,
            R.drawable.subchestisoinclinepressgif,
            R.drawable.subbackisorowmachinegif

    };


    /**
     * Chooses the layout by helperUtils.isPro. Both layouts must provide backArrowBlackIV,
     * loading, list_view and inputSearch, because the lookups below run on either path. Only the
     * free layout's adViewParentLayout is needed, since the ad code looks it up only when isPro is
     * false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(helperUtils.isPro) {
            setContentView(R.layout.allexercisespro);
        } else {
            setContentView(R.layout.allexercisesfree);
        }

        ctx = this;

        // The back arrow behaves like the system back button by calling onBackPressed.
        final ImageView backIV = findViewById(R.id.backArrowBlackIV);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These views are looked up before the task starts because onPreExecute runs on this
        // thread inside executeOnExecutor and changes their visibility straight away.
        loading = findViewById(R.id.loading);
        list=(ListView) findViewById(R.id.list_view);
        inputSearch = (EditText) findViewById(R.id.inputSearch);

        (new loadDataForActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Only records that the screen has been paused, so the next onPostResume can tell a return
     * apart from the first showing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        fromPaused = true;
    }

    /**
     * Runs on every resume, including the first. menuState is stored before setupMainMenu is
     * called with this activity; keep that order if either line moves.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);

        // On the first resume fromPaused is still false, so free users get their ad from
        // onPostExecute instead. On each later resume, such as after returning from an exercise
        // screen, the ad is placed here again. Pro users never reach placeAd from this method.
        if(fromPaused && !helperUtils.isPro) {
            LinearLayout l = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)this.getApplication()).placeAd(l);
        }
    }

    /**
     * Loads the list data off the main thread. onPreExecute and onPostExecute run on the UI thread
     * on either side of doInBackground. The task is started on THREAD_POOL_EXECUTOR, so it runs in
     * the shared pool rather than waiting in the default serial queue behind other AsyncTasks.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Hides the list and the search box while loading, so no tap or keystroke can reach
            // the adapter before it exists. The loading image shows in their place.
            list.setVisibility(View.INVISIBLE);
            inputSearch.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // A new list on every run. Collections.addAll appends all 161 titles in array order,
            // so position i of items holds maintitle[i] when the adapter is built.
            items = new ArrayList<>();
            Collections.addAll(items,maintitle);

            // Only constructs the adapter. Attaching it to the ListView touches a view, so that
            // waits for onPostExecute on the main thread. The row layout allexercisesgroupadapter
            // is passed along with items, subtitle and imgid.
            adapter = new GroupAdapterSearchable(ctx, R.layout.allexercisesgroupadapter, items, subtitle,imgid);
            // The result type is Void, so null is the only possible return; the adapter reaches
            // onPostExecute through the field instead.
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, so adapter is set by the time any
         * line here runs.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Places the free user's ad on first load. onPostResume skips it at that point because
            // fromPaused is still false.
            if(!helperUtils.isPro) {
                LinearLayout l = (LinearLayout) findViewById(R.id.adViewParentLayout);
                ((ApplicationOnCreateCode)getApplication()).placeAd(l);
            }

            // The adapter has to be attached before the rows appear, and the click listener set
            // below reads adapter.filtered to resolve a tap.
            list.setAdapter(adapter);

            list.setVisibility(View.VISIBLE);
            inputSearch.setVisibility(View.VISIBLE);
            // Focus is requested only after the search box is visible again, because a view that
            // is invisible cannot take focus.
            inputSearch.requestFocus();
            loading.setVisibility(View.INVISIBLE);
            // Rows are matched by their text, not their position. itemPosition indexes the
            // adapter's current filtered list, whose order and length change with the search, so
            // it cannot serve directly as an index into maintitle.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                    // Each else-if compares the tapped row's text with one title, starting at
                    // index 0, and the first exact, case-sensitive match chooses the activity. For
                    // a row showing "Hammer Curls", the comparisons fail for indices 0 through 32
                    // and succeed at 33, which starts wohammercurls. Text that matches no title
                    // falls through every branch and nothing starts. Each condition repeats the
                    // get call, so a match at index 160 costs 161 lookups and comparisons.
                    if (adapter.filtered.get(itemPosition).equals(maintitle[0])) {
                        // Index 0 is "Hanging Leg Raise". Because equals needs the whole string to
                        // match, the later "Leg Raise" at index 144 never lands here.
                        mi = new Intent(view.getContext(), wohanginglegraise.class);
                        // CLEAR_TOP together with SINGLE_TOP means that when the target is already
                        // in the task, the activities above it are removed and that instance
                        // receives the Intent through onNewIntent, instead of a second copy being
                        // stacked. Every branch uses the same pair of flags.
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Every branch starts the activity for a result with request code 0, so
                        // the code alone cannot tell which exercise screen is returning.
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[1])) {
                        // Index 1, "Hanging Knee Raise", the second entry of the abs block, opens
                        // wohangingkneeraise.
                        mi = new Intent(view.getContext(), wohangingkneeraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[2])) {
                        // Index 2 matches the text "Ab Roller" exactly and opens woabroller.
                        mi = new Intent(view.getContext(), woabroller.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[3])) {
                        // Index 3 is "Weighted Crunches". It is distinct from plain "Crunches" at
                        // index 4 because the match is on the whole string.
                        mi = new Intent(view.getContext(), woweightedcrunches.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[4])) {
                        // Index 4, "Crunches", is reached only after "Weighted Crunches" has
                        // failed to match, and opens wocrunches.
                        mi = new Intent(view.getContext(), wocrunches.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[5])) {
                        // Index 5, "Situps", subtitled "Abdominals", opens wositups.
                        mi = new Intent(view.getContext(), wositups.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[6])) {
                        // Index 6, "Scissor Kick", is the first title whose subtitle adds "Hip
                        // Flexor". It opens woscissorkick.
                        mi = new Intent(view.getContext(), woscissorkick.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[7])) {
                        // Index 7 matches "Cable Crunches" and opens wocablecrunches.
                        mi = new Intent(view.getContext(), wocablecrunches.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[8])) {
                        // Index 8 matches "Reverse Crunches" and opens woreversecrunches.
                        mi = new Intent(view.getContext(), woreversecrunches.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[9])) {
                        // Index 9 is the plural "Sitting Twists", while the class it opens is
                        // named wosittingtwist.
                        mi = new Intent(view.getContext(), wosittingtwist.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[10])) {
                        // Index 10 matches "Knee-to-Elbow Crunches", hyphens included, and opens
                        // wokneetoelbowcrunches.
                        mi = new Intent(view.getContext(), wokneetoelbowcrunches.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[11])) {
                        // Index 11 matches "Flutter Kicks" and opens woflutterkick.
                        mi = new Intent(view.getContext(), woflutterkick.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[12])) {
                        // Index 12 matches "Side Leg Raise" and opens wosidelegraise.
                        mi = new Intent(view.getContext(), wosidelegraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[13])) {
                        // Index 13, "Elbow Plank", is checked before "Planks" at index 15; both
                        // titles are distinct, so each reaches its own branch.
                        mi = new Intent(view.getContext(), woelbowplank.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[14])) {
                        // Index 14, "Climbers", has the longest abs subtitle, which lists four
                        // groups. It opens woclimbers.
                        mi = new Intent(view.getContext(), woclimbers.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[15])) {
                        // Index 15 matches "Planks" and opens woplanks.
                        mi = new Intent(view.getContext(), woplanks.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[16])) {
                        // Index 16, "Cross-Body Crunch", is the last title in the abs block. It
                        // opens wocrossbodycrunch.
                        mi = new Intent(view.getContext(), wocrossbodycrunch.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[17])) {
                        // Index 17, "Reverse Grip Bent-Over Rows", is the first title of the back
                        // block and opens woreversegripbentoverrows.
                        mi = new Intent(view.getContext(), woreversegripbentoverrows.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[18])) {
                        // Index 18 must match "Hyperextensions (Back Extensions)" in full,
                        // parentheses included, to open wohyperextensions.
                        mi = new Intent(view.getContext(), wohyperextensions.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[19])) {
                        // Index 19 matches "One-Arm Dumbbell Row" and opens woonearmdumbbellrow.
                        mi = new Intent(view.getContext(), woonearmdumbbellrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[20])) {
                        // Index 20 matches "Bent Over One-Arm Long Bar Row" and opens
                        // wobentoveronearmlongbarrow.
                        mi = new Intent(view.getContext(), wobentoveronearmlongbarrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[21])) {
                        // Index 21 matches "Bent Over Two-Arm Long Bar Row" and opens
                        // wobentovertwoarmlongbarrow.
                        mi = new Intent(view.getContext(), wobentovertwoarmlongbarrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[22])) {
                        // Index 22 matches "Dumbbell Incline Row" and opens wodumbbellinclinerow.
                        mi = new Intent(view.getContext(), wodumbbellinclinerow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[23])) {
                        // Index 23 matches "Bent Over Two-Dumbbell Row" and opens
                        // wobentovertwodumbbellrow.
                        mi = new Intent(view.getContext(), wobentovertwodumbbellrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[24])) {
                        // Index 24, "Barbell Deadlift", closes the back block and opens
                        // wobarbelldeadlift.
                        mi = new Intent(view.getContext(), wobarbelldeadlift.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[25])) {
                        // Index 25, "Wide-Grip Pullup", starts the back-and-lats group. It is not
                        // the same string as "Pullups" at index 76.
                        mi = new Intent(view.getContext(), wowidegrippullup.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[26])) {
                        // Index 26 matches "Wide-Grip Seated Cable Row" and opens
                        // wowidegripseatedcablerow.
                        mi = new Intent(view.getContext(), wowidegripseatedcablerow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[27])) {
                        // Index 27 matches "Reverse-Grip Smith Machine Row" and opens
                        // woreversegripsmithmachinerow.
                        mi = new Intent(view.getContext(), woreversegripsmithmachinerow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[28])) {
                        // Index 28 matches "Close-Grip Pulldown" and opens woclosegrippulldown.
                        mi = new Intent(view.getContext(), woclosegrippulldown.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[29])) {
                        // Index 29, "Incline Hammer Curls", begins the biceps block. It does not
                        // catch "Hammer Curls", because equals compares whole strings.
                        mi = new Intent(view.getContext(), woinclinehammercurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[30])) {
                        // Index 30 matches "Wide-Grip Standing Barbell Curl" and opens
                        // wowidegripstandingbarbellcurl.
                        mi = new Intent(view.getContext(), wowidegripstandingbarbellcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[31])) {
                        // Index 31 matches "Spider Curl" and opens wospidercurl.
                        mi = new Intent(view.getContext(), wospidercurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[32])) {
                        // Index 32, "EZ-Bar Curl", is written with a hyphen, unlike "Close-Grip EZ
                        // Bar Curl" at index 38. It opens woezbarcurl.
                        mi = new Intent(view.getContext(), woezbarcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[33])) {
                        // Index 33 matches "Hammer Curls" and opens wohammercurls; this is the
                        // case traced above the chain.
                        mi = new Intent(view.getContext(), wohammercurls.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[34])) {
                        // Index 34 matches "Concentration Curls" and opens woconcentrationcurls.
                        mi = new Intent(view.getContext(), woconcentrationcurls.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[35])) {
                        // Index 35 matches "Barbell Curl" and opens wobarbellcurl.
                        mi = new Intent(view.getContext(), wobarbellcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[36])) {
                        // Index 36 matches "Machine Bicep Curl" and opens womachinebicepcurl.
                        mi = new Intent(view.getContext(), womachinebicepcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[37])) {
                        // Index 37 matches "Dumbbell Bicep Curl" and opens wodumbbellbicepcurl.
                        mi = new Intent(view.getContext(), wodumbbellbicepcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[38])) {
                        // Index 38, "Close-Grip EZ Bar Curl", is the last biceps title in the
                        // first run and opens woclosegripezbarcurl.
                        mi = new Intent(view.getContext(), woclosegripezbarcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[39])) {
                        // Index 39, "Standing Calf Raise", is the first of seven calves entries
                        // and opens wostandingcalfraise.
                        mi = new Intent(view.getContext(), wostandingcalfraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[40])) {
                        // Index 40 matches "Standing Dumbbell Calf Raise" and opens
                        // wostandingdumbellcalfraise.
                        mi = new Intent(view.getContext(), wostandingdumbellcalfraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[41])) {
                        // Index 41 matches "Seated Dumbbell Calf Raise" and opens
                        // woseateddumbellcalfraise.
                        mi = new Intent(view.getContext(), woseateddumbellcalfraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[42])) {
                        // Index 42 matches "Seated Barbell Calf Raise" and opens
                        // woseatedbarbellcalfraise.
                        mi = new Intent(view.getContext(), woseatedbarbellcalfraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[43])) {
                        // Index 43 matches "Calf Press On Leg Press Machine", with its capitalised
                        // "On", and opens wocalfpressonlegpressmachine.
                        mi = new Intent(view.getContext(), wocalfpressonlegpressmachine.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[44])) {
                        // Index 44 matches "Standing Barbell Calf Raise" and opens
                        // wostandingbarbellcalfraise.
                        mi = new Intent(view.getContext(), wostandingbarbellcalfraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[45])) {
                        // Index 45, "Smith Machine Calf Raise", ends the calves block and opens
                        // wosmithmachinecalfraise.
                        mi = new Intent(view.getContext(), wosmithmachinecalfraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[46])) {
                        // Index 46, "Pushups", starts the chest block. It is not the same string
                        // as "Incline Pushups", "Decline Pushups" or "Close-Grip Pushups".
                        mi = new Intent(view.getContext(), wopushups.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[47])) {
                        // Index 47 matches "Dumbbell Bench Press" and opens wodumbellbenchpress.
                        mi = new Intent(view.getContext(), wodumbellbenchpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[48])) {
                        // Index 48 matches "Dumbbell Flyes" and opens wodumbellflyes.
                        mi = new Intent(view.getContext(), wodumbellflyes.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[49])) {
                        // Index 49 matches "Incline Dumbbell Press" and opens
                        // woinclinedumbbellpress.
                        mi = new Intent(view.getContext(), woinclinedumbbellpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[50])) {
                        // Index 50 matches "Low Cable Crossover" and opens wolowcablecrossover.
                        mi = new Intent(view.getContext(), wolowcablecrossover.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[51])) {
                        // Index 51 matches "Decline Dumbbell Flyes" and opens
                        // wodeclinedumbbellflyes.
                        mi = new Intent(view.getContext(), wodeclinedumbbellflyes.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[52])) {
                        // Index 52, "Barbell Bench Press", differs from "Close-Grip Barbell Bench
                        // Press" at 132 and "Incline Barbell Bench Press" at 141.
                        mi = new Intent(view.getContext(), wobarbellbenchpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[53])) {
                        // Index 53 matches "Incline Cable Flyes" and opens woinclinecableflyes.
                        mi = new Intent(view.getContext(), woinclinecableflyes.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[54])) {
                        // Index 54 matches "Incline Pushups" and opens woinclinepushup.
                        mi = new Intent(view.getContext(), woinclinepushup.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[55])) {
                        // Index 55 matches "Decline Pushups" and opens wodeclinepushup.
                        mi = new Intent(view.getContext(), wodeclinepushup.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[56])) {
                        // Index 56, "Reverse-Grip Barbell Press", is subtitled "Chest/Triceps" and
                        // opens woreversegripbarbellpress.
                        mi = new Intent(view.getContext(), woreversegripbarbellpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[57])) {
                        // Index 57 matches "Cable Fly" and opens wocablefly.
                        mi = new Intent(view.getContext(), wocablefly.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[58])) {
                        // Index 58, "Decline Dumbbell Bench Press", closes the first chest block
                        // and opens wodeclinedumbbellbenchpress.
                        mi = new Intent(view.getContext(), wodeclinedumbbellbenchpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[59])) {
                        // Index 59, "Wrist Rotations with Straight Bar", with a lowercase "with",
                        // begins the forearm block.
                        mi = new Intent(view.getContext(), wowristrotationswithstraightbar.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[60])) {
                        // Index 60 matches "Palms-Down Wrist Curl Over Bench" and opens
                        // wopalmsdownwristcurlsoverbench.
                        mi = new Intent(view.getContext(), wopalmsdownwristcurlsoverbench.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[61])) {
                        // Index 61 matches "Palms-Up Wrist Curl Over Bench" and opens
                        // wopalmsupwristcurloverbench.
                        mi = new Intent(view.getContext(), wopalmsupwristcurloverbench.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[62])) {
                        // Index 62, "Farmers Walk", written without an apostrophe, is subtitled
                        // "Forearms/Shoulders".
                        mi = new Intent(view.getContext(), wofarmerswalk.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[63])) {
                        // Index 63, "Seated Dumbbell Wrist Curl", ends the forearm block and opens
                        // woseateddumbbellwristcurl.
                        mi = new Intent(view.getContext(), woseateddumbbellwristcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[64])) {
                        // Index 64, "Barbell Glute Bridge", starts the glutes block and opens
                        // wobarbellglutebridge.
                        mi = new Intent(view.getContext(), wobarbellglutebridge.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[65])) {
                        // Index 65 matches "Barbell Hip Thrust" and opens wobarbellhipthrust.
                        mi = new Intent(view.getContext(), wobarbellhipthrust.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[66])) {
                        // Index 66 matches "One-Legged Cable Kickback" and opens
                        // wooneleggedcablekickback.
                        mi = new Intent(view.getContext(), wooneleggedcablekickback.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[67])) {
                        // Index 67 matches "Butt Lift (Bridge)", parentheses included, and opens
                        // wobuttliftbridge.
                        mi = new Intent(view.getContext(), wobuttliftbridge.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[68])) {
                        // Index 68 matches "Step-Up with Knee Raise" and opens
                        // wostepupwithkneeraise.
                        mi = new Intent(view.getContext(), wostepupwithkneeraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[69])) {
                        // Index 69 matches "Glute Kickback"; it is distinct from "One-Legged Cable
                        // Kickback" at index 66.
                        mi = new Intent(view.getContext(), woglutekickback.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[70])) {
                        // Index 70 matches only the bare text "Squat". Longer titles such as
                        // "Goblet Squat" fall past it to their own branches.
                        mi = new Intent(view.getContext(), wosquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[71])) {
                        // Index 71, "Weighted Squat", ends the glutes block and opens
                        // woweightedsquat.
                        mi = new Intent(view.getContext(), woweightedsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[72])) {
                        // Index 72, "Romanian Deadlift With Dumbbells", starts the hamstrings
                        // block and opens woromandeadliftwithdumbbells.
                        mi = new Intent(view.getContext(), woromandeadliftwithdumbbells.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[73])) {
                        // Index 73, "Clean Deadlift", has a four-group subtitle and opens
                        // wocleandeadlift.
                        mi = new Intent(view.getContext(), wocleandeadlift.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[74])) {
                        // Index 74 matches "Lying Leg Curls" and opens wolyinglegcurl.
                        mi = new Intent(view.getContext(), wolyinglegcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[75])) {
                        // Index 75, "Ball Leg Curl", ends the hamstrings block and opens
                        // woballlegcurl.
                        mi = new Intent(view.getContext(), woballlegcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[76])) {
                        // Index 76, "Pullups", starts the lats block. It does not match "Weighted
                        // Pullups" or "V-Bar Pullup".
                        mi = new Intent(view.getContext(), wopullup.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[77])) {
                        // Index 77 matches "Weighted Pullups" and opens woweightedpullups.
                        mi = new Intent(view.getContext(), woweightedpullups.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[78])) {
                        // Index 78, "Chinups", is subtitled "Lats/Biceps" and opens wochinup.
                        mi = new Intent(view.getContext(), wochinup.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[79])) {
                        // Index 79 matches "V-Bar Pulldown" and opens wovbarpulldown.
                        mi = new Intent(view.getContext(), wovbarpulldown.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[80])) {
                        // Index 80, "Muscle Up", has a five-group subtitle and opens womuscleup.
                        mi = new Intent(view.getContext(), womuscleup.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[81])) {
                        // Index 81 matches "Shotgun Row" and opens woshotgunrow.
                        mi = new Intent(view.getContext(), woshotgunrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[82])) {
                        // Index 82 matches "Close-Grip Front Lat Pulldown", which differs from
                        // "Close-Grip Pulldown" at index 28.
                        mi = new Intent(view.getContext(), woclosegripfrontlatpulldown.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[83])) {
                        // Index 83 matches "V-Bar Pullup" and opens wovbarpullup.
                        mi = new Intent(view.getContext(), wovbarpullup.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[84])) {
                        // Index 84 matches "Rope Straight-Arm Pulldown" and opens
                        // woropestraightarmpulldown.
                        mi = new Intent(view.getContext(), woropestraightarmpulldown.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[85])) {
                        // Index 85 matches "Rope Climb" and opens woropeclimb.
                        mi = new Intent(view.getContext(), woropeclimb.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[86])) {
                        // Index 86 matches "Wide-Grip Lat Pulldown" and opens
                        // wowidegriplatpulldown.
                        mi = new Intent(view.getContext(), wowidegriplatpulldown.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[87])) {
                        // Index 87 matches "Seated Row" and opens woseatedrow.
                        mi = new Intent(view.getContext(), woseatedrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[88])) {
                        // Index 88, "Bent Over Row", ends the lats block and is distinct from the
                        // longer bent-over row titles in the back block.
                        mi = new Intent(view.getContext(), wobentoverrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[89])) {
                        // Index 89, "Lying Plate Neck Resistance", is the first of three neck
                        // titles and opens wolyingplateneckresistance.
                        mi = new Intent(view.getContext(), wolyingplateneckresistance.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[90])) {
                        // Index 90 matches "Side Neck Stretch" and opens wosideneckstretch.
                        mi = new Intent(view.getContext(), wosideneckstretch.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[91])) {
                        // Index 91 matches "Chin To Chest Stretch" and opens wochintocheststretch.
                        mi = new Intent(view.getContext(), wochintocheststretch.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[92])) {
                        // Index 92, "Bulgarian Split Squat", starts the quads block and opens
                        // wobulgariansplitsquat.
                        mi = new Intent(view.getContext(), wobulgariansplitsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[93])) {
                        // Index 93 matches "BOSU Ball Squat", with "BOSU" in capitals, and opens
                        // wobosuballsquat.
                        mi = new Intent(view.getContext(), wobosuballsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[94])) {
                        // Index 94 matches "Bodyweight Squat" and opens wobodyweightsquat.
                        mi = new Intent(view.getContext(), wobodyweightsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[95])) {
                        // Index 95 matches "Barbell Front Squat" and opens wobarbellfrontsquat.
                        mi = new Intent(view.getContext(), wobarbellfrontsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[96])) {
                        // Index 96 matches "Goblet Squat" and opens wogobletsquat.
                        mi = new Intent(view.getContext(), wogobletsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[97])) {
                        // Index 97, "Leg Press", differs from "Single-Leg Press" at 103 and from
                        // the calf press title at 43.
                        mi = new Intent(view.getContext(), wolegpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[98])) {
                        // Index 98 matches "Weighted Jump Squat" and opens woweightedjumpsquat.
                        mi = new Intent(view.getContext(), woweightedjumpsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[99])) {
                        // Index 99 matches "Box Jump" and opens woboxjump.
                        mi = new Intent(view.getContext(), woboxjump.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[100])) {
                        // Index 100 matches "Kettlebell Pistol Squat" and opens
                        // wokettlebellpistolsquat.
                        mi = new Intent(view.getContext(), wokettlebellpistolsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[101])) {
                        // Index 101 matches "Leg Extensions" and opens wolegextensions.
                        mi = new Intent(view.getContext(), wolegextensions.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[102])) {
                        // Index 102 matches "Barbell Back Squat" and opens wobarbellbacksquat.
                        mi = new Intent(view.getContext(), wobarbellbacksquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[103])) {
                        // Index 103 matches "Single-Leg Press" and opens wosinglelegpress.
                        mi = new Intent(view.getContext(), wosinglelegpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[104])) {
                        // Index 104 matches "Snatch" and opens wosnatch.
                        mi = new Intent(view.getContext(), wosnatch.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[105])) {
                        // Index 105 matches "Barbell Walking Lunge" and opens
                        // wobarbellwalkinglunge.
                        mi = new Intent(view.getContext(), wobarbellwalkinglunge.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[106])) {
                        // Index 106 matches "Bodyweight Lunge" and opens wobodyweightlunge.
                        mi = new Intent(view.getContext(), wobodyweightlunge.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[107])) {
                        // Index 107 matches "Dumbbell Squat" and opens wodumbellsquat.
                        mi = new Intent(view.getContext(), wodumbellsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[108])) {
                        // Index 108, "Dumbbell Lunge", is the last quads title and opens
                        // wodumbbelllunge.
                        mi = new Intent(view.getContext(), wodumbbelllunge.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[109])) {
                        // Index 109, "Burpee", sits alone in the quads-and-glutes group and opens
                        // woburpee.
                        mi = new Intent(view.getContext(), woburpee.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[110])) {
                        // Index 110, "Single-Arm Linear Jammer", starts the twelve shoulders
                        // titles and opens wosinglearmlinearjammer.
                        mi = new Intent(view.getContext(), wosinglearmlinearjammer.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[111])) {
                        // Index 111 matches "Side Laterals to Front Raise" and opens
                        // wosidelateralstofrontraise.
                        mi = new Intent(view.getContext(), wosidelateralstofrontraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[112])) {
                        // Index 112 matches "Standing One-Arm Dumbbell Press" and opens
                        // wostandingpalminonearmdumbellpress.
                        mi = new Intent(view.getContext(), wostandingpalminonearmdumbellpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[113])) {
                        // Index 113 matches "Clean and Press" and opens wocleanandpress.
                        mi = new Intent(view.getContext(), wocleanandpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[114])) {
                        // Index 114 matches "Standing Military Press" and opens
                        // wostandingmilitarypress.
                        mi = new Intent(view.getContext(), wostandingmilitarypress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[115])) {
                        // Index 115 matches "One-Arm Kettlebell Push Press" and opens
                        // woonearmkettlebellpushpress.
                        mi = new Intent(view.getContext(), woonearmkettlebellpushpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[116])) {
                        // Index 116 matches "Seated Barbell Military Press" and opens
                        // woseatedbarbellmilitarypress.
                        mi = new Intent(view.getContext(), woseatedbarbellmilitarypress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[117])) {
                        // Index 117 matches "One-Arm Side Laterals" and opens
                        // woonearmsidelaterals.
                        mi = new Intent(view.getContext(), woonearmsidelaterals.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[118])) {
                        // Index 118 matches "Dumbbell Lateral Raise" and opens
                        // wodumbbelllateralraise.
                        mi = new Intent(view.getContext(), wodumbbelllateralraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[119])) {
                        // Index 119 matches "Seated Dumbbell Press" and opens
                        // woseateddumbbellpress.
                        mi = new Intent(view.getContext(), woseateddumbbellpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[120])) {
                        // Index 120, "Reverse Flyes", is subtitled "Shoulders/Middle Back" and
                        // differs from "Reverse Pec Deck Flyes" at 151.
                        mi = new Intent(view.getContext(), woreverseflyes.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[121])) {
                        // Index 121, "Face Pull", ends the first shoulders block and opens
                        // wofacefulls.
                        mi = new Intent(view.getContext(), wofacefulls.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[122])) {
                        // Index 122, "Smith Machine Shrug", starts the traps block and opens
                        // wosmithmachineshrug.
                        mi = new Intent(view.getContext(), wosmithmachineshrug.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[123])) {
                        // Index 123 matches "Standing Dumbbell Upright Row" and opens
                        // wostandingdumbbelluprightrow.
                        mi = new Intent(view.getContext(), wostandingdumbbelluprightrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[124])) {
                        // Index 124 matches "Kettlebell Sumo High Pull" and opens
                        // wokettlebellsumohighpull.
                        mi = new Intent(view.getContext(), wokettlebellsumohighpull.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[125])) {
                        // Index 125 matches "Dumbbell Shrug" and opens wodumbbellshrug.
                        mi = new Intent(view.getContext(), wodumbbellshrug.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[126])) {
                        // Index 126 matches "Calf-Machine Shoulder Shrug" and opens
                        // wocalfmachineshouldershrug.
                        mi = new Intent(view.getContext(), wocalfmachineshouldershrug.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[127])) {
                        // Index 127 matches only the bare "Barbell Shrug". The longer "Barbell
                        // Shrug Behind The Back" fails here and reaches index 128.
                        mi = new Intent(view.getContext(), wobarbellshrug.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[128])) {
                        // Index 128 matches "Barbell Shrug Behind The Back" and opens
                        // wobarbellshrugbehindtheback.
                        mi = new Intent(view.getContext(), wobarbellshrugbehindtheback.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[129])) {
                        // Index 129, "Cable Shrug", ends the traps block and opens wocableshrugs.
                        mi = new Intent(view.getContext(), wocableshrugs.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[130])) {
                        // Index 130, "Dips", starts the triceps block. It is not the same string
                        // as "Bench Dips" at index 150.
                        mi = new Intent(view.getContext(), wodips.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[131])) {
                        // Index 131 matches "Decline EZ Bar Tricep Extension" and opens
                        // wodeclineezbartricepextension.
                        mi = new Intent(view.getContext(), wodeclineezbartricepextension.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[132])) {
                        // Index 132 matches "Close-Grip Barbell Bench Press" and opens
                        // woclosegripbarbellbenchpress.
                        mi = new Intent(view.getContext(), woclosegripbarbellbenchpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[133])) {
                        // Index 133 matches only "Tricep Pushdown". The rope variant at index 137
                        // has extra words and falls through to its own branch.
                        mi = new Intent(view.getContext(), wotriceppushdown.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[134])) {
                        // Index 134 matches "Kneeling Cable Tricep Extension" and opens
                        // wokneelingcabletricepextension.
                        mi = new Intent(view.getContext(), wokneelingcabletricepextension.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[135])) {
                        // Index 135 matches "Dumbbell Tricep Extension" and opens
                        // wostandingdumbbelltricepextension.
                        mi = new Intent(view.getContext(), wostandingdumbbelltricepextension.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[136])) {
                        // Index 136, "Close-Grip Pushups", is subtitled "Triceps/Chest" and opens
                        // wopushupsclosetricepsposition.
                        mi = new Intent(view.getContext(), wopushupsclosetricepsposition.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[137])) {
                        // Index 137 matches "Tricep Pushdown With Rope" and opens
                        // wotricepspushdownropeattachment.
                        mi = new Intent(view.getContext(), wotricepspushdownropeattachment.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[138])) {
                        // Index 138 matches "Seated Tricep Press" and opens woseatedtriceppress.
                        mi = new Intent(view.getContext(), woseatedtriceppress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[139])) {
                        // Index 139, "Skullcrusher", ends the triceps block and opens
                        // woskullcrusher.
                        mi = new Intent(view.getContext(), woskullcrusher.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[140])) {
                        // Index 140, "Pec Deck Flyes", is the first of two later chest titles and
                        // opens wopecdeckflyes.
                        mi = new Intent(view.getContext(), wopecdeckflyes.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[141])) {
                        // Index 141 matches "Incline Barbell Bench Press" and opens
                        // woinclinebarbellbenchpress.
                        mi = new Intent(view.getContext(), woinclinebarbellbenchpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[142])) {
                        // Index 142 matches "Dumbbell Front Raise" and opens wodumbbellfrontraise.
                        mi = new Intent(view.getContext(), wodumbbellfrontraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[143])) {
                        // Index 143 matches "Barbell Front Raise" and opens wobarbellfrontraise.
                        mi = new Intent(view.getContext(), wobarbellfrontraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[144])) {
                        // Index 144 matches only the bare "Leg Raise", never "Hanging Leg Raise"
                        // or "Side Leg Raise", and opens wolegraise.
                        mi = new Intent(view.getContext(), wolegraise.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[145])) {
                        // Index 145 matches "Low Cable Curl" and opens wolowcablecurl.
                        mi = new Intent(view.getContext(), wolowcablecurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[146])) {
                        // Index 146 matches "High Cable Curl" and opens wohighcablecurl.
                        mi = new Intent(view.getContext(), wohighcablecurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[147])) {
                        // Index 147, "Rowing Machine", starts the machines and cardio group and
                        // opens worowmachine.
                        mi = new Intent(view.getContext(), worowmachine.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[148])) {
                        // Index 148 matches "Smith Machine OHP", with "OHP" in capitals, and opens
                        // wosmithmachineohp.
                        mi = new Intent(view.getContext(), wosmithmachineohp.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[149])) {
                        // Index 149 matches "Jumping Jacks" and opens wojumpingjacks.
                        mi = new Intent(view.getContext(), wojumpingjacks.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[150])) {
                        // Index 150 matches "Bench Dips" and opens wobenchdips.
                        mi = new Intent(view.getContext(), wobenchdips.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[151])) {
                        // Index 151 matches "Reverse Pec Deck Flyes" and opens
                        // woreversepecdeckflyes.
                        mi = new Intent(view.getContext(), woreversepecdeckflyes.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[152])) {
                        // Index 152, "Barbell Split Squat", is distinct from "Bulgarian Split
                        // Squat" at index 92.
                        mi = new Intent(view.getContext(), wobarbellsplitsquat.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[153])) {
                        // Index 153 matches "Single Leg Deadlift", written without a hyphen, and
                        // opens wosinglelegdeadlift.
                        mi = new Intent(view.getContext(), wosinglelegdeadlift.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[154])) {
                        // Index 154 matches "Seated Leg Curl" and opens woseatedlegcurl.
                        mi = new Intent(view.getContext(), woseatedlegcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[155])) {
                        // Index 155 matches "Good Mornings" and opens wogoodmornings.
                        mi = new Intent(view.getContext(), wogoodmornings.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[156])) {
                        // Index 156, "Inverted Row", has a six-group subtitle and opens
                        // woinvertedrow.
                        mi = new Intent(view.getContext(), woinvertedrow.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[157])) {
                        // Index 157 matches "Prone Leg Curl" and opens wopronelegcurl.
                        mi = new Intent(view.getContext(), wopronelegcurl.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[158])) {
                        // Index 158 matches "Seated Chest Press" and opens woseatedchestpress.
                        mi = new Intent(view.getContext(), woseatedchestpress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[159])) {
                        // Index 159 matches "ISO Incline Press" and opens woisoinclinepress.
                        mi = new Intent(view.getContext(), woisoinclinepress.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    } else if (adapter.filtered.get(itemPosition).equals(maintitle[160])) {
                        // Index 160, "ISO Row Machine", is the last title, so a match here costs
                        // the full 161 comparisons. A new exercise appended to the arrays needs a
                        // branch after this one.
                        mi = new Intent(view.getContext(), woisorowmachine.class);
                        mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityForResult(mi, 0);
                    }

                }
            });
            // Registered only after the adapter exists, so every text change can call getFilter on
            // it. The search box was invisible until a few lines above, so no text could arrive
            // earlier.
            inputSearch.addTextChangedListener(new TextWatcher() {
                // No work is needed before the text changes; the override is required by
                // TextWatcher.
                @Override
                public void beforeTextChanged(CharSequence cs,int start,int count,int after )
                {

                }
                // Runs on every change, including pastes and deletions. cs holds the box's whole
                // current text, not just the inserted characters, so clearing the box passes an
                // empty sequence to the filter.
                @Override
                public void onTextChanged( CharSequence cs,int start,int before,int count)
                {
                    adapter.getFilter().filter(cs);
                }
                // All filtering happens in onTextChanged, so nothing is left to do once the text
                // has changed.
                @Override
                public void afterTextChanged( Editable cs)
                {

                }
            });

        }
    }
}
