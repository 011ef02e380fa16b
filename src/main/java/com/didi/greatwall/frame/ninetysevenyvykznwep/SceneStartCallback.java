/*
 * Handles the answer to the scene start request. From the transport and business codes it decides
 * whether to finish at once, run the scene's components, retry the start or fail, and it tells the
 * listener code 0 for done and 4 for errors. The retry counter and the report parameters live on
 * the SceneManager, so retries started here share them with the first attempt. Each handled
 * response, and each transport failure, sends one event with the code last stored in the report
 * parameters.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.os.Bundle;

import com.didi.greatwall.frame.http.EventReporter;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallHttp.HttpAction;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.protocol.ComponentListener;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class SceneStartCallback implements RpcService.Callback<GreatWallResponse<StartSceneResponseData>> {

    /**
     * Kept so it can be passed on when the scene is retried or executed.
     */
    final Bundle bundle;
    /**
     * May be null; every use is guarded, so events are still reported without a listener.
     */
    final ComponentListener callback;
    final SceneManager manager;

    SceneStartCallback(SceneManager manager, ComponentListener callback, Bundle bundle) {
        this.manager = manager;
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(GreatWallResponse<StartSceneResponseData> response) {
        handleResponse(response);
    }

    @Override
    public void onFailure(IOException reason) {
        // A lost request is not retried here: the listener gets code 4 with no payload, and the
        // event carries code -1.
        manager.logger.error("init scene onFailure", reason);
        if (callback != null) {
            callback.onResult(4, null);
        }
        manager.reportParams.put("code", -1);
        EventReporter.report(manager.reportParams);
    }

    public void handleResponse(GreatWallResponse<StartSceneResponseData> response) {
        manager.logger.info("init scene success,retryCount = " + manager.retryCount + ",value = " + response);
        // A null response leaves the stored code untouched, so the event reuses whatever code the
        // report parameters already hold.
        if (response == null) {
            if (callback != null) {
                callback.onResult(4, null);
            }
        } else {
            //处理接口的返回信息
            int httpCode = response.getCode();
            StartSceneResponseData data = response.getData();
            // A failing transport code comes without business data: -1 is reported, and the
            // listener gets no payload, as for a lost request.
            manager.reportParams.put("code", data == null ? -1 : data.getCode());
            HttpAction  action = GreatWallHttp.getHttpAction(httpCode);
            // When data exists, the listener's error payload is {"result": {"code": ..., "msg":
            // ...}} built from it; otherwise it stays null.
            JSONObject obj = null;
            if (data != null) {
                obj = new JSONObject();
                try {
                    JSONObject result = new JSONObject();
                    result.put("code", data.getCode());
                    result.put("msg", data.getMsg());
                    obj.put("result", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (action == HttpAction.SUCCESS) {
                HttpAction bizAction = data == null ? null : GreatWallHttp.getBizAction(data.getCode());
                // Codes 100003 and 100001 also go on to the result handling below, not only a
                // business SUCCESS; an answer without data ends there with code 4.
                if (data == null || bizAction == HttpAction.SUCCESS || data.getCode() == 100003 || data.getCode()==100001) {
                    StartSceneResponseData value = response.getData();
                    if (callback != null) {
                        // A data code equal to CODE_SUCCESS means nothing is left to run, so the
                        // listener gets 0 without payload; any other code hands the start data to
                        // executeScene.
                        if (value == null) {
                            callback.onResult(4, obj);
                        } else if (value.getCode() == GreatWallHttp.CODE_SUCCESS) {
                            callback.onResult(0, null); //执行完毕
                        } else {
                            manager.executeScene(bundle, callback, value);
                        }
                    }
                } else if (bizAction == HttpAction.RETRY) {
                    // The counter is compared before it is incremented, so starting from zero two
                    // retries are made; the same counter also limits the transport retry below.
                    if (manager.retryCount++ < 2) {
                        //重试
                        manager.initScene(bundle, callback);
                    } else {
                        //直接返回错误
                        if (callback != null) {
                            callback.onResult(4, obj);
                        }
                    }
                } else {
                    //直接返回错误
                    if (callback != null) {
                        callback.onResult(4, obj);
                    }
                }
            } else if (action == HttpAction.RETRY && manager.retryCount++ < 2) {
                //重试
                manager.initScene(bundle, callback);
            } else {
                //直接返回错误
                if (callback != null) {
                    // A transport failure that is not retryable, or a retry with the budget spent,
                    // ends with code 4 and the data payload, or null if no data came.
                    callback.onResult(4, obj);
                }
            }
        }
        // The event is sent on every path, retries included, so each handled answer produces one
        // report.
        EventReporter.report(manager.reportParams);
    }
}
