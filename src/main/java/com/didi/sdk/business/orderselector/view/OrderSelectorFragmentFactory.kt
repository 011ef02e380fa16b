/*
 * Maps order tab types to fragment creators and builds one fragment for a tab on request.
 */
package com.didi.sdk.business.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment

class OrderSelectorFragmentFactory {
    interface FragmentCreator {
        fun create(): Fragment
    }

    /**
     * Gives null for any tab type other than INSTANT_ORDER, since only that one has a creator.
     */
    fun create(tabType: OrderTabType): InstantOrderWrapperFragment? = factories[tabType]?.create()

    private val factories: Map<OrderTabType, InstantOrderFragmentCreator> by lazy {
        mapOf(OrderTabType.INSTANT_ORDER to InstantOrderFragmentCreator())
    }
}
