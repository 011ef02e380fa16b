package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

import com.ralterix.dfbasesdk.webview.BridgeMessage;

/**
 * 回调到web的侦听器.
 */
public interface ResponseListener {
    /**
     * 通知web回调消息.
     * @param message 消息
     */
    void onResponse(BridgeMessage message);
}
