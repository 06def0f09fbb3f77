/*
 * Shows a list of 22 shoulder exercises and opens a separate activity for the one tapped. onCreate
 * picks one of two layouts from helperUtils.isPro, wires the back arrow, finds the heading, list
 * and loading views, then starts loadDataForActivity. That task hides the heading and list behind
 * the loading image and builds a GroupAdapter from the three arrays off the UI thread. It then
 * reveals the views, sets the heading text, and attaches the adapter and a click listener. The
 * listener maps the tapped position through a fixed if-else chain to an exercise activity, so the
 * arrays and the chain must stay in the same order.
 */
package me.elravia.health.elravia;

import android.annotation.SuppressLint;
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

public class ShoulderGroup extends AppCompatActivity {
    /**
     * Held so the background task can pass this activity to GroupAdapter as its context; it is
     * assigned in onCreate before the task starts.
     */
    private Activity act;
    private TextView muscleGroupID;
    private ListView list;
    /**
     * Written by doInBackground and read in onPostExecute; AsyncTask runs onPostExecute only after
     * doInBackground returns, so the adapter exists when the list receives it.
     */
    private GroupAdapter adapter;
    private ImageView loading;
    /**
     * Starts false and becomes true at the first onPause; nothing in this class sets it back to
     * false.
     */
    private Boolean fromPaused = false;

    /**
     * Row titles, 22 entries; index i must line up with subtitle[i], imgid[i] and the click branch
     * for position i, e.g. index 11 "Face Pull" pairs with subshoulderfacepullgif and opens
     * wofacefulls.
     */
    static final String[] maintitle = {
            "Single-Arm Linear Jammer","Side Laterals to Front Raise","Standing One-Arm Dumbbell Press",
            "Clean and Press","Standing Military Press","One-Arm Kettlebell Push Press",
            "Seated Barbell Military Press","One-Arm Side Laterals","Dumbbell Lateral Raise",
            "Seated Dumbbell Press","Reverse Flyes","Face Pull",
            "Farmers Walk","Standing Dumbbell Upright Row","Kettlebell Sumo High Pull",
            "Dumbbell Front Raise","Barbell Front Raise", "Smith Machine OHP","Bench Dips",
            "Reverse Pec Deck Flyes","Inverted Row", "ISO Incline Press"
    };

    /**
     * Muscles worked, one entry per title; a slash separates several groups, as in
     * "Shoulders/Middle Back" for Reverse Flyes at index 10.
     */
    private final String[] subtitle = {
            "Shoulders","Shoulders","Shoulders",
            "Shoulders","Shoulders","Shoulders",
            "Shoulders","Shoulders","Shoulders",
            "Shoulders","Shoulders/Middle Back","Shoulders",
            "Forearms/Shoulders","Traps/Shoulders","Traps/Shoulders",
            "Shoulders","Shoulders", "Shoulders","Triceps/Chest/Shoulders",
            "Middle Back/Lower Back/Shoulders",
            "Lats/Shoulders/Biceps/Traps/Middle Back/Abdominals",
            "Chest/Triceps/Shoulders"
    };

