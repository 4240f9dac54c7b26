/*
 * Holds helpers for the network check, the notification permission request and time arithmetic. An
 * instance wraps a Context for the connectivity lookup and the "HH:mm" parse. The static methods
 * convert between duration text, milliseconds and seek-bar percentages, all with whole-number
 * division, so results truncate.
 */
package com.jalretra.radiovn.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public class Tools {
    private final Context context;

    public Tools(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * "HH:mm" to milliseconds: "01:15" gives 4,500,000.
     */
    public long convertToMilliSeconds(String time) {
        // Exactly hours and minutes are read: fewer parts throw ArrayIndexOutOfBoundsException,
        // non-digits throw NumberFormatException, and any third part is ignored.
        String[] parts = time.split(":");
        return (Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 * 1000;
    }

    /**
     * Asks for POST_NOTIFICATIONS, which needs asking from API 33.
     */
    public static void requestNotifyPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // 2 is the request code that the activity's permission result callback receives.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
    }

    /**
     * A duration text, "m:ss" or "h:mm:ss", in milliseconds.
     */
    public static long calculateTime(String duration) {
        long seconds = 0;
        // Each part multiplies the running total by 60 before adding, so "1:02:03" gives
        // (1*60+2)*60+3 = 3723 seconds, or 3,723,000 ms, with no limit on the number of parts.
        for (String part : duration.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }

    /**
     * The position, in milliseconds, that a seek bar percentage stands for.
     */
    public static long getSeekFromPercentage(int percentage, long totalDuration) {
        // Multiplying before dividing keeps precision: 33 percent of 200,000 ms is 6,600,000 / 100
        // = 66,000 ms.
        return totalDuration * percentage / 100;
    }

    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        // Guards the division below while the total length is unknown or zero.
        if (totalDuration <= 0) {
            return 0;
        }
        // Truncates: 1,999 of 10,000 ms gives 199,900 / 10,000 = 19.
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * "m:ss", or "h:mm:ss" from an hour on.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / (1000 * 60 * 60);
        // Each modulo keeps only the remainder below the larger unit, so 3,723,000 ms gives 1
        // hour, 2 minutes and 3 seconds, shown as "1:02:03".
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60)) / 1000;
        if (hours > 0) {
            // Locale.US keeps Western digits whatever the device locale.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
