package com.philips.interact.android.presentation.utils

import android.os.SystemClock
import android.view.View

/**
 * Ignores a click that comes within interval milliseconds of the last one handled, so a double
 * tap does not open a screen twice. The first click always goes through.
 */
class SafeClickListener(
    private val interval: Long = DEFAULT_INTERVAL_MS,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    companion object {
        const val DEFAULT_INTERVAL_MS = 1000L
    }

    private var lastClickTime: Long? = null

    override fun onClick(v: View) {
        // elapsedRealtime is not affected when the wall clock is changed.
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < interval) {
            return
        }
        // Only handled clicks move the window: taps at 0, 600 and 1100 ms run the first and the
        // third.
        lastClickTime = now
        onSafeClick(v)
    }
}
