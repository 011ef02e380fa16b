/*
 * Sets the image view's height from its width, so it must run after layout, once the width is
 * known.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.widget.ImageView

/**
 * Once the image view has its width, gives it the banner's 3:4 frame.
 */
internal class ImageViewPostRunnable(private val imageView: ImageView) : Runnable {
    override fun run() {
        // A width of 0 means the view is not laid out yet, and the height is left alone.
        if (imageView.width > 0) {
            // With integer math, a width of 300 gives 400 and 301 gives 401; reassigning
            // layoutParams makes the view lay out again.
            imageView.layoutParams = imageView.layoutParams.apply { height = imageView.width * 4 / 3 }
        }
    }
}
