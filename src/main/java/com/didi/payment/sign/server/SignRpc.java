/*
 * The request itself runs on the calling thread, and call returns only after the answer or the
 * failure; only the callback is posted to the main looper.
 */
package com.didi.payment.sign.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Requests to the pay-sign server: the common params go with each; the answer reaches the callback on the main thread. */
public final class SignRpc {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SignRpc() {
    }

    public static Map<String, Object> channel(int channelId) {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        return params;
    }

    /** type String gives the answer's JSON as it came. */
    @SuppressWarnings("unchecked")
    public static <T> void call(Context context, String path, Map<String, Object> params, Class<T> type,
                                RpcService.Callback<T> callback) {
        // A copy of the common params is made so their map is not changed; the caller's params go
        // in after, so a key present in both ends with the caller's value.
        Map<String, Object> request = new HashMap<>(PayBaseParamUtil.getCommonParams(context));
        request.putAll(params);
        try {
            String body = PaySignServer.request(path, request);
            // With String the body passes as it came; any other type is parsed by Gson, hence the
            // unchecked cast.
            T answer = type == String.class ? (T) body : new Gson().fromJson(body, type);
            // The callback is posted even when call runs on the main thread, so it runs after the
            // caller's current work.
            MAIN.post(() -> callback.onSuccess(answer));
        } catch (IOException e) {
            MAIN.post(() -> callback.onFailure(e));
        }
    }
}
