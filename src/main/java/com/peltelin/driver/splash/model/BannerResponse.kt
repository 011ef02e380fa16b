/*
 * Gives the banner answer's pages the popup page fields, and Serializable, by extending
 * PopupBannerItem.Data.
 */
package com.peltelin.driver.splash.model

import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * The popup banner answer: a list of Data, one a page.
 */
class BannerResponse {
    class Data : PopupBannerItem.Data()
}
