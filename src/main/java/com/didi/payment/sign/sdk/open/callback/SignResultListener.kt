/*
 * Listener interface that reports whether signing succeeded, along with the channel id.
 */
package com.didi.payment.sign.sdk.open.callback

interface SignResultListener {
    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
