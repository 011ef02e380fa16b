/*
 * Told of a failed request with its queue, an error code and a message.
 */
package com.didi.speechsynthesizer.data;

public interface ErrorListener {
    void onError(RequestQueue queue, int code, String text);
}
