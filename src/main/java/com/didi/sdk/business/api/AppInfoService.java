/*
 * One shared instance; getBizType reads AppConfig.BIZ_ID on each call and returns it as an
 * Integer.
 */
package com.didi.sdk.business.api;

import com.peltelin.driver.AppConfig;

/**
 * The app's own information: the biz type is the app's configured biz id.
 */
public class AppInfoService {
    private static final AppInfoService INSTANCE = new AppInfoService();

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public Integer getBizType() {
        return Integer.valueOf(AppConfig.BIZ_ID);
    }
}
