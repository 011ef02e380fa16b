/*
 * Answers only the page's getAppealParam call, through dispatchResponse, with the param and modal
 * fixed at construction; every other method is reported as not handled.
 */
package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

import com.ralterix.dfbasesdk.utils.LogUtils;
import com.ralterix.dfbasesdk.webview.BridgeMessage;

import org.json.JSONObject;

/**
 * 申诉页面的处理侦听器: the page's getAppealParam asks for the appeal's param and modal, which go
 * back to it through the listener.
 */
public class AppealBridgeHandler extends BaseBridgeHandler {
    private final String mParam;
    private final int mModal;

    AppealBridgeHandler(String param, int modal) {
        mParam = param;
        mModal = modal;
    }

    @Override
    public boolean handle(String method, JSONObject param) {
        if (!"getAppealParam".equals(method)) {
            return false;
        }
        // The incoming param is ignored, and the reply always carries the constructor's values.
        dispatchResponse(new BridgeMessage(method).put("param", mParam).put("modal", mModal).build());
        return true;
    }

    @Override
    public void onClose() {
        LogUtils.d("appeal page closed, modal " + mModal);
    }
}
