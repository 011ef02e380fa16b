/*
 * Fallback handler: handle only logs and returns false, meaning the method was not handled, and
 * onClose only logs.
 */
package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

import com.ralterix.dfbasesdk.utils.LogUtils;

import org.json.JSONObject;

/**
 * web回调处理侦听器的一个空实现.
 */
public class NoOpBridgeHandler implements BridgeHandler {
    @Override
    public boolean handle(String method, JSONObject param) {
        LogUtils.d("do nothing...");

        return false;
    }

    @Override
    public void onClose() {
        LogUtils.d("do nothing...");
    }
}
