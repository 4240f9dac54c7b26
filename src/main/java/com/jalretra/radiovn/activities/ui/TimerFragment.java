/*
 * Runs a sleep-timer screen: the user picks hours and minutes, and OK schedules an exact one-shot
 * broadcast to SleepTimeReceiver at that offset from now, saving the on flag, end time and request
 * code through SharedPref. Reset cancels the broadcast using the saved code and clears the saved
 * state. While the timer is on, the pickers are hidden and a text countdown refreshes each second
 * from the saved end time. A recreated view comes back in that mode.
 */
package com.jalretra.radiovn.activities.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.AlarmManagerCompat;
import androidx.fragment.app.Fragment;

import com.jalretra.radiovn.R;
import com.jalretra.radiovn.utils.FlagUtil;
import com.jalretra.radiovn.utils.SharedPref;
import com.jalretra.radiovn.utils.SleepTimeReceiver;
import com.jalretra.radiovn.utils.Tools;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TimerFragment extends Fragment {
    Button btn_reset;
    Button btn_ok;
    RelativeLayout rl_timer;
    LinearLayout ll_number_picker;
    TextView txt_display_time;
    Tools tools;
    NumberPicker num_hours;
    NumberPicker num_min;
    /**
     * Drives the once-a-second countdown; pending ticks are removed before a new one is posted and
     * when the view is destroyed.
     */
    Handler handler = new Handler();

    SharedPref sharedPref;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer, container, false);
        sharedPref = new SharedPref(requireActivity());
        sharedPref.setCheckSleepTime();
        btn_ok = view.findViewById(R.id.timer_ok);
        btn_reset = view.findViewById(R.id.timer_reset);
        rl_timer = view.findViewById(R.id.timer_rl);

        ll_number_picker = view.findViewById(R.id.ll_number_picker);
        txt_display_time = view.findViewById(R.id.txt_displaytime);
        tools = new Tools(requireActivity());
        num_hours = view.findViewById(R.id.number_pic_hours);
        num_min = view.findViewById(R.id.number_pic_min);
        // Hours run 0 to 10 and minutes 1 to 55, so the shortest timer is 00:01 and the longest
        // 10:55.
        num_hours.setMinValue(0);
        num_hours.setMaxValue(10);
        num_min.setMaxValue(55);
        num_min.setMinValue(1);

        if (sharedPref.getIsSleepTimeOn()) {
            // The running timer is shown as it was set; the pickers are not read.
            ll_number_picker.setVisibility(View.GONE);
            txt_display_time.setVisibility(View.VISIBLE);
            btn_ok.setTextColor(Color.parseColor("#7042CE"));
            btn_reset.setTextColor(Color.parseColor("#292929"));
            // If the saved end time has already passed, updateTimer sets no text and posts no
            // tick.
            updateTimer(txt_display_time, sharedPref.getSleepTime());
        } else {
            ll_number_picker.setVisibility(View.VISIBLE);
            txt_display_time.setVisibility(View.GONE);
            btn_reset.setTextColor(Color.parseColor("#7042CE"));
            btn_ok.setTextColor(Color.parseColor("#292929"));
        }


        btn_reset.setOnClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), SleepTimeReceiver.class);
            // Rebuilds the PendingIntent with the saved code, which must match the one setTimer
            // used for the cancel to find it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(requireActivity(), sharedPref.getSleepID(), intent, FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT));
            AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
            pendingIntent.cancel();
            alarmManager.cancel(pendingIntent);
            // Clears the flag, end time and code; the pickers come back for a new timer.
            sharedPref.setSleepTime(false, 0L, 0);
            btn_reset.setTextColor(Color.parseColor("#7042CE"));
            btn_ok.setTextColor(Color.parseColor("#292929"));
            txt_display_time.setVisibility(View.GONE);
            ll_number_picker.setVisibility(View.VISIBLE);
        });

        btn_ok.setOnClickListener(view1 -> {
            setTimer();
            btn_ok.setTextColor(Color.parseColor("#7042CE"));
            btn_reset.setTextColor(Color.parseColor("#292929"));
        });

        return view;
    }

    public void setTimer() {
        // Example: 2 hours and 5 minutes become "02:05" after padding, the string passed to
        // tools.convertToMilliSeconds.
        String hours = String.valueOf(num_hours.getValue());
        String min = String.valueOf(num_min.getValue());

        if (hours.length() == 1) {
            hours = ("0" + hours);
        }
        if (min.length() == 1) {
            min = ("0" + min);
        }

        String time = hours + ":" + min;

        long finaltime = System.currentTimeMillis() + tools.convertToMilliSeconds(time);

        Random random = new Random();
        // Request code 0 to 99, saved so that Reset and the next setTimer can rebuild the same
        // PendingIntent.
        int id = random.nextInt(100);

        // A timer that is already on is cancelled first, while its request code is still saved.
        if (sharedPref.getIsSleepTimeOn()) {
            ((AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(requireActivity(),
                    sharedPref.getSleepID(), new Intent(requireActivity(), SleepTimeReceiver.class), FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)));
        }

        // Saved only after the old alarm is cancelled, since this overwrites the code that the
        // cancel needed.
        sharedPref.setSleepTime(true, finaltime, id);

        Intent intent = new Intent(requireActivity(), SleepTimeReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(requireActivity(), id, intent, FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT));
        AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null)
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, finaltime, pendingIntent);

        txt_display_time.setVisibility(View.VISIBLE);
        ll_number_picker.setVisibility(View.GONE);

        // Reads the end time back from storage, the same source the restore path in onCreateView
        // uses.
        updateTimer(txt_display_time, sharedPref.getSleepTime());
    }

    /**
     * Shows the time left until endTime as HH:MM:SS and posts itself again after a second while
     * time remains.
     */
    private void updateTimer(TextView txt_display, long endTime) {
        long remainingTime = endTime - System.currentTimeMillis();

        if (remainingTime > 0) {
            // Example: 3,725,000 ms left is 3725 s, shown as 01:02:05.
            String time = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(remainingTime),
                    TimeUnit.MILLISECONDS.toMinutes(remainingTime)
                            % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(remainingTime)
                            % TimeUnit.MINUTES.toSeconds(1));
            txt_display.setText(time);
            // refresh the countdown every second while the sleep timer is on; one countdown at a
            // time
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // The flag is re-read on each tick, so a Reset ends the loop at its next tick
                // without touching the handler.
                if (sharedPref.getIsSleepTimeOn()) {
                    updateTimer(txt_display, sharedPref.getSleepTime());
                }
            }, 1000);
        }

    }

    /**
     * The countdown ends with the view it shows in.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
