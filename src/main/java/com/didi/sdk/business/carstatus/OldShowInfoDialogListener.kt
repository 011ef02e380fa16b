/*
 * Dialog listener in which only cancel acts. It opens one URL from the reply, chosen by
 * useRightUrl, and then dismisses the dialog.
 */
package com.didi.sdk.business.carstatus

import android.content.Context

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.WebNavigator
import com.didi.sdk.business.view.dialog.CarStatusDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

internal class OldShowInfoDialogListener(val useRightUrl: Boolean, val data: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, val context: Context?,
                                         private val dialog: CarStatusDialog) : KfDialog.DialogListener {

    /**
     * Submit does nothing here, so it neither opens a URL nor dismisses the dialog.
     */
    override fun submit() {}

    override fun cancel() {
        // For example, useRightUrl = true opens right_url and false opens left_url.
        val url = if (useRightUrl) data.right_url else data.left_url
        if (!StringUtils.isEmpty(url) && context != null) {
            WebNavigator.getInstance().openUrl(context, url)
        }
        // The dialog is dismissed even when nothing was opened because the URL was empty or
        // context was null.
        dialog.dismiss()
    }
}
