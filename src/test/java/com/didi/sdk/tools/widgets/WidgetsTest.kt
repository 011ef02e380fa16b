/*
 * Checks the default loading dialog's dimming and how GreyStyleManager starts up.
 * GreyStyleManager.init takes a request, a storage and a list of activity class names. The flag
 * already in storage decides at once whether the listed pages are greyed, while the request's
 * answer is only written back to storage. The classes here record what is stored and whether the
 * request ran, and they answer synchronously.
 */
package com.didi.sdk.tools.widgets

import android.app.Activity
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import com.didi.sdk.tools.widgets.factory.DefaultKfLoadingDialogFactory
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An activity class that is not on the grey list.
 */
class OtherActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val app = RuntimeEnvironment.getApplication()

    private class Storage(var enabled: Boolean) : GreyStyleFlagStorage {
        override fun isGreyStyleEnabled() = enabled
        override fun setGreyStyleEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    private class Request(val needGrey: Boolean) : GreyStyleFlagRequest {
        var asked = false
        override fun request(callback: GreyStyleFlagRequest.Callback) {
            asked = true
            if (needGrey) callback.onNeedApplyGreyStyle() else callback.onNoNeedApplyGreyStyle()
        }
    }

    /**
     * Builds and resumes the activity, then reads its decor view's layer type, which is where
     * greying shows.
     */
    private fun layerTypeOf(activity: Class<out Activity>) =
            Robolectric.buildActivity(activity).setup().get().window.decorView.layerType

    @Test
    fun loadingDialogDimsUnlessAskedNotTo() {
        val factory = DefaultKfLoadingDialogFactory()
        // true sets FLAG_DIM_BEHIND on the window; false leaves it clear.
        assertNotEquals(0, factory.create(app, true).window!!.attributes.flags and FLAG_DIM_BEHIND)
        assertEquals(0, factory.create(app, false).window!!.attributes.flags and FLAG_DIM_BEHIND)
    }

    @Test
    fun storedFlagGreysTheListedPagesAtOnce() {
        val storage = Storage(true)
        // The stored true greys Activity with a hardware layer but leaves OtherActivity alone. The
        // request's no-need answer then overwrites storage to false.
        GreyStyleManager.init(app, Request(false), storage, listOf(Activity::class.java.name))

        assertEquals(View.LAYER_TYPE_HARDWARE, layerTypeOf(Activity::class.java))
        assertEquals(View.LAYER_TYPE_NONE, layerTypeOf(OtherActivity::class.java))
        assertFalse(storage.enabled)
    }

    @Test
    fun answerIsOnlyStoredAndEmptyListDoesNothing() {
        val storage = Storage(false)
        GreyStyleManager.init(app, Request(true), storage, listOf(Activity::class.java.name))
        assertTrue(storage.enabled)
        // Storage is now true, but a page built after init is not greyed, because init acted on
        // the stored false.
        assertEquals(View.LAYER_TYPE_NONE, layerTypeOf(Activity::class.java))

        val request = Request(false)
        // An empty list skips the request and leaves storage as it was.
        GreyStyleManager.init(app, request, storage, emptyList())
        assertFalse(request.asked)
        assertTrue(storage.enabled)
    }
}
