/*
 * Draws an ImageSpan's drawable centred vertically on the text line's glyph middle rather than on
 * its baseline. Example: baseline y=100, ascent -40, descent 10 gives a middle of 85; a 30 px
 * image is then drawn from 85 - 15 = 70.
 */
package com.nd.sdp.im.flow_interact_extender.c

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image in a line of text, centred on the text's height.
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable
        val fm = paint.fontMetricsInt
        val transY = y + (fm.descent + fm.ascent) / 2 - image.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
