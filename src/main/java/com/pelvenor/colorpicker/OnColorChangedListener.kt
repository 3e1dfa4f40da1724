package com.pelvenor.colorpicker

/**
 * Listener called while the colour of a [ColorPickerView] changes.
 */
interface OnColorChangedListener {
    /**
     * Called on every change: a touch moving on the wheel or the lightness slider moving.
     *
     * @param selectedColor the new opaque colour
     * @param isCenter true when the white centre of the wheel is picked (saturation 0)
     * @param lightness the lightness (HSV value) of the colour, 0..1
     */
    fun onColorChanged(selectedColor: Int, isCenter: Boolean, lightness: Float)

    /**
     * Called when the user releases the lightness slider.
     */
    fun onLightnessChanged(selectedColor: Int, isCenter: Boolean, lightness: Float)
}
