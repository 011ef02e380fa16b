/*
 * Drives SignActivity against the PaySignServer fake. Opening the page queries the sign status of
 * a channel, and the answer appears in a toast, the status text and dialogs whose buttons retry,
 * close or cancel. Before each test a ParamsProvider supplies token t1, uid u9, city_id 1 and
 * trip_city_id 7, which feed the tracking attributes and the survey URL. Replies arrive on the
 * paused main looper, so every helper idles it after acting. tearDown resets the server and the
 * app service because both are static.
 */
package com.didi.payment.sign.ninetysevenrzorsmud

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.server.PaySignServer
import com.didi.payment.sign.tracking.SignTracker
import com.didi.payment.sign.tracking.TrackingKeys.EventKeys
import com.didichuxing.omega.sdk.Omega
import com.kf.universal.base.holder.AppServiceHolder
import com.kf.universal.base.provider.ProviderHolder
import com.kf.universal.base.provider.api.ParamsProvider
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignPresenterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = ProviderHolder.getInstance().registerParams(object : ParamsProvider {
        override fun getToken(context: Context) = "t1"
        override fun getParams(context: Context) = hashMapOf<String, Any>("uid" to "u9", "city_id" to 1, "trip_city_id" to 7)
    })

    @After
    fun tearDown() {
        PaySignServer.reset()
        AppServiceHolder.setService(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The page is built from SignParam(channel, 1, "t", "x", null) and run to resumed. The idle
     * then lets the first status reply arrive before any assertion.
     */
    private fun open(channel: Int = 5) = Robolectric.buildActivity(SignActivity::class.java,
        SignActivity.intent(app, SignParam(channel, 1, "t", "x", null))).setup().get().also { idle() }
    private fun status(page: SignActivity) = page.findViewById<TextView>(R.id.sign_status).text.toString()
    private fun click(which: Int) {
        // ProgressDialog is a subclass of AlertDialog, so it is filtered out to reach the newest
        // showing button dialog. This throws if none is showing.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it !is ProgressDialog && it.isShowing }
            .getButton(which).performClick()
        idle()
    }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The server is unreachable only while the call runs and its replies are processed, then
     * reachable again.
     */
    private fun offline(call: () -> Unit) {
        PaySignServer.setReachable(false)
        call()
        idle()
        PaySignServer.setReachable(true)
    }
    /**
     * Counts page-close broadcasts sent by the app.
     */
    private fun pageClosedNotices() = shadowOf(app).broadcastIntents.count { it.action == PayBaseParamUtil.ACTION_PAGE_CLOSE }

    @Test
    fun authorizedChannelIsSignedAndItsAutoPaySwitchShowsTheFlagHeld() {
        PaySignServer.authorize(5)
        val page = open()
        // An authorized channel gives the signed toast and status and keeps the page open.
        assertEquals("Channel 5 signed", toast())
        assertEquals("Auto-pay channel signed", status(page))
        assertFalse(page.isFinishing)

        val switch = page.findViewById<CompoundButton>(R.id.sign_auto_pay)
        switch.performClick()
        idle()
        // After the network failure and after the signed-out case, the switch must still read
        // checked. A refused toggle therefore does not leave the local click state.
        offline { switch.performClick() }
        assertEquals(app.getString(R.string.wallet_toast_network_failed), toast())
        assertTrue(switch.isChecked)
        AppServiceHolder.setService(null)
        switch.performClick()
        idle()
        assertEquals("Please sign in first", toast())
        assertTrue(switch.isChecked)
    }

    @Test
    fun unconfirmedSignClosesThePage() {
        val page = open()
        assertEquals("Auto-pay channel not signed", status(page))
        assertEquals("Confirm auto-pay for channel 5 in your pay app", toast())
        // An unconfirmed channel closes the page right after the status reply.
        assertTrue(page.isFinishing)
    }

    @Test
    fun statusErrors() {
        // Channel 0 is reported as unknown in the status text.
        assertEquals("Unknown pay channel 0", status(open(0)))

        lateinit var page: SignActivity
        // lateinit because the page is assigned inside the lambda. An offline open leaves the
        // status empty and shows the network toast.
        offline { page = open() }
        assertEquals("", status(page))
        assertEquals(app.getString(R.string.wallet_toast_network_failed), toast())

        AppServiceHolder.setService(null)
        PaySignServer.authorize(5)
        ShadowToast.reset()
        open()
        // With the app service cleared, the authorized open shows no toast and sends no close
        // notice until the dialog's positive button is clicked.
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(0, pageClosedNotices())
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(1, pageClosedNotices())
    }

    @Test
    fun refusedSignOffersSignAgainThenRetryOrClose() {
        PaySignServer.refuseNextSign(134)
        val page = open(134)
        // A refused sign for 134 is tracked as ALIPAY_BIND_ERROR, carrying the refusal text as
        // errMsg.
        assertEquals(EventKeys.ALIPAY_BIND_ERROR to "Channel 134 sign refused in the pay app",
            Omega.sentEvents().last().let { it.name to it.allAttrs["errMsg"] })
        assertFalse(page.isFinishing)
        // Signing again while offline fails but keeps the page open. Once the channel is
        // authorized, the next positive click signs it.
        offline { click(AlertDialog.BUTTON_POSITIVE) }
        PaySignServer.authorize(134)
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Channel 134 signed", toast())
        assertFalse(page.isFinishing)

        PaySignServer.refuseNextSign(133)
        val waiting = open(133)
        val sent = Omega.sentEvents().size
        // Channel 133 is never authorized, so the same two clicks end with the page finishing and
        // no analytics event sent.
        offline { click(AlertDialog.BUTTON_POSITIVE) }
        click(AlertDialog.BUTTON_POSITIVE)
        assertTrue(waiting.isFinishing)
        assertEquals(sent, Omega.sentEvents().size)

        PaySignServer.refuseNextSign(5)
        open()
        // The negative button closes the page and sends one close notice.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, pageClosedNotices())
    }

    @Test
    fun cancelSign() {
        PaySignServer.authorize(5)
        val page = open()
        val cancel = page.findViewById<View>(R.id.sign_cancel)
        // An offline cancel leaves a dialog. Once a survey URL is set, its positive button opens
        // the URL with channelId 5, cityId 7 and token t1. cityId is trip_city_id, not city_id 1.
        offline { cancel.performClick() }
        PaySignServer.setSurveyUrl("http://127.0.0.1/survey")
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("http://127.0.0.1/survey#/?channelId=5&cityId=7&token=t1",
            shadowOf(page).nextStartedActivity.dataString)

        PaySignServer.authorize(5)
        PaySignServer.setSurveyUrl(null)
        val again = open()
        // With no survey URL and the server online, cancelling shows the toast, leaves no progress
        // dialog, resets the status, hides the button and finishes the page.
        again.findViewById<View>(R.id.sign_cancel).performClick()
        idle()
        assertEquals("Channel 5 cancelled", toast())
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
        assertEquals("Auto-pay channel not signed", status(again))
        assertEquals(View.GONE, again.findViewById<View>(R.id.sign_cancel).visibility)
        assertTrue(again.isFinishing)

        PaySignServer.authorize(5)
        val signedOut = open()
        AppServiceHolder.setService(null)
        signedOut.findViewById<View>(R.id.sign_cancel).performClick()
        idle()
        assertEquals("Please sign in first", toast())
    }

    @Test
    fun trackingAddsPassengerAndCityAndBindErrorsOnlyForTheirChannels() {
        SignTracker.trackEventWithParams(app, EventKeys.KF_SIGN_CHANNEL_CK, hashMapOf<String, Any>("bt_txt" to "ok", "city_id" to 3))
        // The caller's city_id 3 is replaced by the provider's 1, and passenger_id is added from
        // uid u9.
        assertEquals(mapOf("bt_txt" to "ok", "passenger_id" to "u9", "city_id" to 1), Omega.sentEvents().last().allAttrs)
        val sent = Omega.sentEvents().size
        // 134 maps to ALIPAY_BIND_ERROR, and 133 and 194 map to WECHAT_BIND_ERROR. 150 sends
        // nothing, which is why the last errMsg is e3.
        SignTracker.trackBindError(134, "e1")
        SignTracker.trackBindError(133, "e2")
        SignTracker.trackBindError(194, "e3")
        SignTracker.trackBindError(150, "e4")
        assertEquals(listOf(EventKeys.ALIPAY_BIND_ERROR, EventKeys.WECHAT_BIND_ERROR, EventKeys.WECHAT_BIND_ERROR),
            Omega.sentEvents().drop(sent).map { it.name })
        assertEquals("e3", Omega.sentEvents().last().allAttrs["errMsg"])
    }
}
