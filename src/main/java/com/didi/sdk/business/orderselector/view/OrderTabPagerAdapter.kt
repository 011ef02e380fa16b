/*
 * Feeds a pager with order tab pages: setData turns tab types into fragments through
 * OrderSelectorFragmentFactory, and getItem, getCount and getPageTitle read the results. The tabs
 * and fragments lists run in parallel, so a position indexes both.
 */
package com.didi.sdk.business.orderselector.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.didi.sdk.business.orderselector.constants.OrderTabType

class OrderTabPagerAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val factory: OrderSelectorFragmentFactory = OrderSelectorFragmentFactory()
    private val tabs: ArrayList<OrderTabType> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()

    fun setData(tabs: List<OrderTabType>) {
        // An equal tab list keeps the current fragments; any change rebuilds both lists.
        if (this.tabs == tabs) {
            return
        }
        this.tabs.clear()
        fragments.clear()
        // Tabs without a fragment creator are skipped
        tabs.forEachIndexed { index, tabType ->
            factory.create(tabType)?.let {
                // A tab is added only along with its fragment, so both lists keep the same length:
                // for [INSTANT_ORDER, another tab with no creator], the result is one page.
                this@OrderTabPagerAdapter.tabs.add(tabs[index])
                fragments.add(it)
            }
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Reads the tab at the same index as the page's fragment.
     */
    override fun getPageTitle(position: Int): String =
        tabs[position].title

    // Forces the pager to recreate its pages whenever the data set changes
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
