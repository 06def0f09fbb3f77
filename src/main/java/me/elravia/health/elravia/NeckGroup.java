/*
 * Shows a list of three neck exercises and opens the matching exercise screen when one is tapped.
 * The layout is chosen by helperUtils.isPro. An AsyncTask then hides the list and builds a
 * GroupAdapter from three parallel arrays in the background. Back on the UI thread it shows the
 * list, sets its header and adds the click handler.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NeckGroup extends AppCompatActivity {

    private ListView list;
    private TextView muscleGroupID;
    private Activity act;
    private ImageView loading;

    private Boolean fromPaused = false;

    /**
     * The three arrays are parallel: index i of titles, subtitles and images describes the same
     * row, and the click handler maps that index to an activity. Entries must be added or
     * reordered in all four places together.
     */
    static final String[] maintitle ={

            "Lying Plate Neck Resistance",

            "Side Neck Stretch",

            "Chin To Chest Stretch",

    };

    private final String[] subtitle ={

            "Neck",

            "Neck",

            "Neck",

    };

    private final Integer[] imgid = {

        R.drawable.subnecklyingplateneckresistancegif,

        R.drawable.subnecksideneckstretchgif,

        R.drawable.subneckchintocheststretchgif,

    };

    private GroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (helperUtils.isPro) {
            setContentView(R.layout.grouppro);
        }else {
            setContentView(R.layout.groupfree);
        }

        act = this;

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        muscleGroupID = (TextView) findViewById(R.id.muscleGroupID);

        list=(ListView)findViewById(R.id.list);

        loading = (ImageView) findViewById(R.id.loading);

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause(){
        super.onPause();
        fromPaused = true;
    }

    /**
     * As an inner class it uses the activity's view fields directly; onPreExecute and
     * onPostExecute run on the UI thread, and doInBackground runs on a worker thread.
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
            // Only the adapter is built off the UI thread; views are touched only in the pre and
            // post steps.
            adapter=new GroupAdapter(act, maintitle, subtitle,imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loading.setVisibility(View.INVISIBLE);

            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            muscleGroupID.setText("Neck");
            list.setAdapter(adapter);

            // Positions 0 to 2 follow maintitle's order; any other position does nothing.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    if (position == 0){
                        Intent intent = new Intent(view.getContext(), wolyingplateneckresistance.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the exercise
                        // screen in the task and closes screens above it, instead of stacking a
                        // new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 1){
                        Intent intent = new Intent(view.getContext(), wosideneckstretch.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 2){
                        Intent intent = new Intent(view.getContext(), wochintocheststretch.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onPostResume(){
        if (fromPaused) {

        }
        // menuState 2 is set before both helperUtils.setupMainMenu and super.onPostResume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }
}
