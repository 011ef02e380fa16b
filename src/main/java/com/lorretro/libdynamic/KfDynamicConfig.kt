package com.lorretro.libdynamic

import android.content.Context

/**
 * The dynamic module's settings from the host.
 */
class KfDynamicConfig(val context: Context? = null)
