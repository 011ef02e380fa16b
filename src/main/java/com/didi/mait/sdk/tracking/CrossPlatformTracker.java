/*
 * Reports engine metrics through the cross-platform EngineTracker. Each public method builds a
 * fresh EngineInfo for the given app and engine version and sends one record. The three stage
 * methods send a fixed common indicator with the error code as text. trackItem sends a named,
 * URL-tagged item instead.
 */
package com.didi.mait.sdk.tracking;

import com.didi.crossplatform.track.EngineTracker;
import com.didi.crossplatform.track.model.EngineInfo;
import com.didi.crossplatform.track.model.EngineItem;

public class CrossPlatformTracker {

    /**
     * Each tracker call gets its own EngineInfo with a fixed engine name, so callers only supply
     * the app id and engine version.
     */
    private static EngineInfo createEngine(String appId, String engineVersion) {
        EngineInfo e = new EngineInfo();
        e.engineName = "Hummer";
        e.appId = appId;
        e.engineVersion = engineVersion;
        return e;
    }

    public static void trackUpdateConfig(String appId, String engineVersion, boolean success, int errcode, long duration) {
        new EngineTracker(createEngine(appId, engineVersion))
                .trackIndicator(EngineItem.CommonIndicator.UPDATE_CONFIG, success, String.valueOf(errcode), duration);
    }

    public static void trackDownloadBundle(String appId, String engineVersion, boolean success, int errcode, long duration) {
        new EngineTracker(createEngine(appId, engineVersion))
                .trackIndicator(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, success, String.valueOf(errcode), duration);
    }

    public static void trackUnzipBundle(String appId, String engineVersion, boolean success, int errcode, long duration) {
        new EngineTracker(createEngine(appId, engineVersion))
                .trackIndicator(EngineItem.CommonIndicator.UNZIP_BUNDLE, success, String.valueOf(errcode), duration);
    }

    /**
     * Unlike the indicator methods, this fills an EngineItem by hand; the int error code is stored
     * as its decimal text, so 0 becomes "0".
     */
    public static void trackItem(String appId, String engineVersion, String name, String url, boolean success, int errcode, long duration) {
        EngineItem item = new EngineItem();
        item.name = name;
        item.url = url;
        item.success = success;
        item.duration = duration;
        item.errorCode = String.valueOf(errcode);

        new EngineTracker(createEngine(appId, engineVersion)).trackItem(item);
    }
}
