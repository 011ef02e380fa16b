/*
 * Source-only marker for bubble priority values, whose companion names no-stop as 2 and
 * wait-passenger as 3.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

/**
 * desc : 定义气泡的优先级
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class BubblePriority {
    companion object {
        const val BUBBLE_PRIORITY_NO_STOP = 2
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 3
    }
}
