package me.elravia.health.elravia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Home screen: leads to Settings and the workout reminder and lists the saved workout logs,
 * newest first, through AchievementsRVAdapter.
 */
public class MainMenu extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Static, so it lives as long as the process: the launch is counted once per app launch and
     * not again each time the home screen is created anew (home button, back from the logs).
     */
    private static boolean launchCounted = false;
    AchievementsRVAdapter recentWorkoutsAdapter;
    private RecyclerView recentWorkoutsRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts hold settingsBtn, workoutReminderBtn, recentWorkoutsRV and the menu; the
        // free one also holds adViewParentLayout and getProMenuBtn.
        if (helperUtils.isPro) {
            setContentView(R.layout.mainmenupro);
        } else {
            setContentView(R.layout.mainmenufree);
        }

        // SplashActivity reads launchCount 0 as a first launch; the analytics events read both
        // values. firstLaunchTime is written once and then kept.
        if (!launchCounted) {
            launchCounted = true;
            helperUtils.setIntSharedPref("launchCount", helperUtils.getIntSharedPref("launchCount", 0) + 1);
            if (helperUtils.getLongSharedPref("firstLaunchTime", 0) == 0) {
                helperUtils.setLongSharedPref("firstLaunchTime", System.currentTimeMillis());
            }
            // Same request code each launch, so this replaces the alarm set before: RemindReciever
            // fires only after RemindDelayDays days without a launch.
            Intent intent = new Intent(getApplicationContext(), RemindReciever.class);
            PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(), 100718, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm_manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            alarm_manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                    + helperUtils.getIntSharedPref("RemindDelayDays", 21) * AlarmManager.INTERVAL_DAY, pending_intent);
        }

        // Sent by MainWorkouts when pro was just unlocked.
        if (getIntent().getBooleanExtra("justPurchasedPro", false)) {
            ApplicationOnCreateCode.logFireBaseJustPurchased();
        }
        // Sent by RemindReciever's notification.
        if (getIntent().hasExtra("inactiveDays")) {
            ApplicationOnCreateCode.logFireBaseBackInAppFromInactiveNotification(getIntent().getIntExtra("inactiveDays", 0));
        }

        recentWorkoutsRV = findViewById(R.id.recentWorkoutsRV);

        Button settingsBtn = findViewById(R.id.settingsBtn);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), Settings.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        Button workoutReminderBtn = findViewById(R.id.workoutReminderBtn);
        workoutReminderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MyWorkoutReminder.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 0;
        helperUtils.setupMainMenu(this);

        // Rebuilt on every resume, so a workout finished meanwhile shows up.
        showRecentWorkouts();

        if (!helperUtils.isPro) {
            LinearLayout l = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(l);
        }
    }

    /**
     * One row per saved log, keyed by the time it was done and sorted as MyWorkoutLogs sorts
     * them (keys as strings, descending, so newest first). Without logs a single placeholder row
     * is shown; the adapter needs its title2 "-1" and a numeric title4 for that.
     */
    private void showRecentWorkouts() {
        long now = System.currentTimeMillis();
        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(MainWorkouts.overAll.keySet());
        keys.addAll(MainWorkouts.overAllWFloat.keySet());
        Collections.sort(keys, Collections.reverseOrder());

        ArrayList<String> title1 = new ArrayList<>();
        ArrayList<String> title2 = new ArrayList<>();
        ArrayList<String> title3 = new ArrayList<>();
        ArrayList<String> title4 = new ArrayList<>();
        for (String key : keys) {
            String name;
            int session;
            int sets;
            // Each key is in exactly one of the two maps.
            if (MainWorkouts.overAll.get(key) != null) {
                OverallData data = MainWorkouts.overAll.get(key);
                name = data.getName();
                session = data.getSession();
                sets = data.getSetsCompleted();
            } else {
                OverallDataWFloat data = MainWorkouts.overAllWFloat.get(key);
                name = data.getName();
                session = data.getSession();
                sets = data.getSetsCompleted();
            }
            title1.add(name.replace(".custom", ""));
            title2.add(helperUtils.fotmatTimeReadableLonger(session));
            title3.add(sets + " sets");
            title4.add(key);
        }
        if (keys.isEmpty()) {
            title1.add("Nothing here yet");
            title2.add("-1");
            title3.add("-");
            title4.add(Long.toString(now));
        }

        recentWorkoutsAdapter = new AchievementsRVAdapter(this, now, title1, title2, title3, title4);
        recentWorkoutsRV.setAdapter(recentWorkoutsAdapter);
    }
}
