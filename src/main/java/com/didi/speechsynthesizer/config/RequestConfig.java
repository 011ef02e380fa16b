/*
 * Adds request options to the synthesis params; RequestTask posts to url unless the system
 * property is set.
 */
package com.didi.speechsynthesizer.config;

public class RequestConfig extends SpeechConfig {
    public final RequestOptions requestOptions = new RequestOptions();

    public static class RequestOptions {
        /** Used when the system property SERVER_URL_PROPERTY is not set. */
        public String url = SpeechConstants.DEFAULT_SERVER_URL;
    }
}
