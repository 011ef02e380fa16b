/*
 * Names the string keys used to look up driver-side toggle entries, adding them to the key set
 * inherited from BaseToggleKeys. Interface fields are implicitly public static final, so each key
 * is a compile-time constant inlined where it is used. The values mix capital letters, camel case
 * and snake case. Java string equality is case-sensitive, so each key must be copied character for
 * character.
 */
package com.peltelin.driver;

/**
 * Driver toggle keys define.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface DriverKeys extends BaseToggleKeys {
    // Unlike the other keys, this one has no doc comment. Its value embeds camel case in a
    // snake-case name and must be kept exactly as written.
    String MIC_NO_PERMISSION_ALERT_TOGGLE = "driver_microphone_nopermission_alertText_toggle";
    /**
     * 开关数据-public constant .
     */
    String GOING_END_CHARGE_POLICY = "hh_driver_going_endcharge_policy";
    /**
     * 开关数据-public constant .
     */
    String DATA_TEXT_SIMPLE = "Data_Text_simple";
    /**
     * 开关数据-public constant .
     */
    String GS_QUALIFICATION_TEXT_SIMPLE = "GS_Qualification_Text_simple";
    /**
     * 开关数据-public constant .
     */
    String FLOAT_VIEW_TOGGLE = "driver_float_view_toggle";
    /**
     * 开关数据-public constant .
     */
    String H5_ENTRANCE_URL = "h5_entrance_url";
    /**
     * 开关数据-public constant .
     */
    String NO_WRITE_SDCARD_PERMISSION_ALERT = "no_write_sdcard_permission_alertText";
    /**
     * 开关数据-public constant .
     */
    String UPLOAD_URL_CHECK_TOGGLE = "driver_upload_url_check_toggle";
    /**
     * 开关数据-public constant .
     */
    String MAP_BASEMAP_GS_QUALIFICATION = "Map_basemap_GS_Qualification";
    /**
     * 开关数据-public constant .
     */
    String RECOVERY_TRAVEL = "driver_recovery_travel";
    /**
     * 开关数据-public constant .
     */
    String AUDIO_UPLOAD_SERVICE = "driver_android_audio_upload_service";
    /**
     * 开关数据-public constant .
     */
    String NO_PERMISSION_ALERT = "nopermission_alertText";
    /**
     * 开关数据-public constant .
     */
    String ENTRANCE_ACTIVITY = "driver_entrance_activity";
    /**
     * 开关数据-public constant .
     */
    String ENTRY_TIME_SAVE_POWER_MODE = "time_of_entry_save_power_mode";
    /**
     * 开关数据-public constant .
     */
    String ORDER_SERVING_FINISH = "driver_order_serving_finish";
    /**
     * 开关数据-public constant .
     */
    String START_TARGET_ACTIVITY = "driver_start_target_activity";
    /**
     * 开关数据-public constant .
     */
    String CHECK_LOCATION_PERMISSION_TOGGLE = "driver_check_location_permission_toggle";
}
