/*
 * Wraps a host ParamsProvider so that every parameter map carries a "token" entry. The token is
 * taken from the delegate, or is empty when there is none. The delegate's own parameters are then
 * merged on top.
 */
package com.kf.universal.base.provider;

import android.content.Context;

import com.kf.universal.base.provider.api.ParamsProvider;

import java.util.HashMap;

class UniversalParamsProvider implements ParamsProvider {
    final ProviderHolder holder;
    final ParamsProvider delegate;

    UniversalParamsProvider(ProviderHolder holder, ParamsProvider delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }

    @Override
    public HashMap<String, Object> getParams(Context context) {
        HashMap<String, Object> universalParams = new HashMap<>();
        // The token goes in first, so a "token" key in the host map overwrites it. For example, a
        // delegate token "a" plus host params {token: "b", x: 1} yield {token: "b", x: 1}.
        universalParams.put("token", this.getToken(context));

        // A null delegate, or a delegate returning null, leaves only the token entry.
        HashMap<String, Object> hostParams = delegate == null ? null : delegate.getParams(context);
        if (hostParams != null) {
            universalParams.putAll(hostParams);
        }
        return universalParams;
    }

    @Override
    public String getToken(Context context) {
        return delegate == null ? "" : delegate.getToken(context);
    }
}
