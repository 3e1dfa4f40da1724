/*
 * Gives the projects screen its data by forwarding the Firebase helper's projects and error
 * LiveData. The helper is injected from the app component in init, before any member reads it.
 * listenToData starts the helper's project listener, and onCleared stops it when the view model is
 * discarded.
 */
package com.philips.interact.android.presentation.projects

import android.app.Application
import androidx.lifecycle.LiveData
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.domain.dto.Project
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.utils.ProjectStatusUtil
import javax.inject.Inject

class ProjectsViewModel(app: Application) : BaseViewModel(app) {

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    init {
        // Must run in init because firebaseWrapper is lateinit, and reading it before injection
        // would throw.
        InteractApp.app.component.inject(this)
    }

    fun listenToData() {
        firebaseWrapper.startListeningProjects()
    }

    /**
     * A getter rather than a stored field, so each access reads the helper's current LiveData.
     */
    val data: LiveData<List<Project>>
        get() = firebaseWrapper.projectsLiveData
    val errors: LiveData<String>
        get() = firebaseWrapper.errorLiveData

    override fun onCleared() {
        firebaseWrapper.stopListeningProjects()
        super.onCleared()
    }

    fun isProjectOffline(project: Project): Boolean {
        // A project counts as offline whenever its lastOnlineUTC value is not judged online.
        return !ProjectStatusUtil.isProjectOnlineUTC(project.lastOnlineUTC)
    }

}
