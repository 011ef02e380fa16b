/*
 * A bottom-style dialog that hands its content setup to a caller: once its view is created it
 * passes itself to the registered init callback. It hides the sub-message view instead of
 * rendering the message text. It adds a top margin above the buttons only when a message is shown.
 * The callback must be set before the view is created.
 */
package com.didi.sdk.business.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment

class InterceptDialogWithCheckBox(dialogInfo: DialogInfo) : KfDialogFragment(dialogInfo) {

    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox)
    }

    /**
     * Must be set through setOnInterceptPageInitCallBack before onViewCreatedImpl runs; reading it
     * while unset throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnInterceptPageInitcallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        mOnInterceptPageInitcallback = callback
    }

    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    /**
     * 覆写此方法空实现.不渲染
     */
    override fun refreshMsgView(content: String?, highlightColor: String?,
                                contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        // Super is not called, so no message content is rendered here.
        subMsgView?.visibility = View.GONE
        return false
    }

    override fun refreshButtonViews(button: List<DialogInfo.DialogButtonInfo>,
                                    titleViewShown: Boolean, msgViewShown: Boolean) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        // The as? cast yields null if the container is absent or its params are not LinearLayout
        // ones; the margin then stays as super left it.
        val lp = buttonContainer?.layoutParams as? LinearLayout.LayoutParams
        if (lp != null) {
            lp.topMargin =
                if (msgViewShown) resources.getDimensionPixelSize(R.dimen._34_dp) else 0
            buttonContainer?.layoutParams = lp
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
