/*
 * Holds one optional ResponseListener. dispatchResponse forwards messages to it and drops them
 * while none is set.
 */
package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

import com.ralterix.dfbasesdk.webview.BridgeMessage;

/**
 * 可设置侦听器的工具基类.
 */
public abstract class BaseBridgeHandler implements BridgeHandler {

    private ResponseListener listener;

    /**
     * 设置侦听器.
     *
     * @param listener 侦听器
     */
    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 分发通告.
     * @param message 消息
     */
    public final void dispatchResponse(BridgeMessage message) {
        // Copied to a local so that a setListener call between the check and the call cannot leave
        // it null.
        ResponseListener current = this.listener;
        if (current != null) {
            current.onResponse(message);
        }
    }
}
