/*
 * Supplies half the screen height, rounded to the nearest pixel, as a callable no-argument
 * function.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import com.didi.sdk.tools.utils.DisplayHelper

object MaxContentViewHeight: () -> Int {
    override fun invoke(): Int {
        return getMaxContentViewHeight()
    }

    fun getMaxContentViewHeight(): Int {
        val screenHeight = DisplayHelper.displayInfo.screenHeight
        // Adding 0.5 before truncating rounds halves up, e.g. a 1921 height gives 961.
        return (screenHeight * 0.5f + 0.5f).toInt()
    }
}
