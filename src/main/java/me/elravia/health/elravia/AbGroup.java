/*
 * Shows the abdominal exercise list and opens the screen for whichever exercise is tapped.
 * onCreate picks the pro or free layout from helperUtils.isPro, finds the views and starts
 * loadDataForActivity. That task hides the list behind a loading image and builds a GroupAdapter
 * from the three parallel arrays on a worker thread. Back on the UI thread it shows the list, sets
 * the heading and wires item clicks, mapping row indices 0 to 19 to one exercise activity each. On
 * each resume, helperUtils.menuState is set to 2 and the main menu is set up again.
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

public class AbGroup extends AppCompatActivity {
    /**
     * Becomes true once onPause has run, and is read in onPostResume; nothing in this class sets
     * it back to false.
     */
    private Boolean fromPaused = false;
    /**
     * Exercise names, one per row. Index i here pairs with subtitle[i], imgid[i] and branch i of
     * the click listener, so inserting or reordering an entry means changing all four in step. It
     * is static and package-visible, so other classes in the package can read it.
     */
    static final String[] maintitle = {
            "Hanging Leg Raise",
            "Hanging Knee Raise",
            "Ab Roller",
            "Weighted Crunches",
            "Crunches",
            "Situps",
            "Scissor Kick",
            "Cable Crunches",
            "Reverse Crunches",
            "Sitting Twists",
            "Knee-to-Elbow Crunches",
            "Flutter Kicks",
            "Side Leg Raise",
            "Elbow Plank",
            "Climbers",
            "Planks",
            "Cross-Body Crunch",
            "Leg Raise",
            "Rowing Machine",
            "Inverted Row"
    };
    /**
     * Muscles worked for each row, kept at the same length and order as maintitle.
     */
    private final String[] subtitle = {
            "Abdominals",
            "Abdominals",
            "Abdominals",
            "Abdominals",
            "Abdominals",
            "Abdominals",
            "Abdominals/Hip Flexor",
            "Abdominals",
            "Abdominals",
            "Abdominals/Obliques",
            "Abdominals/Obliques",
            "Abdominals/Hip Flexor",
            "Abdominals",
            "Abdominals",
            "Abdominals/Glutes/Hip Flexor/Quads",
            "Abdominals",
            "Abdominals/Obliques",
            "Abdominals",
            "Lats/Middle Back/Lower Back/Quads/Abdominals",
            "Lats/Shoulders/Biceps/Traps/Middle Back/Abdominals"
    };
    /**
     * Animated image for each row, again in maintitle order; the last two entries use drawables
     * named for other muscle groups.
     */
    private final Integer[] imgid = {
            R.drawable.subabhanginglegraisegif,
            R.drawable.subabhangingkneeraisegif,
            R.drawable.subababrollergif,
            R.drawable.subabweightedcrunchesgif,
            R.drawable.subabcrunchesgif,
            R.drawable.subabsitupsgif,
            R.drawable.subabscissorkickgif,
            R.drawable.subabcablecrunchesgif,
            R.drawable.subabreversecrunchesgif,
            R.drawable.subabsittingtwistgif,
            R.drawable.subabkneetoelbowcrunchesgif,
            R.drawable.subabflutterkicksgif,
            R.drawable.subabsidelegraisegif,
            R.drawable.subabelbowplankgif,
            R.drawable.subabclimbersgif,
            R.drawable.subabplanksgif,
            R.drawable.subabcrossbodycrunchgif,
            R.drawable.subabslegraisegif,
            R.drawable.subquadsrowingmachinegif,
            R.drawable.subbackinvertedrowgif,
    };
    /**
     * Holds this activity so the worker thread can hand it to GroupAdapter.
     */
    private Activity act;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs those two in that order,
     * so the adapter exists before the list is given it.
     */
    private GroupAdapter adapter;
    private ListView list;
    private ImageView loading;
    private TextView muscleGroupID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain backArrowIV, muscleGroupID, list and loading, since all four
        // are looked up straight after whichever one is set.
        if(helperUtils.isPro) {
            setContentView(R.layout.grouppro);
        } else {
            setContentView(R.layout.groupfree);
        }

        act = this;
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen arrow acts exactly like the system back button.
                onBackPressed();
            }
        });

        muscleGroupID = findViewById(R.id.muscleGroupID);
        list = findViewById(R.id.list);
        loading = findViewById(R.id.loading);
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
        // AsyncTasks instead of waiting behind them on the default serial executor.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause(){
        super.onPause();
        fromPaused = true;
    }

    @Override
    protected void onPostResume() {
        if(fromPaused){
            boolean isPro = helperUtils.isPro;
        }
        // Runs on every resume, the first one included, so menuState is 2 and setupMainMenu is
        // called again whenever this screen comes back to the front.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }

    /**
     * The three callbacks run in the order onPreExecute, doInBackground, onPostExecute, with the
     * first and last on the UI thread.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Heading and list stay hidden and the loading image shows until the adapter is ready.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only the adapter is built here; no views are touched, since this runs off the UI
            // thread.
            AbGroup.this.adapter=new GroupAdapter(AbGroup.this.act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            // The heading is fixed text and is not taken from the arrays.
            muscleGroupID.setText("Abdominals");

            list.setAdapter(adapter);
            // Position i picks the activity by the same index as maintitle, so tapping row 2, Ab
            // Roller, opens woabroller; a position outside 0 to 19 does nothing.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i == 0){
                        Intent intent = new Intent(view.getContext(), wohanginglegraise.class);
                        // With CLEAR_TOP and SINGLE_TOP, if that exercise screen is already in the
                        // task, the activities above it are closed and the existing instance
                        // receives the intent in onNewIntent rather than a second copy being
                        // started; every branch uses the same flags.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 1) {
                        Intent intent = new Intent(view.getContext(), wohangingkneeraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 2) {
                        Intent intent = new Intent(view.getContext(), woabroller.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 3) {
                        Intent intent = new Intent(view.getContext(), woweightedcrunches.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 4) {
                        Intent intent = new Intent(view.getContext(), wocrunches.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 5) {
                        Intent intent = new Intent(view.getContext(), wositups.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 6) {
                        Intent intent = new Intent(view.getContext(), woscissorkick.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 7) {
                        Intent intent = new Intent(view.getContext(), wocablecrunches.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 8) {
                        Intent intent = new Intent(view.getContext(), woreversecrunches.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 9) {
                        Intent intent = new Intent(view.getContext(), wosittingtwist.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 10) {
                        Intent intent = new Intent(view.getContext(), wokneetoelbowcrunches.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 11) {
                        Intent intent = new Intent(view.getContext(), woflutterkick.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 12) {
                        Intent intent = new Intent(view.getContext(), wosidelegraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 13) {
                        Intent intent = new Intent(view.getContext(), woelbowplank.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 14) {
                        Intent intent = new Intent(view.getContext(), woclimbers.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 15) {
                        Intent intent = new Intent(view.getContext(), woplanks.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 16) {
                        Intent intent = new Intent(view.getContext(), wocrossbodycrunch.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 17) {
                        Intent intent = new Intent(view.getContext(), wolegraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 18) {
                        Intent intent = new Intent(view.getContext(), worowmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    } else if(i == 19) {
                        Intent intent = new Intent(view.getContext(), woinvertedrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AbGroup.this.startActivity(intent);
                    }
                }
            });
        }
    }


}
