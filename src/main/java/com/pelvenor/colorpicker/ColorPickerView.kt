package com.pelvenor.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.pelvenor.colorpicker.builder.PaintBuilder
import com.pelvenor.colorpicker.slider.LightnessSlider
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * A colour wheel: the hue runs counter-clockwise round the circle (red to the right, cyan to the
 * left), the saturation grows from the white centre (0) to the rim (1). The lightness (the HSV
 * value) comes from the [LightnessSlider] of the same screen, which this view finds and joins
 * when it is attached to the window.
 *
 * The selected colour is `Color.HSVToColor(floatArrayOf(hue, saturation, lightness))`.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Converts the dp sizes below to pixels. For example, inset is 20 px at density 2.
     */
    private val density = resources.displayMetrics.density

    /** Space kept round the wheel, so the marker still fits when it sits on the rim. */
    private val inset = 10 * density
    private val markerRadius = 7 * density

    /**
     * The picker starts as white: saturation 0 at lightness 1. The hue only shows once saturation
     * is above 0.
     */
    private var hue = 0f
    private var saturation = 0f
    private var lightness = 1f

    /**
     * No removal exists, so a listener added twice is called twice.
     */
    private val changedListeners = mutableListOf<OnColorChangedListener>()
    private val selectedListeners = mutableListOf<OnColorSelectedListener>()
    private var lightnessSlider: LightnessSlider? = null

    private val huePaint: Paint = PaintBuilder.newPaint().build()
    private val whitePaint: Paint = PaintBuilder.newPaint().build()
    private val shadePaint: Paint = PaintBuilder.newPaint().color(Color.BLACK).build()
    private val markerFill: Paint = PaintBuilder.newPaint().build()
    private val markerOutline: Paint = PaintBuilder.newPaint().color(0x80000000.toInt()).build().apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
    }
    private val markerRing: Paint = PaintBuilder.newPaint().color(Color.WHITE).build().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }

    /** True when the white centre of the wheel is picked, i.e. the saturation is 0. */
    val isCenter: Boolean
        get() = saturation == 0f

    /** The current opaque colour. */
    val selectedColor: Int
        get() = Color.HSVToColor(floatArrayOf(hue, saturation, lightness))

    /**
     * Centre of the content box inside the padding.
     */
    private val centerX: Float
        get() = paddingLeft + (width - paddingLeft - paddingRight) / 2f
    private val centerY: Float
        get() = paddingTop + (height - paddingTop - paddingBottom) / 2f
    /**
     * Example: a 600 x 400 px content box at density 2 gives 200 - 20 = 180 px. The radius is zero
     * or negative when the view is too small, and then nothing is drawn or picked.
     */
    private val wheelRadius: Float
        get() = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f - inset

    fun addOnColorChangedListener(listener: OnColorChangedListener) {
        changedListeners.add(listener)
    }

    fun addOnColorSelectedListener(listener: OnColorSelectedListener) {
        selectedListeners.add(listener)
    }

    /**
     * Shows [color] (an RGB int, its alpha is ignored): sets hue, saturation and lightness, and
     * moves the joined slider to the lightness. Listeners are not called.
     */
    fun setColor(color: Int) {
        val hsv = FloatArray(3)
        // The alpha byte is forced to opaque first, so any alpha gives the same hue, saturation
        // and lightness.
        Color.colorToHSV(color or 0xFF000000.toInt(), hsv)
        hue = hsv[0]
        saturation = hsv[1]
        lightness = hsv[2]
        lightnessSlider?.value = lightness
        invalidate()
    }

    /** Same as [setColor]; used for the colour a new scene starts with. */
    fun setInitialColor(color: Int) = setColor(color)

    /** Called by the slider while it moves. */
    fun setLightness(lightness: Float) {
        // Clamped so a value past either end still gives a valid HSV value.
        this.lightness = lightness.coerceIn(0f, 1f)
        invalidate()
        val color = selectedColor
        changedListeners.forEach { it.onColorChanged(color, isCenter, this.lightness) }
    }

    /** Called by the slider when it is released. */
    fun onLightnessSetup(lightness: Float) {
        this.lightness = lightness.coerceIn(0f, 1f)
        invalidate()
        val color = selectedColor
        // Same update as setLightness, but listeners get the release event, onLightnessChanged,
        // instead of onColorChanged.
        changedListeners.forEach { it.onLightnessChanged(color, isCenter, this.lightness) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The search starts at the window's root, so the slider can sit anywhere in the layout,
        // and the first one found wins. The slider is set to the current lightness so both agree
        // from the start.
        lightnessSlider = findSlider(rootView)?.also {
            it.setColorPicker(this)
            it.value = lightness
        }
    }

    override fun onDetachedFromWindow() {
        // The link is cleared on both sides so the slider no longer drives a detached picker.
        lightnessSlider?.setColorPicker(null)
        lightnessSlider = null
        super.onDetachedFromWindow()
    }

    /** Depth-first search for the first [LightnessSlider] under [view]. */
    private fun findSlider(view: View): LightnessSlider? {
        if (view is LightnessSlider) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findSlider(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square by default: a side that is not fixed follows the fixed one.
        val preferred = (250 * density).toInt()
        val widthFixed = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        val heightFixed = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        // Example at density 2: preferred is 500 px. With an exact width of 300 and a free height,
        // the height also becomes 300 if the parent allows it.
        var width = resolveSize(preferred, widthMeasureSpec)
        var height = resolveSize(preferred, heightMeasureSpec)
        if (widthFixed && !heightFixed) height = resolveSize(width, heightMeasureSpec)
        if (heightFixed && !widthFixed) width = resolveSize(height, widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = wheelRadius
        if (radius <= 0f) return
        // SweepGradient turns clockwise on screen from the right; the hue turns the other way.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf((360f - it * 60f) % 360f, 1f, 1f)) }
        huePaint.shader = SweepGradient(centerX, centerY, hues, null)
        // Both gradients depend on the centre and radius, so they are rebuilt on every size
        // change.
        whitePaint.shader = RadialGradient(
            centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = wheelRadius
        if (radius <= 0f) return
        canvas.drawCircle(centerX, centerY, radius, huePaint)
        canvas.drawCircle(centerX, centerY, radius, whitePaint)
        // Black over the wheel darkens it to the lightness.
        shadePaint.alpha = ((1f - lightness) * 255).toInt()
        canvas.drawCircle(centerX, centerY, radius, shadePaint)

        val angle = Math.toRadians(hue.toDouble())
        val x = centerX + saturation * radius * cos(angle).toFloat()
        // Minus because screen y grows downward while the hue angle is measured upward.
        val y = centerY - saturation * radius * sin(angle).toFloat()
        markerFill.color = selectedColor
        canvas.drawCircle(x, y, markerRadius, markerFill)
        canvas.drawCircle(x, y, markerRadius, markerOutline)
        canvas.drawCircle(x, y, markerRadius, markerRing)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass on when the view is disabled or too small to show a
        // wheel.
        if (!isEnabled || wheelRadius <= 0f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Keeps a scrolling parent from taking over a drag that started on the wheel.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                pickAt(event.x, event.y)
                val color = selectedColor
                changedListeners.forEach { it.onColorChanged(color, isCenter, lightness) }
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    selectedListeners.forEach { it.onColorSelected(color, isCenter, lightness) }
                    performClick()
                }
            }
        }
        // True for every action, so the view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Sets hue and saturation from a point of the view. A point past the rim picks the rim; a
     * point near the centre snaps to the white centre.
     */
    private fun pickAt(x: Float, y: Float) {
        val dx = x - centerX
        // Flipped so dy grows upward, matching the angle used in onDraw.
        val dy = centerY - y
        val distance = hypot(dx, dy)
        val radius = wheelRadius
        if (distance < radius * CENTER_SNAP) {
            // Only the saturation changes here; the hue keeps its last value.
            saturation = 0f
        } else {
            // atan2 gives -180..180 degrees; adding 360 and taking the remainder maps that to
            // 0..360. Example: a point straight below the centre gives -90, so hue 270.
            hue = ((Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() + 360f) % 360f)
            // Example: a point 1.5 radii out still gives saturation 1, on the rim.
            saturation = min(distance / radius, 1f)
        }
        invalidate()
    }

    /**
     * Example: with a 180 px radius, touches within 14.4 px of the centre pick white.
     */
    private companion object {
        /** Part of the radius round the centre that picks pure white. */
        const val CENTER_SNAP = 0.08f
    }
}
