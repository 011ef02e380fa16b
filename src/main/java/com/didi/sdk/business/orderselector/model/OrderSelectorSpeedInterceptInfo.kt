package com.didi.sdk.business.orderselector.model

/**
 * A fetch stopped on the driver's speed.
 */
class OrderSelectorSpeedInterceptInfo
