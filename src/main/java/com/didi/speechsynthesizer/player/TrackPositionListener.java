/*
 * Forwards AudioTrack marker and periodic position callbacks to whatever listener the holder holds
 * at that moment, ignoring them while it is null. The listener can therefore be swapped without
 * registering again on the track.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioTrack;

class TrackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    final TrackHolder holder;

    TrackPositionListener(TrackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (holder.listener != null) {
            holder.listener.onPeriodicNotification(track);
        }
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        if (holder.listener != null) {
            holder.listener.onMarkerReached(track);

        }
    }
}
