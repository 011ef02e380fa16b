/*
 * Launches a single component outside a scene. launch loads it by name, wraps the listener in a
 * LauncherCallback and a HeadCreateCallback, and posts the init request through a RetryCallback.
 * The answer or failure goes to the head callback, and every result or failure reaches the
 * caller's listener through LauncherCallback.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.ComponentListener;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.spi.ServiceProvider;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Launches one head component on its own; the listener gets its result or the failure. */
public class SceneLauncher {
    final GreatWallLogger logger = new GreatWallLogger("GreatWall-Launcher");
    /**
     * Reset to 0 on each launch, so a count never carries over from an earlier launch on the same
     * launcher.
     */
    int retryCount;

    public void launch(Context context, Bundle bundle, String componentName, ComponentListener listener) {
        retryCount = 0;
        Component component = ServiceProvider.load(Component.class, componentName).get();
        LauncherCallback launcherCallback = new LauncherCallback(this, context, bundle, listener);
        // launcherCallback is passed twice, once for each of its two roles.
        HeadCreateCallback head = new HeadCreateCallback(launcherCallback, componentName, component, launcherCallback);
        Map<String, Object> params = new HashMap<>();
        params.put("compId", componentName);
        request(context, params, component, new RpcService.Callback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                // The cast holds only when the answer is a ComponentInitResponse, the type that
                // request asks GreatWallHttp for.
                head.onSuccess((ComponentInitResponse) data);
            }

            @Override
            public void onFailure(IOException reason) {
                // Both failures use code 4: a null reason gives the general error text, and any
                // IOException gives the network one.
                head.onFail(4, reason == null ? ErrorResponses.otherError(context) : ErrorResponses.networkError(context));
            }
        });
    }

    /**
     * Every launch request goes through a RetryCallback, which gets this launcher, the context and
     * the params as well as the real callback.
     */
    void request(Context context, Map params, Component component, RpcService.Callback callback) {
        GreatWallHttp.post(GreatWallHttp.PATH_INIT_COMPONENT, params, ComponentInitResponse.class, new RetryCallback(this, context, params, component, callback));
    }

    interface ComponentCallback extends ComponentInitCallback {
    }

    /**
     * onResult and onFail both forward the code and data to the caller's listener unchanged, while
     * onSuccess only logs, so the listener hears nothing until a result or a failure arrives.
     */
    static class LauncherCallback implements ComponentListener, ComponentCallback {
        final SceneLauncher launcher;
        final Context context;
        final Bundle bundle;
        final ComponentListener listener;

        LauncherCallback(SceneLauncher launcher, Context context, Bundle bundle, ComponentListener listener) {
            this.launcher = launcher;
            this.context = context;
            this.bundle = bundle;
            this.listener = listener;
        }

        @Override
        public void onResult(int code, JSONObject data) {
            listener.onResult(code, data);
        }

        @Override
        public void onSuccess(ComponentInitResponse response) {
            launcher.logger.info("head component created");
        }

        @Override
        public void onFail(int ecode, JSONObject failData) {
            listener.onResult(ecode, failData);
        }
    }
}
