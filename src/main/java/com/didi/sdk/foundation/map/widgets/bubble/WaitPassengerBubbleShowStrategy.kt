/*
 * Drives the wait-passenger bubble. start restarts a WaitPassengerCountDownTimer with one-second
 * ticks, and updateRemaining turns the milliseconds left into the text the bubble shows.
 */
package com.didi.sdk.foundation.map.widgets.bubble

import com.didi.sdk.foundation.map.time.TimeFormatter

/**
 * Shows the wait-passenger bubble: the passenger's remaining wait time, counted down once a
 * second for at most [maxCount] ticks.
 */
class WaitPassengerBubbleShowStrategy(val maxCount: Int) {

    var count = 0

    var timer: WaitPassengerCountDownTimer? = null

    /** The remaining wait time the bubble shows, in minutes and seconds. */
    var remainingText: String? = null
        private set

    fun start(waitMillis: Long) {
        // Any running timer is cancelled and count reset first, so calling start again restarts
        // the countdown instead of running two timers.
        stopTimer()
        count = 0
        timer = WaitPassengerCountDownTimer(this, waitMillis, 1000L)
        timer?.start()
    }

    fun updateRemaining(millisUntilFinished: Long) {
        // Integer division drops the fraction of a second: 61999 ms becomes 61 seconds.
        remainingText = TimeFormatter.formatSeconds(millisUntilFinished / 1000)
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
