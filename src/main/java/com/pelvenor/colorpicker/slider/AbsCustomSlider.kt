package com.pelvenor.colorpicker.slider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Base of a horizontal slider: a bar and a round handle that the user drags along it.
 *
 * The bar is drawn by [drawBar] into an off-screen bitmap inset by [handleRadius] on both sides,
 * so the centre of the handle lies exactly over the bar position of [value]. Each frame copies the
 * bar into a second off-screen bitmap and draws the handle there with [drawHandle], so a handle may
 * erase pixels of the bar (e.g. with a CLEAR paint) without punching through the window.
 */
abstract class AbsCustomSlider(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int?,
    defStyleRes: Int?
) : View(context, attrs, defStyleAttr ?: 0, defStyleRes ?: 0) {
    /** Radius of the handle; the bar is inset by it at both ends. */
    protected var handleRadius: Float = 12 * resources.displayMetrics.density

    private var barBitmap: Bitmap? = null
    private var barCanvas: Canvas? = null
    private var frameBitmap: Bitmap? = null
    private var frameCanvas: Canvas? = null

    /** Position of the handle, 0 (left) to 1 (right). Setting it redraws the bar. */
    var value: Float = 1f
        set(value) {
            // Clamped to 0..1. The bar is redrawn at once so it matches the new value before the
            // next frame.
            field = value.coerceIn(0f, 1f)
            barCanvas?.let { drawBar(it) }
            invalidate()
        }

    /** Draws the whole bar on [barCanvas], which has the width of the bar and the height of the view. */
    protected abstract fun drawBar(barCanvas: Canvas)

    /** Draws the handle centred at ([x], [y]). */
    protected abstract fun drawHandle(canvas: Canvas?, x: Float, y: Float)

    /** Called when the user moves the handle to [value]; [barCanvas] is the bar's off-screen canvas. */
    protected abstract fun onValueChanged(value: Float, barCanvas: Canvas)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A wrap_content height leaves room for the handle and a little margin.
        val height = resolveSize((handleRadius * 2 + paddingTop + paddingBottom).toInt() + 8, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 300 px wide view with a 24 px handle radius gets a 252 px bar. Both bitmaps
        // are made anew on each size change.
        val barWidth = (w - 2 * handleRadius).toInt()
        if (barWidth > 0 && h > 0) {
            barBitmap = Bitmap.createBitmap(barWidth, h, Bitmap.Config.ARGB_8888)
            barCanvas = Canvas(barBitmap!!).also { drawBar(it) }
            frameBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            frameCanvas = Canvas(frameBitmap!!)
        } else {
            // Too narrow or flat: without bitmaps nothing is drawn and touches are refused.
            barBitmap = null
            barCanvas = null
            frameBitmap = null
            frameCanvas = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bar = barBitmap ?: return
        val frame = frameCanvas ?: return
        // Cleared each frame so the handle from the previous position does not remain.
        frame.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        frame.drawBitmap(bar, handleRadius, 0f, null)
        // Example: value 0.5 on a 252 px bar puts the handle centre at 24 + 126 = 150 px.
        drawHandle(frame, handleRadius + value * bar.width, height / 2f)
        canvas.drawBitmap(frameBitmap!!, 0f, 0f, null)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A subclass may read value on release before calling super.onTouchEvent, so the handle
        // is moved to the release point first.
        if (isEnabled && event.actionMasked == MotionEvent.ACTION_UP) {
            barCanvas?.let { value = valueAt(event.x, it) }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Without a bar the gesture is not taken.
                val bar = barCanvas ?: return false
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Keeps a scrolling parent from taking over a horizontal drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                value = valueAt(event.x, bar)
                // Receives the value after clamping, so it always lies within 0..1.
                onValueChanged(value, bar)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    /** The value under [x]: 0 at the left end of the bar, 1 at the right end. */
    private fun valueAt(x: Float, bar: Canvas): Float = ((x - handleRadius) / bar.width).coerceIn(0f, 1f)
}
