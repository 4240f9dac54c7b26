package com.jalretra.radiovn;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's speaker: Robolectric's AudioTrack counts every written frame as played at once;
 * this one plays them at the track's sample rate on the (fake) clock, as a device does.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playingSince = -1;
    private int playedBefore;

    @Implementation
    @Override
    protected void play() {
        super.play();
        playingSince = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void pause() {
        playedBefore = getPlaybackHeadPosition();
        playingSince = -1;
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long played = playedBefore;
        if (playingSince >= 0) {
            played += (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
        }
        return (int) Math.min(super.getPlaybackHeadPosition(), played);
    }
}
