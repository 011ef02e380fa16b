/*
 * Passes the action to BroadcastUtils.sendBroadcast; value is invoked inside the builder, once per
 * dispatch, when the intent is built.
 */
package com.didi.sdk.foundation.tools

/**
 * Tells the app of an action: the app's own broadcast of that action, with its value under
 * EXTRA_VALUE.
 */
object ActionDispatcher {
    const val EXTRA_VALUE = "value"

    @JvmStatic
    fun dispatch(action: String, value: () -> Int) {
        BroadcastUtils.sendBroadcast(action) { it.putExtra(EXTRA_VALUE, value()) }
    }
}
