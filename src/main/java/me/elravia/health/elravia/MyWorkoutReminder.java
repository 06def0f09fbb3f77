/*
 * Lets the user pick a reminder time on a 12-hour hour/minute picker with an AM/PM toggle button,
 * choose repeat weekdays, and schedule or cancel one exact AlarmManager broadcast to
 * NotificationReciever. All state lives in static fields of helperUtils (hour, minute, isAm, seven
 * day flags, alarmType), and each change is also written to shared preferences; update and
 * updateAlarmText rebuild the screen from these fields on creation. alarmType is 0 for no
 * reminder, 1 for a time with no repeat days and 2 when any day flag is set. Scheduling and
 * cancelling build the same PendingIntent, so a cancel matches the alarm set earlier.
 */
package me.elravia.health.elravia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class MyWorkoutReminder extends AppCompatActivity {

    /**
     * The button's own label, "AM" or "PM", holds the selected half of the day; setWorkoutReminder
     * reads it and update writes it from helperUtils.isAm.
     */
    private Button ampm;
    private Button monBtn;
    private Button tueBtn;
    private Button wedBtn;
    private Button thuBtn;
    private Button friBtn;
    private Button satBtn;
    private Button sunBtn;

    /**
     * Checked while at least one repeat day is on; unchecking it clears every day and cancels the
     * alarm.
     */
    private CheckBox repeatAlarmCheckBox;

    private TextView alarmSetTextView;
    private TextView alarmSetRepeatDaysTextView;

    private NumberPicker numberPickerHour;
    private NumberPicker numberPickerMinute;

    /**
     * Scratch calendars used only inside setWorkoutReminder: calendar is the target fire time and
     * cur is the moment of scheduling.
     */
    private Calendar calendar;
    private Calendar cur;

    /**
     * Once the last repeat day has been switched off, drops back to no reminder: it stores
     * alarmType 0, clears and dims the day buttons and cancels the pending alarm. The status text
     * is refreshed in every case, so callers rely on this method to redraw after toggling a day.
     */
    private void checkIfDayRepeatShouldBeDisabled(){
        // Non-short-circuit OR over the seven flags, true if any day is selected.
        if (!(helperUtils.monAlarm | helperUtils.tueAlarm | helperUtils.wedAlarm | helperUtils.thuAlarm | helperUtils.friAlarm | helperUtils.satAlarm | helperUtils.sunAlarm)) {
            helperUtils.alarmType = 0;
            helperUtils.setIntSharedPref("alarmType",helperUtils.alarmType);
            disableDayButtons();
            removeAlarm();
        }
        updateAlarmText();
    }

    /**
     * Clears all seven day flags in memory and in shared preferences, unchecks the repeat box and
     * greys the buttons out, so a disabled row never keeps a selected day behind it. It leaves
     * alarmType and the scheduled alarm alone; callers handle those themselves.
     */
    private void disableDayButtons(){
        repeatAlarmCheckBox.setChecked(false);

        helperUtils.monAlarm = false;
        helperUtils.tueAlarm = false;
        helperUtils.wedAlarm = false;
        helperUtils.thuAlarm = false;
        helperUtils.friAlarm = false;
        helperUtils.satAlarm = false;
        helperUtils.sunAlarm = false;

        helperUtils.setBooleanSharedPref("monAlarm", false);
        helperUtils.setBooleanSharedPref("tueAlarm", false);
        helperUtils.setBooleanSharedPref("wedAlarm", false);
        helperUtils.setBooleanSharedPref("thuAlarm", false);
        helperUtils.setBooleanSharedPref("friAlarm", false);
        helperUtils.setBooleanSharedPref("satAlarm", false);
        helperUtils.setBooleanSharedPref("sunAlarm", false);

        monBtn.setEnabled(false);
        tueBtn.setEnabled(false);
        wedBtn.setEnabled(false);
        thuBtn.setEnabled(false);
        friBtn.setEnabled(false);
        satBtn.setEnabled(false);
        sunBtn.setEnabled(false);

        // Alpha 0.2 dims the disabled buttons, and the background is reset to the same off colour
        // that setButtonColor uses.
        monBtn.setAlpha(.2f);
        tueBtn.setAlpha(.2f);
        wedBtn.setAlpha(.2f);
        thuBtn.setAlpha(.2f);
        friBtn.setAlpha(.2f);
        satBtn.setAlpha(.2f);
        sunBtn.setAlpha(.2f);

        monBtn.setBackgroundColor(Color.parseColor("#efefef"));
        tueBtn.setBackgroundColor(Color.parseColor("#efefef"));
        wedBtn.setBackgroundColor(Color.parseColor("#efefef"));
        thuBtn.setBackgroundColor(Color.parseColor("#efefef"));
        friBtn.setBackgroundColor(Color.parseColor("#efefef"));
        satBtn.setBackgroundColor(Color.parseColor("#efefef"));
        sunBtn.setBackgroundColor(Color.parseColor("#efefef"));
    }

    /**
     * Only re-enables the buttons and restores full opacity; colours and day flags keep whatever
     * disableDayButtons or update last set.
     */
    private void enabledDayButtons(){
        monBtn.setEnabled(true);
        tueBtn.setEnabled(true);
        wedBtn.setEnabled(true);
        thuBtn.setEnabled(true);
        friBtn.setEnabled(true);
        satBtn.setEnabled(true);
        sunBtn.setEnabled(true);

        monBtn.setAlpha(1f);
        tueBtn.setAlpha(1f);
        wedBtn.setAlpha(1f);
        thuBtn.setAlpha(1f);
        friBtn.setAlpha(1f);
        satBtn.setAlpha(1f);
        sunBtn.setAlpha(1f);
    }

    /**
     * Must run after setContentView and before update, which reads every one of these fields.
     */
    private void initViews(){
        ampm = findViewById(R.id.ampm);

        monBtn = findViewById(R.id.monBtn);
        tueBtn = findViewById(R.id.tueBtn);
        wedBtn = findViewById(R.id.wedBtn);
        thuBtn = findViewById(R.id.thuBtn);
        friBtn = findViewById(R.id.friBtn);
        satBtn = findViewById(R.id.satBtn);
        sunBtn = findViewById(R.id.sunBtn);

        repeatAlarmCheckBox = findViewById(R.id.repeatAlarmCheckBox);

        alarmSetTextView = findViewById(R.id.alarmSetTextView);
        alarmSetRepeatDaysTextView = findViewById(R.id.alarmSetRepeatDaysTextView);

        numberPickerHour = findViewById(R.id.numberPickerHour);
        numberPickerMinute = findViewById(R.id.numberPickerMinute);
    }

    /**
     * Stores alarmType 0 and cancels through AlarmManager with a PendingIntent built the same way
     * as in setWorkoutReminder: same receiver class, request code 100717 and flags. That match is
     * what lets cancel find the alarm, so changing one side alone would leave the old alarm
     * active.
     */
    private void removeAlarm(){
        helperUtils.alarmType = 0;
        helperUtils.setIntSharedPref("alarmType",helperUtils.alarmType);

        AlarmManager alarm_manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), NotificationReciever.class);
        PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(),100717, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarm_manager.cancel(pending_intent);
    }


    /**
     * Green marks a selected day and light grey an unselected one, the same colours update uses.
     */
    private void setButtonColor(Button button, Boolean on) {
        if (on) {
            button.setBackgroundColor(Color.parseColor("#00ff00"));
        }else {
            button.setBackgroundColor(Color.parseColor("#efefef"));
        }
    }

    /**
     * Reads the pickers and the AM/PM label, converts to 24-hour time and schedules one exact
     * wake-up broadcast at the next occurrence of that time. It records alarmType 2 if any day is
     * selected, or 1 otherwise. Calling it again replaces the earlier alarm because the
     * PendingIntent is the same. The day flags do not affect which date is chosen here.
     */
    private void setWorkoutReminder(){

        // hour is saved to preferences in 12-hour form before the conversion below, which changes
        // only the in-memory value.
        helperUtils.hour = numberPickerHour.getValue();
        helperUtils.minute = numberPickerMinute.getValue();

        helperUtils.setIntSharedPref("hour",helperUtils.hour);
        helperUtils.setIntSharedPref("minute",helperUtils.minute);

        if (ampm.getText().toString().equals("AM")) {
            helperUtils.isAm = true;
            helperUtils.setBooleanSharedPref("isAm",true);
        }else {
            helperUtils.isAm = false;
            helperUtils.setBooleanSharedPref("isAm",false);
        }

        // Convert the 12-hour picker value to a 24-hour value
        if (helperUtils.isAm) {
            // 12 AM maps to hour 0; every other AM hour is unchanged.
            if (helperUtils.hour == 12) {
                helperUtils.hour = 0;
            }
        }else {
            // For example, 7 PM becomes 19 while 12 PM stays 12.
            if (helperUtils.hour != 12) {
                helperUtils.hour += 12;
            }
        }

        // Target is today at the chosen hour and minute with seconds zeroed; milliseconds keep the
        // current time's value.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, helperUtils.hour);
        calendar.set(Calendar.MINUTE, helperUtils.minute);
        calendar.set(Calendar.SECOND, 0);

        cur = Calendar.getInstance();
        // A time already past today moves to tomorrow: at 20:30 a 19:00 reminder is set for 19:00
        // the next day.
        if (cur.after(calendar)){
            calendar.add(Calendar.DATE, 1);
        }

        // Type 2 whenever any day is on, even when this call came from the Set button rather than
        // from a day toggle.
        if (helperUtils.monAlarm | helperUtils.tueAlarm | helperUtils.wedAlarm | helperUtils.thuAlarm | helperUtils.friAlarm | helperUtils.satAlarm | helperUtils.sunAlarm) {
            helperUtils.alarmType = 2;
            helperUtils.setIntSharedPref("alarmType",helperUtils.alarmType);
        }else {
            helperUtils.alarmType = 1;
            helperUtils.setIntSharedPref("alarmType", helperUtils.alarmType);
        }

        Intent intent = new Intent(getApplicationContext(), NotificationReciever.class);
        PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(),100717, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm_manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

        // setExactAndAllowWhileIdle exists from API 23 (M) and can fire while the device idles;
        // older versions fall back to setExact. RTC_WAKEUP uses wall-clock time and wakes the
        // device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm_manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending_intent);
        }else {
            alarm_manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending_intent);
        }

        // Redraws the status and, in doing so, folds helperUtils.hour back to 12-hour form and
        // saves it, for example 19 back to 7.
        updateAlarmText();
    }

    /**
     * Returns the span from two to one in whole seconds, formatted by helperUtils; for example,
     * one 90,000 ms after two gives 90.
     */
    public static String timeToAlarm(Calendar two, Calendar one){
        int timeInSeconds = (int) (one.getTimeInMillis() - two.getTimeInMillis())/1000;
        return helperUtils.fotmatTimeReadableExtendedOne(timeInSeconds);
    }

    /**
     * Pushes the stored state into the views: AM/PM label, day button colours, repeat checkbox,
     * and picker ranges and values. If no day is on, it also runs disableDayButtons, which
     * rewrites every day preference to false.
     */
    private void update(){

        if (helperUtils.isAm) {
            ampm.setText("AM");
        }else {
            ampm.setText("PM");
        }

        // Records whether any day is selected; this decides the checkbox state below.
        boolean anyOn = false;
        if (helperUtils.monAlarm) {
            monBtn.setBackgroundColor(Color.parseColor("#00ff00"));
            anyOn = true;
        }else {
            monBtn.setBackgroundColor(Color.parseColor("#efefef"));
        }
        if (helperUtils.tueAlarm) {
            tueBtn.setBackgroundColor(Color.parseColor("#00ff00"));
            anyOn = true;
        }else {
            tueBtn.setBackgroundColor(Color.parseColor("#efefef"));
        }
        if (helperUtils.wedAlarm) {
            wedBtn.setBackgroundColor(Color.parseColor("#00ff00"));
            anyOn = true;
        }else {
            wedBtn.setBackgroundColor(Color.parseColor("#efefef"));
        }
        if (helperUtils.thuAlarm) {
            thuBtn.setBackgroundColor(Color.parseColor("#00ff00"));
            anyOn = true;
        }else {
            thuBtn.setBackgroundColor(Color.parseColor("#efefef"));
        }
        if (helperUtils.friAlarm) {
            friBtn.setBackgroundColor(Color.parseColor("#00ff00"));
            anyOn = true;
        }else {
            friBtn.setBackgroundColor(Color.parseColor("#efefef"));
        }
        if (helperUtils.satAlarm) {
            satBtn.setBackgroundColor(Color.parseColor("#00ff00"));
            anyOn = true;
        }else {
            satBtn.setBackgroundColor(Color.parseColor("#efefef"));
        }
        if (helperUtils.sunAlarm) {
            sunBtn.setBackgroundColor(Color.parseColor("#00ff00"));
            anyOn = true;
        }else {
            sunBtn.setBackgroundColor(Color.parseColor("#efefef"));
        }

        if (anyOn) {
            repeatAlarmCheckBox.setChecked(true);
        }else {
            repeatAlarmCheckBox.setChecked(false);
            disableDayButtons();
        }

        numberPickerHour.setMinValue(1);
        numberPickerHour.setMaxValue(12);
        numberPickerHour.setWrapSelectorWheel(true);
        // The stored hour may be in 24-hour form after setWorkoutReminder, so it is folded into
        // the picker's 1 to 12 range and saved: 15 becomes 3 and 0 becomes 12.
        if (helperUtils.hour > 12) {
            helperUtils.hour = helperUtils.hour - 12;
            helperUtils.setIntSharedPref("hour",helperUtils.hour);
        }else if (helperUtils.hour == 0) {
            helperUtils.hour = 12;
            helperUtils.setIntSharedPref("hour",helperUtils.hour);
        }
        numberPickerHour.setValue(helperUtils.hour);
        // Shows values two digits wide, for example 7 as "07"; the minute picker uses the same
        // format.
        numberPickerHour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        numberPickerMinute.setMinValue(0);
        numberPickerMinute.setMaxValue(59);
        numberPickerMinute.setWrapSelectorWheel(true);
        numberPickerMinute.setValue(helperUtils.minute);
        numberPickerMinute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
    }

    /**
     * Builds the status line and the repeat-day line from helperUtils. With alarmType 0 it shows
     * no reminder in white; otherwise it shows the time in green. The suffix comes from the AM/PM
     * button label, not from helperUtils.isAm, so a toggle made without pressing Set still shows
     * up on the next redraw.
     */
    private void updateAlarmText() {
        String dayText = "";
        String msg = "";

        alarmSetTextView.setTextColor(Color.WHITE);

        if (helperUtils.alarmType == 0) {
            msg = "Workout reminder: None set.";
        }else {
            // Same 24-to-12-hour fold as in update; for example, 19 becomes 7 and is saved.
            if (helperUtils.hour > 12) {
                helperUtils.hour = helperUtils.hour - 12;
                helperUtils.setIntSharedPref("hour",helperUtils.hour);
            }else if (helperUtils.hour == 0) {
                helperUtils.hour = 12;
                helperUtils.setIntSharedPref("hour",helperUtils.hour);
            }

            // For example, hour 7, minute 5 and label PM give "Workout reminder: 07:05 PM".
            msg = "Workout reminder: " + String.format("%02d", helperUtils.hour) + ":" + String.format("%02d", helperUtils.minute) + " " + ampm.getText().toString();
            alarmSetTextView.setTextColor(Color.GREEN);

            dayText = "Repeat days:  ";

            if (helperUtils.monAlarm) {
                dayText += "Mon, ";
            }
            if (helperUtils.tueAlarm) {
                dayText += "Tue, ";
            }
            if (helperUtils.wedAlarm) {
                dayText += "Wed, ";
            }
            if (helperUtils.thuAlarm) {
                dayText += "Thu, ";
            }
            if (helperUtils.friAlarm) {
                dayText += "Fri, ";
            }
            if (helperUtils.satAlarm) {
                dayText += "Sat, ";
            }
            if (helperUtils.sunAlarm) {
                dayText += "Sun, ";
            }
        }

        alarmSetTextView.setText(msg);
        if (helperUtils.alarmType == 2) {
            // Cuts the trailing ", " after the last day: "Repeat days:  Mon, Wed, " becomes
            // "Repeat days:  Mon, Wed". With no day set it removes the two spaces after the colon
            // instead.
            dayText = dayText.substring(0,dayText.length()-2);
            alarmSetRepeatDaysTextView.setText(dayText);
        }else if (helperUtils.alarmType == 1) {
            alarmSetRepeatDaysTextView.setText("");
        }else {
            alarmSetRepeatDaysTextView.setText("");
        }
    }

    /**
     * Picks the pro or free layout by helperUtils.isPro, binds the views, restores the screen from
     * stored state and wires the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (helperUtils.isPro) {
            setContentView(R.layout.workoutreminderpro);
        }else {
            setContentView(R.layout.workoutreminderfree);
        }

        initViews();

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // update runs first, so the hour is folded and the AM/PM label set before updateAlarmText
        // reads them.
        update();
        updateAlarmText();

        // Only flips the label; nothing is rescheduled until Set or a day toggle calls
        // setWorkoutReminder.
        ampm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ampm.getText().toString().equals("AM")) {
                    ampm.setText("PM");
                }else {
                    ampm.setText("AM");
                }
            }
        });

        final Button setAlarmTime = findViewById(R.id.setAlarmTime);
        setAlarmTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs first. With no day selected it stores type 0 and cancels, and
                // setWorkoutReminder then schedules a fresh alarm with type 1. With days selected
                // the check only redraws, and the new alarm gets type 2.
                checkIfDayRepeatShouldBeDisabled();
                setWorkoutReminder();
            }
        });

        // Same reset as unchecking the repeat box, plus a confirmation message.
        final Button cancelAlarmBtn = findViewById(R.id.cancelAlarmBtn);
        cancelAlarmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disableDayButtons();
                helperUtils.alarmType = 0;
                helperUtils.setIntSharedPref("alarmType", helperUtils.alarmType);
                updateAlarmText();
                removeAlarm();
                helperUtils.showCustomMessage(getApplicationContext(), "Alarm cleared.");
            }
        });

        // Each day button follows the same pattern: toggle and persist its flag, recolour it, and
        // reschedule when the day turns on. checkIfDayRepeatShouldBeDisabled then cancels
        // everything if this was the last day switched off. Turning a day off while others stay on
        // leaves the existing alarm in place.
        monBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.monAlarm = !helperUtils.monAlarm;
                helperUtils.setBooleanSharedPref("monAlarm",helperUtils.monAlarm);
                setButtonColor(monBtn, helperUtils.monAlarm);
                if (helperUtils.monAlarm) {
                    setWorkoutReminder();
                }
                checkIfDayRepeatShouldBeDisabled();
            }
        });

        tueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.tueAlarm = !helperUtils.tueAlarm;
                helperUtils.setBooleanSharedPref("tueAlarm",helperUtils.tueAlarm);
                setButtonColor(tueBtn, helperUtils.tueAlarm);
                if (helperUtils.tueAlarm) {
                    setWorkoutReminder();
                }
                checkIfDayRepeatShouldBeDisabled();
            }
        });

        wedBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.wedAlarm = !helperUtils.wedAlarm;
                helperUtils.setBooleanSharedPref("wedAlarm",helperUtils.wedAlarm);
                setButtonColor(wedBtn, helperUtils.wedAlarm);
                if (helperUtils.wedAlarm) {
                    setWorkoutReminder();
                }
                checkIfDayRepeatShouldBeDisabled();
            }
        });

        thuBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.thuAlarm = !helperUtils.thuAlarm;
                helperUtils.setBooleanSharedPref("thuAlarm",helperUtils.thuAlarm);
                setButtonColor(thuBtn, helperUtils.thuAlarm);
                if (helperUtils.thuAlarm) {
                    setWorkoutReminder();
                }
                checkIfDayRepeatShouldBeDisabled();
            }
        });

        friBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.friAlarm = !helperUtils.friAlarm;
                helperUtils.setBooleanSharedPref("friAlarm",helperUtils.friAlarm);
                setButtonColor(friBtn, helperUtils.friAlarm);
                if (helperUtils.friAlarm) {
                    setWorkoutReminder();
                }
                checkIfDayRepeatShouldBeDisabled();
            }
        });

        satBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.satAlarm = !helperUtils.satAlarm;
                helperUtils.setBooleanSharedPref("satAlarm",helperUtils.satAlarm);
                setButtonColor(satBtn, helperUtils.satAlarm);
                if (helperUtils.satAlarm) {
                    setWorkoutReminder();
                }
                checkIfDayRepeatShouldBeDisabled();
            }
        });

        sunBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helperUtils.sunAlarm = !helperUtils.sunAlarm;
                helperUtils.setBooleanSharedPref("sunAlarm",helperUtils.sunAlarm);
                setButtonColor(sunBtn, helperUtils.sunAlarm);
                if (helperUtils.sunAlarm) {
                    setWorkoutReminder();
                }
                checkIfDayRepeatShouldBeDisabled();
            }
        });

        // Checking the box only enables the day buttons; no day is selected and no alarm changes
        // until one is tapped. Unchecking performs the same reset as the cancel button, without
        // the message.
        repeatAlarmCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repeatAlarmCheckBox.isChecked()) {
                    enabledDayButtons();
                }else {
                    disableDayButtons();
                    helperUtils.alarmType = 0;
                    helperUtils.setIntSharedPref("alarmType", helperUtils.alarmType);
                    updateAlarmText();
                    removeAlarm();
                }
            }
        });
    }

    @Override
    protected void onPostResume(){
        super.onPostResume();

        // Sets menuState 0 before calling helperUtils.setupMainMenu with this activity; NeckGroup
        // uses 2.
        helperUtils.menuState = 0;
        helperUtils.setupMainMenu(this);
    }
}
