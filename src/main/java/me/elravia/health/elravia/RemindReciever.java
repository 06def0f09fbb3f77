package me.elravia.health.elravia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class RemindReciever extends BroadcastReceiver {
    private NotificationManager notificationManager;

    /**
     * Android 8.0 (API 26) and later show notifications only through a channel; this registers one
     * with id "RemindReciever" at default importance. Older versions have no channels, so only the
     * manager is fetched.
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

    @Override
    public void onReceive(Context context, Intent intent) {
        // Get Remind Delay days
        helperUtils.getIntSharedPref("RemindDelayDays", 21);

        // Set updated Delay rate
        helperUtils.setIntSharedPref("RemindDelayDays", 21);

        boolean isPro = helperUtils.isPro;

    }
}
