package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

import java.util.ArrayList;

import com.didi.common.navigation.data.RouteItem;

/**
 * 导航状态控制类
 */
public interface NavigationController {

    /**
     * 暂停导航状态
     */
    void onPause();

    /**
     * 恢复导航状态
     */
    void onResume();

    /**
     * 停止导航状态
     */
    void onStop();

    /**
     * 启动导航状态
     */
    void onStart();

    /**
     * 切换到规划路线状态
     *
     * @param processedNodes
     *            规划得到的路线点信息
     * @param routeId
     *            路线id
     */
    void onStartWithRoute(ArrayList<RouteItem> processedNodes, String routeId);

    /**
     * 路线更新回调
     *
     * @param processedNodes
     *            路线数据
     * @param currentRouteId
     *            路线id
     */
    void onRouteUpdate(ArrayList<RouteItem> processedNodes, String currentRouteId);
}
