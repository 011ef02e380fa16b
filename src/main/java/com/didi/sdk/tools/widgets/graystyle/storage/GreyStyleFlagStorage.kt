/*
 * Contract for persisting one boolean flag; where it is stored is up to the implementation.
 */
package com.didi.sdk.tools.widgets.graystyle.storage

/**
 * Keeps the last grey style flag across runs; the host hands it to GreyStyleManager.init.
 */
interface GreyStyleFlagStorage {

    fun isGreyStyleEnabled(): Boolean

    fun setGreyStyleEnabled(enabled: Boolean)
}
