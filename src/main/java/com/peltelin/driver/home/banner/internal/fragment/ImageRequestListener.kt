/*
 * Records Glide's load outcome in fragment.imageReady, which ImageClickListener reads to choose
 * between jumping and retrying.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Keeps whether the page's image loaded; Glide still sets the image itself.
 */
internal class ImageRequestListener(private val fragment: ImageFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        fragment.imageReady = false
        // Returning false lets Glide go on with its own failure handling on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        fragment.imageReady = true
        // Returning false lets Glide put the drawable into the target as usual.
        return false
    }
}
