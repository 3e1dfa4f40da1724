/*
 * Exposes a project's scenes and errors from the injected helper's LiveData and turns scene
 * removal into status updates for the screen. projectId must be set first: while it is null,
 * listenToData and removeScene do nothing and isProjectOnline returns false. Removal first asks
 * the helper whether the scene can be removed. If it can't, an ERROR status is posted and no
 * removal is attempted. Otherwise SUCCESS or the task's exception message is posted when the
 * remove task completes.
 */
package com.philips.interact.android.presentation.projects.projectdetails.scenes

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse
import javax.inject.Inject

class ScenesViewModel(application: Application) : BaseViewModel(application) {
    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    var projectId: String? = null
    val status: MutableLiveData<StatusResponse> = MutableLiveData()

    init {
        // Injection runs in init so firebaseWrapper is set before any method reads it; reading the
        // lateinit property earlier would throw.
        InteractApp.app.component.inject(this)
    }

    fun listenToData() {
        projectId?.let {
            firebaseWrapper.listenToProjectData(it)
        }
    }

    /**
     * The custom getter reads the helper's LiveData on every access rather than caching it in this
     * view model.
     */
    val data: LiveData<List<Scene>> get() = firebaseWrapper.scenesLiveData

    val errors: LiveData<String> get() = firebaseWrapper.errorLiveData

    fun removeScene(scene: Scene?) {
        projectId?.let { id ->
            scene?.let {
                if (firebaseWrapper.canRemoveScene(id, scene.id).not()) {
                    status.postValue(
                        StatusResponse(
                            StatusResponse.Status.ERROR,
                            "Can't remove scene. First you should remove bounded event."
                        )
                    )
                    // Because let is inline, this returns from removeScene itself, so removeScene
                    // on the helper is never called.
                    return
                }
                firebaseWrapper.removeScene(id, scene.id).addOnCompleteListener { task ->
                    if (task.isSuccessful)
                        // postValue can be called from any thread, so it works here no matter
                        // which thread the completion callback runs on.
                        status.postValue(StatusResponse(StatusResponse.Status.SUCCESS))
                    else
                        status.postValue(
                            StatusResponse(
                                StatusResponse.Status.ERROR,
                                task.exception?.message
                            )
                        )
                }
            }
        }
    }

    /**
     * A null projectId yields false without consulting the helper.
     */
    fun isProjectOnline() = projectId?.let {
        firebaseWrapper.isProjectOnline(it)
    } ?: false

}
