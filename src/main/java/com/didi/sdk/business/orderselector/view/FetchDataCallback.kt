/*
 * Declares the callbacks through which an order fetch reports how a request went, from start or
 * cancellation to success, failure, network error or an intercept; every callback receives the
 * RequestEnv of the request it concerns.
 */
package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorSpeedInterceptInfo
import com.didi.sdk.business.orderselector.model.RequestEnv

/**
 * 订单数据获取回调
 */
interface FetchDataCallback<T> {
    /**
     * Only the success callback carries order data, typed by T.
     */
    fun onFetchSucceed(reqEnv: RequestEnv, orderInfo: T)
    fun onFetchFail(reqEnv: RequestEnv)
    fun onRequestStart(reqEnv: RequestEnv)
    fun onRequestCancelled(reqEnv: RequestEnv)
    fun onNetworkError(reqEnv: RequestEnv)
    /**
     * Shares the OrderSelectorSpeedInterceptInfo type with onOverSpeeding.
     */
    fun onFailedToAcquireSpeed(reqEnv: RequestEnv, speedInterceptInfo: OrderSelectorSpeedInterceptInfo)
    fun onStartOffIntercept(reqEnv: RequestEnv, interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse)
    fun onDisallow(reqEnv: RequestEnv, disallowInfo: OrderSelectorDisableInfo)
    fun onOverSpeeding(reqEnv: RequestEnv, speedInterceptInfo: OrderSelectorSpeedInterceptInfo)

}
