/*
 * Pairs a chunk's bytes with its frame count; RequestQueue.addResponse counts two bytes per frame.
 */
package com.didi.speechsynthesizer.data;

public class AudioChunk {
    public final byte[] data;
    /** The chunk's 16-bit frames, negative for the last chunk of a text. */
    public final int frames;

    public AudioChunk(byte[] data, int frames) {
        this.data = data;
        this.frames = frames;
    }
}
