/*
 * Handles the answer to one component's init request inside a running scene. On success it turns
 * the response into a per-component Bundle, starts the component with it and then passes the
 * response to the wrapped callback. On failure it reports and passes the failure on. Both paths
 * write a code into the shared params map before EventReporter.report, so the event carries the
 * outcome. The scene supplies the logger, context and base bundle, and the listener held here is
 * the one the component later reports its result to.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.os.Bundle;

import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.frame.http.EventReporter;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.ComponentListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class ComponentCreateCallback implements ComponentInitCallback {

    final SceneExecutor scene;
    final com.didi.greatwall.frame.component.interceptor.BundleInterceptor interceptor;
    final ComponentListener callback;
    final Component component;
    final String componentName;
    /**
     * Event fields shared with the caller; each outcome adds its code here before reporting.
     */
    final Map params;
    final ComponentInitCallback delegate;
    /**
     * Filled during onSuccess and nested into the launch bundle; it lives as long as the callback,
     * so a second onSuccess would add to the same bundle.
     */
    Bundle initBundle;

    ComponentCreateCallback(SceneExecutor scene, String componentName,
                            com.didi.greatwall.frame.component.interceptor.BundleInterceptor interceptor,
                            Map params, Component component, ComponentListener callback,
                            ComponentInitCallback delegate) {
        this.scene = scene;
        this.componentName = componentName;
        this.interceptor = interceptor;
        this.params = params;
        this.component = component;
        this.callback = callback;
        this.delegate = delegate;
        this.initBundle = new Bundle();
    }

    @Override
    public void onSuccess(ComponentInitResponse response) {
        scene.logger.info(componentName + " onCreate,onSuccess response = " + response);

        Map<String, Object> busiMsgMap = response.busiMsg;
        // Only the four display keys logo, title, cont and button are copied, and only when their
        // value is an ArrayList; other busiMsg entries and other value types are dropped.
        if (!busiMsgMap.isEmpty()) {
            Object object = busiMsgMap.get("logo");
            if (object != null && (object instanceof ArrayList)) {
                ArrayList<String> pics = (ArrayList<String>) object;
                initBundle.putStringArrayList("logo", pics);
            }
            object = busiMsgMap.get("title");
            if (object != null && (object instanceof ArrayList)) {
                ArrayList<String> titles = (ArrayList<String>) object;
                initBundle.putStringArrayList("title", titles);
            }
            object = busiMsgMap.get("cont");
            if (object != null && (object instanceof ArrayList)) {
                ArrayList<String> conts = (ArrayList<String>) object;
                initBundle.putStringArrayList("cont", conts);
            }
            object = busiMsgMap.get("button");
            if (object != null && (object instanceof ArrayList)) {
                ArrayList<String> buttons = (ArrayList<String>) object;
                initBundle.putStringArrayList("button", buttons);
            }
        }

        Map<String, Object> compParamMap = response.compParams;
        // Component parameters are written after the display keys, so a parameter with the same
        // name, such as title, replaces the list copied above.
        if (!compParamMap.isEmpty()) {
            Iterator iterator = compParamMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                String name = entry.getKey();
                Object object = entry.getValue();
                BundleUtils.putValue(initBundle, name, object);
            }
        }

        // The scene bundle is copied so each component's data stays out of the shared one; for
        // componentName face the init data sits under the key keyface.
        Bundle bu = new Bundle(scene.bundle);
        bu.putBundle("key" + componentName, initBundle);
        if (interceptor != null) {
            // The interceptor may return a different bundle, and that bundle is what the component
            // receives.
            bu = interceptor.intercept(bu);
        }

        // The success event is reported before the component is created, and the delegate is told
        // only after onCreate has been called.
        params.put("code", GreatWallHttp.CODE_SUCCESS);
        EventReporter.report(params);
        scene.logger.info("onCreate params = " + bu);
        component.onCreate(scene.context, bu, callback);
        delegate.onSuccess(response);
    }

    @Override
    public void onFail(int ecode, JSONObject failData) {
        scene.logger.info(componentName + " onCreate,onFail code = " + ecode + ",data = " + failData);
        // The event's code comes from the failure payload, not from ecode; opt gives null when the
        // payload has no code.
        params.put("code", failData.opt("code"));
        EventReporter.report(params);
        delegate.onFail(ecode, failData);
    }

}
