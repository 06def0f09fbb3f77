/*
 * Shows a screen listing 28 glute-focused exercises and opens the matching exercise screen when
 * one is tapped. It follows the same flow as ForearmGroup. onCreate picks the pro or free layout
 * from helperUtils.isPro. An AsyncTask hides the list behind a loading image while a GroupAdapter
 * is built off the main thread. It then shows the list under the header "Glutes" and attaches a
 * click handler that maps each row index to one activity. Many rows reuse quad, hamstring and
 * abdominal exercises and draw their images from those drawables. Each resume sets
 * helperUtils.menuState to 2 and calls helperUtils.setupMainMenu.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GlutesGroup extends AppCompatActivity {
    /**
     * Titles use indexes 0 to 27. subtitle, imgid and the if-chain in onItemClick follow this
     * exact order, so a new exercise must go into all four at the same index.
     */
    static final String[] maintitle ={
            "Barbell Glute Bridge",
            "Barbell Hip Thrust",
            "One-Legged Cable Kickback",
            "Butt Lift (Bridge)",
            "Step-Up with Knee Raise","Glute Kickback",
            "Squat","Weighted Squat",
            "Climbers",
            "BOSU Ball Squat",
            "Bodyweight Squat",
            "Barbell Front Squat",
            "Goblet Squat",
            "Weighted Jump Squat",
            "Box Jump",
            "Kettlebell Pistol Squat",
            "Barbell Back Squat",
            "Snatch",
            "Barbell Walking Lunge",
            "Bodyweight Lunge",
            "Dumbbell Squat",
            "Dumbbell Lunge",
            "Burpee",
            "Clean Deadlift",
            "Barbell Split Squat",
            "Single Leg Deadlift",
            "Good Mornings",
            "Romanian Deadlift With Dumbbells"
    };
    /**
     * Holds 28 entries, one per title. From index 8 on, rows list several muscles, and glutes do
     * not always come first.
     */
    private final String[] subtitle ={
            "Glutes","Glutes","Glutes","Glutes",
            "Glutes/Quads","Glutes","Glutes/Quads",
            "Glutes/Quads","Abdominals/Glutes/Hip Flexor/Quads","Quads/Glutes",
            "Quads/Glutes","Quads/Glutes","Quads/Glutes","Quads/Glutes",
            "Quads/Glutes","Quads/Glutes","Quads/Glutes","Quads/Glutes",
            "Quads/Glutes","Quads/Glutes","Quads/Glutes","Quads/Glutes",
            "Quads/Glutes","Hamstrings/Glutes/Lower Back/Quads","Quads/Glutes/Hamstrings","Glutes/Hamstrings",
            "Glutes/Hamstrings/Lower Back","Hamstrings/Glutes"
    };
    /**
     * Images for indexes 8 to 27 come from the abdominal, quad and hamstring drawables, except
     * index 24, which uses a glute drawable.
     */
    private final Integer[] imgid={
            R.drawable.subglutesbarbellglutebridgegif,
            R.drawable.subglutesbarbellhipthrustsgif,
            R.drawable.subglutesoneleggedcablekickbackgif,
            R.drawable.subglutesbuttliftbridgegif,
            R.drawable.subglutesstepupkneeraisegif,
            R.drawable.subglutesglutekickbackgif,
            R.drawable.subglutessquatgif,
            R.drawable.subglutesweightedsquatgif,
            R.drawable.subabclimbersgif,
            R.drawable.subquadbosugif,
            R.drawable.subquadbodyweightsquatgif,
            R.drawable.subquadbarbellfrontsquatgif,
            R.drawable.subquadgobletsquatgif,
            R.drawable.subquadweightedjumpsquatgif,
            R.drawable.subquadboxjumpgif,
            R.drawable.subquadkettlebellpistalsquatgif,
            R.drawable.subquadbarbellbacksquatgif,
            R.drawable.subquadsnatchgif,
            R.drawable.subquadbarbellwalkinglungegif,
            R.drawable.subquadbodyweightlungegif,
            R.drawable.subquaddumbellsquatgif,
            R.drawable.subquaddumbelllungegif,
            R.drawable.subquadburpeegif,
            R.drawable.subhamscleandeadliftsgif,
            R.drawable.subglutesbarbellsplitsquatgif,
            R.drawable.subhamstringssingledeadliftgif,
            R.drawable.subhamstringgoodmorningsgif,
            R.drawable.subhamsromdeadliftswithdumbellsgif
    };

    private ListView list;
    private  Activity act;
    private TextView muscleGroupID;
    private ImageView loading;
    private GroupAdapter adapter;
    private Boolean fromPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the pro and the free layout must contain backArrowIV, muscleGroupID, list and
        // loading, because the lookups below expect each of them.
        if(helperUtils.isPro){
            setContentView(R.layout.grouppro);
        } else{
            setContentView(R.layout.groupfree);
        }
        act = this;
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.muscleGroupID = findViewById(R.id.muscleGroupID);
        this.list = findViewById(R.id.list);
        this.loading = findViewById(R.id.loading);
        // Running on the thread pool executor keeps this load from queuing behind other AsyncTasks
        // on the default serial executor.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class loadDataForActivity extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            // Hides the header and the list and shows the loading image until the adapter is
            // ready.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Only builds the adapter here. AsyncTask makes the field visible to onPostExecute on
            // the main thread.
            adapter = new GroupAdapter(act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Glutes");
            // The adapter is set before the click listener, so no row can be tapped before the
            // list is filled.
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Index 0, "Barbell Glute Bridge", opens wobarbellglutebridge. The chain tests
                    // positions in maintitle order, and a position above 27 opens nothing.
                    if(position ==0) {
                        Intent intent = new Intent(view.getContext(), wobarbellglutebridge.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in
                        // the task, clearing the activities above it. Every branch below uses the
                        // same pair of flags.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==1) {
                        // Index 1, "Barbell Hip Thrust", opens wobarbellhipthrust.
                        Intent intent = new Intent(view.getContext(), wobarbellhipthrust.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==2) {
                        // Index 2, "One-Legged Cable Kickback", opens wooneleggedcablekickback.
                        Intent intent = new Intent(view.getContext(), wooneleggedcablekickback.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==3) {
                        // Index 3, "Butt Lift (Bridge)", the last row whose subtitle is only
                        // Glutes before index 5, opens wobuttliftbridge.
                        Intent intent = new Intent(view.getContext(), wobuttliftbridge.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==4) {
                        // Index 4, "Step-Up with Knee Raise", listed for glutes and quads, opens
                        // wostepupwithkneeraise.
                        Intent intent = new Intent(view.getContext(), wostepupwithkneeraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==5) {
                        // Index 5, "Glute Kickback", opens woglutekickback.
                        Intent intent = new Intent(view.getContext(), woglutekickback.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==6) {
                        // Index 6, "Squat", opens wosquat.
                        Intent intent = new Intent(view.getContext(), wosquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==7) {
                        // Index 7, "Weighted Squat", opens woweightedsquat and is the last row
                        // drawn from the glute drawables before index 24.
                        Intent intent = new Intent(view.getContext(), woweightedsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==8) {
                        // Index 8, "Climbers", takes its image from the abdominal drawables and
                        // opens woclimbers.
                        Intent intent = new Intent(view.getContext(), woclimbers.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==9) {
                        // Index 9, "BOSU Ball Squat", opens wobosuballsquat and starts a run of
                        // quad drawables that lasts through index 22.
                        Intent intent = new Intent(view.getContext(), wobosuballsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==10) {
                        // Index 10, "Bodyweight Squat", opens wobodyweightsquat.
                        Intent intent = new Intent(view.getContext(), wobodyweightsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==11) {
                        // Index 11, "Barbell Front Squat", opens wobarbellfrontsquat.
                        Intent intent = new Intent(view.getContext(), wobarbellfrontsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==12) {
                        // Index 12, "Goblet Squat", opens wogobletsquat.
                        Intent intent = new Intent(view.getContext(), wogobletsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==13) {
                        // Index 13, "Weighted Jump Squat", opens woweightedjumpsquat.
                        Intent intent = new Intent(view.getContext(), woweightedjumpsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==14) {
                        // Index 14, "Box Jump", opens woboxjump.
                        Intent intent = new Intent(view.getContext(), woboxjump.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==15) {
                        // Index 15, "Kettlebell Pistol Squat", opens wokettlebellpistolsquat.
                        Intent intent = new Intent(view.getContext(), wokettlebellpistolsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==16) {
                        // Index 16, "Barbell Back Squat", opens wobarbellbacksquat.
                        Intent intent = new Intent(view.getContext(), wobarbellbacksquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==17) {
                        // Index 17, "Snatch", opens wosnatch.
                        Intent intent = new Intent(view.getContext(), wosnatch.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==18) {
                        // Index 18, "Barbell Walking Lunge", opens wobarbellwalkinglunge.
                        Intent intent = new Intent(view.getContext(), wobarbellwalkinglunge.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==19) {
                        // Index 19, "Bodyweight Lunge", opens wobodyweightlunge.
                        Intent intent = new Intent(view.getContext(), wobodyweightlunge.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==20) {
                        // Index 20, "Dumbbell Squat", opens wodumbellsquat.
                        Intent intent = new Intent(view.getContext(), wodumbellsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==21) {
                        // Index 21, "Dumbbell Lunge", opens wodumbbelllunge.
                        Intent intent = new Intent(view.getContext(), wodumbbelllunge.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==22) {
                        // Index 22, "Burpee", the last row with a quad drawable, opens woburpee.
                        Intent intent = new Intent(view.getContext(), woburpee.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==23) {
                        // Index 23, "Clean Deadlift", uses a hamstring drawable and opens
                        // wocleandeadlift.
                        Intent intent = new Intent(view.getContext(), wocleandeadlift.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==24) {
                        // Index 24, "Barbell Split Squat", goes back to a glute drawable and opens
                        // wobarbellsplitsquat.
                        Intent intent = new Intent(view.getContext(), wobarbellsplitsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==25) {
                        // Index 25, "Single Leg Deadlift", opens wosinglelegdeadlift.
                        Intent intent = new Intent(view.getContext(), wosinglelegdeadlift.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==26) {
                        // Index 26, "Good Mornings", opens wogoodmornings.
                        Intent intent = new Intent(view.getContext(), wogoodmornings.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                    else if(position ==27) {
                        // Index 27, "Romanian Deadlift With Dumbbells", is the last index and
                        // opens woromandeadliftwithdumbbells. Any later position falls through
                        // with no action.
                        Intent intent = new Intent(view.getContext(), woromandeadliftwithdumbbells.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        GlutesGroup.this.startActivity(intent);
                    }
                }
            });



        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        fromPaused = true;
    }

    @Override
    protected void onPostResume() {
        if(fromPaused){
        }
        // Runs on every resume, the first one included, and before super.onPostResume. It sets the
        // shared menu state to 2 and rebuilds the main menu for this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }
}
