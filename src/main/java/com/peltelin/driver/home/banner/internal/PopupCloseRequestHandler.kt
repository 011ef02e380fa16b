/*
 * A function object that the dialog hands to its pager adapter, so a page's close requests act on
 * that dialog.
 */
package com.peltelin.driver.home.banner.internal

/**
 * Handles a close request from a banner page: closes every popup or dismisses only the current one.
 */
internal class PopupCloseRequestHandler(private val dialogFragment: PopupDialogFragment) : (Boolean)->Unit {
    /**
     * Only the flag chooses between closeAll and dismissPopup; no other state is checked.
     */
    override fun invoke(closeAll: Boolean) {
        if (closeAll) {
            // Goes through HomeBanner.closeAll, so every registered popup closes, not just this
            // one.
            dialogFragment.closeAll()
        } else {
            dialogFragment.dismissPopup()
        }
    }
}
