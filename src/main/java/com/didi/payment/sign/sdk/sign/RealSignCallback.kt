/*
 * Sign callback that routes the signing flow's events back to SignWithUIFragment. It shows loading
 * when the flow is pulled up, sends results to handleSignResult, and starts the real sign step on
 * request.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.SignCallback

/**
 * 签约回调处理器 - 处理签约过程中的各种回调事件。
 */
class RealSignCallback internal constructor(
    private val fragment: SignWithUIFragment
) : SignCallback {

    /**
     * 签约流程开始被拉起通知，显示加载提示。
     */
    override fun onPullStart() {
        // No loading is shown while the fragment has no context, because the loading text needs
        // one.
        fragment.context?.let {
            val loadingText = it.getString(R.string.wallet_toast_sign_result_loading)
            fragment.showLoading(loadingText, false)
        }
    }

    /**
     * 签约结果回调。
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param data 签约结果数据
     */
    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        fragment.handleSignResult(errCode, errMsg, data)
    }

    /**
     * 拉起真正的签约流程（未在进行中时）。
     */
    override fun onRealSign() {
        // This guard keeps a second request from starting the real sign while one is already
        // running.
        if (!fragment.isRealSignRunning()) {
            fragment.startRealSign()
        }
    }
}
