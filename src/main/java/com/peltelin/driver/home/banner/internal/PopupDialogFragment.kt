/*
 * newInstance stores the items in the arguments, and onViewCreated reads them back into a
 * PopupBannerPagerAdapter whose close requests return through PopupCloseRequestHandler. loading
 * decides whether the loading view or the pager is visible: showLoading sets it and shows the
 * dialog again when needed, and onDismissed clears it. On a dismiss, the framework's own handling
 * runs first and dismissListener is called after it.
 */
package com.peltelin.driver.home.banner.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.HomeBanner
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * The popup banner: its pages in a pager, or its loading page.
 */
class PopupDialogFragment : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    var dismissListener: OnDismissListener? = null
    private var loading = false

    companion object {
        private const val KEY_ITEMS = "key_items"

        fun newInstance(items: List<PopupBannerItem.Data>) = PopupDialogFragment().apply {
            // An ArrayList copy, because putSerializable needs a Serializable list and the
            // arguments outlive re-creation.
            arguments = Bundle().apply { putSerializable(KEY_ITEMS, ArrayList(items)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme, without a title.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_popup_banner, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = requireArguments().getSerializable(KEY_ITEMS) as ArrayList<PopupBannerItem.Data>
        view.findViewById<ViewPager>(R.id.popup_pager).adapter =
            PopupBannerPagerAdapter(childFragmentManager, items, PopupCloseRequestHandler(this))
        showPage(view)
    }

    /** Showing its pages; on its loading page it waits for the next answer. */
    fun isShowing() = dialog?.isShowing == true && !loading

    /** Shows the popup again, on its loading page. */
    fun showLoading() {
        loading = true
        // If the view doesn't exist yet, the showPage call in onViewCreated applies the flag
        // instead.
        view?.let { showPage(it) }
        // The top activity must be a FragmentActivity; the fragment's own tag is reused.
        if (!isAdded) show((BaseRawActivity.getTopActivity() as FragmentActivity).supportFragmentManager, tag)
    }

    /** After a dismiss the popup shows its pages again. */
    fun onDismissed() {
        // Only the flag changes; the views follow at the next showPage.
        loading = false
    }

    fun dismissPopup() {
        // dismissAllowingStateLoss works even after the host has saved its state; the isAdded
        // check skips a popup that isn't added.
        if (isAdded) dismissAllowingStateLoss()
    }

    fun closeAll() {
        HomeBanner.closeAll()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    private fun showPage(view: View) {
        // The two views are always opposite, so exactly one of them is visible.
        view.findViewById<View>(R.id.popup_loading).visibility = if (loading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.popup_pager).visibility = if (loading) View.GONE else View.VISIBLE
    }
}
