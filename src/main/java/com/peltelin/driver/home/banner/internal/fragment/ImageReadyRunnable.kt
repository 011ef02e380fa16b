/*
 * A Runnable that asks the listener's fragment to load its image again.
 */
package com.peltelin.driver.home.banner.internal.fragment

internal class ImageReadyRunnable(private val listener: ImageClickListener) : Runnable {

    override fun run() {
        listener.fragment.loadImage()
    }
}
