/*
 * Holds a ButtonClickListener so its button handling can run later, after the dialog is dismissed.
 */
package com.didi.sdk.business.view.dialog.base

class ButtonRunnable(private val buttonListener: ButtonClickListener) : Runnable {

    override fun run() {
        AbsDialogFragment.handleButtonClick(
            buttonListener.dialogFragment,
            buttonListener.textView,
            buttonListener.buttonInfo
        )
    }
}
