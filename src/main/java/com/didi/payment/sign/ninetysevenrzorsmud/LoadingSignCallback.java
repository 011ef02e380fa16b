/*
 * Forwards the sign SDK's start, result and finish events to the presenter. onStart shows a
 * loading message, onResult goes to handleResult, and onFinish closes the page unless the
 * presenter has set signSuccess.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.SignCallback;

class LoadingSignCallback implements SignCallback {

    final SignPresenter presenter;

    LoadingSignCallback(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoading(presenter.view.getContext().getString(
                R.string.wallet_toast_sign_result_loading), false);
    }

    @Override
    public void onResult(int stage, String code, String text) {
        presenter.handleResult(stage, code, text);
    }

    @Override
    public void onFinish() {
        // When signSuccess is true, the loading view stays up and the page stays open. The null
        // checks skip the close when no view or activity is attached.
        if (presenter.view != null
                && presenter.view.getActivity() != null
                && !presenter.signSuccess) {
            presenter.view.hideLoading();
            presenter.view.getActivity().finish();
        }
    }
}
