/*
 * Shared values for the speech requests: timeouts, error codes passed to the ErrorListener, and
 * where the request URL comes from.
 */
package com.didi.speechsynthesizer.config;

public final class SpeechConstants {
    public static final int DEFAULT_CONNECTION_TIMEOUT = 8000;
    public static final int DEFAULT_SO_TIMEOUT = 8000;
    /** A server's err_no reaches the ErrorListener as SERVER_ERROR_START + err_no. */
    public static final int SERVER_ERROR_START = 4000;
    /** A request that failed or got an unreadable answer. */
    public static final int ERROR_REQUEST_FAILED = 3002;
    /** The system property that points the request URL at a speech server. */
    public static final String SERVER_URL_PROPERTY = "speech.server.url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8310/text2audio";

    private SpeechConstants() {
    }
}
