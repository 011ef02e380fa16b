/*
 * Turns a count of seconds into a localized minutes-and-seconds string, filling a format resource
 * fetched through the shared context provider.
 */
package com.didi.sdk.foundation.map.time

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeFormatter {

    /**
     * 格式化成分钟丶秒
     *
     * @param seconds 秒
     */
    @JvmStatic
    fun formatSeconds(seconds: Long): String {
        // Negative input becomes 0, and whole hours are dropped: 3725 becomes 125, which gives 2
        // minutes 5 seconds.
        val ss = (if (seconds >= 0) seconds else 0L) % 3600
        val minute = TimeUnit.SECONDS.toMinutes(ss)
        val second = ss - TimeUnit.MINUTES.toSeconds(minute)
        return String.format(ContextProviderService.getInstance().context.getString(R.string.common_txt_minute_second), minute, second)
    }
}
