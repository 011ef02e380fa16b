package com.didi.casper.core.base.util

import android.content.Context

/**
 * Holds the application context the Casper modules work in; the host hands it in once with init.
 */
object CACasperCheckUtil {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context? = appContext
}

fun Any?.isNotNull(): Boolean = this != null
