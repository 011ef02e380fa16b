/*
 * Receives a WebBridge instance through its single bind callback.
 */
package com.kf.universal.base.provider.api;

import com.kf.universal.base.web.WebBridge;

/**
 * 绑定web桥接对象
 */
public interface WebBridgeBinder {
    void bind(WebBridge bridge);
}
