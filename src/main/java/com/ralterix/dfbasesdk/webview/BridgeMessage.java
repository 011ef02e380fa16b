/*
 * Collects the data of a reply to one method, then build() fixes it as a single JSON string that
 * toString returns.
 */
package com.ralterix.dfbasesdk.webview;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** A message from native to the web page: the method it answers and its data, as JSON once built. */
public class BridgeMessage {
    private final String method;
    /**
     * Insertion-ordered, so the data keys keep the order of the put calls.
     */
    private final Map<String, Object> data = new LinkedHashMap<>();
    private String json;

    public BridgeMessage(String method) {
        this.method = method;
    }

    public BridgeMessage put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    /** Fixes the message as {"method": ..., "data": {...}}. */
    public BridgeMessage build() {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("method", method);
        message.put("data", new JSONObject(data));
        // The string is a snapshot, so later puts show only after build() runs again. For method
        // m, put("param","p").put("modal",1) gives {"method":"m","data":{"param":"p","modal":1}}.
        json = new JSONObject(message).toString();
        return this;
    }

    /** The built JSON that goes to the page. */
    @Override
    public String toString() {
        // Before build() runs, this returns only the method name.
        return json != null ? json : method;
    }
}
