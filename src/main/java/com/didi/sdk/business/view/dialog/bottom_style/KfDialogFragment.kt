/*
 * Bottom-style dialog. onStart stretches the window across the full screen width and pins it to
 * the bottom, and onViewCreatedImpl caps the content's height at MaxContentViewHeight.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment
import com.peltelin.driver.R

/**
 * The bottom style: the dialog spans the bottom of the screen, and its content is at most
 * MaxContentViewHeight tall.
 */
open class KfDialogFragment(dialogInfo: DialogInfo) : AbsDialogFragment(dialogInfo) {

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        val content = view.findViewById<View>(R.id.kf_dialog_content)
        val maxHeight = MaxContentViewHeight()
        // Measures the content at most as wide as the screen with unbounded height, which gives
        // its full natural height before the cap is applied.
        content.measure(View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Content shorter than the cap keeps its own height; taller content is fixed at the cap
        // and no higher.
        if (content.measuredHeight > maxHeight) content.layoutParams.height = maxHeight
    }
}
