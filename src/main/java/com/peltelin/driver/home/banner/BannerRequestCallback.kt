/*
 * Handles the result of the banner network request for HomeBanner.popupTag. The error path always
 * clears the requesting flag, may put an existing hidden popup into its loading state, and traces
 * the failure. The success path clears the flag only when it goes on to pass the data to
 * HomeBanner.showBanner.
 */
package com.peltelin.driver.home.banner

import android.app.Activity
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.ResourceHelper
import com.peltelin.driver.R
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.splash.model.BannerResponse
import com.peltelin.driver.util.TraceUtil

/**
 * 接口请求回调
 */
class BannerRequestCallback : NetRequestCallback<ArrayList<BannerResponse.Data>> {
    /**
     * 接口获取失败回调
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        HomeBanner.setBannerRequesting(HomeBanner.popupTag, false)
        // The popup must exist and not be showing, and MainActivity must be on top. Otherwise the
        // loading state is skipped.
        if (!HomeBanner.isPopupShowing(HomeBanner.popupTag)
            && HomeBanner.findPopup(HomeBanner.popupTag) != null
            && BaseRawActivity.getTopActivity() is MainActivity
        ) {
            HomeBanner.findPopup(HomeBanner.popupTag)!!.showLoading()
        }

        // Errors whose message equals the local network-error string are not traced. Any other
        // message is reported with the value 2.
        if (ResourceHelper.getString(R.string.driver_sdk_local_err_network) != response.errmsg) {
            TraceUtil.trace("d_swan_popup",
                2,
                null)//请求数据异常上报
        }
    }

    /**
     * 接口获取成功回调，开启运营位显示
     */
    override fun onReceiveResponse(id: String?, data: ArrayList<BannerResponse.Data>?) {
        // Data arriving while a popup is already showing is dropped, and the requesting flag stays
        // as it was.
        if (!HomeBanner.isPopupShowing(HomeBanner.popupTag)) {
            // A null list, or a current activity that is no longer alive, skips showing and leaves
            // the flag set.
            if (data != null && com.didi.sdk.business.api.ActivityStateApi.getInstance()
                    .isActivityAlive(BaseRawActivity.getCurrentContext() as Activity)
            ) {
                HomeBanner.setBannerRequesting(
                    HomeBanner.popupTag,
                    false
                )
                HomeBanner.showBanner(
                    HomeBanner.popupTag,
                    data
                )

            }
        }
    }
}
