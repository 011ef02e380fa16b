/*
 * Compile-time build constants shared across the app: version identifiers, build-type flags,
 * agreement page addresses, product and platform codes, log file suffixes, theme colours and
 * naming strings. Every field is a static final primitive or string, so the compiler inlines each
 * value into the code that uses it. Changing one therefore needs those callers rebuilt, not just
 * this class.
 */
package com.peltelin.driver;

/**
 * 配置信息.
 */
public final class AppConfig {
    /**
     * 版本名称.
     */
    public static final String VERSION_NAME = "1.22.6";
    /**
     * 编译时间戳.
     */
    public static final String BUILD_TIME = "2023.05.23_09:17:58";
    /**
     * 编译构建类型.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Boolean twin of BUILD_TYPE. Nothing here derives one from the other, so the two must be
     * edited together.
     */
    public static final boolean IS_DEBUG = false;
    /**
     * 编译构建版本号text形式.
     */
    public static final String VERSION_CODE_TEXT =  "140202";
    /**
     * 编译构建版本号int形式.
     */
    public static final int BUILD_VERSION_CODE =  140202;
    /**
     * 包名.
     */
    public static final String PACKAGE_NAME = "com.example.rideshare.driver";
    public static final boolean PATH_CONFIG = false;
    public static final String AGREEMENT_URL = "https://cdn.example/driver/static-res/1281/ag/2023-02-09/9427ec844b17dbafbb6ac7cfac2428c9.html";
    public static final String CAR_AGREEMENT_URL = "https://cdn.example/driver/static-res/1281/ag/2023-02-09/6107193a077daf034994dce3b88650c6.html";
    public static final String LICENCE_URL = "https://cdn.example/driver/static-res/1281/ag/2023-02-09/f5a4ef521eacbb68f6a1068696306e22.html";
    /**
     * Text form of PRODUCT_CODE further down. Both hold the same number and must stay equal.
     */
    public static final String PRODUCT_CODE_TEXT = "1281";
    /**
     * WLOG后缀.
     */
    public static final String WLOG_SUFFIX = ".NINETYSEVEN_WLOG";
    /**
     * LC后缀.
     */
    public static final String LC_SUFFIX = ".NINETYSEVEN_LC";
    /**
     * WL.
     */
    public static final String WL_SUFFIX = ".NINETYSEVEN_WL";
    /**
     * 色彩配置.
     */
    public static final String COLOR_GREEN_LIGHT = "#04B553";
    /**
     * Darker shade paired with COLOR_GREEN_LIGHT. Both are six-digit #RRGGBB hex strings.
     */
    public static final String COLOR_GREEN_DARK = "#009944";
    /**
     * Int twin of PRODUCT_CODE_TEXT.
     */
    public static final int PRODUCT_CODE = 1281;
    /**
     * 名称.
     */
    public static final String MVP_NAME = "hhmvpdriverninetyseven";
    /**
     * 名称.
     */
    public static final String INTERNAL_NAME = "hhinternaldriverninetyseven";
    public static final String DRIVER_KEY = "driver_key";
    /**
     * 微信 app id.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 应用名称.
     */
    public static final String APP_NAME = "示例出行司机端";
    public static final String FLAVOR = "ninetyseven64";
    /**
     * 版本code.
     */
    public static final int VERSION_CODE = 357;
    public static final int PLATFORM_CODE = 8130;
    public static final String SMALL_PRODUCT_CODE_TEXT = "60512";
    public static final String BIZ_ID = "10001";
    /**
     * Int twin of SMALL_PRODUCT_CODE_TEXT two lines up. Keep both equal.
     */
    public static final int SMALL_PRODUCT_CODE = 60512;
    /**
     * Both flags are false compile-time constants, so the compiler can drop any code inside an if
     * guarded by them.
     */
    public static final boolean ENABLE_STRICT_MODE = false;
    public static final boolean LEAK_CANARY =  false;
}
