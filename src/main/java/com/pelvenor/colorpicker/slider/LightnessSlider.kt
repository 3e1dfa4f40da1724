package com.pelvenor.colorpicker.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.pelvenor.colorpicker.ColorPickerView
import com.pelvenor.colorpicker.builder.PaintBuilder

/**
 * LightnessSlider is an [AbsCustomSlider] that lets the user
 * select the lightness of a ColorPickerView.
 */
class LightnessSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
    defStyleRes: Int? = 0
) : AbsCustomSlider(context, attrs, defStyleAttr, defStyleRes) {
    private val color = 0xFFFFFF
    private val barPaint: Paint = PaintBuilder.newPaint().build()
    private val solid: Paint = PaintBuilder.newPaint().color(Color.WHITE).build()
    private val clearingStroke: Paint = PaintBuilder.newPaint()
        .color(Color.WHITE)
        .xPerMode(PorterDuff.Mode.CLEAR)
        .build()
    override fun drawBar(barCanvas: Canvas) {
        barCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        var width = barCanvas.width
        val hsv = floatArrayOf(0.0f, 0.0f, 1.0f)
        Color.colorToHSV(color, hsv)
        // Draw the bar in steps along X
        barPaint.color = Color.HSVToColor(hsv)
        // At least 2 pixels per step, and at most about 256 steps across the bar.
        val step = Math.max(2, width / 256)
        var x = 0
        var top = 0f
        var bottom = 0f
        // Stops one bar height short of the edge; the rounded rectangle after the loop draws that
        // last stretch as a rounded end.
        while (x <= width - barCanvas.height) {
            val position = x / width.toFloat()
            val positionInv = 1 - position
            // c runs from 0.2 at x = 0 to 1 at the right edge, so with a bar height of 90 the
            // strip spans 36..50 on the left and widens to 0..90 on the right.
            val c = position + positionInv * 0.2f
            val l = 1 - c
            top = barCanvas.height * l / 2
            bottom = barCanvas.height / (2 - c)
            // The bar turns grey past the handle and stays grey, because hsv[2] is only reset by
            // the next drawBar call.
            if (position > value) {
                hsv[2] = 0.5f
                barPaint.color = Color.HSVToColor(hsv)
            }
            barCanvas.drawRect(x.toFloat(), top, (x + step).toFloat(), bottom, barPaint)
            x += step
        }
        // Fill the remaining rectangle with last color
        barCanvas.drawRoundRect(RectF((x - (step + barCanvas.height)).toFloat(), top, width.toFloat(), bottom),
                                barCanvas.height.toFloat(), barCanvas.height.toFloat(), barPaint)
    }

    private var colorPicker: ColorPickerView? = null

    fun setColorPicker(colorPicker: ColorPickerView?) {
        this.colorPicker = colorPicker
    }

    override fun onValueChanged(value: Float, barCanvas: Canvas) {
        drawBar(barCanvas)
        colorPicker?.setLightness(value)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Fires only on release, while onValueChanged pushes the lightness on every change.
            MotionEvent.ACTION_UP -> colorPicker?.onLightnessSetup(value)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Draws a 2-stroked circle handle.
     *
     * Handle is composed of two circles:
     *
     * * 1 of radius `handleRadius` drawn with a clearing stroke.
     * * 1 solid white in the middle of radius `handleRadius * 0.85f`.
     *
     *
     * @param x the x center position of the handle
     * @param y the y center position of the handle
     */
    override fun drawHandle(canvas: Canvas?, x: Float, y: Float) {
        // Clears the pixels under the outer circle, so only a thin transparent ring shows around
        // the white disc.
        canvas?.drawCircle(x, y, handleRadius, clearingStroke)
        canvas?.drawCircle(x, y, handleRadius * .85f, solid)
    }
}
