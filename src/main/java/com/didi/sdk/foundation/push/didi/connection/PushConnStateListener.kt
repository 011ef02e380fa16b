/*
 * Declares the callback that push connection code uses to report errors by integer code.
 */
package com.didi.sdk.foundation.push.didi.connection

/**
 * Listens to the push connection's state; [Callback] hears its errors by code.
 */
interface PushConnStateListener {

    interface Callback {
        fun onError(code: Int)
    }
}
