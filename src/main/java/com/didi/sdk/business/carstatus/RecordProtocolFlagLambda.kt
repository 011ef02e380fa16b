/*
 * Works as a function object that writes the response's record-permission flag into a given
 * Intent.
 */
package com.didi.sdk.business.carstatus

import android.content.Intent
import com.didi.sdk.business.api.OnlineStateServiceProvider

/**
 * 向 Intent 中添加录音权限标记
 */
class RecordProtocolFlagLambda(private val respData : OnlineStateServiceProvider.OnlineResponse.RespData) : ((Intent) -> Intent) {


    override fun invoke(param: Intent): Intent {
        // putExtra returns the same Intent it changed, so callers get back the instance they
        // passed in.
        return param.putExtra("recordProtocolFlag", respData.isRecordPermission)
    }

}
