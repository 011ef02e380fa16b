/*
 * Holds the event ids and parameter keys that the sign module passes to OmegaSDK, grouped into
 * EventKeys and ParamKeys. The strings are sent as they are, so editing one changes the id that is
 * recorded.
 */
package com.didi.payment.sign.tracking;

public class TrackingKeys {
    //Event Key
    public static class EventKeys {
        //微信绑卡错误
        public static final String WECHAT_BIND_ERROR = "tong_p_x_password_free_wechat_bind_error";
        //网银绑卡错误
        public static final String NETBANK_BIND_ERROR = "tong_p_x_password_free_netbank_bind_error";
        //QQ绑卡错误
        public static final String QQ_BIND_ERROR = "tong_p_x_password_free_qq_bind_error";
        //支付宝绑卡错误
        public static final String ALIPAY_BIND_ERROR = "tong_p_x_password_free_alipay_bind_error";
        //19付绑卡错误
        public static final String PAY19_BIND_ERROR = "tong_p_x_19pay__bind_error";
        /**
         * Going by the existing comments on the auto pay keys, a _sw suffix marks an exposure and
         * a _ck suffix marks a click. The sign channel and wallet keys below use the same
         * suffixes.
         */
        public static final String KF_AUTOPAY_RETURN_BT_CK = "kf_autopay_return_bt_ck";
        //自动支付的支付方式点击
        public static final String KF_AUTOPAY_PAYWAY_ITEM_CK = "kf_autopay_payway_item_ck";
        //自动支付弹窗曝光
        public static final String KF_AUTOPAY_POPUP_SW = "kf_autopay_popup_sw";
        //自动支付弹窗关闭点击
        public static final String KF_AUTOPAY_POPUP_CLOSE_CK = "kf_autopay_popup_close_ck";
        /**
         * Sign channel keys cover channel exposure, the close click, and the confirm and cancel
         * clicks on the close popup.
         */
        public static final String KF_SIGN_CHANNEL_CK = "kf_payset_sign_channel_ck";
        public static final String KF_SIGN_CLOSE_CK = "kf_payset_sign_channel_close_ck";
        public static final String KF_SIGN_CLOSE_POPUP_CONFIRM_CK = "kf_payset_sign_channel_close_popup_confirm_ck";
        public static final String KF_SIGN_CLOSE_POPUP_CANCEL_CK = "kf_payset_sign_channel_close_popup_cancel_ck";
        public static final String KF_SIGN_CHANNEL_SW = "kf_payset_sign_channel_sw";
        /**
         * The wallet keys share the tone_p_x_wallet_payment_ prefix, and the refund and travel
         * card entries each have an exposure and click pair.
         */
        public static final String WALLET_TEHUI_REFUND_SW = "tone_p_x_wallet_payment_tehuifanli_sw";
        public static final String WALLET_TEHUI_REFUND_CK = "tone_p_x_wallet_payment_tehuifanli_ck";

        public static final String WALLET_INSURED_CK = "tone_p_x_wallet_payment_payment_insured_ck";

        public static final String WALLET_TRAVELCARD_SW = "tone_p_x_wallet_payment_travelcard_sw";
        public static final String WALLET_TRAVELCARD_CK = "tone_p_x_wallet_payment_travelcard_ck";
        public static final String WALLET_PAYMENT_GUIDE_CK = "tone_p_x_wallet_payment_payment_guide_ck";

    }

    /**
     * Keys inside the parameter map passed with an event.
     */
    public static class ParamKeys {
        public static final String BT_TXT = "bt_txt";
        public static final String AUTO_PAY_STATUS = "auto_pay_status";
        public static final String PAY_CHANNEL = "pay_channel";
        /**
         * SignTracker.trackEventWithParams fills PASSENGER_ID and CITY_ID on every event it sends,
         * taking the values from the common params uid and city_id.
         */
        public static final String PASSENGER_ID = "passenger_id";
        public static final String CITY_ID = "city_id";
        public static final String CHANNEL_ID = "channel_id";
    }

}
