/*
 * Host-side source of a token and request parameters, both resolved per Context.
 */
package com.kf.universal.base.provider.api;

import android.content.Context;

import java.util.HashMap;

public interface ParamsProvider {
    String getToken(Context context);
    HashMap<String, Object> getParams(Context context);
}
