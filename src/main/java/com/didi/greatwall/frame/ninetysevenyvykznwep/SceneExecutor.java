/*
 * Runs a scene one component at a time. runNext loads the next named component, posts its init
 * request and hands a successful answer to a ComponentCreateCallback. Each component's result
 * comes back through onComponentResult, which stops on a non-zero code and otherwise starts the
 * next component. next and componentId are the only progress state, so runs must not overlap, and
 * every outcome, failures included, leaves through reporting.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.frame.component.interceptor.BundleInterceptor;
import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallHttp.HttpAction;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.ComponentListener;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.spi.ServiceProvider;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a started scene's components in order, each found by name through the service loader; the
 * results are kept by name, and the last one, or the first failure, goes to ReportingCallback.
 */
class SceneExecutor implements ComponentInitCallback {
    final GreatWallLogger logger;
    final Context context;
    final Bundle bundle;
    final Map<String, Object> reportParams;
    /**
     * Insertion order follows the component list, so finish logs the names in run order.
     */
    final Map<String, JSONObject> results = new LinkedHashMap<>();
    final ComponentListener reporting;
    private final List<String> components;
    /**
     * The index of the component runNext takes next; once a component starts, it already points
     * past it, so next < size means more remain.
     */
    private int next;
    /**
     * The running component's id; onComponentResult files the result under it, which holds only
     * because one component runs at a time.
     */
    String componentId;

    SceneExecutor(SceneManager manager, Bundle bundle, ComponentListener listener, StartSceneResponseData data) {
        this.logger = manager.logger;
        this.context = manager.context;
        this.bundle = bundle;
        this.reportParams = manager.reportParams;
        this.components = data.compList;
        this.reporting = new ReportingCallback(new SceneContextCallback(this, listener));
    }

    void run() {
        if (components == null || components.isEmpty()) {
            // Code 4 is used for every failure this class raises itself.
            reporting.onResult(4, ErrorResponses.noComponentList(context));
        } else {
            runNext();
        }
    }

    private void runNext() {
        componentId = components.get(next++);
        Component component = ServiceProvider.load(Component.class, componentId).get();
        // A name with no registered Component ends the scene with code 4, and the later components
        // do not run.
        if (component == null) {
            reporting.onResult(4, ErrorResponses.otherError(context));
            return;
        }
        // A fresh map per component keeps compId out of the shared reportParams and out of the
        // next component's request.
        Map<String, Object> params = new HashMap<>(reportParams);
        params.put("compId", componentId);
        ComponentCreateCallback create = new ComponentCreateCallback(this, componentId,
                ServiceProvider.load(BundleInterceptor.class, componentId).get(), params, component, this::onComponentResult, this);
        GreatWallHttp.post(GreatWallHttp.PATH_INIT_COMPONENT, params, ComponentInitResponse.class, new RpcService.Callback<GreatWallResponse<ComponentInitResponse>>() {
            @Override
            public void onSuccess(GreatWallResponse<ComponentInitResponse> response) {
                ComponentInitResponse data = response.getData();
                // Retry actions are not told apart here: a 503, a 404 or missing data each becomes
                // onFailure and ends the scene with code 4 and no data.
                if (GreatWallHttp.getHttpAction(response.getCode()) != HttpAction.SUCCESS || data == null) {
                    onFailure(new IOException("transport code " + response.getCode()));
                } else if (GreatWallHttp.getBizAction(data.code) == HttpAction.SUCCESS) {
                    create.onSuccess(data);
                } else {
                    // Any other business code, CODE_RETRY included, fails creation with code 4 and
                    // data such as {"code":100002,"msg":...}.
                    Map<String, Object> failData = new HashMap<>();
                    failData.put("code", data.code);
                    failData.put("msg", data.msg);
                    create.onFail(4, new JSONObject(failData));
                }
            }

            @Override
            public void onFailure(IOException e) {
                logger.error(componentId + " init failed", e);
                reporting.onResult(4, null);
            }
        });
    }

    private void onComponentResult(int code, JSONObject data) {
        // A non-zero code ends the scene at once with that code and data, and the results already
        // kept stay.
        if (code != 0) {
            reporting.onResult(code, data);
            return;
        }
        results.put(componentId, data);
        // With [a, b], a's success finds next 1 < 2 and runs b; b's success finds next 2 and
        // reports 0 with b's data alone.
        if (next < components.size()) {
            runNext();
        } else {
            reporting.onResult(0, data);
        }
    }

    @Override
    public void onSuccess(ComponentInitResponse response) {
        logger.info(componentId + " created");
    }

    @Override
    public void onFail(int ecode, JSONObject failData) {
        reporting.onResult(ecode, failData);
    }

    void finish() {
        logger.info("scene finished with " + results.keySet());
        results.clear();
    }

    static class SceneContextCallback {
        final SceneExecutor scene;
        final ComponentListener listener;

        SceneContextCallback(SceneExecutor scene, ComponentListener listener) {
            this.scene = scene;
            this.listener = listener;
        }
    }
}
