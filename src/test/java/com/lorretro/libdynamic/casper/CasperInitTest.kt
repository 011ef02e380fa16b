package com.lorretro.libdynamic.casper

import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.business.CardIdSelector
import com.didi.casper.core.business.CardLoadManager
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.loader.cache.CacheManager
import com.didi.casper.hummermodule.renderEngineInitBlock
import com.didi.hummer.ninetysevenjgbgbqosh_2
import com.lorretro.libdynamic.casper.init.casperCardsPreviewDownload
import com.lorretro.libdynamic.casper.init.initCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CasperInitTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun renderEngineIsInitialisedWithCasperContextTracerAndNamespace() {
        runBlocking { renderEngineInitBlock() }
        assertSame(app, ninetysevenjgbgbqosh_2.getContext())
        val config = ninetysevenjgbgbqosh_2.getConfig()
        assertEquals("Casper", config.tracer.name)
        assertEquals("1.0.0", config.tracer.version)
        assertEquals("CasperNamespace", config.namespace)
    }

    @Test
    fun previewDownloadCachesWhatTheRequestNames() {
        val file = File(app.filesDir, "card.js").apply { writeText("card") }
        val missing = File(app.filesDir, "missing.js").toURI().toString()
        runBlocking {
            initCache()
            casperCardsPreviewDownload()
            val loaded = CardLoadManager.previewDownload {
                CACasperPreviewRequestModel(listOf(file.toURI().toString(), missing))
            }
            assertEquals(1, loaded)
        }
        assertArrayEquals("card".toByteArray(), CacheManager.get(file.toURI().toString()))
        assertNull(CacheManager.get(missing))
        assertEquals("card_a", CardIdSelector(CACasperCardModel("a", "card_a")))
    }
}
