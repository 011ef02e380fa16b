/*
 * Reads the context from ContextProviderService on every call, so it is null until that service
 * holds one, and CacheManager.init then fails; isNotNull is a plain null test on any receiver.
 */
package com.didi.casper.core.base.util

import android.content.Context
import com.didi.sdk.business.api.ContextProviderService

/**
 * Gives the Casper modules the application context they work in.
 */
object CACasperCheckUtil {
    @JvmStatic
    fun getContext(): Context? = ContextProviderService.getInstance().getContext()
}

fun Any?.isNotNull(): Boolean = this != null
