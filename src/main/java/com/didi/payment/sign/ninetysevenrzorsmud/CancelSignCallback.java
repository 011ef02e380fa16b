/*
 * Handles the outcome of a cancel request by the stage the sign SDK reports. On DONE it reloads
 * the sign status and then either opens the page named by unsignSrveyUrl in the result JSON, or
 * restarts signing and shows a toast. REFUSED shows an error toast, and NETWORK_FAILED opens a
 * confirm dialog whose button retries through CancelRetryAction.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import android.text.TextUtils;

import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.sign.sdk.open.SignApiHolder;
import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.ResultCallback;
import com.didi.payment.sign.sdk.open.param.CancelSignParam;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.utils.SignDialogUtil;
import com.didi.sdk.util.ToastHelper;
import com.google.gson.Gson;

class CancelSignCallback implements ResultCallback {

    final SignPresenter presenter;
    final CancelSignParam cancelParam;
    final int channelId;

    CancelSignCallback(SignPresenter presenter, CancelSignParam cancelParam, int channelId) {
        this.presenter = presenter;
        this.cancelParam = cancelParam;
        this.channelId = channelId;
    }

    @Override
    public void onResult(int stage, String code, String text) {
        // Loading is hidden for every stage, including stages that no branch below handles.
        presenter.view.hideLoading();

        if (stage == SignApiHolder.DONE) {
            presenter.loadSignStatus();
            SignCancelResult result = null;
            // Null or empty text skips parsing, so result stays null and the restart branch is
            // taken.
            if (!TextUtils.isEmpty(text)) {
                result = new Gson().fromJson(text, SignCancelResult.class);
            }

            if (result != null && !TextUtils.isEmpty(result.unsignSrveyUrl)) {
                // The query goes into a hash fragment; for example, channel 5 gives
                // url#/?channelId=5&cityId=...&token=..., with city and token read through the
                // view's context.
                String url = result.unsignSrveyUrl + "#/?channelId=" + cancelParam.channelId + "&cityId="
                        + PayBaseParamUtil.getParam(presenter.view.getContext(), "trip_city_id") + "&token="
                        + PayBaseParamUtil.getCommonParam(presenter.view.getContext(), "token");
                presenter.view.openUrl(url);
            } else {
                presenter.startSign(presenter.signParam);
                ToastHelper.showShortCompleted(presenter.view.getActivity(), code);
            }
        } else if (stage == SignApiHolder.REFUSED) {
            ToastHelper.showShortError(presenter.view.getContext(), code);
        } else if (stage == SignApiHolder.NETWORK_FAILED) {
            SignDialogUtil.showConfirmDialog(presenter.view.getActivity(), code, new CancelRetryAction(this));
        }
    }
}
