/*
 * Hosts the instant order tab and gets its InstantOrderListViewModel from
 * OrderSelectorViewModelFactory in onCreate.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.didi.sdk.business.orderselector.view.OrderSelectorViewModelFactory

/**
 * The instant order tab's page; its list state is the page's one InstantOrderListViewModel.
 */
class InstantOrderWrapperFragment : Fragment() {
    /**
     * Reading viewModel before onCreate throws, because the lateinit property is still unset.
     */
    lateinit var viewModel: InstantOrderListViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = OrderSelectorViewModelFactory.create(this)
    }
}
