/*
 * Shows the hamstring exercise list: a background task builds a GroupAdapter from three parallel
 * arrays while a loading view is visible, then the list appears and a tap opens the activity for
 * that exercise. Tap positions map straight to array indices, so the arrays and the click branches
 * must stay in the same order. The layout chosen depends on whether the user is pro.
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

public class HamstringGroup extends AppCompatActivity {
    /**
     * Exercise names in display order; index i here, in subtitle and in imgid describe the same
     * row, and the click handler opens the activity for the same index. Static and
     * package-visible, so other code can read it without an instance.
     */
    static final String[] maintitle = {
            "Romanian Deadlift With Dumbbells",
            "Clean Deadlift",
            "Lying Leg Curls",
            "Ball Leg Curl",
            "Barbell Split Squat",
            "Single Leg Deadlift",
            "Seated Leg Curl",
            "Good Mornings",
            "Prone Leg Curl"
    };
    /**
     * Muscles worked per exercise, parallel to maintitle.
     */
    private final String[] subtitle = {
            "Hamstrings",
            "Hamstrings/Glutes/Lower Back/Quads",
            "Hamstrings",
            "Hamstrings",
            "Quads/Glutes/Hamstrings",
            "Glutes/Hamstrings",
            "Hamstrings",
            "Glutes/Hamstrings/Lower Back",
            "Hamstrings"
    };
    /**
     * Animation drawables per exercise, parallel to maintitle.
     */
    private final Integer[] imgid = {
            R.drawable.subhamsromdeadliftswithdumbellsgif,
            R.drawable.subhamscleandeadliftsgif,
            R.drawable.subhamslyinglegcurlsgif,
            R.drawable.subhamsballlegcurlgif,
            R.drawable.subglutesbarbellsplitsquatgif,
            R.drawable.subhamstringssingledeadliftgif,
            R.drawable.subhamstringseatedlegcurlgif,
            R.drawable.subhamstringgoodmorningsgif,
            R.drawable.subhamstringpronelegcurlgif
    };
    private Boolean fromPaused = false;
    private ListView list;
    private ImageView loading;
    /**
     * Keeps the activity so the background task can hand it to GroupAdapter.
     */
    private Activity act;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs on the main
     * thread after doInBackground returns.
     */
    private GroupAdapter adapter;
    private TextView muscleGroupID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; both must contain the back arrow, title, list
        // and loading views looked up below.
        if (helperUtils.isPro) {
            setContentView(R.layout.grouppro);
        } else {
            setContentView(R.layout.groupfree);
        }
        act = this;

        ImageView backArrow = findViewById(R.id.backArrowIV);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        muscleGroupID = findViewById(R.id.muscleGroupID);
        list = findViewById(R.id.list);
        loading = findViewById(R.id.loading);
        // Runs on the thread pool executor so it does not wait behind other AsyncTasks queued on
        // the default serial executor.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fromPaused = true;
    }

    @Override
    protected void onPostResume() {
        // Sets the main menu state and rebuilds the menu each time the activity resumes, before
        // calling super.onPostResume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }


    /**
     * Hides the title and list while the adapter is built off the main thread, then reveals them
     * with the adapter attached.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            adapter = new GroupAdapter(act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Hamstrings");
            list.setAdapter(adapter);
            // Each position opens its exercise activity; SINGLE_TOP with CLEAR_TOP reuses an
            // instance already in the task and removes activities above it instead of stacking a
            // new one. Positions beyond 8 do nothing.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        Intent romanianDeadliftIntent = new Intent(view.getContext(), woromandeadliftwithdumbbells.class);
                        romanianDeadliftIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(romanianDeadliftIntent);
                    } else if (i == 1) {
                        Intent cleanDLIntent = new Intent(view.getContext(), wocleandeadlift.class);
                        cleanDLIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(cleanDLIntent);
                    } else if (i == 2) {
                        Intent lleigCurl = new Intent(view.getContext(), wolyinglegcurl.class);
                        lleigCurl.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(lleigCurl);
                    } else if (i == 3) {
                        Intent ballLegCurl = new Intent(view.getContext(), woballlegcurl.class);
                        ballLegCurl.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(ballLegCurl);
                    }
                    else if (i == 4) {
                        Intent barbelLegCurlIntent = new Intent(view.getContext(), wobarbellsplitsquat.class);
                        barbelLegCurlIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(barbelLegCurlIntent);
                    } else if (i == 5) {
                        Intent singleLegDLIntent = new Intent(view.getContext(), wosinglelegdeadlift.class);
                        singleLegDLIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(singleLegDLIntent);
                    } else if (i == 6) {
                        Intent seatedLegCurlIntent = new Intent(view.getContext(), woseatedlegcurl.class);
                        seatedLegCurlIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(seatedLegCurlIntent);
                    }else if(i == 7){
                        //subhamstringgoodmorningsgif
                        Intent gm = new Intent(view.getContext(), wogoodmornings.class);
                        gm.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(gm);
                    }else if(i == 8){
                        //subhamstringpronelegcurlgif
                        Intent gm = new Intent(view.getContext(), wopronelegcurl.class);
                        gm.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(gm);
                    }
                }
            });
        }
    }
}
