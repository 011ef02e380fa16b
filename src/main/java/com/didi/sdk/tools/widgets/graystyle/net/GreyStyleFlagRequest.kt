/*
 * Host-supplied check whose answer arrives through one of the two Callback methods.
 */
package com.didi.sdk.tools.widgets.graystyle.net

/**
 * 是否进行置灰请求
 */
interface GreyStyleFlagRequest {

    interface Callback {
        fun onNeedApplyGreyStyle()
        fun onNoNeedApplyGreyStyle()
    }

    fun request(callback: Callback)
}
