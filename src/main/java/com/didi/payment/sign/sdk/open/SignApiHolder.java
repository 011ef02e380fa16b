/*
 * Implements the sign API over SignRpc. Each method sends channel params to one server path,
 * parses the answer as a SignStatus and turns its errNo into a stage for the callback. A failed
 * request, from any method, gives NETWORK_FAILED with the network-failure text and null data.
 * Every result arrives on the main thread, posted by SignRpc.
 */
package com.didi.payment.sign.sdk.open;

import android.content.Context;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.ResultCallback;
import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.SignCallback;
import com.didi.payment.sign.sdk.open.param.CancelSignParam;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.server.SignRpc;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

/** The sign API: asks the pay-sign server and turns its answers into results. */
public final class SignApiHolder implements ISignApi {
    /**
     * Only errNo 0 and 1 map to stages of the same value; every other server errNo, -2 included,
     * becomes REFUSED, so NETWORK_FAILED only ever means a failed request.
     */
    public static final int DONE = 0, PENDING = 1, NETWORK_FAILED = -2, REFUSED = -5;
    private static final SignApiHolder INSTANCE = new SignApiHolder();

    public static ISignApi getInstance() {
        return INSTANCE;
    }

    @Override
    public void sign(Context context, SignParam param, ResultCallback callback) {
        // A plain ResultCallback skips the flow steps and receives PENDING as a result.
        SignCallback flow = callback instanceof SignCallback ? (SignCallback) callback : null;
        if (flow != null) {
            flow.onStart();
        }
        Map<String, Object> params = SignRpc.channel(param.channelId);
        params.put("signMode", param.signMode);
        params.put("signType", param.signType);
        params.put("extra", param.extra);
        params.put("signToken", param.token);
        call(context, "sign", params, callback, (answer, body) -> {
            if (answer.errNo == PENDING && flow != null) {
                flow.onRealSign();
                return;
            }
            // Example: errNo 0 gives DONE with the raw body; errNo 1 to a plain callback gives
            // PENDING with the token; errNo 7 gives REFUSED with the token, which may be null.
            callback.onResult(answer.errNo == 0 ? DONE : answer.errNo == PENDING ? PENDING : REFUSED,
                    answer.errMsg, answer.errNo == 0 ? body : answer.token);
            // onFinish comes after the DONE result, so the callback sees the result first.
            if (flow != null && answer.errNo == 0) {
                flow.onFinish();
            }
        });
    }

    @Override
    public void cancelSign(Context context, CancelSignParam param, ResultCallback callback) {
        call(context, "cancel", SignRpc.channel(param.channelId), callback,
                (answer, body) -> callback.onResult(answer.errNo == 0 ? DONE : REFUSED, answer.errMsg, body));
    }

    @Override
    public void querySignStatus(Context context, QuerySignStatusParam param, ResultCallback callback) {
        call(context, "status", SignRpc.channel(param.channelId), callback, (answer, body) -> {
            // Status 1 counts only with errNo 0; errNo 0 with any other status gives PENDING
            // carrying the answer's token.
            boolean signed = answer.errNo == 0 && answer.status == 1;
            callback.onResult(signed ? DONE : answer.errNo == 0 ? PENDING : REFUSED, answer.errMsg,
                    signed ? body : answer.token);
        });
    }

    private interface Answer {
        void onAnswer(SignStatus answer, String body);
    }

    private static void call(Context context, String path, Map<String, Object> params, ResultCallback callback,
                             Answer answer) {
        SignRpc.call(context, path, params, String.class, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String body) {
                // Every path's answer is parsed as a SignStatus, so sign and cancel answers also
                // expose errNo, errMsg and token; the raw body goes along for DONE results.
                answer.onAnswer(new Gson().fromJson(body, SignStatus.class), body);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onResult(NETWORK_FAILED, context.getString(R.string.wallet_toast_network_failed), null);
            }
        });
    }
}
