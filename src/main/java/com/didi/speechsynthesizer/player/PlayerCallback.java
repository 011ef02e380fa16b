/*
 * Events a player raises while it writes, pauses, resumes, waits and stops; each names the player,
 * so one callback can serve several players.
 */
package com.didi.speechsynthesizer.player;

public interface PlayerCallback {
    void onWrite(AbstractPlayer player, byte[] data, int written);

    void onPause(AbstractPlayer player);

    void onResume(AbstractPlayer player);

    /** Playback ran out of audio before the last chunk came. */
    void onWait(AbstractPlayer player);

    void onStop(AbstractPlayer player);
}
