/*
 * Plays one shared ExoPlayer, kept in Constant.simpleExoPlayer, as a foreground service and pushes
 * player events to MainActivity. onStartCommand dispatches on the intent's action. STOP releases
 * the player and ends the service. PLAY, TOGGLE, NEXT and PREVIOUS act on radioStation, which
 * falls back to Constant.item_radio at Constant.position when nothing has been chosen. The player
 * listener sends buffering, play state, errors and ICY titles to the activity only while
 * activity() returns it. A title that arrives with no open activity goes to Constant.metadata. A
 * call-state listener registered in onCreate pauses playback during calls.
 */
package com.jalretra.radiovn.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.jalretra.radiovn.Config;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.models.ItemRadio;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.FlagUtil;

/**
 * Plays the chosen station with ExoPlayer in the foreground and reports to MainActivity. The
 * screens pick the station through createInstance/getInstance and initialize, then send one of
 * the actions below with startService; the state is static, so it is shared by that instance and
 * the one the system runs.
 */
public class RadioPlayerService extends Service {
    /**
     * onStartCommand reacts only to these action strings; with any other action, or none, it just
     * fills radioStation from the queue when that is still empty.
     */
    public static final String ACTION_PLAY = "com.jalretra.radiovn.action.PLAY";
    public static final String ACTION_TOGGLE = "com.jalretra.radiovn.action.TOGGLE_PLAYPAUSE";
    public static final String ACTION_STOP = "com.jalretra.radiovn.action.STOP";
    public static final String ACTION_NEXT = "com.jalretra.radiovn.action.NEXT";
    public static final String ACTION_PREVIOUS = "com.jalretra.radiovn.action.PREVIOUS";
    private static final String CHANNEL_ID = "radio_player";
    /**
     * A fixed id, so each play() replaces the same notification with the new station's name.
     */
    private static final int NOTIFICATION_ID = 101;

    /**
     * Set by createInstance, which constructs the object directly, and by onCreate when the system
     * creates the service; onDestroy clears it, so getInstance returns null until one of these
     * runs again.
     */
    private static RadioPlayerService service;
    /**
     * The context last passed to initialize or initNewContext; activity() uses it only when it is
     * MainActivity.
     */
    private static Context context;
    private static ItemRadio radioStation;
    /**
     * Set when a call paused playback, so the end of the call knows to resume it.
     */
    private static boolean pausedByCall = false;
    private TelephonyManager telephonyManager;

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Ringing and off-hook both pause, but only playback that is actually playing gets
            // marked, so a station the user had paused stays paused after the call.
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (isPlaying()) {
                    pausedByCall = true;
                    Constant.simpleExoPlayer.setPlayWhenReady(false);
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE && pausedByCall) {
                pausedByCall = false;
                if (Config.RESUME_RADIO_ON_PHONE_CALL && Constant.simpleExoPlayer != null) {
                    Constant.simpleExoPlayer.setPlayWhenReady(true);
                }
            }
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            MainActivity activity = activity();
            if (activity != null) {
                // STATE_BUFFERING shows the loader; every other state (ready, ended, idle) hides
                // it.
                activity.setBuffer(state == Player.STATE_BUFFERING);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            MainActivity activity = activity();
            if (activity != null) {
                activity.changePlayPause(isPlaying);
                activity.seekBarUpdate();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            MainActivity activity = activity();
            if (activity != null) {
                // An error only resets the controls and does not release the player. The player is
                // left idle, so a later TOGGLE finds it not playing and in STATE_IDLE, and calls
                // play() to set the stream and prepare again.
                activity.setBuffer(false);
                activity.changePlayPause(false);
            }
        }

        @Override
        public void onMetadata(Metadata metadata) {
            // One metadata batch can hold several entries; each non-empty ICY title is passed on
            // in order, so the last one is what remains shown or stored.
            for (int i = 0; i < metadata.length(); i++) {
                Metadata.Entry entry = metadata.get(i);
                if (entry instanceof IcyInfo && !TextUtils.isEmpty(((IcyInfo) entry).title)) {
                    MainActivity activity = activity();
                    if (activity != null) {
                        activity.changeSongName(((IcyInfo) entry).title);
                    } else {
                        // With no open activity the title waits in Constant.metadata; play()
                        // clears it when a new station starts.
                        Constant.metadata = ((IcyInfo) entry).title;
                    }
                }
            }
        }
    };

    public static RadioPlayerService createInstance() {
        if (service == null) {
            service = new RadioPlayerService();
        }
        return service;
    }

    public static RadioPlayerService getInstance() {
        return service;
    }

    public static void initNewContext(Context newContext) {
        context = newContext;
    }

