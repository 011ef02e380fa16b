/*
 * A FrameLayout with one flag, false at creation, that callers set and read to know whether the
 * card was last reported as shown.
 */
package com.didi.casper.core.business.view

import android.content.Context
import android.widget.FrameLayout

/**
 * The feed's wrapper of one card; remembers whether the card was last reported as shown.
 */
class CAFeedCardWrapperView(context: Context) : FrameLayout(context) {
    private var show = false

    fun isShow() = show

    fun setShow(show: Boolean) {
        this.show = show
    }
}
