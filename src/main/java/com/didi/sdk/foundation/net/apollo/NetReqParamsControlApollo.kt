/*
 * Provides two config lookups that both return null for any input, so callers must handle a
 * missing config.
 */
package com.didi.sdk.foundation.net.apollo

import android.net.Uri
import com.didi.sdk.foundation.net.biz.RequestParamsController

class NetReqParamsControlApollo {

    fun getApolloConfig(): RequestParamsController.Config? {
        return null
    }

    fun getLocalGlobalConfig(uri: Uri): RequestParamsController.Config.RemoveParamOpI? {
        return null
    }


}
