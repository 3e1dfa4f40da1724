package com.pelvenor.colorpicker

/**
 * Listener called when the user lifts the finger from the wheel of a [ColorPickerView].
 */
interface OnColorSelectedListener {
    /**
     * @param selectedColor the picked opaque colour
     * @param isCenter true when the white centre of the wheel is picked (saturation 0)
     * @param lightness the lightness (HSV value) of the colour, 0..1
     */
    fun onColorSelected(selectedColor: Int, isCenter: Boolean, lightness: Float)
}
