/*
 * SceneExecutor and SceneLauncher look implementations up by name through ServiceProvider;
 * onCreate starts the step, and the listener later gets its result.
 */
package com.didi.greatwall.protocol;

import android.content.Context;
import android.os.Bundle;

/** One verification step of a scene; it gives its listener a result code and data when done. */
public interface Component {
    void onCreate(Context context, Bundle bundle, ComponentListener listener);
}
