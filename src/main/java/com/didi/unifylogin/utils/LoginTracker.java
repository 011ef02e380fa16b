/*
 * attrs collects key-value pairs, add returns the tracker so calls can be chained, and send hands
 * the event name and the map to OmegaSDK.
 */
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** One login analytics event, built with its attributes, then sent. */
public class LoginTracker {
    private final String event;
    private final Map<String, Object> attrs = new HashMap<>();

    public LoginTracker(String event) {
        this.event = event;
    }

    public LoginTracker add(String key, Object value) {
        // A repeated key replaces its earlier value.
        attrs.put(key, value);
        return this;
    }

    public void send() {
        OmegaSDK.trackEvent(event, attrs);
    }
}
