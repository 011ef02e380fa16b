package com.didi.sdk.business.orderselector.model

/**
 * What an order list request was sent with.
 */
class RequestEnv
