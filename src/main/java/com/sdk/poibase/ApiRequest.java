/*
 * Builds RPC service proxies whose calls go through ProxyHandler, and wraps HttpListeners as RPC
 * callbacks, each tied to this ApiRequest.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.model.HttpListener;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.dropoff.DropOffPointInfo;

import java.lang.reflect.Proxy;

/**
 * A request of the POI base to its RPC service: the service is called through ProxyHandler, and
 * its callback hands the answer on to an HttpListener.
 */
public class ApiRequest {

    public <S extends RpcService> S proxy(Class<S> type, S target) {
        // type must be an interface, as Proxy requires; the proxy implements only that interface,
        // and every call on it reaches a ProxyHandler holding target.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new ProxyHandler(target)));
    }

    /**
     * The wildcard lets a listener of HttpResultBase or of a supertype receive the results.
     */
    public RpcService.Callback callback(HttpListener<? super HttpResultBase> listener) {
        return new RequestCallback(this, listener);
    }

    public RpcService.Callback dropOffCallback(HttpListener<? super DropOffPointInfo> listener) {
        return new DropOffCallback(this, listener);
    }
}
