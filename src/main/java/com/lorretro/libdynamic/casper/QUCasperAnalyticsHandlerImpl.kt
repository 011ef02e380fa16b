/*
 * Forwards the Casper SDK's analytics callbacks to this library's logger and event tracker, and
 * builds app info from the configured context. Log calls do nothing when LogManager has no logger,
 * and events are copied into a fresh mutable map before tracking.
 */
package com.lorretro.libdynamic.casper

import com.didi.casper.core.base.protocol.CAAppInfo
import com.didi.casper.core.base.protocol.CACasperAnalyticsHandlerProtocol
import com.didichuxing.security.safecollector.AppInfoCollector
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.log.LogManager
import com.lorretro.libdynamic.track.EventTracker
import java.util.Locale

class QUCasperAnalyticsHandlerImpl(private val config: KfDynamicConfig) : CACasperAnalyticsHandlerProtocol {

    override fun logInfo(message: String?) {
        // A null message is logged as the text "null", because toString works on a nullable
        // receiver.
        LogManager.logger()?.info("CACasper_SDK_INFO ", message.toString())
    }

    override fun logE(e: Throwable?) {
        // Only the throwable's message is logged, so a null throwable or message becomes "null".
        LogManager.logger()?.error("CACasper_SDK_ERROR ", e?.message.toString())
    }

    override fun event(eventId: String, params: Map<String, Any?>?) {
        // A null params map is tracked as an empty map.
        val map = mutableMapOf<String, Any?>()
        params?.let { map.putAll(it) }
        EventTracker.trackEvent(eventId, map)
    }

    override fun appConfigInfo(): CAAppInfo {
        // Without a context, a default CAAppInfo is returned and the collector is not queried.
        if (config.context == null) {
            return CAAppInfo()
        }
        val versionName = AppInfoCollector.versionName(config.context)
        val versionCode = AppInfoCollector.versionCode(config.context)
        val language = Locale.getDefault().language
        // A null version name becomes an empty string.
        return CAAppInfo(
            language = language,
            appVersionCode = versionCode,
            appVersion = versionName ?: "",
            platform = 2,
            extra = mapOf("brand" to AppInfoCollector.brand())
        )
    }
}
