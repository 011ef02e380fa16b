/*
 * Holds the dialog types the SDK modules share: the intercept callback with an adapter base, and
 * the dialog description with its buttons and click events. Types declared inside the interface
 * are implicitly public and static, so code reaches them as DialogServiceProvider.DialogInfo, as
 * OnlineStateServiceProvider's InterceptData does.
 */
package com.didi.sdk.business.api;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * The dialog service's data and callbacks: what a server-given dialog shows (DialogInfo) and how
 * an intercept dialog reports the driver's choice (InterceptCallback).
 */
public interface DialogServiceProvider {

    /**
     * dialogOrderId, response and key are handed to whichever method matches the driver's choice.
     */
    interface InterceptCallback {
        void onAccess(String dialogOrderId, Object response, String key);

        void onRefuse(String dialogOrderId, Object response, String key);
    }

    /**
     * A callback that handles only the outcomes it overrides; any other outcome is logged.
     */
    abstract class InterceptCallbackAdapter<T> implements InterceptCallback {
        /**
         * Only the order id and key are logged, under the tag InterceptCallback; the response is
         * not.
         */
        @Override
        public void onAccess(String dialogOrderId, Object response, String key) {
            Log.i("InterceptCallback", "access " + dialogOrderId + " " + key);
        }

        @Override
        public void onRefuse(String dialogOrderId, Object response, String key) {
            Log.i("InterceptCallback", "refuse " + dialogOrderId + " " + key);
        }
    }

    /**
     * Public mutable fields; a list left unset stays null.
     */
    class DialogInfo {
        public String title;
        public String content;
        public String subContent;
        public String highlightColor;
        public int contentGravity;
        public int contentMaxLineCount;
        public boolean showClose;
        public long autoDismissMillis;
        public List<DialogButtonInfo> buttons;

        public static class DialogButtonInfo {
            public String text;
            public String url;
            /** 0: a plain button; otherwise its url is a scheme that opens before the click ends. */
            public int scheme_type;
            public ClickEvent clickEvent;
            public int noticeEnabled;
            public String noticeParam;

            /**
             * Only the value 1 counts; 0, 2 or any other value gives false.
             */
            public boolean isNoticeEnabled() {
                return noticeEnabled == 1;
            }
        }

        public static class ClickEvent {
            public String id;
            public Map<String, Object> params;
        }
    }
}
