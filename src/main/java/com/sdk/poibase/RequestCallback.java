/*
 * Adapts an RPC callback to an HttpListener. A success is cast to HttpResultBase and passed to
 * onSuccess. An IOException is passed to onFail. Both are skipped when the listener is null.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;

class RequestCallback implements com.didichuxing.foundation.rpc.RpcService.Callback {

    final ApiRequest request;

    final com.sdk.poibase.model.HttpListener listener;

    RequestCallback(ApiRequest request, com.sdk.poibase.model.HttpListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object t) {
        // A result that is not an HttpResultBase throws ClassCastException here, before the
        // listener is reached.
        handleResult((HttpResultBase) t);
    }

    public void handleResult(HttpResultBase t) {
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
