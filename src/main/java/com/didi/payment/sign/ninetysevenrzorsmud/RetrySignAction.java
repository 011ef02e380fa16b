/*
 * Dialog button handler that repeats a sign attempt with the presenter's signInfo and signParam,
 * read at click time rather than when the dialog was built.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.base.view.PayDialog;

class RetrySignAction implements PayDialog.ActionListener {

    final SignPresenter presenter;

    RetrySignAction(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        presenter.retrySign(presenter.signInfo, presenter.signParam);
    }
}
