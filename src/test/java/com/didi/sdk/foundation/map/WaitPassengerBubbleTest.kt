/*
 * Checks the bubble's time text and its countdown strategy, moving the main looper's clock forward
 * in whole seconds with advance.
 */
package com.didi.sdk.foundation.map

import android.os.Looper.getMainLooper
import com.didi.sdk.foundation.map.time.TimeFormatter
import com.didi.sdk.foundation.map.widgets.bubble.WaitPassengerBubbleShowStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WaitPassengerBubbleTest {

    private fun advance(seconds: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun formatSecondsDropsWholeHoursAndNegatives() {
        // 3725 s is 1 h 2 min 5 s. The whole hour is dropped, and a negative count reads as zero.
        assertEquals("2 min 5 s", TimeFormatter.formatSeconds(3725))
        assertEquals("0 min 0 s", TimeFormatter.formatSeconds(-30))
    }

    @Test
    fun ticksShowRemainingTimeUntilMaxCountStopsTheTimer() {
        // A max count of 2 ends the timer after two ticks: 10 s at start, then 9 s one second
        // later.
        val strategy = WaitPassengerBubbleShowStrategy(2)
        strategy.start(10_000)
        advance(0)
        assertEquals("0 min 10 s", strategy.remainingText)
        advance(1)
        assertEquals("0 min 9 s", strategy.remainingText)
        advance(1)
        assertNull(strategy.timer)
        // Later time changes neither the count nor the text.
        advance(5)
        assertEquals(2, strategy.count)
        assertEquals("0 min 9 s", strategy.remainingText)
    }

    @Test
    fun finishStopsTheTimer() {
        val strategy = WaitPassengerBubbleShowStrategy(100)
        // With 2.5 s left and a max count of 100, three ticks bring the text down to 0 s, and the
        // timer stops long before the max is reached.
        strategy.start(2_500)
        advance(3)
        assertEquals(3, strategy.count)
        assertEquals("0 min 0 s", strategy.remainingText)
        assertNull(strategy.timer)
    }
}
