package me.elravia.health.elravia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Summary shown when CurrentWorkout ends a workout. CurrentWorkout has already saved the log under
 * the "key" extra; this screen only shows the totals it was sent and leads back to the home screen.
 * The weight was entered in the unit active during the workout, which is still the current one.
 */
public class MyWorkoutComplete extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myworkoutcomplete);

        Intent intent = getIntent();
        int session = intent.getIntExtra("totalSessionTime", 0);
        int actual = intent.getIntExtra("totalActualWorkoutTime", 0);
        String workoutname = intent.getStringExtra("workoutname");
        String key = intent.getStringExtra("key");

        TextView completeNameTv = findViewById(R.id.completeNameTv);
        completeNameTv.setText(workoutname.replace(".custom", ""));//not displaying the custom marker.

        TextView completeDateTv = findViewById(R.id.completeDateTv);
        // The key is the log's timestamp.
        completeDateTv.setText(helperUtils.formatDateTimeReadableFull(Long.valueOf(key)));

        // Same formats as the log details in MyWorkoutLogs; rest is session minus active time.
        ((TextView) findViewById(R.id.completeDurationTv)).setText(helperUtils.fotmatTimeReadableLonger(session));
        ((TextView) findViewById(R.id.completeActiveTv)).setText(helperUtils.fotmatTimeReadable(actual));
        ((TextView) findViewById(R.id.completeRestTv)).setText(helperUtils.fotmatTimeReadable(session - actual));

        ((TextView) findViewById(R.id.completeExercisesTv)).setText(Integer.toString(intent.getIntExtra("totalExercisesCompleted", 0)));
        ((TextView) findViewById(R.id.completeExercisesSkippedTv)).setText(Integer.toString(intent.getIntExtra("totalExercisesSkipped", 0)));
        ((TextView) findViewById(R.id.completeSetsTv)).setText(Integer.toString(intent.getIntExtra("totalSetsCompleted", 0)));
        ((TextView) findViewById(R.id.completeSetsSkippedTv)).setText(Integer.toString(intent.getIntExtra("totalSetsSkipped", 0)));
        ((TextView) findViewById(R.id.completeRepsTv)).setText(Integer.toString(intent.getIntExtra("totalRepsCompleted", 0)));
        ((TextView) findViewById(R.id.completeWeightTv)).setText(helperUtils.round2toString(intent.getDoubleExtra("totalWeightLifted", 0)) + " " + helperUtils.getWeightUnit());
        // Sent as the long that Math.round(double) gives.
        ((TextView) findViewById(R.id.completeCaloriesTv)).setText(Long.toString(intent.getLongExtra("calorieslost", 0)));

        // CurrentWorkout revokes pro when billing is ready but finds no purchase.
        TextView revokedProTv = findViewById(R.id.revokedProTv);
        if (intent.getBooleanExtra("revokedPRO", false)) {
            revokedProTv.setVisibility(View.VISIBLE);
        } else {
            revokedProTv.setVisibility(View.GONE);
        }

        Button completeDoneBtn = findViewById(R.id.completeDoneBtn);
        completeDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    private void goHome() {
        helperUtils.menuState = 0;
        Intent intent = new Intent(this, MainMenu.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // After a revoke this screen started a fresh task, so MainMenu is not below it to clear.
        finish();
    }
}
