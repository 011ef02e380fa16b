/*
 * Receives a scene's final result, reports it as an event, turns it into the answer for the
 * scene's outer listener and then ends the scene.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import com.didi.greatwall.frame.http.EventReporter;
import com.didi.greatwall.protocol.ComponentListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ReportingCallback implements ComponentListener {

    final SceneExecutor.SceneContextCallback sceneCallback;

    ReportingCallback(SceneExecutor.SceneContextCallback sceneCallback) {
        this.sceneCallback = sceneCallback;
    }

    @Override
    public void onResult(int code, JSONObject data) {
        // The scene's report parameters are copied, so the added cmd, code and compId stay out of
        // the shared map.
        Map param = new HashMap<>(sceneCallback.scene.reportParams);
        param.put("cmd", "CITGRP");
        param.put("code", data == null ? null : data.opt("code"));
        param.put("compId", sceneCallback.scene.componentId);
        EventReporter.report(param);

        // On code 0 the stored results of all components are merged into one object keyed by name,
        // e.g. results {face: {...}} become {"face": {...}}.
        if (code == 0) {
            try {
                JSONObject obj = new JSONObject();
                for (String key : sceneCallback.scene.results.keySet()) {
                    JSONObject value = sceneCallback.scene.results.get(key);
                    obj.put(key, value);
                }
                sceneCallback.listener.onResult(0, obj);
            } catch (JSONException e) {
                e.printStackTrace();
                // If merging fails, the listener gets code 4 with the generic error payload
                // instead.
                sceneCallback.listener.onResult(4, ErrorResponses.otherError(sceneCallback.scene.context));
            }
        } else {
            // A failure without data is answered with the network error payload under the same
            // code.
            sceneCallback.listener.onResult(code, data==null?ErrorResponses.networkError(sceneCallback.scene.context):data);
        }
        // The scene is finished on each path, after the listener has been called.
        sceneCallback.scene.finish();
    }
}
