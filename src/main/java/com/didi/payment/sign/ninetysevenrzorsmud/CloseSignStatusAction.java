/*
 * Dialog button handler for the alert that SignStatusCallback shows on errNo 101. It reports the
 * page close through PayBaseParamUtil and finishes the activity, reaching the presenter through
 * the stored callback.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.base.view.PayDialog;

class CloseSignStatusAction implements PayDialog.ActionListener {

    final SignStatusCallback statusCallback;

    CloseSignStatusAction(SignStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onClick() {
        PayBaseParamUtil.notifyPageClose(statusCallback.presenter.view.getActivity());
        statusCallback.presenter.view.getActivity().finish();
    }
}
