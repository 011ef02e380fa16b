package com.didi.speechsynthesizer.player;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.data.AudioDataQueue;

/**
 * 播放器抽象类
 */
public abstract class AbstractPlayer implements AudioPlayer {

    protected boolean initialized;
    protected SpeechConfig config;
    public PlayerCallback callback;
    public AudioDataQueue dataQueue;

    protected boolean playing = false;
    protected boolean waiting = false;
    protected boolean paused = false;

    protected boolean waitingNotified = false;
    protected boolean stopRequested = false;
    /**
     * Only this flag is volatile because the handler threads read it.
     */
    protected volatile boolean dataEnded = false;

    /**
     * It is private and never assigned in this class, so getMode always returns 3.
     */
    private static int mode = 3;

    public static int getMode() {
        return mode;
    }

    @Override
    public void stop() {
        onStop(true);
    }

    /**
     * This differs from stop only in passing notify as false.
     */
    @Override
    public void finish() {
        onStop(true, false);
    }

    /** Starts taking audio from the data queue and playing it. */
    public abstract void start();

    /** Holds the audio; the handlers keep what they hold until resume. */
    public void pause() {
        if (!paused) {
            paused = true;
            hold(true);
            callback.onPause(this);
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            hold(false);
            callback.onResume(this);
        }
    }

    /** Holds or frees the output; freeing restarts the feeding that the handlers drop while paused. */
    protected abstract void hold(boolean held);

    @Deprecated
    protected void onStop(boolean notify) {
        onStop(true, notify);
    }

    @Deprecated
    protected void onStop(boolean immediately, boolean notify) {

    }

}
