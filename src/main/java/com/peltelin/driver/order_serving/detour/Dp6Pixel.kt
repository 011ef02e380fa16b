/*
 * A singleton function object that returns the _6_dp dimension resource in pixels as a Float.
 * ScreenTools looks it up again on every invocation.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.ScreenTools
import com.peltelin.driver.R

class Dp6Pixel private constructor() : () -> Float {
    override fun invoke(): Float = dimenValue()

    fun dimenValue(): Float = ScreenTools.dimenPixel(R.dimen._6_dp).toFloat()

    companion object {
         val instance: Dp6Pixel = Dp6Pixel()
    }
}
