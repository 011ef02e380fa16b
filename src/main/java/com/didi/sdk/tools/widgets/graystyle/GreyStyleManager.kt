/*
 * Sets up grey styling once: it loads the page list into the normal strategy, applies the stored
 * flag at once, then asks the host for a fresh flag. The answer is only written to storage here
 * and is not applied in this call.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

/**
 * 置灰样式管理
 */
object GreyStyleManager {

    fun init(app: Application, requestCallback: GreyStyleFlagRequest, storeCallback: GreyStyleFlagStorage,
             whitePage: List<String>) {

        // 白名单页面列表为空，表示不置灰
        if (whitePage.isEmpty()) {
            // Nothing else runs then: no stored flag is applied and no request is sent.
            return;
        }

        // 初始化页面策略
        NormalGreyStyleStrategy.init(whitePage);

        // 将上次状态设置页面
        if (storeCallback.isGreyStyleEnabled()) {
            // Uses the flag saved earlier, so styling does not wait for the request below.
            getGreyStyleStrategy().apply(app);
        }

        // 请求是否需要动态置灰
        requestCallback.request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() {
                // 存储当前置灰组件状态
                storeCallback.setGreyStyleEnabled(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                // 存储当前置灰组件状态
                storeCallback.setGreyStyleEnabled(false)
            }
        })
    }

    /**
     * Returns a new NormalGreyStyleStrategy on each call.
     */
    private fun getGreyStyleStrategy(): GreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }

}
