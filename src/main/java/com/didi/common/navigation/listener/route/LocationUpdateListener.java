package com.didi.common.navigation.listener.route;

import com.didi.common.map.model.LatLng;

/**
 * 定位更新监听
 */
public interface LocationUpdateListener {

    /**
     * 定位更新
     * 
     * @param bearing
     * @param point
     * @param accuracy
     */
    void onLocationUpdated(final float bearing, final LatLng point,
            final boolean accuracy);
}
