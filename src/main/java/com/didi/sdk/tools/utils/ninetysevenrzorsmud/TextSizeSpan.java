/*
 * Draws the spanned characters at a fixed text size in place of the line's own size, measuring and
 * drawing with a resized copy of the line's paint.
 */
package com.didi.sdk.tools.utils.ninetysevenrzorsmud;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 以指定字号绘制文本，并使其在所在行内垂直居中
 */
public class TextSizeSpan extends ReplacementSpan {

    /**
     * In pixels, as setTextSize expects.
     */
    private float textSize;

    public TextSizeSpan(float size) {
        textSize = size;
    }

    /**
     * The width is measured at the span's own size, and fm is left untouched, so line height still
     * comes from the surrounding text.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        CharSequence sequence = text.subSequence(start, end);
        TextPaint textPaint = createPaint(paint);
        return (int) textPaint.measureText(sequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        CharSequence sequence = text.subSequence(start, end);
        TextPaint textPaint = createPaint(paint);
        // Shifts the baseline so that the glyph box centre meets the line centre. Example: top 0,
        // bottom 40, y 30, ascent -20, descent 5 gives (30+5+30-20)/2 = 22, so transY = 30-22+20 =
        // 28.
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // 将文字中线移动到行的中线
        int transY = y - (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2
                + (bottom + top) / 2;
        canvas.drawText(sequence.toString(), x, transY, textPaint);
    }

    /**
     * Working on a copy keeps the shared paint passed in by the layout at its original size.
     */
    private TextPaint createPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }
}
