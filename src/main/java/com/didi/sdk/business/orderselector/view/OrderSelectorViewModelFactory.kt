/*
 * Hands out the InstantOrderListViewModel for a ViewModelStoreOwner: the
 * OrderSelectorViewModelFactory object delegates to one ViewModelCreator, which asks the androidx
 * ViewModelProvider.
 */
package com.didi.sdk.business.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel

internal class ViewModelCreator internal constructor() : OrderSelectorViewModelFactory.Creator {

    override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
        // ViewModelProvider returns the instance already stored for this owner and creates it only
        // on first request, so repeated calls with one owner share one view model.
        return ViewModelProvider(owner)[InstantOrderListViewModel::class.java]
    }
}

/**
 * Gives an owner its view model through the Creator.
 */
object OrderSelectorViewModelFactory {
    interface Creator {
        fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel
    }

    private val creator: Creator = ViewModelCreator()

    fun create(owner: ViewModelStoreOwner) = creator.create(owner)
}
