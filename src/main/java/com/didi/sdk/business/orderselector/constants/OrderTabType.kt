/*
 * Lists the order selector's tabs. Each tab's title is looked up from its string resource every
 * time it is read; it is not stored.
 */
package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.toResString

/**
 * The order selector's tabs; title is the tab's text.
 */
enum class OrderTabType(private val titleId: Int) {
    INSTANT_ORDER(R.string.order_tab_instant_order),
    HH_SELECTOR(R.string.order_tab_hh_selector);

    val title: String
        get() = titleId.toResString()
}
