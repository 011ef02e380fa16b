/*
 * Builds a KfLoadingDialog for a context, keeping the dialog's default theme when dimming is
 * wanted and using the KfDialogWithoutDim style otherwise.
 */
package com.didi.sdk.tools.widgets.factory

import android.content.Context
import com.didi.sdk.tools.widgets.R

/**
 * 默认工厂类
 */
class DefaultKfLoadingDialogFactory : KfLoadingDialogFactory {

    override fun create(context: Context, dimEnable: Boolean): KfLoadingDialog {
        return if (dimEnable) {
            KfLoadingDialog(context)
        } else {
            KfLoadingDialog(context, R.style.KfDialogWithoutDim)
        }
    }
}
