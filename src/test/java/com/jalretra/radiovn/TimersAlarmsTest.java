/*
 * Exercises the sleep timers and wake alarms through their screens and checks what each leaves in
 * Robolectric's AlarmManager. Covered are the player's timer dialog, AlarmActivity's timer and
 * alarm tabs, the repeating wake alarm that opens MainActivity on a chosen station, and the daily
 * reminder notifications. Alarms are found by inspecting the intent saved in each PendingIntent,
 * either by target receiver class or by an itemPosition extra. They are fired through the shadow
 * instead of waiting for real time. Timers keep their end time and on flag in SharedPref, which
 * tests read back next to the scheduled alarm.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;
import com.jalretra.radiovn.activities.ActivitySplash;
import com.jalretra.radiovn.activities.AlarmActivity;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.activities.ui.TimerFragment;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

public class TimersAlarmsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm the app schedules, so tests can list, inspect and fire them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Returns the first scheduled alarm whose PendingIntent targets the given receiver class, or
     * null if none does. A null after a cancel is how tests prove the alarm is gone.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /** A dialog's button, whose listener runs from the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling here runs the button's listener before the caller checks for the alarm or flag it
        // sets.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first scheduled alarm whose intent carries an itemPosition extra, or null if
     * there is none.
     */
    private ShadowAlarmManager.ScheduledAlarm wakeAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().hasExtra("itemPosition")) return alarm;
        }
        return null;
    }

    @Test
    public void playerSleepTimerStopsPlaybackWhenItRunsOutAndShowsTimeLeft() {
        MainActivity main = launchWithList().get();
        // Tapping the first row starts playback. Its service start is delivered by hand, and the
        // test waits until audio plays.
        row(main.findViewById(R.id.recyclerView), 0).findViewById(R.id.relativeLayout).performClick();
        deliverServiceStarts();
        idleUntil(AppTest::playing, 30000);

        main.findViewById(R.id.img_timer).performClick();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Slider) select.findViewById(R.id.seekBar)).setValue(5);
        // Slider value 5 is labelled "5 min" and sets a five-minute timer.
        assertEquals("5 " + main.getString(R.string.min), ((TextView) select.findViewById(R.id.tvMinutes)).getText().toString());
        press(select, DialogInterface.BUTTON_POSITIVE);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(com.jalretra.radiovn.utils.SleepTimeReceiver.class);
        // Some time passes between setting and reading, so the time left falls within (4, 5]
        // minutes rather than exactly five.
        long left = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(left > 4 * 60000 && left <= 5 * 60000);
        assertTrue(new SharedPref(main).getIsSleepTimeOn());

        main.findViewById(R.id.img_timer).performClick();
        AlertDialog timeLeft = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a timer on, the same button shows the time left instead of the picker, as HH:MM:SS
        // at 00:04 or 00:05.
        assertTrue(((TextView) timeLeft.findViewById(R.id.txt_time)).getText().toString().matches("00:0[45]:\\d\\d"));
        timeLeft.dismiss();

        // Firing through the shadow runs SleepTimeReceiver without waiting five minutes. The
        // service start it leads to is delivered before playback is checked.
        alarms.fireAlarm(alarm);
        idleUntil(() -> !new SharedPref(main).getIsSleepTimeOn(), 5000);
        deliverServiceStarts();
        assertFalse(playing());
    }

    @Test
    public void stopCancelsThePlayerSleepTimer() {
        MainActivity main = launchWithList().get();
        main.findViewById(R.id.img_timer).performClick();
        // The first press sets a timer of the dialog's default length. The second opening, with
        // the timer on, shows the time-left dialog, whose positive button stops it.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNotNull(alarmFor(com.jalretra.radiovn.utils.SleepTimeReceiver.class));
        main.findViewById(R.id.img_timer).performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, alarmFor(com.jalretra.radiovn.utils.SleepTimeReceiver.class));
        assertFalse(new SharedPref(main).getIsSleepTimeOn());
    }

    @Test
    public void timerTabCountsDownAndResetCancels() {
        Intent intent = new Intent(app, AlarmActivity.class).putExtra(Config.POS_ITEM, 1);
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        ((NumberPicker) activity.findViewById(R.id.number_pic_hours)).setValue(1);
        ((NumberPicker) activity.findViewById(R.id.number_pic_min)).setValue(2);
        activity.findViewById(R.id.timer_ok).performClick();
        TextView display = activity.findViewById(R.id.txt_displaytime);
        assertEquals(View.VISIBLE, display.getVisibility());
        // With 1 hour and 2 minutes on the pickers, the countdown reads 01:02 or 01:01 depending
        // on whether a second has passed. The alarm lies 61 to 62 minutes ahead.
        assertTrue(display.getText().toString().matches("01:0[12]:\\d\\d"));
        long left = alarmFor(com.jalretra.radiovn.utils.SleepTimeReceiver.class).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(left > 61 * 60000 && left <= 62 * 60000);

        // OK again replaces the timer; the tab opened again shows it as it was set
        activity.findViewById(R.id.timer_ok).performClick();
        // After the second OK this stored end must match both the rebuilt screen and the single
        // scheduled alarm, showing OK replaced the alarm rather than adding one.
        long end = new SharedPref(app).getSleepTime();
        activity = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        display = activity.findViewById(R.id.txt_displaytime);
        assertEquals(end, new SharedPref(app).getSleepTime());
        assertTrue(display.getText().toString().matches("01:0[12]:\\d\\d"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(end, alarmFor(com.jalretra.radiovn.utils.SleepTimeReceiver.class).getTriggerAtMs());

        // Reset removes the alarm and returns the screen from the countdown to the pickers.
        activity.findViewById(R.id.timer_reset).performClick();
        assertEquals(null, alarmFor(com.jalretra.radiovn.utils.SleepTimeReceiver.class));
        assertEquals(View.GONE, display.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_number_picker).getVisibility());
    }

    @Test
    public void eachTabReplacesTheOneShown() {
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        // Timer, alarm, then timer again. Idling after each tap lets its fragment transaction run.
        for (int tab : new int[]{R.id.alarm_txttimer, R.id.alarm_txtalarm, R.id.alarm_txttimer}) {
            activity.findViewById(tab).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // Only the timer fragment remains, so each tab replaces the one shown instead of adding to
        // it.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof TimerFragment);
    }

    /**
     * Opens the time field's picker, sets the time and confirms, as a user would.
     */
    private static void pickTime(AlarmActivity activity, int hour, int minute) {
        activity.findViewById(R.id.alarm_ed_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theWakeAlarmFirstRingsAheadOnTheNearestChosenDay() {
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        // 0:00 has passed today, so with no day chosen the alarm first rings tomorrow
        pickTime(activity, 0, 0);
        activity.findViewById(R.id.alarm_on).performClick();
        long now = System.currentTimeMillis();
        // The first ring lies after now and at most one day later.
        assertTrue(wakeAlarm().triggerAtTime > now && wakeAlarm().triggerAtTime <= now + AlarmManager.INTERVAL_DAY);

        // with the days in two and in five days chosen, it first rings in two days
        Calendar nearest = Calendar.getInstance();
        nearest.add(Calendar.DAY_OF_YEAR, 2);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_YEAR, 5);
        activity.findViewById(R.id.alarm_ed_repeat).performClick();
        android.app.AlertDialog days = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // the dialog lists Monday first, which Calendar numbers 2
        for (Calendar day : new Calendar[]{later, nearest}) {
            // Calendar numbers Sunday 1 to Saturday 7. (day + 5) % 7 maps Monday (2) to item 0,
            // Saturday (7) to 12 % 7 = 5, and Sunday (1) to 6.
            int item = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            days.getListView().performItemClick(null, item, item);
        }
        activity.findViewById(R.id.alarm_on).performClick();
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(wakeAlarm().triggerAtTime);
        // The first ring falls on the nearer chosen day, at exactly 00:00.
        assertEquals(nearest.get(Calendar.DAY_OF_YEAR), first.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, first.get(Calendar.MINUTE));
    }

    @Test
    public void wakeAlarmOpensMainActivityPlayingTheChosenStationAndOffCancelsIt() {
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        pickTime(activity, 7, 30);
        // The time field shows the hour without a leading zero.
        assertEquals("7:30", ((TextView) activity.findViewById(R.id.alarm_ed_time)).getText().toString());

        activity.findViewById(R.id.alarm_ed_station).performClick();
        // The wait requires the latest dialog to be showing and to contain the station list.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null, 10000);
        Dialog stations = ShadowDialog.getLatestDialog();
        ListView list = stations.findViewById(R.id.list);
        // The list fills only once all 12 stations have loaded.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12, 10000);
        list.performItemClick(null, 2, 2);
        assertEquals("VOV3 Am Nhac", ((TextView) activity.findViewById(R.id.alarm_ed_station)).getText().toString());
        // opened again, the picker lists each station once
        activity.findViewById(R.id.alarm_ed_station).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Opening again first shows one dialog and then another. Waiting for the latest to change
        // reaches the new list, which must still hold 12 entries, not the stations added twice.
        idleUntil(() -> ShadowDialog.getLatestDialog() != waiting, 10000);
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(12, again.getAdapter().getCount());
        again.performItemClick(null, 2, 2);

        activity.findViewById(R.id.alarm_ed_repeat).performClick();
        android.app.AlertDialog days = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Items 0 and 4 are Monday and Friday, and the field then shows the number of chosen days,
        // 2.
        days.getListView().performItemClick(null, 0, 0);
        days.getListView().performItemClick(null, 4, 4);
        assertEquals("2", ((TextView) activity.findViewById(R.id.alarm_ed_repeat)).getText().toString());

        activity.findViewById(R.id.alarm_on).performClick();
        ShadowAlarmManager.ScheduledAlarm wake = wakeAlarm();
        // With days chosen, the wake alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, wake.interval);
        alarms.fireAlarm(wake);
        Intent[] opened = new Intent[1];
        idleUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        // The opened intent carries the chosen station's index 2 as "pos"; MainActivity built from
        // it plays that station.
        assertEquals(2, opened[0].getIntExtra("pos", -1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened[0]).setup().get();
        deliverServiceStarts();
        idleUntil(AppTest::playing, 30000);
        assertEquals("VOV3 Am Nhac", Constant.item_radio.get(Constant.position).getRadio_name());
        TextViewAssert.text("VOV3 Am Nhac", main.findViewById(R.id.txt_radio_name));

        // Off removes the wake alarm.
        activity.findViewById(R.id.alarm_off).performClick();
        assertEquals(null, wakeAlarm());
    }

    @Test
    public void theStationPickerEndsItsWaitOnAnEmptyListOrAFailureAndNotAfterTheScreenIsGone() throws Exception {
        org.robolectric.android.controller.ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class).setup();
        byte[] stations = Files.readAllBytes(STATIONS);
        try {
            // the server lists none, then it fails
            Files.write(STATIONS, new byte[0]);
            // An empty list must end the loading dialog.
            screen.get().findViewById(R.id.alarm_ed_station).performClick();
            Dialog listing = ShadowDialog.getLatestDialog();
            idleUntil(() -> !listing.isShowing(), 10000);
            // With the file deleted the request fails, and that too must close the dialog.
            Files.delete(STATIONS);
            screen.get().findViewById(R.id.alarm_ed_station).performClick();
            Dialog failing = ShadowDialog.getLatestDialog();
            idleUntil(() -> !failing.isShowing(), 10000);
        } finally {
            Files.write(STATIONS, stations);
        }
        // left before the list arrives: nothing is delivered to the screen that is gone
        screen.get().findViewById(R.id.alarm_ed_station).performClick();
        // The screen is destroyed while its list request is pending, then the wait lets the late
        // answer arrive. The test passes if nothing throws.
        screen.pause().stop().destroy();
        waitFor(1500);
    }

    @Test
    public void dailyRemindersPostANotificationThatOpensTheApp() {
        // Posting notifications needs this permission on recent Android versions.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        launch();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // A launch schedules three reminder alarms, and the one whose action is "3PM" is fired.
        assertEquals(3, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm afternoon = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            if ("3PM".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) afternoon = alarm;
        }
        alarms.fireAlarm(afternoon);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1, 5000);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.reminder_message), shadowOf(reminder).getContentText().toString());
        // The reminder shows the reminder text and opens the splash screen when tapped.
        assertEquals(ActivitySplash.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
