/*
 * Runs after a successful FirebaseAuth sign-in: it asks FirebaseHelper.initUserProjects to prepare
 * the user's projects and posts SUCCESS only once that callback fires, which SignInActivity
 * observes to open the projects screen.
 */
package com.philips.interact.android.presentation.signin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse
import javax.inject.Inject

class SingInViewModel(app: Application) : BaseViewModel(app) {

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    val status = MutableLiveData<StatusResponse>()

    init {
        InteractApp.app.component.inject(this)
    }

    fun loginSuccess() {
        firebaseWrapper.initUserProjects {
            status.postValue(StatusResponse(StatusResponse.Status.SUCCESS))
        }
    }
}
