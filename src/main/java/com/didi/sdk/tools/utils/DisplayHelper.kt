/*
 * Each read of displayInfo builds a new DisplayInfo from the system display metrics' height in
 * pixels at that moment.
 */
package com.didi.sdk.tools.utils

import android.content.res.Resources

/**
 * The screen's current size, read from the system display metrics.
 */
object DisplayHelper {

    class DisplayInfo(val screenHeight: Int)

    val displayInfo: DisplayInfo
        get() = DisplayInfo(Resources.getSystem().displayMetrics.heightPixels)
}
