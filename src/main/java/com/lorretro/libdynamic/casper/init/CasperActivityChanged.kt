/*
 * Suspend function with an empty body, so awaiting it returns at once.
 */
package com.lorretro.libdynamic.casper.init

suspend fun onActivityChanged() {
}
