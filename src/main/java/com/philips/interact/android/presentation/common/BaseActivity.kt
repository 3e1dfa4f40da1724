package com.philips.interact.android.presentation.common

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Toast helpers for activities: both kinds show long toasts, skip null text, and the resource-id
 * overloads resolve the string first.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * A null message, such as that of an exception without one, shows nothing.
     */
    fun showError(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    fun showError(messageId: Int) {
        showError(getString(messageId))
    }

    fun showMessage(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    fun showMessage(messageId: Int) {
        showMessage(getString(messageId))
    }
}
