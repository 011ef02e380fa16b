/*
 * Checks the order selector's tab pager, its view model factory and its constant texts inside a
 * Robolectric activity. The adapter test feeds tab lists through setData and then checks the page
 * count, the titles and whether fragments are reused. The view model test attaches a page with
 * commitNow, so the page is a live owner before the factory is asked.
 */
package com.didi.sdk.business.orderselector

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants
import com.didi.sdk.business.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.view.OrderSelectorViewModelFactory
import com.didi.sdk.business.orderselector.view.OrderTabPagerAdapter
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The order tabs. */
@RunWith(RobolectricTestRunner::class)
class OrderTabsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun setDataKeepsAPageForEachTabWithACreatorAndKeepsThemForAnEqualList() {
        val adapter = OrderTabPagerAdapter(activity.supportFragmentManager)
        // Only tabs that have a page creator get a page. Of these two, only the instant order tab
        // does, so the count is 1.
        adapter.setData(listOf(OrderTabType.HH_SELECTOR, OrderTabType.INSTANT_ORDER))
        assertEquals(1, adapter.count)
        assertEquals("Instant orders", adapter.getPageTitle(0))
        val page = adapter.getItem(0) as InstantOrderWrapperFragment

        // An equal list keeps the fragment that already exists instead of building a new one.
        adapter.setData(listOf(OrderTabType.INSTANT_ORDER))
        assertSame(page, adapter.getItem(0))
        // The flavor's own tab list yields no pages here.
        adapter.setData(FlavorConfig.getTabs())
        assertEquals(0, adapter.count)
    }

    @Test
    fun eachOwnerHasOneInstantOrderListViewModel() {
        val page = InstantOrderWrapperFragment()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        // For the page, the factory returns the model the page already holds. For the activity it
        // returns a separate one.
        assertSame(page.viewModel, OrderSelectorViewModelFactory.create(page))
        assertNotSame(page.viewModel, OrderSelectorViewModelFactory.create(activity))
    }

    @Test
    fun constantsTextsComeFromTheStrings() {
        assertEquals("The order list refreshes itself every 30 s", OrderSelectorConstants.AUTO_REFRESH_DESC)
        assertEquals("Order alerts are closed after 3 min", OrderSelectorConstants.CLOSE_ALERT_DESC)
        assertEquals(listOf(5, 0), listOf(OrderSelectorConstants.DEFAULT_PAGING_SIZE, OrderSelectorConstants.DEFAULT_PAGING_INDEX))
    }
}
