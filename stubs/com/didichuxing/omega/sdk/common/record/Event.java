// Stand-in for the analytics SDK (Omega): one tracked event, its name and its attributes.
package com.didichuxing.omega.sdk.common.record;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String name;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** The network type, as the analytics SDK reads it; no device network is known here. */
    public void putNetType() {
        attrs.put("net_type", System.getProperty("omega.net_type", "unknown"));
    }

    @Override
    public String toString() {
        return name + " " + attrs;
    }
}
