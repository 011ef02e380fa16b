/*
 * Receives one request's outcome: the parsed data on success, or the base response when errno is
 * non-zero.
 */
package com.didi.sdk.foundation.net;

/**
 * Receives the answer of one request on the main thread; id is the request's id.
 */
public interface NetRequestCallback<T> {
    void onReceiveResponse(String id, T data);

    void onReceiveError(String id, BaseNetResponse response);
}
