/*
 * Declares the stop, finish and release operations shared by audio players.
 */
package com.didi.speechsynthesizer.player;

/**
 * 播放器接口
 */
public interface AudioPlayer {

    void stop();

    void finish();

    void release();
}
