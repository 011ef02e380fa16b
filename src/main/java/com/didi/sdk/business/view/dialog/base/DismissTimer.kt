/*
 * Drives auto-close by reporting the whole seconds remaining and elapsed to the fragment on each
 * tick.
 */
package com.didi.sdk.business.view.dialog.base

import com.didi.sdk.tools.utils.LocalCountDownTimer

/**
 * 弹窗自动关闭的倒计时
 */
class DismissTimer(
    durationMillis: Long,
    millisInFuture: Long,
    countDownInterval: Long,
    private val dialogFragment: AbsDialogFragment
) : LocalCountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Integer division truncates, so 5500 ms gives 5.
     */
    val showDurationInSecond = durationMillis / 1000 // 弹窗的展示时长

    override fun onTick(millisUntilFinished: Long) {
        val countDown = millisUntilFinished / 1000 // 剩余的自动关闭时长
        if (countDown > 0) {
            // For example, a 5 s duration with 3200 ms left gives countDown 3 and elapsed 2.
            val alreadyShowWaitDuration = showDurationInSecond - countDown // 已经显示的时长
            dialogFragment.updateCountdown(countDown.toInt(), alreadyShowWaitDuration.toInt())
        } else {
            // When less than a second remains, the value truncates to 0, so the timer stops and
            // finish is reported at once.
            cancel()
            onFinish()
        }
    }

    override fun onFinish() {
        dialogFragment.onCountdownFinished(showDurationInSecond)
    }
}
