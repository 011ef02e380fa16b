/*
 * Drives the two buttons of an intercept dialog. Submit reports a refusal to the callback, while
 * cancel reports access. Either button may then open its own URL through UrlRouter. Both always
 * dismiss the dialog at the end.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

/**
 * 系统拦截时的弹窗两个按钮的事件监听类
 *
 */
class AlertDialogListener(private val submitButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                          private val callback: DialogServiceProvider.InterceptCallback?,
                          private val activity: Activity,
                          private val dialog: InterceptDialog,
                          private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.DialogListener {

    override fun submit() {
        if (submitButtonInfo != null) {
            submitButtonInfo.clickEvent
            // The callback gets null for the order id, response and key, so it cannot tell which
            // order or dialog raised the event.
            callback?.onRefuse(null, null, null)
            if (!StringUtils.isEmpty(submitButtonInfo.url)) {
                UrlRouter.getInstance().openUrl(activity, submitButtonInfo.url)
            }
        }
        // This runs even when the button info is null, so the dialog closes anyway.
        dialog.dismiss()
    }

    override fun cancel() {
        if (cancelButtonInfo != null) {
            cancelButtonInfo.clickEvent
            // Cancel maps to onAccess, the opposite of submit's onRefuse.
            callback?.onAccess(null, null, null)
            if (!StringUtils.isEmpty(cancelButtonInfo.url)) {
                UrlRouter.getInstance().openUrl(activity, cancelButtonInfo.url)
            }
        }
        dialog.dismiss()
    }
}
