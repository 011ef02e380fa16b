/*
 * One process-wide slot; @Volatile makes each write visible to the next read on any thread.
 */
package com.kf.universal.base.track

import com.kf.universal.open.param.UniversalPayParams

/**
 * Holds the params of the payment under way, whose order fields go with every tracked event.
 * Null while no payment is under way.
 */
object PayParamsStore {
    @Volatile
    var payParams: UniversalPayParams? = null
}
