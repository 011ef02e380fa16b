/*
 * Drives ThirdPartyLoginPresenter's token-failure path against a dynamic proxy of LoginBaseView
 * that records what the presenter asks the view to do. Each failure switches LoginServer to
 * failing, passes a TokenResult to getThirdPartyToken, and idles the main looper so posted work
 * completes before asserting. The tests check the recorded calls, OneKeyLoginHelper's fail count,
 * the two dialog listeners and the last Omega event. tearDown resets the server, the Apollo
 * toggles and the fail count, because all three are global and would otherwise carry into the next
 * test.
 */
package com.didi.unifylogin.base.ninetyseventyoap

import android.os.Looper
import android.view.View
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.api.LoginToggleConfig
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.LoginServer
import com.didi.unifylogin.base.view.contract.LoginBaseView
import com.didi.unifylogin.onekey.OneKeyLoginHelper
import com.didi.unifylogin.utils.LoginState
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.Omega
import org.junit.*
import org.junit.Assert.*
import java.lang.reflect.Proxy
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginFailTaskTest {
    /**
     * Each entry is either a "setState X" or "switchState X" string, or the first non-null
     * argument of a show* call, in call order.
     */
    private val calls = mutableListOf<Any?>()
    /**
     * Replaced on every showDialog call, so it always holds the listeners of the latest dialog.
     */
    private var buttons = listOf<View.OnClickListener>()
    /**
     * A var, so a test can change the scene the proxy reports before triggering a failure.
     */
    private var loginScene = LoginScene.SCENE_THIRD_LOGIN
    /**
     * getState always answers STATE_INPUT_PHONE and getScene answers the current loginScene; every
     * other method returns null. showDialog's fifth and sixth arguments are kept as buttons[0] and
     * buttons[1].
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginBaseView::class.java)) { _, method, args ->
        val arg = args?.get(0)
        when (method.name) {
            "getState" -> return@newProxyInstance LoginState.STATE_INPUT_PHONE
            "getScene" -> return@newProxyInstance loginScene
            "showDialog" -> buttons = listOf(args[4] as View.OnClickListener, args[5] as View.OnClickListener)
            "setState", "switchState" -> calls += "${method.name} $arg"
        }
        // A string message and a resource id both land in calls here, which is why assertions mix
        // text(...) with raw R.string ids. showDialog also records its first argument.
        if (method.name.startsWith("show") && arg != null) calls += arg
        null
    } as LoginBaseView
    private val presenter = ThirdPartyLoginPresenter(view, RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        LoginServer.setFailing(false)
        Apollo.clear()
        OneKeyLoginHelper.resetFailCount()
    }

    private fun fail(channel: String, oneKey: Boolean) {
        LoginServer.setFailing(true)
        // The channel string and the oneKey flag travel in the TokenResult; "tk" is only the token
        // text.
        presenter.getThirdPartyToken(TokenResult(channel, "tk", oneKey))
        // Without idling, nothing posted to the main thread would have run yet.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    /**
     * Pairs the last sent event's name with its attributes, so a test can compare both in one
     * assertion.
     */
    private fun lastEvent() = Omega.sentEvents().last().run { name to allAttrs }

    @Test
    fun failedTokenShowsTheOneKeyError() {
        fail("wechat", false)
        // Even for a non-one-key channel, the generic fail text is followed by the one-key
        // token-error resource, and the failure is counted once.
        assertEquals(listOf(text(R.string.login_unify_login_fail), R.string.login_unify_onekey_get_token_error), calls)
        assertEquals(1, OneKeyLoginHelper.getFailCount())

        calls.clear()
        // After a failure, startLogin only sets the state to the one the view reports,
        // STATE_INPUT_PHONE.
        presenter.startLogin()
        assertEquals(listOf("setState STATE_INPUT_PHONE"), calls)
    }

    @Test
    fun oneKeyFailureInTheOneBindSceneBindsAPhone() {
        // In the one-bind scene, the token error is followed by a switch to STATE_BIND_THIRD_PHONE
        // instead.
        loginScene = LoginScene.SCENE_THIRD_ONE_BIND_LOGIN
        fail("oneKeyCL", true)
        assertEquals(R.string.login_unify_onekey_get_token_error, calls[1])
        assertEquals("switchState STATE_BIND_THIRD_PHONE", calls[2])
        assertEquals("pub_authorized_login_oauth_fail_sw", lastEvent().first)
    }

    @Test
    fun repeatedOneKeyFailuresOfferAnotherWay() {
        // With OneKeyLoginHelper.TOGGLE on, the first two failures raise the fail count without
        // the other-way dialog toggle.
        Apollo.setToggle(OneKeyLoginHelper.TOGGLE, true, null)
        fail("oneKeyCL", true)
        fail("oneKeyCL", true)
        // This toggle is turned on only before the third failure, so that failure is the one
        // expected to show the authorize-failed dialog.
        Apollo.setToggle(LoginToggleConfig.OTHER_WAY_DIALOG_TOGGLE, true, null)
        fail("oneKeyCL", true)
        assertEquals(R.string.login_unify_onekey_get_token_error, calls[3])
        assertEquals(text(R.string.login_unify_login_authorize_failed), calls[5])
        // token_from is 2 for the oneKeyCL channel. The carrier failure below reports 1.
        assertEquals("pub_passport_app_login_other_sw" to mapOf("token_from" to 2), lastEvent())
        // The first listener switches to phone input and sends the next-click event. The second
        // sends the cancel event.
        buttons[0].onClick(null)
        assertEquals("switchState STATE_INPUT_PHONE", calls.last())
        assertEquals("pub_passport_app_login_other_next_ck", lastEvent().first)
        buttons[1].onClick(null)
        assertEquals("pub_passport_app_login_other_cancel_ck", lastEvent().first)

        // The fail count is not reset between these calls, so a fourth failure through carrier
        // shows the dialog again.
        fail("carrier", true)
        assertEquals("pub_passport_app_login_other_sw" to mapOf("token_from" to 1), lastEvent())
    }
}
