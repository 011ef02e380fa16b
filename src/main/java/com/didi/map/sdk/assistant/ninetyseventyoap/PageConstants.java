/*
 * Holds the string identifiers of map pages: main, navigation, recommendation, suggestion, and
 * three self-driving or self-navigation pages. NONE means that no page is current. The class
 * defines constants only.
 */
package com.didi.map.sdk.assistant.ninetyseventyoap;

public class PageConstants {
    // 地图主页面
    public static final String MAIN_PAGE = "main_page";

    // 导航页面
    public static final String NAVI_PAGE = "navi_page";

    // 推荐的页面
    public static final String REC_PAGE = "rec_page";

    // 建议的页面
    public static final String SUG_PAGE = "sug_page";

    public static final String SELF_DRIVING_REPORT = "self_driving_report";

    public static final String SELF_NAVIGATION_QUICKSETTINGS = "self_navigation_quicksettings";

    public static final String SELF_NAVIGATION_REPORT = "self_navigation_report";

    // 当前没有页面
    public static final String NONE = "none";

}
