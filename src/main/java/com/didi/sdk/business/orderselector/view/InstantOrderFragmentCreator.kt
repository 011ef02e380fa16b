/*
 * Builds a new InstantOrderWrapperFragment on each create call, for OrderSelectorFragmentFactory.
 */
package com.didi.sdk.business.orderselector.view

import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment

internal class InstantOrderFragmentCreator() : OrderSelectorFragmentFactory.FragmentCreator {

    override fun create(): InstantOrderWrapperFragment {
        return InstantOrderWrapperFragment()
    }
}
