/*
 * Holds the prefix string for order selector log lines.
 */
package com.didi.sdk.business.orderselector.constants

object Constant {

    const val SELECTOR_LOG_TAG = "[new order selector] "
}
