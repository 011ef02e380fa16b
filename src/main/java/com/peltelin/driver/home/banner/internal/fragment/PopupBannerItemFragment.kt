/*
 * Base of a popup banner page, whose listener and data the click listeners read.
 */
package com.peltelin.driver.home.banner.internal.fragment

import androidx.fragment.app.Fragment
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * A popup banner page: shows its data and tells its listener to close.
 */
abstract class PopupBannerItemFragment : Fragment() {
    /**
     * Set by the owner; while it is null, the page's close and jump clicks report nothing.
     */
    var listener: ChildBannerEventListener? = null

    abstract fun getData(): PopupBannerItem.Data
}
