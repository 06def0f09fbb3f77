/*
 * Lists twenty chest exercises, each with a subtitle and an image, and opens the matching exercise
 * screen when a row is tapped. onCreate picks the pro or free layout, finds the views and starts
 * loadDataForActivity. That task hides the list, builds a GroupAdapter from the three parallel
 * arrays off the UI thread, then shows the list and sets up the row clicks. onPostResume marks the
 * exercises entry in the shared main menu each time the screen comes back, as the other
 * muscle-group screens do.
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

/**
 * Rows come only from the three arrays passed to GroupAdapter; apart from them, the screen holds
 * just its views and the adapter.
 */
public class ChestGroup extends AppCompatActivity {
    /**
     * maintitle, subtitle and imgid are parallel arrays of 20 entries, in the order of
     * AddExercise's chestClasses and its gif list (AddExercise reads maintitle too). The click
     * handler branches on the same index, so a change to one array means changing all three
     * and the branch chain.
     */
    static final String[] maintitle = {
            "Pushups",
            "Dumbbell Bench Press",
            "Dumbbell Flyes",
            "Incline Dumbbell Press",
            "Low Cable Crossover",
            "Decline Dumbbell Flyes",
            "Barbell Bench Press",
            "Incline Cable Flyes",
            "Incline Pushups",
            "Decline Pushups",
            "Reverse-Grip Barbell Press",
            "Cable Fly",
            "Decline Dumbbell Bench Press",
            "Dips",
            "Close-Grip Pushups",
            "Pec Deck Flyes",
            "Incline Barbell Bench Press",
            "Bench Dips",
            "Seated Chest Press",
            "ISO Incline Press"
    };
    /**
     * The muscles shown under each title; rows 10, 13, 14, 17, 18 and 19 also name triceps or
     * shoulders.
     */
    private final String[] subtitle = {
            "Chest",
            "Chest",
            "Chest",
            "Chest",
            "Chest",
            "Chest",
            "Chest",
            "Chest",
            "Chest",
            "Chest",
            "Triceps/Chest",
            "Chest",
            "Chest",
            "Triceps/Chest",
            "Triceps/Chest",
            "Chest",
            "Chest",
            "Triceps/Chest/Shoulders",
            "Chest/Triceps",
            "Chest/Triceps/Shoulders"
    };
    /**
     * Drawable ids in maintitle order; rows 13 and 14 use images whose names start with subtriceps
     * instead of subchest.
     */
    private final Integer[] imgid = {
            R.drawable.subchestpushupsgif,
            R.drawable.subchestdumbellbenchpressgif,
            R.drawable.subchestdumbellflyesgif,
            R.drawable.subchestinclinedumbellpressgif,
            R.drawable.subchestlowcablecrossovergif,
            R.drawable.subchestdeclinedumbellflyesgif,
            R.drawable.subchestbarbellbenchpressgif,
            R.drawable.subchestinclinecableflyesgif,
            R.drawable.subchestinclinepushupsgif,
            R.drawable.subchestdeclinepushupsgif,
            R.drawable.subchestreversegripbarbellpressgif,
            R.drawable.subchestcableflyesgif,
            R.drawable.subchestdeclinedumbellbenchpressgif,
            R.drawable.subtricepsdipsgif,
            R.drawable.subtricepspushupsclosetricepposistiongif,
            R.drawable.subchestpecdeckflyesgif,
            R.drawable.subchestinclinebarbellpressgif,
            R.drawable.subchestbenchdipsgif,
            R.drawable.subchestseatedchestpressgif,
            R.drawable.subchestisoinclinepressgif
    };
    /**
     * The context given to GroupAdapter; it is the same object as this activity.
     */
    private Activity act;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private GroupAdapter adapter;
    private ListView list;
    private ImageView loading;
    private TextView muscleGroupID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts hold backArrowIV, muscleGroupID, list and loading.
        if(helperUtils.isPro) {
            setContentView(R.layout.grouppro);
        } else {
            setContentView(R.layout.groupfree);
        }

