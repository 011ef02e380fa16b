/*
 * Wraps an RPC callback for a launcher request and resends the same request when a failure is
 * retryable. All retries share one counter kept on the launcher. Transport failures, retryable
 * transport codes and retryable business codes each draw on that counter. When it is spent, or the
 * answer is final, the wrapped callback gets either the business data or a failure.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.content.Context;

import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallHttp.HttpAction;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.protocol.Component;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.Map;

class RetryCallback implements RpcService.Callback<GreatWallResponse<BaseData>> {

    final SceneLauncher launcher;
    final RpcService.Callback callback;
    final Context context;
    final Map params;
    final Component component;

    RetryCallback(SceneLauncher launcher, Context context, Map params, Component component, RpcService.Callback callback) {
        this.launcher = launcher;
        this.context = context;
        this.params = params;
        this.component = component;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GreatWallResponse<BaseData> response) {
        handleResponse(response);
    }

    @Override
    public void onFailure(IOException reason) {
        // The counter is compared before it is incremented, so starting from zero the values 0 and
        // 1 allow a resend and the third failure is passed on; the count is shared with
        // handleResponse.
        if (launcher.retryCount++ < 2) {
            launcher.request(context, params, component, callback);
        } else {
            callback.onFailure(reason);
        }
    }

    public void handleResponse(GreatWallResponse<BaseData> response) {
        //处理接口的返回信息
        HttpAction httpAction = GreatWallHttp.getHttpAction(response.getCode());
        // The counter only advances when the transport code asks for a retry; a retry answer with
        // the budget spent still falls through to the business code check.
        if (httpAction == HttpAction.RETRY && launcher.retryCount++ < 2){
            launcher.request(context, params, component, callback);
        } else {
            BaseData data;
            try {
                data = response.getData();
                HttpAction action = GreatWallHttp.getBizAction(data.code);
                if (action == HttpAction.SUCCESS) {
                    callback.onSuccess(data);
                } else if (action == HttpAction.RETRY && launcher.retryCount++ < 2) {
                    launcher.request(context, params, component, callback);
                } else {
                    // Business failures and exceptions, such as missing data, reach the wrapped
                    // callback as onFailure with a null reason rather than an IOException.
                    callback.onFailure(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(null);
            }
        }
    }
}
