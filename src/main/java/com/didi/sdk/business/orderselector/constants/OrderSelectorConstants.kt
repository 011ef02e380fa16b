/*
 * Gathers the order selector's fixed settings in one companion object: refresh, reminder and alert
 * windows in seconds, paging defaults, default filter values, two localized description texts and
 * a server error code. Only the two description strings are not compile-time constants.
 */
package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.toResString

class OrderSelectorConstants {
    companion object {
        /**
         * 订单列表自动刷新的时间, 单位是S.
         */
        const val AUTO_REFRESH_DURATION_IN_SECOND = 30L
        /**
         * 抢单音提醒时间窗, 单位是S.
         */
        const val GRAB_NOTICE_DURATION_IN_SECONDS = 80

        /**
         * 关闭提醒的时间阈值, 单位是S.
         */
        const val CLOSE_ALERT_THRESHOLD_IN_SECOND = 180L

        /**
         * 列表的翻页请求每页的数据量.
         */
        const val DEFAULT_PAGING_SIZE = 5

        /**
         * 默认的翻页请求的页数.
         */
        const val DEFAULT_PAGING_INDEX = 0

        const val DEFAULT_DIFF_ON_MODIFY_TIME = 1800

        /**
         * 抢单的默认距离上限.
         */
        const val DEFAULT_DISTANCE_LIMIT = 10

        const val DEFAULT_PASSING_DEGREE_ON_NO_GRAB = 30

        const val DEFAULT_SELECTED_PASSING_DEGREE = 0

        const val DEFAULT_SELECTED_TIME_RANGE = 3000

        const val DEFAULT_RESERVE_TIME = 0L

        const val DEFAULT_ORDER_SORT_TYPE = -1
        /**
         * Both description strings are read from resources once, when the companion is first
         * initialized, so later locale changes do not update them.
         */
        val AUTO_REFRESH_DESC: String = R.string.auto_refresh_desc.toResString()

        val CLOSE_ALERT_DESC: String = R.string.order_selector_close_notice_desc.toResString()

        class ErrorNo {
            companion object {
                /**
                 * 表示orderId预约单详情无效.
                 */
                const val RESPONSE_ILLEGAL_RESERVE_ORDER_DETAIL = 505122
            }
        }
    }
}
