/*
 * Handles face-agreement signing for the web page. On signFaceAgreement it posts the answer back
 * to the page, then a result event, then a close event, and marks itself signed. onClose posts a
 * default SignFaceAgreementEvent only when neither the constructor flag nor a handled message has
 * set the signed flag.
 */
package com.ralterix.dfbasesdk.webview.ninetysevenyvykznwep;

import com.ralterix.dfbasesdk.event.SignFaceAgreementEvent;
import com.ralterix.dfbasesdk.utils.EventBusUtils;
import com.ralterix.dfbasesdk.webview.BridgeMessage;
import com.ralterix.dfbasesdk.webview.WebViewCloseEvent;

import org.json.JSONObject;

/**
 * 签署人脸核验协议的事情处理侦听器.
 */
public class SignFaceAgreementHandler implements BridgeHandler {
    private boolean mSigned;

    SignFaceAgreementHandler(boolean signed) {
        mSigned = signed;
    }

    @Override
    public boolean handle(String method, JSONObject param) {
        boolean handled = false;
        switch (method) {
            case "signFaceAgreement":
                // optInt yields 0 when agree is missing or not a number, so such a message is
                // posted with result 0.
                int result = param.optInt("agree");
                EventBusUtils
                        .post(new BridgeMessage(method)
                                .put("agree", result)
                                .build());
                EventBusUtils.post(new SignFaceAgreementEvent(result));
                EventBusUtils.post(new WebViewCloseEvent());
                mSigned = true;
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public void onClose() {
        // The flag comes from the query, and a handled agreement sets it, so its event is not
        // followed by this default one.
        if (!mSigned) {
            EventBusUtils.post(new SignFaceAgreementEvent());
        }
    }
}
