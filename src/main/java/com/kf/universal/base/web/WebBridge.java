package com.kf.universal.base.web;

/**
 * The bridge object a WebBridgeBinder binds to a web page.
 */
public interface WebBridge {
}
