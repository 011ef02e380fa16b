/*
 * Handles the server reply that carries SignInfo. Loading is hidden on every outcome, and errNo 0
 * restarts signing with the presenter's stored signParam and toasts the reply's dialogMsg.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.sign.R;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

class SignInfoCallback implements RpcService.Callback<SignInfo> {

    final SignPresenter presenter;

    SignInfoCallback(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInfo signInfo) {
        handleSignInfo(signInfo);
    }

    public void handleSignInfo(SignInfo signInfo) {
        presenter.view.hideLoading();
        // A nonzero errNo only hides loading, while a network failure shows the fixed
        // network-failed toast.
        if (signInfo.errNo == 0) {
            presenter.startSign(presenter.signParam);
            ToastHelper.showShortCompleted(presenter.view.getActivity(), signInfo.dialogMsg);
        }
    }

    @Override
    public void onFailure(IOException e) {
        presenter.view.hideLoading();
        ToastHelper.showShortError(presenter.view.getContext(), R.string.wallet_toast_network_failed);
    }
}
