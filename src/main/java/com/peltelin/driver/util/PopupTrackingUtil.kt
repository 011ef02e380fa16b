/*
 * Forwards to TraceUtil.trace, which copies the params and adds the code.
 */
package com.peltelin.driver.util

/**
 * Traces a popup event with the track params the popup's data carries.
 */
object PopupTrackingUtil {
    @JvmStatic
    fun track(event: String, code: Int, trackParams: Map<String, String>?) {
        TraceUtil.trace(event, code, trackParams)
    }
}
