/*
 * Supplies the order selector's tab list, which holds only HH_SELECTOR.
 */
package com.didi.sdk.business.orderselector

import com.didi.sdk.business.orderselector.constants.OrderTabType

class FlavorConfig {

    companion object {

        /**
         * 仅加载 HH_SELECTOR 一个 tab.
         */
        fun getTabs() = listOf(OrderTabType.HH_SELECTOR)
    }

}
