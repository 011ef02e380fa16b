/*
 * Tests AudioRecordConfig.parse, which must run off the main thread, maps JSON keys to fields and
 * converts times to milliseconds. Also checks the createDefault values and the WindowPosition
 * builder's defaults and full-screen region.
 */
package com.didi.sdk.business.api

import android.content.res.Resources
import android.graphics.Rect
import android.view.Gravity
import com.didi.sdk.business.api.RecordServiceProvider.ActivityCallback.WindowPosition
import com.didi.sdk.business.api.RecordServiceProvider.AudioRecordConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RecordServiceProviderTest {

    /**
     * Parses on a new thread and joins it. Anything thrown there is captured in the Result and
     * rethrown on the test thread, so assertThrows sees it.
     */
    private fun parseOffMain(json: String): AudioRecordConfig? {
        var result: Result<AudioRecordConfig?>? = null
        thread { result = runCatching { AudioRecordConfig.parse(json) } }.join()
        return result!!.getOrThrow()
    }

    @Test
    fun parseMapsKeysToFieldsAndGivesMilliseconds() {
        val config = parseOffMain("""{"upload_url":"u","max_retry":3,"auto_split_length":6,
            "microphone_no_response_time":2,"prolonged_duration":5,"prolonged_duration2":7,
            "microphone_block":{"text":"busy","time_arr":[1,2],"flag":1}}""")!!

        assertEquals("u", config.uploadUrl)
        // Counts stay as given (3 and 6), while the times become milliseconds: 2 → 2000, 5 → 5000,
        // 7 → 7000.
        assertEquals(listOf(3, 6, 2000, 5000, 7000), listOf(config.maxUploadRetry, config.audioSegmentLen,
                config.grantPermisTimeout, config.prolongedRecordTime, config.prolongedRecordTime2))
        assertEquals("busy", config.microphoneBlock.text)
        assertArrayEquals(intArrayOf(1, 2), config.microphoneBlock.timeArr)
    }

    @Test
    fun parseRefusesMainThreadAndEmptyAndBadJsonGivesNull() {
        // Parsing on the main test thread throws IllegalStateException. Empty input throws
        // NullPointerException. Malformed JSON gives null.
        assertThrows(IllegalStateException::class.java) { AudioRecordConfig.parse("{}") }
        assertThrows(NullPointerException::class.java) { parseOffMain("") }
        assertNull(parseOffMain("{bad"))
    }

    @Test
    fun createDefaultHoldsTheDefaults() {
        val config = AudioRecordConfig.createDefault()
        // The default times are already in milliseconds: 180,000 ms is 180 s and 600,000 ms is 600
        // s.
        assertEquals(listOf(5, 14, 30, 5, 180_000, 600_000, 0), listOf(config.audioSegmentLen, config.audioExpiredDay,
                config.guardTravelTimeSplit, config.maxUploadRetry, config.grantPermisTimeout,
                config.prolongedRecordTime, config.prolongedRecordTime2))
    }

    @Test
    fun windowPositionBuilderTakesPositionModeAndRegion() {
        val region = Rect(1, 2, 3, 4)
        val position = WindowPosition.WindowPositionBuilder().setPosition(10, 20).setActiveRegion(region).build()
        // Without an explicit gravity or mode, the builder uses BOTTOM|END and MODE_SECOND, and
        // keeps the same Rect instance.
        assertEquals(listOf(Gravity.BOTTOM or Gravity.END, 10, 20, WindowPosition.MODE_SECOND),
                listOf(position.gravity, position.x, position.y, position.mode))
        assertSame(region, position.activeRegion)

        val metrics = Resources.getSystem().displayMetrics
        val full = WindowPosition.WindowPositionBuilder().setGravity(Gravity.TOP)
                .setPosition(0, 0, WindowPosition.MODE_FIRST).useFullScreen().build()
        assertEquals(listOf(Gravity.TOP, WindowPosition.MODE_FIRST), listOf(full.gravity, full.mode))
        // useFullScreen replaces the region with the full screen size from the system display
        // metrics.
        assertEquals(Rect(0, 0, metrics.widthPixels, metrics.heightPixels), full.activeRegion)
    }
}
