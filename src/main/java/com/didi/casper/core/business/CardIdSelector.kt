/*
 * Extracts a card model's cardId, as an object callable like a function.
 */
package com.didi.casper.core.business

import com.didi.casper.core.business.model.CACasperCardModel

internal object CardIdSelector : (CACasperCardModel) -> String? {

    override fun invoke(it: CACasperCardModel): String? = it.cardId

}
