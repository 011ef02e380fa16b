/*
 * Tests SignWithUIFragment hosted in a bare FragmentActivity. The fragment shows each sign state
 * as an AlertDialog message and advances when the positive button is clicked. PaySignServer
 * decides each outcome, and the result callback counts successes in signed. JUnit creates a new
 * instance per test, so the init block registers a ParamsProvider with token t1 and no params each
 * time. tearDown resets the static server and app service.
 */
package com.didi.payment.sign.sdk.sign

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.server.PaySignServer
import com.kf.universal.base.holder.AppServiceHolder
import com.kf.universal.base.provider.ProviderHolder
import com.kf.universal.base.provider.api.ParamsProvider
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignWithUIFragmentTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var signed = 0

    init {
        ProviderHolder.getInstance().registerParams(object : ParamsProvider {
            override fun getToken(context: Context) = "t1"
            override fun getParams(context: Context) = hashMapOf<String, Any>()
        })
    }

    @After
    fun tearDown() {
        PaySignServer.reset()
        AppServiceHolder.setService(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * ProgressDialog is excluded because it is also an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it !is ProgressDialog && it.isShowing }
    private fun confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }
    /**
     * commitNow attaches the fragment synchronously. The idle then processes the first status
     * reply so its dialog is showing.
     */
    private fun add(param: SignParam) = SignWithUIFragment.newInstance(param).also {
        it.resultCallback = object : ISignResultCallback {
            override fun onSignSuccess() { signed++ }
        }
        activity.supportFragmentManager.beginTransaction().add(it, "sign").commitNow()
        idle()
    }

    @Test
    fun waitingSignContinuesWithItsTokenUntilSigned() {
        val fragment = add(SignParam(5, 1, "t", "x", null))
        assertFalse(fragment.isRealSignRunning())
        assertEquals("Waiting for your confirmation in the pay app", shadowOf(dialog()).message)
        PaySignServer.authorize(5)
        confirm()
        // After the confirmed sign, the param carries the server's "sign-5" token, success is
        // reported once, and a final confirm finishes the activity with RESULT_OK.
        assertEquals("sign-5", fragment.signParam!!.token)
        assertEquals(1, signed)
        assertEquals("Channel 5 signed", shadowOf(dialog()).message)
        confirm()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun refusedSignIsResubmittedWithoutAToken() {
        PaySignServer.refuseNextSign(5)
        val fragment = add(SignParam(5, 1, "t", "x", null))
        assertEquals("Channel 5 sign refused in the pay app", shadowOf(dialog()).message)
        AppServiceHolder.setService(null)
        PaySignServer.authorize(5)
        confirm()
        assertEquals("Please sign in first", shadowOf(dialog()).message)
        // A refused sign resubmitted while signed out keeps a null token and reports no success.
        assertNull(fragment.signParam!!.token)
        assertEquals(0, signed)
    }

    @Test
    fun failedQueryFallsBackToTheTokenOrResubmits() {
        val fragment = add(SignParam(5, 1, "t", "x", null))
        PaySignServer.setReachable(false)
        fragment.startRealSign()
        idle()
        assertEquals("Network failed, please try again", shadowOf(dialog()).message)
        PaySignServer.setReachable(true)
        confirm()
        // Confirming the network-failure dialog after reconnecting leaves the token null.
        assertEquals(null, fragment.signParam!!.token)

        fragment.doSign(5, "t", "sign-5", "x")
        idle()
        PaySignServer.setReachable(false)
        // Two real-sign callbacks while offline leave the real sign running, yet the later success
        // is counted only once.
        RealSignCallback(fragment).onRealSign()
        RealSignCallback(fragment).onRealSign()
        assertTrue(fragment.isRealSignRunning())
        idle()
        PaySignServer.setReachable(true)
        PaySignServer.authorize(5)
        confirm()
        assertEquals(1, signed)
    }
}
