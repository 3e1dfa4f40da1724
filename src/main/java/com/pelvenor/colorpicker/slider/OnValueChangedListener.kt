package com.pelvenor.colorpicker.slider

/**
 * Listener called when the position of the handle changed.
 *
 * Use it to easily do something when the user moves the handle.
 */
interface OnValueChangedListener {
    /**
     * Called when the user moves the handle of a slider and the value (position) of
     * the handle changed.
     *
     * @param value the new value of the slider handle
     */
     fun onValueChanged(value: Float)
}
