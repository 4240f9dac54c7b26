package com.jalretra.radiovn.utils;

import android.app.PendingIntent;
import android.os.Build;

public class FlagUtil {
    /**
     * The given PendingIntent flag, made immutable from API 23.
     */
    public static int getFlag(int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flag | PendingIntent.FLAG_IMMUTABLE;
        }
        return flag;
    }
}
