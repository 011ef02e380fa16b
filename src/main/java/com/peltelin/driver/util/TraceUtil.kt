/*
 * Sends the event with a copy of the params plus the code. Null params send only the code, and a
 * "code" key in params is replaced, so {page=x} with 2 sends {page=x, code=2}.
 */
package com.peltelin.driver.util

import com.didichuxing.omega.sdk.init.OmegaSDK

/**
 * Sends an app trace event to analytics: its code and the given params.
 */
object TraceUtil {
    @JvmStatic
    fun trace(event: String, code: Int, params: Map<String, Any?>?) {
        val attrs = HashMap<String, Any?>(params ?: emptyMap())
        attrs["code"] = code
        OmegaSDK.trackEvent(event, attrs)
    }
}
