/*
 * Passes the scenes and errors of a project straight through from the injected FirebaseHelper. It
 * starts that helper's listening for the project id set by the fragment. Injection runs in init,
 * so firebaseWrapper is ready before any member is used.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse

import javax.inject.Inject

class ScenePickerViewModel(application: Application) : BaseViewModel(application) {

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper
    /**
     * Must be set before listenToData is called; while it is null, listening does nothing.
     */
    var projectId: String? = null
    val status = MutableLiveData<StatusResponse?>()

    init {
        InteractApp.app.component.inject(this)
    }

    fun listenToData() {
        projectId?.let { firebaseWrapper.listenToProjectData(it) }
    }

    /**
     * Each read returns the helper's LiveData, so this class holds no copy of its own.
     */
    val errors: LiveData<String?>
        get() = firebaseWrapper.errorLiveData

    val data: LiveData<List<Scene>>
        get() = firebaseWrapper.scenesLiveData
}
