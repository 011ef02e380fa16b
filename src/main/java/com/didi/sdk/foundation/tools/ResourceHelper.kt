/*
 * Resolves string resources through the context from ContextProviderService, looked up on each
 * call; toResString lets an Int id call the same lookup.
 */
package com.didi.sdk.foundation.tools

import com.didi.sdk.business.api.ContextProviderService

/**
 * Reads the app's resources through the app context.
 */
object ResourceHelper {
    @JvmStatic
    fun getString(id: Int): String = ContextProviderService.getInstance().context.getString(id)
}

/** The string resource this id names. */
fun Int.toResString(): String = ResourceHelper.getString(this)
