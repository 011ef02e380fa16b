/*
 * Holds only a ProgressBar and is not cancelable, so the back key leaves it open; the code showing
 * it must dismiss it.
 */
package com.didi.sdk.tools.widgets.factory

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A loading dialog: a spinning progress bar the user cannot dismiss.
 */
class KfLoadingDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0)
    : Dialog(context, themeResId) {

    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
