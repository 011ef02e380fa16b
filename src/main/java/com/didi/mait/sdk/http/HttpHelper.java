/*
 * Sends a POST with a Gson JSON body and optional headers on one shared background thread, then
 * reports only the HTTP status to the callback on that thread. Requests queue and run one at a
 * time in the order they are submitted, and resolve lets a system property redirect requests meant
 * for StatReporter.HOST_URL.
 */
package com.didi.mait.sdk.http;

import android.util.Log;

import com.didi.mait.sdk.tracking.StatReporter;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Posts a JSON body off the caller's thread.
 */
public class HttpHelper {

    /**
     * Setting: when this system property holds a base URL, requests to StatReporter.HOST_URL go
     * there instead (a local stats server).
     */
    public static final String HOST_URL_PROPERTY = "mait.host_url";
    private static final String TAG = "MaitHttpHelper";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Callback {
        /**
         * The response's HTTP status, -1 when the request failed.
         */
        void onResponse(int code);
    }

    public static void post(String url, Map<String, String> headers, Map<String, Object> params, Callback callback) {
        EXECUTOR.execute(() -> {
            // Stays -1 if any IOException occurs, from opening the connection through reading the
            // status.
            int code = -1;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setDoOutput(true);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    // params become the UTF-8 JSON body, and a null map is written as JSON null.
                    out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
                }
                // An HTTP error status such as 404 or 500 comes back here as the code rather than
                // as an exception, so the callback sees it.
                code = connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                Log.w(TAG, "post " + url + " failed", e);
            }
            // The callback may be null, in which case nothing is reported, but the request is
            // still sent.
            if (callback != null) {
                callback.onResponse(code);
            }
        });
    }

    private static String resolve(String url) {
        String host = System.getProperty(HOST_URL_PROPERTY);
        // With the property set to base H and url HOST_URL + "/report", the request goes to H +
        // "/report"; a url that does not start with HOST_URL, or an unset property, leaves the url
        // unchanged.
        if (host != null && url.startsWith(StatReporter.HOST_URL)) {
            return host + url.substring(StatReporter.HOST_URL.length());
        }
        return url;
    }
}
