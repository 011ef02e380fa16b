/*
 * Handles a click on a popup page's image according to its load state, which ImageRequestListener
 * records in fragment.imageReady.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.view.View
import android.widget.ImageView
import com.peltelin.driver.splash.api.SplashApi

/**
 * A click on a shown image opens the jump URL and closes every popup; on an image not loaded it
 * loads the image again.
 */
internal class ImageClickListener(val fragment: ImageFragment, private val imageView: ImageView) : View.OnClickListener {
    override fun onClick(v: View) {
        // While the image is not ready, the click makes no jump and defers to ImageReadyRunnable
        // on the image view's queue.
        if (!fragment.imageReady) {
            imageView.post(ImageReadyRunnable(this))
        } else if (SplashApi.openJumpUrl(v.context)) {
            fragment.listener?.closeAll()
        }
    }
}
