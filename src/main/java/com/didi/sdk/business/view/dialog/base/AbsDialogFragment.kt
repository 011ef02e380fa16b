/*
 * Renders a DialogInfo in a DialogFragment. onViewCreated fills the title, message and
 * sub-message, adds one weighted button per DialogButtonInfo, and shows the close button if asked.
 * It starts a DismissTimer when autoDismissMillis is positive, and only then calls the subclass's
 * onViewCreatedImpl. Button clicks end in handleButtonClick, which dismisses the dialog and then
 * tells buttonCallback. The countdown ends in onCountdownFinished, which dismisses the dialog and
 * tells closeCallback. Every dismissal cancels the timer and runs any action queued by
 * runAfterDismiss.
 */
package com.didi.sdk.business.view.dialog.base

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.UrlRouter
import com.peltelin.driver.R

/**
 * A dialog fragment that shows a DialogInfo: title, message, sub-message, one button per
 * DialogButtonInfo, a close button and an auto-dismiss countdown. Subclasses give the style in
 * onViewCreatedImpl, which runs once the content is filled.
 */
abstract class AbsDialogFragment(val dialogInfo: DialogInfo) : DialogFragment() {

    interface CloseCallback {
        fun onClose()
    }

    /**
     * Set only while a countdown runs. onDismiss cancels it, and onCountdownFinished clears it.
     */
    var dismissTimer: DismissTimer? = null
    var closeCallback: CloseCallback? = null

    /** Gets each button click once the dialog has handled it. */
    var buttonCallback: ((TextView, DialogInfo.DialogButtonInfo) -> Unit)? = null
    protected var msgView: TextView? = null
    protected var subMsgView: TextView? = null
    protected var buttonContainer: ViewGroup? = null
    private var countdownView: TextView? = null
    /**
     * onDismiss runs it once and then clears it, so a queued action never runs twice.
     */
    private var afterDismiss: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.kf_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        msgView = view.findViewById(R.id.kf_dialog_message)
        subMsgView = view.findViewById(R.id.kf_dialog_sub_message)
        buttonContainer = view.findViewById(R.id.kf_dialog_buttons)
        countdownView = view.findViewById(R.id.kf_dialog_countdown)
        // Whether the title shows also decides the message's weight and the buttons' top margin
        // below.
        val titleShown = !dialogInfo.title.isNullOrEmpty()
        view.findViewById<TextView>(R.id.kf_dialog_title).apply {
            text = dialogInfo.title
            visibility = if (titleShown) View.VISIBLE else View.GONE
        }
        val msgShown = refreshMsgView(dialogInfo.content, dialogInfo.highlightColor, dialogInfo.contentGravity,
            dialogInfo.contentMaxLineCount, titleShown)
        // A null button list gives an empty button row.
        refreshButtonViews(dialogInfo.buttons.orEmpty(), titleShown, msgShown)
        view.findViewById<View>(R.id.kf_dialog_close).apply {
            visibility = if (dialogInfo.showClose) View.VISIBLE else View.GONE
            // The close button gets its listener even while it is hidden.
            setOnClickListener(CloseClickListener(this@AbsDialogFragment, true))
        }
        val millis = dialogInfo.autoDismissMillis
        // 999 ms past the shown time: the first tick reads it whole, and the tick under a second closes it.
        if (millis > 0) dismissTimer = DismissTimer(millis, millis + 999, 1000, this).apply { start() }
        // Runs last, so a subclass sees the content already filled and can measure or restyle it.
        onViewCreatedImpl(view, savedInstanceState)
    }

    abstract fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?)

    /** Shows the message, and the sub-message when it has one; false when there is no message. */
    open fun refreshMsgView(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int,
                            titleViewShown: Boolean): Boolean {
        subMsgView?.apply {
            text = dialogInfo.subContent
            visibility = if (dialogInfo.subContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val shown = !content.isNullOrEmpty()
        msgView?.apply {
            text = content
            visibility = if (shown) View.VISIBLE else View.GONE
            // A zero gravity keeps the layout's own gravity, and a max line count of zero or less
            // keeps the layout's own limit.
            if (contentGravity != 0) gravity = contentGravity
            if (contentMaxLineCount > 0) maxLines = contentMaxLineCount
            // Color.parseColor throws on a string it cannot read, so highlightColor must be a
            // color string such as "#FF6600".
            if (!highlightColor.isNullOrEmpty()) setTextColor(Color.parseColor(highlightColor))
            // Without a title the message leads, in bold.
            setTypeface(null, if (titleViewShown) Typeface.NORMAL else Typeface.BOLD)
        }
        return shown
    }

    /** One button per info, side by side, 16 dp below a title or message. */
    open fun refreshButtonViews(button: List<DialogInfo.DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean) {
        val container = buttonContainer ?: return
        // Old buttons are removed first, so calling this again replaces the row rather than adding
        // to it.
        container.removeAllViews()
        // Each button gets width 0 and weight 1, so n buttons share the row's width equally.
        button.forEach { info ->
            container.addView(Button(requireContext()).apply {
                text = info.text
                setOnClickListener(ButtonClickListener(this, info, this@AbsDialogFragment))
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // On a screen with density 3.0 the margin is 48 px. With neither a title nor a message
            // it is 0.
            it.topMargin = if (titleViewShown || msgViewShown) (16 * resources.displayMetrics.density).toInt() else 0
            container.layoutParams = it
        }
    }

    /** Dismisses the dialog, then runs [action] (when given) once it is dismissed. */
    fun runAfterDismiss(action: Runnable?) {
        // The action is stored before dismissing so that onDismiss finds it. Passing null just
        // clears any action queued earlier.
        afterDismiss = action
        // dismissAllowingStateLoss also works after the fragment's state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissTimer?.cancel()
        afterDismiss?.run()
        afterDismiss = null
    }

    /** Whether the dialog itself handles a close click; this one leaves it to the close callback. */
    open fun consumeClick(view: View): Boolean = false

    /**
     * Makes the countdown view visible on the first tick and formats both numbers into
     * kf_dialog_countdown.
     */
    fun updateCountdown(countDown: Int, alreadyShown: Int) {
        countdownView?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.kf_dialog_countdown, countDown, alreadyShown)
        }
    }

    /** The countdown ran out after [showDuration] seconds: the dialog closes as through its close button. */
    fun onCountdownFinished(showDuration: Long) {
        // The timer is cleared first, so the onDismiss that follows has no timer to cancel.
        dismissTimer = null
        dismissAllowingStateLoss()
        closeCallback?.onClose()
    }

    /** Opens a scheme button's url through UrlRouter; false when it has none. */
    object SchemeHandler {
        fun handle(activity: Activity, buttonInfo: DialogInfo.DialogButtonInfo): Boolean {
            // With a null or empty url nothing opens, and the false return leaves the click to the
            // caller.
            if (buttonInfo.url.isNullOrEmpty()) return false
            UrlRouter.getInstance().openUrl(activity, buttonInfo.url)
            return true
        }
    }

    companion object {
        /** Ends a button click: the dialog is dismissed and the button callback gets the click. */
        @JvmStatic
        fun handleButtonClick(dialogFragment: AbsDialogFragment, textView: TextView, buttonInfo: DialogInfo.DialogButtonInfo) {
            // Dismissal is requested before buttonCallback runs. The callback receives the clicked
            // view and its DialogButtonInfo.
            dialogFragment.dismissAllowingStateLoss()
            dialogFragment.buttonCallback?.invoke(textView, buttonInfo)
        }
    }
}
