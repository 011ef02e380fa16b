/*
 * Detour dialog for one order. onCreate looks the order up from its id, and onCreateView builds a
 * title, a capped scroll area and a finish text. onViewCreated then posts MaxHeightRunnable and
 * fetches the trip's final detail. Clicking the bottom text ends the order through
 * ServingUtil.finishOrder with a FinishOrderCallback on this fragment, and everything keyed on the
 * order does nothing when the lookup gave null.
 */
package com.peltelin.driver.order_serving.detour

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.util.ServingUtil

/**
 * The dialog the serving page shows when the driver took a detour on the order named by
 * [ARG_OID]: it fetches the trip's final detail, and its bottom text ends the order.
 */
class DetourDialogFragment : DialogFragment() {
    /**
     * Null when the arguments carry no id or the manager has no such order; then neither the click
     * nor the detail request does anything.
     */
    var orderInfo: NOrderInfo? = null
    /**
     * These fields keep the built views so that code outside onCreateView can reach them once the
     * view exists.
     */
    var topBar: View? = null
    var scrollView: MaxHeightScrollView? = null
    var bottomText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderInfo = OrderServingService.getInstance().orderManager.findOrder(arguments?.getString(ARG_OID))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val margin = Dp15Pixel.instance().toInt()
        val textMargin = Dp6Pixel.instance().toInt()
        topBar = TextView(context).apply { setText(R.string.order_serving_detour_title) }
        scrollView = MaxHeightScrollView(context).apply {
            addView(TextView(context).apply { setText(R.string.order_serving_detour_message) })
        }
        bottomText = TextView(context).apply {
            setText(R.string.order_serving_finish_order)
            // Reads orderInfo at click time, not when the view is built.
            setOnClickListener { orderInfo?.let { ServingUtil.finishOrder(it.mOrderId, FinishOrderCallback(this@DetourDialogFragment)) } }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(topBar)
            addView(View(context), LayoutParams(LayoutParams.MATCH_PARENT, Dp1Pixel.instance()))
            addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { setMargins(margin, margin, margin, margin) })
            addView(bottomText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { setMargins(margin, textMargin, margin, textMargin) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posted so it runs on the UI thread after this call returns, once the views from
        // onCreateView are attached.
        view.post(MaxHeightRunnable(this))
        orderInfo?.let { ServingUtil.getOrderFinalDetail(it.mOrderId, OrderFinalDetailCallback()) }
    }

    /** Tells the serving page to show its serial view. */
    fun gotoSerialPage() {
        // Carries the id under params_oid, the same key CancelConfirmFragment uses, with the
        // action that fragment's receiver listens for; a null orderInfo sends a null id.
        BroadcastUtils.sendBroadcast("action_serial_view_show") { it.putExtra(ARG_OID, orderInfo?.mOrderId) }
    }

    /** Opens the app's order page on order [oid]. */
    fun gotoOrderPage(oid: String) {
        // The activity is named by a string, so renaming MainActivity still compiles but stops
        // this from starting it.
        startActivity(Intent().setClassName(requireContext(), "com.peltelin.driver.home.main.MainActivity").putExtra(ARG_OID, oid))
    }

    companion object {
        const val ARG_OID = "params_oid"

        @JvmStatic
        fun screenHeight(): Int = ContextProviderService.getInstance().context.resources.displayMetrics.heightPixels

        @JvmStatic
        fun newInstance(oid: String) = DetourDialogFragment().apply { arguments = Bundle().apply { putString(ARG_OID, oid) } }
    }
}
