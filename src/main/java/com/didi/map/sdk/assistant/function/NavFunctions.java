/*
 * Groups the string identifiers of assistant functions into navigation, suggestion/recommendation
 * and internal system sets, and decides which identifiers count as valid. isValidFunction accepts
 * every navigation and suggestion identifier plus SHUTDOWN. EXCEPTION, EXCEPTION_NET_UNAVAILABLE,
 * IGNORE and any unknown string return false.
 */
package com.didi.map.sdk.assistant.function;

public class NavFunctions {

    /**
     * 导航类的function
     */
    public static class NaviFunctions {

        // 开始POI推荐
        public static final String POI_START = "navi_poi_func_start";

        // 开始导航
        public static final String FUNC_START = "navi_func_start";

        // 停止导航
        public static final String FUNC_STOP = "navi_func_stop";

        // 开启语音播报
        public static final String VOICE_ON = "navi_voice_on";

        // 关闭语音播报
        public static final String VOICE_OFF = "navi_voice_off";

        // 设置语音播报音量最大
        public static final String VOICE_MAX = "navi_voice_max";

        // 开启eta播报
        public static final String ETA_FUNC_START = "eta_func_start";

        // 开启eda播报
        public static final String EDA_FUNC_START = "eda_func_start";

        // 全览
        public static final String VIEW_FULL = "navi_view_full";

        // 引导视图
        public static final String VIEW_PART = "navi_view_part";

        // 切换2D 3D
        public static final String VIEW_SWITCH = "navi_view_switch";

        // 播报下一条
        public static final String BROADCAST_NEXT = "navi_broadcast_next";

        // 切换路线
        public static final String ROUTE_SWITCH = "navi_route_switch";

        // 位置纠偏
        public static final String POSITION_CORRECT = "navi_position_correct";

        // 打开路况
        public static final String TRAFFIC_ON = "navi_traffic_on";

        // 关闭路况
        public static final String TRAFFIC_OFF = "navi_traffic_off";

        // 切换模式
        public static final String MODE_SWITCH = "navi_mode_switch";

    }

    /**
     * 有关推荐和建议的function
     */
    public static class SuggestionFunctions {

        // 开始路线建议
        public static final String SUG_START = "sug_func_start";

        // 打开建议板
        public static final String SUG_EXA_START = "sug_exa_func_start";

        // 打开推荐板
        public static final String REC_FUNC_START = "rec_func_star";

    }

    /**
     * 用到内部的function
     */
    public static class SystemFunctions {

        /**
         * SHUTDOWN is the only system identifier that isValidFunction accepts.
         */
        public static final String SHUTDOWN = "shutdown";
        /**
         * isValidFunction has no case for this value, so it falls to default and is rejected.
         */
        public static final String EXCEPTION = "exception";
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";

        /**
         * Listed explicitly beside the default branch, so it is rejected just like an unrecognised
         * string.
         */
        public static final String IGNORE = "ignore";

    }

    /**
     * A switch on a String first calls hashCode on it, so a null argument throws
     * NullPointerException instead of returning false.
     */
    public static boolean isValidFunction(String function) {
        // A new function constant must also get a case here; without one, isValidFunction treats
        // it as invalid.
        switch (function) {
            case NaviFunctions.FUNC_START:
            case NaviFunctions.FUNC_STOP:
            case NaviFunctions.VOICE_ON:
            case NaviFunctions.VOICE_OFF:
            case NaviFunctions.VOICE_MAX:
            case NaviFunctions.ETA_FUNC_START:
            case NaviFunctions.EDA_FUNC_START:
            case NaviFunctions.VIEW_FULL:
            case NaviFunctions.VIEW_PART:
            case NaviFunctions.VIEW_SWITCH:
            case NaviFunctions.BROADCAST_NEXT:
            case NaviFunctions.ROUTE_SWITCH:
            case NaviFunctions.POSITION_CORRECT:
            case NaviFunctions.TRAFFIC_ON:
            case NaviFunctions.TRAFFIC_OFF:
            case NaviFunctions.POI_START:
            case NaviFunctions.MODE_SWITCH:
            case SuggestionFunctions.SUG_START:
            case SuggestionFunctions.SUG_EXA_START:
            case SuggestionFunctions.REC_FUNC_START:
            case SystemFunctions.SHUTDOWN:
                return true;
            // IGNORE falls through to default, so for example both "ignore" and "foo" return
            // false.
            case SystemFunctions.IGNORE:
            default:
                return false;
        }
    }
}
