/*
 * Lets the groups screen start listening to one project's data and exposes the resulting group
 * list and error messages. FirebaseHelper is injected in init, and both LiveData getters forward
 * to it. The caller sets projectId before calling listenToData.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups

import android.app.Application
import androidx.lifecycle.LiveData
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.domain.dto.Group
import com.philips.interact.android.presentation.common.BaseViewModel
import javax.inject.Inject

class GroupsViewModel(application: Application) : BaseViewModel(application) {
    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    /**
     * Stays null until the fragment sets it; while it is null, listenToData starts nothing.
     */
    var projectId: String? = null

    init {
        InteractApp.app.component.inject(this)
    }

    val data: LiveData<List<Group>>
        get() = firebaseWrapper.groupsLiveData

    val errors: LiveData<String>
        get() = firebaseWrapper.errorLiveData

    fun listenToData() {
        projectId?.also {
            firebaseWrapper.listenToProjectData(it)
        }
    }
}
