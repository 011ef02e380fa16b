/*
 * Until analyticsHandler is set, or after it is set back to null, every message and exception goes
 * to the platform log under the CACasper tag.
 */
package com.didi.casper.core.base.protocol

import android.util.Log

/**
 * Casper's logs: through the host's analytics handler once it is handed in, else to the platform log.
 */
object CACasperLogger {
    private const val TAG = "CACasper"
    var analyticsHandler: CACasperAnalyticsHandlerProtocol? = null

    fun log(message: String) {
        // The ?: fallback runs only when the handler is null, because the handler's calls return
        // Unit, which is never null.
        analyticsHandler?.logInfo(message) ?: Log.i(TAG, message)
    }

    fun logException(e: Throwable) {
        analyticsHandler?.logE(e) ?: Log.e(TAG, e.message, e)
    }
}
