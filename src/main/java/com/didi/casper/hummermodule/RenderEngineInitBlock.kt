/*
 * Initializes the Hummer SDK from a coroutine scope, using the context from CACasperCheckUtil plus
 * a config setting the tracer and namespace.
 */
package com.didi.casper.hummermodule

import com.didi.casper.core.base.util.CACasperCheckUtil
import com.didi.hummer.HummerConfig
import com.didi.hummer.HummerSDK
import com.didi.hummer.trace.Tracer
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.renderEngineInitBlock() {
    HummerSDK.init(
        CACasperCheckUtil.getContext(),
        HummerConfig.builder()
            .setTracer(Tracer("Casper", "1.0.0"))
            .setNamespace("CasperNamespace")
            .build()
    )
}
