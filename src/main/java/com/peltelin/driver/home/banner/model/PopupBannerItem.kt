/*
 * Holds the data of one popup page.
 */
package com.peltelin.driver.home.banner.model

import java.io.Serializable

/**
 * A popup banner page.
 */
class PopupBannerItem {
    /**
     * Open so BannerResponse.Data can extend it, and Serializable so it can travel in a Bundle;
     * every field may be null.
     */
    open class Data : Serializable {
        var imageUrl: String? = null
        var jumpUrl: String? = null
        var trackParams: HashMap<String, String>? = null
    }
}
