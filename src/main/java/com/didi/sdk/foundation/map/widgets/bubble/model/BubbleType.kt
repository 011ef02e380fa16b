/*
 * Source-only marker for bubble type values, whose companion names no-stop as 1 and wait-passenger
 * as 2.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

/**
 * desc : 定义气泡的类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class BubbleType {
    companion object {
        const val BUBBLE_TYPE_NO_STOP = 1
        const val BUBBLE_TYPE_WAIT_PASSENGER = 2
    }
}
