/*
 * A single-method interface, so Kotlin callers can pass a lambda, and the view it gets may be
 * null.
 */
package com.didi.casper.core.base.protocol

import com.didi.casper.core.business.view.CAFeedCardWrapperView

/**
 * Told each time a card of a feed becomes shown.
 */
fun interface CACasperDisplayCallback {
    fun onDisplay(view: CAFeedCardWrapperView?)
}
