/*
 * Handles both dialog outcomes for an intercept returned with a set-online reply. Accepting an
 * intercept of type 1 also sets ServiceHub's online action to the offline action.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.ServiceHub

internal class NewInterceptCallback(val interceptData: OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {

    override fun onAccess(dialogOrderId: String?, response: Any?, key: String?) {
        if (interceptData.type == 1) {
            ServiceHub.getInstance().setOnlineAction(OnlineStateServiceProvider.OnlineActionType.getOfflineAction())
        }
        // Both onAccess and onRefuse clear the intercepting flag, and here it is cleared after any
        // offline action has been set.
        InterceptState.setIntercepting(false)
    }

    override fun onRefuse(dialogOrderId: String?, response: Any?, key: String?) {
        InterceptState.setIntercepting(false)
    }
}
