/*
 * Sends tracking events to OmegaSDK and adds the stored pay parameters to each event whenever
 * PayParamsStore holds them.
 */
package com.kf.universal.base.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.base.track.TrackingConstants.ParamKeys;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点统一入口，自动关联通用参数。
 */
public class EventTracker {
    public static void trackEvent(String eventName) {
        // Passes a null map, so the event gets attributes only when pay params are stored.
        trackEvent(eventName, null);
    }

    /**
     * 自动关联通用参数信息。
     */
    public static void trackEvent(String eventName, Map<String, Object> map) {
        UniversalPayParams params = PayParamsStore.INSTANCE.getPayParams();
        // Without stored params the caller's map is forwarded untouched, possibly as null.
        if (params != null) {
            if (map == null) {
                // A new map is created only when there are attributes to add; a map passed by the
                // caller is changed in place.
                map = new HashMap<>();
            }
            map.put(ParamKeys.BUSINESS_ID, params.bid);
            map.put(ParamKeys.ORDER_ID, params.oid);
            map.put(ParamKeys.ORDER_STATUS, params.orderStatus);
            map.put(ParamKeys.CAR_LEVEL, params.carLevel);
            // Prepay orders always report source 1; other orders report the stored source value.
            map.put(ParamKeys.SOURCE, params.isPrepay ? 1 : params.source);
        }
        OmegaSDK.trackEvent(eventName, map);
    }

}
