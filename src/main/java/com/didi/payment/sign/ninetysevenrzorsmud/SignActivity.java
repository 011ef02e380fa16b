/*
 * Shows one channel's sign status and lets the user switch auto-pay or cancel the signing.
 * SignPresenter does the work and calls back into the show, hide and openUrl methods. onCreate
 * binds the views, wires the clicks to the presenter, then builds the presenter from the SignParam
 * extra and starts it.
 */
package com.didi.payment.sign.ninetysevenrzorsmud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.server.bean.SignStatus;

/** The sign page the host opens for a channel: it signs the channel and shows its status. */
public class SignActivity extends Activity {
    public static final String EXTRA_SIGN_PARAM = "sign_param";

    SignPresenter presenter;
    private ProgressDialog loading;
    private TextView statusView;
    private CompoundButton autoPayView;
    private View cancelView;
    private SignStatus status;

    public static Intent intent(Context context, SignParam param) {
        return new Intent(context, SignActivity.class).putExtra(EXTRA_SIGN_PARAM, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_sign_activity);
        statusView = findViewById(R.id.sign_status);
        autoPayView = findViewById(R.id.sign_auto_pay);
        cancelView = findViewById(R.id.sign_cancel);
        // The lambdas read presenter only when clicked, so it may be assigned below; the switch
        // sends the auto-pay info held from the last showSignStatus together with the new checked
        // state.
        autoPayView.setOnClickListener(v -> presenter.switchAutoPay(status.autoPayInfo, autoPayView.isChecked()));
        cancelView.setOnClickListener(v -> presenter.cancelSign());
        presenter = new SignPresenter(this, (SignParam) getIntent().getSerializableExtra(EXTRA_SIGN_PARAM));
        presenter.start();
    }

    /**
     * These give the presenter this page both as an activity and as a context.
     */
    Activity getActivity() {
        return this;
    }

    Context getContext() {
        return this;
    }

    void showLoading(String text, boolean cancelable) {
        // Closes any earlier dialog first, so at most one is shown and its reference is never
        // lost.
        hideLoading();
        loading = ProgressDialog.show(this, null, text, true, cancelable);
    }

    void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    void showError(String message) {
        statusView.setText(message);
    }

    void showSignStatus(SignStatus signStatus) {
        status = signStatus;
        // With status 1 and autoPayInfo not closed, the page shows the signed text with the switch
        // on and both controls visible; any other status shows the unsigned text and hides both
        // controls.
        boolean signed = signStatus.status == 1;
        statusView.setText(signed ? R.string.wallet_sign_status_signed : R.string.wallet_sign_status_unsigned);
        autoPayView.setChecked(signStatus.autoPayInfo != null && !signStatus.autoPayInfo.closed);
        autoPayView.setVisibility(signed ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(signed ? View.VISIBLE : View.GONE);
    }

    /** The server's message, or the network text without one; the auto-pay switch goes back to the flag held. */
    void showMessage(String message) {
        // Needs status and its autoPayInfo to be set, as they are after showSignStatus with
        // auto-pay info.
        autoPayView.setChecked(!status.autoPayInfo.closed);
        Toast.makeText(this, message != null ? message : getString(R.string.wallet_toast_network_failed),
                Toast.LENGTH_SHORT).show();
    }

    void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