        // Must be set before the task starts below, because doInBackground reads act.
        act = this;
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back action, so the previous screen in the task comes
                // back.
                onBackPressed();
            }
        });

        muscleGroupID = findViewById(R.id.muscleGroupID);
        list = findViewById(R.id.list);
        loading = findViewById(R.id.loading);
        // THREAD_POOL_EXECUTOR runs the adapter build alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPostResume() {
        // Set before setupMainMenu so the menu lights the exercises icon on every resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }

    /**
     * Started from each onCreate, so a recreated screen shows the loading image again and rebuilds
     * the adapter.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Header and list stay hidden behind the loading image until the adapter is set.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only built here; it is attached on the UI thread in onPostExecute.
            ChestGroup.this.adapter=new GroupAdapter(ChestGroup.this.act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Header and list appear in the same step, so the user never sees the header over an
            // empty list.
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Chest");

            // The list fills only here, on the UI thread, after the background build has finished.
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row i is maintitle[i]. CLEAR_TOP with SINGLE_TOP reuses an exercise screen
                    // already in the task instead of stacking a copy.
                    if(i == 0){
                        // The branches differ only in the target class; an index above 19 matches
                        // none, and the tap does nothing.
                        Intent intent = new Intent(view.getContext(), wopushups.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 1) {
                        Intent intent = new Intent(view.getContext(), wodumbellbenchpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 2) {
                        Intent intent = new Intent(view.getContext(), wodumbellflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 3) {
                        // Index 3 is matched by position alone: the class name is spelled
                        // dumbbell, while the imgid entry at this index is spelled dumbell.
                        Intent intent = new Intent(view.getContext(), woinclinedumbbellpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 4) {
                        Intent intent = new Intent(view.getContext(), wolowcablecrossover.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 5) {
                        Intent intent = new Intent(view.getContext(), wodeclinedumbbellflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 6) {
                        Intent intent = new Intent(view.getContext(), wobarbellbenchpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 7) {
                        Intent intent = new Intent(view.getContext(), woinclinecableflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 8) {
                        // Rows 8 and 9 are the incline and decline pushup variants of row 0.
                        Intent intent = new Intent(view.getContext(), woinclinepushup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 9) {
                        Intent intent = new Intent(view.getContext(), wodeclinepushup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 10) {
                        Intent intent = new Intent(view.getContext(), woreversegripbarbellpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 11) {
                        Intent intent = new Intent(view.getContext(), wocablefly.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 12) {
                        Intent intent = new Intent(view.getContext(), wodeclinedumbbellbenchpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 13) {
                        // Index 13, Dips, takes its image from the subtriceps set, and its
                        // subtitle names triceps first.
                        Intent intent = new Intent(view.getContext(), wodips.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 14) {
                        // Index 14, Close-Grip Pushups, opens wopushupsclosetricepsposition and
                        // also uses a subtriceps image.
                        Intent intent = new Intent(view.getContext(), wopushupsclosetricepsposition.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 15) {
                        Intent intent = new Intent(view.getContext(), wopecdeckflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 16) {
                        Intent intent = new Intent(view.getContext(), woinclinebarbellbenchpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 17) {
                        // Index 17, Bench Dips, and index 19 are the only rows whose subtitles
                        // name three muscle groups.
                        Intent intent = new Intent(view.getContext(), wobenchdips.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 18) {
                        Intent intent = new Intent(view.getContext(), woseatedchestpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    } else if(i == 19) {
                        // Index 19 is the last row. A new exercise needs a branch after this one,
                        // plus an entry at the same index in maintitle, subtitle and imgid.
                        Intent intent = new Intent(view.getContext(), woisoinclinepress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ChestGroup.this.startActivity(intent);
                    }
                }
            });
        }
    }
}
