/*
 * Handles a tap on a dialog button. Rapid repeat taps are ignored, the auto-close countdown is
 * stopped, and the button's click event is tracked if it has a non-empty id. The button action
 * then runs right away, or after dismissal through ButtonRunnable when a scheme was handled. A
 * notice is sent if it is enabled.
 */
package com.didi.sdk.business.view.dialog.base

import android.view.View
import android.widget.TextView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.NoticeManager
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil

class ButtonClickListener(
    val textView: TextView,
    val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo,
    val dialogFragment: AbsDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (FastClickUtil.isFastClick()) return
        dialogFragment.dismissTimer?.cancel()
        dialogFragment.dismissTimer = null

        val event = buttonInfo.clickEvent?.takeUnless { TextUtil.isEmpty(it.id) }
        event?.let { EventTracker.getInstance().trackEvent(it.id, it.params) }

        // The && short-circuit means SchemeHandler runs only for a nonzero scheme_type.
        // requireActivity throws if the fragment is detached.
        val shouldDelayDismiss = buttonInfo.scheme_type != 0
                && AbsDialogFragment.SchemeHandler.handle(dialogFragment.requireActivity(), buttonInfo)

        if (shouldDelayDismiss) {
            dialogFragment.runAfterDismiss(ButtonRunnable(this))
        } else {
            AbsDialogFragment.handleButtonClick(dialogFragment, textView, buttonInfo)
        }

        // This runs whichever branch handled the click.
        if (buttonInfo.isNoticeEnabled() && !buttonInfo.noticeParam.isNullOrEmpty()) {
            NoticeManager.getInstance().sendNotice(buttonInfo.noticeParam)
        }
    }
}
