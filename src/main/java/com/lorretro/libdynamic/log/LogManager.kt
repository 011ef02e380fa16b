/*
 * LogManager hands out one shared Logger, built once, whose info and error calls go straight to
 * android.util.Log with the caller's tag.
 */
package com.lorretro.libdynamic.log

import android.util.Log

object LogManager {
    private val logger = Logger()

    fun logger(): Logger = logger
}

/**
 * Writes the dynamic module's logs to the platform log.
 */
class Logger {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
