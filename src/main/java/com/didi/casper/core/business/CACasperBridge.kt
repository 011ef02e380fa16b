/*
 * Calls the event as a function in the card's JS context with params, and does nothing when the
 * card has no context.
 */
package com.didi.casper.core.business

import com.didi.casper.core.business.model.CACasperCardModel

/**
 * Sends native events into a card's JS.
 */
class CACasperBridge {
    fun sendEvent(card: CACasperCardModel, event: String, params: Map<String, Any?>) {
        card.jsContext?.callFunction(event, params)
    }
}
