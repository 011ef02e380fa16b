/*
 * Starts CardLoadManager's preview download, passing a lambda that builds a default request model.
 */
package com.lorretro.libdynamic.casper.init

import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.business.CardLoadManager

//预下载资源
suspend fun casperCardsPreviewDownload() {
    CardLoadManager.previewDownload { CACasperPreviewRequestModel() }
}
