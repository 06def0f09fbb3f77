/*
 * Lists fifteen biceps exercises and starts the matching exercise screen when a row is tapped.
 * Setup in onCreate chooses a layout by helperUtils.isPro and hooks up the back arrow. It then
 * launches an AsyncTask that shows a loading image, builds a GroupAdapter from parallel title,
 * subtitle and image arrays off the UI thread, and then reveals the list with its click handler.
 * List position is the only link between a row and the screen it opens, so the arrays and the
 * position chain share one ordering. Each resume pushes this screen into the shared main menu.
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

public class BicepGroup extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * The activity stored as an Activity for the nested task; it is set in onCreate before the
     * task is created.
     */
    private Activity act;
    private TextView muscleGroupID;
    private ListView list;
    /**
     * Filled on the worker thread and handed to the list in onPostExecute, which AsyncTask runs
     * only after doInBackground has finished.
     */
    private GroupAdapter adapter;
    private ImageView loading;
    /**
     * Set on the first pause and never cleared.
     */
    private Boolean fromPaused = false;

    /**
     * Titles in display order; each of the 15 entries lines up with the same index in subtitle and
     * imgid and with the branch for that position below. Index 10, "Chinups", for instance, has
     * subtitle "Lats/Biceps", image sublatschinupsgif and opens wochinup.
     */
    static final String[] maintitle =
    {"Incline Hammer Curls", "Wide-Grip Standing Barbell Curl", "Spider Curl","EZ-Bar Curl", "Hammer Curls" ,"Concentration Curls",
    "Barbell Curl", "Machine Bicep Curl", "Dumbbell Bicep Curl", "Close-Grip EZ Bar Curl", "Chinups",
    "Low Cable Curl", "High Cable Curl", "Inverted Row", "ISO Row Machine" };

    /**
     * Muscle areas per row, 15 entries matching maintitle, with slash-separated lists where a
     * movement works several areas.
     */
    private final String[] subtitle =
    {"Biceps", "Biceps", "Biceps", "Biceps", "Biceps", "Biceps",
    "Biceps", "Biceps", "Biceps", "Biceps", "Lats/Biceps",
    "Biceps", "Biceps", "Lats/Shoulders/Biceps/Traps/Middle Back/Abdominals", "Lats/Middle Back/Biceps"
    };

    /**
     * Image ids in title order, 15 entries. The last two reuse the back-group drawables for
     * Inverted Row and ISO Row Machine.
     */
    private final Integer[] imgid =
            {R.drawable.subbicepinclinehammercurlsgif, R.drawable.subbicepwidegripstandingbarbellcurlgif, R.drawable.subbicepspidercurlgif, R.drawable.subbicepezbarcurlgif,
             R.drawable.subbicephammercurlsgif, R.drawable.subbicepconcentrationcurlsgif, R.drawable.subbicepbarbellcurlsgif, R.drawable.subbicepmachinebicepcurlsgif,
             R.drawable.subbicepdumbellbicepcurlsgif, R.drawable.subbicepclosegripezbarcurlgif, R.drawable.sublatschinupsgif, R.drawable.subbicepslowcablecurlgif,
             R.drawable.subbicepshighcablecurlgif, R.drawable.subbackinvertedrowgif, R.drawable.subbackisorowmachinegif};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The same two layouts as the back screen; whichever one loads must contain every id
        // looked up below.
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
                onBackPressed();
            }
        });
        muscleGroupID = this.findViewById(R.id.muscleGroupID);
        list = this.findViewById(R.id.list);
        loading = this.findViewById(R.id.loading);
        loadDataForActivity myLoadDataForActivity = new loadDataForActivity();
        // Runs on the thread-pool executor rather than the serial default; the view fields above
        // must be assigned first because onPreExecute reads them at once.
        myLoadDataForActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // From here on, onPostResume sees fromPaused as true.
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
        // Stores 2 and then hands this activity to setupMainMenu on every resume, the first one
        // included.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }

    /**
     * The UI steps run on the main thread around a worker-thread doInBackground; nothing is
     * returned, and the adapter field carries the result.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute()
        {
            // Header and list stay invisible behind the loading image until the adapter is ready.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params)
        {
            // The only work moved off the UI thread; it builds the adapter but leaves every view
            // alone.
            adapter = new GroupAdapter(act, maintitle, subtitle,imgid);
            return null;
        }
        @Override
        protected void onPostExecute(Void result)
        {
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            // The header text comes from code because the layout is shared between muscle groups.
            muscleGroupID.setText("Biceps");
            list.setAdapter(adapter);
            // The handler is set after setAdapter, so taps only reach populated rows.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
                {
                    // The branch chosen depends only on position, e.g. a tap on the fourth row
                    // (position 3, "EZ-Bar Curl") opens woezbarcurl. Positions outside 0 to 14
                    // match nothing and are ignored.
                    if(position == 0)
                    {
                        Intent intent = new Intent(view.getContext(), woinclinehammercurl.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
                        // screen, finishing whatever sits above it, instead of stacking a new
                        // copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 1)
                    {
                        Intent intent = new Intent(view.getContext(), wowidegripstandingbarbellcurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 2)
                    {
                        Intent intent = new Intent(view.getContext(), wospidercurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 3)
                    {
                        Intent intent = new Intent(view.getContext(), woezbarcurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 4)
                    {
                        Intent intent = new Intent(view.getContext(), wohammercurls.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 5)
                    {
                        Intent intent = new Intent(view.getContext(), woconcentrationcurls.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 6)
                    {
                        Intent intent = new Intent(view.getContext(), wobarbellcurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 7)
                    {
                        Intent intent = new Intent(view.getContext(), womachinebicepcurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 8)
                    {
                        Intent intent = new Intent(view.getContext(), wodumbbellbicepcurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 9)
                    {
                        Intent intent = new Intent(view.getContext(), woclosegripezbarcurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 10)
                    {
                        Intent intent = new Intent(view.getContext(), wochinup.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 11)
                    {
                        Intent intent = new Intent(view.getContext(), wolowcablecurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 12)
                    {
                        Intent intent = new Intent(view.getContext(),wohighcablecurl.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 13)
                    {
                        // Positions 13 and 14 launch the same inverted-row and ISO-row screens
                        // that the back list opens.
                        Intent intent = new Intent(view.getContext(),woinvertedrow.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    else if(position == 14)
                    {
                        Intent intent = new Intent(view.getContext(),woisorowmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
