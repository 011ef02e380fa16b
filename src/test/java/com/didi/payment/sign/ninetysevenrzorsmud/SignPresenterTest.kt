package com.didi.payment.sign.ninetysevenrzorsmud

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.server.PaySignServer
import com.didi.payment.sign.server.bean.AutoPayInfo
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
    private fun open(channel: Int = 5) = Robolectric.buildActivity(SignActivity::class.java,
        SignActivity.intent(app, SignParam(channel, 1, "t", "x", null))).setup().get().also { idle() }
    private fun status(page: SignActivity) = page.findViewById<TextView>(R.id.sign_status).text.toString()
    private fun click(which: Int) {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it !is ProgressDialog && it.isShowing }
            .getButton(which).performClick()
        idle()
    }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun offline(call: () -> Unit) {
        PaySignServer.setReachable(false)
        call()
        idle()
        PaySignServer.setReachable(true)
    }
    private fun pageClosedNotices() = shadowOf(app).broadcastIntents.count { it.action == PayBaseParamUtil.ACTION_PAGE_CLOSE }

    @Test
    fun authorizedChannelIsSignedAndThePageStays() {
        PaySignServer.authorize(5)
        val page = open()
        assertEquals("Channel 5 signed", toast())
        assertEquals("Auto-pay channel signed", status(page))
        assertFalse(page.isFinishing)

        val info = AutoPayInfo().apply { closed = true }
        page.presenter.switchAutoPay(info, true)
        idle()
        assertFalse(info.closed)
    }

    @Test
    fun unconfirmedSignClosesThePage() {
        val page = open()
        assertEquals("Auto-pay channel not signed", status(page))
        assertEquals("Confirm auto-pay for channel 5 in your pay app", toast())
        assertTrue(page.isFinishing)

        page.presenter.switchAutoPay(AutoPayInfo(), true)
        idle()
        assertEquals("Channel 5 is not signed", toast())
    }

    @Test
    fun statusErrors() {
        assertEquals("Unknown pay channel 0", status(open(0)))

        val network = app.getString(R.string.wallet_toast_network_failed)
        lateinit var page: SignActivity
        offline { page = open() }
        assertEquals("", status(page))
        assertEquals(network, toast())
        ShadowToast.reset()
        offline { page.presenter.switchAutoPay(AutoPayInfo(), true) }
        assertEquals(network, toast())

        AppServiceHolder.setService(null)
        open()
        assertEquals(0, pageClosedNotices())
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(1, pageClosedNotices())
    }

    @Test
    fun failedSignOffersRetryCloseAndSignAgain() {
        val refused = open(0)
        refused.presenter.startSign(0, 1, "t", "x")
        idle()
        assertFalse(refused.isFinishing)

        PaySignServer.authorize(5)
        val page = open()
        page.presenter.startSign(0, 1, "t", "x")
        idle()
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(5, page.presenter.signParam.channelId)
        assertEquals("x", page.presenter.signParam.extra)

        ShadowToast.reset()
        offline { page.presenter.startSign(5, 1, "t", "x") }
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Channel 5 signed", toast())

        offline { page.presenter.startSign(5, 1, "t", "x") }
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, pageClosedNotices())
    }

    @Test
    fun cancelSign() {
        PaySignServer.authorize(5)
        val page = open()
        offline { page.findViewById<TextView>(R.id.sign_cancel).performClick() }
        PaySignServer.setSurveyUrl("http://127.0.0.1/survey")
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("http://127.0.0.1/survey#/?channelId=5&cityId=7&token=t1",
            shadowOf(page).nextStartedActivity.dataString)

        page.presenter.cancelSign()
        idle()
        assertEquals("Channel 5 is not signed", toast())

        PaySignServer.authorize(5)
        PaySignServer.setSurveyUrl(null)
        page.presenter.startSign(5, 1, "t", "x")
        page.presenter.cancelSign()
        idle()
        assertEquals("Channel 5 cancelled", toast())
        assertTrue(PaySignServer.request("status", mapOf("channelId" to 5, "token" to "t1")).contains("sign-5"))
    }

    @Test
    fun trackingAddsPassengerAndCityAndBindErrorsOnlyForTheirChannels() {
        SignTracker.trackEventWithParams(app, EventKeys.KF_SIGN_CHANNEL_CK, hashMapOf<String, Any>("bt_txt" to "ok", "city_id" to 3))
        assertEquals(mapOf("bt_txt" to "ok", "passenger_id" to "u9", "city_id" to 1), Omega.sentEvents().last().allAttrs)
        val sent = Omega.sentEvents().size
        SignTracker.trackBindError(134, "e1")
        SignTracker.trackBindError(133, "e2")
        SignTracker.trackBindError(194, "e3")
        SignTracker.trackBindError(150, "e4")
        assertEquals(listOf(EventKeys.ALIPAY_BIND_ERROR, EventKeys.WECHAT_BIND_ERROR, EventKeys.WECHAT_BIND_ERROR),
            Omega.sentEvents().drop(sent).map { it.name })
        assertEquals("e3", Omega.sentEvents().last().allAttrs["errMsg"])
    }
}
