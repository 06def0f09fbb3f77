/*
 * Shows a list of nine traps exercises and opens a separate activity for the one tapped. Its flow
 * mirrors ShoulderGroup: onCreate chooses a layout from helperUtils.isPro and finds the views,
 * then loadDataForActivity shows a loading image while a GroupAdapter is built off the UI thread
 * from the three arrays. onPostExecute reveals the list with the heading "Traps" and installs a
 * listener that maps each position to its activity, so the arrays and branches must stay aligned.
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

public class TrapGroup extends AppCompatActivity {
    private Activity act;
    private TextView muscleGroupID;
    private ListView list;
    private GroupAdapter adapter;
    private ImageView loading;
    /**
     * Starts false and becomes true at the first onPause; nothing here sets it back.
     */
    private Boolean fromPaused = false;

    /**
     * Nine titles; index i lines up with subtitle[i], imgid[i] and click branch i, e.g. index 4
     * "Calf-Machine Shoulder Shrug" pairs with subtrapscalfmachineshouldershruggif and opens
     * wocalfmachineshouldershrug.
     */
    static final String[] maintitle = {
            "Smith Machine Shrug","Standing Dumbbell Upright Row","Kettlebell Sumo High Pull",
            "Dumbbell Shrug","Calf-Machine Shoulder Shrug", "Barbell Shrug",
            "Barbell Shrug Behind The Back", "Cable Shrug","Inverted Row"
    };

    /**
     * The last entry lists six groups; Inverted Row uses the same image and activity as
     * ShoulderGroup's index 20.
     */
    private final String[] subtitle = {
            "Traps","Traps/Shoulders","Traps/Shoulders",
            "Traps","Traps", "Traps",
            "Traps","Traps","Lats/Shoulders/Biceps/Traps/Middle Back/Abdominals"
    };

    private final Integer[] imgid = {
        R.drawable.subtrapssmithmachineshruggif,R.drawable.subtrapsstandingdumbelluprightrowgif,
        R.drawable.subtrapskettlebellsumogif, R.drawable.subtrapsdumbellshruggif,
        R.drawable.subtrapscalfmachineshouldershruggif,R.drawable.subtrapsbarbellshruggif,
        R.drawable.subtrapsbarbellshrugbehindthebackgif,R.drawable.subtrapscableshruggif,
        R.drawable.subbackinvertedrowgif
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must provide the backArrowIV, muscleGroupID, list and loading ids looked up
        // below, or the following calls fail on null views.
        if(helperUtils.isPro){
            setContentView(R.layout.grouppro);
        } else {
            setContentView(R.layout.groupfree);
        }
        act = this;
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        muscleGroupID = findViewById(R.id.muscleGroupID);
        list = findViewById(R.id.list);
        loading = findViewById(R.id.loading);

        // Started after the views are found because onPreExecute runs at once inside
        // executeOnExecutor; the thread pool lets it run alongside other AsyncTasks.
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
        // Same menu state, 2, that ShoulderGroup sets, assigned before setupMainMenu is called.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }

    @SuppressLint("StaticFieldLeak")
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, so only the loading image shows
            // until the adapter is ready.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... res) {
            // The adapter is written on a worker thread and read only in onPostExecute, which
            // AsyncTask runs after this method returns.
            adapter = new GroupAdapter(act, maintitle, subtitle,imgid);
            return null;
        }
        @Override
        protected void onPostExecute(Void res) {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText( "Traps" );
            list.setAdapter(adapter);

            // Registered only after the adapter is attached, so no tap can arrive before the rows
            // exist.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (position == 0) {
                        Intent intent = new Intent(view.getContext(), wosmithmachineshrug.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing copy of the exercise screen
                        // forward through onNewIntent instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(view.getContext(), wostandingdumbbelluprightrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 2) {
                        Intent intent = new Intent(view.getContext(), wokettlebellsumohighpull.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 3) {
                        Intent intent = new Intent(view.getContext(), wodumbbellshrug.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 4) {
                        Intent intent = new Intent(view.getContext(), wocalfmachineshouldershrug.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 5) {
                        Intent intent = new Intent(view.getContext(), wobarbellshrug.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 6) {
                        Intent intent = new Intent(view.getContext(), wobarbellshrugbehindtheback.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 7) {
                        Intent intent = new Intent(view.getContext(), wocableshrugs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    } else if (position == 8) {
                        // Last branch, for the ninth entry; a new exercise needs an entry in all
                        // three arrays and a branch here for position 9.
                        Intent intent = new Intent(view.getContext(), woinvertedrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        TrapGroup.this.startActivity(intent);
                    }
                }
            });
        }
    }
}
