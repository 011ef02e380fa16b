/*
 * Suspend wrapper that runs CacheManager's init so it can be called from a coroutine.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.loader.cache.CacheManager

//初始化缓存
suspend fun initCache() {
    CacheManager.init()
}
