package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

import com.didi.common.navigation.data.RouteInfo;

/**
 * 对接Map的导航事件
 */
public interface NavigationActionListener {

    /**
     * 无参数回调
     */
    void onAction();

    /**
     * 带消息的回调
     *
     * @param info
     *            携带的消息
     */
    void onActionWithMessage(RouteInfo info);
}
