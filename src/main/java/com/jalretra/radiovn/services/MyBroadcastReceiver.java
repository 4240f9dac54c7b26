/*
 * Handles two kinds of alarm broadcast. An intent carrying itemPosition starts MainActivity in a
 * new task and passes that value on as the "pos" extra. Any other intent posts a reminder
 * notification, and tapping it opens ActivitySplash. On Android 8 and later the channel is created
 * on every reminder; creating a channel that already exists does not add a second one.
 */
package com.jalretra.radiovn.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalretra.radiovn.R;
import com.jalretra.radiovn.activities.ActivitySplash;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.utils.FlagUtil;

/**
 * Receives the three daily reminder alarms (actions 9AM, 3PM, 9PM) that MainActivity sets, and
 * the wake alarm from AlarmFragment, whose extra itemPosition is the station to play.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Kept apart from the player service's channel, so reminders keep default importance while the
     * playback notification stays low.
     */
    private static final String CHANNEL_ID = "radio_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The wake alarm is recognised by the extra alone, whatever its action; because hasExtra
        // has already passed, the fallback 0 is never used for a missing value.
        if (intent.hasExtra("itemPosition")) {
            Intent playIntent = new Intent(context, MainActivity.class);
            playIntent.putExtra("pos", intent.getIntExtra("itemPosition", 0));
            // A receiver has no task of its own, so starting an activity from here needs NEW_TASK.
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(playIntent);
        } else {
            showReminder(context, intent.getAction());
        }
    }

    /**
     * One notification per action, so a day's three reminders do not replace each other.
     */
    private void showReminder(Context context, String action) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent openIntent = new Intent(context, ActivitySplash.class);
        // CLEAR_TASK together with NEW_TASK drops the app's existing task, so a tap starts afresh
        // from the splash screen.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one PendingIntent,
        // updated in place; the flags pass through FlagUtil.getFlag first.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent, FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_radio_default)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // String.valueOf turns a null action into "null", so hashCode never meets null. The same
        // action always gives the same id: a second "9AM" reminder replaces the first, while "3PM"
        // gets its own.
        notificationManager.notify(String.valueOf(action).hashCode(), builder.build());
    }
}
