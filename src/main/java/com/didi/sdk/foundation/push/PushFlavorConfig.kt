/*
 * Provides static hooks for flavor-specific push behavior, where upload parameters pass through
 * untouched and kick-off errors go to a connection callback.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import kotlin.jvm.JvmStatic

/**
 * 推送个性化配置
 */
internal class PushFlavorConfig {
    companion object {
        /**
         * 处理上传pushid的参数，此处原样返回
         */
        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any>): MutableMap<String, Any> {
            // Returns the same map instance, so any later edits by the caller affect it.
            return map
        }

        /**
         * 被踢下线时以错误码-1回调
         */
        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            // With a null callback, nothing is reported.
            callback?.onError(-1)
        }
    }
}
