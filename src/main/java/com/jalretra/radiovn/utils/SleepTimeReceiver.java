/*
 * On each broadcast, it clears the saved sleep timer if one is on, then sends RadioPlayerService
 * an intent with its STOP action through startService.
 */
package com.jalretra.radiovn.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalretra.radiovn.services.RadioPlayerService;

public class SleepTimeReceiver extends BroadcastReceiver {
    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        sharedPref = new SharedPref(context);
        if(sharedPref.getIsSleepTimeOn()){
            sharedPref.setSleepTime(false, 0, 0); // resets the sleep time
        }
        // stop service
        Intent i = new Intent(context, RadioPlayerService.class);
        i.setAction("com.jalretra.radiovn.action.STOP");
        // Sent even when no timer was on.
        context.startService(i);
    }
}
