/*
 * Declares what the host gives Casper: CACasperLogger sends logs to logInfo and logE once this
 * handler is set on it, and appConfigInfo answers with a CAAppInfo whose fields all default to
 * empty or zero.
 */
package com.didi.casper.core.base.protocol

/**
 * What the host gives Casper for logging, analytics and its app's details.
 */
interface CACasperAnalyticsHandlerProtocol {
    fun logInfo(message: String?)
    fun logE(e: Throwable?)
    fun event(eventId: String, params: Map<String, Any?>?)
    fun appConfigInfo(): CAAppInfo
}

data class CAAppInfo(
    val language: String = "",
    val appVersionCode: Int = 0,
    val appVersion: String = "",
    val platform: Int = 0,
    val extra: Map<String, Any?> = emptyMap()
)
