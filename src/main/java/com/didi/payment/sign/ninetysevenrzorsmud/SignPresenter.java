/*
 * Drives the sign page for one pay channel. It loads the channel's sign status and sign info,
 * starts, retries and cancels signs through the shared sign API, and switches auto-pay. Answers
 * come back on the main thread through callbacks built with this presenter. handleResult routes
 * each sign result either to a toast and a status reload or to a dialog whose actions call back
 * in. signParam holds the latest sign's param and supplies the channel for every request.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.ISignApi;
import com.didi.payment.sign.sdk.open.SignApiHolder;
import com.didi.payment.sign.sdk.open.param.CancelSignParam;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.server.SignRpc;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.payment.sign.tracking.SignTracker;
import com.didi.payment.sign.utils.SignDialogUtil;
import com.didi.sdk.util.ToastHelper;

import java.util.Map;

/** The sign page's presenter: the channel's status, signing it, cancelling it and its auto-pay. */
public class SignPresenter {
    final SignActivity view;
    /**
     * Taken from the constructor's param only; startSign replaces signParam but leaves this mode
     * as it was.
     */
    final int signMode;
    SignParam signParam;
    SignInfo signInfo;
    /**
     * Set true only by a DONE in handleResult; startSign clears it, while retrySign does not.
     */
    boolean signSuccess;
    private final ISignApi signApi = SignApiHolder.getInstance();

    SignPresenter(SignActivity view, SignParam signParam) {
        this.view = view;
        this.signParam = signParam;
        this.signMode = signParam.signMode;
    }

    /** Loads the status; the channel's sign info, kept for the dialogs' actions, starts signing. */
    void start() {
        showLoading();
        loadSignStatus();
        // Each SignRpc.call finishes its request before it returns, so the status answer is posted
        // first and handled before this one. signInfo stays null until this answer arrives.
        SignRpc.call(view, "signinfo", SignRpc.channel(signParam.channelId), SignInfo.class, new SignInfoCallback(this) {
            @Override
            public void handleSignInfo(SignInfo info) {
                signInfo = info;
                super.handleSignInfo(info);
            }
        });
    }

    void loadSignStatus() {
        SignRpc.call(view, "status", SignRpc.channel(signParam.channelId), SignStatus.class, new SignStatusCallback(this));
    }

    void switchAutoPay(AutoPayInfo autoPayInfo, boolean open) {
        Map<String, Object> params = SignRpc.channel(signParam.channelId);
        params.put("open", open);
        SignRpc.call(view, "autopay", params, BaseResponse.class, new AutoPayCallback(this, autoPayInfo, open));
    }

    public void startSign(SignParam param) {
        signParam = param;
        signSuccess = false;
        signApi.sign(view, param, new LoadingSignCallback(this));
    }

    public void startSign(int channelId, int mode, String type, String extra) {
        startSign(new SignParam(channelId, mode, type, extra, null));
    }

    /** Signs again without the page flow; a failure without text shows the network text and the info's message. */
    void retrySign(SignInfo info, SignParam param) {
        showLoading();
        // info may be null; the fallback then gets no dialog message, only the network-failure
        // text.
        signApi.sign(view, param, new FallbackResultCallback(this, info == null ? null : info.dialogMsg,
                view.getString(R.string.wallet_toast_network_failed)));
    }

    void cancelSign() {
        retryCancel(signParam.channelId);
    }

    void retryCancel(int channelId) {
        showLoading();
        CancelSignParam param = new CancelSignParam(channelId);
        signApi.cancelSign(view, param, new CancelSignCallback(this, param, channelId));
    }

    private void showLoading() {
        view.showLoading(view.getString(R.string.wallet_toast_sign_result_loading), false);
    }

    /**
     * Signed: a toast and the new status; network failed: retry or close; waiting: ends as the page's own
     * waiting sign; refused: sign again or close.
     */
    void handleResult(int stage, String code, String text) {
        view.hideLoading();
        if (stage == SignApiHolder.DONE) {
            signSuccess = true;
            ToastHelper.showShortCompleted(view, code);
            loadSignStatus();
        } else if (stage == SignApiHolder.NETWORK_FAILED) {
            SignDialogUtil.showConfirmDialog(view, code, new RetrySignAction(this), new CloseSignAction(this));
        } else if (stage == SignApiHolder.PENDING) {
            // From SignApiHolder.sign, a PENDING result reaches only a callback that is not a
            // SignCallback, since a SignCallback gets onRealSign instead.
            new LoadingSignCallback(this).onRealSign();
        } else {
            // Every other stage lands here. For example, stage -5 with the server's errMsg is
            // tracked against the current channel and then offered as a new sign with the same
            // type and extra.
            SignTracker.trackBindError(signParam.channelId, code);
            SignDialogUtil.showConfirmDialog(view, code, new SignAction(this, signParam.signType, signParam.extra),
                    new CloseSignAction(this));
        }
    }
}
