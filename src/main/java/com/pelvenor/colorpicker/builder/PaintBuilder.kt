package com.pelvenor.colorpicker.builder

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/**
 * Small fluent helper for the anti-aliased paints of the colour picker views, e.g.
 * `PaintBuilder.newPaint().color(Color.WHITE).xPerMode(PorterDuff.Mode.CLEAR).build()`.
 */
object PaintBuilder {
    fun newPaint(): PaintHolder = PaintHolder()

    class PaintHolder internal constructor() {
        // Each holder wraps one new anti-aliased Paint. build returns that same instance, so later
        // calls on the holder still change it.
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        fun color(color: Int): PaintHolder {
            paint.color = color
            return this
        }

        /** Sets the transfer mode the paint draws with, e.g. [PorterDuff.Mode.CLEAR] to erase. */
        fun xPerMode(mode: PorterDuff.Mode): PaintHolder {
            paint.xfermode = PorterDuffXfermode(mode)
            return this
        }

        fun build(): Paint = paint
    }
}
