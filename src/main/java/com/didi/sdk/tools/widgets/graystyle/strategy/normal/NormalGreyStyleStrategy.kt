/*
 * Registers itself for activity lifecycle callbacks in apply and greys the window of each newly
 * created activity whose class name is in the list given to init; activities created before apply
 * stay in colour.
 */
package com.didi.sdk.tools.widgets.graystyle.strategy.normal

import android.app.Activity
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy

/**
 * Shows each listed page (activity class name) of the app in grey.
 */
class NormalGreyStyleStrategy : GreyStyleStrategy, Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Shared by every instance; empty until init, so no page is greyed before it.
         */
        private var pages: List<String> = emptyList()

        fun init(whitePage: List<String>) {
            pages = whitePage
        }
    }

    override fun apply(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.javaClass.name in pages) {
            // Zero saturation turns every colour grey, and the hardware layer draws the whole
            // decor view through this paint.
            val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
            activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
