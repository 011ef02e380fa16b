/*
 * Runs a sign from a fragment. Built through newInstance, it starts the sign in onCreate with the
 * param from its arguments. The callback objects built with this fragment drive the rest of the
 * flow, and its fields are the state they share.
 */
package com.didi.payment.sign.sdk.sign

import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiHolder
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.utils.SignDialogUtil

/**
 * Signs the channel of its SignParam with the pay dialogs: loading while signing, then a query of
 * the sign once the pay app runs it; signed ends the page with OK, a waiting sign can be continued
 * with its token, anything else resubmitted.
 */
class SignWithUIFragment : Fragment() {
    var signParam: SignParam? = null
    var resultCallback: ISignResultCallback? = null
    val signType: String? get() = signParam?.signType
    private val signApi: ISignApi by lazy(SignWithUIFragmentSignApi)
    private var realSignRunning = false
    private var loading: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments; a null param leaves
        // signParam null and starts no sign.
        signParam = requireArguments().getSerializable(KEY_SIGN_PARAM) as SignParam?
        signParam?.let { submitSign(it) }
    }

    fun submitSign(param: SignParam) {
        signParam = param
        signApi.sign(requireContext(), param, RealSignCallback(this))
    }

    fun doSign(channelId: Int, signType: String?, token: String?, extraData: String?) {
        // Keeps the current mode, or 0 when no param was set yet.
        submitSign(SignParam(channelId, signParam?.signMode ?: 0, signType, extraData, token))
    }

    fun isRealSignRunning() = realSignRunning

    /** The pay app runs the sign: its state is asked; without an answer the token signed with is kept. */
    fun startRealSign() {
        // Without a param no query is made and realSignRunning stays as it was.
        val param = signParam ?: return
        realSignRunning = true
        val query = QuerySignStatusParam(param.channelId)
        signApi.querySignStatus(requireContext(), query,
            QuerySignStatusResult(this, query, param.token, getString(R.string.wallet_toast_network_failed)))
    }

    fun showLoading(text: String, cancelable: Boolean) {
        // The previous dialog is dismissed first, so at most one is shown; the new one is
        // indeterminate and untitled.
        loading?.dismiss()
        loading = ProgressDialog.show(requireContext(), null, text, true, cancelable)
    }

    fun handleSignResult(errCode: Int, errMsg: String, data: String?) {
        // Cleared on every result, so isRealSignRunning is true only between startRealSign and the
        // next result.
        realSignRunning = false
        loading?.dismiss()
        loading = null
        // A detached fragment shows nothing, though the flag and the loading dialog were already
        // cleared.
        val activity = activity ?: return
        when {
            errCode == SignApiHolder.DONE -> {
                resultCallback?.onSignSuccess()
                SignDialogUtil.showAlertDialog(activity, errMsg, ActivityOkCallback(activity))
            }
            // A non-DONE result with data carries a token to continue, so for example -5 with data
            // "t" offers TokenSignCallback. Null or empty data, as after a network failure, offers
            // PendingSignCallback.
            !data.isNullOrEmpty() -> SignDialogUtil.showConfirmDialog(activity, errMsg,
                TokenSignCallback(this, data, signParam?.extra))
            else -> SignDialogUtil.showConfirmDialog(activity, errMsg, PendingSignCallback(this))
        }
    }

    companion object {
        const val KEY_SIGN_PARAM = "sign_param"

        @JvmStatic
        fun newInstance(param: SignParam) = SignWithUIFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_SIGN_PARAM, param) }
        }
    }
}
