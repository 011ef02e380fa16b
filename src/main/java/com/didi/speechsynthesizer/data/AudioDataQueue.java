/*
 * FIFO of audio chunks filled by a producer and drained by a player, every method under the
 * object's lock, with an ended flag the producer raises.
 */
package com.didi.speechsynthesizer.data;

import java.util.LinkedList;

public class AudioDataQueue {
    private final LinkedList<AudioChunk> chunks = new LinkedList<>();
    private boolean ended;

    public synchronized void add(AudioChunk chunk, boolean last) {
        chunks.add(chunk);
        // |= keeps ended true once set; a later non-last chunk cannot clear it.
        ended |= last;
    }

    public synchronized void end() {
        ended = true;
    }

    public synchronized boolean hasData() {
        return !chunks.isEmpty();
    }

    /** True once no more audio will come and every chunk has been taken. */
    public synchronized boolean isEnd() {
        return ended && chunks.isEmpty();
    }

    public synchronized AudioChunk next() {
        return chunks.poll();
    }
}
