/*
 * Dialog button handler that starts signing with the sign type and extra fixed at creation, taking
 * the channel id and mode from the presenter at click time.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.base.view.PayDialog;

class SignAction implements PayDialog.ActionListener {
    final SignPresenter presenter;
    final String signType;
    final String signExtra;

    SignAction(SignPresenter presenter, String signType, String signExtra) {
        this.presenter = presenter;
        this.signType = signType;
        this.signExtra = signExtra;
    }

    @Override
    public void onClick() {
        // Without signInfo there is no channel id, so the click does nothing.
        if (presenter.signInfo != null) {
            int channelId = presenter.signInfo.channelId;
            presenter.startSign(channelId, presenter.signMode, signType, signExtra);
        }
    }
}
