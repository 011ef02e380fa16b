/*
 * Holds one process-wide jump URL, set from outside, and opens it in a viewer.
 */
package com.peltelin.driver.splash.api

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.tools.utils.TextUtil

/**
 * Keeps the jump URL of the operation page on show, and opens it.
 */
object SplashApi {
    /**
     * Shared by every caller, so the last setJumpUrl wins; a null or empty value makes openJumpUrl
     * return false.
     */
    private var jumpUrl: String? = null

    fun setJumpUrl(url: String?) {
        jumpUrl = url
    }

    /** Opens the kept jump URL; false when there is none. */
    fun openJumpUrl(context: Context): Boolean {
        val url = jumpUrl
        if (TextUtil.isEmpty(url)) return false
        // NEW_TASK lets a non-activity context, such as the application's, start the viewer.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
