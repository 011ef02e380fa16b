/*
 * Posts SDK statistics as JSON to a fixed stats endpoint over HTTP. Each report method gathers its
 * event attributes into a map and serializes that map to a JSON string with Gson. It nests that
 * string under "attrs" inside a common parameter map that also carries tracker name, user agent,
 * platform and event name, while buildHeaders adds the content type and referer. Sending happens
 * only when reportFlag equals 1, and every report goes through HttpHelper.post with a null final
 * argument. The version argument is passed to trackerName, statUrl and hostUrl, which return the
 * same constants whatever its value.
 */
package com.didi.mait.sdk.tracking;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报类
 */
public class StatReporter {

    /**
     * Host used both as the base of STAT_URL and as the referer header.
     */
    public static final String HOST_URL = "https://stats.example";
    public static final String HOST_URL_2 = "https://stats.example";
    private static final String STAT_URL = HOST_URL + "/golden/stat";
    private static final String STAT_URL_2 = HOST_URL_2 + "/golden/stat";
    public static final String TRACKER_NAME = "mait_tracker";
    public static final String TRACKER_NAME_COPY = "mait_tracker";
    private static final String SDK_TAG = "tech_mait_sdk";

    /**
     * Short keys of the common parameter map sent as the request body; ATTRS_KEY below holds the
     * nested JSON.
     */
    private static final String PLATFORM_KEY = "ot";
    private static final String PACKAGE_KEY = "pn";
    private static final String UA_KEY = "ua";
    private static final String EVENT_KEY = "e";
    private static final String STATUS_KEY = "status";

    private static final String ATTRS_KEY = "attrs";
    private static final String APP_ID_KEY = "app_id";
    private static final String NATIVE_VERSION_KEY = "native_version";
    private static final String STATIC_VERSION_KEY = "static_version";
    private static final String MODULES_KEY = "modules";
    private static final String URL_KEY = "url";
    private static final String MODULE_ID_KEY = "module_id";
    private static final String MODULE_VERSION_KEY = "module_version";

    /**
     * Event names share the prefix used by OmegaEventTracker, e.g. tech_mait_sdk_init, but this
     * class adds download, current-config and module events.
     */
    private static final String INIT_EVENT = SDK_TAG + "_init";
    private static final String LOCAL_INSTALL_EVENT = SDK_TAG + "_local_install";
    private static final String REMOTE_DOWNLOAD_EVENT = SDK_TAG + "_remote_download";
    private static final String REMOTE_INSTALL_EVENT = SDK_TAG + "_remote_install";
    private static final String CUR_CONFIG_EVENT = SDK_TAG + "_cur_config";
    private static final String LOAD_EVENT = SDK_TAG + "_load";
    private static final String MODULE_INSTALL_EVENT = SDK_TAG + "_module_install";
    private static final String MODULE_DOWNLOAD_EVENT = SDK_TAG + "_module_download";
    private static final String MODULE_CANCEL_INSTALL_EVENT = SDK_TAG + "_module_cancel_install";

    /**
     * Status values this class derives itself; the install methods instead pass the caller's
     * status through unchanged.
     */
    private static final int STATUS_OK = 0;
    private static final int STATUS_FAILED = -1;

