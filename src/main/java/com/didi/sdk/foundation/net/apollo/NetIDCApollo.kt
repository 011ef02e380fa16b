/*
 * Exposes a static switch whose check returns false on every call.
 */
package com.didi.sdk.foundation.net.apollo

class NetIDCApollo {

    companion object {
        /**
         * IDC接入总开关，当前始终关闭
         */
        @JvmStatic
        fun isAllow(): Boolean = false

    }

}
