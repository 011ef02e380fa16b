/*
 * Turns the sign status reply into one of three outcomes: an alert that closes the page, the
 * status screen, or an error. A null reply and a network failure both show an error with an empty
 * message.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.payment.sign.utils.SignDialogUtil;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

class SignStatusCallback implements RpcService.Callback<SignStatus> {

    final SignPresenter presenter;

    SignStatusCallback(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignStatus signStatus) {
        handleSignStatus(signStatus);
    }

    public void handleSignStatus(SignStatus signStatus) {
        if (signStatus == null) {
            presenter.view.showError("");
            return;
        }

        // errNo 101 shows errMsg in an alert that closes the page through CloseSignStatusAction, 0
        // shows the status, and any other code shows errMsg as an error.
        if (signStatus.errNo == 101) {
            SignDialogUtil.showAlertDialog(presenter.view.getActivity(),
                    signStatus.errMsg, new CloseSignStatusAction(this));
        } else if (signStatus.errNo == 0) {
            presenter.view.showSignStatus(signStatus);
        } else {
            presenter.view.showError(signStatus.errMsg);
        }
    }

    @Override
    public void onFailure(IOException e) {
        presenter.view.showError("");
    }
}
