/*
 * Holds shared integer constants: one face-verification business code, plus the response codes
 * that a car status reply is compared against.
 */
package com.didi.sdk.business.carstatus

class CarStatusConstants {
    companion object {

        const val START_OFF_FACE_VERITY_BIZ_CODE: Int = 80000
    }
    /**
     * The negative codes run one by one from -1000 down to -1011 with no gaps.
     * RESPONSE_VERSION_LOW is the only positive code here.
     */
    class RespCode {
        companion object {
            /**
             * Each code has a distinct value, so they can be used as when-branches without
             * overlap.
             */
            const val RESPONSE_START_OFF_OCCUPY_ERROR: Int = -1000
            const val RESPONSE_END_OFF_INTERVENE: Int = -1001
            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR: Int = -1002
            const val RESPONSE_START_OFF_ERROR: Int = -1003
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS: Int = -1004
            const val RESPONSE_DRIVER_PREPARATION: Int = -1005
            const val RESPONSE_NEED_VERIFY_ID_CARD: Int = -1006
            const val RESPONSE_START_OFF_INTERVENE: Int = -1007
            const val RESPONSE_ACCOUNT_BANNED: Int = -1008
            const val RESPONSE_FACE_VERIFY: Int = -1009
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO: Int = -1010
            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL: Int = -1011
            const val RESPONSE_VERSION_LOW: Int = 13004
        }
    }
}
