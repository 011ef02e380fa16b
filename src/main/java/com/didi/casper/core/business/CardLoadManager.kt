/*
 * Fetches preview resources and caches them: previewDownload switches to the IO dispatcher, calls
 * the request lambda there, reads each url's bytes whole with URL.readBytes and stores them in
 * CacheManager, using the url itself as the key.
 */
package com.didi.casper.core.business

import com.didi.casper.core.base.protocol.CACasperLogger
import com.didi.casper.core.loader.cache.CacheManager
import com.didi.casper.core.server.CardServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * What a preview download loads: the urls of the cards' resources, by default those that Casper's
 * card server names for preview.
 */
class CACasperPreviewRequestModel(val urls: List<String> = CardServer.previewUrls())

object CardLoadManager {

    /**
     * Downloads each url the request names into CacheManager; a failed url is logged and skipped.
     * Gives how many were cached.
     */
    suspend fun previewDownload(request: () -> CACasperPreviewRequestModel): Int = withContext(Dispatchers.IO) {
        // Urls load one after another; any exception counts as a failure, including CacheManager
        // not yet initialised, so three urls with one failing give 2.
        request().urls.count { url ->
            runCatching { CacheManager.put(url, URL(url).readBytes()) }
                .onFailure { CACasperLogger.logException(it) }
                .isSuccess
        }
    }
}
