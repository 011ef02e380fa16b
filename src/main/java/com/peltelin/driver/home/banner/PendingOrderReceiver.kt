/*
 * Listens for the running-order result broadcast and hides the pending-order banner when the
 * result extra is -1 or 0. The two constants name the action and extra that senders must use.
 */
package com.peltelin.driver.home.banner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PendingOrderReceiver : BroadcastReceiver() {

    companion object {
        /**
         * 定义行程结果回调常量
         */
        const val ACTION_RUNNING_ORDER_RESULT = "action_running_order_result"
        const val PARAM_RUNNING_ORDER_RESULT = "param_running_order_result"
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            // A missing extra reads as 0, so it also dismisses. Any other value does nothing.
            ACTION_RUNNING_ORDER_RESULT ->
                when (intent?.getIntExtra(PARAM_RUNNING_ORDER_RESULT, 0)) {
                    -1, 0 -> {
                        // 关闭有一行程提示
                        HomeBanner.dismissPendingOrder()
                    }
                }
        }

    }

}
