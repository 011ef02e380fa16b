/*
 * Closes the dialog on tap. It then stops the auto-close countdown and calls closeCallback unless
 * consumeClick reports the click as handled.
 */
package com.didi.sdk.business.view.dialog.base

import android.view.View

import com.didi.sdk.tools.utils.FastClickUtil

class CloseClickListener(
    private val dialogFragment: AbsDialogFragment,
    private val dismiss: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (FastClickUtil.isFastClick()) return
        // Null is passed so that nothing is queued to run after this dismissal.
        dialogFragment.runAfterDismiss(null)
        dialogFragment.dismissAllowingStateLoss()
        dialogFragment.dismissTimer?.cancel()
        dialogFragment.dismissTimer = null

        if (!dialogFragment.consumeClick(view)) {
            dialogFragment.closeCallback?.onClose()
        }
    }
}
