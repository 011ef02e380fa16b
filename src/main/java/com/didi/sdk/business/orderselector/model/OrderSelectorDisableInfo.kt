package com.didi.sdk.business.orderselector.model

/**
 * Why the order selector may not fetch orders.
 */
class OrderSelectorDisableInfo
