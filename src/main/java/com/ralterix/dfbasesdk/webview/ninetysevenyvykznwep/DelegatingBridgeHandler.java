/*
 * Forwards handle and onClose to its delegate field. That field is initialised to a
 * NoOpBridgeHandler, so neither call meets a null.
 */
package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

import org.json.JSONObject;

/**
 * 委托工具类.
 */
public class DelegatingBridgeHandler extends BaseBridgeHandler {

    private BridgeHandler delegate = new NoOpBridgeHandler();

    @Override
    public boolean handle(String method, JSONObject param) {
        return delegate.handle(method, param);
    }

    @Override
    public void onClose() {
        delegate.onClose();
    }
}
