/*
 * Lists nineteen back exercises and opens a dedicated exercise screen for whichever row is tapped.
 * onCreate picks the pro or free layout from helperUtils.isPro, wires the back arrow, and starts
 * loadDataForActivity. That task hides the header and list behind a loading image, builds a
 * GroupAdapter from three parallel arrays on a worker thread, then reveals the list and installs
 * the click handler on the UI thread. A row's position doubles as its array index, so the titles,
 * subtitles, images and click branches must stay in the same order. onPostResume refreshes the
 * shared main menu each time the screen returns to the foreground.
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

public class BackGroup extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * This activity, held as a plain Activity so the nested task can pass it to GroupAdapter; it
     * is assigned in onCreate before the task starts, so the task never sees it null.
     */
    private Activity act;
    private TextView muscleGroupID;
    private ListView list;
    /**
     * Written by doInBackground and read by onPostExecute; AsyncTask runs onPostExecute only after
     * doInBackground returns, so the field is set by the time the list receives it, and it stays
     * null until then.
     */
    private GroupAdapter adapter;
    private ImageView loading;
    /**
     * Becomes true on the first onPause and is never reset, so every onPostResume after the first
     * pause sees true.
     */
    private Boolean fromPaused = false;

    /**
     * Row titles; entry i pairs with subtitle[i], imgid[i] and the click branch for position i,
     * and all three arrays hold 19 entries. For example, index 7 is "Barbell Deadlift" with
     * subtitle "Lower Back/Glutes/Hamstrings", image subbackbarbelldeadliftgif, and a tap at
     * position 7 opens wobarbelldeadlift. Adding or removing an exercise means editing all three
     * arrays and the click chain together.
     */
    static final String[] maintitle =
    {"Reverse Grip Bent-Over Rows", "Hyperextensions (Back Extensions)", "One-Arm Dumbbell Row", "Bent Over One-Arm Long Bar Row", "Bent Over Two-Arm Long Bar Row",
    "Dumbbell Incline Row", "Bent Over Two-Dumbbell Row", "Barbell Deadlift", "Wide-Grip Pullup", "Wide-Grip Seated Cable Row", "Reverse-Grip Smith Machine Row",
    "Close-Grip Pulldown", "Clean Deadlift","Reverse Flyes", "Rowing Machine", "Reverse Pec Deck Flyes", "Good Mornings", "Inverted Row", "ISO Row Machine"};

    /**
     * Muscle areas shown under each title, one string per row, with slashes separating several
     * areas inside a single string.
     */
    private final String[] subtitle =
    {"Middle Back", "Lower Back", "Middle Back/Lats", "Middle Back/Lats", "Middle Back/Lats",
    "Middle Back/Lats", "Middle Back/Lats", "Lower Back/Glutes/Hamstrings", "Middle Back/Lats", "Middle Back/Lats",
    "Lower/Middle/Upper Back", "Middle Back/Lats", "Hamstrings/Glutes/Lower Back/Quads", "Shoulders/Middle Back", "Lats/Middle Back/Lower Back/Quads/Abdominals",
    "Middle Back/Lower Back/Shoulders", "Glutes/Hamstrings/Lower Back", "Lats/Shoulders/Biceps/Traps/Middle Back/Abdominals", "Lats/Middle Back/Biceps"
    };

    /**
     * Drawable resource ids, one per title. Some rows reuse images named for other groups, e.g.
     * index 12 uses subhamscleandeadliftsgif and index 14 uses subquadsrowingmachinegif.
     */
    private final Integer[] imgid =
    {R.drawable.subbackreversegripbentoverrowsgif, R.drawable.subbackhyperbackextensionsgif, R.drawable.subbackonearmdumbellrowgif, R.drawable.subbackbentoveronearmlongbarrowgif, R.drawable.subbackbentovertwoarmlongbarrowgif,
     R.drawable.subbackbumbellinclinerowgif, R.drawable.subbackbentovertwodumbellrowgif, R.drawable.subbackbarbelldeadliftgif, R.drawable.subbackwidegrippullupgif, R.drawable.subbackwidegripseatedcablerowgif,
     R.drawable.subbackreversegripsmithmachinerowgif, R.drawable.subbackclosegrippulldowngif, R.drawable.subhamscleandeadliftsgif, R.drawable.subshoulderreverseflyesgif,
     R.drawable.subquadsrowingmachinegif, R.drawable.subshoulderreversepecdeckflyesgif, R.drawable.subhamstringgoodmorningsgif, R.drawable.subbackinvertedrowgif, R.drawable.subbackisorowmachinegif};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both layouts must provide backArrowIV, muscleGroupID, list and loading, because the
        // lookups below run unconditionally and a missing id leaves a null view that the next call
        // on it dereferences.
        if(helperUtils.isPro)
            setContentView(R.layout.grouppro);
        else
            setContentView(R.layout.groupfree);
        act = this;
        final ImageView back = this.findViewById(R.id.backArrowIV);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The on-screen arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });
        muscleGroupID = this.findViewById(R.id.muscleGroupID);
        list = this.findViewById(R.id.list);
        loading = this.findViewById(R.id.loading);
        loadDataForActivity myLoadDataForActivity = new loadDataForActivity();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor. It starts only after the three view fields
        // are assigned, because onPreExecute uses them immediately.
        myLoadDataForActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        fromPaused = true;
    }

    @Override
    protected void onPostResume()
    {
        if(fromPaused)
        {
            if(helperUtils.isPro)
            {
            }
        }
        // The value 2 is stored before helperUtils.setupMainMenu receives this activity, and this
        // happens on every resume, including the first one after onCreate.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread. The Void result carries nothing; the built adapter reaches the UI step through the
     * adapter field.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute()
        {
            // The header and the still-empty list stay hidden and the loading image shows until
            // onPostExecute swaps the visibilities back.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params)
        {
            // Only the adapter construction runs off the UI thread; no view is touched in this
            // step.
            adapter = new GroupAdapter(act, maintitle, subtitle,imgid);
            return null;
        }
        @Override
        protected void onPostExecute(Void result)
        {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            // The grouppro and groupfree layouts are shared with the biceps screen, so each
            // activity sets its own header text here.
            muscleGroupID.setText("Back");
            list.setAdapter(adapter);
            // The listener is attached only after the adapter, so no tap can arrive before the
            // rows exist.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
                {
                    // Positions follow maintitle order one to one; a position with no matching
                    // branch does nothing.
                    if(position == 0)
                    {
                        Intent intent = new Intent(view.getContext(), woreversegripbentoverrows.class);
                        // With CLEAR_TOP and SINGLE_TOP, if this exercise screen is already in the
                        // back stack, the activities above it are finished and the existing
                        // instance receives the intent through onNewIntent rather than a second
                        // copy being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 1)
                    {
                        Intent intent = new Intent(view.getContext(), wohyperextensions.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 2)
                    {
                        Intent intent = new Intent(view.getContext(), woonearmdumbbellrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 3)
                    {
                        Intent intent = new Intent(view.getContext(), wobentoveronearmlongbarrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 4)
                    {
                        Intent intent = new Intent(view.getContext(), wobentovertwoarmlongbarrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 5)
                    {
                        Intent intent = new Intent(view.getContext(), wodumbbellinclinerow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 6)
                    {
                        Intent intent = new Intent(view.getContext(), wobentovertwodumbbellrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 7)
                    {
                        Intent intent = new Intent(view.getContext(), wobarbelldeadlift.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 8)
                    {
                        Intent intent = new Intent(view.getContext(), wowidegrippullup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 9)
                    {
                        Intent intent = new Intent(view.getContext(), wowidegripseatedcablerow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 10)
                    {
                        Intent intent = new Intent(view.getContext(), woreversegripsmithmachinerow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 11)
                    {
                        Intent intent = new Intent(view.getContext(), woclosegrippulldown.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 12)
                    {
                        Intent intent = new Intent(view.getContext(),wocleandeadlift.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 13)
                    {
                        Intent intent = new Intent(view.getContext(),woreverseflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 14)
                    {
                        Intent intent = new Intent(view.getContext(),worowmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 15)
                    {
                        Intent intent = new Intent(view.getContext(), woreversepecdeckflyes.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 16)
                    {
                        Intent intent = new Intent(view.getContext(), wogoodmornings.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 17)
                    {
                        // Positions 17 and 18 open the same woinvertedrow and woisorowmachine
                        // screens that the biceps list uses.
                        Intent intent = new Intent(view.getContext(), woinvertedrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 18)
                    {
                        Intent intent = new Intent(view.getContext(), woisorowmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
