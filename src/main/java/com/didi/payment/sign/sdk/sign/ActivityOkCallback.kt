/*
 * Dialog OK listener that passes confirmation to ContextUtils.handleConfirm with the
 * FragmentActivity given at construction.
 */
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.view.dialog.OnOkListener

/**
 * 基于 Activity 的 OK 回调实现。
 */
internal class ActivityOkCallback(private val activity: FragmentActivity) : OnOkListener {
    override fun onOk() {
        com.didi.payment.base.utils.ContextUtils.handleConfirm(activity)
    }
}
