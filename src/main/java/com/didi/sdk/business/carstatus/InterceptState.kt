/*
 * Holds one volatile flag, set and read from any thread, that makes CarStatusManager ignore switch
 * requests while an intercept dialog is open.
 */
package com.didi.sdk.business.carstatus

/**
 * Whether an intercept dialog is waiting for the driver's choice; no switch is sent meanwhile.
 */
internal object InterceptState {
    @Volatile
    private var intercepting = false

    fun setIntercepting(value: Boolean) {
        intercepting = value
    }

    fun isIntercepting(): Boolean = intercepting
}
