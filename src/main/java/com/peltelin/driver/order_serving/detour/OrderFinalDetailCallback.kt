/*
 * Handles the trip-detail network response. On success it speaks any non-empty playTxt through
 * TtsManager, then resets order state through ServingHelper. Otherwise it shows the server's
 * errmsg as a toast.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.business.api.TtsManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.serving.util.ServingHelper
import com.peltelin.driver.util.ToastUtil

class OrderFinalDetailCallback() : NetRequestCallback<NTripDetailResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        ToastUtil.show(response.errmsg)
    }

    override fun onReceiveResponse(id: String?, result: NTripDetailResponse?) {
        // A null result returns silently, with no toast and no state reset.
        if (result == null) {
            return
        }
        // Data with a nonzero errno, or errno 0 without data, falls through to the error toast.
        if (result.data != null && result.errno == 0) {
            if (!StringUtils.isEmpty(result.data.playTxt)) {
                TtsManager.getInstance().speak(result.data.playTxt)
            }
            ServingHelper.resetOrderState(null)
            return
        }
        ToastUtil.show(result.errmsg)
    }
}
