/*
 * Forwards a close-button click to the page's listener with the page's data; with no listener set,
 * the click does nothing.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.view.View

/**
 * The close button: closes the page's popup.
 */
internal class CloseClickListener(private val fragment: PopupBannerItemFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.listener?.onClose(fragment.getData())
    }
}
