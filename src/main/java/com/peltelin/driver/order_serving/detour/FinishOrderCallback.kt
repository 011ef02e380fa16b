/*
 * Handles the trip-end result for a DetourDialogFragment. A successful response navigates to the
 * serial or order page, refreshes serving state and dismisses the dialog. A failure only refreshes
 * state.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.business.api.ServingManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.IOrderServingCallbacks
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse

class FinishOrderCallback(private val fragment: DetourDialogFragment) : IOrderServingCallbacks.ITripEndCallback {
    override fun onTravelEnd(model: NOrderFinishResponse?) {
        // A null model, null data or nonzero errno changes nothing: the dialog stays open and
        // state is not refreshed.
        if (model != null && model.data != null && model.errno == 0) {
            if (StringUtils.isEmpty(fragment.orderInfo?.serialOid)) {
                fragment.gotoSerialPage()
            } else {
                fragment.gotoOrderPage(fragment.orderInfo?.mOrderId!!)
            }
            ServingManager.getInstance().refreshState()
            fragment.dismiss()
        }
    }

    override fun onOrderEndFail(nBaseResponse: BaseNetResponse) {
        ServingManager.getInstance().refreshState()
    }
}
