/*
 * init sets the analytics handler synchronously, then launches one coroutine on
 * Dispatchers.Default that runs initCache, renderEngineInitBlock and casperCardsPreviewDownload
 * one after another.
 */
package com.lorretro.libdynamic.casper

import com.didi.casper.core.base.protocol.CACasperLogger
import com.didi.casper.hummermodule.renderEngineInitBlock
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.casper.init.casperCardsPreviewDownload
import com.lorretro.libdynamic.casper.init.initCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts Casper: hands it the host's analytics handler, then runs its init steps in order.
 */
object CasperInitializer {
    fun init(config: KfDynamicConfig): Job {
        CACasperLogger.analyticsHandler = QUCasperAnalyticsHandlerImpl(config)
        // The new scope is kept nowhere, so the returned Job is the only handle to wait on or
        // cancel; a step that throws stops the steps after it.
        return CoroutineScope(Dispatchers.Default).launch {
            initCache()
            renderEngineInitBlock()
            casperCardsPreviewDownload()
        }
    }
}
