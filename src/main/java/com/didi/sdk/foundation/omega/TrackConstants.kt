/*
 * Holds tracking key names and host strings as companion constants, plus a static lookup that
 * returns null.
 */
package com.didi.sdk.foundation.omega

import android.content.Context

class TrackConstants {
    companion object {
        const val KEY_COMPANY_ID = "company_id"
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"

        const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"

        // 打点域名
        const val OMEGA_HOST = "omgup." + "trackone" + ".example"
        const val MAS_HOST = "omgup." + "tracktwo" + ".example"

        /**
         * @param context ctx
         * @return cid, currently always null
         */
        @JvmStatic
        fun getGetTuiCid(context: Context): String? {
            return null
        }
    }
}
