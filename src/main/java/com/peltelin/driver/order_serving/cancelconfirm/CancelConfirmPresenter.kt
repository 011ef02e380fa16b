/*
 * Drives a cancel-confirmation fragment. cancelOrder passes a non-null order id to
 * ServingUtil.cancelOrder, with both remaining arguments null. handlerReceiver maps broadcast
 * actions to closing the fragment. Cancellation by the driver or the passenger, and the
 * serial-view action, close it every time. The modify-destination, safety-tips and
 * passenger-destination-change actions close it only when the order manager still finds the order
 * id they carry.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.util.ServingUtil

class CancelConfirmPresenter(context: Context?, arguments: Bundle?) : PresenterGroup<CancelConfirmFragment>(context, arguments) {
    /**
     * A null oid does nothing, and no cancel request is sent.
     */
    fun cancelOrder(oid: String?) {
        oid?.let {
            ServingUtil.cancelOrder(it, null, null)
        }
    }

    /**
     * Null intents, null actions and actions not listed below are ignored.
     */
    fun handlerReceiver(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (action != null) {
                when (action) {
                    "action_order_canceled_by_driver" -> fragment.finish()
                    "action_order_cancel_by_passenger" -> fragment.finish()
                    "action_serial_view_show" -> fragment?.finish()
                    "action_request_modify_destination" -> {
                        // The safe cast means a missing or differently typed "dataModel" extra
                        // gives a null oid, which is still passed to findOrder.
                        val oid = (intent.getSerializableExtra("dataModel") as? RequestModifyDestinationModel)?.oid
                        if (OrderServingService.getInstance().orderManager.findOrder(oid) != null) {
                            fragment.finish()
                        }
                    }
                    "action_show_order_safety_tips" -> {
                        val oid = intent.getStringExtra("params_oid")
                        if (OrderServingService.getInstance().orderManager.findOrder(oid) != null) {
                            fragment.finish()
                        }
                    }
                    "action_destination_modified_by_passenger" -> {
                        val model: ModifyDestinationResultModel? = ModifyDestinationHelper.parseResult(intent)
                        if (OrderServingService.getInstance().orderManager.findOrder(model?.oid) != null) {
                            fragment.finish()
                        }
                    }
                }
            }
        }
    }
}
