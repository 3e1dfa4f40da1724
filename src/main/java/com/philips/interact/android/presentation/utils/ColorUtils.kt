package com.philips.interact.android.presentation.utils

import android.graphics.Color
import kotlin.math.roundToInt

object ColorUtils {

    /**
     * The HSV value of the colour as a percentage (0..100), the same scale as the lightness
     * slider. Alpha is ignored.
     */
    fun getColorLightness(color: Int): Int {
        val max = maxOf(Color.red(color), Color.green(color), Color.blue(color))
        // Float division keeps the fraction: a brightest channel of 128 gives 50.2, which rounds
        // to 50.
        return (max / 255f * 100).roundToInt()
    }
}
