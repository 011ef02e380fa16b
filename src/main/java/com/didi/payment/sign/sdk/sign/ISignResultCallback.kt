package com.didi.payment.sign.sdk.sign

/**
 * 签约结果监听器接口。
 */
interface ISignResultCallback {
    /**
     * 签约成功回调。
     */
    fun onSignSuccess()
}
