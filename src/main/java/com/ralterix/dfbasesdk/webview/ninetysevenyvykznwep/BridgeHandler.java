package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

import org.json.JSONObject;

/**
 * web回调native的侦听器.
 */
public interface BridgeHandler {
    /**
     * 处理web的回调.
     * @param method 方法名称
     * @param param  方法参数
     * @return 是否已处理
     */
    boolean handle(String method, JSONObject param);

    /**
     * web退出时需要调用的方法.
     */
    void onClose();
}
