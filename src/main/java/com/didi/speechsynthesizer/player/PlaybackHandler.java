/*
 * Feeds audio chunks from the queue into an AudioTrack on a Looper thread, one chunk per message
 * 2. Each step first retries bytes left over from a partial write. Otherwise it pulls the next
 * chunk, writes it and schedules the next step through scheduleFeed. When the queue ends it sets
 * dataEnded and places a notification marker at totalBytes / 2, or starts the track directly if
 * nothing was written. A later step then writes one buffer of silence and clears this handler's
 * queue. While paused, unwritten bytes are parked in pendingData until feeding resumes.
 */
package com.didi.speechsynthesizer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.player.AudioTrackPlayer.TrackPlayer;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class PlaybackHandler extends Handler {

    final TrackPlayer player;

    PlaybackHandler(TrackPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // The step is dropped while paused; pending bytes stay in pendingData until resume
                // restarts feeding.
                if (player.outer.paused) {
                    break;
                }

                // Leftover bytes from a partial write are retried before any new chunk is taken. A
                // copy is passed because writeChunk may reassign pendingData.
                if (player.outer.pendingData != null) {
                    writeChunk(player.outer.pendingData.clone());
                    break;
                } else if (player.outer.dataEnded && player.outer.audioTrack != null) {
                    // write one buffer of silence after the data has ended
                    SpeechLogger.logV("write empty: " + player.outer.bufferSize);
                    try {
                        player.outer.audioTrack.write(new byte[player.outer.bufferSize], 0, player.outer.bufferSize);
                    } catch (Exception e) {
                        // pass
                    }
                    // remove all callback
                    removeCallbacksAndMessages(null);
                    break;
                }
                if (player.outer.dataQueue.isEnd()) {
                    SpeechLogger.logD("no more data, will stop");
                    player.outer.dataEnded = true;

                    try {
                        // nothing was written, start playback immediately
                        if (player.outer.totalBytes == 0) {
                            startPlayback();
                            break;
                        }
                        synchronized (player.outer.lock) {
                            if (player.outer.audioTrack != null) {
                                // The marker is counted in frames, so dividing the byte total by 2
                                // treats each frame as two bytes; for example, 32000 bytes written
                                // puts the marker at frame 16000.
                                player.outer.audioTrack.setNotificationMarkerPosition(player.outer.totalBytes / 2);
                            }
                        }
                    } catch (Exception e) {
                        // pass
                    }
                } else {
                    if (!player.outer.dataQueue.hasData()) {
                        try {
                            // No chunk is ready yet, so this waits 20 ms on this thread and then
                            // schedules another step to poll again.
                            Thread.sleep(20);
                        } catch (InterruptedException e1) {
                            SpeechLogger.logD("cancel wait package");
                        }
                        player.outer.scheduleFeed();
                        break;
                    }
                    if (!player.outer.paused) {
                        try {
                            // ensure the track is ready
                            player.outer.ensureTrack();
                            AudioChunk chunk = player.outer.dataQueue.next();
                            // totalBytes counts every byte taken from the queue and later sets the
                            // position of the end marker.
                            player.outer.totalBytes += chunk.data.length;
                            player.outer.pendingFrames = chunk.frames;
                            writeChunk(chunk.data);
                        } catch (Exception e) {
                            // pass
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void writeChunk(byte[] data) {
        // If playback was paused after the chunk was taken, the bytes are kept in pendingData and
        // written on a later step.
        if (player.outer.paused) {
            player.outer.pendingData = data;
            SpeechLogger.logE("track paused");
            return;
        }
        try {
            // write returns the number of bytes accepted, or a negative error code.
            int ret = player.outer.audioTrack.write(data, 0, data.length);
            SpeechLogger.logD("audioTrackManager--==" + data.length + "the write data==" + ret + "==play==" + player.outer.audioTrack.getPlaybackHeadPosition());
            // onWrite receives the raw return value, before a negative result is clamped to zero.
            player.outer.callback.onWrite(player.outer, data, ret);
            if (ret < data.length) {
                // not all data was written
                if (ret < 0) {
                    SpeechLogger.logW("track.write ret < 0(" + ret);
                    // just write 0 in this time
                    ret = 0;
                }
                // keep remained data for next write
                player.outer.pendingData = new byte[data.length - ret];
                // For example, a 4096-byte chunk with ret 1024 keeps its last 3072 bytes for the
                // next step, and a negative ret keeps the whole chunk.
                System.arraycopy(data, ret, player.outer.pendingData, 0, data.length - ret);
                SpeechLogger.logE("not write all, remain: " + player.outer.pendingData.length);
            } else {
                // reset pending data
                player.outer.pendingData = null;
            }
            SpeechLogger.logD("onNewDataArrive-----==" + data.length);
            // The next step is scheduled even after a partial write, so the remainder is retried
            // before new data.
            player.outer.scheduleFeed();

        } catch (Exception e) {
            // pass
        }
    }

    private void startPlayback() {
        synchronized (player.outer.lock) {
            if (player.outer.audioTrack != null) {
                player.outer.audioTrack.play();
                // Nothing was written, so marker 1 plus one buffer of zero-filled silence gives
                // the playback head a frame to pass, letting the marker callback fire.
                player.outer.audioTrack.setNotificationMarkerPosition(1);
                player.outer.audioTrack.write(new byte[player.outer.bufferSize], 0, player.outer.bufferSize);
            }
        }
    }
}
