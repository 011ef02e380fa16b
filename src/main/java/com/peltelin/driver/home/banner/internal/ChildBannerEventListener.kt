/*
 * Declares two callbacks: one receives an item's data, the other nothing.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

interface ChildBannerEventListener {

    fun onClose(data: PopupBannerItem.Data)
    fun closeAll()
}
