/*
 * Dynamic-proxy handler that forwards each call unchanged, by reflection, to the wrapped target
 * and returns the target's result.
 */
package com.sdk.poibase;

import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyHandler implements InvocationHandler {

    private Object target;

    public ProxyHandler(Object target) {
        this.target = target;
    }


    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        // Method.invoke wraps any exception from the target in InvocationTargetException, and this
        // handler rethrows it in that wrapped form. Calls to equals, hashCode and toString on the
        // proxy are forwarded too, so they report the target's values.
        return m.invoke(target, args);
    }

    private void inspectArgs(Method m, Object[] args) {
        String action = "";
        if (null != m) {
            action = m.getName();
        }
        int length = (args == null) ? 0 : args.length;
        if (length > 0) {
            Gson gson = new Gson();
            for (Object obj : args) {
                if (obj == null) {
                    continue;
                }
                boolean isCallback = obj instanceof com.didichuxing.foundation.rpc.RpcService.Callback;
            }
        }
    }
}
