/*
 * Turns parsed server answers into audio chunks and tracks the highest index answered, from which
 * nextIndex picks the next request.
 */
package com.didi.speechsynthesizer.data;

import android.os.Handler;

import java.util.Set;

/** The audio of a text as the server answers; each answer but the last asks the request loop for the next. */
public class RequestQueue extends AudioDataQueue {
    private Handler handler;
    private volatile String sn;
    private int answered;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getSn() {
        return sn;
    }

    public void updateSn(String sn) {
        this.sn = sn;
    }

    /** The index after the last one answered, skipping those still pending. */
    public synchronized Integer nextIndex(Set<Integer> pending) {
        // With answered 2 and pending {3, 4}, the result is 5; with nothing pending, it is 3.
        int next = answered + 1;
        while (pending.contains(next)) {
            next++;
        }
        return next;
    }

    public void addResponse(ServerResponse response) {
        boolean last = response.idx < 0;
        synchronized (this) {
            // A negative idx marks the final answer but still counts by its absolute value, so -5
            // records 5.
            answered = Math.max(answered, Math.abs(response.idx));
            int frames = response.data.length / 2;
            add(new AudioChunk(response.data, last ? -frames : frames), last);
        }
        if (!last) {
            // Message 1 goes to the handler from setHandler, which must be set before the first
            // non-final answer.
            handler.sendEmptyMessage(1);
        }
    }

    /** Ends the audio and stops the request loop that fills this queue. */
    public void quit() {
        end();
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }
}
