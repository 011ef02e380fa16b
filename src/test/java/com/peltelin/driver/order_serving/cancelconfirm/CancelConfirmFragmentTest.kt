/*
 * Checks CancelConfirmFragment, a dialog shown for order o1 on a bare FragmentActivity, against
 * the in-process OrderServer. Confirming should cancel o1 on the server, drop it from the local
 * order manager and close the dialog. Some broadcasts should close the dialog only when they
 * concern an order the app holds. setUp puts o1 on the server and refreshes ServingManager, so the
 * local manager has it before any dialog shows. Each step that posts work is followed by idling
 * the main looper.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ServingManager
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.server.OrderServer
import com.peltelin.driver.server.DriverServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CancelConfirmFragmentTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Shows a new dialog for o1 and idles so its view exists before the test touches it.
     */
    private fun show() = CancelConfirmFragment.newInstance("o1").also {
        it.show(activity.supportFragmentManager, null)
        idle()
    }

    @Before
    fun setUp() {
        OrderServer.putOrder(mapOf("oid" to "o1"))
        ServingManager.getInstance().refreshState()
        idle()
    }

    @After
    fun tearDown() {
        OrderServer.clear()
        DriverServer.clear()
    }

    @Test
    fun confirmingCancelsTheOrderAndCloses() {
        // The click goes to the root view's second child (index 1), which this test treats as the
        // confirm action. If the layout's child order changes, a different view is clicked.
        val fragment = show()
        (fragment.view as ViewGroup).getChildAt(1).performClick()
        idle()

        assertEquals(OrderServer.STATUS_CANCELED, OrderServer.status("o1"))
        assertNull(OrderServingService.getInstance().orderManager.findOrder("o1"))
        assertFalse(fragment.isAdded)
    }

    /**
     * Shows a fresh dialog, sends the broadcast with extras added by the lambda, and records
     * whether the dialog was removed. finish() then closes it either way, so the next call starts
     * with no open dialog.
     */
    private fun closes(action: String, extras: (Intent) -> Intent): Boolean {
        val fragment = show()
        BroadcastUtils.sendBroadcast(action, extras)
        idle()
        val closed = !fragment.isAdded
        fragment.finish()
        idle()
        return closed
    }

    /**
     * Passenger cancel and serial-view broadcasts close the dialog with no extras. A
     * modify-destination request closes it only when its model names o1; o9 is not held, and a
     * missing model keeps it open. Safety tips match on params_oid, and a passenger's destination
     * change matches on its model's oid.
     */
    @Test
    fun broadcastsCloseItOnlyForAnOrderStillHeld() {
        assertTrue(closes("action_order_cancel_by_passenger") { it })
        assertTrue(closes("action_serial_view_show") { it })
        assertTrue(closes("action_request_modify_destination") { it.putExtra("dataModel", RequestModifyDestinationModel("o1")) })
        assertFalse(closes("action_request_modify_destination") { it.putExtra("dataModel", RequestModifyDestinationModel("o9")) })
        assertFalse(closes("action_request_modify_destination") { it })
        assertTrue(closes("action_show_order_safety_tips") { it.putExtra("params_oid", "o1") })
        assertTrue(closes("action_destination_modified_by_passenger") { it.putExtra("dataModel", ModifyDestinationResultModel("o1")) })
        assertFalse(closes("action_destination_modified_by_passenger") { it.putExtra("dataModel", ModifyDestinationResultModel("o9")) })
    }
}
