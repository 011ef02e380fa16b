/*
 * Checks QUCasperAnalyticsHandlerImpl built from a KfDynamicConfig. logInfo and logE write under
 * the Casper info and error log tags, and event sends an Omega event with the given attributes.
 * appConfigInfo builds a CAAppInfo from the app's package info, or returns the default CAAppInfo
 * when the config has no application.
 */
package com.lorretro.libdynamic.casper

import android.os.Build
import com.didi.casper.core.base.protocol.CAAppInfo
import com.didichuxing.omega.sdk.Omega
import com.kf.universal.base.track.PayParamsStore
import com.kf.universal.open.param.UniversalPayParams
import com.lorretro.libdynamic.KfDynamicConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class QUCasperAnalyticsHandlerImplTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun logsAndEventsGoToTheDynamicModulesLoggerAndTracker() {
        // Pay params are stored so the assertion below can show that the handler's events carry
        // only the given attributes, none of the store's fields.
        PayParamsStore.payParams = UniversalPayParams().apply { bid = 260; oid = "order-77" }
        val handler = QUCasperAnalyticsHandlerImpl(KfDynamicConfig(app))
        handler.logInfo(null)
        handler.logE(RuntimeException("boom"))
        handler.event("casper_evt", null)
        handler.event("casper_evt", mapOf("k" to 1))

        // A null message is logged as the text "null", and the exception is logged by its message.
        assertEquals("null", ShadowLog.getLogsForTag("CACasper_SDK_INFO ").single().msg)
        assertEquals("boom", ShadowLog.getLogsForTag("CACasper_SDK_ERROR ").single().msg)
        val sent = Omega.sentEvents().filter { it.name == "casper_evt" }.takeLast(2)
        // The global store is cleared before asserting, so it is reset even when the assertion
        // fails.
        PayParamsStore.payParams = null
        // A null map is sent as empty attributes.
        assertEquals(listOf(emptyMap<String, Any>(), mapOf("k" to 1)), sent.map { it.allAttrs })
    }

    @Test
    fun appConfigInfoComesFromTheAppInfoCollectorElseDefault() {
        // Writes a version name and code into the package info that appConfigInfo reads.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            versionName = "7.1.0"
            versionCode = 71
        }
        // The expected value takes the language from the default Locale, 71 and "7.1.0" from the
        // package info, and a map holding Build.BRAND under "brand".
        assertEquals(
            CAAppInfo(Locale.getDefault().language, 71, "7.1.0", 2, mapOf("brand" to Build.BRAND)),
            QUCasperAnalyticsHandlerImpl(KfDynamicConfig(app)).appConfigInfo()
        )
        // Without an application in the config, the result equals a default-constructed CAAppInfo.
        assertEquals(CAAppInfo(), QUCasperAnalyticsHandlerImpl(KfDynamicConfig()).appConfigInfo())
    }
}
