/*
 * Holds the reset-request state for the forgot-password screen. sendResetEmail asks Firebase Auth
 * to send a reset mail and reports progress and outcome through the status LiveData that the
 * activity observes.
 */
package com.philips.interact.android.presentation.forgotpassword

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.philips.interact.android.InteractApp
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse

class ForgotPasswordViewModel(app: Application) : BaseViewModel(app) {

    val status = MutableLiveData<StatusResponse>()

    init {
        // The view model's dependencies are injected through the app's component as soon as it is
        // built.
        InteractApp.app.component.inject(this)
    }

    /**
     * Posts IN_PROGRESS, then SUCCESS, or ERROR with the sign-in service's message. The caller
     * checks the connection and the e-mail first.
     */
    fun sendResetEmail(email: String) {
        // setValue delivers IN_PROGRESS at once and must run on the main thread; the results from
        // the completion listener use postValue instead.
        status.value = StatusResponse(StatusResponse.Status.IN_PROGRESS)
        FirebaseAuth.getInstance().sendPasswordResetEmail(email)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    status.postValue(StatusResponse(StatusResponse.Status.SUCCESS))
                } else {
                    // If the task has no exception, the ERROR status carries a null message.
                    status.postValue(
                        StatusResponse(StatusResponse.Status.ERROR, task.exception?.message)
                    )
                }
            }
    }
}
