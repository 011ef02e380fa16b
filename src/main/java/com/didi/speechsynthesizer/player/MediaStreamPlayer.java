/*
 * Plays the AudioDataQueue one chunk at a time on a Loop handler thread: each chunk is written to
 * one cache file, which a reused MediaPlayer prepares and starts, and each completion sends
 * message 0 to the FeedHandler for the next chunk. hold pauses and resumes on that thread, and
 * onStop releases the player, quits the loop and tells the callback only if a chunk had played.
 */
package com.didi.speechsynthesizer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.HandlerThread;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.data.AudioDataQueue;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Plays encoded audio through MediaPlayer a chunk at a time; a chunk's completion asks for the next. */
public class MediaStreamPlayer extends AbstractPlayer implements MediaPlayer.OnCompletionListener {
    private final File streamFile;
    private MediaPlayer mediaPlayer;
    private Loop loop;
    private FeedHandler handler;
    /**
     * Whether hold paused a chunk mid-play, so resume restarts it instead of asking for new data.
     */
    private boolean heldChunk;
    int currentFrames;
    int position;

    public MediaStreamPlayer(Context context, SpeechConfig config, AudioDataQueue dataQueue, PlayerCallback callback) {
        this.config = config;
        this.dataQueue = dataQueue;
        this.callback = callback;
        this.streamFile = new File(context.getCacheDir(), "speech_stream");
    }

    @Override
    public void start() {
        loop = new Loop();
        loop.start();
    }

    void sendMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    void playEncodedData(byte[] data) {
        // FileOutputStream truncates the file, so it holds only this chunk when the player reads
        // it.
        try (OutputStream out = new FileOutputStream(streamFile)) {
            out.write(data);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new PreparedListener(this));
                mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
                mediaPlayer.setOnCompletionListener(this);
            } else {
                // reset returns the player to idle so setDataSource can be called again.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(streamFile.getPath());
            // prepare is synchronous and blocks the loop thread until the file is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playing = true;
            waiting = false;
        } catch (IOException | RuntimeException e) {
            SpeechLogger.logE("media play failed: " + e);
            // A failed chunk is passed over: message 0 asks for the next, just as a completion
            // does.
            sendMessage(0);
        }
    }

    /** Raw 16 kHz 16-bit mono PCM, played as a WAV file. */
    void playData(byte[] pcm) {
        // 44 header bytes plus the PCM, little-endian; with 3,200 PCM bytes the buffer is 3,244
        // bytes and the header holds 3,236 and 3,200, both taken from pcm.length.
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.putInt(0x46464952).putInt(36 + pcm.length).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                .putInt(0x10001).putInt(16000).putInt(32000).putInt(0x100002).putInt(0x61746164).putInt(pcm.length).put(pcm);
        playEncodedData(wav.array());
    }

    /** A chunk done with nothing queued and more to come leaves the player waiting. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        waiting = !dataQueue.hasData() && !dataQueue.isEnd();
        sendMessage(0);
    }

    /** Runs on the loop: a chunk under way is paused and started again, else the dropped feeding restarts. */
    @Override
    protected void hold(boolean held) {
        if (handler != null) {
            handler.post(() -> {
                if (held) {
                    // Recomputed on every hold, so a hold between chunks leaves it false.
                    heldChunk = mediaPlayer != null && mediaPlayer.isPlaying();
                    if (heldChunk) {
                        mediaPlayer.pause();
                    }
                } else if (heldChunk && mediaPlayer != null) {
                    mediaPlayer.start();
                } else if (!handler.hasMessages(0) && !handler.hasMessages(2)) {
                    sendMessage(0);
                }
            });
        }
    }

    @Override
    protected void onStop(boolean immediately, boolean notify) {
        stopRequested = true;
        if (immediately && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        release();
        loop.quitSafely();
        if (notify && playing) {
            callback.onStop(this);
        }
        playing = false;
    }

    /** Releases the MediaPlayer; the next chunk gets a new one. */
    @Override
    public void release() {
        // Nulling the field makes a repeat call do nothing and makes playEncodedData build a fresh
        // player with its listeners.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    class Loop extends HandlerThread {
        final MediaStreamPlayer outer = MediaStreamPlayer.this;

        Loop() {
            super("MediaStreamPlayer");
        }

        @Override
        protected void onLooperPrepared() {
            outer.handler = new FeedHandler(this, getLooper());
            // Messages sent before this point were dropped by sendMessage's null check; this
            // message 0 starts the feeding.
            outer.sendMessage(0);
        }
    }
}
