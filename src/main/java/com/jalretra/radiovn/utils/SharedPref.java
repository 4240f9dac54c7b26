package com.jalretra.radiovn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.jalretra.radiovn.R;

/**
 * The app's stored settings: the ad-free flag, the rate prompt, the open count, the sleep timer
 * and the player's colours.
 */
public class SharedPref {
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public boolean bought() {
        return sharedPreferences.getBoolean("bought", false);
    }

    public void setBought(boolean bought) {
        sharedPreferences.edit().putBoolean("bought", bought).apply();
    }

    public boolean rated() {
        return sharedPreferences.getBoolean("rated", false);
    }

    public void setRated(boolean rated) {
        sharedPreferences.edit().putBoolean("rated", rated).apply();
    }

    public int getCountOpenApp() {
        return sharedPreferences.getInt("count_open_app", 0);
    }

    public void setCountOpenApp(int count) {
        sharedPreferences.edit().putInt("count_open_app", count).apply();
    }

    /**
     * endTime is the wall-clock time the timer runs out; id is the request code of its alarm.
     */
    public void setSleepTime(Boolean isOn, long endTime, int id) {
        sharedPreferences.edit()
                .putBoolean("sleep_time_on", isOn)
                .putLong("sleep_time", endTime)
                .putInt("sleep_id", id)
                .apply();
    }

    public Boolean getIsSleepTimeOn() {
        return sharedPreferences.getBoolean("sleep_time_on", false);
    }

    public long getSleepTime() {
        return sharedPreferences.getLong("sleep_time", 0);
    }

    public int getSleepID() {
        return sharedPreferences.getInt("sleep_id", 0);
    }

    /**
     * Clears a sleep timer whose end time has already passed.
     */
    public void setCheckSleepTime() {
        if (getIsSleepTimeOn() && getSleepTime() <= System.currentTimeMillis()) {
            setSleepTime(false, 0, 0);
        }
    }

    public int getFirstColor() {
        return sharedPreferences.getInt("first_color", ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public int getSecondColor() {
        return sharedPreferences.getInt("second_color", ContextCompat.getColor(context, R.color.colorAccent));
    }
}
