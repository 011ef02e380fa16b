/*
 * One shared instance answers for any activity: a null, finishing or destroyed activity gives
 * false, so a lookup's result can be passed straight in.
 */
package com.didi.sdk.business.api

import android.app.Activity

/**
 * Tells whether an activity can still show UI.
 */
class ActivityStateApi private constructor() {

    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    companion object {
        private val INSTANCE = ActivityStateApi()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
