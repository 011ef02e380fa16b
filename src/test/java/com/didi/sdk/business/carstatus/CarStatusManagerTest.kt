/*
 * Drives the CarStatusManager from getInstance against OnlineStateServer and checks its state, its
 * broadcasts and the dialogs it shows. refresh reads the server state and applies it. setOnline
 * sends a change, and refuseNext can make the server refuse the next change once, with a response
 * code and data that carry an intercept or a notice dialog. Dialog buttons are pressed in the
 * latest dialog and the main looper is then drained, so dismissals, page starts and status
 * re-reads have run before the asserts. setUp puts the manager back to off first, so every test
 * starts from the same state.
 */
package com.didi.sdk.business.carstatus

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.OnlineStateServiceProvider.GetOnlineStatusResponse
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData
import com.didi.sdk.business.carstatus.server.OnlineStateServer
import com.didi.sdk.foundation.tools.ActionDispatcher
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CarStatusManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = CarStatusManager.getInstance()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Off, with STATUS_OFF, reason 0 and the remaining three flags false; without this a test
        // would start in the on or offing state the previous test left.
        manager.setState(false, CarStatusManager.STATUS_OFF, 0, false, false, false)
    }

    /**
     * The newest broadcast, as its action paired with its EXTRA_VALUE int, or -1 when that extra
     * is missing; last() throws if nothing has been broadcast yet.
     */
    private fun lastAction(): Pair<String?, Int> = shadowOf(app).broadcastIntents.last()
        .let { it.action to it.getIntExtra(ActionDispatcher.EXTRA_VALUE, -1) }

    private fun button(text: String, url: String?) = DialogInfo.DialogButtonInfo().also { it.text = text; it.url = url }

    /**
     * The buttons keep their order, and the dialog title Sure? is how the tests find it.
     */
    private fun intercept(type: Int, vararg buttons: DialogInfo.DialogButtonInfo) = SetOnlineStatusData().also {
        it.intercept = InterceptData().apply { this.type = type; dialog = DialogInfo().apply { title = "Sure?"; this.buttons = buttons.toList() } }
    }

    /**
     * Draining the looper after the press lets posted dismissals and page starts happen before the
     * caller asserts.
     */
    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun refreshAppliesServerStateAndPollsOnItsTimeout() {
        // The server is on and does not need offline, so refresh reports on and offing and
        // broadcasts start-off success with value 1.
        OnlineStateServer.reset(true, false)
        manager.refresh()
        assertTrue(manager.isOn && manager.isOffing)
        assertEquals("action_start_off_success" to 1, lastAction())

        // The server turns off. Within 9999 ms of looper time the manager re-queries on its own,
        // picks that up and broadcasts car-status-off with value 0.
        OnlineStateServer.reset(false, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999))
        assertFalse(manager.isOn || manager.isOffing)
        assertEquals("action_car_status_off" to 0, lastAction())
    }

    @Test
    fun needOfflineWinsAndBadResponsesChangeNothing() {
        // With the second flag set, the result is off with reason 99 even though the first flag
        // says on.
        OnlineStateServer.reset(true, true)
        manager.refresh()
        assertEquals(listOf(false, CarStatusManager.STATUS_OFF, 99), listOf(manager.isOn, manager.status, manager.offReason))
        assertEquals("action_car_status_off" to 0, lastAction())

        manager.isOn = true
        val failed = GetOnlineStatusResponse().apply { errno = 1; data = GetOnlineStatusResponse.StatusData() }
        // A null response, a nonzero errno and a response with no data each give null, and isOn,
        // set by hand above, is left untouched.
        listOf(null, failed, GetOnlineStatusResponse()).forEach { assertNull(CarStateFlavor.handleGetOnlineResponse(it)) }
        assertTrue(manager.isOn)
    }

    @Test
    fun acceptedTypeOneInterceptOpensItsUrlAndGoesOffline() {
        OnlineStateServer.reset(true, false)
        manager.isOn = true
        // The next request to go offline is refused with a type 1 end-off intercept whose first
        // button carries a URL.
        OnlineStateServer.refuseNext(false, CarStatusConstants.RespCode.RESPONSE_END_OFF_INTERVENE,
            intercept(1, button("Go offline", "https://example.test/off"), button("Stay", null)))
        manager.setOnline(activity, false)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sure?", dialog.findViewById<TextView>(R.id.kf_dialog_title).text.toString())
        manager.setOnline(activity, false) // ignored while the intercept waits
        // The refused request changed nothing, so going off now waits on the dialog.
        assertTrue(manager.isOn)

        // The first button sits in the cancel view. Pressing it opens its URL, dismisses the
        // dialog and takes the driver offline.
        click(R.id.kf_dialog_cancel)
        assertEquals("https://example.test/off", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing || manager.isOn)
    }

    @Test
    fun refusedOrSingleButtonInterceptKeepsDriverOnline() {
        OnlineStateServer.reset(true, false)
        manager.isOn = true
        OnlineStateServer.refuseNext(false, CarStatusConstants.RespCode.RESPONSE_END_OFF_INTERVENE,
            intercept(1, button("Go offline", null), button("Stay", "app://stay")))
        manager.setOnline(activity, false)
        // The second button sits in the submit view. It opens its own URL, dismisses the dialog
        // and keeps the driver online.
        click(R.id.kf_dialog_submit)
        assertEquals("app://stay", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A type 2 intercept with one button hides the cancel view, and its button only dismisses.
        OnlineStateServer.refuseNext(false, CarStatusConstants.RespCode.RESPONSE_END_OFF_INTERVENE, intercept(2, button("OK", null)))
        manager.setOnline(activity, false)
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.kf_dialog_cancel).visibility)
        click(R.id.kf_dialog_submit)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(manager.isOn)

        OnlineStateServer.refuseNext(false, CarStatusConstants.RespCode.RESPONSE_END_OFF_INTERVENE, intercept(2)) // no buttons: a Close button ends it
        manager.setOnline(activity, false)
        assertEquals("Close", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.kf_dialog_submit).text.toString())
        click(R.id.kf_dialog_submit)
        manager.setOnline(activity, false) // no intercept left waiting
        // No intercept was waiting, so this request went through.
        assertFalse(manager.isOn)
    }

    @Test
    fun noticeDialogsOpenTheirUrlsAndDismiss() {
        OnlineStateServer.reset(false, false)
        val notice = SetOnlineStatusData().apply { content = "Verify first"; left_text = "Later"; left_url = "https://l.test"; right_text = "Verify"; right_url = "https://r.test" }
        OnlineStateServer.refuseNext(true, CarStatusConstants.RespCode.RESPONSE_NEED_VERIFY_ID_CARD, notice)
        manager.setOnline(activity, true)
        // With both texts set, the right button sits in the submit view. It opens the right URL
        // without recordProtocolFlag and does not put the driver online.
        click(R.id.kf_dialog_submit)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("https://r.test", page.dataString)
        assertFalse(page.hasExtra("recordProtocolFlag"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing || manager.isOn)

        // Without a left text only one button is left. It moves to the cancel view while submit is
        // hidden, and with isRecordPermission set the page it opens carries recordProtocolFlag
        // true.
        notice.left_text = null
        notice.isRecordPermission = true
        OnlineStateServer.refuseNext(true, CarStatusConstants.RespCode.RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS, notice)
        manager.setOnline(activity, true)
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.kf_dialog_submit).visibility)
        click(R.id.kf_dialog_cancel)
        val recordPage = shadowOf(activity).nextStartedActivity
        assertEquals("https://r.test", recordPage.dataString)
        assertTrue(recordPage.getBooleanExtra("recordProtocolFlag", false))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun acceptedStartOffInterceptRefreshesTheStatus() {
        OnlineStateServer.reset(false, false)
        OnlineStateServer.refuseNext(true, CarStatusConstants.RespCode.RESPONSE_START_OFF_INTERVENE,
            intercept(1, button("Start", null), button("Later", null)))
        manager.setOnline(activity, true)
        OnlineStateServer.reset(true, false) // the server lets the driver start off meanwhile
        // Accepting the first button of a start-off intercept re-reads the status instead of
        // retrying the request, so the manager takes the on state set just above.
        click(R.id.kf_dialog_cancel)
        assertTrue(manager.isOn)
        manager.setOnline(activity, false) // no intercept left waiting
        assertFalse(manager.isOn)
    }
}
