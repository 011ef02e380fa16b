/*
 * Reacts to the popup dialog closing by notifying the banner registered under HomeBanner.popupTag.
 */
package com.peltelin.driver.home.banner

import com.peltelin.driver.home.banner.internal.PopupDialogFragment

/*
 * 页面关闭监听
 */
class BannerDismissListener() : PopupDialogFragment.OnDismissListener {

    override fun onDismiss() {
        var banner = HomeBanner.findPopup(HomeBanner.popupTag)
        if (banner != null) {
            banner.onDismissed()
        }
        // Runs even when no banner is found, so the listener is always unregistered.
        HomeBanner.setDismissListener(HomeBanner.popupTag, null)
    }
}
