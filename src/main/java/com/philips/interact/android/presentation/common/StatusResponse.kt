package com.philips.interact.android.presentation.common

import android.os.Parcelable

/**
 * message is mainly meaningful for ERROR, and parcelable carries an optional Parcelable result.
 */
class StatusResponse(
    val status: Status,
    val message: String? = null,
    val parcelable: Parcelable? = null
) {
    enum class Status {
        SUCCESS,
        ERROR,
        NEED_SIGN_IN,
        IN_PROGRESS
    }
}
