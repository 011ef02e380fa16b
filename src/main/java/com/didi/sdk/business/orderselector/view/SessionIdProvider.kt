package com.didi.sdk.business.orderselector.view

/**
 * 提供 session id
 */
interface SessionIdProvider {
    /**
     * May return null, so callers must handle a missing session id.
     */
    fun acquireSessionId(): String?
}
