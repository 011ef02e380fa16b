/*
 * Handles the server reply to a request that turns automatic payment on or off. Only a reply with
 * errNo 0 updates the shared AutoPayInfo, so a refused or failed request leaves its closed flag
 * unchanged and the user sees a message instead.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

class AutoPayCallback implements RpcService.Callback<BaseResponse> {

    final SignPresenter presenter;
    final AutoPayInfo autoPayInfo;
    /**
     * The state that was requested; on success its inverse is stored in closed, so true leaves
     * closed false.
     */
    final boolean isOpen;

    AutoPayCallback(SignPresenter presenter, AutoPayInfo autoPayInfo, boolean isOpen) {
        this.presenter = presenter;
        this.autoPayInfo = autoPayInfo;
        this.isOpen = isOpen;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleResponse(response);
    }

    public void handleResponse(BaseResponse response) {
        if (response.errNo == 0) {
            autoPayInfo.closed = !isOpen;
        } else {
            presenter.view.showMessage(response.errMsg);
        }
    }

    @Override
    public void onFailure(IOException e) {
        presenter.view.showMessage(null);
    }
}
