/*
 * Hosts the alarm and timer screens as two tabs that swap fragments in one container. A banner ad
 * is set up first, then the POS_ITEM extra picks the opening tab: a value of 1 puts the timer
 * fragment in place and restyles the labels, and any other value adds no fragment here. Each tab
 * click replaces the fragment and repaints both labels. The selected label gets the bg_alarm
 * background and white text, and the other gets a transparent background and purple text.
 */
package com.jalretra.radiovn.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretra.radiovn.Config;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.activities.ui.AlarmFragment;
import com.jalretra.radiovn.activities.ui.TimerFragment;
import com.jalretra.radiovn.utils.AdmobUtils;
import com.google.android.gms.ads.AdView;

public class AlarmActivity extends AppCompatActivity {


    ImageView img_close;
    TextView txt_alarm, txt_timer;
    /**
     * Stays 0 when the intent carries no POS_ITEM extra, so the timer branch below is skipped.
     */
    int positionFromDrawer = 0;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        AdmobUtils.getInstance(AlarmActivity.this).initAndShowBannerAd(findViewById(R.id.adView));

        Intent intent = getIntent();
        if (intent != null) {
            positionFromDrawer = intent.getIntExtra(Config.POS_ITEM, 0);
        }
        img_close = findViewById(R.id.alarm_close);
        txt_alarm = findViewById(R.id.alarm_txtalarm);
        txt_timer = findViewById(R.id.alarm_txttimer);
        img_close.setOnClickListener( new View.OnClickListener() {                          //close activity alarm
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the value 1 selects the timer tab at start; the restyling here matches what a click
        // on the timer tab does.
        if (positionFromDrawer==1){
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new TimerFragment(),"").commit();
            txt_alarm.setTextColor(Color.parseColor("#7042CE"));
            txt_timer.setTextColor(Color.parseColor("#FFFFFF"));
            txt_timer.setBackground(getResources().getDrawable(R.drawable.bg_alarm));
            txt_alarm.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // Mirror of the timer handler with the styles swapped the other way; if colors or
        // drawables change, both handlers must be changed together.
        txt_alarm.setOnClickListener( new View.OnClickListener() {                      //navigation alarmfragment
            @Override
            public void onClick(View v) {
                // Uses replace, so the container holds only the tab that is shown.
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new AlarmFragment(),"").commit();
                txt_timer.setTextColor(Color.parseColor("#7042CE"));
                txt_alarm.setTextColor(Color.parseColor("#FFFFFF"));
                txt_timer.setBackgroundColor(getResources().getColor(R.color.transparent));
                txt_alarm.setBackground(getResources().getDrawable(R.drawable.bg_alarm));

            }
        });
        txt_timer.setOnClickListener( new View.OnClickListener() {                          //navigation timerfragment
            @Override
            public void onClick(View v) {
                // A new TimerFragment is created on each click, so no state from the previous
                // instance is carried over.
                getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new TimerFragment(),"").commit();
                txt_alarm.setTextColor(Color.parseColor("#7042CE"));
                txt_timer.setTextColor(Color.parseColor("#FFFFFF"));
                txt_timer.setBackground(getResources().getDrawable(R.drawable.bg_alarm));
                txt_alarm.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });


    }

}
