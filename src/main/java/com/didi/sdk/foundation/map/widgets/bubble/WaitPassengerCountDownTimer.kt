/*
 * Drives a wait-passenger bubble strategy from a countdown: each tick passes the remaining time to
 * the owner and raises its shared count, and finishing stops the owner's timer.
 */
package com.didi.sdk.foundation.map.widgets.bubble

import com.didi.sdk.tools.utils.LocalCountDownTimer

class WaitPassengerCountDownTimer constructor(
        private val owner: WaitPassengerBubbleShowStrategy,
        millisInFuture: Long, countDownInterval: Long)
    : LocalCountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Once the tick count reaches maxCount, the owner's timer is cancelled before its full
        // duration ends.
        if (owner.count >= owner.maxCount) {
            owner.timer?.cancel()
            owner.stopTimer()
            return
        }

        owner.updateRemaining(millisUntilFinished)

        owner.count += 1
    }

    override fun onFinish() {
        owner.stopTimer()
    }
}
