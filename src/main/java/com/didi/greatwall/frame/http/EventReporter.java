/*
 * Sends every report through OmegaSDK under the one EVENT_ID after copying params into a new
 * HashMap, so params must be non-null.
 */
package com.didi.greatwall.frame.http;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** Reports each step of a scene to analytics. */
public final class EventReporter {
    public static final String EVENT_ID = "greatwall_scene_event";

    private EventReporter() {
    }

    public static void report(Map params) {
        OmegaSDK.trackEvent(EVENT_ID, new HashMap<String, Object>(params));
    }
}
