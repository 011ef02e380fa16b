/*
 * A singleton function object that returns the _1_dp dimension resource in pixels as an Int.
 * ScreenTools looks it up again on every invocation.
 */
package com.peltelin.driver.order_serving.detour

import com.didi.sdk.foundation.tools.ScreenTools
import com.peltelin.driver.R

class Dp1Pixel private constructor() : () -> Int {
    override fun invoke(): Int = dimenValue()

    fun dimenValue(): Int = ScreenTools.dimenPixel(R.dimen._1_dp)

    companion object {
         val instance: Dp1Pixel = Dp1Pixel()
    }
}
