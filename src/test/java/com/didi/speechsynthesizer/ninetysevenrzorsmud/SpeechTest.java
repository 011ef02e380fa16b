/*
 * Runs speech synthesis end to end against the local SpeechServer, whose URL is set in a system
 * property before each test. TtsManager plays through an AudioTrack or a MediaPlayer depending on
 * the aue param. The tests capture what each player is fed and compare it with SpeechServer.pcm of
 * the text. Progress is visible only through log lines under SpeechLogger.TAG, so await advances
 * the shadow clock and sleeps in turn until the wanted line appears. tearDown stops speech, resets
 * aue to 4 and stops the server, since the instance from getInstance keeps its config from one
 * test to the next.
 */
package com.didi.speechsynthesizer.ninetysevenrzorsmud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.media.AudioTrack;
import android.net.ConnectivityManager;

import com.didi.sdk.business.api.TtsManager;
import com.didi.speechsynthesizer.config.RequestConfig;
import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.RequestQueue;
import com.didi.speechsynthesizer.publicutility.CipherUtil;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.server.SpeechServer;

import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeechTest.Track.class)
public class SpeechTest {
    private static final String TEXT = "turn left now";
    private SpeechServer server;
    /**
     * Collects every byte handed to whichever player the test uses.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();

    /** A track that takes at most 1000 bytes a write and reaches its marker at once. */
    @Implements(AudioTrack.class)
    public static class Track extends ShadowAudioTrack {
        /**
         * The last frame position the player set as its marker. It is volatile because the
         * player's thread writes it and the test thread reads it.
         */
        static volatile int marker;
        @RealObject AudioTrack real;

        @Implementation
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            // Capping each write at 1000 bytes means the player gets back less than it offered, so
            // it must keep the rest and write it again.
            return super.native_write_byte(data, offset, Math.min(size, 1000), format, blocking);
        }

