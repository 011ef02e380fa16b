/*
 * Builds a simple dialog without a window title from the kf_dialog layout. It fills the title, the
 * message and the two buttons, and hides any of them that has no text. Button clicks go to
 * listener, which is read at click time, so it can be set after construction; with none set,
 * clicks do nothing.
 */
package com.didi.sdk.business.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.peltelin.driver.R

/**
 * The app's plain dialog: a title, a message, and a cancel and a submit button that report to
 * the listener; a part without text is hidden.
 */
open class KfDialog(context: Context, title: String?, message: String?, cancelText: String?, submitText: String?) : Dialog(context) {

    interface DialogListener {
        fun submit()
        fun cancel()
    }

    var listener: DialogListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.kf_dialog)
        bind(R.id.kf_dialog_title, title)
        bind(R.id.kf_dialog_message, message)
        bind(R.id.kf_dialog_cancel, cancelText).setOnClickListener { listener?.cancel() }
        bind(R.id.kf_dialog_submit, submitText).setOnClickListener { listener?.submit() }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes up no room in the layout.
     */
    private fun bind(id: Int, text: String?): TextView = findViewById<TextView>(id).apply {
        this.text = text
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
