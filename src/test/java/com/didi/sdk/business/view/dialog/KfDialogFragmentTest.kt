/*
 * Checks KfDialogFragment's button clicks, close button, auto-dismiss countdown and content height
 * cap. show attaches the dialog to the activity with a button callback and a close callback, then
 * drains the main looper. The button callback records each button's text and whether the dialog
 * was still showing, and the close callback counts its calls. click clears FastClickUtil's last
 * click time through reflection before each press, so the throttle never drops a press the test
 * means to make; a direct second performClick still meets the throttle.
 */
package com.didi.sdk.business.view.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.NoticeManager
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment
import com.didi.sdk.business.view.dialog.bottom_style.MaxContentViewHeight
import com.didi.sdk.tools.utils.FastClickUtil
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * consumeClick returns true, so this dialog takes over the close press: it still goes away, but
 * closeCallback is not called.
 */
class ConsumingDialog(info: DialogInfo) : KfDialogFragment(info) {
    override fun consumeClick(view: View) = true
}

@RunWith(RobolectricTestRunner::class)
class KfDialogFragmentTest {
    private val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val clicks = mutableListOf<String>()
    private var closed = 0

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(info: DialogInfo, dialog: KfDialogFragment = KfDialogFragment(info)) = dialog.apply {
        buttonCallback = { _, b -> clicks.add("${b.text} shown=${this.dialog?.isShowing}") }
        closeCallback = object : AbsDialogFragment.CloseCallback { override fun onClose() { closed++ } }
        show(owner.supportFragmentManager, "d")
        idle()
    }

    private fun click(view: View) {
        FastClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -500)
        view.performClick()
        idle()
    }

    private fun button(text: String) = DialogInfo.DialogButtonInfo().also { it.text = text }

    /**
     * The container holding one child view per button, in the order of the buttons list.
     */
    private fun AbsDialogFragment.buttons() = requireView().findViewById<android.view.ViewGroup>(R.id.kf_dialog_buttons)

    @Test
    fun buttonClickTracksNotifiesCancelsTimerAndDismissesOnce() {
        val ok = button("OK").apply {
            clickEvent = DialogInfo.ClickEvent().apply { id = "kf_dialog_ok_ck"; params = mapOf("k" to 1) }
            noticeEnabled = 1; noticeParam = "notice-1"
        }
        val dialog = show(DialogInfo().apply { title = "T"; content = "C"; autoDismissMillis = 5000; buttons = listOf(ok, button("No")) })
        val okView = dialog.buttons().getChildAt(0)
        click(okView)
        okView.performClick() // a fast second tap is ignored
        idle()

        // shown=false proves the dialog was dismissed before the callback ran, and the single
        // entry proves the fast second tap was dropped.
        assertEquals(listOf("OK shown=false"), clicks)
        // The press also cancelled the 5000 ms auto-dismiss timer.
        assertNull(dialog.dismissTimer)
        // The click event is sent under its id with its params, and noticeEnabled 1 broadcasts the
        // button's notice param.
        assertEquals(mapOf("k" to 1), Omega.sentEvents().last { it.name == "kf_dialog_ok_ck" }.allAttrs)
        val notice = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == NoticeManager.ACTION_NOTICE }
        assertEquals("notice-1", notice.getStringExtra(NoticeManager.EXTRA_NOTICE_PARAM))
    }

    @Test
    fun schemeButtonOpensItsUrlAndFinishesAfterDismiss() {
        // scheme_type 1 makes the button open its url. Because the click event's id is empty, no
        // tracking event is sent, as the unchanged count below shows.
        val scheme = button("Go").apply { scheme_type = 1; url = "app://page"; clickEvent = DialogInfo.ClickEvent().apply { id = "" } }
        val before = Omega.sentEvents().size
        click(show(DialogInfo().apply { buttons = listOf(scheme) }).buttons().getChildAt(0))
        assertEquals("app://page", shadowOf(owner).nextStartedActivity.dataString)
        assertEquals(listOf("Go shown=false"), clicks)
        assertEquals(before, Omega.sentEvents().size)
    }

    @Test
    fun closeDismissesAndCallsBackUnlessConsumed() {
        val info = DialogInfo().apply { showClose = true }
        val plain = show(info)
        click(plain.requireView().findViewById(R.id.kf_dialog_close))
        assertEquals(1, closed)
        assertFalse(plain.isAdded)

        val consuming = show(info, ConsumingDialog(info))
        click(consuming.requireView().findViewById(R.id.kf_dialog_close))
        // Still 1, because the consuming dialog's close skipped the callback.
        assertEquals(1, closed)
        assertFalse(consuming.isAdded)
    }

    @Test
    fun countdownShowsEachTickAndClosesAtZero() {
        val dialog = show(DialogInfo().apply { content = "C"; autoDismissMillis = 3000 })
        val countdown = dialog.requireView().findViewById<TextView>(R.id.kf_dialog_countdown)
        // Each tick shows the time left and the time shown: 3 and 0, then 2 and 1, then 1 and 2.
        // After 1000 + 1000 + 990 = 2990 ms the dialog is still attached.
        for (second in 3 downTo 1) {
            assertEquals("Closes in $second s (shown ${3 - second} s)", countdown.text.toString())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (second > 1) 1000 else 990))
        }
        assertTrue(dialog.isAdded)
        // 20 more ms passes 3000 ms, which dismisses the dialog and calls the close callback once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(1, closed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun contentIsCappedAtHalfTheScreen() {
        val dialog = show(DialogInfo().apply { content = "line\n".repeat(300) })
        val content = dialog.requireView().findViewById<View>(R.id.kf_dialog_content)
        // 300 lines would be taller than MaxContentViewHeight(), so the content view's height is
        // fixed at that value.
        assertEquals(MaxContentViewHeight(), content.layoutParams.height)
        assertTrue(dialog.dialog!!.isShowing)
    }
}
