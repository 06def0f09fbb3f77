/*
 * Re-creates the reminder alarm after the device boots, since the system drops scheduled alarms on
 * reboot. It loads the saved alarm type and 12-hour time into helperUtils and converts them to a
 * 24-hour time today or tomorrow. It then schedules an exact wake-up broadcast to
 * NotificationReciever.
 */
package me.elravia.health.elravia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class RestartMyAlarmAtBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Other actions are ignored; this string equals Intent.ACTION_BOOT_COMPLETED.
        if("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {

            helperUtils.alarmType = helperUtils.getIntSharedPref("alarmType", 0);
            if (helperUtils.alarmType != 0 /* no alarm */) {
                helperUtils.hour = helperUtils.getIntSharedPref("hour", -1);
                helperUtils.minute = helperUtils.getIntSharedPref("minute", -1);
                helperUtils.isAm = helperUtils.getBooleanSharedPref("isAm", false);

                // For example, 7 with isAm false becomes 19, 12 AM becomes 0 and 12 PM stays 12.
                if (helperUtils.isAm) {
                    if (helperUtils.hour == 12) {
                        helperUtils.hour = 0; //Converting 12AM to normal 24hour time
                    }
                } else {
                    if (helperUtils.hour != 12) {
                        helperUtils.hour += 12; // Converting anything after 12 noon to 24hour time but 12 pm should stay as 12
                    }
                }

                Calendar calNow = Calendar.getInstance();
                Calendar calSet = (Calendar) calNow.clone();

                calSet.set(Calendar.HOUR_OF_DAY, helperUtils.hour);
                calSet.set(Calendar.MINUTE, helperUtils.minute);
                calSet.set(Calendar.SECOND, 0);

                // If today's time has already passed, type 1 is saved as 0 and nothing is
                // scheduled, while any other type moves to the next day. For example, at 20:30
                // with a 19:00 setting, the alarm is set for 19:00 tomorrow.
                if (calNow.after(calSet)) {
                    if (helperUtils.alarmType == 1) {
                        helperUtils.alarmType = 0;
                        helperUtils.setIntSharedPref("alarmType", helperUtils.alarmType); // Save alarm type
                        return; // Dont set the alarm
                    } else {
                        calSet.add(Calendar.DATE, 1);
                    }
                }

                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent MyIntent = new Intent(context, NotificationReciever.class);
                // One request code, 100717, identifies the pending intent to NotificationReciever,
                // so scheduling again replaces the earlier alarm. FLAG_IMMUTABLE is added only
                // from M onward.
                PendingIntent pendintIntent = PendingIntent.getBroadcast(context, 100717, MyIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

                // setExactAndAllowWhileIdle exists from M onward and also fires while the device
                // idles in Doze; older versions fall back to setExact.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarm.setExact(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pendintIntent);
                } else {
                    alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pendintIntent);
                }
            }
        }
    }
}
