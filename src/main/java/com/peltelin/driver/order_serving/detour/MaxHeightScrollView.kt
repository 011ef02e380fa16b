/*
 * Caps a ScrollView's height by measuring it against maxHeight instead of the parent's height
 * spec.
 */
package com.peltelin.driver.order_serving.detour

import android.content.Context
import android.widget.ScrollView

/** A ScrollView no taller than [maxHeight] pixels. */
class MaxHeightScrollView(context: Context) : ScrollView(context) {
    /**
     * Int.MAX_VALUE means no cap; setting any value triggers a new measure.
     */
    var maxHeight = Int.MAX_VALUE
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When capped, the parent's height spec is replaced by AT_MOST maxHeight, and a negative
        // value becomes 0. A maxHeight of 600 with 900 pixels of content measures at most 600 and
        // scrolls.
        super.onMeasure(widthMeasureSpec, if (maxHeight == Int.MAX_VALUE) heightMeasureSpec
                else MeasureSpec.makeMeasureSpec(maxHeight.coerceAtLeast(0), MeasureSpec.AT_MOST))
    }
}
