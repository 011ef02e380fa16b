/*
 * Tests DetourDialogFragment over orders served by the in-process OrderServer and pulled into the
 * local order manager by ServingManager.refreshState. Its bottom text ends the order. Then it
 * either broadcasts the serial view and closes, or opens MainActivity for an order with a
 * serial_oid. After a server failure it leaves both the order and the dialog in place. The tests
 * also check the scroll view's height budget and how trip-detail errors are toasted. tearDown
 * clears both servers and the shared manager.
 */
package com.peltelin.driver.order_serving.detour

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ServingManager
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.server.OrderServer
import com.peltelin.driver.server.DriverServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetourDialogFragmentTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The singleton order manager, read to see whether an order is still held locally.
     */
    private val orders = OrderServingService.getInstance().orderManager

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each pair becomes one field of the served order, such as oid or play_txt.
     */
    private fun serve(vararg order: Pair<String, String>) {
        OrderServer.putOrder(mapOf(*order))
        ServingManager.getInstance().refreshState()
        idle()
    }

    private fun show(oid: String) = DetourDialogFragment.newInstance(oid).also {
        it.show(activity.supportFragmentManager, null)
        idle()
    }

    @After
    fun tearDown() {
        OrderServer.clear()
        DriverServer.clear()
        // The manager outlives each test, so it is also cleared here, with null passed as the
        // argument.
        orders.removeOrder(null)
    }

    @Test
    fun endingTheOrderShowsTheSerialViewAndCloses() {
        val shown = mutableListOf<String?>()
        BroadcastUtils.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                shown.add(intent.getStringExtra("params_oid"))
            }
        }, "action_serial_view_show")
        serve("oid" to "d1", "play_txt" to "Trip over")
        val fragment = show("d1")
        // Just showing the dialog for d1 already leaves the manager without d1, as this test
        // expects. The click below still ends d1 on the server.
        assertNull(orders.findOrder("d1"))

        fragment.bottomText!!.performClick()
        idle()

        assertEquals(OrderServer.STATUS_FINISHED, OrderServer.status("d1"))
        // The receiver above records params_oid from each serial-view broadcast; exactly one, for
        // d1, is expected.
        assertEquals(listOf("d1"), shown)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun anOrderWithASerialOrderGoesToTheOrderPage() {
        // With serial_oid set, the click starts MainActivity carrying the ended order's id d2, not
        // d3.
        serve("oid" to "d2", "serial_oid" to "d3")
        show("d2").bottomText!!.performClick()
        idle()

        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.peltelin.driver.home.main.MainActivity", started.component!!.className)
        assertEquals("d2", started.getStringExtra("params_oid"))
    }

    @Test
    fun aFailedEndOnlyRefreshes() {
        serve("oid" to "d4")
        val fragment = show("d4")
        // The finish call answers 500, so the order stays held and the dialog stays open.
        DriverServer.fail("order/finish", 500, "busy")
        fragment.bottomText!!.performClick()
        idle()

        assertNotNull(orders.findOrder("d4"))
        assertTrue(fragment.isAdded)
    }

    @Test
    fun scrollViewLeavesRoomForTheBarMarginsAndBottomText() {
        // d5 is never served; only the layout is measured.
        val fragment = show("d5")
        val res = activity.resources
        // The test requires maxHeight = screen height − top bar − two 15 dp margins − (bottom text
        // + two 6 dp gaps). Take a 1920 px screen, a 100 px bar, 15 dp as 30 px, 6 dp as 12 px and
        // a 120 px text. The bottom part is 144, so maxHeight is 1920 − 100 − 60 − 144 = 1616.
        val bottom = fragment.bottomText!!.height + 2 * res.getDimensionPixelSize(R.dimen._6_dp)
        assertEquals(DetourDialogFragment.screenHeight() - fragment.topBar!!.height - 2 * res.getDimensionPixelSize(R.dimen._15_dp) - bottom,
                fragment.scrollView!!.maxHeight)
    }

    @Test
    fun finalDetailErrorsAreToastedAndNullIsDropped() {
        serve("oid" to "d6")
        // The trip_detail error 1001 is toasted with its message as soon as the dialog opens.
        DriverServer.fail("order/trip_detail", 1001, "no detail")
        show("d6")
        assertEquals("no detail", ShadowToast.getTextOfLatestToast())

        // The callback is driven directly. errno 2 toasts its errmsg, while a null response toasts
        // nothing. Neither removes d6, so two toasts are shown in all.
        OrderFinalDetailCallback().onReceiveResponse(null, NTripDetailResponse().apply { errno = 2; errmsg = "late" })
        assertEquals("late", ShadowToast.getTextOfLatestToast())
        OrderFinalDetailCallback().onReceiveResponse(null, null)
        assertNotNull(orders.findOrder("d6"))
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
