/*
 * Caps the detour dialog's scroll view height so that the top bar, the scroll view's vertical
 * margins and the bottom text with its margins fit within the screen height. Any missing view
 * counts as 0.
 */
package com.peltelin.driver.order_serving.detour

import android.view.ViewGroup

class MaxHeightRunnable(private val fragment: DetourDialogFragment) : Runnable {
    override fun run() {
        val topHeight = fragment.topBar?.height ?: 0
        val scrollHeight = fragment.scrollView?.let {
            ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } ?: 0

        val bottomHeight = fragment.bottomText?.let {
            (it.height + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } ?: 0

        // Example: a 1920 screen, a 120 top bar, scroll margins of 20+20 and a 100 bottom text
        // with margins of 10+10 give 1920-120-40-120 = 1640.
        fragment.scrollView?.maxHeight = (DetourDialogFragment.screenHeight() - topHeight - scrollHeight - bottomHeight)
    }
}
