/*
 * Sends analytics events through OmegaSDK. Plain events get the passenger and city ids from the
 * common payment params, and pay channel ids are mapped to bind error events.
 */
package com.didi.payment.sign.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class SignTracker {


    public static void trackEvent(Context context, String eventId) {
        trackEventWithParams(context, eventId, new HashMap<String, Object>());
    }

    /**
     * Writes into the caller's map, so passenger_id and city_id overwrite any values the caller
     * set, and the map must accept put.
     */
    public static void trackEventWithParams(Context context, String eventId, Map<String, Object> value) {
        Map params = PayBaseParamUtil.getCommonParams(context);
        value.put(TrackingKeys.ParamKeys.PASSENGER_ID, params.get("uid"));
        value.put(TrackingKeys.ParamKeys.CITY_ID, params.get("city_id"));
        OmegaSDK.trackEvent(eventId, value);
    }

    /**
     * Bind error events carry only errMsg and do not get the passenger and city params.
     */
    public static void trackBindError(int channelId, String errMsg) {
        String eventKey = null;
        // Only these pay channels report a bind error event
        switch (channelId) {
            case 134:
                eventKey = TrackingKeys.EventKeys.ALIPAY_BIND_ERROR;
                break;
            // Channels 133 and 194 share one event key.
            case 133:
                eventKey = TrackingKeys.EventKeys.WECHAT_BIND_ERROR;
                break;
            case 194:
                eventKey = TrackingKeys.EventKeys.WECHAT_BIND_ERROR;
                break;
        }
        // Any other channel leaves eventKey null, which TextUtils.isEmpty treats as empty, so
        // nothing is sent.
        if (!TextUtils.isEmpty(eventKey)) {
            Map<String, Object> value = new HashMap<String, Object>();
            value.put("errMsg", errMsg);
            OmegaSDK.trackEvent(eventKey, "", value);
        }
    }
}
