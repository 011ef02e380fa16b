/*
 * Reads remote toggles through ToggleServiceProvider to tune location reporting: whether
 * collection filtering is on, how many points each upload carries, the maximum location age and
 * whether billing info includes the phone. No state is cached, so every call queries the toggle
 * service again and results can change between calls. The Apollo class holds toggle and parameter
 * names as constants.
 */
package com.didi.business.location_report

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ToggleServiceProvider

class LocationReportFlavor {
    companion object {
        const val ACTION_UPLOAD_BASIC_COLLECT_INFO = "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO"
        const val ACTION_UPLOAD_COLLECT_INFO = "HH_ACTION_UPLOAD_COLLECT_INFO"


        @JvmStatic
        fun isCollectStatusFilterEnable(): Boolean {
            return ToggleServiceProvider.getInstance().getToggle("hhdriver_collect_filter_switch").isEnabled()
        }

        @JvmStatic
        fun getPointCountForEachUpload(): Int {
            // Stays 500 when the toggle is null, disabled or has no experiment, and the
            // "upload_max" parameter also defaults to 500.
            var count = 500
            val toggle = ToggleServiceProvider.getInstance().getToggle("driver_upload_location_max_number")
            if (toggle != null && toggle.isEnabled()) {
                val experiment = toggle.getExperiment()
                if (experiment != null) {
                    count = experiment.getParam(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX, 500)
                }
            }
            return count
        }

        @JvmStatic
        fun getMaxLocAgeInSeconds(): Int {
            val toggle = ToggleServiceProvider.getInstance().getToggle("hhdriver_location_report_validate")
            // A disabled toggle is mapped to null, so both that case and a missing experiment or
            // parameter fall through to Int.MAX_VALUE.
            val experiment = (if (toggle.isEnabled()) toggle else null)?.getExperiment()
            return experiment?.getParam("loc_age_v2", Int.MAX_VALUE) ?: Int.MAX_VALUE
        }

        @JvmStatic
        fun shouldAppendPhoneInBillInfo(): Boolean {
            return ToggleServiceProvider.getInstance().getToggle("hhdriver_location_reporter_billing_no_phone").isEnabled()
        }

        @JvmStatic
        fun getBizType(): Int? {
            // The nullable biz type from AppInfoService is passed through unchanged.
            return AppInfoService.getInstance().getBizType()
        }

        @JvmStatic
        fun getCarLevel(): Int {
            return 0
        }

        @JvmStatic
        fun getStateExt(): Int {
            return 0
        }
    }

    /**
     * Only DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX is referenced above; the accessors pass
     * the other names as matching string literals.
     */
    class Apollo {
        companion object {
            /**
             *采集定位点相关
             * hhdriver_collect_filter_switch: 司机采集定位点页开关
             * driver_upload_location_max_number 司机上传定位点页上传条数
             */
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number"
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX = "upload_max"
            const val HHDRIVER_LOCATION_REPORT_VALIDATE = "hhdriver_location_report_validate"
            const val HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE =
                "hhdriver_location_reporter_billing_no_phone"
            const val HHDRIVER_COLLECT_FILTER_SWITCH = "hhdriver_collect_filter_switch"
        }
    }
}
