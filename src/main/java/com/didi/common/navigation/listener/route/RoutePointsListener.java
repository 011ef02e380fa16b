package com.didi.common.navigation.listener.route;

import com.didi.common.map.model.LatLng;

/**
 * All three points arrive in one call, so receivers update them together.
 */
public interface RoutePointsListener {

    /**
     * 点信息更新
     * 
     * @param startPoint
     * @param endPoint
     * @param matchUserPoint
     */
    void onPointsUpdated(final LatLng startPoint, final LatLng endPoint,
            final LatLng matchUserPoint);
}
