/*
 * Shows the list of quadriceps exercises. The activity picks a layout by the pro flag. An
 * AsyncTask then hides the list behind a loading image, builds a GroupAdapter from three parallel
 * arrays on a pool thread, and on the UI thread shows the list and wires up taps. A tap at
 * position i opens the workout activity paired with entry i, so the arrays and the click chain
 * share one order. On each post-resume it stores menu state 2 in helperUtils and asks it to set up
 * the main menu.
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

public class QuadGroup extends androidx.appcompat.app.AppCompatActivity {

    private Boolean fromPaused = false;

    private TextView muscleGroupID;
    private ImageView loading;
    private Activity act;
    private ListView list;
    /**
     * doInBackground writes this field on a pool thread and onPostExecute reads it on the UI
     * thread. AsyncTask runs those two steps in that order, so the read always sees the built
     * adapter.
     */
    private GroupAdapter adapter;

    /**
     * Exercise names in display order. Entry i lines up with subtitle[i], imgid[i] and the
     * activity opened for position i, so all four must change together. The array is static and
     * package-visible, so every instance shares it and code elsewhere in the package can read it
     * without an instance.
     */
    static final String[] maintitle = {
            "Bulgarian Split Squat",
            "BOSU Ball Squat",
            "Bodyweight Squat",
            "Barbell Front Squat",
            "Goblet Squat",
            "Leg Press",
            "Weighted Jump Squat",
            "Box Jump",
            "Kettlebell Pistol Squat",
            "Leg Extensions",
            "Barbell Back Squat",
            "Single-Leg Press",
            "Snatch",
            "Barbell Walking Lunge",
            "Bodyweight Lunge",
            "Dumbbell Squat",
            "Dumbbell Lunge",
            "Burpee",
            "Climbers",
            "Clean Deadlift",
            "Rowing Machine",
            "Jumping Jacks",
            "Barbell Split Squat",
    };

    /**
     * The muscles worked for the title at the same index. It has 23 entries, the same as
     * maintitle, and the adapter is built from both arrays together, so adding or removing one
     * entry means changing both.
     */
    private final String[] subtitle = {
            "Quads",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads",
            "Quads/Glutes",
            "Quads",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads/Glutes",
            "Quads/Glutes",
            "Abdominals/Glutes/Hip Flexor/Quads",
            "Hamstrings/Glutes/Lower Back/Quads",
            "Lats/Middle Back/Lower Back/Quads/Abdominals",
            "Quads/Calves",
            "Quads, Glutes, Hamstrings",
    };

    /**
     * Drawable IDs matched by index with maintitle. For example, index 18, subabclimbersgif, is
     * the image for "Climbers". Reordering one array without the others pairs text with the wrong
     * image.
     */
    private final Integer[] imgid = {
            R.drawable.subquadbulgariansplitsquatgif,
            R.drawable.subquadbosugif,
            R.drawable.subquadbodyweightsquatgif,
            R.drawable.subquadbarbellfrontsquatgif,
            R.drawable.subquadgobletsquatgif,
            R.drawable.subquadlegpressgif,
            R.drawable.subquadweightedjumpsquatgif,
            R.drawable.subquadboxjumpgif,
            R.drawable.subquadkettlebellpistalsquatgif,
            R.drawable.subquadlegextensionsgif,
            R.drawable.subquadbarbellbacksquatgif,
            R.drawable.subquadsinglelegpressgif,
            R.drawable.subquadsnatchgif,
            R.drawable.subquadbarbellwalkinglungegif,
            R.drawable.subquadbodyweightlungegif,
            R.drawable.subquaddumbellsquatgif,
            R.drawable.subquaddumbelllungegif,
            R.drawable.subquadburpeegif,
            R.drawable.subabclimbersgif,
            R.drawable.subhamscleandeadliftsgif,
            R.drawable.subquadsrowingmachinegif,
            R.drawable.subquadsjumpingjacksgif,
            R.drawable.subglutesbarbellsplitsquatgif,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro flag is read once, when the screen is created. Both layouts must define
        // backArrowIV, muscleGroupID, list and loading, because the lookups below would return
        // null and the calls made on them later would throw.
        if (helperUtils.isPro) {
            setContentView(R.layout.grouppro);
        } else {
            setContentView(R.layout.groupfree);
        }

        // Kept so the task can pass the activity to GroupAdapter from doInBackground, where this
        // refers to the task instead.
        act = this;

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the system back button.
                onBackPressed();
            }
        });

        muscleGroupID = findViewById(R.id.muscleGroupID);
        list = findViewById(R.id.list);

        loading = findViewById(R.id.loading);

        // executeOnExecutor runs doInBackground on the shared thread pool rather than the serial
        // executor, so this load does not wait behind other AsyncTasks. It is called last so that
        // all four view fields are assigned before onPreExecute uses them.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and may touch views. doInBackground runs
     * on a pool thread and only builds the adapter, which it hands over through the adapter field
     * rather than a return value.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // The title and list stay hidden until the adapter is attached, so the user sees only
            // the loading image meanwhile.
            muscleGroupID.setVisibility(View.INVISIBLE);
            list.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only the adapter is created off the UI thread. list.setAdapter waits for
            // onPostExecute because views must be changed on the UI thread.
            adapter = new GroupAdapter(act, maintitle, subtitle, imgid);
            return null;
        }

        @Override
        protected void onPostExecute(Void results) {
            // Visibility switches back only after the background step has finished, so the list is
            // never shown without its adapter.
            loading.setVisibility(View.INVISIBLE);
            muscleGroupID.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);

            muscleGroupID.setText("Quads");
            list.setAdapter(adapter);

            // The listener is attached after the adapter, so no tap can arrive before the rows
            // exist. Position is the row index and matches the array index. Any position above 22
            // matches no branch and does nothing.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Each branch opens one workout screen; for example, a tap on row 19, "Clean
                    // Deadlift", starts wocleandeadlift. FLAG_ACTIVITY_CLEAR_TOP together with
                    // FLAG_ACTIVITY_SINGLE_TOP brings forward an instance already in the task and
                    // closes the activities above it, instead of stacking a second copy.
                    if (position == 0) {
                        Intent intent = new Intent(view.getContext(), wobulgariansplitsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(view.getContext(), wobosuballsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 2) {
                        Intent intent = new Intent(view.getContext(), wobodyweightsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 3) {
                        Intent intent = new Intent(view.getContext(), wobarbellfrontsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 4) {
                        Intent intent = new Intent(view.getContext(), wogobletsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 5) {
                        Intent intent = new Intent(view.getContext(), wolegpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 6) {
                        Intent intent = new Intent(view.getContext(), woweightedjumpsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 7) {
                        Intent intent = new Intent(view.getContext(), woboxjump.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 8) {
                        Intent intent = new Intent(view.getContext(), wokettlebellpistolsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 9) {
                        Intent intent = new Intent(view.getContext(), wolegextensions.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 10) {
                        Intent intent = new Intent(view.getContext(), wobarbellbacksquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 11) {
                        Intent intent = new Intent(view.getContext(), wosinglelegpress.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 12) {
                        Intent intent = new Intent(view.getContext(), wosnatch.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 13) {
                        Intent intent = new Intent(view.getContext(), wobarbellwalkinglunge.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 14) {
                        Intent intent = new Intent(view.getContext(), wobodyweightlunge.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 15) {
                        Intent intent = new Intent(view.getContext(), wodumbellsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 16) {
                        Intent intent = new Intent(view.getContext(), wodumbbelllunge.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 17) {
                        Intent intent = new Intent(view.getContext(), woburpee.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 18) {
                        Intent intent = new Intent(view.getContext(), woclimbers.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 19) {
                        Intent intent = new Intent(view.getContext(), wocleandeadlift.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 20) {
                        Intent intent = new Intent(view.getContext(), worowmachine.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 21) {
                        Intent intent = new Intent(view.getContext(), wojumpingjacks.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 22) {
                        Intent intent = new Intent(view.getContext(), wobarbellsplitsquat.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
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
        if (fromPaused) {

        }

        // menuState is set before setupMainMenu so that call sees 2 for this screen, while
        // Settings stores 0. This runs on every resume, including a return from a workout screen.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        super.onPostResume();
    }
}
