package com.didi.common.navigation.listener.route;

/**
 * Status codes are plain ints. No constants are declared here, so receivers must handle any value.
 */
public interface RouteStatusListener {

    /**
     * 路线信息状态变化
     * 
     * @param status
     * @param desc
     */
    void onStatusChanged(final int status, final String desc);
}
