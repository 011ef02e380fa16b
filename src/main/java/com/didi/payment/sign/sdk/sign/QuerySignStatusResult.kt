/*
 * Result callback for a sign-status query that forwards the outcome to the fragment's
 * handleSignResult. When the error code is not DONE and the query returned empty data, it first
 * substitutes the fallback data supplied at construction. A result of DONE always passes through
 * unchanged.
 */
package com.didi.payment.sign.sdk.sign

import android.text.TextUtils
import com.didi.payment.sign.sdk.open.SignApiHolder
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.ResultCallback

/**
 * 查询签约状态结果回调 - 处理状态查询的结果。
 *
 * 在 errCode != 0 时，若结果数据为空则改用 fallback 数据。
 */
internal class QuerySignStatusResult(
    private val fragment: SignWithUIFragment,
    private val queryParam: QuerySignStatusParam,
    private val fallbackData: String?,
    private val fallbackErrMsg: String?
) : ResultCallback {

    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        var finalErrMsg = errMsg
        var finalData = data

        if (errCode != SignApiHolder.DONE) {
            // 失败时，优先使用传入的 data；若为空则尝试使用 fallback
            if (TextUtils.isEmpty(finalData) && !TextUtils.isEmpty(fallbackData)) {
                finalData = fallbackData
                // The fallback message is used only when fallback data was substituted and the
                // query gave no message. For example, errMsg "" with fallbackErrMsg "timeout"
                // forwards "timeout".
                if (TextUtils.isEmpty(finalErrMsg) && !TextUtils.isEmpty(fallbackErrMsg)) {
                    finalErrMsg = fallbackErrMsg!!
                }
            }
        }

        // 处理签约结果
        fragment.handleSignResult(errCode, finalErrMsg, finalData)
    }
}
