/*
 * Checks two drawing helpers: TextSizeSpan's draw and OutlineClipper.clipView. LEGACY graphics
 * mode makes the shadow Canvas record drawn text, so the draw call can be inspected afterwards.
 */
package com.didi.sdk.tools.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import com.didi.sdk.tools.utils.ninetysevenrzorsmud.TextSizeSpan
import com.didi.sdk.tools.utils.ninetyseventyoap.OutlineClipper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class DrawingTest {

    @Test
    fun textSizeSpanDrawsAtItsOwnSizeCentredInTheLine() {
        val paint = Paint().apply { textSize = 12f }
        val canvas = Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888))

        // Draws characters 2 to 4 of the text at x 0, in a line running from top 0 through
        // baseline 30 to bottom 40.
        TextSizeSpan(24f).draw(canvas, "ab12", 2, 4, 0f, 0, 30, 40, paint)

        val drawn = shadowOf(canvas).getDrawnTextEvent(0)
        val metrics = drawn.paint.fontMetricsInt
        assertEquals("12", drawn.text)
        assertEquals(24f, drawn.paint.textSize, 0f)
        assertEquals(12f, paint.textSize, 0f)
        // The span draws at its own size of 24 on a copy of the paint, so the caller's paint stays
        // at 12. It places the text so its centre (baseline plus half of ascent plus descent)
        // lands at 20, the middle of 0 and 40, within 1 px.
        assertEquals(20f, drawn.y + (metrics.ascent + metrics.descent) / 2f, 1f)
    }

    @Test
    fun clipViewClipsToARoundRectOfTheRadius() {
        val view = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 50) }

        OutlineClipper.clipView(view, 8f)

        val outline = Outline().also { view.outlineProvider.getOutline(view, it) }
        val rect = Rect().also { outline.getRect(it) }
        assertTrue(view.clipToOutline)
        assertEquals(8f, outline.radius, 0f)
        // The outline is the view's 100 by 50 bounds with corners rounded by 8, and the view clips
        // to it.
        assertEquals(Rect(0, 0, 100, 50), rect)
    }
}
