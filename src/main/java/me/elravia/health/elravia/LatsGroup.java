/*
 * Shows the sixteen lats exercises as a list and opens the chosen exercise's screen. onCreate
 * picks the pro or free layout, wires the back arrow, looks up the header, list and loading views,
 * then starts loadDataForActivity. That task hides the header and list and builds a GroupAdapter
 * from the three arrays off the UI thread. Back on the UI thread it reveals the list, titles it
 * "Lats" and attaches a click handler that maps the row index to an exercise Activity.
 * onPostResume marks the exercises entry of the shared menu each time this screen comes back.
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

public class LatsGroup extends AppCompatActivity {
    /**
     * maintitle, subtitle and imgid are parallel arrays of 16 entries, in the order of
     * AddExercise's latsClasses and its gif list (AddExercise reads maintitle too). The click
     * handler branches on the same index, so a change to one array means changing all three
     * and the branch chain.
     */
    static final String[] maintitle = {
            "Pullups",
            "Weighted Pullups",
            "Chinups",
            "V-Bar Pulldown",
            "Muscle Up",
            "Shotgun Row",
            "Close-Grip Front Lat Pulldown",
            "V-Bar Pullup",
            "Rope Straight-Arm Pulldown",
            "Rope Climb",
            "Wide-Grip Lat Pulldown",
            "Seated Row",
            "Bent Over Row",
            "Rowing Machine",
            "Inverted Row",
            "ISO Row Machine"
    };
    /**
     * Each entry is one slash-separated list of the muscles that the exercise at the same index
     * works.
     */
    private final String[] subtitle = {
            "Lats/Middle Back",
            "Lats/Middle Back",
            "Lats/Biceps",
            "Lats/Middle Back",
            "Lats/Middle Back/Shoulders/Triceps/Chest",
            "Lats/Middle Back",
            "Lats/Middle Back",
            "Lats/Middle Back",
            "Lats",
            "Lats/Middle Back",
            "Lats/Middle Back",
            "Lats/Middle Back",
            "Lats/Middle Back",
            "Lats/Middle Back/Lower Back/Quads/Abdominals",
            "Lats/Shoulders/Biceps/Traps/Middle Back/Abdominals",
            "Lats/Middle Back/Biceps"
    };
    /**
     * Rows 13 to 15 use drawables whose names start with subquads and subback rather than sublats;
     * the index, not the name, ties each image to its title.
     */
    private final Integer[] imgid = {
            R.drawable.sublatspullupsgif,
            R.drawable.sublatsweightedpullupsgif,
            R.drawable.sublatschinupsgif,
            R.drawable.sublatsvbarpulldownsgif,
            R.drawable.sublatsmuscleupsgif,
            R.drawable.sublatsshotgunrowgif,
            R.drawable.sublatsclosegriplatpulldownsgif,
            R.drawable.sublatsvbarpullupgif,
            R.drawable.sublatsropestraightarmpulldowngif,
            R.drawable.sublatsropeclimbgif,
            R.drawable.sublatswidegriplatpulldowngif,
            R.drawable.sublatsseatedrowgif,
            R.drawable.sublatsbentoverrowgif,
            R.drawable.subquadsrowingmachinegif,
            R.drawable.subbackinvertedrowgif,
            R.drawable.subbackisorowmachinegif
    };
    /**
     * The Activity itself, kept as a field so the background task can hand it to GroupAdapter; it
     * is set in onCreate before the task starts, so it is never null there.
     */
    private Activity act;
    /**
     * Written by doInBackground on a pool thread and read by onPostExecute on the UI thread;
     * AsyncTask makes the background write visible to onPostExecute, so no extra locking is used.
     */
    private GroupAdapter adapter;
    private ListView list;
    /**
     * Shown only while the adapter is being built.
     */
    private ImageView loading;
    /**
     * Header above the list; its text is set to "Lats" only after loading finishes.
     */
    private TextView muscleGroupID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts hold backArrowIV, muscleGroupID, list and loading.
        if(helperUtils.isPro) {
            // The pro flag is read only here, so a change to it while this screen is open does not
            // switch the layout until the Activity is created again.
            setContentView(R.layout.grouppro);
        } else {
            setContentView(R.layout.groupfree);
        }

        act = this;
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        // The on-screen back arrow behaves exactly like the system back key.
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These three lookups must come before the task starts: executeOnExecutor runs
        // onPreExecute at once on this thread, and it touches all three views.
        muscleGroupID = findViewById(R.id.muscleGroupID);
        list = findViewById(R.id.list);
        loading = findViewById(R.id.loading);
        // THREAD_POOL_EXECUTOR lets the build run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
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
     * An inner, non-static class, so it reaches the Activity's views and fields through
     * LatsGroup.this; it takes no input, reports no progress and returns no result.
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
            LatsGroup.this.adapter=new GroupAdapter(LatsGroup.this.act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Swaps the loading image for the header and list in one UI-thread step.
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Lats");

            // The adapter is attached here, on the UI thread, since a ListView may only be changed
            // from that thread.
            list.setAdapter(adapter);
            // The listener is set only once the adapter exists, so row positions match the arrays
            // it was built from.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row i is maintitle[i]. CLEAR_TOP with SINGLE_TOP reuses an exercise screen
                    // already in the task instead of stacking a copy.
                    if(i == 0){
                        // Each branch opens one screen for one row index; an index with no branch,
                        // such as a seventeenth row added to the arrays alone, opens nothing.
                        Intent intent = new Intent(view.getContext(), wopullup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 1) {
                        Intent intent = new Intent(view.getContext(), woweightedpullups.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 2) {
                        Intent intent = new Intent(view.getContext(), wochinup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 3) {
                        Intent intent = new Intent(view.getContext(), wovbarpulldown.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 4) {
                        Intent intent = new Intent(view.getContext(), womuscleup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 5) {
                        Intent intent = new Intent(view.getContext(), woshotgunrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 6) {
                        Intent intent = new Intent(view.getContext(), woclosegripfrontlatpulldown.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 7) {
                        Intent intent = new Intent(view.getContext(), wovbarpullup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 8) {
                        Intent intent = new Intent(view.getContext(), woropestraightarmpulldown.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 9) {
                        Intent intent = new Intent(view.getContext(), woropeclimb.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 10) {
                        Intent intent = new Intent(view.getContext(), wowidegriplatpulldown.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 11) {
                        Intent intent = new Intent(view.getContext(), woseatedrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 12) {
                        Intent intent = new Intent(view.getContext(), wobentoverrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 13) {
                        // Example: tapping the fourteenth row gives i == 13, whose title is
                        // maintitle[13] "Rowing Machine" and image imgid[13], and opens
                        // worowmachine.
                        Intent intent = new Intent(view.getContext(), worowmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 14) {
                        Intent intent = new Intent(view.getContext(), woinvertedrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    } else if(i == 15) {
                        // Last branch, for i == 15, "ISO Row Machine"; the chain has one branch
                        // per array entry.
                        Intent intent = new Intent(view.getContext(), woisorowmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LatsGroup.this.startActivity(intent);
                    }
                }
            });
        }
    }
}
