/*
 * Dialog OK listener that calls doSign with the current parameter's channel id, the fragment's
 * sign type, and its own token and extra data. It does nothing when that parameter is null.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.base.view.dialog.OnOkListener

/**
 * 确认后以当前签约参数继续签约的回调处理器。
 */
internal class TokenSignCallback(
    private val fragment: SignWithUIFragment,
    private val token: String?,
    private val extraData: String?
) : OnOkListener {

    override fun onOk() {
        if (fragment.signParam != null) {
            val param = fragment.signParam!!
            fragment.doSign(param.channelId, fragment.signType, token, extraData)
        }
    }
}
