/*
 * SceneExecutor and SceneLauncher's LauncherCallback implement it: onSuccess only logs in both,
 * and onFail passes ecode and failData on as a result.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

/** The outcome of a component's init request. */
interface ComponentInitCallback {
    void onSuccess(ComponentInitResponse response);

    void onFail(int ecode, JSONObject failData);
}
