/*
 * Builds one streaming AudioTrack for 16-bit mono PCM and registers on it a TrackPositionListener
 * built around this holder rather than around the listener itself.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** A streaming 16-bit mono track whose position events go to the listener held here. */
class TrackHolder {
    final AudioTrack track;
    AudioTrack.OnPlaybackPositionUpdateListener listener;

    TrackHolder(int sampleRate, int bufferSize, AudioTrack.OnPlaybackPositionUpdateListener listener) {
        this.listener = listener;
        // In MODE_STREAM audio is written in chunks while it plays, and bufferSize counts bytes;
        // at 16 bits mono a frame is 2 bytes, so 16000 Hz takes 32000 bytes a second.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        track.setPlaybackPositionUpdateListener(new TrackPositionListener(this));
    }
}
