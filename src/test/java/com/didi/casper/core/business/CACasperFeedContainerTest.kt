/*
 * Tests CACasperFeedContainer's card reload and display-state handling under Robolectric.
 * Container calls run in coroutines on the main dispatcher. The test then reads the fake
 * JsContext's recorded calls and the display callback's list.
 */
package com.didi.casper.core.business

import android.os.Looper
import android.view.View
import com.didi.casper.core.base.protocol.CACasperDisplayCallback
import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.business.view.CAFeedCardWrapperView
import com.didi.hummer.context.JsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CACasperFeedContainerTest {

    /**
     * Launches on Dispatchers.Main, then idles the shadow main looper for 500 ms so the coroutine
     * finishes before the next assertion.
     */
    private fun onMain(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { block() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * The view is laid out as a square of the given size, so a size of 0 gives a card of zero
     * size.
     */
    private fun card(id: String, js: JsContext, size: Int) = CACasperCardModel(id, "card_$id",
        View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, size, size) }, js)

    @Test
    fun reloadGivesWrappersAndEachDisplayChangeReachesTheBridgeOnce() {
        val js = JsContext()
        val shown = mutableListOf<CAFeedCardWrapperView?>()
        val container = CACasperFeedContainer()
        // Card a is a 100 square, b has zero size, and c has no view or JsContext; after the
        // reload only c has no wrapper.
        container.cardModels = listOf(card("a", js, 100), card("b", js, 0), CACasperCardModel("c", "card_c"))
        container.displayCallback = CACasperDisplayCallback { shown.add(it) }
        onMain { container.reloadAllCardsByRequestAgent() }
        val wrapperA = container.findCardWrapper("a")!!
        assertNull(container.findCardWrapper("c"))

        // After two identical true changes, the shared JsContext holds one call, and the callback
        // has received only wrapperA.
        onMain { container.handleDisplayStateChanged(true) }
        onMain { container.handleDisplayStateChanged(true) }
        assertEquals(listOf(listOf("displayStatusDidChange", mapOf("onDisplay" to true))), js.calls)
        assertEquals(listOf(wrapperA), shown)

        // A later reload keeps the same wrapper for a; the false change then adds a second call
        // but no callback entry.
        container.onCardsReloaded()
        assertSame(wrapperA, container.findCardWrapper("a"))
        onMain { container.handleDisplayStateChanged(false) }
        assertEquals(listOf("displayStatusDidChange", mapOf("onDisplay" to false)), js.calls[1])
        assertEquals(2, js.calls.size)
        assertEquals(1, shown.size)
    }
}
