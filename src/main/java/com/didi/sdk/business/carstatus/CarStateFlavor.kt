/*
 * Applies a server reply about online status to the shared CarStatusManager singleton. A
 * successful reply either forces the offline state or copies the online flag, then resets the
 * OnlineStatusTimer timeout and dispatches an action. The return value is whatever that last
 * branch yields.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.OnlineStatusTimer
import com.didi.sdk.foundation.tools.ActionDispatcher

class CarStateFlavor {

    companion object {
        /**
         *处理上下线网络结果
         */
        @JvmStatic
        fun handleGetOnlineResponse(resp: OnlineStateServiceProvider.GetOnlineStatusResponse?): Any? {
            // Yields null without touching any state when resp is null, errno is not 0, or data is
            // null.
            return resp?.takeIf { it.errno == 0 }
                    ?.data
                    ?.let { data ->
                        val instance = CarStatusManager.getInstance()
                        // needOffline == 1 wins over isOnline, so a reply with both set to 1 still
                        // goes through setState with STATUS_OFF.
                        if (data.needOffline == 1) {
                            instance.setState(false, CarStatusManager.STATUS_OFF, 99, true, false, false)
                        } else {
                            val targetOn = data.isOnline == 1
                            instance.isOn = targetOn
                            // isOffing is read after isOn has been assigned, and both the timeout
                            // and the action name below depend on it.
                            OnlineStatusTimer.getInstance().setTimeout(if (instance.isOffing) 9999 else 10000)
                            // The dispatched payload is 1 when isOnline == 1 and 0 otherwise.
                            ActionDispatcher.dispatch(if (instance.isOffing) "action_start_off_success" else "action_car_status_off") { (if (data.isOnline == 1) 1 else 0) }
                        }
                    }
        }
    }
}
