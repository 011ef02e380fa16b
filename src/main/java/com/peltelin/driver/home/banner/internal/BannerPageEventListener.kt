/*
 * Turns a banner page's close events into calls to the adapter's boolean listener.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

class BannerPageEventListener internal constructor(private val adapter: PopupBannerPagerAdapter) : ChildBannerEventListener {
    /**
     * The closed item's data is dropped; the listener receives only false, meaning a single close.
     */
    override fun onClose(data: PopupBannerItem.Data) {
        adapter.listener.invoke(false)
    }

    /**
     * Passes true, which asks for every popup to close rather than the single close of onClose.
     */
    override fun closeAll() {
        adapter.listener.invoke(true)
    }
}
