package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.ViewModel

/**
 * The instant order list's state, one per owner (ViewModelCreator).
 */
class InstantOrderListViewModel : ViewModel()
