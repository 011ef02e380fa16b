/*
 * Dialog button handler that sends the cancel request again, reusing the presenter and channel id
 * held by the CancelSignCallback that opened the dialog.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.base.view.PayDialog;

class CancelRetryAction implements PayDialog.ActionListener {

    final CancelSignCallback callback;

    CancelRetryAction(CancelSignCallback cancelSignCallback) {
        this.callback = cancelSignCallback;
    }

    @Override
    public void onClick() {
        callback.presenter.retryCancel(callback.channelId);
    }
}
