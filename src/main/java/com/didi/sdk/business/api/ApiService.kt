/*
 * Keeps the last API version in one shared instance, so a change is seen across every caller's
 * requests. Only a response can trigger the callback; an error never does.
 */
package com.didi.sdk.business.api

import android.util.Log
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * Watches the driver server's API version: a request tells its callback when the version differs
 * from the one an earlier request got, so the caller asks for its data again.
 */
class ApiService private constructor() {

    interface Callback {
        fun onVersionChanged()
    }

    @Volatile
    private var version: String? = null

    fun request(callback: Callback) {
        NetRequestManager.getInstance().sendRequest(PATH, emptyMap<String, Any>(), String::class.java,
            object : NetRequestCallback<String> {
                override fun onReceiveResponse(id: String?, data: String?) {
                    // The first answer only records the version: after "3" and then "4", only the
                    // second request's callback fires. A null answer after a version also counts
                    // as a change and clears it.
                    val old = version
                    version = data
                    if (old != null && old != data) {
                        callback.onVersionChanged()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse) {
                    // An error leaves the stored version as it was.
                    Log.w(TAG, "api version not read: ${response.errno} ${response.errmsg}")
                }
            })
    }

    companion object {
        const val PATH = "api/version"
        private const val TAG = "ApiService"
        private val INSTANCE = ApiService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
