/*
 * popups maps each tag to its latest dialog, and requesting holds the tags that have a request in
 * flight. requestBanner sends a tag's request only when the tag isn't in requesting, and the tag
 * stays there until setBannerRequesting(tag, false) removes it. showBanner replaces a tag's
 * dialog; closeAll dismisses every dialog but keeps them all in the map.
 */
package com.peltelin.driver.home.banner

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.net.NetRequestManager
import com.google.gson.reflect.TypeToken
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.splash.model.BannerResponse

/**
 * The home's popup banners, one popup a tag: asks the driver server for a tag's pages (one request
 * at a time) and shows them in a PopupDialogFragment on the current activity.
 */
object HomeBanner {
    const val PATH = "home/popup_banner"

    /** The home page's popup; the running-order prompt shows in it too. */
    const val popupTag = "home_popup"

    private val popups = HashMap<String, PopupDialogFragment>()
    private val requesting = HashSet<String>()

    fun requestBanner(tag: String) {
        if (!requesting.add(tag)) return
        NetRequestManager.getInstance().sendRequest(PATH, mapOf("tag" to tag),
            object : TypeToken<ArrayList<BannerResponse.Data>>() {}.type, BannerRequestCallback())
    }

    fun setBannerRequesting(tag: String, requesting: Boolean) {
        if (requesting) this.requesting.add(tag) else this.requesting.remove(tag)
    }

    fun findPopup(tag: String): PopupDialogFragment? = popups[tag]

    fun isPopupShowing(tag: String) = popups[tag]?.isShowing() == true

    fun setDismissListener(tag: String, listener: PopupDialogFragment.OnDismissListener?) {
        popups[tag]?.dismissListener = listener
    }

    fun showBanner(tag: String, data: List<PopupBannerItem.Data>) {
        // An empty list leaves the current popup as it is.
        if (data.isEmpty()) return
        popups[tag]?.dismissPopup()
        val popup = PopupDialogFragment.newInstance(data)
        popups[tag] = popup
        // Comes after the put because setDismissListener looks the popup up in the map.
        setDismissListener(tag, BannerDismissListener())
        // The current context must be a FragmentActivity; the banner tag doubles as the fragment
        // tag.
        popup.show((BaseRawActivity.getCurrentContext() as FragmentActivity).supportFragmentManager, tag)
    }

    fun closeAll() {
        popups.values.forEach { it.dismissPopup() }
    }

    fun dismissPendingOrder() {
        // isPopupShowing returns true only when the map holds the tag, so !! finds the popup.
        if (isPopupShowing(popupTag)) findPopup(popupTag)!!.dismissPopup()
    }
}
