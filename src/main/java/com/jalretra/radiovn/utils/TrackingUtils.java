package com.jalretra.radiovn.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class TrackingUtils {
    /**
     * Reports a user action to analytics, with the screen it happened on.
     */
    public static void trackingEventScreen(Context context, String event, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
