package com.didi.sdk.business.view.dialog

import android.content.Context
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo

/**
 * The dialog of a server intercept: the first of two buttons is cancel, the last button submit.
 * It cannot be cancelled, so it ends only through a button.
 */
class InterceptDialog(context: Context, info: DialogInfo) : KfDialog(context, info.title, info.content,
        info.buttons?.takeIf { it.size > 1 }?.first()?.text, info.buttons?.lastOrNull()?.text) {
    init {
        setCancelable(false)
    }
}
