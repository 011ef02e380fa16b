package com.didi.casper.hummermodule

import com.didi.casper.core.base.util.CACasperCheckUtil
import com.didi.hummer.ninetysevenjgbgbqosh_2
import com.didi.hummer.ninetyseventyoap_2
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the Casper context and a builder chain, traced as "Casper" "1.0.0" under
 * "CasperNamespace", into initialization.
 */
internal suspend fun CoroutineScope.renderEngineInitBlock() {
    ninetysevenjgbgbqosh_2.ninetysevenyvykznwep(
        CACasperCheckUtil.getContext(),
        ninetyseventyoap_2.ninetysevenyvykznwep_2()
            .ninetysevenyvykznwep(com.didi.hummer.trace.ninetysevenjgbgbqosh_2("Casper", "1.0.0"))
            .ninetysevenyvykznwep("CasperNamespace")
            .ninetysevenyvykznwep()
    )
}
