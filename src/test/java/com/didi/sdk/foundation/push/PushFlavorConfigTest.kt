/*
 * Checks two PushFlavorConfig hooks. The upload hook hands back the very map it was given, and
 * registering a kick-off error callback calls that callback straight away.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PushFlavorConfigTest {

    @Test
    fun uploadParamsAreTheCallersOwnMap() {
        val params = mutableMapOf<String, Any>("push_id" to "p1")
        assertSame(params, PushFlavorConfig.resolvePushIdUploadParams(params))
    }

    @Test
    fun kickOffReportsMinusOneAndNullCallbackIsSkipped() {
        val codes = mutableListOf<Int>()
        // onError runs during the call with -1. The null callback that follows is skipped without
        // throwing.
        PushFlavorConfig.addPushOnKickOffError(object : PushConnStateListener.Callback {
            override fun onError(code: Int) {
                codes += code
            }
        })
        PushFlavorConfig.addPushOnKickOffError(null)
        assertEquals(listOf(-1), codes)
    }
}
