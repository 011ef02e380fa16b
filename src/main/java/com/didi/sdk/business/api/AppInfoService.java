package com.didi.sdk.business.api;

import com.peltelin.driver.AppConfig;

/**
 * The app's own information. The biz type starts as the app's configured biz id and may be
 * changed, or cleared to null, by the business that runs.
 */
public class AppInfoService {
    private static final AppInfoService INSTANCE = new AppInfoService();

    private volatile Integer bizType = Integer.valueOf(AppConfig.BIZ_ID);

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }
}
