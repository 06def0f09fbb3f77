/*
 * Handles the workout-reminder alarm broadcast. onReceive checks the weekday flags held in
 * helperUtils and, unless a workout is in progress, posts a notification that opens MainWorkouts,
 * may vibrate, and plays an alarm sound at full music volume. Afterwards, whether or not a
 * notification was shown, it reads helperUtils.alarmType to clear a one-shot alarm or to
 * reschedule itself one day later. createNotificationChannel must run before notify, because it is
 * what assigns notificationManager.
 */
package me.elravia.health.elravia;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class NotificationReciever extends BroadcastReceiver {
    /**
     * Assigned only by createNotificationChannel, which onReceive calls before using this field to
     * post the notification.
     */
    private NotificationManager notificationManager;
    private AudioManager mAudioManager;
    /**
     * Shared with the completion listener so it can release the player, and set back to null once
     * released.
     */
    private MediaPlayer mp;
    /**
     * On Android O and later, registers the channel whose id matches the one passed to
     * NotificationCompat.Builder in onReceive. Calling it again with the same id does not create a
     * duplicate channel, so running it on every broadcast is fine.
     */
    private void createNotificationChannel(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = "NotificationReciever";

            String description = "NotificationReciever_Alarm";

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel("NotificationReciever", name, importance);

            channel.setDescription(description);

            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        } else {
            // Before O there are no channels, so only the manager is fetched.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Raises the music stream to its maximum, plays the bundled alarm clip, and restores the
     * earlier volume when playback completes. Any exception makes the method return silently with
     * no sound.
     */
    private void playNotificationSound(Context context){
        try{
            mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            // Captured by the completion listener below, so it has to be read before the volume is
            // raised.
            int originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, 0);

            mp =  MediaPlayer.create(context, R.raw.alarming);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Puts the user's volume back and frees the player, so its native resources
                    // are not held after playback.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                }
            });

        }catch(Exception ex){
            return;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Stays true unless today's weekday flag is off. It gates only the notification, not the
        // rescheduling further down.
        Boolean bool = true;
        // Weekday filtering applies only when at least one day flag is set; with all seven off,
        // the reminder fires every day. Example: with only monAlarm set, a Tuesday broadcast
        // reaches the TUESDAY case, finds tueAlarm false, and clears bool.
        if(helperUtils.monAlarm | helperUtils.tueAlarm | helperUtils.wedAlarm | helperUtils.thuAlarm |
                helperUtils.friAlarm | helperUtils.satAlarm |  helperUtils.sunAlarm){
            Calendar calendar = Calendar.getInstance();
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    if(!helperUtils.monAlarm){
                        bool = false;
                    }
                    break;
                case Calendar.TUESDAY:
                    if(!helperUtils.tueAlarm){
                        bool = false;
                    }
                    break;
                case Calendar.WEDNESDAY:
                    if(!helperUtils.wedAlarm){
                        bool = false;
                    }
                    break;
                case Calendar.THURSDAY:
                    if(!helperUtils.thuAlarm){
                        bool = false;
                    }
                    break;
                case Calendar.FRIDAY:
                    if(!helperUtils.friAlarm){
                        bool = false;
                    }
                    break;
                case Calendar.SATURDAY:
                    if(!helperUtils.satAlarm){
                        bool = false;
                    }
                    break;
                case Calendar.SUNDAY:
                    if(!helperUtils.sunAlarm){
                        bool = false;
                    }
                    break;
            }
        }

        if(bool) {
            // No reminder is shown while a workout is already running.
            if (!CurrentWorkout.isRunning) {
                createNotificationChannel(context);
                //build notification
                int NOTIFICATION_ID = (int) System.currentTimeMillis();
                Intent intentw = new Intent(context, MainWorkouts.class);
                intentw.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The time-derived id is the PendingIntent request code, so each broadcast gets
                // its own intent. An explicit mutability flag is required on Android 12 and later.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID,
                        intentw, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The channel id string must match the one registered in
                // createNotificationChannel, or the notification is not shown on O and later.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NotificationReciever")
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.ic_fitness)
                        .setContentTitle("Workout Reminder.")
                        .setContentText("Click to start your workout.").setAutoCancel(true)
                        .setPriority(1);
                // Vibrates once for 1500 ms when the user has enabled vibration.
                if (helperUtils.isVibrate) {
                    //vibrate
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //vibrate(long) is deprecated in API 26
                        v.vibrate(VibrationEffect.createOneShot(1500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(1500);
                    }
                }
                // A fixed id means each new reminder replaces any earlier one still showing
                // instead of stacking.
                notificationManager.notify(100717, builder.build());
                playNotificationSound(context);
            }
        }
        // alarmType 1 is a one-time alarm, so it is cleared both in memory and in shared
        // preferences so it is not treated as active again. alarmType 2 reschedules, and any other
        // value does nothing.
        if(helperUtils.alarmType == 1){
            //just once
            helperUtils.alarmType = 0;
            helperUtils.setIntSharedPref("alarmType", 0);
        } else if(helperUtils.alarmType == 2){
            //repeating every day
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, NotificationReciever.class);
            // Because the request code 100717 and the receiver class are the same each time, the
            // PendingIntent matches the existing one, and the new alarm replaces the old one
            // instead of adding a second.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
                    100717, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Hour and minute are reloaded from shared preferences rather than used from the
            // static fields as they are. The hour is stored in 12-hour form with a separate AM/PM
            // flag.
            helperUtils.hour = helperUtils.getIntSharedPref("hour", -1);
            helperUtils.minute = helperUtils.getIntSharedPref("minute", -1);
            helperUtils.isAm = helperUtils.getBooleanSharedPref("isAm", false);

            // Converts to 24-hour time: 12 AM becomes 0, 12 PM stays 12, and other PM hours add
            // 12, so 3 PM becomes 15.
            if(helperUtils.isAm){
                if(helperUtils.hour == 12){
                    helperUtils.hour = 0;
                }
            } else {
                if(helperUtils.hour != 12){
                    helperUtils.hour = helperUtils.hour + 12;
                }
            }

            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, helperUtils.hour);
            calendar.set(Calendar.MINUTE,helperUtils.minute);
            calendar.set(Calendar.SECOND,0);

            // schedule the next alarm for the following day
            Calendar c = Calendar.getInstance();
            // Today's date at the stored time, moved forward one day. A reminder set for 7:30 AM
            // that fires today schedules the next one for 7:30 AM tomorrow.
            calendar.add(Calendar.DAY_OF_MONTH,1);
            // setExactAndAllowWhileIdle, available from API 23, lets the alarm fire even in Doze;
            // older versions fall back to setExact.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }
}