    /**
     * Drawable ids in title order; some are shared with other group screens, e.g. index 20 uses
     * the same subbackinvertedrowgif that TrapGroup lists last.
     */
    private final Integer[] imgid = {
            R.drawable.subshouldersinglearmlinearjammergif,R.drawable.subshouldersidelateraltofrontraisegif,
            R.drawable.subshoulderstandingpalminonearmdumbellpressgif,R.drawable.subshouldercleanandpressgif,
            R.drawable.subshoulderstandingmilitarypressgif, R.drawable.subshoulderonearmkettlebellpushpressgif,
            R.drawable.subshoulderseatedbarbellmilitarypressgif, R.drawable.subshoulderonearmsidelateralsgif,
            R.drawable.subshoulderdumbbelllateralraisegif, R.drawable.subshoulderseateddumbellpressgif,
            R.drawable.subshoulderreverseflyesgif, R.drawable.subshoulderfacepullgif,
            R.drawable.subforearmsfarmerswalkgif, R.drawable.subtrapsstandingdumbelluprightrowgif,
            R.drawable.subtrapskettlebellsumogif, R.drawable.subshouldersdumbbellfrontraisegif,
            R.drawable.subshouldersbarbellfrontraisegif, R.drawable.subshoulderssmithmachineohpgif,
            R.drawable.subchestbenchdipsgif, R.drawable.subshoulderreversepecdeckflyesgif,
            R.drawable.subbackinvertedrowgif,R.drawable.subchestisoinclinepressgif
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain the backArrowIV, muscleGroupID, list and loading ids looked up
        // below, or findViewById returns null and the calls that follow fail.
        if(helperUtils.isPro){
            setContentView(R.layout.grouppro);
        } else {
            setContentView(R.layout.groupfree);
        }
        act = this;
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The arrow acts like the system back button, so leaving this screen follows the
                // normal back-stack path.
                onBackPressed();
            }
        });
        muscleGroupID = findViewById(R.id.muscleGroupID);
        list = findViewById(R.id.list);
        loading = findViewById(R.id.loading);

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue; the call must follow the findViewById lookups because
        // onPreExecute runs synchronously inside executeOnExecutor and uses those views at once.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fromPaused = true;
    }

    @Override
    protected void onPostResume() {
        fromPaused.booleanValue();
        // menuState is set to 2 before setupMainMenu runs, so the value is already in place during
        // that call; TrapGroup stores the same 2.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }

    /**
     * The suppression covers this inner task holding an implicit reference to the activity until
     * the task ends.
     */
    @SuppressLint("StaticFieldLeak")
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so the empty list and blank
            // heading are never shown and only the loading image is visible.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... res) {
            // Only the adapter construction runs off the UI thread; views are touched only in
            // onPreExecute and onPostExecute, which run on the UI thread.
            adapter = new GroupAdapter(act, maintitle, subtitle,imgid);
            return null;
        }
        @Override
        protected void onPostExecute(Void res) {
            // Reverses the visibility set in onPreExecute now that the adapter exists, then fills
            // the heading with the fixed text "Shoulder".
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText( "Shoulder" );
            list.setAdapter(adapter);

            // Registered only after the adapter is attached, so no tap can arrive before the rows
            // exist.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (position == 0) {
                        Intent intent = new Intent(view.getContext(), wosinglearmlinearjammer.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an exercise screen already in the task:
                        // activities above it are closed and the existing instance receives this
                        // intent through onNewIntent instead of a second copy being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(view.getContext(), wosidelateralstofrontraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 2) {
                        Intent intent = new Intent(view.getContext(), wostandingpalminonearmdumbellpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 3) {
                        Intent intent = new Intent(view.getContext(), wocleanandpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 4) {
                        Intent intent = new Intent(view.getContext(), wostandingmilitarypress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 5) {
                        Intent intent = new Intent(view.getContext(), woonearmkettlebellpushpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 6) {
                        Intent intent = new Intent(view.getContext(), woseatedbarbellmilitarypress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 7) {
                        Intent intent = new Intent(view.getContext(), woonearmsidelaterals.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 8) {
                        Intent intent = new Intent(view.getContext(), wodumbbelllateralraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 9) {
                        Intent intent = new Intent(view.getContext(), woseateddumbbellpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 10) {
                        Intent intent = new Intent(view.getContext(), woreverseflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 11) {
                        Intent intent = new Intent(view.getContext(), wofacefulls.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 12) {
                        Intent intent = new Intent(view.getContext(), wofarmerswalk.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 13) {
                        // The activity classes opened at positions 13, 14 and 20 are the same ones
                        // TrapGroup opens at its positions 1, 2 and 8.
                        Intent intent = new Intent(view.getContext(), wostandingdumbbelluprightrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 14) {
                        Intent intent = new Intent(view.getContext(), wokettlebellsumohighpull.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 15) {
                        Intent intent = new Intent(view.getContext(), wodumbbellfrontraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 16) {
                        Intent intent = new Intent(view.getContext(), wobarbellfrontraise.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 17) {
                        Intent intent = new Intent(view.getContext(), wosmithmachineohp.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 18) {
                        Intent intent = new Intent(view.getContext(), wobenchdips.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 19) {
                        Intent intent = new Intent(view.getContext(), woreversepecdeckflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 20) {
                        Intent intent = new Intent(view.getContext(), woinvertedrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    } else if (position == 21) {
                        // Last branch, matching the 22nd array entry; a new exercise needs an
                        // entry in all three arrays and a branch here for the next position.
                        Intent intent = new Intent(view.getContext(), woisoinclinepress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ShoulderGroup.this.startActivity(intent);
                    }
                }
            });
        }
    }
}
