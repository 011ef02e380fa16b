package com.didi.casper.core.business.model

import android.view.View
import com.didi.hummer.context.JsContext

/**
 * One card of a feed: its id in the feed, its card (template) id, its rendered view and the JS
 * context that runs it.
 */
class CACasperCardModel(
    var id: String? = null,
    var cardId: String? = null,
    var view: View? = null,
    var jsContext: JsContext? = null
)
