/*
 * Adapts an RPC callback to an HttpListener. A successful result is cast to DropOffPointInfo and
 * passed to onSuccess. An IOException is passed to onFail. Both are dropped when the listener is
 * null.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.dropoff.DropOffPointInfo;

import java.io.IOException;

class DropOffCallback implements com.didichuxing.foundation.rpc.RpcService.Callback {

    final ApiRequest request;

    final com.sdk.poibase.model.HttpListener listener;

    DropOffCallback(ApiRequest request, com.sdk.poibase.model.HttpListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object t) {
        // A result of any other type throws ClassCastException here, before the listener is
        // reached.
        handleResult((DropOffPointInfo) t);
    }

    public void handleResult(DropOffPointInfo t) {
        if (listener != null) {
            listener.onSuccess(t);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (listener != null) {
            listener.onFail(e);
        }
    }
}
