/*
 * Runs a polling loop on a Looper thread that moves audio chunks from the outer player's data
 * queue into its playback methods. Message 0 polls the queue. If data is present it calls
 * sendMessage(2); if the queue is empty and marked ended it ends playback; otherwise it sleeps 20
 * ms and polls again. Around such a stall it raises onWait once and later onResume once. Message 2
 * takes one chunk and sends it to encoded or raw playback depending on the "aue" parameter. Both
 * steps drop out while paused, leaving resume to restart the feeding.
 */
package com.didi.speechsynthesizer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class FeedHandler extends Handler {

    final MediaStreamPlayer.Loop loop;

    FeedHandler(MediaStreamPlayer.Loop loop, Looper looper) {
        super(looper);
        this.loop = loop;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (loop.outer.dataQueue.hasData()) {
                    // The step is dropped while stopping or paused, and no retry is posted here
                    // because resume restarts the feed.
                    if (loop.outer.stopRequested || loop.outer.paused) {
                        break;
                    }

                    // Reports onResume once, to close a stall that was announced earlier with
                    // onWait.
                    if (loop.outer.waitingNotified) {
                        loop.outer.callback.onResume(loop.outer);
                        loop.outer.waitingNotified = false;
                    }

                    loop.outer.sendMessage(2);
                    break;
                }

                // no data now
                if (loop.outer.dataQueue.isEnd()) {
                    SpeechLogger.logD("no more data");
                    // Stops with notify only when not waiting and something is playing; otherwise
                    // the loop ends here because no further message is sent.
                    if (!loop.outer.waiting) {
                        if (loop.outer.playing) {
                            loop.outer.onStop(true, true);
                        }
                    }
                } else {
                    // waiting for new data
                    try {
                        // Blocks this looper thread for 20 ms before polling again, which caps
                        // polling at about 50 checks per second.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        SpeechLogger.logD("cancel wait package");
                    }
                    // waitingNotified makes onWait fire once per stall rather than on every 20 ms
                    // poll.
                    if (loop.outer.waiting && !loop.outer.waitingNotified) {
                        loop.outer.waitingNotified = true;
                        loop.outer.callback.onWait(loop.outer);
                    }
                    SpeechLogger.logV("wait for new data...");
                    loop.outer.sendMessage(0);
                }
                break;
            case 2:
                if (loop.outer.paused) {
                    break;
                }

                if (loop.outer.dataQueue.hasData()) {
                    AudioChunk chunk = loop.outer.dataQueue.next();
                    // The frame count is stored as an absolute value, so a negative chunk.frames
                    // still gives a positive count.
                    loop.outer.currentFrames = Math.abs(chunk.frames);
                    byte[] bytes = chunk.data;

                    if (loop.outer.dataQueue.isEnd()) {
                        SpeechLogger.logD("all data enqueued");
                        //  empty stream, end playback
                        if (bytes.length == 0) {
                            loop.outer.onStop(false, true);
                        }
                    }

                    if (bytes.length > 0) {
                        // An "aue" value of "3" selects the encoded path; any other value is
                        // played as raw data.
                        if (loop.outer.config.getParams().get("aue").equals("3")) {
                            loop.outer.playEncodedData(bytes);
                        } else {
                            loop.outer.playData(bytes);
                        }
                        SpeechLogger.logD("player playing");
                    }
                } else {
                    // The queue drained between polls, so control falls back to the polling step.
                    loop.outer.sendMessage(0);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
