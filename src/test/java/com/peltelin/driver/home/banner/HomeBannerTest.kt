/*
 * Launches MainActivity, whose start requests the popup banner list from HomeBanner.PATH, and
 * checks the popup that HomeBanner shows under popupTag. The seeded list's two entries become two
 * ViewPager pages. Clicking an image opens its jumpUrl and closes the popup, and the close button
 * dismisses it and clears its dismiss listener. A failed request leaves a loading view visible,
 * and an empty list shows nothing. d_swan_popup events are filtered by code: code 1 carries an
 * entry's trackParams. Code 2 is sent once for the server error but not again when there is no
 * network.
 */
package com.peltelin.driver.home.banner

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.R
import com.peltelin.driver.home.main.AppStartTest.Companion.idleUntil
import com.peltelin.driver.home.main.AppStartTest.Companion.localImage
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.server.DriverServer
import org.junit.After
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
import org.robolectric.android.controller.ActivityController

/** The home popup banner, from MainActivity's banner request. */
@RunWith(RobolectricTestRunner::class)
class HomeBannerTest {
    private val tag = HomeBanner.popupTag
    /**
     * Looked up again on every read, so after a new launch it returns whichever popup is under the
     * tag at that moment.
     */
    private val popup get() = HomeBanner.findPopup(tag)!!
    /**
     * Kept so tearDown can destroy every launched activity, not just the last one.
     */
    private val activities = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun seed() {
        DriverServer.seed(HomeBanner.PATH, listOf(
            mapOf("imageUrl" to localImage(), "jumpUrl" to "https://127.0.0.1/a"),
            mapOf("imageUrl" to "", "trackParams" to mapOf("id" to "b"))))
        Omega.sentEvents().clear()
    }

    @After
    fun tearDown() {
        activities.forEach { it.destroy() }
        // Lets work posted during destruction run before the server is cleared.
        idle()
        DriverServer.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { activities.add(it) }.get()

    /** MainActivity with its popup's first image shown. */
    private fun start() = launch().also {
        // The image loads asynchronously, so start waits until the popup shows with its first
        // image's drawable set.
        idleUntil { HomeBanner.isPopupShowing(tag) && popup.requireView().findViewById<ImageView>(R.id.image_view).drawable != null }
    }

    private fun traced(code: Int) = Omega.sentEvents().filter { it.name == "d_swan_popup" && it.allAttrs["code"] == code }

    /**
     * The loading view may be absent, and the null-safe chain then yields false.
     */
    private fun loadingShown() = popup.view?.findViewById<View>(R.id.popup_loading)?.visibility == View.VISIBLE

    @Test
    fun aResponseShowsImagePagesWhoseClickOpensTheJumpUrlAndClosesAll() {
        val activity = start()
        assertEquals(2, popup.requireView().findViewById<ViewPager>(R.id.popup_pager).adapter!!.count)
        // The second entry, with an empty image URL, is traced with code 1 exactly once, carrying
        // its trackParams id.
        assertEquals("b", traced(1).single().allAttrs["id"])
        val image = popup.requireView().findViewById<View>(R.id.image_view)
        image.performClick()
        // The jump URL becomes the data of the intent the activity starts.
        assertEquals("https://127.0.0.1/a", shadowOf(activity).nextStartedActivity.dataString)
        idleUntil { !HomeBanner.isPopupShowing(tag) }
        assertFalse(HomeBanner.isPopupShowing(tag))
    }

    @Test
    fun closeClosesThePopupAndTheDismissListenerLetsGo() {
        start()
        popup.requireView().findViewById<View>(R.id.iv_close).performClick()
        idleUntil { !HomeBanner.isPopupShowing(tag) }
        assertFalse(HomeBanner.isPopupShowing(tag))
        // A null listener shows the closed popup no longer holds its dismiss listener.
        assertNull(popup.dismissListener)
    }

    @Test
    fun anErrorShowsTheHiddenPopupLoadingTracesAllButTheNetworkErrorAndTheNextStartGetsThePages() {
        start()
        // The first popup is dismissed so the next launch, whose request fails with 500, shows its
        // own popup in the loading state.
        popup.dismissPopup()
        DriverServer.fail(HomeBanner.PATH, 500, "busy")
        launch()
        idleUntil { loadingShown() }
        // Kept to check that this loading popup is gone after the next successful start.
        val loading = popup
        assertTrue(loading.dialog!!.isShowing && loadingShown())
        assertEquals(1, traced(2).size)

        DriverServer.seed(HomeBanner.PATH, listOf(mapOf("imageUrl" to localImage())))
        start()
        // With one entry seeded, the next start shows one page and the earlier loading popup is no
        // longer showing.
        assertFalse(loadingShown() || loading.dialog?.isShowing == true)
        assertEquals(1, popup.requireView().findViewById<ViewPager>(R.id.popup_pager).adapter!!.count)

        popup.dismissPopup()
        // With no active network, the popup again shows loading, but no second code-2 event is
        // sent.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch()
        idleUntil { loadingShown() }
        assertTrue(popup.dialog!!.isShowing && loadingShown())
        assertEquals(1, traced(2).size)
    }

    @Test
    fun anEmptyListShowsNoPopup() {
        DriverServer.seed(HomeBanner.PATH, emptyList<Any>())
        launch()
        idle()
        assertFalse(HomeBanner.isPopupShowing(tag))
    }

    @Test
    fun aResponseForAFinishingActivityShowsNothingAndKeepsRequesting() {
        val activity = start()
        popup.dismissPopup()
        activity.finish()
        // The answer arrives after the activity is finishing, so no popup is shown.
        HomeBanner.requestBanner(tag)
        idle()
        assertFalse(HomeBanner.isPopupShowing(tag))
        HomeBanner.requestBanner(tag)
        // Both calls reached the server, so the first answer did not block the second request.
        assertEquals(2, DriverServer.received().count { it.startsWith(HomeBanner.PATH) })
        HomeBanner.setBannerRequesting(tag, false) // kept by the dead activity's answer: the next test starts clean
    }

    @Test
    fun aRunningOrderResultOfNoneDismissesThePrompt() {
        val activity = start()
        val action = PendingOrderReceiver.ACTION_RUNNING_ORDER_RESULT
        // An extra value of 1 keeps the popup. The broadcast without the extra dismisses it.
        activity.sendBroadcast(Intent(action).putExtra(PendingOrderReceiver.PARAM_RUNNING_ORDER_RESULT, 1))
        idle()
        assertTrue(HomeBanner.isPopupShowing(tag))
        activity.sendBroadcast(Intent(action))
        idleUntil { !HomeBanner.isPopupShowing(tag) }
        assertFalse(HomeBanner.isPopupShowing(tag))
    }
}
