/*
 * Speaks one text at a time through the speech synthesizer. speak builds a fresh RequestQueue, a
 * RequestDispatcher that fills it from the text, and a player that drains it, and all of them
 * share the one RequestConfig. The manager is the error listener and player callback for all of
 * them, so an error from the current queue stops playback. speak, stop, pause and resume all lock
 * the single instance, so a new text always tears the last one down before it starts.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.speechsynthesizer.config.RequestConfig;
import com.didi.speechsynthesizer.data.ErrorListener;
import com.didi.speechsynthesizer.data.RequestQueue;
import com.didi.speechsynthesizer.ninetysevenrzorsmud.RequestDispatcher;
import com.didi.speechsynthesizer.player.AbstractPlayer;
import com.didi.speechsynthesizer.player.AudioTrackPlayer;
import com.didi.speechsynthesizer.player.MediaStreamPlayer;
import com.didi.speechsynthesizer.player.PlayerCallback;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/** Speaks texts through the speech synthesizer, one at a time: a new text stops the last. */
public class TtsManager implements ErrorListener, PlayerCallback {
    private static final TtsManager INSTANCE = new TtsManager();

    private final RequestConfig config = new RequestConfig();
    private RequestDispatcher dispatcher;
    private RequestQueue queue;
    private AbstractPlayer player;

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    /** The synthesis params; "aue" "3" plays through MediaPlayer, else through AudioTrack. */
    public RequestConfig getConfig() {
        return config;
    }

    /**
     * stop runs first so the old dispatcher, queue and player are released before their fields are
     * overwritten. The player is started before the dispatcher, so it is already running when the
     * dispatcher begins filling the queue.
     */
    public synchronized void speak(String text) {
        stop();
        Context context = ContextProviderService.getInstance().getContext();
        queue = new RequestQueue();
        dispatcher = new RequestDispatcher(context, config, queue, this);
        dispatcher.setText(text);
        if ("3".equals(config.getParams().get("aue"))) {
            player = new MediaStreamPlayer(context, config, queue, this);
        } else {
            player = new AudioTrackPlayer(config, queue, this);
        }
        player.start();
        dispatcher.start();
    }

    /**
     * A null player is the "nothing is speaking" mark. dispatcher and queue keep their old values
     * after a stop, and speak replaces all three together.
     */
    public synchronized void stop() {
        if (player != null) {
            dispatcher.reset();
            queue.quit();
            player.stop();
            player = null;
        }
    }

    /** Holds the text being spoken where it is; resume plays it on. */
    public synchronized void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public synchronized void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onError(RequestQueue queue, int code, String text) {
        SpeechLogger.logE("speak error " + code + ": " + text);
        synchronized (this) {
            // Only an error from the current queue stops speech. A late error from a queue that a
            // newer speak has already replaced is only logged, so it cannot cut off the new text.
            if (queue == this.queue) {
                stop();
            }
        }
    }

    @Override
    public void onWrite(AbstractPlayer player, byte[] data, int written) {
        SpeechLogger.logD("written " + written + " of " + data.length);
    }

    @Override
    public void onPause(AbstractPlayer player) {
        SpeechLogger.logI("speech paused");
    }

    @Override
    public void onResume(AbstractPlayer player) {
        SpeechLogger.logI("speech resumed");
    }

    @Override
    public void onWait(AbstractPlayer player) {
        SpeechLogger.logI("speech waits for audio");
    }

    @Override
    public void onStop(AbstractPlayer player) {
        // When a player stops, its own data queue is told to quit as well.
        SpeechLogger.logI("speech stopped");
        ((RequestQueue) player.dataQueue).quit();
    }
}
