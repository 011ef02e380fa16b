/*
 * Handles the answer to the head component's init request, issued through the launcher before a
 * scene runs. On success it builds the component's Bundle from the response, starts the component
 * and then forwards the response; on failure it only logs and forwards. Unlike the in-scene
 * variant it reports no event, takes its base bundle, context and logger from the launcher
 * callback, and finds its interceptor by component name. The launcher callback is also the
 * listener the component reports its result to.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.os.Bundle;

import com.didi.greatwall.frame.component.interceptor.BundleInterceptor;
import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.protocol.Component;
import com.didichuxing.foundation.spi.ServiceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class HeadCreateCallback implements SceneLauncher.ComponentCallback {


    final SceneLauncher.LauncherCallback launcherCallback;
    final Component component;
    final String componentName;
    final SceneLauncher.ComponentCallback callback;
    /**
     * Filled during onSuccess; it is kept for the callback's lifetime, so repeated successes would
     * add to one bundle.
     */
    Bundle initBundle;

    HeadCreateCallback(SceneLauncher.LauncherCallback launcherCallback, String componentName, Component component,
                       SceneLauncher.ComponentCallback callback) {
        this.launcherCallback = launcherCallback;
        this.componentName = componentName;
        this.component = component;
        this.callback = callback;
        this.initBundle = new Bundle();
    }


    @Override
    public void onSuccess(ComponentInitResponse response) {
        launcherCallback.launcher.logger.info(componentName + " onHeadCreate,onSuccess response = " + response);

        Map<String, Object> busiMsgMap = response.busiMsg;
        // As in the scene path, only logo, title, cont and button are kept, and only when they are
        // ArrayLists.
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
        // Parameters come after the display keys and overwrite any of them with the same name.
        if (!compParamMap.isEmpty()) {
            Iterator iterator = compParamMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                String name = entry.getKey();
                Object object = entry.getValue();
                BundleUtils.putValue(initBundle, name, object);
            }
        }

        // The launcher bundle is copied, and the init data is nested under key plus the component
        // name, e.g. keyhead for a component named head.
        Bundle bu = new Bundle(launcherCallback.bundle);
        bu.putBundle("key" + componentName, initBundle);
        // The interceptor is looked up through ServiceProvider under the component name; when none
        // is returned the bundle goes to the component unchanged.
        BundleInterceptor interceptor = ServiceProvider.load(BundleInterceptor.class,componentName).get();
        if (interceptor != null) {
            bu = interceptor.intercept(bu);
        }
        launcherCallback.launcher.logger.info("onCreate params = " + bu);
        // The launcher callback receives the component's result, while callback below only learns
        // that the init request succeeded, after onCreate.
        component.onCreate(launcherCallback.context, bu, launcherCallback);
        callback.onSuccess(response);
    }

    @Override
    public void onFail(int ecode, JSONObject failData) {
        launcherCallback.launcher.logger.info(componentName + " onHeadCreate,onFail code = " + ecode + ",data = " + failData);
        callback.onFail(ecode, failData);
    }
}
