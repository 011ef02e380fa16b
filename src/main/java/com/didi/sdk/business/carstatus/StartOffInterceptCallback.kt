/*
 * Overrides only onAccess, which asks CarStatusManager to refresh. Every other callback keeps the
 * adapter's behaviour.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.CarStatusManager
import com.didi.sdk.business.api.DialogServiceProvider

class StartOffInterceptCallback : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {

    override fun onAccess(dialogOrderId: String?, response: Any?, key: String?) {
        CarStatusManager.getInstance().refresh()
    }

}
