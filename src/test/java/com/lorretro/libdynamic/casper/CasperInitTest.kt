/*
 * Runs CasperInitializer.init to completion and checks its effects. HummerSDK receives the
 * application context and a config with the Casper tracer and namespace. Each card URL registered
 * in CardServer is loaded into CacheManager, and a card whose file does not exist is logged under
 * the error tag instead of being cached. It also checks that CardIdSelector returns the model's
 * second field.
 */
package com.lorretro.libdynamic.casper

import com.didi.casper.core.business.CardIdSelector
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.loader.cache.CacheManager
import com.didi.casper.core.server.CardServer
import com.didi.hummer.HummerSDK
import com.lorretro.libdynamic.KfDynamicConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CasperInitTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startRunsCacheEngineAndPreviewOfTheServersCardsLoggingThroughTheHandler() {
        // Only card.js is written, with the bytes of "card". missing.js gets a file URI but no
        // file.
        val card = File(app.filesDir, "card.js").apply { writeText("card") }.toURI().toString()
        val missing = File(app.filesDir, "missing.js").toURI().toString()
        // Cleared first so that only these two templates are loaded.
        CardServer.clear()
        CardServer.putCard("tpl_a", card)
        CardServer.putCard("tpl_b", missing)
        // init returns a job, and runBlocking joins it so every assertion sees finished work.
        runBlocking { CasperInitializer.init(KfDynamicConfig(app)).join() }

        assertSame(app, HummerSDK.getContext())
        val config = HummerSDK.getConfig()
        assertEquals("Casper", config.tracer.name)
        assertEquals("1.0.0", config.tracer.version)
        assertEquals("CasperNamespace", config.namespace)
        assertArrayEquals("card".toByteArray(), CacheManager.get(card))
        assertNull(CacheManager.get(missing))
        // Exactly one error is logged, and it names the missing file. The tag includes a trailing
        // space.
        assertTrue(ShadowLog.getLogsForTag("CACasper_SDK_ERROR ").single().msg.contains("missing.js"))
        assertEquals("card_a", CardIdSelector(CACasperCardModel("a", "card_a")))
    }
}
