/*
 * Cancels a handler's work once: it sets the shared cancelled flag, calls cancelStep with null,
 * then has the network manager cancel the header, hot map, location and reward requests.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.NetRequestManager

/** Cancels all in-flight request channels. */
internal class RequestHandlerCancel(
    private val handler: HomeRepository.RequestHandler
) : () -> Unit {
    override fun invoke() = cancelRequests()

    private fun cancelRequests() {
        // Any call after the first returns here without cancelling again.
        if (handler.cancelled.get()) return
        handler.cancelled.set(true)
        handler.cancelStep(null)
        NetRequestManager.getInstance().cancel(handler.headerRequest())
        NetRequestManager.getInstance().cancel(handler.hotMapRequest())
        NetRequestManager.getInstance().cancel(handler.locRequest())
        NetRequestManager.getInstance().cancel(handler.rewardRequest())
    }
}
