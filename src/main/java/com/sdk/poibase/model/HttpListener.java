/*
 * T is the result type: RequestCallback takes HttpResultBase listeners, and DropOffCallback takes
 * DropOffPointInfo ones.
 */
package com.sdk.poibase.model;

import java.io.IOException;

/**
 * Receives the result or the failure of one RPC call.
 */
public interface HttpListener<T> {
    void onSuccess(T result);

    void onFail(IOException e);
}
