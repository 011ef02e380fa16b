/*
 * Static slot for one ParamsProvider; getService returns null until setService runs, and each set
 * replaces it.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.provider.api.ParamsProvider;

public class AppServiceHolder {
    private static ParamsProvider service;

    public static ParamsProvider getService() {
        return service;
    }

    public static void setService(ParamsProvider s) {
        service = s;
    }
}
