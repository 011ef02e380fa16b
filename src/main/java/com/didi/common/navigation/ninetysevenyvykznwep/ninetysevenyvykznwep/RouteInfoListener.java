package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

import com.didi.common.navigation.data.RouteDetail;

/**
 * 接收Common的路线信息数据回调
 */
public interface RouteInfoListener {

    /**
     * 返回路线信息数据
     *
     * @param info
     *            路线信息数据
     */
    void onRouteInfo(RouteDetail info);
}
