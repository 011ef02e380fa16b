/*
 * Typed base RPC callback. onSuccess passes its object unchanged to onResult, and onFailure passes
 * its exception to onError, which subclasses implement.
 */
package com.sdk.poibase;

import java.io.IOException;

public abstract class ResultCallback<T>
        implements com.didichuxing.foundation.rpc.RpcService.Callback<T> {

    @Override
    public void onSuccess(T obj) {
        onResult(obj);
    }

    @Override
    public void onFailure(IOException e) {
        onError(e);
    }

    public abstract void onResult(T obj);

    public abstract void onError(IOException e);
}
