/*
 * Shows a screen listing five forearm exercises and opens the matching exercise screen when one is
 * tapped. Three parallel arrays give each row its title, subtitle and image. onCreate picks the
 * pro or free layout from helperUtils.isPro. An AsyncTask then hides the list behind a loading
 * image and builds a GroupAdapter off the main thread. Back on the main thread it shows the list,
 * sets the header text and attaches the click handler. Each resume sets helperUtils.menuState to 2
 * and calls helperUtils.setupMainMenu.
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

public class ForearmGroup extends AppCompatActivity {
    /**
     * An entry here, in subtitle and in imgid all share one index, and the click handler maps that
     * same index to an activity, so all four must be reordered together.
     */
    static final String[] maintitle ={
            "Wrist Rotations with Straight Bar",
            "Palms-Down Wrist Curl Over Bench",
            "Palms-Up Wrist Curl Over Bench",
            "Farmers Walk","Seated Dumbbell Wrist Curl"
    };
    private final String[] subtitle ={
            "Forearms","Forearms","Forearms","Forearms/Shoulders","Forearms"
    };
    private final Integer[] imgid={
            R.drawable.subforearmswristroatationwithstraightbargif,
            R.drawable.subforearmspalmdownwristcurloverbenchgif,
            R.drawable.subforearmspalmupwristcurloverbenchgif,
            R.drawable.subforearmsfarmerswalkgif,
            R.drawable.subforearmsseateddumbellwristcurlgif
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
            // Only builds the adapter. AsyncTask makes this field write visible to onPostExecute,
            // which runs on the main thread.
            adapter = new GroupAdapter(act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Forearms");
            // The click listener is attached only after the adapter is set, so rows cannot be
            // tapped before they exist.
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is "Wrist Rotations with Straight Bar". The branches follow
                    // maintitle order, and a position outside 0 to 4 does nothing.
                    if(position ==0) {
                        Intent intent = new Intent(view.getContext(), wowristrotationswithstraightbar.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target that
                        // is already in the task and clears the activities above it, instead of
                        // stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ForearmGroup.this.startActivity(intent);
                    }
                    else if(position ==1) {
                        Intent intent = new Intent(view.getContext(), wopalmsdownwristcurlsoverbench.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ForearmGroup.this.startActivity(intent);
                    }
                    else if(position ==2) {
                        Intent intent = new Intent(view.getContext(), wopalmsupwristcurloverbench.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ForearmGroup.this.startActivity(intent);
                    }
                    else if(position ==3) {
                        // Position 3, "Farmers Walk", is the only row whose subtitle also lists
                        // shoulders, and it opens wofarmerswalk.
                        Intent intent = new Intent(view.getContext(), wofarmerswalk.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ForearmGroup.this.startActivity(intent);
                    }
                    else if(position ==4) {
                        Intent intent = new Intent(view.getContext(), woseateddumbbellwristcurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ForearmGroup.this.startActivity(intent);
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
