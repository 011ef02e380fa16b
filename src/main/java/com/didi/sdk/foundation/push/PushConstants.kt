/*
 * Gathers compile-time constants for the push connection: a default socket host and port, string
 * actions for the link going online and offline, and a toggle key for the connection timeout.
 */
package com.didi.sdk.foundation.push

/**
 * 推送公共常量
 */
class PushConstants {

    companion object {
        /**
         * 推送默认sock端口
         */
        const val DEFAULT_PUSH_PORT = 25443

        /**
         * 推送默认host
         */
        const val DEFAULT_PUSH_HOST = "push.example"

        const val ACTION_PUSH_CONNECTED = "action_link_state_online"

        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
    }

    /**
     * toggle Id常量
     */
    class ApolloToggles {

        companion object {
            /**
             * 推送接入层连接超时时间
             */
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"
        }
    }
}
