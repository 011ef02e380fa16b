/*
 * Reads host-supplied params through the ParamsProvider held by AppServiceHolder, and announces a
 * pay page's close with a broadcast kept inside the app. getParam and getCommonParam both look the
 * key up in the same common map.
 */
package com.didi.payment.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kf.universal.base.holder.AppServiceHolder;
import com.kf.universal.base.provider.api.ParamsProvider;

import java.util.HashMap;
import java.util.Map;

/** The params the host registers for the pay modules (ProviderHolder), and the pay pages' close notice. */
public final class PayBaseParamUtil {
    /** Broadcast (to this app only) when a pay page closes. */
    public static final String ACTION_PAGE_CLOSE = "com.didi.payment.action.PAGE_CLOSE";

    private PayBaseParamUtil() {
    }

    /** The token and the host's params; empty while the host has registered none. */
    public static Map<String, Object> getCommonParams(Context context) {
        ParamsProvider provider = AppServiceHolder.getService();
        Map<String, Object> params = provider == null ? null : provider.getParams(context);
        // A missing provider and a null answer both give a new empty map, so writes to it are not
        // kept and every lookup gives null.
        return params == null ? new HashMap<>() : params;
    }

    public static Object getCommonParam(Context context, String key) {
        return getCommonParams(context).get(key);
    }

    /** A trip param (trip_city_id and the like), which the host registers with the common ones. */
    public static Object getParam(Context context, String key) {
        return getCommonParam(context, key);
    }

    public static void notifyPageClose(Activity activity) {
        // setPackage limits delivery to receivers in this app's own package.
        activity.sendBroadcast(new Intent(ACTION_PAGE_CLOSE).setPackage(activity.getPackageName()));
    }
}
