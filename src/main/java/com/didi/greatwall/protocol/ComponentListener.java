/*
 * Gets a component's result, and also the final result of a whole scene or launch.
 */
package com.didi.greatwall.protocol;

import org.json.JSONObject;

public interface ComponentListener {
    /** code 0 is success. */
    void onResult(int code, JSONObject data);
}
