/*
 * Wraps three order-server requests sent through NetRequestManager. Cancel and finish wrap the
 * caller's callback so that, on success, a broadcast carrying the order id under params_oid goes
 * out before the caller hears back. On error only the caller is told, and the trip-detail request
 * hands the caller's callback straight through.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ServingManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.peltelin.driver.order_serving.IOrderServingCallbacks
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse

/**
 * The order server's calls for an order in service.
 */
object ServingUtil {

    /** Cancels order [oid] for the driver's [reason]; once cancelled, the app is told and the serving state refreshed. */
    @JvmStatic
    fun cancelOrder(oid: String, reason: String?, callback: NetRequestCallback<BaseNetResponse>?) {
        NetRequestManager.getInstance().sendRequest("order/cancel", mapOf("oid" to oid, "reason" to reason),
                BaseNetResponse::class.java, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, data: BaseNetResponse?) {
                // The broadcast goes first, so receivers such as CancelConfirmFragment's hear of
                // the cancel before the caller's callback runs; the serving state refreshes after
                // it.
                BroadcastUtils.sendBroadcast("action_order_canceled_by_driver") { it.putExtra("params_oid", oid) }
                ServingManager.getInstance().refreshState()
                // The callback may be null, in which case a success only broadcasts and refreshes.
                callback?.onReceiveResponse(id, data)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse) {
                // A failed cancel sends no broadcast and does not refresh the serving state.
                callback?.onReceiveError(id, response)
            }
        })
    }

    /** Ends order [oid]; once ended, the app is told its charge ended. */
    @JvmStatic
    fun finishOrder(oid: String, callback: IOrderServingCallbacks.ITripEndCallback) {
        NetRequestManager.getInstance().sendRequest("order/finish", mapOf("oid" to oid),
                NOrderFinishResponse::class.java, object : NetRequestCallback<NOrderFinishResponse> {
            override fun onReceiveResponse(id: String?, data: NOrderFinishResponse?) {
                // action_end_charge_success goes out before onTravelEnd, and the response handed
                // on may be null.
                BroadcastUtils.sendBroadcast("action_end_charge_success") { it.putExtra("params_oid", oid) }
                callback.onTravelEnd(data)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse) {
                // A failure reaches only the caller, with no broadcast.
                callback.onOrderEndFail(response)
            }
        })
    }

    /**
     * Unlike the two calls above, this sends no broadcast: the caller's callback gets the answer
     * or the error unchanged.
     */
    @JvmStatic
    fun getOrderFinalDetail(oid: String, callback: NetRequestCallback<NTripDetailResponse>) {
        NetRequestManager.getInstance().sendRequest("order/trip_detail", mapOf("oid" to oid),
                NTripDetailResponse::class.java, callback)
    }
}
