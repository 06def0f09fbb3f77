/*
 * Shows a fixed list of triceps exercises and opens the matching exercise screen when one is
 * tapped. onCreate picks a layout, looks up the header text, list and loading image, then starts
 * loadDataForActivity. That task hides the list behind the loading image, builds a GroupAdapter
 * off the UI thread from three parallel arrays, and on completion reveals the list and installs
 * the click handler. The arrays and the click branches share one index order, so row i of the
 * adapter opens the activity in branch i. Each resume reapplies the shared menu setup through
 * helperUtils.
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

public class TricepGroup extends AppCompatActivity {

    /**
     * The views and the adapter are fields because onCreate assigns them while the background
     * task's callbacks read them later.
     */
    private ImageView loading;
    private TextView muscleGroupID;
    private ListView list;
    private GroupAdapter adapter;
    /**
     * Set to this in onCreate before the task starts, because doInBackground needs a context for
     * GroupAdapter and reads it from here.
     */
    private Activity act;
    /**
     * Becomes true after the first onPause, and onPostResume tests it.
     */
    private Boolean fromPaused = false;

    //Array Variables
    static final String[] maintitle = new String [] {"Dips", "Decline EZ Bar Tricep Extension", "Close-Grip Barbell Bench Press", "Tricep Pushdown", "Kneeling Cable Tricep Extension",
            "Dumbbell Tricep Extension","Close-Grip Pushups","Tricep Pushdown With Rope","Seated Tricep Press","Skullcrusher",
            "Reverse-Grip Barbell Press", "Bench Dips","Seated Chest Press","ISO Incline Press"};
    /**
     * subtitle and imgid run parallel to maintitle: entry i of each is the name, muscle label and
     * animated image of the same exercise, and all three hold fourteen entries, so adding or
     * moving an exercise means editing all three arrays and the click branches together.
     */
    private final String[] subtitle = new String [] {"Triceps/Chest","Triceps","Triceps","Triceps","Triceps",
            "Triceps","Triceps/Chest", "Triceps", "Triceps", "Triceps", "Chest/Triceps", "Triceps/Chest/Shoulders","Chest/Triceps","Chest/Triceps/Shoulders"};
    private final Integer[] imgid= {R.drawable.subtricepsdipsgif, R.drawable.subtricepsdeclineezbartripcepextensiongif, R.drawable.subtricepsclosegripbarbellbenchpressgif, R.drawable.subtricepstriceppushdownsgif,
            R.drawable.subtricepskneelingtripepcablextensionsgif, R.drawable.subtricepsstandingdumbelltricepextensionsgif, R.drawable.subtricepspushupsclosetricepposistiongif,R.drawable.subtricepstriceppushdownsropegif,
            R.drawable.subtricepseatedtriceppressgif, R.drawable.subtricepskullcrushergif,R.drawable.subchestreversegripbarbellpressgif,R.drawable.subchestbenchdipsgif,R.drawable.subchestseatedchestpressgif,R.drawable.subchestisoinclinepressgif};

    /**
     * The callbacks split the work: onPreExecute and onPostExecute run on the UI thread and touch
     * the views, while doInBackground runs on a worker thread and only builds the adapter.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            // The header and the list stay hidden while the adapter is built, leaving only the
            // loading image visible.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // The adapter is kept in a field and handed to the list in onPostExecute, since views
            // must not be changed from this worker thread.
            adapter = new GroupAdapter(act, maintitle,subtitle,imgid);
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid)
        {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Triceps");
            list.setAdapter(adapter);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is the row index, which matches the array index: tapping the fourth
                    // row, Tricep Pushdown, gives position 3 and opens wotriceppushdown. A
                    // position outside 0 to 13 starts nothing.
                    if (position == 0) {
                        Intent intent = new Intent(view.getContext(), wodips.class);
                        // CLEAR_TOP with SINGLE_TOP brings an exercise screen that is already in
                        // the back stack to the front and finishes the screens above it, reusing
                        // that instance instead of stacking a second copy. Every branch sets the
                        // same flags.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 1) {
                        Intent intent = new Intent(view.getContext(), wodeclineezbartricepextension.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 2) {
                        Intent intent = new Intent(view.getContext(), woclosegripbarbellbenchpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 3) {
                        Intent intent = new Intent(view.getContext(), wotriceppushdown.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 4) {
                        Intent intent = new Intent(view.getContext(), wokneelingcabletricepextension.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 5) {
                        Intent intent = new Intent(view.getContext(), wostandingdumbbelltricepextension.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 6) {
                        Intent intent = new Intent(view.getContext(), wopushupsclosetricepsposition.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 7) {
                        Intent intent = new Intent(view.getContext(), wotricepspushdownropeattachment.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 8) {
                        Intent intent = new Intent(view.getContext(), woseatedtriceppress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 9) {
                        Intent intent = new Intent(view.getContext(), woskullcrusher.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 10) {
                        Intent intent = new Intent(view.getContext(), woreversegripbarbellpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 11) {
                        Intent intent = new Intent(view.getContext(), wobenchdips.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 12) {
                        Intent intent = new Intent(view.getContext(), woseatedchestpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if (position == 13) {
                        Intent intent = new Intent(view.getContext(), woisoinclinepress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either layout may be loaded, so both must define backArrowIV, muscleGroupID, list and
        // loading for the lookups below.
        if (helperUtils.isPro) {
            setContentView(R.layout.grouppro);
        }
        else {
            setContentView(R.layout.groupfree);
        }
        act = this;

        // The back arrow behaves exactly like the system back button.
        ImageView menuIV = findViewById(R.id.backArrowIV);
        menuIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These lookups must come before the task starts, because onPreExecute runs right away and
        // changes their visibility.
        muscleGroupID = (TextView) findViewById(R.id.muscleGroupID);
        list = (ListView) findViewById(R.id.list);
        loading = (ImageView) findViewById(R.id.loading);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.fromPaused = true;
    }

    @Override
    protected void onPostResume() {
        if (fromPaused) {
        }

        // This runs on every resume, including returns from an exercise screen, so menuState is
        // set to 2 and the main menu is set up again each time this screen becomes active. The
        // menu work happens before super.onPostResume is called.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(TricepGroup.this);
        super.onPostResume();
    }
}
