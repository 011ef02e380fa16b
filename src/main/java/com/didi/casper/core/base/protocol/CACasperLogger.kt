package com.didi.casper.core.base.protocol

import android.util.Log

object CACasperLogger {
    private const val TAG = "CACasper"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun logException(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
