package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

import java.util.ArrayList;

import com.didi.common.navigation.data.RouteItem;

/**
 * 接收Common的路线保存回调
 */
public interface NavigationSaveListener {

    /**
     * 接收批量路线数据
     *
     * @param processedNodes
     *            路线数据
     * @param routeId
     *            路线id
     */
    void onSaveRoute(ArrayList<RouteItem> processedNodes, String routeId);

    /**
     * 开始保存路线
     */
    void onSaveStart();
}
