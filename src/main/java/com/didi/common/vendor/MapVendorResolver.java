/*
 * Picks which map vendor an app uses, keyed on the host application's package name, and reads a
 * few feature switches from Apollo toggles. resolveVendor compares the package name against a
 * fixed set of known packages, in some cases gated further by a remote toggle, and otherwise
 * returns the caller's vendor unchanged. The other static methods each read one toggle on every
 * call and keep no state, so their results follow the current toggle values.
 */
package com.didi.common.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.IToggle;

public class MapVendorResolver {

    /**
     * Matched as a substring of the package name, not as a whole name, so it also covers packages
     * not listed below.
     */
    private static final String DIDIGLOBAL_NAME = "didiglobal";

    private static final String DIDI_NAME = "didi";

    private static final String TENCENT_NAME = "tencent";

    private static final String APP99_PAX_PACKAGE = "com.app99.pax";

    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";

    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";

    private static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";

    private static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";

    private static final String DIDIGLOBAL_DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";

    private static final String DIDICHUXING_PROVIDER_PACKAGE = "com.didichuxing.provider";

    /**
     * Toggle key consulted only for the provider package; when on, DIDI overrides the passed
     * vendor.
     */
    private static final String SOFA_DRIVER_MAP_KEY = "sofa_driver_didi_map";

    private static final String HUAXIAOZHU_DRIVER_PACKAGE = "com.huaxiaozhu.driver";

    private static final String HUAXIAOZHU_RIDER_PACKAGE = "com.huaxiaozhu.rider";

    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";

    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";

    private static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";

    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";

    private static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";

    private static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";

    private static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";

    private static final String MAP_TYPE_TOGGLE_KEY = "didimap_android_map_type_toggle";

    private static final String NEW_MAP_TYPE_TOGGLE_KEY = "didimap_android_new_map_type_toggle";

    private static final String NAVI_FEATURE_TOGGLE_KEY = "didimap_android_hwi_navi_feature_toggle";

    private static final String NAVI_FEATURE = "NAVI_FEATURE";

    private static final String NAVI_BOBAO_TOGGLE_KEY = "didimap_android_hwi_navi_bobao_toggle";

    private static final String HAWAII_GOOGLE_TILE_TOGGLE_KEY = "hawaii_show_google_tile_toggle";

    private static final String PASSENGER_MAPTYPE_TOGGLE_KEY = "didimap_android_passenger_maptype_toggle";

    private static final String PSGER_NEW_MAPTYPE_TOGGLE_KEY = "didimap_android_psger_new_maptype_toggle";

    private static final String MAP_TYPE_KEY = "map_type";

    public MapVendorResolver() {
    }

    /**
     * 根据应用包名和开关选择地图厂商
     * 
     * @param vendor
     * @return
     */
    public static MapVendor resolveVendor(MapVendor vendor, Context context) {
        // Stays empty when there is no context or application context; then no branch below
        // matches (indexOf gives -1) and the passed vendor is returned as is.
        String packageName = "";

        if (context != null && context.getApplicationContext() != null) {
            packageName = context.getApplicationContext().getPackageName();
        }

        // For this rider package only GOOGLE passes through; every other vendor, DMAP_ONLY
        // included, is mapped to DIDI.
        if (packageName.equals(HUAXIAOZHU_RIDER_PACKAGE)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        } else if (packageName.equals(HUAXIAOZHU_DRIVER_PACKAGE)) {
            // Read fresh on each call, so the result follows the current toggle value: on gives
            // TENCENT, off gives DIDI.
            boolean useTencentMap = com.didichuxing.apollo.sdk.Apollo.getToggle(NEW_MAP_TYPE_TOGGLE_KEY).allow();
            if (useTencentMap) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (DIDICHUXING_PROVIDER_PACKAGE.equals(packageName)) {
            boolean useDidiMap = com.didichuxing.apollo.sdk.Apollo.getToggle(SOFA_DRIVER_MAP_KEY).allow();
            if (useDidiMap) {
                return MapVendor.DIDI;
            } else {
                return vendor;
            }
        } else if (APP99_PAX_PACKAGE.equals(packageName)) {
            // The branches from here on return a fixed vendor per exact package name and ignore
            // the passed vendor; the first match in this order wins.
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(packageName)) {
            return MapVendor.DIDI;
        } else if (DIDIGLOBAL_DRIVER_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_GLOBAL_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (DIDIGLOBAL_DRIVER_AU_PACKAGE.equals(packageName)) {
            return MapVendor.GOOGLE;
        } else if (packageName.indexOf(DIDIGLOBAL_NAME) > 0) {
            // Reached only after every exact name above fails. indexOf must be above zero, so
            // "x.didiglobal.y" (index 2) gives GOOGLE, while a name that starts with "didiglobal"
            // gives 0 and falls through.
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(packageName)) {
            // Checked after the substring test; this name contains no "didiglobal", so it still
            // reaches here.
            return MapVendor.DIDI;
        }
        // Any unlisted package, or a missing context, keeps the caller's vendor.
        return vendor;
    }

    public static boolean isMapTypeToggleOn() {
        // Returns the toggle's allow() result directly, with no package check.
        return com.didichuxing.apollo.sdk.Apollo.getToggle(MAP_TYPE_TOGGLE_KEY).allow();
    }

    public static String getNaviFeature() {
        IToggle toggle = com.didichuxing.apollo.sdk.Apollo.getToggle(NAVI_FEATURE_TOGGLE_KEY);
        if (toggle.allow()) {
            // Reads the parameter from the toggle's experiment, passing an empty string as the
            // default value, the same value returned when the toggle is off.
            return toggle.getExperiment().getParam(NAVI_FEATURE, "");
        } else {
            return "";
        }
    }

    /**
     * @param context
     * @return
     */
    public static boolean isHawaiiGoogleTileEnabled(Context context) {
        // A null context gives false before any toggle is read.
        if (context == null) {
            return false;
        }
        String packageName = "";
        if (context != null && context.getApplicationContext() != null) {
            packageName = context.getApplicationContext().getPackageName();
        }
        if (packageName.equals(HUAXIAOZHU_RIDER_PACKAGE)) {
            // Only the rider package consults this toggle, through the two-argument getToggle
            // overload with true; every other package gets false.
            return com.didichuxing.apollo.sdk.Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE_KEY, true).allow();
        } else {
            return false;
        }
    }

    public static boolean isDefaultEnabled() {
        // Constant true; no toggle or context is consulted.
        return true;
    }

}
