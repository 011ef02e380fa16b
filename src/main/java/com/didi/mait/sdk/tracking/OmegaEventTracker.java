/*
 * Sends SDK lifecycle events (init, local install, remote install, load, relaunch) both to the
 * per-app listener in EventDispatcher and to OmegaSDK.trackEvent. Each method fills a fresh map
 * keyed by the constants below and dispatches it locally first. It then hands the same map object
 * to the analytics call, so a listener that changes the map changes what is tracked. Event names
 * share the SDK_TAG prefix, e.g. tech_mait_sdk_load.
 */
package com.didi.mait.sdk.tracking;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaEventTracker {

    /**
     * Prefix for every event name here; StatReporter keeps its own copy of the same value.
     */
    public static final String SDK_TAG = "tech_mait_sdk";
    public static final String INIT_EVENT = SDK_TAG + "_init";
    public static final String LOCAL_INSTALL_EVENT = SDK_TAG + "_local_install";
    public static final String REMOTE_INSTALL_EVENT = SDK_TAG + "_remote_install";
    public static final String LOAD_EVENT = SDK_TAG + "_load";
    public static final String RELAUNCH_EVENT = SDK_TAG + "_relaunch";

    /**
     * Keys of the event data map; listeners and OmegaSDK receive values under these names.
     */
    public static final String APP_ID_KEY = "app_id";
    public static final String APP_VERSION_KEY = "app_version";
    public static final String TIME_COST_KEY = "time_cost";
    public static final String ERROR_CODE_KEY = "error_code";
    public static final String OLD_CONFIG_KEY = "old_config";
    public static final String CUR_CONFIG_KEY = "cur_config";
    public static final String ASSETS_DIR_KEY = "assets_dir";
    public static final String IS_LAST_APP_CRASH_KEY = "is_last_app_crash";
    public static final String URL_KEY = "url";
    public static final String IS_SUCCEED_KEY = "is_succeed";
    public static final String IS_MANDATORY_KEY = "is_mandatory";
    public static final String ENV_KEY = "env";

    public static void trackInit(String appId, String nativeVersion, boolean isLastAppCrash) {
        Map<String, Object> data = new HashMap<>();
        data.put(APP_ID_KEY, appId);
        data.put(APP_VERSION_KEY, nativeVersion);
        data.put(IS_LAST_APP_CRASH_KEY, isLastAppCrash);
        // dispatch event
        EventDispatcher.dispatchEvent(appId, INIT_EVENT, data);
        // track event
        OmegaSDK.trackEvent(INIT_EVENT, data);
    }

    public static void trackLocalInstall(
            String appId, String assetsDir, boolean isLastAppCrash,
            BundleConfig oldConfig, BundleConfig curConfig, int errorCode, long timeCost) {
        Map<String, Object> data = new HashMap<>();
        data.put(APP_ID_KEY, appId);
        data.put(ASSETS_DIR_KEY, assetsDir);
        data.put(IS_LAST_APP_CRASH_KEY, isLastAppCrash);
        data.put(ERROR_CODE_KEY, errorCode);
        // Configs are stored as their string form; a null config becomes the text "null" via
        // String.valueOf, not a null value.
        data.put(OLD_CONFIG_KEY, String.valueOf(oldConfig));
        // When no new config was produced, the old config is reported as current as well, so both
        // fields match.
        data.put(CUR_CONFIG_KEY, String.valueOf(curConfig != null ? curConfig : oldConfig));
        data.put(TIME_COST_KEY, timeCost);
        // dispatch event
        EventDispatcher.dispatchEvent(appId, LOCAL_INSTALL_EVENT, data);
        // track event
        OmegaSDK.trackEvent(LOCAL_INSTALL_EVENT, data);
    }

    public static void trackRemoteInstall(
            String appId, String nativeVersion, BundleConfig oldConfig,
            BundleConfig curConfig, int env, int errorCode, long timeCost) {
        Map<String, Object> data = new HashMap<>();
        data.put(APP_ID_KEY, appId);
        data.put(APP_VERSION_KEY, nativeVersion);
        data.put(ENV_KEY, env);
        data.put(ERROR_CODE_KEY, errorCode);
        data.put(OLD_CONFIG_KEY, String.valueOf(oldConfig));
        data.put(CUR_CONFIG_KEY, String.valueOf(curConfig != null ? curConfig : oldConfig));
        // The value type depends on the case: with a current config it is the Integer isMandatory
        // field, without one it is Boolean false, so readers of this key must accept both types.
        data.put(IS_MANDATORY_KEY, curConfig != null ? (Object) Integer.valueOf(curConfig.isMandatory) : Boolean.valueOf(false));
        data.put(TIME_COST_KEY, timeCost);
        // dispatch event
        EventDispatcher.dispatchEvent(appId, REMOTE_INSTALL_EVENT, data);
        // track event
        OmegaSDK.trackEvent(REMOTE_INSTALL_EVENT, data);
    }

    public static void trackLoad(
            String appId, String url, boolean isLastAppCrash, boolean isSucceed, long timeCost) {
        // Loads without a URL (null or empty) are dropped entirely: neither the listener nor
        // OmegaSDK sees them.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put(APP_ID_KEY, appId);
        data.put(URL_KEY, url);
        data.put(IS_LAST_APP_CRASH_KEY, isLastAppCrash);
        data.put(IS_SUCCEED_KEY, isSucceed);
        data.put(TIME_COST_KEY, timeCost);
        // dispatch event
        EventDispatcher.dispatchEvent(appId, LOAD_EVENT, data);
        // track event
        OmegaSDK.trackEvent(LOAD_EVENT, data);
    }

    /**
     * Carries only the app id; no timing or status is attached.
     */
    public static void trackRelaunch(String appId) {
        Map<String, Object> data = new HashMap<>();
        data.put(APP_ID_KEY, appId);
        // dispatch event
        EventDispatcher.dispatchEvent(appId, RELAUNCH_EVENT, data);
        // track event
        OmegaSDK.trackEvent(RELAUNCH_EVENT, data);
    }
}
