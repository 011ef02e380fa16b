/*
 * Handles a one-button intercept dialog. Submit reports access to the callback and opens the
 * button's URL if it has one. It then always dismisses the dialog. Cancel has no effect.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

/**
 * 系统拦截时的单个按钮的事件监听类
 *
 */
class SystemInterceptDialogListener(private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                                    private val callback: DialogServiceProvider.InterceptCallback?,
                                    private val activity: Activity,
                                    private val dialog: InterceptDialog) : KfDialog.DialogListener {

    override fun submit() {
        if (buttonInfo != null) {
            buttonInfo.clickEvent
            // All three arguments are null, the same as in the two-button listener.
            callback?.onAccess(null, null, null)
            if (!StringUtils.isEmpty(buttonInfo.url)) {
                UrlRouter.getInstance().openUrl(activity, buttonInfo.url)
            }
        }
        // Dismissal runs even when buttonInfo is null.
        dialog.dismiss()
    }

    /**
     * Nothing here dismisses the dialog, so closing it on this path relies on the dialog itself.
     */
    override fun cancel() {}
}
