/*
 * Sits between the sign SDK and the presenter's handleResult, swapping in a preset message and
 * text when a result that is not DONE arrives with no text.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import android.text.TextUtils;

import com.didi.payment.sign.sdk.open.SignApiHolder;
import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.ResultCallback;

class FallbackResultCallback implements ResultCallback {

    final SignPresenter delegate;
    final String fallbackText;
    final String fallbackMessage;

    FallbackResultCallback(SignPresenter delegate, String fallbackText, String fallbackMessage) {
        this.delegate = delegate;
        this.fallbackText = fallbackText;
        this.fallbackMessage = fallbackMessage;
    }

    @Override
    public void onResult(int stage, String code, String text) {
        // A failed result without text falls back to the preset text and message
        if (stage != SignApiHolder.DONE
                && TextUtils.isEmpty(text)
                && !TextUtils.isEmpty(fallbackText)) {
            // For example, a REFUSED stage with empty text and fallbackText set passes
            // fallbackMessage as the code. If fallbackText is empty, the result passes through
            // unchanged even when its text is empty.
            code = fallbackMessage;
            text = fallbackText;
        }

        delegate.handleResult(stage, code, text);
    }
}
