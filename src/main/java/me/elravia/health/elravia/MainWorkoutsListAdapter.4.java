package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the main workouts list. It keeps two groups of recommended workouts, A and B, each
 * held as six lists that run side by side.
 */
public class MainWorkoutsListAdapter extends ArrayAdapter<String>{
    private final Activity context;
    /**
     * The six A lists are indexed together: entry i of each describes the same workout, so they
     * must stay the same length and order.
     */
    private ArrayList<String>     recoWorkoutsNameA;
    private ArrayList<String>   recoWorkoutsDetailsA;
    private ArrayList<String>   recoWorkoutsWorkoutsAndExerciseCountA;
    private ArrayList<String>           recoWorkoutsGoalA;
    private ArrayList<String>   recoWorkoutsTargetGroupA;
    private ArrayList<String>    recoWorkoutsSkillLevelA;
    /**
     * The B lists follow the same rule as the A lists, and are independent of them.
     */
    private ArrayList<String>     recoWorkoutsNameB;
    private ArrayList<String>   recoWorkoutsDetailsB;
    private ArrayList<String>   recoWorkoutsWorkoutsAndExerciseCountB;
    private ArrayList<String>           recoWorkoutsGoalB;
    private ArrayList<String>   recoWorkoutsTargetGroupB;
    private ArrayList<String>    recoWorkoutsSkillLevelB;

    /**
     * Shows the info dialog for A workout at position. Position must be below the size of every A
     * list, or the get calls throw after the dialog is already showing.
     */
    private void showWorkoutInfoDialogA(final Context context, final int position) {

        LayoutInflater li = LayoutInflater.from(context);
        View resultsDialogView = li.inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog myDialog = new Dialog(context);
        // requestFeature only works before content is set, which is why it comes before
        // setContentView. Any failure is swallowed, so the dialog just keeps its title bar.
        try {
            myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        myDialog.setContentView(resultsDialogView);
        // The view was inflated with no parent, so its root layout params are dropped. This call
        // sizes the window to its content instead.
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        TextView textViewProfDiag = (TextView) resultsDialogView.findViewById(R.id.thisWorkoutIsAvailableInPro);
        TextView textViewName = (TextView) resultsDialogView.findViewById(R.id.workoutName);
        TextView textViewDetails = (TextView) resultsDialogView.findViewById(R.id.workoutDetails);
        TextView textViewWorkoutsCount = (TextView) resultsDialogView.findViewById(R.id.workoutsAndExerciseCount);
        TextView textViewGoal = (TextView) resultsDialogView.findViewById(R.id.goal);
        TextView textViewTargetGroup = (TextView) resultsDialogView.findViewById(R.id.targetGroup);
        TextView textViewSkillLevel = (TextView) resultsDialogView.findViewById(R.id.skillLevel);

        final Button functionButton = (Button) resultsDialogView.findViewById(R.id.functionButton);
        ImageView closeButton = (ImageView) resultsDialogView.findViewById(R.id.closeBtn);

        textViewName.setText(recoWorkoutsNameA.get(position));
        textViewDetails.setText(recoWorkoutsDetailsA.get(position));
        textViewWorkoutsCount.setText(recoWorkoutsWorkoutsAndExerciseCountA.get(position));
        textViewGoal.setText(recoWorkoutsGoalA.get(position));
        textViewTargetGroup.setText(recoWorkoutsTargetGroupA.get(position));
        textViewSkillLevel.setText(recoWorkoutsSkillLevelA.get(position));

        // Pro users go straight to the workout. Otherwise the upgrade notice is shown and the
        // button offers the upgrade.
        if(helperUtils.isPro){
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }else if(position >= 0){
            textViewProfDiag.setVisibility(View.VISIBLE);
            functionButton.setText("UPGRADE TO PRO");
            functionButton.setTextColor(Color.YELLOW);
        }else{
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }

        //set click event on go to workouts button
        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label is the only record of which action it offers. These strings
                // must match the ones set above exactly.
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    myDialog.dismiss();
                    AddWorkoutFromA(view.getContext(), position);
                }else{
                    myDialog.dismiss();
                    Intent ii = new Intent(view.getContext(), BuyPro.class);
                    // If BuyPro is already in the task, it is brought to the front and the
                    // activities above it are closed, rather than stacking a second copy.
                    ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The method's context parameter hides the field, so the adapter's Activity is
                    // reached through the outer instance.
                    MainWorkoutsListAdapter.this.context.startActivity(ii);
                }
            }
        });

        //set click event on close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Same as the A dialog, but reads the B lists, so position must be below the size of every B
     * list.
     */
    private void showWorkoutInfoDialogB(final Context context, final int position) {

        LayoutInflater li = LayoutInflater.from(context);
        View resultsDialogView = li.inflate(R.layout.mainworkoutinflatedinfo, null);
        final Dialog myDialog = new Dialog(context);
        try {
            myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        myDialog.setContentView(resultsDialogView);
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        TextView textViewProfDiag = (TextView) resultsDialogView.findViewById(R.id.thisWorkoutIsAvailableInPro);
        TextView textViewName = (TextView) resultsDialogView.findViewById(R.id.workoutName);
        TextView textViewDetails = (TextView) resultsDialogView.findViewById(R.id.workoutDetails);
        TextView textViewWorkoutsCount = (TextView) resultsDialogView.findViewById(R.id.workoutsAndExerciseCount);
        TextView textViewGoal = (TextView) resultsDialogView.findViewById(R.id.goal);
        TextView textViewTargetGroup = (TextView) resultsDialogView.findViewById(R.id.targetGroup);
        TextView textViewSkillLevel = (TextView) resultsDialogView.findViewById(R.id.skillLevel);

        final Button functionButton = (Button) resultsDialogView.findViewById(R.id.functionButton);
        ImageView closeButton = (ImageView) resultsDialogView.findViewById(R.id.closeBtn);

        textViewName.setText(recoWorkoutsNameB.get(position));
        textViewDetails.setText(recoWorkoutsDetailsB.get(position));
        textViewWorkoutsCount.setText(recoWorkoutsWorkoutsAndExerciseCountB.get(position));
        textViewGoal.setText(recoWorkoutsGoalB.get(position));
        textViewTargetGroup.setText(recoWorkoutsTargetGroupB.get(position));
        textViewSkillLevel.setText(recoWorkoutsSkillLevelB.get(position));

        if(helperUtils.isPro){
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }else if(position >= 0){
            textViewProfDiag.setVisibility(View.VISIBLE);
            functionButton.setText("UPGRADE TO PRO");
            functionButton.setTextColor(Color.YELLOW);
        }else{
            textViewProfDiag.setVisibility(View.GONE);
            functionButton.setText("GO TO WORKOUT ->");
            functionButton.setTextColor(Color.WHITE);
        }

        //set click event on go to workouts button
        functionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(functionButton.getText().toString().equals("GO TO WORKOUT ->")) {
                    myDialog.dismiss();
                    // A workout picked from the B dialog is added from the B lists, not the A
                    // lists.
                    AddWorkoutFromB(view.getContext(), position);
                }else{
                    myDialog.dismiss();
                    Intent ii = new Intent(view.getContext(), BuyPro.class);
                    ii.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainWorkoutsListAdapter.this.context.startActivity(ii);
                }
            }
        });

        //set click event on close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

}
