/*
 * Contract for applying grey styling to an Application, called by GreyStyleManager.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * 置灰样式应用策略
 */
interface GreyStyleStrategy {

    fun apply(app: Application)
}
