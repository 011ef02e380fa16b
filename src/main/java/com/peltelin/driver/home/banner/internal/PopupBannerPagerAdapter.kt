/*
 * Pages are fragments built on demand from items; each new page gets a BannerPageEventListener
 * that routes its close requests to listener.
 */
package com.peltelin.driver.home.banner.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.peltelin.driver.home.banner.internal.fragment.ImageFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * One ImageFragment a banner; a page's close request reaches listener (true: close all).
 */
class PopupBannerPagerAdapter(
    fm: FragmentManager,
    private val items: List<PopupBannerItem.Data>,
    internal val listener: (Boolean) -> Unit
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * An empty list gives a pager with no pages.
     */
    override fun getCount() = items.size

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed; the listener is set
     * on each page as it is created.
     */
    override fun getItem(position: Int): Fragment = ImageFragment.newInstance(items[position]).apply {
        listener = BannerPageEventListener(this@PopupBannerPagerAdapter)
    }
}
