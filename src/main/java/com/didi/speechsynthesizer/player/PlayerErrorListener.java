/*
 * Releases the stream player when its MediaPlayer reports an error; returning false marks the
 * error unhandled, so MediaPlayer also calls its completion listener.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final MediaStreamPlayer player;

    PlayerErrorListener(MediaStreamPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SpeechLogger.logE("mediaPaly  is error==" + what);
        player.release();
        return false;
    }
}
