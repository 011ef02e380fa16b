/*
 * Function object that returns SignApiHolder's instance as the ISignApi on each invocation.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiHolder

internal object SignWithUIFragmentSignApi : () -> ISignApi {
    override fun invoke(): ISignApi {
        return SignApiHolder.getInstance()
    }
}
