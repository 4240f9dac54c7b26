/*
 * Drives the player through the home list and the sliding panel. playFirstStation launches the
 * app, taps row 0 and hands the queued start to RadioPlayerService through deliverServiceStarts.
 * Every click that sends a command to the service must be followed by deliverServiceStarts,
 * because starts are only recorded until delivered. The tests then wait with idleUntil, since
 * streams buffer in real time. They cover the loading spinner and title, the stop placed before
 * every second play, play, pause, next and previous around the ad row, the share, volume, panel
 * and alarm buttons, and pausing for phone calls.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalretra.radiovn.activities.AlarmActivity;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.services.RadioPlayerService;
import com.jalretra.radiovn.utils.Constant;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import es.claucookie.miniequalizerlibrary.EqualizerView;

public class PlayerTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity playFirstStation() {
        MainActivity main = launchWithList().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.relativeLayout).performClick();
        deliverServiceStarts();
        return main;
    }

    private static int iconOf(MainActivity main, int id) {
        // Reads back the resource id the button's drawable was created from, so the play and pause
        // icons can be compared by id.
        return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingARowPlaysItsStreamWithItsTitle() {
        MainActivity main = playFirstStation();
        TextViewAssert.text("VOV1 Thoi Su", main.findViewById(R.id.txt_radio_name));
        // The collapsed spinner shows while the stream buffers and turns INVISIBLE, not GONE, once
        // it plays.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_bar_collapse).getVisibility());
        idleUntil(AppTest::playing, 30000);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progress_bar_collapse).getVisibility());
        assertEquals(R.drawable.ic_pause_white, iconOf(main, R.id.img_player_play));
        assertTrue(((EqualizerView) main.findViewById(R.id.equalizer_view)).isActivated());
        TextView title = main.findViewById(R.id.txt_metadata_expand);
        // The expanded title carries the stream's metadata after the station name, so it only
        // matches once playback has run a while.
        idleUntil(() -> title.getText().toString().startsWith("VOV1 Thoi Su - part"), 30000);
        // A foreground notification shows the service promoted itself while playing.
        assertNotNull(shadowOf(RadioPlayerService.getInstance()).getLastForegroundNotification());
    }

    @Test
    public void everySecondPlayStopsFirstForTheInterstitialThenPlays() {
        MainActivity main = playFirstStation();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        row(list, 1).findViewById(R.id.relativeLayout).performClick();
        // As the second play, the tap queues a stop ahead of the play. getNextStartedService
        // consumes the stop, while peekNextStartedService leaves the play queued for
        // deliverServiceStarts.
        assertEquals(RadioPlayerService.ACTION_STOP, shadowOf(app).getNextStartedService().getAction());
        assertEquals(RadioPlayerService.ACTION_PLAY, shadowOf(app).peekNextStartedService().getAction());
        deliverServiceStarts();
        idleUntil(AppTest::playing, 30000);
        TextViewAssert.text("VOV2 Van Hoa", main.findViewById(R.id.txt_radio_name));
    }

    @Test
    public void playPauseNextPreviousStepOverTheAdRow() {
        MainActivity main = launchWithList().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Row 5 sits next to the ad row: next from 5 lands on 7, and previous from 7 returns to 5,
        // so row 6 is never played.
        row(list, 5).findViewById(R.id.relativeLayout).performClick();
        deliverServiceStarts();
        idleUntil(AppTest::playing, 30000);

        main.findViewById(R.id.img_player_play).performClick();
        deliverServiceStarts();
        idleUntil(() -> !playing(), 10000);
        assertEquals(R.drawable.ic_play_arrow_white, iconOf(main, R.id.img_player_play));
        // Resuming uses the expanded panel's play button, so both play buttons are exercised.
        main.findViewById(R.id.fab_play).performClick();
        deliverServiceStarts();
        idleUntil(AppTest::playing, 30000);

        main.findViewById(R.id.img_player_next).performClick();
        deliverServiceStarts();
        // Position is read right after delivery, without idling, so it must change before the new
        // stream plays.
        assertEquals(7, Constant.position);
        TextViewAssert.text("VOH FM 95.6", main.findViewById(R.id.txt_radio_name));
        main.findViewById(R.id.img_previous_expand).performClick();
        deliverServiceStarts();
        assertEquals(5, Constant.position);
        // Stepping back must update the visible station name along with Constant.position, and the
        // stream must then play again.
        TextViewAssert.text("VOH FM 99.9", main.findViewById(R.id.txt_radio_name));
        idleUntil(AppTest::playing, 30000);
    }

    @Test
    public void shareVolumeExpandCollapseAndAlarm() {
        MainActivity main = playFirstStation();
        main.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("VOV1 Thoi Su"));

        main.findViewById(R.id.img_volume).performClick();
        // The volume control is a popup window, so it is found through the application's latest
        // popup rather than as a dialog.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        main.findViewById(R.id.lyt_collapse).performClick();
        settle(panel, SlidingUpPanelLayout.PanelState.EXPANDED);
        main.findViewById(R.id.img_collapse).performClick();
        settle(panel, SlidingUpPanelLayout.PanelState.COLLAPSED);

        main.findViewById(R.id.navigation_alarm).performClick();
        assertEquals(AlarmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneCallPausesAndItsEndResumes() {
        // The permission is granted before the app starts, since the test expects the player to
        // follow call states that need it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        playFirstStation();
        idleUntil(AppTest::playing, 30000);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing must stop playback.
        idleUntil(() -> !playing(), 10000);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Off-hook, playWhenReady must stay false, so the player does not restart on its own
        // during the call.
        assertFalse(Constant.simpleExoPlayer.getPlayWhenReady());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Returning to idle must resume playback with no user action.
        idleUntil(AppTest::playing, 30000);
    }
}
