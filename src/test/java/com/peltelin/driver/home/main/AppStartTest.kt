/*
 * Starts MainActivity under Robolectric against a seeded in-process DriverServer. It checks that
 * the home screen shows the seeded header, order and hot-map texts, and that the home banner pops
 * up with its image loaded. Every path is seeded before the activity is built, because setup()
 * runs create, start and resume at once. The test then polls the main looper until the popup's
 * image has a drawable and walks the visible views into text. Finally it asserts on that text and
 * on how many banner requests the server received.
 */
package com.peltelin.driver.home.main

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.banner.HomeBanner
import com.peltelin.driver.server.DriverServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app's start. Run alone (README) it prints what MainActivity's screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * DriverServer keeps its seeds and received requests on itself rather than per test, so they
     * are cleared after each test.
     */
    @After
    fun tearDown() = DriverServer.clear()

    @Test
    fun startShowsHomeAndPopupBanner() {
        DriverServer.seed(HomeRepository.PATH_HEADER, "Good morning, driver")
        DriverServer.seed(HomeRepository.PATH_ORDER, mapOf("loc" to "Near Central Station", "reward" to "Reward today: 12.50"))
        DriverServer.seed(HomeRepository.PATH_HOT_MAP, "Hot area: Airport (3 km)")
        // The image URL is a local file from localImage, so loading it needs no network; the jump
        // URL is seeded but never checked.
        DriverServer.seed(HomeBanner.PATH, listOf(mapOf("imageUrl" to localImage(), "jumpUrl" to "https://127.0.0.1/offer")))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The image arrives after other threads finish, so one idle() is not enough. idleUntil
        // keeps draining the main looper until the popup found by its tag has a drawable on
        // image_view.
        idleUntil { (HomeBanner.findPopup(HomeBanner.popupTag)?.view?.findViewById<ImageView>(com.peltelin.driver.R.id.image_view)?.drawable) != null }

        val screen = StringBuilder()
        dump(activity.window.decorView, "", screen)
        // The popup is a dialog with its own window outside the activity's decorView, so it is
        // dumped separately. Its prefix lets the later assertion tell popup lines from screen
        // lines.
        HomeBanner.findPopup(HomeBanner.popupTag)?.dialog?.window?.decorView?.let { dump(it, "popup: ", screen) }
        println(screen)
        assertTrue(screen.contains("Good morning, driver") && screen.contains("Reward today: 12.50") && screen.contains("Hot area: Airport (3 km)"))
        assertTrue(HomeBanner.isPopupShowing(HomeBanner.popupTag))
        assertTrue(screen.contains("popup: [image shown]"))
        // Exactly one banner request is expected. startsWith still counts a path that has a suffix
        // such as a query after HomeBanner.PATH.
        assertEquals(1, DriverServer.received().count { it.startsWith(HomeBanner.PATH) })
        controller.destroy()
    }

    /**
     * Appends, depth first, one line per visible non-empty TextView and a marker line for the
     * ImageView with id image_view. A view that is not VISIBLE is skipped together with its whole
     * subtree, and views of other kinds add nothing.
     */
    private fun dump(view: View, prefix: String, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> if (view.text.isNotEmpty()) out.append(prefix).append(view.text).append('\n')
            is ImageView -> if (view.id == com.peltelin.driver.R.id.image_view)
                out.append(prefix).append(if (view.drawable != null) "[image shown]" else "[no image]").append('\n')
            is ViewGroup -> for (i in 0 until view.childCount) dump(view.getChildAt(i), prefix, out)
        }
    }

    companion object {
        /** A blue PNG in a temp file, as a file URL. */
        fun localImage(): String {
            val file = File.createTempFile("banner", ".png")
            val bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            // PNG is lossless, so the quality 100 is ignored. use closes the stream so the file is
            // complete before its URL is returned.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.toURI().toString()
        }

        /** Runs the main looper, giving Glide's threads time, until done() or 5 s. */
        fun idleUntil(done: () -> Boolean) {
            // 250 rounds of 20 ms sleeps come to about 5 s. If done() never holds, the loop just
            // ends and the assertions that follow report the failure.
            for (i in 0 until 250) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
        }
    }
}
