/*
 * Exercises the workout reminder from the screen where it is set up, through the alarm receiver,
 * boot and the main menu's inactivity reminder, with Tokyo as the default time zone. Times are set
 * through the hour and minute pickers and an AM/PM button. Each expected alarm time is worked out
 * here with Calendar and compared in whole seconds. Receivers are called directly with the alarm's
 * saved intent, or with a bare intent, and the shadow alarm and notification managers show what
 * they set or posted. Alarm settings are read back from shared preferences through the app's
 * helpers.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Workout reminder: days and time chosen on the screen give an exact alarm at the next such time;
 * the alarm's receiver reminds on a chosen day and sets the next alarm; boot sets it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot 0
     * is never used.
     */
    private static final int[] DAY_BUTTONS = { 0, R.id.sunBtn, R.id.monBtn, R.id.tueBtn, R.id.wedBtn,
            R.id.thuBtn, R.id.friBtn, R.id.satBtn };

    private TimeZone savedZone;
    private Context app;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // A zone with no daylight-saving change means the same clock time tomorrow always falls a
        // whole day later.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        app = RuntimeEnvironment.getApplication();
        helperUtils.isPro = false;
        // The static running-workout flag is cleared so a value left by another test cannot change
        // what the receivers do.
        CurrentWorkout.isRunning = false;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The next instant at hour24:minute local time, today if still ahead, else tomorrow. */
    private static long next(int hour24, int minute, int daysLater) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour24);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // A target that equals the current moment counts as today, and only a time already past
        // moves to tomorrow. For example, at 14:30, 12:00 gives tomorrow's 12:00 while 19:05 gives
        // today's.
        if (Calendar.getInstance().after(c)) {
            c.add(Calendar.DATE, 1);
        }
        c.add(Calendar.DATE, daysLater);
        // The current milliseconds stay in c, so dividing by 1000 lets whole seconds match the
        // app's alarm time.
        return c.getTimeInMillis() / 1000;
    }

    /** Sets the pickers and the AM/PM button of the screen to hour24:minute. */
    private static void pickTime(Activity a, int hour24, int minute) {
        // Converts to the picker's 12-hour form: 0 gives 12, 12 stays 12, and 19 gives 7.
        int h12 = hour24 % 12 == 0 ? 12 : hour24 % 12;
        ((NumberPicker) a.findViewById(R.id.numberPickerHour)).setValue(h12);
        ((NumberPicker) a.findViewById(R.id.numberPickerMinute)).setValue(minute);
        Button ampm = a.findViewById(R.id.ampm);
        // The button is clicked only when the AM it shows differs from the time wanted. For 19:05,
        // a button showing "AM" gives true != false, so it is clicked once to read PM.
        if (ampm.getText().toString().equals("AM") != hour24 < 12) {
            ampm.performClick();
        }
    }

    /** The only alarm set, checked to wake NotificationReciever; its time in seconds. */
    private long onlyAlarmSeconds() {
        // Exactly one alarm must be set, so a leftover or duplicate alarm fails here.
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
        assertEquals(1, set.size());
        Intent target = shadowOf(set.get(0).operation).getSavedIntent();
        assertEquals(new ComponentName(app, NotificationReciever.class), target.getComponent());
        assertEquals(AlarmManager.RTC_WAKEUP, set.get(0).type);
        // The trigger time is in milliseconds, and it is cut to whole seconds to compare with
        // next().
        return set.get(0).triggerAtTime / 1000;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenDayAndTimeSetTheAlarmAndTheReceiverRemindsAndSetsTheNext() {
        Activity screen = Robolectric.buildActivity(MyWorkoutReminder.class).setup().get();
        assertEquals("Workout reminder: None set.", text(screen, R.id.alarmSetTextView));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        // The target is two hours ahead, so next() keeps it on today.
        int hour = later.get(Calendar.HOUR_OF_DAY), minute = later.get(Calendar.MINUTE);
        pickTime(screen, hour, minute);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        screen.findViewById(R.id.repeatAlarmCheckBox).performClick();
        // Ticking repeat and then today's button makes a repeating reminder, saved as alarmType 2.
        screen.findViewById(DAY_BUTTONS[today]).performClick();

        assertEquals(next(hour, minute, 0), onlyAlarmSeconds());
        assertEquals(2, helperUtils.getIntSharedPref("alarmType", 0));
        // The hour is saved in 12-hour form with AM/PM kept apart, so 15:00 saves hour 3 with isAm
        // false.
        assertEquals(hour % 12 == 0 ? 12 : hour % 12, helperUtils.getIntSharedPref("hour", -1));
        assertEquals(minute, helperUtils.getIntSharedPref("minute", -1));
        // The default is the opposite of the expected value, so a missing preference fails instead
        // of passing.
        assertEquals(hour < 12, helperUtils.getBooleanSharedPref("isAm", !(hour < 12)));
        // Preference keys are indexed the same way as DAY_BUTTONS.
        String[] keys = { "", "sunAlarm", "monAlarm", "tueAlarm", "wedAlarm", "thuAlarm", "friAlarm", "satAlarm" };
        assertTrue(helperUtils.getBooleanSharedPref(keys[today], false));
        assertEquals(String.format("Workout reminder: %02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minute,
                hour < 12 ? "AM" : "PM"), text(screen, R.id.alarmSetTextView));
        assertTrue(text(screen, R.id.alarmSetRepeatDaysTextView).startsWith("Repeat days:"));

        // The alarm goes off today, a chosen day: a reminder, and the same time tomorrow is set.
        Intent fired = shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent();
        // The receiver is called directly with the intent that the alarm's PendingIntent would
        // deliver.
        new NotificationReciever().onReceive(app, fired);
        assertEquals(1, notifications().size());
        assertEquals("Workout Reminder.", shadowOf(notifications().get(0)).getContentTitle().toString());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, hour);
        tomorrow.set(Calendar.MINUTE, minute);
        tomorrow.set(Calendar.SECOND, 0);
        // Even with only today chosen, the next alarm goes to the same time tomorrow, and the
        // receiver decides on each day whether to remind.
        assertEquals(tomorrow.getTimeInMillis() / 1000, onlyAlarmSeconds());
    }

    @Test
    public void nextAlarmTimeOverAmPmAndTheWeek() {
        Activity screen = Robolectric.buildActivity(MyWorkoutReminder.class).setup().get();
        Button set = screen.findViewById(R.id.setAlarmTime);
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.HOUR_OF_DAY, -2);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 3);
        // The cases cover midnight, noon, a half hour past noon, a time two hours past (so
        // tomorrow), a time three hours ahead (so today), and 19:05.
        int[][] times = { { 0, 0 }, { 12, 0 }, { 12, 30 },
                { earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE) },
                { later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE) }, { 19, 5 } };
        for (int[] t : times) {
            pickTime(screen, t[0], t[1]);
            set.performClick();
            assertEquals(t[0] + ":" + t[1], next(t[0], t[1], 0), onlyAlarmSeconds());
            // No day chosen: a one-time reminder.
            assertEquals(1, helperUtils.getIntSharedPref("alarmType", 0));
        }
        // The last case, 19:05, shows as "07:05 PM".
        assertEquals("Workout reminder: 07:05 PM", text(screen, R.id.alarmSetTextView));

        // Only tomorrow is chosen: today's alarm reminds of nothing but sets tomorrow's.
        pickTime(screen, 6, 45);
        // Wraps Saturday to Sunday: day 7 gives 7 % 7 + 1 = 1, and Tuesday's 3 gives 4.
        int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        screen.findViewById(R.id.repeatAlarmCheckBox).performClick();
        screen.findViewById(DAY_BUTTONS[tomorrow]).performClick();
        new NotificationReciever().onReceive(app, new Intent(app, NotificationReciever.class));
        // Today is not a chosen day, so no notification is posted.
        assertTrue(notifications().isEmpty());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 6);
        c.set(Calendar.MINUTE, 45);
        c.set(Calendar.SECOND, 0);
        // The alarm is set for tomorrow at 6:45 whether or not 6:45 is still ahead today.
        assertEquals(c.getTimeInMillis() / 1000, onlyAlarmSeconds());

        // Turning the last chosen day off leaves no day and no alarm.
        screen.findViewById(DAY_BUTTONS[tomorrow]).performClick();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(0, helperUtils.getIntSharedPref("alarmType", -1));
        assertEquals("Workout reminder: None set.", text(screen, R.id.alarmSetTextView));

        // A one-time reminder goes off on any day and sets nothing after it.
        pickTime(screen, 8, 15);
        set.performClick();
        // Taking the alarm out of the shadow's list means the peek below only sees an alarm the
        // receiver set itself.
        alarms().getNextScheduledAlarm();
        new NotificationReciever().onReceive(app, new Intent(app, NotificationReciever.class));
        assertEquals(1, notifications().size());
        assertNull(alarms().peekNextScheduledAlarm());
        // After a one-time reminder fires, alarmType goes back to 0 and no alarm is left.
        assertEquals(0, helperUtils.getIntSharedPref("alarmType", -1));
    }

    @Test
    public void bootSetsTheSavedReminderAgain() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Nothing saved: nothing set.
        new RestartMyAlarmAtBootReceiver().onReceive(app, boot);
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // A daily reminder at 9:10 PM.
        helperUtils.setIntSharedPref("alarmType", 2);
        helperUtils.setIntSharedPref("hour", 9);
        helperUtils.setIntSharedPref("minute", 10);
        helperUtils.setBooleanSharedPref("isAm", false);
        // An intent with any action other than boot completed is ignored.
        new RestartMyAlarmAtBootReceiver().onReceive(app, new Intent("some.other.ACTION"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        new RestartMyAlarmAtBootReceiver().onReceive(app, boot);
        assertEquals(next(21, 10, 0), onlyAlarmSeconds());

        // A one-time reminder at 12:00 AM has passed today: dropped, not set.
        alarms().getNextScheduledAlarm();
        helperUtils.setIntSharedPref("alarmType", 1);
        helperUtils.setIntSharedPref("hour", 12);
        helperUtils.setIntSharedPref("minute", 0);
        // 12 with isAm true stands for hour 0, which is already past unless the test runs exactly
        // at midnight.
        helperUtils.setBooleanSharedPref("isAm", true);
        new RestartMyAlarmAtBootReceiver().onReceive(app, boot);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(0, helperUtils.getIntSharedPref("alarmType", -1));
    }

    @Test
    public void homeSetsTheInactiveReminderThatOnlyAFreeUserGets() throws Exception {
        // Counted once a process: cleared so this start counts a launch.
        Field counted = MainMenu.class.getDeclaredField("launchCounted");
        counted.setAccessible(true);
        counted.set(null, false);
        long now = System.currentTimeMillis();
        Robolectric.buildActivity(MainMenu.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The alarm is set 21 days ahead, and a minute of slack covers the time between reading
        // now and setting up the menu.
        assertEquals(now + 21 * AlarmManager.INTERVAL_DAY, alarm.triggerAtTime, 60000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(new ComponentName(app, RemindReciever.class), fired.getComponent());

        // The receiver is called with the saved alarm intent and posts one notification.
        new RemindReciever().onReceive(app, fired);
        assertEquals(1, notifications().size());
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, MainMenu.class), tap.getComponent());
        // Tapping the notification opens the main menu with the 21 days of inactivity passed as an
        // extra.
        assertEquals(21, tap.getIntExtra("inactiveDays", 0));
        // Opening the menu from the tap intent only has to run without an error.
        Robolectric.buildActivity(MainMenu.class, tap).setup();

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With pro on, the same receiver posts nothing, and the finally block turns pro back off
        // even if the assertion fails.
        helperUtils.isPro = true;
        try {
            new RemindReciever().onReceive(app, fired);
            assertTrue(notifications().isEmpty());
        } finally {
            helperUtils.isPro = false;
        }
    }
}
