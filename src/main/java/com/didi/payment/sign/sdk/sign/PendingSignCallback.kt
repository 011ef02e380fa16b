/*
 * Dialog OK listener that resubmits the fragment's current sign parameter through submitSign when
 * confirmed; if that parameter is null, confirming does nothing.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.base.view.dialog.OnOkListener

/**
 * 确认后重新提交签约的回调处理器。
 */
internal class PendingSignCallback(
    private val fragment: SignWithUIFragment
) : OnOkListener {

    override fun onOk() {
        if (fragment.signParam != null) {
            val param = fragment.signParam!!
            fragment.submitSign(param)
        }
    }
}
