/*
 * Plays the AudioDataQueue through an AudioTrack made on a TrackPlayer handler thread: start
 * launches the thread, whose looper creates the track, installs a PlaybackHandler and sends
 * message 2, the feed request. Creation, pause, resume and teardown all take lock, and onStop
 * releases the track, quits the thread and tells the callback only when asked.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.HandlerThread;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.data.AudioDataQueue;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/** Plays 16 kHz PCM through an AudioTrack; playback ends at the marker set after the last chunk. */
public class AudioTrackPlayer extends AbstractPlayer implements AudioTrack.OnPlaybackPositionUpdateListener {
    static final int SAMPLE_RATE = 16000;

    final Object lock = new Object();
    final int bufferSize;
    AudioTrack audioTrack;
    TrackHolder holder;
    byte[] pendingData;
    int totalBytes;
    int pendingFrames;
    private TrackPlayer trackPlayer;
    private PlaybackHandler handler;

    public AudioTrackPlayer(SpeechConfig config, AudioDataQueue dataQueue, PlayerCallback callback) {
        this.config = config;
        this.dataQueue = dataQueue;
        this.callback = callback;
        // The smallest buffer the device allows for 16 kHz mono 16-bit output, passed on to
        // TrackHolder.
        this.bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public void start() {
        trackPlayer = new TrackPlayer();
        trackPlayer.start();
    }

    void scheduleFeed() {
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    /** Creates the track when there is none and keeps it playing. */
    void ensureTrack() {
        synchronized (lock) {
            // Made lazily and reused until onStop nulls the field, after which the next call
            // builds a new one.
            if (audioTrack == null) {
                holder = new TrackHolder(SAMPLE_RATE, bufferSize, this);
                audioTrack = holder.track;
            }
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play();
            }
            playing = true;
        }
    }

    @Override
    protected void hold(boolean held) {
        synchronized (lock) {
            // Until the thread has made the track and handler there is nothing to pause or resume,
            // so the call is dropped.
            if (audioTrack == null || handler == null) {
                return;
            }
            if (held) {
                audioTrack.pause();
            } else {
                audioTrack.play();
                // Resume sends a feed request from the playback thread only if none is queued, so
                // it adds at most one.
                handler.post(() -> {
                    if (!handler.hasMessages(2)) {
                        scheduleFeed();
                    }
                });
            }
        }
    }

    @Override
    protected void onStop(boolean immediately, boolean notify) {
        stopRequested = true;
        synchronized (lock) {
            if (audioTrack == null) {
                return;
            }
            holder.listener = null;
            // An immediate stop pauses and flushes to drop written audio; otherwise stop() first
            // lets what was written play out.
            if (immediately) {
                audioTrack.pause();
                audioTrack.flush();
            }
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        trackPlayer.quitSafely();
        playing = false;
        if (notify) {
            callback.onStop(this);
        }
    }

    @Override
    public void release() {
        onStop(true, false);
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        // The marker ends playback naturally: no flush, and the callback is notified, unlike
        // release.
        onStop(false, true);
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        SpeechLogger.logV("played frames: " + track.getPlaybackHeadPosition());
    }

    class TrackPlayer extends HandlerThread {
        final AudioTrackPlayer outer = AudioTrackPlayer.this;

        TrackPlayer() {
            super("TrackPlayer");
        }

        @Override
        protected void onLooperPrepared() {
            // The track exists before the handler is installed, so the first feed message finds
            // one already made.
            outer.ensureTrack();
            outer.handler = new PlaybackHandler(this, getLooper());
            outer.scheduleFeed();
        }
    }
}
