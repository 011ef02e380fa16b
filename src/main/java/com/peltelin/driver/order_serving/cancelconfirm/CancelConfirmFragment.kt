/*
 * Cancel-confirm dialog whose buttons either ask CancelConfirmPresenter to cancel the order or
 * dismiss the dialog. A receiver forwards the listed broadcasts to the presenter while the dialog
 * lives. It is registered in onCreate after the presenter exists and unregistered in onDestroy.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.peltelin.driver.R

/**
 * The dialog the serving page shows before the driver cancels the order named by [ARG_OID]:
 * confirming cancels it, and the broadcasts CancelConfirmPresenter handles close it.
 */
class CancelConfirmFragment : DialogFragment() {
    /**
     * Lateinit, and the receiver below dereferences it, so it must be set before the receiver is
     * registered.
     */
    private lateinit var presenter: CancelConfirmPresenter

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = presenter.handlerReceiver(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the fragment's arguments, which newInstance fills with the order id.
        presenter = CancelConfirmPresenter(context, arguments)
        presenter.attach(this)
        // The actions include action_order_canceled_by_driver, which ServingUtil.cancelOrder sends
        // with params_oid after a successful cancel, and action_serial_view_show, which
        // DetourDialogFragment.gotoSerialPage sends.
        BroadcastUtils.registerReceiver(receiver, "action_order_canceled_by_driver", "action_order_cancel_by_passenger",
                "action_serial_view_show", "action_request_modify_destination", "action_show_order_safety_tips",
                "action_destination_modified_by_passenger")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.order_serving_cancel_confirm) })
            addView(Button(context).apply {
                setText(R.string.order_serving_cancel_order)
                // The order id is read at click time; with no arguments the presenter gets null.
                setOnClickListener { presenter.cancelOrder(arguments?.getString(ARG_OID)) }
            })
            addView(Button(context).apply {
                setText(R.string.order_serving_keep_order)
                setOnClickListener { finish() }
            })
        }
    }

    override fun onDestroy() {
        BroadcastUtils.unregisterReceiver(receiver)
        super.onDestroy()
    }

    fun finish() {
        // Allowing state loss lets this run after the host has saved its state, for example from a
        // broadcast while paused, without an IllegalStateException.
        dismissAllowingStateLoss()
    }

    companion object {
        const val ARG_OID = "params_oid"

        @JvmStatic
        fun newInstance(oid: String) = CancelConfirmFragment().apply { arguments = Bundle().apply { putString(ARG_OID, oid) } }
    }
}
