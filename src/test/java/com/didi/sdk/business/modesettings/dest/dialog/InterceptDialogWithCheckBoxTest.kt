/*
 * Shows InterceptDialogWithCheckBox in a real activity and checks how its layout reacts to the
 * host's init callback. show builds a dialog with a message, a sub message and one empty button,
 * and registers a callback that refreshes the buttons only when asked. It then commits the
 * fragment and drains the main looper, so the view exists before it is returned.
 */
package com.didi.sdk.business.modesettings.dest.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterceptDialogWithCheckBoxTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The host's callback fills the view: with [message] it shows its own message. */
    private fun show(message: Boolean): View {
        val dialog = InterceptDialogWithCheckBox(DialogInfo().apply {
            content = "Message"; subContent = "sub"; buttons = listOf(DialogInfo.DialogButtonInfo())
        })
        dialog.setOnInterceptPageInitCallBack(object : InterceptDialogWithCheckBox.OnInterceptPageInitCallBack {
            override fun onViewInit(dialog: InterceptDialogWithCheckBox) {
                if (message) dialog.refreshButtonViews(dialog.dialogInfo.buttons, false, true)
            }
        })
        dialog.show(activity.supportFragmentManager, "c")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    @Test
    fun callbackFillsViewSubMessageHiddenAndButtonMarginFollowsMessage() {
        // Reads the top margin of the container that holds the buttons.
        val margin = { v: View -> (v.findViewById<View>(R.id.kf_dialog_buttons).layoutParams as ViewGroup.MarginLayoutParams).topMargin }
        // When the callback refreshes the buttons, the sub message is hidden and the buttons sit
        // _34_dp below the content. Without that call the margin stays 0.
        val withMsg = show(true)
        assertEquals(View.GONE, withMsg.findViewById<View>(R.id.kf_dialog_sub_message).visibility)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._34_dp), margin(withMsg))
        assertEquals(0, margin(show(false)))
    }
}
