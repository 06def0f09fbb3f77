package me.elravia.health.elravia;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Each list row shows two workouts side by side, an A card and a B card, and all twelve lists are
 * read with the same row position. So every list must have at least as many entries as the adapter
 * reports rows, or get throws IndexOutOfBoundsException.
 */
public class MainWorkoutsListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private ArrayList<String> recoWorkoutsNameA;
    private ArrayList<Integer> recoWorkoutsImgA;
    private ArrayList<String> recoWorkoutsTotalExercisesA;
    private ArrayList<String> recoWorkoutsGoalA;
    private ArrayList<String> recoWorkoutsToalWorkoutTimeA;
    private ArrayList<String> recommendedWorkoutDifficultyA;
    private ArrayList<String> recoWorkoutsNameB;
    private ArrayList<Integer> recoWorkoutsImgB;
    private ArrayList<String> recoWorkoutsTotalExercisesB;
    private ArrayList<String> recoWorkoutsGoalB;
    private ArrayList<String> recoWorkoutsToalWorkoutTimeB;
    private ArrayList<String> recommendedWorkoutDifficultyB;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // Rows are recycled, so every visual property set below for one case must also be set for
        // the other. Otherwise a recycled row keeps the icon, alpha or visibility of the row it
        // last showed.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.mainworkoutlistadapter, null);
            // The holder caches the child lookups once per inflated view, so a recycled row skips
            // findViewById entirely.
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Names are shown for every row whether or not the workout is locked.
        viewHolder.recommendedWorkoutNameTVA.setText(recoWorkoutsNameA.get(position));
        viewHolder.recommendedWorkoutNameTVB.setText(recoWorkoutsNameB.get(position));

        // With Pro, both cards use their own list image and the info icon, show the total time and
        // get full alpha. These resets matter because a recycled row may still carry the get-pro
        // icon, the hidden time and the 0.85 alpha set in the other branch.
        if(helperUtils.isPro) {
            viewHolder.backgroundImgA.setImageResource(recoWorkoutsImgA.get(position));
            viewHolder.backgroundImgB.setImageResource(recoWorkoutsImgB.get(position));
            viewHolder.addWorkoutInfoA.setBackgroundResource(R.drawable.icinfo);
            viewHolder.addWorkoutInfoB.setBackgroundResource(R.drawable.icinfo);
            viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.VISIBLE);
            viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.VISIBLE);
            viewHolder.ExtraInfoA.setAlpha(1f);
            viewHolder.ExtraInfoB.setAlpha(1f);
        } else {
            if(position < 0) {
                // these are the free workouts available and visible
                viewHolder.backgroundImgA.setImageResource(recoWorkoutsImgA.get(position));
                viewHolder.addWorkoutInfoA.setBackgroundResource(R.drawable.icinfo);
                viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.VISIBLE);
                viewHolder.ExtraInfoA.setAlpha(1f);
            } else { // when the position is kept for PRO only workouts, a photo is still added since seeing that photo is fine
                // Locked card: the total time is hidden, the info icon becomes the get-pro badge
                // and the details are dimmed to 0.85 alpha.
                viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.GONE);
                viewHolder.addWorkoutInfoA.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.ExtraInfoA.setAlpha(0.85f);

                // The preview image comes from a fixed table keyed by position, not from
                // recoWorkoutsImgA. Reordering the A lists therefore does not move these images,
                // and a position outside 0 to 47 sets no image at all.
                switch (position) {
                    case 0:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxbicepdestroyerpro);
                        break;
                    case 1:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutmassiveshoulderspro);
                        break;
                    case 2:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttricepisolatorpro);
                        break;
                    case 3:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwelveweeksskinnytorippedpro);
                        break;
                    case 4:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwelveweeksskinnytorippedpro);
                        break;
                    case 5:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbigbicepspro);
                        break;
                    case 6:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwodaypplpro);
                        break;
                    case 7:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaypplpro);
                        break;


                    case 8:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerbodyweightpro);
                        break;
                    case 9:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerbackdaypro);
                        break;
                    case 10:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerlegdaypro);
                        break;
                    case 11:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbeginnerarmsdaypro);
                        break;


                    case 12:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttwodaysawkeasypro);
                        break;
                    case 13:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaysawkeasypro);
                        break;
                    case 14:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaysawkeasypro);
                        break;
                    case 15:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthreedaysawkinterpro);
                        break;
                    case 16:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;
                    case 17:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;



                    case 18:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbrutalbpro);
                        break;
                    case 19:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttricepsandabspro);
                        break;
                    case 20:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfullbodyhomeworkoutpro);
                        break;
                    case 21:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxupperspro);
                        break;
                    case 22:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxlowerspro);
                        break;
                    case 23:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbicepsandtricepspro);
                        break;

                    case 24:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutnineminstotonedabspro);
                        break;
                    case 25:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfatblasterpro);
                        break;
                    case 26:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutjeffweightlosspro);
                        break;
                    case 27:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfatburningextremepro);
                        break;

                    case 28:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutjxxfullbodypro);
                        break;
                    case 29:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 30:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 31:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutpushupchallengepro);
                        break;
                    case 32:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutdumbbellonlyfullbodypro);
                        break;
                    case 33:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkouttrapisolationpro);
                        break;


                    case 34:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthicklegspro);
                        break;
                    case 35:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbikinibodypro);
                        break;
                    case 36:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutchestworkoutpro);
                        break;
                    case 37:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutthickbackpro);
                        break;
                    case 38:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbiggerbuttpro);
                        break;
                    case 39:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutcjxshoulderspro);
                        break;
                    case 40:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 41:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 42:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 43:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 44:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 45:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutbruceeleeabspro);
                        break;
                    case 46:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                    case 47:
                        viewHolder.backgroundImgA.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                }
            }



            if(position < 0) {
                // these are the free workouts available and visible
                viewHolder.backgroundImgB.setImageResource(recoWorkoutsImgB.get(position));
                viewHolder.addWorkoutInfoB.setBackgroundResource(R.drawable.icinfo);
                viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.VISIBLE);
                viewHolder.ExtraInfoB.setAlpha(1f);
            } else { // when the position is kept for PRO only workouts, a photo is still added since seeing that photo is fine
                // Same locking rules as the A card: time hidden, get-pro badge, 0.85 alpha.
                viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.GONE);
                viewHolder.addWorkoutInfoB.setBackgroundResource(R.drawable.ic_getpro);
                viewHolder.ExtraInfoB.setAlpha(0.85f);
                // B previews are a separate table from the A ones. Both are keyed only by position
                // and cover 0 to 47.
                switch (position) {
                    case 0:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfullbodyworkoutpro);
                        break;
                    case 1:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxchestextremepro);
                        break;
                    case 2:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbigchestdaypro);
                        break;
                    case 3:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttwelveweeksskinnytorippedpro);
                        break;
                    case 4:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutswolequadspro);
                        break;
                    case 5:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedshoulderspro);
                        break;
                    case 6:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttwodaypplpro);
                        break;
                    case 7:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaypplpro);
                        break;


                    case 8:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnerfullbodypro);
                        break;
                    case 9:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnerchestdaypro);
                        break;
                    case 10:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnershoulderdaypro);
                        break;
                    case 11:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbeginnerabsdaypro);
                        break;

                    case 12:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttwodaysawkeasypro);
                        break;
                    case 13:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaysawkeasypro);
                        break;
                    case 14:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaysawkinterpro);
                        break;
                    case 15:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthreedaysawkinterpro);
                        break;
                    case 16:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;
                    case 17:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfourdaysawkinterpro);
                        break;


                    case 18:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbrutalbpro);
                        break;
                    case 19:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutshouldersandlegspro);
                        break;
                    case 20:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbackandchestpro);
                        break;
                    case 21:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxupperspro);
                        break;
                    case 22:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxlowerspro);
                        break;
                    case 23:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfullbodynoequipmentpro);
                        break;


                    case 24:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouteasyweightlossworkoutpro);
                        break;
                    case 25:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutjeffweightlosspro);
                        break;
                    case 26:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutjeffweightlosspro);
                        break;
                    case 27:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbulkyabspro);
                        break;


                    case 28:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutjxxfullbodypro);
                        break;
                    case 29:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 30:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutfateliminatorpro);
                        break;
                    case 31:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutpushupchallengepro);
                        break;
                    case 32:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutthicktrapspro);
                        break;
                    case 33:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutforearmbuilderpro);
                        break;


                    case 34:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedlegspro);
                        break;
                    case 35:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutbikinibodypro);
                        break;
                    case 36:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedbackpro);
                        break;
                    case 37:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutcjxbackworkoutpro);
                        break;
                    case 38:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkouttonedbuttpro);
                        break;
                    case 39:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutshreddedcalvespro);
                        break;
                    case 40:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 41:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutarnoldchestbackabspro);
                        break;
                    case 42:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 43:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 44:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutzyzzpro);
                        break;
                    case 45:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                    case 46:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                    case 47:
                        viewHolder.backgroundImgB.setImageResource(R.drawable.addworkoutrippedfreakpro);
                        break;
                }
            }
     
        }
        
        // An empty time string switches the card to show the goal text in place of the exercise
        // count. The entries must be "" rather than null, since equals on a null element throws
        // NullPointerException.
        if (recoWorkoutsToalWorkoutTimeA.get(position).equals("")) {
            viewHolder.recommendedWorkoutTotalTimeTVA.setVisibility(View.GONE);
            viewHolder.recommendedWorkoutTotalExercisesTVA.setText(recoWorkoutsGoalA.get(position));
        } else {
            // With a time present, the exercise count gets a suffix. For example "12" is shown as
            // "12 exercises".
            viewHolder.recommendedWorkoutTotalTimeTVA.setText(recoWorkoutsToalWorkoutTimeA.get(position));
            viewHolder.recommendedWorkoutTotalExercisesTVA.setText(recoWorkoutsTotalExercisesA.get(position) + " exercises");
        }

        // The B card follows the same empty-time rule as the A card, using its own B lists.
        if (recoWorkoutsToalWorkoutTimeB.get(position).equals("")) {
            viewHolder.recommendedWorkoutTotalTimeTVB.setVisibility(View.GONE);
            viewHolder.recommendedWorkoutTotalExercisesTVB.setText(recoWorkoutsGoalB.get(position));
        } else {
            viewHolder.recommendedWorkoutTotalTimeTVB.setText(recoWorkoutsToalWorkoutTimeB.get(position));
            viewHolder.recommendedWorkoutTotalExercisesTVB.setText(recoWorkoutsTotalExercisesB.get(position) + " exercises");
        }

        // The match is exact and case-sensitive, so "easy" gets no color. Switching on a null
        // string throws NullPointerException, so every difficulty entry must be non-null.
        switch (recommendedWorkoutDifficultyA.get(position)) {
            case "EASY":
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#1EE70D"));
                break;
            case "INTERMEDIATE":
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#EFC862"));
                break;
            case "ADVANCED":
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#FF2930"));
                break;
            case "EXTREME":
                viewHolder.recommendedWorkoutDifficultyTVA.setTextColor(Color.parseColor("#A0140D"));
                break;
        }

        // The B difficulty uses the same four values and colors as the A difficulty.
        switch (recommendedWorkoutDifficultyB.get(position)) {
            case "EASY":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#1EE70D"));
                break;
            case "INTERMEDIATE":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#EFC862"));
                break;
            case "ADVANCED":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#FF2930"));
                break;
            case "EXTREME":
                viewHolder.recommendedWorkoutDifficultyTVB.setTextColor(Color.parseColor("#A0140D"));
                break;
        }
        
        // The raw difficulty string is shown as the label, so the stored value doubles as display
        // text.
        viewHolder.recommendedWorkoutDifficultyTVA.setText(recommendedWorkoutDifficultyA.get(position));
        viewHolder.recommendedWorkoutDifficultyTVB.setText(recommendedWorkoutDifficultyB.get(position));
        
        // Listeners are attached on every bind, not only when the view is inflated. Each click
        // then captures the current position rather than the one the recycled view was first built
        // for.
        viewHolder.addWorkoutInfoA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The info icon opens the details dialog even when the card shows the get-pro
                // badge.
                showWorkoutInfoDialogA(v.getContext(), position);
            }
        });


        viewHolder.addWorkoutInfoB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWorkoutInfoDialogB(v.getContext(), position);
            }
        });

        viewHolder.backgroundImgA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click gate mirrors the display rule above: without Pro, any position from 0
                // up opens the upgrade dialog instead of adding the workout.
                if (!helperUtils.isPro && position >= 0) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(),
                            "Available in Pro.", "This is available in the PRO version.");
                } else {
                    AddWorkoutFromA(v.getContext(), position);
                }
            }
        });

        viewHolder.backgroundImgB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The B card uses the same Pro gate as the A card.
                if (!helperUtils.isPro && position >= 0) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(),
                            "Available in Pro.", "This is available in the PRO version.");
                } else {
                    AddWorkoutFromB(v.getContext(), position);
                }
            }
        });

        return view;
    }

    
    /**
     * Holds the child views of one inflated row so binding does not repeat findViewById on each
     * scroll. Every id looked up here must exist in R.layout.mainworkoutlistadapter; a missing id
     * leaves its field null and getView fails on first use.
     */
    static class ViewHolder {

        TextView recommendedWorkoutNameTVA, recommendedWorkoutNameTVB;
        ImageView backgroundImgA, backgroundImgB;
        TextView recommendedWorkoutTotalExercisesTVA;
        TextView recommendedWorkoutTotalTimeTVA;
        TextView recommendedWorkoutDifficultyTVA;
        TextView recommendedWorkoutTotalExercisesTVB;
        TextView recommendedWorkoutTotalTimeTVB;
        TextView recommendedWorkoutDifficultyTVB;
        ImageView addWorkoutInfoA;
        ImageView addWorkoutInfoB;
        LinearLayout ExtraInfoA, ExtraInfoB;

        ViewHolder(View view) {
            recommendedWorkoutNameTVA = (TextView) view.findViewById(R.id.recommendedWorkoutNameTVA);
            recommendedWorkoutNameTVB = (TextView) view.findViewById(R.id.recommendedWorkoutNameTVB);
            backgroundImgA = (ImageView) view.findViewById(R.id.backgroundImgA);
            backgroundImgB = (ImageView) view.findViewById(R.id.backgroundImgB);
            recommendedWorkoutTotalExercisesTVA = (TextView) view.findViewById(R.id.recommendedWorkoutTotalExercisesTVA);
            // The time views are looked up under the ids recommendedWorkoutToalTimeTVA and
            // recommendedWorkoutToalTimeTVB, so the layout must use that exact spelling.
            recommendedWorkoutTotalTimeTVA = (TextView) view.findViewById(R.id.recommendedWorkoutToalTimeTVA);
            recommendedWorkoutDifficultyTVA = (TextView) view.findViewById(R.id.recommendedWorkoutDifficultyTVA);
            recommendedWorkoutTotalExercisesTVB = (TextView) view.findViewById(R.id.recommendedWorkoutTotalExercisesTVB);
            recommendedWorkoutTotalTimeTVB = (TextView) view.findViewById(R.id.recommendedWorkoutToalTimeTVB);
            recommendedWorkoutDifficultyTVB = (TextView) view.findViewById(R.id.recommendedWorkoutDifficultyTVB);
            addWorkoutInfoA = (ImageView) view.findViewById(R.id.addWorkoutInfoA);
            addWorkoutInfoB = (ImageView) view.findViewById(R.id.addWorkoutInfoB);
            // ExtraInfoA and ExtraInfoB are the containers whose alpha marks a card as locked
            // (0.85) or available (1).
            ExtraInfoA = (LinearLayout) view.findViewById(R.id.ExtraInfoA);
            ExtraInfoB = (LinearLayout) view.findViewById(R.id.ExtraInfoB);
        }
    }

}
