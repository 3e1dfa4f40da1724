/*
 * Keeps the details screen's project id and delegates to the injected FirebaseHelper. listenToData
 * starts listening for that project, and getProjectOnlineStatus returns the helper's online-status
 * LiveData directly.
 */
package com.philips.interact.android.presentation.projects.projectdetails

import android.app.Application
import androidx.lifecycle.LiveData
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.presentation.common.BaseViewModel
import javax.inject.Inject

class ProjectDetailsViewModel(application: Application) : BaseViewModel(application) {

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper
    var projectId: String? = null

    /**
     * Injection at construction fills the lateinit firebaseWrapper before either method can use
     * it.
     */
    init {
        InteractApp.app.component.inject(this)
    }

    fun listenToData() {
        if (projectId != null) {
            firebaseWrapper.listenToProjectData(projectId!!)
        }
    }

    fun getProjectOnlineStatus(): LiveData<Boolean> {
        return firebaseWrapper.projectOnlineLiveData
    }

}
