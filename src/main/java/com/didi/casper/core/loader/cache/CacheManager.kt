/*
 * init must run before put or get: it makes the casper folder under the context's cache dir on the
 * IO dispatcher, and until then file() throws IllegalStateException. put and get do blocking file
 * IO on the caller's thread, put overwrites, and get gives null for an unknown key.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.base.util.CACasperCheckUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLEncoder

/**
 * Casper's disk cache of card resources, under the app's cache folder.
 */
object CacheManager {
    private var cacheDir: File? = null

    suspend fun init() {
        val context = checkNotNull(CACasperCheckUtil.getContext()) { "no application context" }
        cacheDir = withContext(Dispatchers.IO) { File(context.cacheDir, "casper").apply { mkdirs() } }
    }

    fun put(key: String, data: ByteArray) = file(key).writeBytes(data)

    fun get(key: String): ByteArray? = file(key).takeIf { it.exists() }?.readBytes()

    /**
     * The whole key is URL-encoded into a single file name with no subfolders, so a/b?c=1 becomes
     * a%2Fb%3Fc%3D1.
     */
    private fun file(key: String) =
        File(checkNotNull(cacheDir) { "CacheManager.init not called" }, URLEncoder.encode(key, "UTF-8"))
}
