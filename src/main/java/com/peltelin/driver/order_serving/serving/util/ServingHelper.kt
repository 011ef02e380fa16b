/*
 * Drops an order's state from the shared order manager, the same one DetourDialogFragment looks
 * orders up in.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.serving.OrderServingService

object ServingHelper {
    /** Forgets the serving state of order [oid], or of every order when it is null. */
    @JvmStatic
    fun resetOrderState(oid: String?) {
        OrderServingService.getInstance().orderManager.removeOrder(oid)
    }
}