    /**
     * Serializes with a new Gson instance on each call; if serialization throws, the exception is
     * swallowed and an empty string is sent as attrs.
     */
    private static String toJson(Object obj) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(obj);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * The referer is the stats host, chosen by hostUrl from the version.
     */
    private static Map<String, String> buildHeaders(int version) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("referer", hostUrl(version));
        return headers;
    }

    /**
     * Returns a fresh mutable map each time, since every caller adds ATTRS_KEY and sometimes
     * URL_KEY to it.
     */
    private static Map<String, Object> buildCommonParams(String event, int version) {
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put(PACKAGE_KEY, trackerName(version));
        // The user agent is read from Mait.userAgent on each call, so a report carries whatever
        // value that field holds at that moment.
        commonParams.put(UA_KEY, Mait.userAgent);
        commonParams.put(PLATFORM_KEY, "android");
        commonParams.put(EVENT_KEY, event);
        return commonParams;
    }

    /**
     * Builds "id:version" pairs joined by commas: modules (3, "1.0") and (5, "2.1") give
     * "3:1.0,5:2.1,", and the trailing comma is then cut to give "3:1.0,5:2.1". A null config, a
     * null module list or an empty list yields an empty string.
     */
    public static String modulesToString(BundleConfig bundleConfig) {
        String str = "";
        if (bundleConfig != null && bundleConfig.modules != null) {
            for (BundleConfig.Module module : bundleConfig.modules) {
                str += String.valueOf(module.id) + ":" + module.version + ",";
            }
        }
        // The guard keeps substring from running on an empty string, where length minus one would
        // be -1 and throw.
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * The init report carries only the app id and native version, with no status field.
     */
    public static void reportInitStatus(String appId, String nativeVersion, int reportFlag, int version) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);

        String attrsStr = toJson(attrs);
        // Attrs are already serialized, so the body holds attrs as a JSON string value, not as a
        // nested object.
        Map<String, Object> commonParams = buildCommonParams(INIT_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    public static void reportLocalInstall(
            String appId, String nativeVersion, BundleConfig oldConfig,
            BundleConfig newConfig, int status, int reportFlag, int version) {
        // statuses -100 and -101 are not reported
        if (status == -100 || status == -101) {
            return;
        }

        // prefer the new config, fall back to the old one
        newConfig = newConfig != null ? newConfig : oldConfig;

        // staticVersion is the chosen config's version, or an empty string when both configs are
        // null.
        String staticVersion = newConfig != null ? newConfig.version : "";

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);
        // The status is the caller's value as given; only -100 and -101 are filtered above.
        attrs.put(STATUS_KEY, status);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(LOCAL_INSTALL_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    public static void reportRemoteDownload(String appId, String nativeVersion, BundleConfig bundleConfig, int reportFlag, int version) {
        // A null config marks the download as failed: status -1 with an empty static version and
        // empty modules; otherwise status is 0.
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";
        int status = bundleConfig == null ? STATUS_FAILED : STATUS_OK;

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);
        attrs.put(MODULES_KEY, modulesToString(bundleConfig));
        attrs.put(STATUS_KEY, status);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(REMOTE_DOWNLOAD_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    public static void reportRemoteInstall(
            String appId, String nativeVersion, BundleConfig oldConfig,
            BundleConfig newConfig, int status, int reportFlag, int version) {
        // A status of -121 is never reported; any other status, including failures, is.
        if (status == -121) {
            return;
        }

        // prefer the new config, fall back to the old one
        newConfig = newConfig != null ? newConfig : oldConfig;

        // With newConfig null and an oldConfig of version "2.0", "2.0" is reported; with both
        // null, an empty string is reported.
        String staticVersion = newConfig != null ? newConfig.version : "";

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);
        // Modules come from the same fallback config as the version, so an install with only an
        // old config lists the old modules.
        attrs.put(MODULES_KEY, modulesToString(newConfig));
        attrs.put(STATUS_KEY, status);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(REMOTE_INSTALL_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    /**
     * Snapshot of the config in use: only the static version is sent, with no status or modules.
     */
    public static void reportCurConfig(String appId, String nativeVersion, BundleConfig bundleConfig, int reportFlag, int version) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(CUR_CONFIG_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    public static void reportLoad(String appId, String nativeVersion, BundleConfig bundleConfig, String url, BundleConfig.Module module, int reportFlag, int version) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";
        // A null module is reported as id 0, an empty version and status -1; any non-null module
        // gives status 0.
        long moduleId = module == null ? 0 : module.id;
        String moduleVersion = module == null ? "" : module.version;
        int status = module == null ? STATUS_FAILED : STATUS_OK;

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);
        attrs.put(MODULE_ID_KEY, moduleId);
        attrs.put(MODULE_VERSION_KEY, moduleVersion);
        attrs.put(STATUS_KEY, status);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(LOAD_EVENT, version);
        // Unlike the other reports, the URL goes in the common parameters beside attrs rather than
        // inside the attrs JSON.
        commonParams.put(URL_KEY, url);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    public static void reportModuleInstall(
            String appId, String nativeVersion, BundleConfig bundleConfig,
            BundleConfig.Module module, int status, int reportFlag, int version) {
        // Same null defaults as reportLoad, but status comes from the caller instead of from
        // whether a module is present.
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";
        long moduleId = module == null ? 0 : module.id;
        String moduleVersion = module == null ? "" : module.version;

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);
        attrs.put(MODULE_ID_KEY, moduleId);
        attrs.put(MODULE_VERSION_KEY, moduleVersion);
        attrs.put(STATUS_KEY, status);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(MODULE_INSTALL_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    /**
     * Takes the static version as a string rather than a config, and derives status from
     * isSuccess: true gives 0, false gives -1.
     */
    public static void reportModuleDownload(
            String appId, String nativeVersion, String staticVersion,
            BundleConfig.Module module, boolean isSuccess, int reportFlag, int version) {
        long moduleId = module == null ? 0 : module.id;
        String moduleVersion = module == null ? "" : module.version;
        int status = isSuccess ? STATUS_OK : STATUS_FAILED;

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);
        attrs.put(MODULE_ID_KEY, moduleId);
        attrs.put(MODULE_VERSION_KEY, moduleVersion);
        attrs.put(STATUS_KEY, status);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(MODULE_DOWNLOAD_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    /**
     * Attrs identify the module only; no status key is sent for cancellations.
     */
    public static void reportModuleCancelInstall(String appId, String nativeVersion, BundleConfig bundleConfig, BundleConfig.Module module, int reportFlag, int version) {
        String staticVersion = bundleConfig != null ? bundleConfig.version : "";
        long moduleId = module == null ? 0 : module.id;
        String moduleVersion = module == null ? "" : module.version;

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(APP_ID_KEY, appId);
        attrs.put(NATIVE_VERSION_KEY, nativeVersion);
        attrs.put(STATIC_VERSION_KEY, staticVersion);
        attrs.put(MODULE_ID_KEY, moduleId);
        attrs.put(MODULE_VERSION_KEY, moduleVersion);

        String attrsStr = toJson(attrs);
        Map<String, Object> commonParams = buildCommonParams(MODULE_CANCEL_INSTALL_EVENT, version);
        commonParams.put(ATTRS_KEY, attrsStr);

        // report only when the flag is 1
        if (reportFlag != 1) {
            return;
        }

        com.didi.mait.sdk.http.HttpHelper.post(statUrl(version), buildHeaders(version), commonParams, null);
    }

    /**
     * Tracker name, stat URL and host URL all ignore version and return their single constant.
     */
    private static String trackerName(int version) {
        return TRACKER_NAME;
    }

    private static String statUrl(int version) {
        return STAT_URL;
    }

    private static String hostUrl(int version) {
        return HOST_URL;
    }
}
