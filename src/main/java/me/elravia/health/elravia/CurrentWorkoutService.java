/*
 * Runs a started, unbound foreground service that keeps a silent, ongoing "Workout In Progress."
 * notification on screen while a workout runs, and tapping it reopens CurrentWorkout. Each
 * onStartCommand makes sure the channel exists and the manager is fetched, then builds the
 * notification and moves the service to the foreground under id 169169. The builder and manager
 * live in static fields shared by every instance. onDestroy and onTaskRemoved each cancel all of
 * the app's notifications and null both fields, and only the first of them to run does that work.
 */
package me.elravia.health.elravia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class CurrentWorkoutService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("CurrentWorkoutService", "CurrentWorkoutService", importance);
            channel.setDescription("CurrentWorkoutService_Notification");
            channel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this

            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        } else {
            // Devices below API 26 have no channels, so only the manager is looked up here, and
            // NotificationCompat ignores the channel id given to the builder.
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
    }

    @Override
    public void onDestroy() {
        if(notificationManager != null) {
            notificationManager.cancelAll();
            notificationManager = null;
            mBuilder = null;
        }
        super.onDestroy();
    }

    /**
     * These fields are static, so they outlive any single service instance until onDestroy or
     * onTaskRemoved resets them to null.
     */
    private static NotificationCompat.Builder mBuilder;
    private static NotificationManager notificationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel(CurrentWorkoutService.this);
        // Removes any notification already posted with id 100717 before the foreground
        // notification is posted.
        notificationManager.cancel(100717);

        // The current time, truncated to int, is the request code, so each start creates its own
        // PendingIntent instead of matching an earlier one.
        int uniquePI = (int) System.currentTimeMillis();
        Intent notificationIntent = new Intent(CurrentWorkoutService.this, CurrentWorkout.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. FLAG_UPDATE_CURRENT
        // updates the extras if a matching PendingIntent already exists.
        PendingIntent contentIntent = PendingIntent.getActivity(CurrentWorkoutService.this, uniquePI, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        mBuilder = new NotificationCompat.Builder(CurrentWorkoutService.this, "CurrentWorkoutService")
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_fitness)
                .setContentTitle("Workout In Progress.")
                .setContentText("Click to return to your workout.")
                .setOngoing(true)
                .setSound(null)
                .setVibrate(null)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The startForeground overload that takes a service type exists only from API 29, so older
        // versions use the two-argument form with the same id.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(169169, mBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            startForeground(169169, mBuilder.build());
        }
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // cancelAll clears every notification this app posted, not just the foreground one.
        // Nulling the manager makes a later onDestroy skip the same cleanup.
        if(notificationManager != null) {
            notificationManager.cancelAll();
            notificationManager = null;
            mBuilder = null;
        }
        // Stops the service once the user removes the app's task, so the workout notification does
        // not linger.
        stopSelf();
    }
}
