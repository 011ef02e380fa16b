/*
 * Resets the stream player's position to zero once its MediaPlayer finishes preparing.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaStreamPlayer player;

    PreparedListener(MediaStreamPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.position = 0;
    }
}
