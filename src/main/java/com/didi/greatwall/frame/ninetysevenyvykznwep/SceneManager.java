/*
 * Starts a scene in two server steps: start resets the state and posts the start-scene request,
 * and SceneStartCallback later calls executeScene with the answer to run the listed components.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.protocol.ComponentListener;

import java.util.HashMap;
import java.util.Map;

/** Runs the verification scene named by the Bundle's "sceneId"; the listener gets its outcome. */
public class SceneManager {
    public static final String KEY_SCENE_ID = "sceneId";

    final GreatWallLogger logger = new GreatWallLogger("GreatWall-Scene");
    final Map<String, Object> reportParams = new HashMap<>();
    int retryCount;
    Context context;

    public void start(Context context, Bundle bundle, ComponentListener listener) {
        this.context = context;
        retryCount = 0;
        // Cleared and refilled on every start; SceneExecutor holds this same map and copies it
        // into each component request, so it must hold the scene id before the executor runs.
        reportParams.clear();
        reportParams.put(KEY_SCENE_ID, bundle.getString(KEY_SCENE_ID));
        initScene(bundle, listener);
    }

    void initScene(Bundle bundle, ComponentListener callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_SCENE_ID, bundle.getString(KEY_SCENE_ID));
        GreatWallHttp.post(GreatWallHttp.PATH_START_SCENE, params, StartSceneResponseData.class, new SceneStartCallback(this, callback, bundle));
    }

    void executeScene(Bundle bundle, ComponentListener callback, StartSceneResponseData data) {
        new SceneExecutor(this, bundle, callback, data).run();
    }
}
