package com.didi.payment.sign.sdk.open;

import android.content.Context;

import com.didi.payment.sign.sdk.open.ninetysevenyvykznwep.ResultCallback;
import com.didi.payment.sign.sdk.open.param.CancelSignParam;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;
import com.didi.payment.sign.sdk.open.param.SignParam;

/** Signs pay channels for auto-pay; results come on the main thread. */
public interface ISignApi {
    /** A SignCallback also gets the flow's steps; a plain ResultCallback gets every result. */
    void sign(Context context, SignParam param, ResultCallback callback);

    /** Stage 0 with a SignCancelResult as text. */
    void cancelSign(Context context, CancelSignParam param, ResultCallback callback);

    /** Stage 0 when signed, else 1 with the waiting sign's token (or none). */
    void querySignStatus(Context context, QuerySignStatusParam param, ResultCallback callback);
}