    /**
     * Does not start playback. The fields are static, so the instance the system runs sees this
     * station when the next action arrives.
     */
    public void initialize(Context newContext, ItemRadio station) {
        context = newContext;
        radioStation = station;
    }

    public ItemRadio getPlayingRadioStation() {
        return radioStation;
    }

    public boolean isPlaying() {
        return Constant.simpleExoPlayer != null && Constant.simpleExoPlayer.isPlaying();
    }

    /**
     * MainActivity while it is open, else null.
     */
    private static MainActivity activity() {
        // When is_app_open is false the activity counts as absent even though context still points
        // to it, so no callback touches a closed screen.
        return context instanceof MainActivity && Constant.is_app_open ? (MainActivity) context : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any object made by createInstance with the one the system runs, so getInstance
        // then returns the live service.
        service = this;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated as having no action.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_STOP.equals(action)) {
            stop();
            return START_NOT_STICKY;
        }
        // Example: with no station chosen and position 3, radioStation becomes item_radio.get(3);
        // if that slot is the null ad slot it stays null, and play() returns without doing
        // anything.
        if (radioStation == null && !Constant.item_radio.isEmpty()) {
            radioStation = Constant.item_radio.get(Constant.position);
        }
        if (ACTION_PLAY.equals(action)) {
            play();
        } else if (ACTION_TOGGLE.equals(action)) {
            if (isPlaying()) {
                Constant.simpleExoPlayer.setPlayWhenReady(false);
            } else if (Constant.simpleExoPlayer != null && Constant.simpleExoPlayer.getPlaybackState() != Player.STATE_IDLE) {
                Constant.simpleExoPlayer.setPlayWhenReady(true);
            } else {
                play();
            }
        } else if (ACTION_NEXT.equals(action) || ACTION_PREVIOUS.equals(action)) {
            if (!Constant.item_radio.isEmpty()) {
                int step = ACTION_NEXT.equals(action) ? 1 : -1;
                int size = Constant.item_radio.size();
                // Steps over the null ad slot, wrapping around at either end of the list.
                do {
                    // Java's % keeps the sign of the dividend, so adding size before the second %
                    // keeps the index non-negative: size 5, position 0, step -1 gives ((-1 % 5) +
                    // 5) % 5 = 4.
                    Constant.position = ((Constant.position + step) % size + size) % size;
                } while (Constant.item_radio.get(Constant.position) == null);
                radioStation = Constant.item_radio.get(Constant.position);
                play();
            }
        }
        return START_NOT_STICKY;
    }

    private void play() {
        if (radioStation == null) {
            return;
        }
        // Built once and shared through Constant; the listener is attached only here, so repeated
        // plays never add it twice.
        if (Constant.simpleExoPlayer == null) {
            Constant.simpleExoPlayer = new SimpleExoPlayer.Builder(getApplicationContext()).build();
            Constant.simpleExoPlayer.addListener(playerListener);
        }
        // Drops the previous station's ICY title before the new stream starts.
        Constant.metadata = null;
        MainActivity activity = activity();
        if (activity != null) {
            activity.changeText(radioStation);
            activity.setBuffer(true);
        }
        Constant.simpleExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(radioStation.getRadio_url())));
        Constant.simpleExoPlayer.prepare();
        Constant.simpleExoPlayer.setPlayWhenReady(true);
        // Called on every play, which also refreshes the notification with the current station's
        // name.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    /**
     * Releasing the player makes the next play() build a fresh one, and clearing pausedByCall
     * keeps the end of a call from resuming anything.
     */
    private void stop() {
        pausedByCall = false;
        if (Constant.simpleExoPlayer != null) {
            Constant.simpleExoPlayer.release();
            Constant.simpleExoPlayer = null;
        }
        MainActivity activity = activity();
        if (activity != null) {
            activity.setBuffer(false);
            activity.changePlayPause(false);
        }
        // true also removes the ongoing notification before the service stops itself.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Reads radioStation, which play() has already checked is not null.
     */
    private android.app.Notification buildNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent openIntent = new Intent(this, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings back an existing MainActivity instead of stacking a new
        // copy.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Ongoing, so the user cannot swipe the notification away while the service is in the
        // foreground.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_radio_default)
                .setContentTitle(radioStation.getRadio_name())
                .setContentText(getString(R.string.app_name))
                .setContentIntent(PendingIntent.getActivity(this, 0, openIntent, FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Unregisters the call listener that onCreate added, so no call callback reaches a
        // destroyed service.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (Constant.simpleExoPlayer != null) {
            Constant.simpleExoPlayer.release();
            Constant.simpleExoPlayer = null;
        }
        service = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }
}
