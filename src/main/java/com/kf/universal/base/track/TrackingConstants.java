/*
 * Holds the string constants used for tracking. EventNames holds event identifiers and ParamKeys
 * holds attribute keys for event maps. EventTracker fills five of the ParamKeys itself on each
 * event whenever pay params are stored.
 */
package com.kf.universal.base.track;

public class TrackingConstants {

    /**
     * Event identifiers, matched as exact strings, so a change in spelling or letter case yields a
     * different event. Names ending in _sw mark a display and names ending in _ck mark a click, as
     * the inline comments show.
     */
    public static class EventNames {
        public static final String FEE_WARNING_CK = "kf_pay_feewarning_ck";
        /**
         * The value spells "feeWarning" with mixed case while its click counterpart is all
         * lowercase, so neither string can be built from the other by swapping the suffix.
         */
        public static final String FEE_WARNING_SW = "kf_pay_feeWarning_sw";
        public static final String PAY_DEFAULT_CHANNEL = "kf_pay_default_channel";

        /**
         * Cashier events use a fin_pay_xzyf_ prefix instead of the kf_ prefix used by the other
         * groups.
         */
        public static final String CASHIER_SW = "fin_pay_xzyf_cashier_sw"; // 收银台-展示
        public static final String CASHIER_CONTRACT_SW = "fin_pay_xzyf_cashier_contract_sw"; // 收银台-商户协议提示展示
        public static final String CASHIER_CONTRACT_CK = "fin_pay_xzyf_cashier_contract_ck"; // 收银台-商户协议提示点击
        public static final String CASHIER_POLICY_SELECTBOX_CK = "fin_pay_xzyf_cashier_policy_selectbox_ck"; // 收银台-协议勾选点击

        public static final String ECONOMIC_CARD_SW = "kf_pay_economic_card_sw"; // 经济舱-展示
        public static final String ECONOMIC_CARD_BUTTON_CK = "kf_pay_economic_card_button_ck"; // 经济舱-购买入口点击

        /**
         * Paired click and display events sharing the kf_end_price_ prefix.
         */
        public static final String END_PRICE_EXPLAIN_CK = "kf_end_price_explain_ck";
        public static final String END_PRICE_EXPLAIN_SW = "kf_end_price_explain_sw";

        public static final String END_PRICE_QUESTIONS_CK = "kf_end_price_questions_ck";
        public static final String END_PRICE_QUESTIONS_SW = "kf_end_price_questions_sw";


        /**
         * 订单详情页 - 展示
         */
        public static final String PAY_BILL_SW = "kf_pay_bill_sw";


        /**
         * Events under the kf_bubble_ prefix, covering prepay and pay-way selection and their
         * confirm clicks. PAY_IT_SUCCESS_SW is the one kf_pay_ name among them.
         */
        public static final String PREPAY_AGREE_CK = "kf_bubble_prePay_agree_ck";
        public static final String PREPAY_MONTH_PAY_SW = "kf_bubble_prePay_monthPay_sw";
        public static final String PREPAY_ITEM_CK = "kf_bubble_prePay_item_ck";
        public static final String PREPAY_OK_CK = "kf_bubble_prePay_ok_ck";
        public static final String PAY_WAY_SW = "kf_bubble_payWay_sw";
        public static final String PAY_WAY_ITEM_CK = "kf_bubble_payWay_item_ck";
        public static final String PAY_WAY_OK_CK = "kf_bubble_payWay_ok_ck";
        public static final String PAY_IT_SUCCESS_SW = "kf_pay_payIt_success_sw";
        public static final String PREPAY_SW = "kf_bubble_prePay_sw";


        public static final String PAY_PAGE_BILL_CK = "kf_pay_page_bill_ck";//账单按钮点点击
        public static final String PAY_PAGE_BILL_REFUND_CK = "kf_pay_page_bill_refund_ck";//提交申诉

        public static final String PAY_IT_CK = "kf_pay_payIt_ck"; // 马上支付

        public static final String PAY_WAY_CK = "kf_pay_payWay_ck"; // 更换支付渠道


        public static final String GOODS_TAG_SW = "kf_pay_goods_tag_sw"; // 商品标签
        public static final String GOODS_ICON_CK = "kf_pay_goods_icon_ck"; // 商品ICON点击量

    }


    /**
     * Literal attribute keys sent with an event. For example, CAR_LEVEL is sent as "carlevel" with
     * no underscore.
     */
    public static class ParamKeys {
        public static final String BILL_STATUS = "bill_status";//支付页状态，
        public static final String PAY_CHANNEL = "pay_channel";//选中渠道
        public static final String DEFAULT_CHECKBOX = "default_checkbox";//选中与未选中
        public static final String SCENE = "scene";
        /**
         * ORDER_STATUS through BUSINESS_ID are written by EventTracker when pay params exist.
         * Because those writes happen after the caller builds the map, any value a caller sets
         * under these keys is replaced.
         */
        public static final String ORDER_STATUS = "order_status";
        public static final String TYPE = "type";
        public static final String CAR_LEVEL = "carlevel";
        public static final String SOURCE = "source";
        public static final String ORDER_ID = "order_id";   // 订单id
        public static final String BUSINESS_ID = "business_id";

        /**
         * Keys from here to the end of the class are never set by EventTracker and must be
         * supplied by callers.
         */
        public static final String SKU_ID = "sku_id";   // 商品id
        public static final String PAGE = "page";
        public static final String PAY_MODEL = "pay_model";
        public static final String SKU_TYPE = "sku_type";
        public static final String DETAIL_ID = "detail_id";
        public static final String PAY_TYPE = "pay_type";
        public static final String AUTHORIZATION_STATUS = "authorization_status";
        public static final String CASH_SHOW_STATUS = "cash_show_status";

        public static final String TITLE = "title";
        public static final String FEE_TIP_TYPE = "fee_tip_type";
        public static final String CONTRACT_NAME = "contract_name";
        public static final String STATUS = "status";
        public static final String REALNAME_NAME = "realname_name";
        public static final String REALNAME_STATUS = "realname_status";

    }
}
