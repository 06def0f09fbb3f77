/*
 * Lists eight calf exercises, each with a subtitle and an image, and opens the matching exercise
 * screen when a row is tapped. onCreate picks the pro or free layout, finds the views and starts
 * loadDataForActivity. That task hides the list, builds a GroupAdapter from the three parallel
 * arrays off the UI thread, then shows the list and sets up the row clicks. onPostResume marks the
 * exercises entry in the shared main menu each time the screen comes back.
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
public class CalvesGroup extends AppCompatActivity {
    /**
     * maintitle, subtitle and imgid are parallel arrays of 8 entries, in the order of
     * AddExercise's calvesClasses and its gif list (AddExercise reads maintitle too). The click
     * handler branches on the same index, so a change to one array means changing all three
     * and the branch chain.
     */
    static final String[] maintitle = {
            "Standing Calf Raise",
            "Standing Dumbbell Calf Raise",
            "Seated Dumbbell Calf Raise",
            "Seated Barbell Calf Raise",
            "Calf Press On Leg Press Machine",
            "Standing Barbell Calf Raise",
            "Smith Machine Calf Raise",
            "Jumping Jacks"
    };
    /**
     * The muscles shown under each title; only the last entry differs, since Jumping Jacks also
     * lists the quads.
     */
    private final String[] subtitle = {
            "Calves",
            "Calves",
            "Calves",
            "Calves",
            "Calves",
            "Calves",
            "Calves",
            "Quads/Calves"
    };
    /**
     * Drawable ids in maintitle order; entry 7 uses subquadsjumpingjacksgif instead of a subcalves
     * image.
     */
    private final Integer[] imgid = {
            R.drawable.subcalvesstandingcalfraisegif,
            R.drawable.subcalvesstandingdumbellcalfraisegif,
            R.drawable.subcalvesseateddumbellcalfraisegif,
            R.drawable.subcalvesseatedbarbellcalfraisegif,
            R.drawable.subcalvescalfpressonthelegpressmachinegif,
            R.drawable.subcalvesstandingbarbellcalfraisegif,
            R.drawable.subcalvessmithmachinecalfraisegif,
            R.drawable.subquadsjumpingjacksgif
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
            CalvesGroup.this.adapter=new GroupAdapter(CalvesGroup.this.act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Header and list appear in the same step, so the user never sees the header over an
            // empty list.
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Calves");

            // The list fills only here, on the UI thread, after the background build has finished.
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row i is maintitle[i]. CLEAR_TOP with SINGLE_TOP reuses an exercise screen
                    // already in the task instead of stacking a copy.
                    if(i == 0){
                        // The branches differ only in the target class; an index with no branch
                        // opens nothing.
                        Intent intent = new Intent(view.getContext(), wostandingcalfraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    } else if(i == 1) {
                        Intent intent = new Intent(view.getContext(), wostandingdumbellcalfraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    } else if(i == 2) {
                        Intent intent = new Intent(view.getContext(), woseateddumbellcalfraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    } else if(i == 3) {
                        Intent intent = new Intent(view.getContext(), woseatedbarbellcalfraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    } else if(i == 4) {
                        Intent intent = new Intent(view.getContext(), wocalfpressonlegpressmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    } else if(i == 5) {
                        Intent intent = new Intent(view.getContext(), wostandingbarbellcalfraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    } else if(i == 6) {
                        Intent intent = new Intent(view.getContext(), wosmithmachinecalfraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    } else if(i == 7) {
                        // Index 7, the last row, is the one whose subtitle reads Quads/Calves.
                        Intent intent = new Intent(view.getContext(), wojumpingjacks.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CalvesGroup.this.startActivity(intent);
                    }
                }
            });
        }
    }
}