        @Implementation
        protected int native_set_marker_pos(int frames) {
            marker = frames;
            // Posts the marker event through AudioTrack's static native hook, with a weak
            // reference to the real track, so the track's listener runs as if native code had
            // reported it.
            ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative", from(Object.class, new WeakReference<>(real)),
                    from(int.class, 3), from(int.class, 0), from(int.class, 0), from(Object.class, null));
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new SpeechServer();
        System.setProperty(SpeechConstants.SERVER_URL_PROPERTY, server.url());
        // Static, so it has to be cleared for each test.
        Track.marker = 0;
    }

    @After
    public void tearDown() {
        TtsManager.getInstance().stop();
        TtsManager.getInstance().getConfig().getParams().put("aue", "4");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 50 ms shadow time plus 20 ms real time, about 10 s of real waiting,
        // before the final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean logged(String msg) {
        // Matches on the ending, so any prefix on the logged message does not matter.
        return ShadowLog.getLogsForTag(SpeechLogger.TAG).stream().anyMatch(item -> item.msg.endsWith(msg));
    }

    @Test
    public void speaksThroughAudioTrackKeepingPartialWritesPending() throws Exception {
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            // Every write arrives while the track is playing.
            assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
            played.write(data, 0, data.length);
        });
        TtsManager.getInstance().speak(TEXT);
        await(() -> logged("speech stopped"));
        byte[] expected = SpeechServer.pcm(TEXT);
        assertArrayEquals(expected, played.toByteArray());
        // All the PCM bytes arrive despite the 1000-byte cap, and the marker sits at half the byte
        // count.
        assertEquals(expected.length / 2, Track.marker);
    }

    /** Each chunk the MediaPlayer is given goes to played, its WAV header left out. */
    private void recordMediaPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                // Reads the file at the data source path the player was given; skipping the first
                // 44 bytes leaves only the audio data.
                byte[] wav = Files.readAllBytes(Paths.get((String) ReflectionHelpers.getField(source, "dataSource")));
                played.write(wav, 44, wav.length - 44);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @Test
    public void speaksThroughMediaPlayerWhenAueIs3() throws Exception {
        recordMediaPlayer();
        // aue 3 sends the audio to the MediaPlayer instead of the AudioTrack.
        TtsManager.getInstance().getConfig().getParams().put("aue", "3");
        TtsManager.getInstance().speak(TEXT);
        await(() -> logged("speech stopped"));
        assertArrayEquals(SpeechServer.pcm(TEXT), played.toByteArray());
    }

    @Test
    public void errorsReachTheListenerWithTheText() throws Exception {
        // Empty text is reported as error SERVER_ERROR_START + 501, with nothing after the colon.
        TtsManager.getInstance().speak("");
        await(() -> logged("speak error " + (SpeechConstants.SERVER_ERROR_START + 501) + ": "));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the error is 3004, and the logged line ends with the text that
        // was to be spoken.
        shadowOf(cm).setActiveNetworkInfo(null);
        TtsManager.getInstance().speak(TEXT);
        await(() -> logged("speak error 3004: " + TEXT));
    }

    @Test
    public void pauseResumeWaitAndStopReachThePlayerCallback() throws Exception {
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
        recordMediaPlayer();
        for (String aue : new String[]{"4", "3"}) {
            played.reset();
            ShadowLog.clear();
            // answers gates the server's replies. Draining it and releasing one permit lets only
            // the first answer out.
            server.answers.drainPermits();
            server.answers.release();
            TtsManager.getInstance().getConfig().getParams().put("aue", aue);
            TtsManager.getInstance().speak(TEXT);
            // only the first answer came: 4 characters of 1600 bytes, then the MediaPlayer waits
            await(() -> played.size() == 6400 && (aue.equals("4") || logged("speech waits for audio")));
            // Pauses once 6400 bytes have played, then lets the other nine answers through.
            TtsManager.getInstance().pause();
            server.answers.release(9);
            // Even after that line appears, the paused player has written no more than 6400 bytes.
            await(() -> logged("idx: -4, err_no: 0"));
            assertEquals(6400, played.size());
            // Resuming plays the rest, so the full PCM arrives and both the pause and resume lines
            // are logged.
            TtsManager.getInstance().resume();
            await(() -> logged("speech stopped"));
            assertTrue(logged("speech paused") && logged("speech resumed"));
            assertArrayEquals(SpeechServer.pcm(TEXT), played.toByteArray());
        }
    }

    @Test
    public void startingTwiceBeforeTheLoopRunsStillRequestsTheText() throws Exception {
        RequestQueue queue = new RequestQueue();
        RequestDispatcher dispatcher = new RequestDispatcher(RuntimeEnvironment.getApplication(), new RequestConfig(), queue, null);
        dispatcher.setText(TEXT);
        // The second start comes before the dispatcher's loop has run, and it must not stop the
        // text from being requested.
        dispatcher.start();
        dispatcher.start();
        await(() -> logged("idx: -4, err_no: 0"));
        // Ends the queue this test created for itself.
        queue.quit();
    }

    private String form(RequestConfig config, int index) throws Exception {
        RequestDispatcher dispatcher = new RequestDispatcher(RuntimeEnvironment.getApplication(), config, new RequestQueue(), null);
        dispatcher.setText("左转");
        // The entity is DES-encrypted in ECB mode with CipherUtil's key. Decrypting it and reading
        // the bytes as ISO-8859-1 turns it back into form text, one byte per character.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CipherUtil.getDESKey(), "DES"));
        return new String(cipher.doFinal(EntityUtils.toByteArray(dispatcher.buildEntity(index, "sn1"))), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void formCharsetFollowsCodAndLaterIndexesCarrySn() throws Exception {
        RequestConfig config = new RequestConfig();
        // Each case sets cod and expects tex to be URL-encoded in that charset: none gives UTF-8,
        // 0 gives GB18030 and 1 gives Big5. config keeps cod from one case to the next.
        String[][] cases = {{null, "utf-8"}, {"0", "gb18030"}, {"1", "big5"}};
        for (String[] c : cases) {
            if (c[0] != null) config.getParams().put("cod", c[0]);
            assertTrue(form(config, 1).startsWith("idx=1&tex=" + URLEncoder.encode("左转", c[1]) + "&ctp=10&cuid"));
        }
        // Any later index sends only idx and the sn passed to buildEntity.
        assertEquals("idx=2&sn=sn1", form(config, 2));
    }
}
