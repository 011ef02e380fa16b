/*
 * Handles the two buttons of a car-status dialog built from a set-online reply. Cancel opens
 * left_url and submit opens right_url through WebNavigator. The dialog is dismissed afterwards in
 * both cases.
 */
package com.didi.sdk.business.carstatus

import android.content.Context

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.WebNavigator
import com.didi.sdk.business.view.dialog.CarStatusDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtils

internal class OldShowDialogListener(val data: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, val dialog: CarStatusDialog,
                                     val context: Context?) : KfDialog.DialogListener {

    override fun cancel() {
        loadUrl(data.left_url)
        dialog.dismiss()
    }

    override fun submit() {
        loadUrl(data.right_url)
        dialog.dismiss()
    }

    /**
     * Opens nothing when context is null or the URL is empty. The callers still dismiss the dialog
     * in that case.
     */
    private fun loadUrl(url: String) {
        if (context != null && !StringUtils.isEmpty(url)) {
            WebNavigator.getInstance().openUrl(context, url)
        }
    }
}
