/*
 * Posts a come-back notification when a reminder broadcast arrives, but only for users without
 * pro. A tap opens MainMenu carrying the number of inactive days, and the same count is logged
 * through ApplicationOnCreateCode.
 */
package me.elravia.health.elravia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class RemindReciever extends BroadcastReceiver {
    private NotificationManager notificationManager;

    /**
     * Fills notificationManager, which onReceive uses right afterwards, so this must run before
     * notify. On Android O and later it also registers the channel whose ID, "RemindReciever", is
     * the one passed to the builder.
     */
    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "RemindReciever";
            String description = "RemindReciever_Alarm";

            NotificationChannel channel = new NotificationChannel("RemindReciever", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance or other notification behaviors after this
            notificationManager = context.getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(channel);
        } else {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Reads the delay days with a default of 21, then always writes 21 back. A stored 30 is
     * therefore reported this once, and later runs read 21. Pro users get no notification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Get Remind Delay days
        int days = helperUtils.getIntSharedPref("RemindDelayDays", 21);

        // Set updated Delay rate
        helperUtils.setIntSharedPref("RemindDelayDays", 21);

        boolean isPro = helperUtils.isPro;
        if (!isPro) {
            createNotificationChannel(context);
            // The tap opens the home screen, which logs the return with these days.
            Intent intentw = new Intent(context, MainMenu.class);
            intentw.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intentw.putExtra("inactiveDays", days);
            // Request code 100718 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces
            // its inactiveDays extra on each run. FLAG_IMMUTABLE stops the app that fires the tap
            // from changing the intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 100718,
                    intentw, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "RemindReciever")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_fitness)
                    .setContentTitle("We miss you.")
                    .setContentText("Come back and train today.").setAutoCancel(true)
                    .setPriority(1);
            // Posting under the same ID, 100718, replaces an earlier reminder rather than adding a
            // second one.
            notificationManager.notify(100718, builder.build());
            ApplicationOnCreateCode.logFireBaseTriggerInactiveNotification(days);
        }
    }
}
