// Stand-in for the speech synthesis server: a local HTTP server on 127.0.0.1 (a free port) that
// decrypts the DES form the speech synthesizer posts and answers with audio computed from the text:
// 16 kHz 16-bit mono PCM, a tone a character whose pitch follows the character (a WAV file a chunk
// when aue is "3"), CHARS_PER_CHUNK characters an answer, the last answer with a negative idx.
// An empty text is refused with err_no 501, an unknown sn with 502. A test holds answers back by
// taking permits from `answers` (each answer waits at most 5 s for one).
package com.didi.speechsynthesizer.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SpeechServer {
    public static final int CHARS_PER_CHUNK = 4;
    public final Semaphore answers = new Semaphore(Integer.MAX_VALUE);
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    private final HttpServer server;

    public SpeechServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/text2audio";
    }

    public void stop() {
        server.stop(0);
    }

    /** The PCM of a text: 800 samples (50 ms) of a sine a character, its pitch from the character. */
    public static byte[] pcm(String text) {
        ByteBuffer out = ByteBuffer.allocate(text.length() * 1600).order(ByteOrder.LITTLE_ENDIAN);
        for (char c : text.toCharArray()) {
            for (int i = 0; i < 800; i++) {
                out.putShort((short) (8000 * Math.sin(2 * Math.PI * (200 + c % 600) * i / 16000)));
            }
        }
        return out.array();
    }

    private static byte[] wav(byte[] pcm) {
        return ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes())
                .putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putInt(0x10001).putInt(16000)
                .putInt(32000).putInt(0x100002).put("data".getBytes()).putInt(pcm.length).put(pcm).array();
    }

    private static Map<String, String> form(byte[] body, String charset) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], charset) : "");
        }
        return params;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            answers.tryAcquire(5, TimeUnit.SECONDS);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ttsproto".getBytes(), "DES"));
            byte[] body = cipher.doFinal(exchange.getRequestBody().readAllBytes());
            String cod = form(body, "ISO-8859-1").get("cod");
            Map<String, String> params = form(body, "0".equals(cod) ? "gb18030" : "1".equals(cod) ? "big5" : "utf-8");
            int idx = Integer.parseInt(params.get("idx"));
            String sn = idx == 1 ? UUID.randomUUID().toString() : params.get("sn");
            if (idx == 1) {
                sessions.put(sn, new String[]{params.get("tex"), params.get("aue")});
            }
            String[] session = sessions.get(String.valueOf(sn));
            answer.put("sn", sn);
            if (session == null || session[0].isEmpty()) {
                answer.put("err_no", session == null ? 502 : 501).put("err_msg", session == null ? "unknown sn" : "empty text");
            } else {
                String text = session[0];
                int chunks = (text.length() + CHARS_PER_CHUNK - 1) / CHARS_PER_CHUNK;
                byte[] audio = pcm(text.substring(Math.min((idx - 1) * CHARS_PER_CHUNK, text.length()),
                        Math.min(idx * CHARS_PER_CHUNK, text.length())));
                answer.put("err_no", 0).put("idx", idx < chunks ? idx : -idx)
                        .put("data", Base64.getEncoder().encodeToString("3".equals(session[1]) ? wav(audio) : audio));
            }
        } catch (Exception e) {
            status = 400;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
