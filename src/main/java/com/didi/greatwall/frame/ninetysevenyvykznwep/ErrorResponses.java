/*
 * Builds the JSON error payloads handed to scene listeners, each a new object with a single msg
 * text; if the put throws, the object is returned without it.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponses {
    static JSONObject noComponentList(Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("msg", "无可执行的组件列表");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    static JSONObject networkError(Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("msg", "执行过程中，发生网络请求错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    static JSONObject otherError(Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("msg", "其他错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }
}
