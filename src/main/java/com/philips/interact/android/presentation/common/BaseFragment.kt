package com.philips.interact.android.presentation.common

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Fragment version of the same toast helpers, using short toasts; showError also shows nothing
 * while the fragment has no host activity.
 */
abstract class BaseFragment : Fragment() {
    fun showError(message: String?) {
        if (message != null && activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * getString needs the fragment attached to a context, so the id overloads should only be
     * called while attached.
     */
    fun showError(messageId: Int) {
        showError(getString(messageId))
    }

    fun showMessage(message: String?) {
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showMessage(messageId: Int) {
        showMessage(getString(messageId))
    }
}
