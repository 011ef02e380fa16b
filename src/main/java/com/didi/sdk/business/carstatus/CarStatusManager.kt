/*
 * Holds the driver's car status and turns the online switch into a server call. setOnline sends
 * the request. A zero errno applies the new state through setState, which can also restart the
 * online status timer and dispatch an action. A refusal shows either an intercept dialog or a
 * notice dialog built from the answer. InterceptState blocks further switches while an intercept
 * dialog is open, and the last activity used is kept weakly so the activity-less setOnline can
 * reuse it.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.api.OnlineStatusTimer
import com.didi.sdk.business.view.dialog.CarStatusDialog
import com.didi.sdk.business.view.dialog.InterceptDialog
import com.didi.sdk.foundation.tools.ActionDispatcher
import java.lang.ref.WeakReference

/**
 * The driver's car status (online or not, its status code, the reason it went off) and the online
 * switch: each switch asks the online state server, and a refusal shows as the dialog it carries.
 */
class CarStatusManager private constructor() : com.didi.sdk.business.api.CarStatusManager() {

    /**
     * Setting isOn also resets status to STATUS_ON or STATUS_OFF. That is why setState assigns
     * status after isOn: otherwise the caller's own status code would be overwritten.
     */
    var isOn = false
        set(value) {
            field = value
            status = if (value) STATUS_ON else STATUS_OFF
        }
    var status = STATUS_OFF
        private set
    var offReason = 0
        private set

    /** True while the car is out (started off). */
    val isOffing: Boolean
        get() = status == STATUS_ON

    /**
     * The reference is weak so this singleton does not keep a finished activity alive. Once the
     * reference is cleared, the activity-less setOnline does nothing.
     */
    private var activityRef: WeakReference<Activity>? = null

    fun setState(on: Boolean, status: Int, reason: Int, notify: Boolean, restartTimer: Boolean, intercepting: Boolean) {
        isOn = on
        this.status = status
        offReason = reason
        InterceptState.setIntercepting(intercepting)
        // The timeout is 9999 while isOffing and 10000 otherwise. It reads isOffing after status
        // is assigned, so it follows the new status.
        if (restartTimer) OnlineStatusTimer.getInstance().setTimeout(if (isOffing) 9999 else 10000)
        // The action name follows isOffing, meaning the status just set. The dispatched value is 1
        // or 0, taken from on.
        if (notify) ActionDispatcher.dispatch(if (isOffing) "action_start_off_success" else "action_car_status_off") { if (on) 1 else 0 }
    }

    override fun refresh() {
        CarStateFlavor.handleGetOnlineResponse(OnlineStateServiceProvider.getInstance().onlineStatus)
    }

    override fun setOnline(online: Boolean) {
        activityRef?.get()?.let { setOnline(it, online) }
    }

    /** Asks the server to switch; dialogs show on [activity]. Ignored while an intercept waits. */
    fun setOnline(activity: Activity, online: Boolean) {
        activityRef = WeakReference(activity)
        // The activity is stored before the intercept check, so even an ignored call updates the
        // activity that the activity-less setOnline will use.
        if (InterceptState.isIntercepting()) return
        val resp = OnlineStateServiceProvider.getInstance().setOnlineStatus(online)
        val data = resp.data
        val intercept = data?.intercept
        // Success sets STATUS_ON or STATUS_OFF with reason 0, notifies, restarts the timer and
        // clears the intercept flag. A refusal carrying an intercept wins over one carrying only
        // data. A refusal with neither shows no dialog.
        when {
            resp.errno == 0 -> setState(online, if (online) STATUS_ON else STATUS_OFF, 0, true, true, false)
            intercept != null -> showIntercept(activity, intercept, resp.errno)
            data != null -> showNotice(activity, data, resp.errno)
        }
    }

    /** A start-off intercept refreshes the status once accepted; the flag is cleared as the dialog closes. */
    private fun showIntercept(activity: Activity, intercept: SetOnlineStatusResponse.InterceptData, errno: Int) {
        // The flag is set before the dialog shows, so a switch sent meanwhile is ignored. The
        // dismiss override is where it is cleared again.
        InterceptState.setIntercepting(true)
        val buttons = intercept.dialog.buttons.orEmpty()
        // The start-off intervene code gets a StartOffInterceptCallback. Every other intercept
        // gets a NewInterceptCallback built from its data.
        val callback = if (errno == CarStatusConstants.RespCode.RESPONSE_START_OFF_INTERVENE) StartOffInterceptCallback()
        else NewInterceptCallback(intercept)
        object : InterceptDialog(activity, intercept.dialog) {
            override fun dismiss() {
                super.dismiss()
                InterceptState.setIntercepting(false)
            }
        }.apply {
            // With two or more buttons, AlertDialogListener gets buttons[1] and buttons[0].
            // Otherwise SystemInterceptDialogListener gets the only button, or null when the list
            // is empty.
            listener = if (buttons.size > 1) AlertDialogListener(buttons[1], callback, activity, this, buttons[0])
            else SystemInterceptDialogListener(buttons.firstOrNull(), callback, activity, this)
            show()
        }
    }

    /** The page a record-permission notice sends the driver to gets the answer's flag on its Intent. */
    private fun showNotice(activity: Activity, data: SetOnlineStatusResponse.SetOnlineStatusData, errno: Int) {
        // Only the record-permission error wraps the activity. The wrapper passes each started
        // Intent through RecordProtocolFlagLambda first, so the opened page receives the answer's
        // flag.
        val context = if (errno != CarStatusConstants.RespCode.RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS) activity
        else object : ContextWrapper(activity) {
            override fun startActivity(intent: Intent) = activity.startActivity(RecordProtocolFlagLambda(data)(intent))
        }
        CarStatusDialog(activity, data).apply {
            // If either text is missing, the one-button info listener is used, told whether
            // left_text is the missing one. With both texts, the two-button listener is used.
            listener = if (data.left_text.isNullOrEmpty() || data.right_text.isNullOrEmpty())
                OldShowInfoDialogListener(data.left_text.isNullOrEmpty(), data, context, this)
            else OldShowDialogListener(data, this, context)
            show()
        }
    }

    companion object {
        /**
         * STATUS_ON and STATUS_OFF are the codes that setOnline and isOn write. setState stores
         * whatever code its caller passes.
         */
        const val STATUS_ON = 1
        const val STATUS_OFF = 3
        private val INSTANCE = CarStatusManager()

        @JvmStatic
        fun getInstance(): CarStatusManager = INSTANCE
    }
}
