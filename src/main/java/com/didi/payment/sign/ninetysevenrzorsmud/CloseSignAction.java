/*
 * Dialog button handler that reports the page close through PayBaseParamUtil and then finishes the
 * presenter's activity, the same two steps CloseSignStatusAction takes.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.base.view.PayDialog;

class CloseSignAction implements PayDialog.ActionListener {

    final SignPresenter presenter;

    CloseSignAction(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        PayBaseParamUtil.notifyPageClose(presenter.view.getActivity());
        presenter.view.getActivity().finish();
    }
}
