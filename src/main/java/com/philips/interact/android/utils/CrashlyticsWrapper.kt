package com.philips.interact.android.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.philips.interact.android.InteractException

object CrashlyticsWrapper {

    fun logError(throwable: Throwable) {
        // Recorded as a non-fatal event; the app keeps running.
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Message-only errors are recorded as an InteractException carrying the message.
     */
    fun logError(message: String) {
        // The recorded stack trace then starts here, not at the caller.
        logError(InteractException(message))
    }
}
