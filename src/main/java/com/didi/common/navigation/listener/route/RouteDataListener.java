/*
 * Callback that hands a list of route nodes to its receiver.
 */
package com.didi.common.navigation.listener.route;

import java.util.List;

import com.didi.common.navigation.data.RouteNode;

public interface RouteDataListener {
    void onRouteDataReceived(List<RouteNode> nodes);
}
