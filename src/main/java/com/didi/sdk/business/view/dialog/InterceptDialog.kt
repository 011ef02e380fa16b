/*
 * Builds a non-cancellable KfDialog from a server DialogInfo. The first button's text becomes the
 * cancel text only when there are at least two buttons. The last button's text becomes the submit
 * text, with the close string as a fallback when it is null or empty.
 */
package com.didi.sdk.business.view.dialog

import android.content.Context
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.peltelin.driver.R

/**
 * The dialog of a server intercept: the first of two buttons is cancel, the last button submit.
 * It cannot be cancelled, so it ends only through a button: submit shows "Close" when it has no text.
 */
open class InterceptDialog(context: Context, info: DialogInfo) : KfDialog(context, info.title, info.content,
        info.buttons?.takeIf { it.size > 1 }?.first()?.text,
        info.buttons?.lastOrNull()?.text.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.kf_dialog_close)) {
    init {
        setCancelable(false)
    }
}
